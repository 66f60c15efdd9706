/*
 * Binds Category entries to RecyclerView cards built from the viewall_item_adapter layout. The
 * viewAllNewOrTrending mode picks which redirection-package field decides whether the favourite
 * button appears, and which header image is shown. Title and frame icon visibility follow the
 * static flags in TabsActivity. Taps on the card or its image go to ViewAllCatClickListener with
 * the position. Taps on the favourite button go to CategoryFavUnFavListener with the entry's
 * current flag and position, so this adapter changes no data itself.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.PlayGifView;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllCatClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewAll_ItemAdapter extends RecyclerView.Adapter<ViewAll_ItemAdapter.ViewHolder> {
    Context context;
    List<Category> categoryList;
    /**
     * 0 checks the featured single redirection package and shows best_logo. 1 checks the trending
     * package and shows headerlogogif. Any other value uses the trending check and leaves the GIF
     * image unset, so a recycled holder keeps its previous image.
     */
    int viewAllNewOrTrending;

    public ViewAll_ItemAdapter(Context c, List<Category> categoryList, int viewAllNewOrTrending) {
        this.categoryList = categoryList;
        context = c;
        this.viewAllNewOrTrending = viewAllNewOrTrending;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewall_item_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Category object = categoryList.get(position);
        // Every path sets the button's visibility explicitly, so a recycled holder never carries
        // over the state of an earlier row.
        if (viewAllNewOrTrending == 0) {
            if (TextUtils.isEmpty(object.getFeaturedSingalRedirectionPackage())) {
                holder.image_Unfav.setVisibility(View.VISIBLE);
                // A flag of "0" shows the unfavourited drawable; any other value shows the
                // favourited one.
                if (object.getCategoryFavOrUnFav().equals("0")) {
                    holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
                } else {
                    holder.image_Unfav.setImageResource(R.drawable.button_favourited);
                }
            } else {
                holder.image_Unfav.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(object.getTrendingRedirectionPackage())) {
                holder.image_Unfav.setVisibility(View.VISIBLE);
                if (object.getCategoryFavOrUnFav().equals("0")) {
                    holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
                } else {
                    holder.image_Unfav.setImageResource(R.drawable.button_favourited);
                }
            } else {
                holder.image_Unfav.setVisibility(View.GONE);
            }
        }

        // Only "1" shows the frame icon; the flag is read again on each bind.
        if (TabsActivity.showOrHideFrame.equals("1")) {
            holder.imgIcon1.setVisibility(View.VISIBLE);
        } else {
            holder.imgIcon1.setVisibility(View.GONE);
        }
        // Made visible on every bind before its image is chosen by mode.
        holder.pGif.setVisibility(View.VISIBLE);
        if (viewAllNewOrTrending == 0) {
            holder.pGif.setImageResource(R.drawable.best_logo);
        } else if (viewAllNewOrTrending == 1) {
            holder.pGif.setImageResource(R.drawable.headerlogogif);
        }
        if (TabsActivity.hideOrShowName.equals("1")) {
            holder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.txtTitle.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(object.getName());

        // Spaces are replaced with %20 before the load, as in "a b.jpg" to "a%20b.jpg".
        String trendingImage = object.getImage().replaceAll(" ", "%20");
        Picasso.with(context).load(trendingImage).fit().placeholder(R.drawable.transparent).into(holder.imgIcon);

        holder.viewallLayOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time; the image listener below does the
                // same, so a tap on either reports the same row.
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });

        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });

        // Set even when the button is GONE, which is harmless because a GONE view receives no
        // taps. The flag is read at tap time and sent with an empty third argument.
        holder.image_Unfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryFavUnFavListener.getInstance().changeState(object.getCategoryFavOrUnFav(), position, "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon, imgIcon1, image_Unfav;
        RelativeLayout viewallLayOut;
        CardView card_view;
        PlayGifView pGif;

        /**
         * Child views are found once per holder, so each bind only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            image_Unfav = itemView.findViewById(R.id.image_Unfav);
            imgIcon1 = itemView.findViewById(R.id.imgIcon1);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            viewallLayOut = itemView.findViewById(R.id.viewallLayOut);
            card_view = itemView.findViewById(R.id.card_view);
            pGif = itemView.findViewById(R.id.viewGif);
        }
    }
}
