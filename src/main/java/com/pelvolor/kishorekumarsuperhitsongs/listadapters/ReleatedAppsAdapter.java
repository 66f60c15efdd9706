/*
 * Lists related apps from RedirectionModel entries, each row from the releatedapps_item layout
 * with the app name and icon. A tap on the row or the icon passes that entry's
 * sliderRedirectionCode to the ReleatedAppsListner singleton, which carries out the redirection.
 * The adapter keeps no state beyond the list and the context.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ReleatedAppsListner;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReleatedAppsAdapter extends RecyclerView.Adapter<ReleatedAppsAdapter.ViewHolder> {


    List<RedirectionModel> redirectionList;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView imgIcon;
        public TextView txtTitle;
        RelativeLayout videosLayOut;

        public ViewHolder(View v) {

            super(v);
            imgIcon = v.findViewById(R.id.imgIcon);
            txtTitle = v.findViewById(R.id.txtTitle);
            videosLayOut = v.findViewById(R.id.videosLayOut);

        }

    }
    public ReleatedAppsAdapter(Context context, List<RedirectionModel> redirectionList) {

        this.redirectionList = redirectionList;
        this.context = context;


    }


    @Override
    public ReleatedAppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.releatedapps_item, parent, false);

        ReleatedAppsAdapter.ViewHolder viewHolder = new ReleatedAppsAdapter.ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final ReleatedAppsAdapter.ViewHolder holder, int position) {

        final RedirectionModel redirectionModel = redirectionList.get(position);

        // Unlike the category adapters, this one always shows the title; there is no
        // hideOrShowName check.
        holder.txtTitle.setText(redirectionModel.appName);
        // Spaces in the icon address are replaced with %20 before Picasso loads it, so "app
        // icon.png" becomes "app%20icon.png". A transparent placeholder shows meanwhile.
        String categoryImage = redirectionModel.appImage.replaceAll(" ", "%20");
        Picasso.with(context)
                .load(categoryImage)
                .fit()
                .placeholder(R.drawable.transparent_image)//optional
                .into(holder.imgIcon);


        // The model is captured as final at bind time, so a click sends the code of the entry
        // bound to this holder.
        holder.videosLayOut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {



                ReleatedAppsListner.getInstance().changeState(redirectionModel.sliderRedirectionCode);

            }
        });
        holder.imgIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {



                ReleatedAppsListner.getInstance().changeState(redirectionModel.sliderRedirectionCode);

            }
        });

    }


    @Override
    public int getItemCount() {
        return redirectionList.size();
    }

}
