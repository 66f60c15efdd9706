/*
 * Supplies the pages of a ViewPager slider from a list of RedirectionModel entries, one page per
 * entry. instantiateItem inflates a page, loads its appImage through Picasso and adds the page to
 * the container. The page view itself is the key object, which is why destroyItem can remove it
 * directly and isViewFromObject only compares the two. A tap on a page goes to the
 * ClickCallbackListener singleton with a mode of 0, 1 or 2, chosen from the entry's flags. No
 * adapter state is saved or restored.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ClickCallbackListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {

    /**
     * Kept as the same list object passed in, so getCount always returns the current size of that
     * list.
     */
    private ArrayList<RedirectionModel> imageModelArrayList; //IMAGE ARRAY POGI IDHARA.
    private LayoutInflater inflater;
    private Context context;

    public SlidingImage_Adapter(Context context, ArrayList<RedirectionModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        // Built once from the constructor's context and reused for every page.
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // Spaces in the address become %20 before loading, so "a b.jpg" turns into "a%20b.jpg";
        // all other characters pass through unchanged.
        String trendingImage = imageModelArrayList.get(position).appImage.replaceAll(" ", "%20");
        Picasso.with(context).load(trendingImage).fit().placeholder(R.drawable.transparent_image).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are tested in this order, and only the first one equal to "1" is acted
                // on; if none is "1", the tap does nothing. Each flag must be non-null, since
                // equals is called on it.
                if (imageModelArrayList.get(position).isSliderRedirection.equals("1")) {
                    ClickCallbackListener.getInstance().changeState(0, imageModelArrayList.get(position).sliderRedirectionCode, "", "");
                } else if (imageModelArrayList.get(position).isSingalSliderVideo.equals("1")) {
                    ClickCallbackListener.getInstance().changeState(1, imageModelArrayList.get(position).sliderRedirectionCode, imageModelArrayList.get(position).singalSliderVideoURL, "");
                } else if (imageModelArrayList.get(position).isSliderPlaylist.equals("1")) {
                    ClickCallbackListener.getInstance().changeState(2, imageModelArrayList.get(position).sliderRedirectionCode, imageModelArrayList.get(position).sliderPlaylistCode, imageModelArrayList.get(position).maxRecords);
                }
            }
        });

        // The page goes in at child index 0, and the same view is returned as the key that
        // destroyItem and isViewFromObject later receive.
        view.addView(imageLayout, 0);
        return imageLayout;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * This is empty and saveState returns null, so the slider keeps no adapter state when it is
     * recreated.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }



}
