/*
 * Fills a ListView from a list of Video entries, building each row from video_item_row with a
 * view-holder tag. Rows whose isRedirection is "0" show play buttons, a like/dislike icon and a
 * thumbnail address built from ServerUtillities.videoThumbUrl and the video id. Other rows show
 * the redirection name and image and hide those controls. Thumbnails load through the Universal
 * Image Loader singleton, and its callbacks show or hide a progress view in each row. A tap on the
 * like icon goes to the CategoryFavUnFavListener singleton with the entry's current state and
 * position.
 */
package com.pelvolor.kishorekumarsuperhitsongs.listadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.LVHolder;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;

import java.util.ArrayList;

public class VideoListingAdapter extends BaseAdapter {
    private ArrayList<Video> videoItem;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    public int getCount() {
        return videoItem.size();
    }

    /**
     * Every row is reported as enabled, so all rows accept selection.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public VideoListingAdapter(Context context, ArrayList<Video> videoItem) {
        this.videoItem = videoItem;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ImageLoader is a shared singleton; here it is initialised with a default configuration
        // built from this context.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // One set of options, asking for disc caching, is built once and reused for every row's
        // load.
        this.options = new DisplayImageOptions.Builder().cacheOnDisc().build();
    }

    /**
     * Returns the position itself rather than the Video, so callers that need the entry must index
     * the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A row view is inflated only when no recycled view is supplied. Its child views are found
        // once and stored in an LVHolder tag, which later calls read back.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.video_item_row, null);

            LVHolder viewHolder = new LVHolder();
            viewHolder.videoTitle = convertView.findViewById(R.id.videoTitle);
            viewHolder.videoThumb = convertView.findViewById(R.id.videoThumb);
            viewHolder.playButton = convertView.findViewById(R.id.playButton);
            viewHolder.playButtonCenter = convertView.findViewById(R.id.playButtonCenter);
            viewHolder.image_disLike = convertView.findViewById(R.id.image_disLike);
            viewHolder.videoProgress = convertView.findViewById(R.id.videoProgress);
            convertView.setTag(viewHolder);
        }
        final LVHolder viewHolder = (LVHolder) convertView.getTag();

        String videoImage;
        // Both branches set the visibility of every control, because a recycled row may previously
        // have shown the other kind of entry.
        if (videoItem.get(position).getIsRedirection().equals("0")) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.playButtonCenter.setVisibility(View.VISIBLE);
            viewHolder.videoTitle.setText(videoItem.get(position).getVideoTitle());
            // With a video id of "abc", the address is videoThumbUrl followed by
            // "abc/hqdefault.jpg".
            videoImage = ServerUtillities.videoThumbUrl + videoItem.get(position).getVideoId() + "/hqdefault.jpg";
            viewHolder.image_disLike.setVisibility(View.VISIBLE);
            // "0" shows the dislike image; any other value shows the like image.
            if (videoItem.get(position).getVideoLikeDisLike().equals("0")) {
                viewHolder.image_disLike.setImageResource(R.drawable.dislik_image);
            } else {
                viewHolder.image_disLike.setImageResource(R.drawable.like_image);
            }

            viewHolder.image_disLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the state as read at tap time, the position and "0"; the adapter does
                    // not change the state or the icon itself.
                    CategoryFavUnFavListener.getInstance().changeState(videoItem.get(position).getVideoLikeDisLike(), position, "0");
                }
            });
        } else {
            viewHolder.image_disLike.setVisibility(View.GONE);
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.playButtonCenter.setVisibility(View.GONE);
            viewHolder.videoTitle.setText(videoItem.get(position).getRedirectionName());
            videoImage = videoItem.get(position).getRedirectionImage();
        }

        // The progress view is shown when loading starts and hidden on completion, failure or
        // cancellation. On failure, the launcher icon takes the thumbnail's place.
        this.imageLoader.displayImage(videoImage, viewHolder.videoThumb, this.options, new ImageLoadingListener() {
            public void onLoadingStarted(String imageUri, View view) {
                viewHolder.videoProgress.setVisibility(View.VISIBLE);
            }

            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                viewHolder.videoProgress.setVisibility(View.GONE);
                viewHolder.videoThumb.setImageResource(R.drawable.ic_launcher);
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                viewHolder.videoProgress.setVisibility(View.GONE);
            }

            public void onLoadingCancelled(String imageUri, View view) {
                viewHolder.videoProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            // Progress updates are ignored; only the start and end callbacks affect the row.
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
            }
        });
        return convertView;
    }


}
