/*
 * Draws a circle with a border and two translucent wave shapes inside its lower half that move in
 * opposite directions. Colors come from styled attributes at construction. Every measure pass
 * reads the size and rebuilds the arc bounds, the paths, the wave level and the update Runnable.
 * onDraw paints the circles and the current paths, then posts that Runnable, which rebuilds both
 * paths for the next phase and invalidates, so drawing and updating alternate.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.project.higer.learndriveplatform.R;

/**
 * 圆形背景内两层反向波动的波浪动画.
 */
public class AccountCircleView extends View {

    private Paint leftPaint;
    private int leftColor;
    private int rightColor;
    private Paint strokePaint;
    private int strokeColor;

    private int bgColor;
    private Paint bgPaint;

    private Paint rightPaint;
    private Path leftPath;
    private Path rightPath;
    /**
     * Phase offset in pixels, advanced by 5 on each update and wrapped in run().
     */
    private int w;
    private int width;
    private int height;
    private NextAnim nextAnim;
    private RectF rectF;


    /**
     * Baseline y of both waves; each wave swings waveAmplitude on either side of it.
     */
    private int highLevel;

    public AccountCircleView(Context context) {
        this(context, null);
    }
    /**
     * 获得我自定义的样式属性
     */
    public AccountCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint(context, attrs);
    }

    public AccountCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {

        // Attributes are read by index from the AccountCircleView styleable, and each falls back
        // to its default when it is absent.
        TypedArray tArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AccountCircleView, 0, 0);
        // 颜色
        try {
            leftColor = tArray.getColor(1, 0xFF00FF00);
            rightColor = tArray.getColor(2, 0xFF00FF00);
            bgColor = tArray.getColor(0, 0xFFFFFF00);
            strokeColor = tArray.getColor(3, 0xFFFFFF00);
        } finally {
            tArray.recycle(); //对应于obtainStyledAttributes，回收TypeArry。避免不必要内存开销
        }
        // 设置画笔
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true); // 去锯齿
        leftPaint.setColor(leftColor);
        // setAlpha after setColor replaces the color's own alpha, so each wave fill is drawn at
        // 230 of 255 whatever alpha the attribute gave.
        leftPaint.setAlpha(230);
        // 设置画笔
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true); // 去锯齿
        rightPaint.setColor(rightColor);
        rightPaint.setAlpha(230);
        // 设置画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true); // 去锯齿
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(strokeColor);
        // 设置画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true); // 去锯齿
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

    }

    private void initView() {
        nextAnim = new NextAnim();
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // The wave arcs follow this oval with a 30-pixel inset on each side, the same inset the
        // background circle radius width/2-30 uses.
        rectF = new RectF(30, 30, width - 30, height - 30);

        leftPath = new Path();
        rightPath = new Path();

        waveAmplitude = 30;
        // Example: height 300 gives highLevel 180, so with amplitude 30 the wave lines move
        // between y 150 and 210, below the centre.
        highLevel = (int) (height * .5 + waveAmplitude);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initView();
    }


    private int waveAmplitude;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(width / 2, height / 2, width / 2 - 30, bgPaint);
        canvas.drawCircle(width / 2, height / 2, width / 2 - 10, strokePaint);
        canvas.drawPath(leftPath, leftPaint);
        canvas.drawPath(rightPath, rightPaint);
        // Each draw schedules the next path update, and run() calls invalidate(), so the wave
        // redraws about every 40 ms while the view is drawn. A pending update is replaced, so other
        // redraws start no second chain. Until the first run the paths are empty and only the two
        // circles appear.
        removeCallbacks(nextAnim);
        postDelayed(nextAnim, 40);
    }

    class NextAnim implements Runnable {

        @Override
        public void run() {
            leftPath.reset();
            rightPath.reset();
            // The arc runs from 17.5 to 162.5 degrees along the lower part of the oval and ends on
            // the left. The loop then carries the path across to the right, and close() joins it
            // back to the arc start, so each fill lies between the wave and the bottom edge.
            leftPath.addArc(rectF, 17.5f, 145f);
            rightPath.addArc(rectF, 17.5f, 145f);

            w += 5;
            // The cosine below repeats every 2*(width-30) in w+x, so wrapping w there keeps the
            // motion continuous. For width 300, w reaches 540 and resets to 0, and cos(540/270·π)
            // equals cos(0).
            if (w >= (width - 30) * 2) {
                w = 0;
            }
            for (int x = 30; x < width - 30; x++) {
                //y=h±A·cos((w+x)/(width-30)·π) ，这个公式里：A影响振幅，h影响y位置，w为随时间移动的相位；
                leftPath.lineTo(x, (float) (highLevel + waveAmplitude * Math.cos((float) (w + x) / (width - 30) * Math.PI)));
                // The sign is opposite to the left wave, so the two curves mirror each other
                // around highLevel and cross wherever the cosine is zero.
                rightPath.lineTo(x, (float) (highLevel - waveAmplitude * Math.cos((float) (w + x) / (width - 30) * Math.PI)));
            }

            leftPath.close();
            rightPath.close();

            // Triggers onDraw, which posts the next run and keeps the loop going.
            invalidate();
        }
    }


}
