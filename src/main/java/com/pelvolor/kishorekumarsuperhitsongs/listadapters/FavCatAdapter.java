/*
 * Binds favourite categories into cards from the favcat_adapter layout, each with a round image,
 * an optional title and a favourite icon. Binding reads the category's favourite flag and the
 * shared TabsActivity.hideOrShowName switch. No click is handled here: each is forwarded with the
 * row's position to a singleton listener. Taps on the card or the image go to
 * ViewAllCatClickListener, and taps on the icon go to CategoryFavUnFavListener.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.TabsActivity;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllCatClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavCatAdapter extends RecyclerView.Adapter<FavCatAdapter.ViewHolder> {


    List<Category> categoryList;
    int viewAllNewOrTrending;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public CircleImageView imgIcon;
        public TextView txtTitle;
        public RelativeLayout viewallLayOut;
        public ImageView image_Unfav;
        CardView card_view;

        public ViewHolder(View v) {

            super(v);
            imgIcon = v.findViewById(R.id.imgIcon);
            image_Unfav = v.findViewById(R.id.image_Unfav);
            txtTitle = v.findViewById(R.id.txtTitle);
            viewallLayOut = v.findViewById(R.id.viewallLayOut);
            card_view = v.findViewById(R.id.card_view);

        }

    }
    /**
     * The caller's list is held by reference, so edits the caller makes to it show up once the
     * adapter is notified.
     */
    public FavCatAdapter(Context context, List<Category> categoryList, int viewAllNewOrTrending) {

        this.categoryList = categoryList;
        this.context = context;
        this.viewAllNewOrTrending=viewAllNewOrTrending;
    }


    @Override
    public FavCatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.favcat_adapter, parent, false);

        FavCatAdapter.ViewHolder viewHolder = new FavCatAdapter.ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final FavCatAdapter.ViewHolder holder, int position) {

        final Category category = categoryList.get(position);

        // Only the exact string "0" shows the unfavourited icon; "1" or any other value shows the
        // favourited one.
        if(category.getCategoryFavOrUnFav().equals("0")){
            holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
        }else {
            holder.image_Unfav.setImageResource(R.drawable.button_favourited);
        }

        // The bind-time position is copied into a final local so the click handlers below can
        // capture it.
        final int pos=position;
        // The title is visible only when the global hideOrShowName is "1". Its text is set either
        // way, so flipping the flag and rebinding needs no other change.
        if(TabsActivity.hideOrShowName.equals("1")){
            holder.txtTitle.setVisibility(View.VISIBLE);
        }else {
            holder.txtTitle.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(category.getName());
        // Spaces are percent-encoded before loading, so "my pic.png" is requested as
        // "my%20pic.png". A transparent placeholder fills the view until Picasso finishes, and
        // fit() scales the image to the view's size.
        String categoryImage = category.getImage().replaceAll(" ", "%20");
        Picasso.with(context)
                .load(categoryImage)
                .fit()
                .placeholder(R.drawable.transparent)//optional
                .into(holder.imgIcon);


        // The card area and the image report the same position to the view-all listener, so both
        // taps act alike.
        holder.viewallLayOut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                ViewAllCatClickListener.getInstance().changeState(pos);


            }
        });
        holder.imgIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                ViewAllCatClickListener.getInstance().changeState(pos);


            }
        });



        holder.image_Unfav.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The listener gets an empty state and an empty third argument, so it has to
                // find the category from pos alone.
                CategoryFavUnFavListener.getInstance().changeState("", pos, "");


            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
