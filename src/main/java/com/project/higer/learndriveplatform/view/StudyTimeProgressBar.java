/*
 * Draws a horizontal progress line with a wheel bitmap that rides its end, driven either at once
 * or by a linear ValueAnimator. The constructors decode the bitmaps and build two round-capped
 * stroke paints. onMeasure records the width that acts as the pixel scale. setCurrentProgress or
 * each animator frame turns a 0–100 percentage into the line's end x (currentProgress) and a
 * clamped bitmap offset (moveDis), then invalidates so onDraw repaints. The start, pause, resume
 * and stop methods do nothing until setProgressWithAnimation has created the animator.
 */
package com.project.higer.learndriveplatform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.project.higer.learndriveplatform.R;

import java.text.DecimalFormat;

public class StudyTimeProgressBar extends View {

    // 进度
    private float mProgress;
    // 控件宽度
    private int mWidth;
    private int mHeight;
    // 进度条宽度
    private int progressPaintWidth;
    // 进度条距离车轮图片的高度
    private int progressMarginTop;
    // 视图的初始高
    private int mViewHeight;

    private Bitmap carBitmap;//汽车轮胎
    private Bitmap bgBitmap;//进度背景图片
    private int carWidth;
    private int carHeight;
    // view移动距离
    private float moveDis;

    /**
     * Pixel x where the green line ends, equal to percent × mWidth / 100.
     */
    private float currentProgress;

    private Paint bgPaint;
    private Paint progressPaint;
    private ValueAnimator progressAnimator;
    /**
     * Each run always animates from 0 to mProgress over 20000 ms, so a lower target moves more
     * slowly.
     */
    private int duration = 20000;
    private int startDelay = 500;
    private ProgressListener progressListener;

    /**
     * init must run before initPaint because the paints read progressPaintWidth, which init sets.
     */
    public StudyTimeProgressBar(Context context) {
        super(context);
        init(context);
        initPaint(context);
    }

