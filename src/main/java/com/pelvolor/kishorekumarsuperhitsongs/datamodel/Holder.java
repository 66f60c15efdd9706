/*
 * Groups one row's views as public fields for direct assignment: three buttons, a thumbnail, a
 * name label and a progress bar.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Holder {

    public Button setAsWallpaperBtn, downloadBtn, shareBtn;

    public ImageView categoryThumb;
    public TextView categoryName;
    public ProgressBar proBar;
}
