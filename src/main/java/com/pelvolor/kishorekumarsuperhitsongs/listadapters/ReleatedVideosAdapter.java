/*
 * Shows related video categories in the relatedvideos_items layout, each with an image, a play
 * button, an optional title and an optional frame overlay. The TabsActivity flags hideOrShowName
 * and showOrHideFrame decide title and frame visibility on each bind. Taps on the row, the image
 * or the play button all send the bound position to the RelatedClickListener singleton, which acts
 * on them.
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

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.TabsActivity;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.RelatedClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReleatedVideosAdapter extends RecyclerView.Adapter<ReleatedVideosAdapter.ViewHolder> {


    List<Category> categoryList;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView imgIcon,playButton,imgIcon1;
        public TextView txtTitle;
        RelativeLayout videosLayOut;

        public ViewHolder(View v) {

            super(v);
            imgIcon = v.findViewById(R.id.imgIcon);
            playButton = v.findViewById(R.id.playButton);
            imgIcon1 = v.findViewById(R.id.imgIcon1);
            txtTitle = v.findViewById(R.id.txtTitle);
            videosLayOut = v.findViewById(R.id.videosLayOut);

        }

    }
    public ReleatedVideosAdapter(Context context, List<Category> categoryList) {

        this.categoryList = categoryList;
        this.context = context;


    }


    @Override
    public ReleatedVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.relatedvideos_items, parent, false);

        ReleatedVideosAdapter.ViewHolder viewHolder = new ReleatedVideosAdapter.ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final ReleatedVideosAdapter.ViewHolder holder, int position) {

        final Category category = categoryList.get(position);

        final int pos=position;
        // The title is visible only for "1", and its text is set regardless.
        if(TabsActivity.hideOrShowName.equals("1")){
            holder.txtTitle.setVisibility(View.VISIBLE);
        }else {
            holder.txtTitle.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(category.getName());

        // A load starts only for a non-empty address, with spaces encoded as %20. For an empty or
        // null address no request is made, and the image view is not touched in this bind.
        if(!TextUtils.isEmpty(category.getImage())){
            String categoryImage = category.getImage().replaceAll(" ", "%20");
            Picasso.with(context)
                    .load(categoryImage)
                    .fit()
                    .placeholder(R.drawable.transparent_image)//optional
                    .into(holder.imgIcon);
        }


        // The overlay imgIcon1 follows showOrHideFrame: "1" shows it, and any other value removes
        // it from the layout.
        if(TabsActivity.showOrHideFrame.equals("1")){
            holder.imgIcon1.setVisibility(View.VISIBLE);
        }else {
            holder.imgIcon1.setVisibility(View.GONE);
        }


        // All three click targets send the same captured position, so they behave identically.
        holder.videosLayOut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                RelatedClickListener.getInstance().changeState(pos);


            }
        });
        holder.imgIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                RelatedClickListener.getInstance().changeState(pos);

            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                RelatedClickListener.getInstance().changeState(pos);


            }
        });

    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
