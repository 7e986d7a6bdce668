/*
 * Draws three faint concentric rings and a full-strength line from the centre that turns once
 * every 2 s. The animator starts when the view is attached to a window and is cancelled on detach,
 * so a view off screen does not keep redrawing; each frame stores the angle and invalidates, and
 * onDraw reads it.
 */
package com.example.cleanup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A radar: three rings and a beam that sweeps round them while the view is on screen.
 */
public class RadarScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 to 360 degrees, repeated without end with a linear interpolator, so the beam turns at a
     * steady speed.
     */
    private final ValueAnimator sweep = ValueAnimator.ofFloat(0, 360);
    private float angle;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        sweep.setDuration(2000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sweep.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this cancel the infinite animator would keep invalidating the view after it
        // leaves the window.
        sweep.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius from the smaller half-side, inset by the stroke width so the outer ring is not
        // clipped.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        // Alpha 96 of 255 dims the rings while keeping the white colour; it goes back to 255 for
        // the beam, and since the paint is reused each frame the rings dim again on the next draw.
        paint.setAlpha(96);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, paint);
        }
        paint.setAlpha(255);
        // 0 degrees points right and angles grow clockwise on screen, because y grows downward.
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), paint);
    }
}
