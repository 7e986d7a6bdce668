/*
 * Runs a three-stage "cleaning" animation inside a square view whose sides are four times the
 * radius. connect rotates the whole view while four small dots sit at the ends of a cross and
 * mColorAnim shifts their color. The rotation's end callback starts step two, in which the dots
 * move to the center, and step two's end listener starts step three, in which a center circle
 * shrinks, dots fly out and text fades in. onDraw picks what to draw from shared state:
 * mIsCleanRunning, then mStepTwoAnim.isRunning(), otherwise the step-three picture at
 * mStepThreeFraction.
 */
package com.example.cleanup.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.example.cleanup.R;
import com.example.cleanup.util.CustomArgbEvaluator;

import java.util.Random;

/**
 * Before connect, onDraw takes the step-three branch with the fraction at 0, so the idle view
 * shows the 0.75-radius center circle with the four dots drawn over it at the center and no
 * visible text; after step three the fraction stays at 1 and the final frame remains.
 */
public class MemoryCleanView extends View {
    // 注意宽/高为半径的四倍
    private int mWidth;
    /**
     * Re-read from the measured size on every draw; centers use integer halves, so a width of 641
     * puts the center at x 320.
     */
    private int mHeight;
    // 半径
    private float mRadius;
    // 非完全 平均分 四个圆过程中左 | 上 | 右 | 下的轨迹
    private Path mLeftPath,mTopPath,mRightPath,mBottomPath;
    /**
     * Each measure is rebound to its freshly rebuilt path on every frame, and each pos array
     * receives the x, y point at the current fraction of that path's length.
     */
    private PathMeasure mLeftMeasure,mTopMeasure,mRightMeasure,mBottomMeasure;
    private float[] mLeftPos,mTopPos,mRightPos,mBottomPos;
    /**
     * True only between the rotation's start and end callbacks; onDraw uses it to draw the
     * step-one picture, and disConnect uses it to decide whether the rotation must be cleared.
     */
    private boolean mIsCleanRunning = false;
    // 中间新圈的画笔
    private Paint mCenterCirclePaint;
    // 旋转圆圈的画笔
    private Paint mRotateCirclePaint;
    // 中间完整大大圈的画笔
    private Paint mRingPaint;
    // Perfect字体颜色的画笔
    private Paint mTextPaint;

    // Perfect字体
    private String mText = "PERFECT";

    // 颜色渐变的起始颜色
    private int mCleanStartColor;

    /**
     * Pixels per dp, used only for the default radius.
     */
    private float mDensity;

    // 动画执行的时长
    private long mCleanDuration;

    /**
     * Built lazily in onDraw, not in initView, and started by the rotation's start callback.
     */
    private ValueAnimator mColorAnim;
    // 由四个圆逐渐移动到中心重叠在一起的动画
    private ValueAnimator mStepTwoAnim;
    // 中心圆收缩、四个小圆散开并显示 PERFECT 文字的动画
    private ValueAnimator mStepThreeAnim;

    //  第一阶段旋转动画
    private RotateAnimation mStepOneAnim;

    // 四个圆圈合成一个圆圈执行的进度
    private float mStepTwoFraction;
    /**
     * Step-three progress from 0 to 1; it stays 0 until step three first runs and stays 1 after it
     * ends.
     */
    private float mStepThreeFraction;

    /**
     * Wall-clock milliseconds at the rotation start and at the step-three end; their difference
     * goes to onAllEnd.
     */
    private long mStart,mEnd;

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops the callbacks.
     */
    public void setOnCleanListener(OnCleanListener cleanListener) {
        mOnCleanListener = cleanListener;
    }

    /**
     * onStepOneStart fires when the rotation begins; onAllEnd fires when step three ends, e.g.
     * with about 4000 + 500 + 500 = 5000 ms for a 4000 ms rotation.
     */
    public interface OnCleanListener {
        void onStepOneStart();

        void onAllEnd(long cost);
    }

    private OnCleanListener mOnCleanListener;

    public MemoryCleanView(Context context) {
        this(context,null);
    }

    public MemoryCleanView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemoryCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        mDensity = getResources().getDisplayMetrics().density;

        mRotateCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRotateCirclePaint.setStyle(Paint.Style.FILL);
        mRotateCirclePaint.setStrokeWidth(1);

        mCenterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MemoryCleanView);
        // The default is 80 times the density, and applyDimension with COMPLEX_UNIT_PX returns it
        // unchanged, so density 2 gives a 160 px radius and a 640 px view.
        mRadius = arr.getDimensionPixelSize(R.styleable.MemoryCleanView_mcv_radius,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,mDensity*80,getResources().getDisplayMetrics()));
        mCleanStartColor = arr.getColor(R.styleable.MemoryCleanView_mcv_startColor, Color.RED);
        // Both values are read before the TypedArray is recycled.
        arr.recycle();

        mLeftPath = new Path();
        mTopPath = new Path();
        mRightPath = new Path();
        mBottomPath = new Path();
        mLeftMeasure = new PathMeasure();
        mTopMeasure = new PathMeasure();
        mRightMeasure = new PathMeasure();
        mBottomMeasure = new PathMeasure();
        mLeftPos = new float[2];
        mTopPos = new float[2];
        mRightPos = new float[2];
        mBottomPos = new float[2];

        mCenterCirclePaint.setColor(Color.parseColor("#F8561B"));
        mRingPaint.setColor(Color.parseColor("#F8561B"));
        mTextPaint.setColor(Color.WHITE);

        // Chosen once per view: nextInt(3) yields 0, 1 or 2, giving 3000, 4000 or 5000 ms; the
        // color animator uses the same length, so the color change ends with the rotation.
        mCleanDuration = (3000 + 1000 * new Random().nextInt(3));


        // 5400 degrees is fifteen full turns about the view center, so fillAfter leaves the view
        // in its starting orientation; the accelerate interpolator makes the spin speed up toward
        // the end.
        mStepOneAnim = new RotateAnimation(0f,5400f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        mStepOneAnim.setDuration(mCleanDuration);
        mStepOneAnim.setFillAfter(true);
        mStepOneAnim.setInterpolator(new AccelerateInterpolator());

        mStepOneAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsCleanRunning = true;
                // Before the view's first onDraw there is no color animator, and the dots keep the
                // start color.
                if (mColorAnim != null) {
                    mColorAnim.start();
                }
                mStart = System.currentTimeMillis();
                if (null != mOnCleanListener) {
                    mOnCleanListener.onStepOneStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Step two is started before the flag drops, so the next onDraw finds mStepTwoAnim
                // running and draws the converging dots instead of the step-three picture.
                mStepTwoAnim.start();
                mIsCleanRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Step two: a 500 ms fraction that moves the dots inward, and its end listener chains step
        // three.
        mStepTwoAnim = ValueAnimator.ofFloat(0f,1f);
        mStepTwoAnim.setDuration(500);
        mStepTwoAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mStepTwoAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mStepThreeAnim.start();
            }
        });
        mStepTwoAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The interpolated fraction is stored for onDraw, and invalidate schedules that
                // draw.
                mStepTwoFraction = animation.getAnimatedFraction();
                invalidate();
            }
        });


        // Step three: 500 ms, accelerating, and its end only records the time and reports.
        mStepThreeAnim = ValueAnimator.ofFloat(0f,1f);
        mStepThreeAnim.setDuration(500);
        mStepThreeAnim.setInterpolator(new AccelerateInterpolator());
        mStepThreeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStepThreeFraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        mStepThreeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mEnd = System.currentTimeMillis();
                if (null != mOnCleanListener) {
                    mOnCleanListener.onAllEnd(mEnd - mStart);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: after super, the size is forced to a square of four
        // radii, e.g. 640 x 640 for radius 160, whatever the layout params ask.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure Width
        setMeasuredDimension((int)(mRadius * 4) , (int)(mRadius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilt on every draw from the current mCleanStartColor while it is not running, so
        // setStartColor shows up on the next frame and disConnect can end the running one. It runs
        // as long as step one, ending at green.
        if (mColorAnim == null || !mColorAnim.isRunning()) {
            mColorAnim = CustomArgbEvaluator.customArgb(mCleanStartColor, Color.parseColor("#FF4CCB85"));
            mColorAnim.setDuration(mCleanDuration);
            mColorAnim.setInterpolator(new AccelerateInterpolator());
            mColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each color frame recolors the dots and requests a redraw.
                    mRotateCirclePaint.setColor((int)animation.getAnimatedValue());
                    invalidate();
                }
            });
        }

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        /**
         *  第一阶段旋转动画，然后动画结束后转入第二阶段 mStepTwoAnim 代码在 mStepTwoAnim 里
         */
        if (mIsCleanRunning) {
            // 打转圈圈
            canvas.drawCircle(mWidth/2 - mRadius,mHeight/2,mRadius*0.1f,mRotateCirclePaint);
            // The dots sit one radius from the center at left, top, right and bottom, each 0.1
            // radius in size; the spin comes from the view transform, not from these coordinates.
            canvas.drawCircle(mWidth/2,mHeight/2 - mRadius,mRadius*0.1f,mRotateCirclePaint);
            canvas.drawCircle(mWidth/2 + mRadius,mHeight/2,mRadius*0.1f,mRotateCirclePaint);
            canvas.drawCircle(mWidth/2,mHeight/2 + mRadius,mRadius*0.1f,mRotateCirclePaint);

        } else if (mStepTwoAnim.isRunning()){

            // Paths are reset before new segments are added, otherwise each frame would append to
            // the last and getLength would keep growing; each path runs from one dot position
            // straight to the center.
            mLeftPath.reset();
            mTopPath.reset();
            mRightPath.reset();
            mBottomPath.reset();

            // 左
            mLeftPath.moveTo(mWidth/2,mHeight/2 - mRadius);
            mLeftPath.lineTo(mWidth/2,mHeight/2);
            // 上
            mTopPath.moveTo(mWidth/2 + mRadius,mHeight/2);
            mTopPath.lineTo(mWidth/2,mHeight/2);
            // 右
            mRightPath.moveTo(mWidth/2,mHeight/2 + mRadius);
            mRightPath.lineTo(mWidth/2,mHeight/2);
            // 下
            mBottomPath.moveTo(mWidth/2 - mRadius,mHeight/2);
            mBottomPath.lineTo(mWidth/2,mHeight/2);


            mLeftMeasure.setPath(mLeftPath,false);
            // Point at length times fraction: with radius 160 and fraction 0.5 it lies 80 px
            // along, halfway in; the tangent is not needed, so null is passed.
            mLeftMeasure.getPosTan(mLeftMeasure.getLength()*mStepTwoFraction,mLeftPos,null);
            mTopMeasure.setPath(mTopPath,false);
            mTopMeasure.getPosTan(mTopMeasure.getLength()*mStepTwoFraction,mTopPos,null);

            mRightMeasure.setPath(mRightPath,false);
            mRightMeasure.getPosTan(mRightMeasure.getLength()*(mStepTwoFraction),mRightPos,null);

            mBottomMeasure.setPath(mBottomPath,false);
            mBottomMeasure.getPosTan(mBottomMeasure.getLength()*mStepTwoFraction,mBottomPos,null);

            // 进度过 0.7 后画出中心圆
            mCenterCirclePaint.setAlpha((int)((1-0.25f*mStepTwoFraction)*255));
            // Alpha falls from 255 to 191 over the step; the center circle appears only past 0.7,
            // already 0.525 radius wide, and grows to 0.75 radius, the size step three starts
            // from.
            if (mStepTwoFraction >0.7f) {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius * mStepTwoFraction * 0.75f, mCenterCirclePaint);
            }

            // Dot radius is R*(0.9f+0.1)/2: 0.05 radius at the start, 0.275 at fraction 0.5 and
            // 0.5 at the end.
            canvas.drawCircle(mLeftPos[0],mLeftPos[1],(mRadius * (0.9f*mStepTwoFraction+0.1f))/2,mRotateCirclePaint);
            canvas.drawCircle(mTopPos[0],mTopPos[1],(mRadius * (0.9f*mStepTwoFraction+0.1f))/2,mRotateCirclePaint);
            canvas.drawCircle(mRightPos[0],mRightPos[1],(mRadius * (0.9f*mStepTwoFraction+0.1f))/2,mRotateCirclePaint);
            canvas.drawCircle(mBottomPos[0],mBottomPos[1],(mRadius * (0.9f*mStepTwoFraction+0.1f))/2,mRotateCirclePaint);

        } else {

            // Here each path starts at the center and runs out to a fixed end point at its own
            // distance.
            mLeftPath.reset();
            mTopPath.reset();
            mRightPath.reset();
            mBottomPath.reset();

            // 左
            mLeftPath.moveTo(mWidth/2,mHeight/2);
            mLeftPath.lineTo(mWidth/2 - mRadius,mHeight/2);
            // 上
            mTopPath.moveTo(mWidth/2,mHeight/2);
            mTopPath.lineTo(mWidth/2 + mRadius*0.7f,mHeight/2 - mRadius*0.1f);
            // 右
            mRightPath.moveTo(mWidth/2,mHeight/2);
            mRightPath.lineTo(mWidth/2 + mRadius,mHeight/2 + mRadius*0.75f);
            // 下
            mBottomPath.moveTo(mWidth/2,mHeight/2);
            mBottomPath.lineTo(mWidth/2 - mRadius*0.5f,mHeight/2 + mRadius);


            mLeftMeasure.setPath(mLeftPath,false);
            // Same position lookup as step two, driven by the step-three fraction.
            mLeftMeasure.getPosTan(mLeftMeasure.getLength()*mStepThreeFraction,mLeftPos,null);
            mTopMeasure.setPath(mTopPath,false);
            mTopMeasure.getPosTan(mTopMeasure.getLength()*mStepThreeFraction,mTopPos,null);

            mRightMeasure.setPath(mRightPath,false);
            mRightMeasure.getPosTan(mRightMeasure.getLength()*(mStepThreeFraction),mRightPos,null);

            mBottomMeasure.setPath(mBottomPath,false);
            mBottomMeasure.getPosTan(mBottomMeasure.getLength()*mStepThreeFraction,mBottomPos,null);

            // 四个小圆逐渐变淡
            mRotateCirclePaint.setAlpha((int)(Math.max(0.5f,1 - (mStepThreeFraction)) * 255));
            // Both alphas fall as 1 minus the fraction but stop at half, 127, from fraction 0.5
            // on.
            mRingPaint.setAlpha((int)(Math.max(0.5f,1 - mStepThreeFraction) *255));

            // 前半段中心圆收缩，后半段画出圆环和中心圆
            if (mStepThreeFraction < 0.5f) {
                // Before 0.5 the center shrinks from 0.75 to 0.5 radius; after it, a 0.6-radius
                // ring is drawn under a 0.5-radius center, so the sizes meet at the switch.
                canvas.drawCircle(mWidth / 2, mHeight / 2, (mRadius * (1.5f - mStepThreeFraction)) / 2, mCenterCirclePaint);
            } else {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius * 0.6f, mRingPaint);
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius * 0.5f, mCenterCirclePaint);
            }

            // 四个小圆沿直线向外散开
            canvas.drawCircle(mLeftPos[0],mLeftPos[1],(mRadius*0.15f),mRotateCirclePaint);
            // Each dot keeps its own fixed size while it travels.
            canvas.drawCircle(mTopPos[0],mTopPos[1],(mRadius*0.2f),mRotateCirclePaint);
            canvas.drawCircle(mRightPos[0],mRightPos[1],(mRadius*0.1f),mRotateCirclePaint);
            canvas.drawCircle(mBottomPos[0],mBottomPos[1],(mRadius*0.1f),mRotateCirclePaint);

            mTextPaint.setAlpha((int) (255*mStepThreeFraction));
            // Text size grows with the fraction: radius 160 at fraction 1 gives 1.5*160/7, about
            // 34.3 px, while alpha rises from 0 to 255.
            mTextPaint.setTextSize( 1.5f*mRadius*mStepThreeFraction/mText.length());
            // measured at this frame's size
            Rect bounds = new Rect();
            // Bounds are measured after the size is set, so the horizontal centering matches this
            // frame's text.
            mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
            // 画入字体
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // x centers the measured width; y shifts the baseline by half the font's full height
            // minus its descent, roughly centering the text vertically.
            canvas.drawText(mText, mWidth/2 - bounds.width()/2,
                    mHeight/2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top)/2,mTextPaint);

        }

    }

    /**
     * 对外暴露的执行
     */
    public void connect() {

        // The rotation is applied to this view, and its start callback sets the flag, starts the
        // color animator and notifies the listener.
        startAnimation(mStepOneAnim);

    }

    /**
     * 立即停止正在执行的动画
     */
    public void disConnect() {

        // end() jumps to the final value and fires onAnimationEnd, so ending step two runs its
        // listener, which starts step three, and ending step three reports onAllEnd.
        if (null != mStepTwoAnim && mStepTwoAnim.isRunning()) {
            mStepTwoAnim.end();
        }

        if (null != mStepThreeAnim && mStepThreeAnim.isRunning()) {
            mStepThreeAnim.end();
        }

        if (null != mColorAnim && mColorAnim.isRunning()) {
            // Once ended, the next onDraw rebuilds the color animator from the current start
            // color.
            mColorAnim.end();
        }

        if (mIsCleanRunning) {
            // Clearing fires the end listener, which would start step two; it goes first.
            mStepOneAnim.setAnimationListener(null);
            clearAnimation();
        }

    }

    /**
     * Takes effect on the next draw, when onDraw rebuilds the color animator from this color if
     * none is running.
     */
    public void setStartColor(int color) {
        mCleanStartColor = color;
        invalidate();
    }

}
