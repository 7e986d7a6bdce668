/*
 * Draws an animated cleanup indicator: four coloured half-discs at the centre, turned as one with
 * the whole view, while four bitmaps travel along curved paths from the view's corners into the
 * centre. initView reads the radius, colour and period from XML attributes and builds both
 * animators. startAnim starts a whole-view rotation and a 0-to-1 progress animator whose updates
 * store progress and invalidate. Each onDraw rebuilds the corner paths from the current size,
 * samples all four at that progress to place the bitmaps, and paints the half-discs over them.
 * stopAnim ends both animators together.
 */
package com.example.cleanup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.example.cleanup.R;

import java.util.ArrayList;
import java.util.List;

public class CoolerView extends View {
    // 圆心重绘的圆形画笔
    private Paint mCleanerPaint;
    // 圆心重绘的圆形半径
    private float mCleanerRadius;
    // 圆心重绘的圆形颜色
    private int mCleanerColor;

    // 四个角飞向圆心的 Bitmap 画笔
    private Paint mBitPaint;

    // 圆心四个半圆的外接矩形
    private RectF leftRect;
    private RectF topRect;
    private RectF rightRect;
    private RectF bottomRect;

    // 四个角的 位置坐标
    private float[] leftPos = new float[2];
    private float[] topPos = new float[2];
    private float[] rightPos = new float[2];
    private float[] bottomPos = new float[2];


    // 路径进度
    private float progress;

    // 圆心旋转一圈的时长，默认400毫秒
    private long mRotateDuration;

    // 四个角的Path
    private Path leftIn, topIn, rightIn, bottomIn;

    // 四个Path 的对应的PathMeasure
    private PathMeasure leftMeasure, topMeasure, rightMeasure, bottomMeasure;

    // 进度更新对对应的animator
    private ValueAnimator mPathProgressAnim;

    // 圆心重绘的动画
    private RotateAnimation mCleanAnim;
    // 动画运行状态
    private boolean mIsAnimRunning;


    //四个角的Bitmap 绘制的位置
    private Rect mLRect, mTRect, mRRect, mBRect;
    private Rect mLDstRect, mTDstRect, mRDstRect, mBDstRect;

    // 记录需要绘制的Drawable
    private List<BitmapDrawable> mDrawables = new ArrayList<>();

    public CoolerView(Context context) {
        this(context, null);
    }

    public CoolerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // density turns the 30 default into pixels: applyDimension with COMPLEX_UNIT_PX returns
        // its value unchanged, so the default radius is 30 × density, e.g. 60 px at density 2.0.
        final float density = getResources().getDisplayMetrics().density;
        mCleanerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCleanerPaint.setStyle(Paint.Style.FILL);

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

