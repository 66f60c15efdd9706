/*
 * Single RecyclerView adapter for the home grid that maps every Category in completeList to a
 * holder and bind path through its type code. The slider, featured and trending rows each host an
 * inner adapter, created once per holder; the featured and trending ones are also published in
 * static fields so that TabsActivity can refresh them. Headings and category cells read
 * TabsActivity's statics for section names and name visibility. Taps never act here: View All
 * sends 0 or 1, a cell sends its position, and a heart sends its current state and position to the
 * singleton listeners, whose owners change completeList and notify this adapter.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelvolor.kishorekumarsuperhitsongs.MoboNativeAdViewHolder;
import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.TabsActivity;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The whole home grid. Each row's kind is its getCategoryIsSingleVideo() code (the constants in
 * Category): slider, section headings, the featured and trending rows, category cells and native
 * ads. Taps and hearts are reported by position in completeList to the singleton listeners.
 */
public class CategoriesItem_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapters of the featured and trending rows, which TabsActivity refreshes after favourites
     * change on another screen.
     */
    public static Feature_Adpater RecyclerViewHorizontalAdapter;
    /**
     * Overwritten each time a trending holder binds without an adapter, so it points to the newest
     * one.
     */
    public static TrendingItem_Adapter tredingHorizontalAdapter;

    private Context context;
    /**
     * completeList drives the grid; the featured and trending lists only feed the nested rows.
     */
    private ArrayList<Category> completeList, completeFeatureList, completeTrandingList;
    private ArrayList<RedirectionModel> sliderRedirectionList;
    /**
     * Pixels per dp, used to size the slider row.
     */
    private float density;

    /**
     * whichSliderOn names the slider style; the fragment only uses "0", the paged slider.
     */
    public CategoriesItem_Adapter(Context context, ArrayList<Category> completeList, ArrayList<RedirectionModel> sliderRedirectionList, float density,
                                  ArrayList<Category> completeFeatureList, ArrayList<Category> completeTrandingList, String whichSliderOn) {
        // The list references are kept, not copied, so the caller's later edits show up after a
        // notify call.
        this.context = context;
        this.completeList = completeList;
        this.sliderRedirectionList = sliderRedirectionList;
        this.density = density;
        this.completeFeatureList = completeFeatureList;
        this.completeTrandingList = completeTrandingList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type code doubles as the view type, so onCreateViewHolder and onBindViewHolder must
        // switch on the same constants.
        return completeList.get(position).getCategoryIsSingleVideo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every code not named below, including plain category cells, falls to the default
        // CategoryHolder.
        switch (viewType) {
            case Category.SLIDER_TYPE:
                View slider = inflater.inflate(R.layout.category_slider_row, parent, false);
                // 180 dp high at the display density the fragment passes in.
                slider.getLayoutParams().height = Math.round(180 * density);
                return new SliderHolder(slider);
            // Both heading kinds share one layout; onBindViewHolder tells them apart by title and
            // View All code.
            case Category.FEATURE_HEADING:
            case Category.CATEGORY_HEADING:
                return new HeadingHolder(inflater.inflate(R.layout.category_heading_row, parent, false));
            case Category.FEATURE_TYPE:
                return new RowHolder(inflater.inflate(R.layout.category_list_row, parent, false));
            case Category.TRENDING_TYPE:
                return new TrendingHolder(inflater.inflate(R.layout.category_trending_row, parent, false));
            // The native ad row must carry a Category whose getUnifiedNativeAd is set, since
            // bindNativeAd reads its assets without a null check on the ad.
            case Category.CATEGORY_TYPE_NATIVE_AD:
                return new MoboNativeAdViewHolder(inflater.inflate(R.layout.native_ad_row, parent, false));
            default:
                return new CategoryHolder(inflater.inflate(R.layout.category_item_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final Category category = completeList.get(position);
        // Switches on the same code as getItemViewType, so each cast below matches the holder
        // created for that code.
        switch (category.getCategoryIsSingleVideo()) {
            case Category.SLIDER_TYPE:
                ViewPager pager = ((SliderHolder) viewHolder).pager;
                // A recycled slider keeps its first adapter; the slider list is not reattached on
                // later binds.
                if (pager.getAdapter() == null) {
                    pager.setAdapter(new SlidingImage_Adapter(context, sliderRedirectionList));
                }
                break;
            case Category.FEATURE_HEADING:
                // 0 makes View All open every featured item.
                bindHeading((HeadingHolder) viewHolder, TabsActivity.sectionOneName, 0);
                break;
            case Category.CATEGORY_HEADING:
                // -1 hides View All under the categories heading.
                bindHeading((HeadingHolder) viewHolder, context.getString(R.string.categories), -1);
                break;
            case Category.FEATURE_TYPE:
                RecyclerView featureList = ((RowHolder) viewHolder).list;
                if (featureList.getAdapter() == null) {
                    // Created only when the row has no adapter yet; later binds reuse it, and
                    // TabsActivity refreshes it through the static field.
                    RecyclerViewHorizontalAdapter = new Feature_Adpater(context, completeFeatureList);
                    featureList.setAdapter(RecyclerViewHorizontalAdapter);
                }
                break;
            case Category.TRENDING_TYPE:
                TrendingHolder trending = (TrendingHolder) viewHolder;
                // The trending heading is bound on every pass, with View All code 1.
                bindHeading(trending.heading, TabsActivity.sectionTwoName, 1);
                if (trending.list.getAdapter() == null) {
                    tredingHorizontalAdapter = new TrendingItem_Adapter(context, completeTrandingList);
                    trending.list.setAdapter(tredingHorizontalAdapter);
                }
                break;
            case Category.CATEGORY_TYPE_NATIVE_AD:
                // The ad comes from the row's Category, so which ad a row shows depends on where
                // the caller inserted it.
                bindNativeAd(((MoboNativeAdViewHolder) viewHolder).getAdView(), category.getUnifiedNativeAd());
                break;
            default:
                // Passes position so that a tap can be reported as an index into completeList.
                bindCategory((CategoryHolder) viewHolder, category, position);
        }
    }

    /**
     * viewAllNewOrTrending 0 opens all featured items, 1 all trending ones; -1 hides View All.
     */
    private void bindHeading(HeadingHolder holder, String title, final int viewAllNewOrTrending) {
        holder.txtHeading.setText(title);
        // Any negative code hides the link; the listener is set only when the link is shown.
        if (viewAllNewOrTrending < 0) {
            holder.txtViewAll.setVisibility(View.GONE);
        } else {
            holder.txtViewAll.setVisibility(View.VISIBLE);
            holder.txtViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is final and captured, so each heading's link reports the value it
                    // was bound with.
                    ViewAllClickListener.getInstance().changeState(viewAllNewOrTrending);
                }
            });
        }
    }

    private void bindCategory(CategoryHolder holder, final Category category, final int position) {
        // Any value other than "1" hides the name, but its text is still set below.
        if (TabsActivity.hideOrShowName.equals("1")) {
            holder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.txtTitle.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(category.getName());
        // Spaces are encoded so that Picasso can load the address; for example, "a b.png" becomes
        // "a%20b.png". Other unsafe characters are passed through.
        String categoryImage = category.getImage().replaceAll(" ", "%20");
        Picasso.with(context)
                .load(categoryImage)
                .fit()
                .placeholder(R.drawable.image_loading)//optional
                .into(holder.imgIcon);

        holder.categoryLayOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position; the listener looks the category up in completeList.
                CategoryClickListener.getInstance().changeState(position);
            }
        });

        // As in the featured and trending rows, an item that redirects to another app has no heart.
        if (TextUtils.isEmpty(category.getRedirectPackageID())) {
            holder.image_Unfav.setVisibility(View.VISIBLE);
            // "0" draws the empty heart and any other value draws the filled one.
            if (category.getCategoryFavOrUnFav().equals("0")) {
                holder.image_Unfav.setImageResource(R.drawable.button_unfavourited);
            } else {
                holder.image_Unfav.setImageResource(R.drawable.button_favourited);
            }
            holder.image_Unfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TabsActivity stores or removes the category and rebinds this row.
                    CategoryFavUnFavListener.getInstance().changeState(category.getCategoryFavOrUnFav(), position, "");
                }
            });
        } else {
            holder.image_Unfav.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the registered asset views from the ad; an asset the ad lacks hides its view.
     */
    private void bindNativeAd(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        // Text assets go INVISIBLE when missing, so the row keeps its layout while the icon is
        // GONE.
        showText(adView.getHeadlineView(), nativeAd.getHeadline());
        showText(adView.getBodyView(), nativeAd.getBody());
        showText(adView.getCallToActionView(), nativeAd.getCallToAction());
        showText(adView.getPriceView(), nativeAd.getPrice());
        showText(adView.getStoreView(), nativeAd.getStore());
        showText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the rating bar's space, unlike the missing icon.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Called after the assets are filled, which lets the SDK take over the views that are
        // already shown.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The view must be a TextView whenever text is not null, because of the cast.
     */
    private void showText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row kind, headings and ads included, so positions match completeList one to
        // one.
        return completeList.size();
    }

    /**
     * Holds the ViewPager that onBindViewHolder fills once with SlidingImage_Adapter.
     */
    static class SliderHolder extends RecyclerView.ViewHolder {
        ViewPager pager;

        SliderHolder(View v) {
            super(v);
            pager = v.findViewById(R.id.sliderPager);
        }
    }

    /**
     * Serves both heading codes and also the heading inside a trending row.
     */
    static class HeadingHolder extends RecyclerView.ViewHolder {
        TextView txtHeading, txtViewAll;

        HeadingHolder(View v) {
            super(v);
            txtHeading = v.findViewById(R.id.txtHeading);
            txtViewAll = v.findViewById(R.id.txtViewAll);
        }
    }

    /**
     * A horizontal row of featured or trending items.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * The layout manager is set once here, so binds only attach an adapter.
         */
        RecyclerView list;

        RowHolder(View v) {
            super(v);
            list = v.findViewById(R.id.horizontalList);
            list.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * The trending row carries its own heading.
     */
    static class TrendingHolder extends RowHolder {
        /**
         * Gives bindHeading the same view types as a standalone heading row.
         */
        HeadingHolder heading;

        TrendingHolder(View v) {
            super(v);
            // Looks up txtHeading and txtViewAll inside this row's own view, so the trending
            // layout must hold those ids.
            heading = new HeadingHolder(v);
        }
    }

    /**
     * Views of one category cell; bindCategory sets the name, image, tap target and heart.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout categoryLayOut;
        ImageView imgIcon, image_Unfav;
        TextView txtTitle;

        CategoryHolder(View v) {
            super(v);
            categoryLayOut = v.findViewById(R.id.categoryLayOut);
            imgIcon = v.findViewById(R.id.imgIcon);
            image_Unfav = v.findViewById(R.id.image_Unfav);
            txtTitle = v.findViewById(R.id.txtTitle);
        }
    }
}