    /**
     * Loads bitmaps and paints, in the same way as the single-argument constructor.
     */
    public StudyTimeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化相关资源
        init(context);
        initPaint(context);
    }

    /**
     * The wrap_content height is the wheel height plus a 3dp gap plus the 1dp stroke.
     */
    private void init(Context context) {
        carBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.luntai);
        bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.progress_bg);
        progressPaintWidth = dp2px(1);
        progressMarginTop = dp2px(3);
        carHeight = carBitmap.getHeight();
        carWidth = carBitmap.getWidth();
        mViewHeight = carHeight + progressPaintWidth + progressMarginTop;
    }

    private void initPaint(Context context) {
        bgPaint = getPaint(progressPaintWidth, ContextCompat.getColor(context,R.color.bg_color), Paint.Style.STROKE);
        progressPaint = getPaint(progressPaintWidth, ContextCompat.getColor(context,R.color.green_1b), Paint.Style.STROKE);
    }

    /**
     * Round caps extend each drawn line by half the stroke width past both endpoints.
     */
    private Paint getPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = measureWidth(widthMode, width);
        mHeight = measureHeight(heightMode, height);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Only EXACTLY updates mWidth. For wrap_content or unspecified it keeps the previous value,
     * which is 0 before any exact pass, so the bar then has no width to scale progress against.
     */
    private int measureWidth(int widthMode, int width) {
        switch (widthMode) {
            case MeasureSpec.EXACTLY:// match_parent , accurate
                mWidth = width;
                break;
            case MeasureSpec.AT_MOST:// wrap_content
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return mWidth;
    }

    /**
     * Any mode other than EXACTLY falls back to mViewHeight, computed in init.
     */
    private int measureHeight(int heightMode, int height) {
        switch (heightMode) {
            case MeasureSpec.EXACTLY:// match_parent , accurate
                mHeight = height;
                break;
            case MeasureSpec.AT_MOST:// wrap_content
            case MeasureSpec.UNSPECIFIED:
            default:
                mHeight = mViewHeight;
                break;
        }
        return mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lines sit at y = carHeight + progressMarginTop, directly under the wheel, which is
        // drawn with its top at progressMarginTop.
        canvas.drawLine(getPaddingLeft(), carHeight + progressMarginTop,
                mWidth, carHeight + progressMarginTop, bgPaint);
        // The end x is measured from 0, while the start x is the left padding.
        canvas.drawLine(getPaddingLeft(), carHeight + progressMarginTop,
                currentProgress, carHeight + progressMarginTop, progressPaint);
        // 车轮画在进度最末端
        canvas.drawBitmap(carBitmap, moveDis, progressMarginTop, null);
    }

    /**
     * Builds a new animator from 0 to mProgress and starts it right away after a 500 ms delay.
     * Each frame reports the raw percentage to the listener before moving the wheel.
     */
    private void initAnimation() {
        progressAnimator = ValueAnimator.ofFloat(0, mProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setStartDelay(startDelay);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated value is a percentage, so 50 with mWidth 600 gives 300 px.
                currentProgress = value * mWidth / 100;
                if (null != progressListener) {
                    progressListener.currentProgressListener(value);
                }
                // Centres the wheel on the line end and pins it at both edges. With carWidth 60
                // and mWidth 600: at 20 px the offset is 0, at 300 px it is 270, and at 580 px
                // (past 540) it stays at 540.
                if (currentProgress >= carWidth / 2) {
                    if (currentProgress <= mWidth - carWidth) {
                        moveDis = currentProgress - carWidth / 2;
                    } else {
                        moveDis = mWidth - carWidth;
                    }
                } else {
                    moveDis = 0;
                }
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * Restarts from 0 every call. mWidth is read on each frame, so a layout that finishes during
     * the start delay is still picked up.
     */
    public StudyTimeProgressBar setProgressWithAnimation(float progress) {
        this.mProgress = (progress >= 100F) ? 100F : progress;
        initAnimation();
        return this;
    }

    public StudyTimeProgressBar setCurrentProgress(float progress) {
        this.mProgress = (progress >= 100F) ? 100F : progress;
        // Computed from the argument rather than mProgress, so 150 with width 600 gives 900, while
        // moveDis is still clamped to 540 for a 60 px wheel.
        currentProgress = mWidth * progress / 100;
        if (currentProgress >= carWidth / 2) {
            if (currentProgress <= mWidth - carWidth) {
                moveDis = currentProgress - carWidth / 2;
            } else {
                moveDis = mWidth - carWidth;
            }
        } else {
            moveDis = 0;
        }
        invalidate();// 刷新View
        return this;
    }

    /**
     * initAnimation already starts the animator, so this only replays it from 0 after it has
     * ended.
     */
    public void startProgressAnimation() {
        if (null != progressAnimator && !progressAnimator.isRunning()
                && !progressAnimator.isStarted()) {
            progressAnimator.start();
        }
    }

    public void pauseProgressAnimation() {
        if (null != progressAnimator) {
            progressAnimator.pause();
        }
    }

    public void resumeProgressAnimation() {
        if (null != progressAnimator) {
            progressAnimator.resume();
        }
    }

    /**
     * end() jumps to the final value, so the last update reports mProgress and the wheel snaps to
     * the target.
     */
    public void stopProgressAnimation() {
        if (null != progressAnimator) {
            progressAnimator.end();
        }
    }

    public StudyTimeProgressBar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public interface ProgressListener {
        void currentProgressListener(float percent);
    }

    /**
     * Truncates toward zero: 99.9 gives 99 and -1.5 gives -1.
     */
    public static int format2Int(double number) {
        return (int) number;
    }

    // 保留两位小数
    public static String formatNumTwo(double number) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so 0.125 becomes
        // "0.12".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    // 没有小数点
    public static String formatNum(int number) {
        // Pattern "0" has no grouping, so 12345 stays "12345".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(number);
    }

    /**
     * The result is truncated: 3dp at density 2.625 is 7.875, which gives 7.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }
}