        // 使用的是 styleable 中的值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoolerView);
        // 圆心的 半径
        mCleanerRadius = array.getDimension(R.styleable.CoolerView_cooler_radius, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_PX, 30 * density, getResources().getDisplayMetrics()));
        // 圆心的 颜色
        mCleanerColor = array.getColor(R.styleable.CoolerView_cooler_color, Color.parseColor("#F8561B"));
        // 清理动画时长，默认400毫秒
        mRotateDuration = array.getInt(R.styleable.CoolerView_cooler_rotateDuration, 400);
        // Every attribute has already been copied into a field, so nothing reads the array after
        // it is recycled.
        array.recycle();

        // The colour is copied into the paint once, so the half-discs use the value read here.
        mCleanerPaint.setColor(mCleanerColor);

        // Paths and measures are created once and refilled in every onDraw, so drawing allocates
        // none of them.
        leftIn = new Path();
        topIn = new Path();
        rightIn = new Path();
        bottomIn = new Path();

        leftMeasure = new PathMeasure();
        topMeasure = new PathMeasure();
        rightMeasure = new PathMeasure();
        bottomMeasure = new PathMeasure();

        // 点旋转的动画
        mCleanAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 无限循环
        mCleanAnim.setRepeatCount(Animation.INFINITE);
        mCleanAnim.setInterpolator(new LinearInterpolator());
        // 重复模式
        mCleanAnim.setRepeatMode(Animation.RESTART);
        //这个方法设置了动画执行完后，停留在最后一帧，为false的时候执行完毕以后还原。
        mCleanAnim.setFillAfter(true);
        // The period is fixed at construction; mPathProgressAnim gets the same value below, so
        // getDuration reports the period of both.
        mCleanAnim.setDuration(mRotateDuration);
        mCleanAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // An Animation fires its start callback when the view draws its first animated
                // frame, so isAnimRunning can still be false right after startAnim returns.
                mIsAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 路径进度动画
        mPathProgressAnim = ValueAnimator.ofFloat(0, 1);
        // Each cycle restarts progress at 0 and lasts one rotation period, so one
        // corner-to-centre trip happens per turn.
        mPathProgressAnim.setRepeatCount(ValueAnimator.INFINITE);
        // With the default factor, AccelerateInterpolator maps elapsed fraction t to t², so
        // bitmaps leave the corners slowly and move fastest near the centre; at half the period
        // progress is 0.25.
        mPathProgressAnim.setInterpolator(new AccelerateInterpolator());
        mPathProgressAnim.setDuration(mRotateDuration);
        mPathProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This listener is the only writer of progress; invalidate schedules onDraw, which
                // reads it.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }


    /**
     * Only AT_MOST (wrap_content) sides get the preferred size 8 × radius + 60 px, e.g. 540 px
     * with a 60 px radius, and that size is not clamped to the spec's limit. When one side is
     * AT_MOST the other takes its spec size; when neither is, the sizes from super.onMeasure
     * stand.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) (mCleanerRadius * 8 + 60),
                    (int) (mCleanerRadius * 8 + 60));
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) (mCleanerRadius * 8 + 60),
                    MeasureSpec.getSize(heightMeasureSpec));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    (int) (mCleanerRadius * 8 + 60));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Each half-disc's bounding square has side 2r with one edge on a centre line, so its
        // circle is centred r away from the view centre; leftRect's circle is centred at (w/2 − r,
        // h/2). width / 2 is integer division, so odd sizes round down.
        leftRect = new RectF(
                (int) (width / 2 - mCleanerRadius * 2),
                (int) (height / 2 - mCleanerRadius),
                (int) (width / 2),
                (int) (height / 2 + mCleanerRadius));

        topRect = new RectF(
                (int) (width / 2 - mCleanerRadius),
                (int) (height / 2 - mCleanerRadius * 2),
                (int) (width / 2 + mCleanerRadius),
                (int) (height / 2));

        rightRect = new RectF(
                (int) (width / 2),
                (int) (height / 2 - mCleanerRadius),
                (int) (width / 2 + mCleanerRadius * 2),
                (int) (height / 2 + mCleanerRadius));

        bottomRect = new RectF(
                (int) (width / 2 - mCleanerRadius),
                (int) (height / 2),
                (int) (width / 2 + mCleanerRadius),
                (int) (height / 2 + mCleanerRadius * 2));


        // 设置每个角的轨迹，实际使用中可根据设计进行调整; each frame builds them anew
        leftIn.reset();
        topIn.reset();
        rightIn.reset();
        bottomIn.reset();
        // Start points are inset 30 px from the corners: leftIn top-left, topIn top-right, rightIn
        // bottom-right, bottomIn bottom-left.
        leftIn.moveTo(30, 30);
        topIn.moveTo(width - 30, 30);
        rightIn.moveTo(width - 30, height - 30);
        bottomIn.moveTo(30, height - 30);

        // Each quadratic ends at the view centre, with a control point offset by the radius from a
        // quarter point to bend the curve; for 540 × 540 and r = 60, leftIn's control point is
        // (135 + 60, 135 − 60) = (195, 75), width / 4 being integer division.
        leftIn.quadTo(
                width / 4 + mCleanerRadius,
                height / 4 - mCleanerRadius,
                (int) (width / 2),
                (int) (height / 2 ));
        topIn.quadTo(
                width * 0.75F + mCleanerRadius,
                height / 4 + mCleanerRadius,
                (int) (width / 2),
                (int) (height / 2 ));
        rightIn.quadTo(
                width * 0.75F - mCleanerRadius,
                height * 0.75F + mCleanerRadius,
                (int) (width / 2),
                (int) (height / 2));
        bottomIn.quadTo(
                width / 4 - mCleanerRadius,
                height * 0.75F - mCleanerRadius,
                (int) (width / 2),
                (int) (height / 2 ));

        // 四个角 关联到对应的 path
        leftMeasure.setPath(leftIn,false);
        // 动态获取 path位置， 根据progress，获取的位置是根据距离来的，progress为路径中的百分比，是二者乘积
        leftMeasure.getPosTan(leftMeasure.getLength() * progress, leftPos,null);

        // setPath must follow the rebuild, since a measure does not track later changes to its
        // path; with forceClosed false the length is that of the open curve, so progress 1 lands
        // exactly on the centre.
        topMeasure.setPath(topIn,false);
        // The distance is arc length, so equal steps of progress are equal distances along the
        // curve, not equal steps of the curve parameter.
        topMeasure.getPosTan(topMeasure.getLength() * progress, topPos,null);

        rightMeasure.setPath(rightIn,false);
        rightMeasure.getPosTan(rightMeasure.getLength() * progress, rightPos,null);

        bottomMeasure.setPath(bottomIn,false);
        bottomMeasure.getPosTan(bottomMeasure.getLength() * progress, bottomPos,null);

        // 不足四个时补充默认图片
        int nums = 4;
        // When fewer than four are present, four defaults are appended rather than only the
        // shortfall: two supplied drawables become six entries, with the supplied ones still at
        // indices 0 and 1. The appends go into the list given to setDrawables.
        if (mDrawables != null && mDrawables.size() < nums) {
            for (int i = 0; i < nums; i++) {
                mDrawables.add((BitmapDrawable) getResources()
                        .getDrawable(R.drawable.ic_launcher_round));
            }
        }
        // Only indices 0 to 3 are read, so entries past the fourth are ignored.
        Bitmap leftBitmap = mDrawables.get(0).getBitmap();
        Bitmap topBitmap = mDrawables.get(1).getBitmap();
        Bitmap rightBitmap = mDrawables.get(2).getBitmap();
        Bitmap bottomBitmap = mDrawables.get(3).getBitmap();


        // 计算Bitmap的大小，后续可根据实际进行处理
        mLRect = new Rect(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
        mTRect = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        mRRect = new Rect(0, 0, rightBitmap.getWidth(), rightBitmap.getHeight());
        mBRect = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        // Each destination rect is centred on the sampled point at the bitmap's own pixel size; a
        // 96 px wide bitmap at x = 200 spans 152 to 248.
        mLDstRect = new Rect(
                (int) (leftPos[0] - leftBitmap.getWidth() / 2),
                (int) (leftPos[1] - leftBitmap.getHeight() / 2),
                (int) (leftPos[0] + leftBitmap.getWidth() / 2),
                (int) (leftPos[1] + leftBitmap.getHeight() / 2)
        );
        mTDstRect = new Rect(
                (int) (topPos[0] - topBitmap.getWidth() / 2),
                (int) (topPos[1] - topBitmap.getHeight() / 2),
                (int) (topPos[0] + topBitmap.getWidth() / 2),
                (int) (topPos[1] + topBitmap.getHeight() / 2)
        );
        mRDstRect = new Rect(
                (int) (rightPos[0] - rightBitmap.getWidth() / 2),
                (int) (rightPos[1] - rightBitmap.getHeight() / 2),
                (int) (rightPos[0] + rightBitmap.getWidth() / 2),
                (int) (rightPos[1] + rightBitmap.getHeight() / 2)
        );
        mBDstRect = new Rect(
                (int) (bottomPos[0] - bottomBitmap.getWidth() / 2),
                (int) (bottomPos[1] - bottomBitmap.getHeight() / 2),
                (int) (bottomPos[0] + bottomBitmap.getWidth() / 2),
                (int) (bottomPos[1] + bottomBitmap.getHeight() / 2)
        );

        // Bitmaps stay hidden until progress reaches 0.1; with t² easing that happens at t = √0.1
        // ≈ 0.32, about 126 ms into a 400 ms cycle.
        if (progress >= 0.1F) {
            // 绘制的内容，目前绘制的是一个一样的Bitmap
            canvas.drawBitmap(leftBitmap, mLRect, mLDstRect, mBitPaint);
            canvas.drawBitmap(leftBitmap, mTRect, mTDstRect, mBitPaint);
            canvas.drawBitmap(leftBitmap, mRRect, mRDstRect, mBitPaint);
            canvas.drawBitmap(leftBitmap, mBRect, mBDstRect, mBitPaint);
        }

        // 绘制在中心的圆心
        canvas.drawArc(leftRect, 0, 180, true, mCleanerPaint);
        // Angles run clockwise from three o'clock, so the previous call fills leftRect's lower
        // half, this one topRect's left half, then rightRect's upper and bottomRect's right half.
        // Painted after the bitmaps, they cover any bitmap near the centre.
        canvas.drawArc(topRect, 90, 180, true, mCleanerPaint);
        canvas.drawArc(rightRect, 180, 180, true, mCleanerPaint);
        canvas.drawArc(bottomRect, -90, 180, true, mCleanerPaint);
    }

    /**
     *  设置需要绘制的图片 Drawables，需要四个，不满4个时会补充默认图片。
     * @param drawables 需要绘制的图片
     */
    public void setDrawables(List<BitmapDrawable> drawables) {
        // The list is stored as given and read on the next draw; this call does not invalidate.
        mDrawables = drawables;
    }

    public void startAnim() {
        // Clearing first restarts a rotation that is already running from angle 0. The path
        // animator moves the bitmaps in from the corners.
        clearAnimation();
        // startAnimation applies the rotation to the whole view about its centre, so bitmaps and
        // half-discs turn together; the rotation and the path animator have equal periods but run
        // independently.
        startAnimation(mCleanAnim);
        mPathProgressAnim.start();
    }

    public void stopAnim(){
        // clearAnimation removes the rotation, and cancel stops progress updates while leaving
        // progress at its last value, so a later redraw shows the bitmaps where they stopped.
        clearAnimation();
        mPathProgressAnim.cancel();
    }

    public boolean isAnimRunning(){
        // The flag follows only the rotation's listener callbacks, not the path animator.
        return mIsAnimRunning;
    }

    public long getDuration(){
        // The same value is the period of both the rotation and the path progress cycle.
        return mRotateDuration;
    }
}
