// Stand-in for the RotateLoading library's spinner: a small view that draws a turning arc while started
// and nothing when stopped.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private static final int FRAME_DELAY_MS = 16;
    private static final int DEGREES_PER_FRAME = 10;
    private static final int ARC_SWEEP = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float startAngle;
    private boolean started;

    public RotateLoading(Context context) {
        super(context);
        init();
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs go only to View, so layout attributes never change this stub's colour or
        // stroke width, unlike the library's RotateLoading, which reads its own attributes such as
        // loading_color and loading_width.
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke so the arc is not clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        canvas.drawArc(arcBounds, startAngle, ARC_SWEEP, false, paint);
        startAngle = (startAngle + DEGREES_PER_FRAME) % 360;
        postInvalidateDelayed(FRAME_DELAY_MS);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    public boolean isStart() {
        return started;
    }
}
