/*
 * Renders a battery gauge. Construction reads size and color attributes, builds the paints and
 * starts an endless alpha animation, and each onDraw recomputes the geometry from the measured
 * size. Callers drive the view through setPower, which sets the fill and the label, and
 * setPlugged, which stores the power source and loads its icon; both request a redraw. The
 * animator writes the shared alpha field, and onDraw uses it to pulse the uncharged area only
 * while on AC or USB power. Detaching from the window cancels the animator.
 */
package com.example.cleanup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.cleanup.R;

import java.util.Random;

/**
 * Draws a battery outline with a fill proportional to mPower, a "%" label, a terminal head on the
 * right and, once setPlugged has run, a plug-type icon. Only paint state is set up at construction;
 * geometry is recomputed on every draw.
 */
public class BatteryView extends View {
    /**
     * Display density scale, used to turn the unit-less defaults and the text size into pixels.
     */
    float density;
    private Random random;
    private int mTotalWidth, mTotalHeight;
    /**
     * Charge level in percent that drives the fill width and the label; it stays 10 until setPower
     * is called.
     */
    private int mPower = 10;
    private float batteryHeadHeight;
    private float batteryHeadWidth;
    private float insideMargin;
    private float batteryWidth;
    private float batteryHeight;
    private float batteryLineWidth;
    private int batteryColor;
    private int batteryLineColor;
    private int batteryRemainingColor;
    private Paint batteryLinePaint;
    private Paint batteryHeadPaint;
    private Paint batteryInsidePaint;
    private Paint batteryRemainingPowerPaint;
    private Paint batteryScaleTextPaint;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        density = getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        batteryColor = typedArray.getColor(R.styleable.BatteryView_battery_color, Color.parseColor("#ffffff"));
        batteryRemainingColor = typedArray.getColor(R.styleable.BatteryView_battery_remaining_color, Color.parseColor("#ffffff"));
        batteryLineColor = batteryColor;
        // Each default is its base value times density, passed as pixels, so unset attributes
        // behave like dp; at density 2 the body defaults to 200 by 100 px with a 4 px stroke and
        // 10 px inner margin.
        batteryWidth = typedArray.getDimension(R.styleable.BatteryView_battery_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                100 * density, getResources().getDisplayMetrics()));
        batteryHeight = typedArray.getDimension(R.styleable.BatteryView_battery_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                50 * density, getResources().getDisplayMetrics()));
        batteryLineWidth = typedArray.getDimension(R.styleable.BatteryView_line_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                2 * density, getResources().getDisplayMetrics()));
        insideMargin = typedArray.getDimension(R.styleable.BatteryView_inside_margin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                5 * density, getResources().getDisplayMetrics()));
        // The terminal is a quarter of the body's height and as wide as the outline stroke, so a
        // 100 px tall body gets a 25 px tall head.
        batteryHeadHeight = batteryHeight/4;
        batteryHeadWidth = batteryLineWidth;
        typedArray.recycle();

        batteryLinePaint = new Paint();
        batteryLinePaint.setColor(batteryLineColor);
        batteryLinePaint.setStyle(Paint.Style.STROKE);
        batteryLinePaint.setStrokeWidth(batteryLineWidth);
        // Copies the outline paint so the head keeps its color and stroke width but is drawn
        // filled.
        batteryHeadPaint = new Paint(batteryLinePaint);
        batteryHeadPaint.setStyle(Paint.Style.FILL);
        batteryInsidePaint = new Paint();
        batteryInsidePaint.setColor(batteryColor);
        batteryInsidePaint.setStyle(Paint.Style.FILL);

        batteryScaleTextPaint = new Paint(batteryLinePaint);
        batteryScaleTextPaint.setStyle(Paint.Style.FILL);
        batteryScaleTextPaint.setColor(Color.GREEN);
        // Text size is scaled by density by hand, so 24 becomes 48 px at density 2.
        batteryScaleTextPaint.setTextSize(24 * density);
        batteryScaleTextPaint.setStrokeWidth(1);
        batteryScaleTextPaint.setTextAlign(Paint.Align.CENTER);

        handler = new Handler();
        // Pulses the alpha of the remaining-capacity area while charging
        animator = ValueAnimator.ofInt(0, 255);
        // The value runs from 0 to 255 each second and repeats without end, and every update
        // requests a redraw, so the view is redrawn on every frame whether or not it is charging.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Latest animated value, from 0 to 255, applied in onDraw as the alpha of the
     * remaining-capacity paint.
     */
    private int alpha;
    private Handler handler;
    private ValueAnimator animator;

    @Override
    protected void onDetachedFromWindow() {
        // the endless pulse would keep the view and its screen alive
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the body, head and strokes within the measured size; the inner margins lie
        // inside the body, and the head sits beside it.
        float batteryLeftmargin = (getMeasuredWidth() - batteryWidth - batteryHeadWidth - batteryLineWidth * 2) / 2;
        float batteryTopmargin = (getMeasuredHeight() - batteryHeight - batteryLineWidth * 2) / 2;

        RectF rectF = new RectF(batteryLeftmargin, batteryTopmargin, batteryLeftmargin + batteryWidth, batteryTopmargin + batteryHeight);
        canvas.drawRoundRect(rectF, 10, 10, batteryLinePaint);

        float percent = mPower / 100.0F;
        // At 0 percent the fill, the pulse, the icon and the label are all skipped, and only the
        // outline and the head are drawn.
        if (percent != 0) {
            // Both inner margins are taken from the scaled width, so 100 percent ends exactly at
            // the inner right edge; a width of 200, a margin of 10 and a power of 50 give 100 - 20
            // = 80, and any level under 2 * margin / width clamps to zero.
            float wPower = batteryWidth * percent - insideMargin * 2;
            if (wPower < 0) {
                wPower = 0;
            }
            float leftMargin = insideMargin + batteryLeftmargin;
            float topMargin = insideMargin + batteryTopmargin;
            float rightMargin = wPower + leftMargin ;
            // Subtracting both margins from the height puts the bottom edge at the inner bottom,
            // one margin above the outline.
            float bottomMargin = batteryHeight + topMargin - insideMargin*2;

            RectF rect2 = new RectF(leftMargin, topMargin, rightMargin, bottomMargin);
            canvas.drawRect(rect2, batteryInsidePaint);
            // The pulsing area covers only the uncharged part, from the fill's right edge to the
            // inner right edge, and only on AC or USB power.
            if (mPower < 100 && (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB)) {
                // Built from the fill paint on the first draw while charging and reused
                // afterwards; only its alpha changes from frame to frame.
                if (batteryRemainingPowerPaint == null) {
                    batteryRemainingPowerPaint = new Paint(batteryInsidePaint);
                    batteryRemainingPowerPaint.setStyle(Paint.Style.FILL);
                    batteryRemainingPowerPaint.setColor(batteryRemainingColor);
                }
                batteryRemainingPowerPaint.setAlpha(alpha);
                float leftAfterRightMargin = leftMargin + batteryWidth - insideMargin * 2;
                RectF rect3 = new RectF(rightMargin, topMargin, leftAfterRightMargin, bottomMargin);
                canvas.drawRect(rect3, batteryRemainingPowerPaint);
            }
            // The icon starts 50 px right of the inner edge and is stretched to its width plus 50
            // and the fill's height. Any positive value other than AC or USB shows the unknown icon.
            if (plugged > 0) {
                // plugged is 0 until setPlugged runs, and that method always assigns
                // pluggedBitmap, so the bitmap is set whenever this branch runs.
                float pluggedMargin = 50;
                float right = leftMargin + batteryWidth - insideMargin * 2 + pluggedMargin;
                int bitmapWidth = pluggedBitmap.getWidth();
                int bitmapHeight = pluggedBitmap.getHeight();
                Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
                RectF dst = new RectF(right, topMargin, right + bitmapWidth + pluggedMargin, bottomMargin);
                canvas.drawBitmap(pluggedBitmap, src, dst, batteryInsidePaint);
            }
            // Vertically center the percentage text in the battery body
            Paint.FontMetrics fontMetrics = batteryScaleTextPaint.getFontMetrics();
            float fontTop = fontMetrics.top;
            float fontBottom = fontMetrics.bottom;
            // The baseline sits below the body's center by minus the average of the font's top and
            // bottom; with a top of -30 and a bottom of 8 it lands 11 px below the center.
            int mY = (int) (rectF.centerY() - fontTop / 2 - fontBottom / 2);

            canvas.drawText(mPower + "%", rectF.centerX(), mY, batteryScaleTextPaint);
        }

        // The head is drawn at every power level, flush against the body's right edge and centered
        // on its height.
        float headerleftmargin = batteryLeftmargin + batteryWidth;
        float headertopmargin = batteryTopmargin + batteryHeight / 2 - batteryHeadHeight / 2;
        RectF rectF1 = new RectF(headerleftmargin, headertopmargin, headerleftmargin + batteryHeadWidth, headertopmargin + batteryHeadHeight);
        canvas.drawRoundRect(rectF1, 5, 5, batteryHeadPaint);
    }

    /**
     * Creates the Random on first use; nextInt throws IllegalArgumentException when max is not
     * positive.
     */
    private int getRandomInt(int max) {
        if (random == null) random = new Random();
        return random.nextInt(max);
    }

    public void setPower(int power) {
        this.mPower = power;
        // Only negative values are clamped, to 0; values above 100 are stored as given.
        if (this.mPower < 0) this.mPower = 0;
        invalidate();
    }

    /**
     * Power source code from BatteryManager, compared in onDraw against the AC and USB constants.
     */
    private int plugged;
    private Bitmap pluggedBitmap;

    /**
     * AC and USB select the socket and USB icons; every other value loads the unknown icon, so the
     * bitmap is never null after this call.
     */
    public void setPlugged(int value) {
        this.plugged = value;
        if (value == BatteryManager.BATTERY_PLUGGED_AC) {
            pluggedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_socket);
        } else if (value == BatteryManager.BATTERY_PLUGGED_USB) {
            pluggedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_usb);
        } else {
            pluggedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_unkonwn);
        }
        invalidate();
    }

}
