/*
 * Shows featured categories from the feature_items layout, each with an image, an optional title,
 * an optional frame and a favourite toggle that writes straight to DatabaseHandler. A tap on the
 * card forwards the position to FeatureClickListener. The heart appears only for items without a
 * single-redirection package. Tapping it flips the category's flag in the shared list, inserts or
 * deletes its database row, then calls notifyItemChanged so the row rebinds with the new icon.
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
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.PlayGifView;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.FeatureClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Feature_Adpater extends RecyclerView.Adapter<Feature_Adpater.ViewHolder> {


    List<Category> categoryList;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView imgIcon,imgIcon1,image_Unfav;
        public PlayGifView pGif;
        RelativeLayout featureLayOut;
        public TextView txtTitle;

        public ViewHolder(View v) {

            super(v);
            imgIcon = v.findViewById(R.id.imgIcon);
            image_Unfav = v.findViewById(R.id.image_Unfav);
            imgIcon1 = v.findViewById(R.id.imgIcon1);
            txtTitle = v.findViewById(R.id.txtTitle);
            featureLayOut = v.findViewById(R.id.featureLayOut);
            pGif = v.findViewById(R.id.viewGif);
        }

    }
    public Feature_Adpater(Context context, List<Category> categoryList) {

        this.categoryList = categoryList;
        this.context = context;


    }


    @Override
    public Feature_Adpater.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.feature_items, parent, false);

        Feature_Adpater.ViewHolder viewHolder = new Feature_Adpater.ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final Feature_Adpater.ViewHolder holder, final int position) {

        final Category category = categoryList.get(position);

        // The gif view gets the same logo drawable on every bind.
        holder.pGif.setImageResource(R.drawable.best_logo);

        if(TabsActivity.hideOrShowName.equals("1")){
            holder.txtTitle.setVisibility(View.VISIBLE);
        }else {
            holder.txtTitle.setVisibility(View.GONE);
        }

        holder.txtTitle.setText(category.getName());
        String categoryImage = category.getImage().replaceAll(" ", "%20");
        Picasso.with(context)
                .load(categoryImage)
                .fit()
                .placeholder(R.drawable.image_loading)//optional
                .into(holder.imgIcon);



        // Card taps pass the bound position and a fixed 0 to the feature listener.
        holder.featureLayOut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Category Redirection
                FeatureClickListener.getInstance().changeState(position, 0);
            }
        });



        // The frame image imgIcon1 is shown only when showOrHideFrame is "1"; GONE also removes it
        // from the layout.
        if(TabsActivity.showOrHideFrame.equals("1")){
            holder.imgIcon1.setVisibility(View.VISIBLE);
        }else {
            holder.imgIcon1.setVisibility(View.GONE);
        }

        // An empty or null redirection package marks an ordinary category, so the heart is shown
        // and wired up. Otherwise the heart is hidden and no click handler is attached in this
        // bind.
        if(TextUtils.isEmpty(category.getFeaturedSingalRedirectionPackage())){
            holder.image_Unfav.setVisibility(View.VISIBLE);
            if(category.getCategoryFavOrUnFav().equals("0")){
                holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
            }else {
                holder.image_Unfav.setImageResource(R.drawable.button_favourited);
            }

            holder.image_Unfav.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    // The flag is read at click time from the Category stored at this position, so
                    // it reflects any earlier toggle. A value other than "0" or "1" matches
                    // neither branch below, and the click does nothing.
                    String item_fav=category.getCategoryFavOrUnFav();
                    String isFeaturedSingalVideo=category.getIsFeaturedSingalVideo();

                    String video_id_string="";
                    // For a single-video feature, its video code is saved with the row; otherwise
                    // an empty string is passed.
                    if(isFeaturedSingalVideo.equalsIgnoreCase("1")){

                        video_id_string=category.getFeaturedSingalVideoCode();
                    }

                    if(item_fav.equalsIgnoreCase("0")){

                        // The flag is set to "1" before the new Category is built, so the saved
                        // copy carries "1". The featured playlist code is passed in place of the
                        // regular playlist code, followed by isFeaturedSingalVideo and the video
                        // code.
                        DatabaseHandler db = new DatabaseHandler(context);
                        // Saving category as favourite
                        categoryList.get(position).setCategoryFavOrUnFav("1");
                        db.addCategoryFav_UnFav(new Category(categoryList.get(position).getitem_id(),
                                categoryList.get(position).getName(),
                                categoryList.get(position).getCategoryContent(),
                                categoryList.get(position).getImage(),
                                categoryList.get(position).getFeaturedPlaylistCode(),
                                categoryList.get(position).getKeyword(),
                                categoryList.get(position).getIsPlayList(),
                                categoryList.get(position).getCategoryFavOrUnFav(),
                                isFeaturedSingalVideo,
                                video_id_string,
                                categoryList.get(position).getMaxRecords()));

                        // Rebinding this row redraws the heart from the updated flag.
                        notifyItemChanged(position);

                        db.close();


                    }else if(item_fav.equalsIgnoreCase("1")){

                        // Only the item id is needed, because deleteFavUnFaveCategories matches on
                        // item_id. The in-memory flag is then reset to "0" and the row is rebound.
                        DatabaseHandler db = new DatabaseHandler(context);
                        // Removing category from favourites
                        db.deleteFavUnFaveCategories(new Category(categoryList.get(position).getitem_id()));
                        categoryList.get(position).setCategoryFavOrUnFav("0");
                        notifyItemChanged(position);
                        db.close();
                    }


                }
            });
        }else {

            // Items with a redirection package show no heart.
            holder.image_Unfav.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
