/*
 * Bundles one video row's views as public fields: thumbnail, title, play icons, dislike icon,
 * promotional image and text, and two progress bars.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LVHolder {

    public ImageView videoThumb, PromotionalImage, image_disLike, playButton, videoPlay, playButtonCenter;
    public TextView videoTitle, PromotionalText;

    public ProgressBar promotionProgress, videoProgress;


}
