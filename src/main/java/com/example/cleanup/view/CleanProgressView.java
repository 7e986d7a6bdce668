/*
 * Draws a progress ring with two centred texts, a quarter arc that turns while an animator exists,
 * and one dot per found item up to a cap. Search code calls addRubbish from any thread,
 * reloadRubbishes switches the dots to a sweep, and each animation frame shrinks the swept count
 * toward zero. onDraw reads all of this state on every frame, and every setter invalidates so the
 * next frame shows the change.
 */
package com.example.cleanup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with the title (the progress) and the subtitle (the size found) in its middle. While it
 * animates an arc runs round the ring; the rubbish found so far shows as dots on the ring, which a
 * clean sweeps away.
 */
public class CleanProgressView extends View {
    /**
     * Caps the dots and sets their spacing: the ring is split into this many equal slots, so dots
     * never overlap or wrap past a full turn.
     */
    private static final int MAX_RUBBISH = 24;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String title = "";
    private String subTitle = "";
    /**
     * volatile because addRubbish may run off the main thread while onDraw reads the count.
     */
    private volatile int rubbishCount;
    /**
     * Dots still on the ring during a sweep; onDraw uses it only while cleaning is true.
     */
    private int shownRubbish;
    private boolean cleaning;
    /**
     * Latest animated value, 0 to 1, which sets the arc's start angle.
     */
    private float fraction;
    private ValueAnimator animator;

    public CleanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * dp);
        ringPaint.setColor(0x66FFFFFF);
        arcPaint.set(ringPaint);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        invalidate();
    }

    /**
     * One more piece of rubbish found; may be called from a search thread.
     */
    public void addRubbish() {
        rubbishCount++;
        postInvalidate();
    }

    /**
     * Puts the rubbish found back on the ring for a clean to sweep away.
     */
    public void reloadRubbishes() {
        cleaning = true;
        // The sweep starts from the capped count, e.g. 30 found shows 24 dots.
        shownRubbish = Math.min(rubbishCount, MAX_RUBBISH);
        invalidate();
    }

    /**
     * Runs the arc round the ring repeatCount more times after the first, for ever when -1.
     */
    public void startAnimation(int repeatCount) {
        // Cancels any running animator first so only one updates fraction; this runs stopAnimation
        // in full, which also resets cleaning to false.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0, 1);
        // One turn of the arc lasts 1250 ms.
        animator.setDuration(1250);
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                // Once the count reaches 0 this guard keeps it there, even through further
                // repeats.
                if (cleaning && shownRubbish > 0) {
                    // Scales the capped count by the share of this run left: with 24 dots, halfway
                    // through shows 12; the int cast rounds down, so near the end it reaches 0.
                    shownRubbish = (int) (Math.min(rubbishCount, MAX_RUBBISH) * (1 - animation.getAnimatedFraction()));
                }
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With cleaning false, onDraw falls back to the full capped count of found items.
        cleaning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side so the ring stays round in a non-square view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insets by twice the stroke so the ring and the dots, whose radius equals the stroke
        // width, stay inside the view.
        float radius = size / 2f - stroke * 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(oval, ringPaint);
        if (animator != null) {
            // A quarter arc whose start moves from -90 degrees, the top, through a full turn as
            // fraction goes 0 to 1; e.g. at 0.25 it starts at 0 degrees, the right.
            canvas.drawArc(oval, fraction * 360 - 90, 90, false, arcPaint);
        }
        // Outside a sweep the dots follow the found count live.
        int dots = cleaning ? shownRubbish : Math.min(rubbishCount, MAX_RUBBISH);
        for (int i = 0; i < dots; i++) {
            // Slot i sits at i/24 of a turn from the right, going clockwise on screen since y
            // grows downward.
            double angle = 2 * Math.PI * i / MAX_RUBBISH;
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), stroke, textPaint);
        }
        // The title, a fifth of the ring size, has its baseline on the centre; the subtitle, a
        // tenth, sits a sixth of the size below. The same paint also draws the dots, so only its
        // text size changes here.
        textPaint.setTextSize(size / 5);
        canvas.drawText(title, cx, cy, textPaint);
        textPaint.setTextSize(size / 10);
        canvas.drawText(subTitle, cx, cy + size / 6, textPaint);
    }
}
