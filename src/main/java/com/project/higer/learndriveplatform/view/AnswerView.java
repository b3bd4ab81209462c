/*
 * Draws a white ring with two translucent white wave fills inside its lower half that swing in
 * opposite directions. Each measure pass takes the view size and rebuilds the arc bounds, the
 * paths, the wave level and the update Runnable. onDraw paints the two paths and the ring, then
 * posts the Runnable, which recomputes both paths for the next phase and invalidates.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnswerView extends View {

    private Paint paint;
    private Paint paint2;
    private Path path;
    private int w;
    private int myWidth;
    private int myHeight;
    private NextAnim nextAnim;
    private RectF rectF;
    private int waveRange;

    private Paint paint3;
    private Path path1;
    private int highLevel;

    public AnswerView(Context context) {
        this(context, null);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private double startTime;

    private void initPaint() {
        paint = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();

        paint.setAntiAlias(true); // 去锯齿
        paint.setColor(Color.parseColor("#ffffff"));

        paint3.setAntiAlias(true);
        paint3.setColor(Color.parseColor("#ffffff"));

        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        // The ring is a 25-pixel stroke; its color is set in initView.
        paint2.setStrokeWidth(25);

        paint.setAlpha(230);
        paint3.setAlpha(230);
    }

    private void initView() {
        nextAnim = new NextAnim();
        myWidth = getMeasuredWidth();
        myHeight = getMeasuredHeight();

        int dp5 = 5;

        waveRange = myWidth;
        // A 5-pixel inset on each side bounds the arc that both wave paths start from.
        rectF = new RectF(dp5, dp5, myWidth - dp5, myHeight - dp5);
        paint2.setColor(Color.parseColor("#ffffff"));

        path = new Path();
        path1 = new Path();

        startTime = System.currentTimeMillis();
        waveAmplitude = dp5 * 5;
        // Example: height 200 gives 104 + 25 = 129, so the wave lines stay between y 104 and 154.
        highLevel =(int) (myHeight * .52 + waveAmplitude);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initView();
    }

    private int waveAmplitude;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        canvas.drawPath(path1, paint3);
        // The ring is drawn after the waves, so it covers their arc edges. Its stroke centre lies
        // 15 pixels inside the view edge and spans about 2.5 to 27.5 pixels inward.
        canvas.drawCircle(myWidth / 2, myHeight / 2, myWidth / 2 - 15, paint2);
        // A pending update is replaced, so redraws from elsewhere start no second chain.
        removeCallbacks(nextAnim);
        postDelayed(nextAnim, 40);
    }

    class NextAnim implements Runnable {

        @Override
        public void run() {
            path.reset();
            path1.reset();
            // The arc runs from 17.5 to 162.5 degrees along the lower oval. The loop extends it
            // with a wave line from left to right, and close() seals the shape.
            path.addArc(rectF, 17.5f, 145f);
            path1.addArc(rectF, 17.5f, 145f);

            w += 5;
            // w grows by 5 on each update and returns to 0 once it reaches twice the inset width.
            // Example: at width 200 it resets on reaching 390.
            if (w >= (myWidth - 5) * 2) {
                w = 0;
            }
            for (int x = 5; x < myWidth - 5; x++) {
                //y=h±A·cos((w+x)/(myWidth-15)·π) ，这个公式里：A影响振幅，h影响y位置，w为随时间移动的相位；
                path.lineTo(x, (float) (highLevel + waveAmplitude * Math.cos((float) (w + x) / (myWidth - 15) * Math.PI)));
                // The sign is flipped from the first path, so the two waves mirror each other
                // around highLevel.
                path1.lineTo(x, (float) (highLevel - waveAmplitude * Math.cos((float) (w + x) / (myWidth - 15) * Math.PI)));
            }

            path.close();
            path1.close();


            invalidate();
        }
    }


}
