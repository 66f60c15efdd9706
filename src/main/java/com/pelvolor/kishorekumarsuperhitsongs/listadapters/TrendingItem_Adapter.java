/*
 * Binds Category entries to RecyclerView cards built from the trending_items layout. Each card
 * shows the entry's name and image, and static flags in TabsActivity, read at bind time, decide
 * whether the title and frame icon are visible. A tap on the card goes to the FeatureClickListener
 * singleton with the row position and 1. When an entry has no trending redirection package, a
 * favourite toggle is shown. The toggle adds or deletes a record through DatabaseHandler, updates
 * the entry's flag in this list, and rebinds the row.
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

public class TrendingItem_Adapter extends RecyclerView.Adapter<TrendingItem_Adapter.ViewHolder> {
    Context context;
    /**
     * Kept as the caller's list object; the favourite toggle changes the entries of this same
     * list.
     */
    List<Category> categoryList;

    public TrendingItem_Adapter(Context c, List<Category> categoryList) {
        this.categoryList = categoryList;
        context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.trending_items, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Category object = categoryList.get(position);
        // Set again on every bind because holders are recycled between rows.
        holder.pGif.setImageResource(R.drawable.headerlogogif);
        // Only "1" shows the title; any other value hides it. The flag is read on each bind, so a
        // change applies only to rows bound after it.
        if (TabsActivity.hideOrShowName.equals("1")) {
            holder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.txtTitle.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(object.getName());
        // Spaces are replaced with %20 before the load, as in "a b.jpg" to "a%20b.jpg".
        String trendingImage = object.getImage().replaceAll(" ", "%20");
        Picasso.with(context).load(trendingImage).fit().placeholder(R.drawable.image_loading).into(holder.imgIcon);

        holder.featureLayOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and is sent with the constant 1.
                FeatureClickListener.getInstance().changeState(position, 1);
            }
        });

        if (TabsActivity.showOrHideFrame.equals("1")) {
            holder.imgIcon1.setVisibility(View.VISIBLE);
        } else {
            holder.imgIcon1.setVisibility(View.GONE);
        }

        // Entries that have a redirection package get no favourite button. The GONE branch matters
        // because a recycled holder could otherwise keep a visible button from an earlier row.
        if (TextUtils.isEmpty(object.getTrendingRedirectionPackage())){
            holder.image_Unfav.setVisibility(View.VISIBLE);
            if (object.getCategoryFavOrUnFav().equals("0")) {
                holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
            } else {
                holder.image_Unfav.setImageResource(R.drawable.button_favourited);
            }
            holder.image_Unfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the button is tapped, not at bind time, so the value reflects
                    // earlier taps on this row.
                    String favOrNOt = object.getCategoryFavOrUnFav();
                    if (favOrNOt.equalsIgnoreCase("0")) {
                        DatabaseHandler db = new DatabaseHandler(context);
                        // The flag is set to "1" before the Category copy is built, so the copy
                        // stored in the database carries the updated flag rather than "0".
                        categoryList.get(position).setCategoryFavOrUnFav("1");
                        db.addCategoryFav_UnFav(new Category(categoryList.get(position).getitem_id(), categoryList.get(position).getName(), categoryList.get(position).getCategoryContent(), categoryList.get(position).getImage(), categoryList.get(position).getPlayListCode(), categoryList.get(position).getKeyword(), categoryList.get(position).getIsPlayList(), categoryList.get(position).getCategoryFavOrUnFav()
                                , "1", categoryList.get(position).getTrendingVideoURL(), categoryList.get(position).getMaxRecords()));
                        // Rebinding the row runs onBindViewHolder again, which swaps the icon to
                        // the favourited drawable.
                        notifyItemChanged(position);
                        // A new database handler is opened for each tap and closed once its update
                        // is done.
                        db.close();
                    }
                    else if (favOrNOt.equalsIgnoreCase("1")) {
                        DatabaseHandler db = new DatabaseHandler(context);
                        // Deletion is keyed only by item id. The flag then goes back to "0" and
                        // the row is rebound; values other than "0" or "1" change nothing.
                        db.deleteFavUnFaveCategories(new Category(categoryList.get(position).getitem_id()));
                        categoryList.get(position).setCategoryFavOrUnFav("0");
                        notifyItemChanged(position);
                        db.close();
                    }
                }
            });
        }else {
            holder.image_Unfav.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon, imgIcon1, image_Unfav;
        RelativeLayout featureLayOut;
        PlayGifView pGif;

        /**
         * Child views are looked up once per holder, so each bind only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon=itemView.findViewById(R.id.imgIcon);
            image_Unfav=itemView.findViewById(R.id.image_Unfav);
            imgIcon1=itemView.findViewById(R.id.imgIcon1);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            featureLayOut = itemView.findViewById(R.id.featureLayOut);
            pGif=itemView.findViewById(R.id.viewGif);

        }
    }
}
