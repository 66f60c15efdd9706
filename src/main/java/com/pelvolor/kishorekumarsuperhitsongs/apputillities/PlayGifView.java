package com.pelvolor.kishorekumarsuperhitsongs.apputillities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * View that plays a GIF resource in a loop, scaled to the view's size.
 */
public class PlayGifView extends View {

    private Movie mMovie;

    public PlayGifView(Context context) {
        super(context);
        init();
    }

    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movie does not draw on a hardware accelerated canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Loads the GIF resource id and starts playing it. A resource that does not decode leaves
     * the view empty.
     */
    public void setImageResource(int id) {
        InputStream is = getResources().openRawResource(id);
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // wrap_content takes the movie's size; exact or bounded sizes are respected.
        int width = resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        int duration = mMovie.duration();
        // A single-frame GIF reports no duration and always shows frame 0.
        int relTime = duration > 0 ? (int) (SystemClock.uptimeMillis() % duration) : 0;
        mMovie.setTime(relTime);

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scaleX = contentWidth / (float) mMovie.width();
        float scaleY = contentHeight / (float) mMovie.height();

        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.scale(scaleX, scaleY);
        mMovie.draw(canvas, 0, 0);
        canvas.restoreToCount(saveCount);

        // Keep drawing for the next frame.
        invalidate();
    }
}
