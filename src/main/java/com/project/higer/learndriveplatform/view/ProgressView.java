package com.project.higer.learndriveplatform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading line of the short-video player: while the video prepares, a line grows from the middle
 * to both edges and fades, over and over. It stops when the view is hidden.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Starts the loading sweep (again, if it was stopped). */
    public void startAnimation() {
        // Built once and reused.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Repeated calls leave a running sweep alone.
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hidden (INVISIBLE or GONE) stops it; startAnimation must be called again after showing.
        if (visibility != VISIBLE && animator != null) animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator once the view leaves the window.
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // fraction runs 0 to 1. At 0.5 a 400px-wide view draws 100..300 at alpha 127.
        float half = getWidth() * fraction / 2;
        paint.setAlpha((int) (255 * (1 - fraction)));
        // The stroke is as thick as the view.
        paint.setStrokeWidth(getHeight());
        canvas.drawLine(getWidth() / 2f - half, getHeight() / 2f, getWidth() / 2f + half, getHeight() / 2f, paint);
    }
}
