/*
 * Draws a horizontal bar: a grey track over the whole view and a green fill whose width is the
 * stored progress as a percentage of that width. Setting the progress clamps it to 0..100, redraws
 * the bar and passes the clamped value to the listener if one is set.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.project.higer.learndriveplatform.R;

/**
 * 题库更新进度条：横向填充到 progress（0-100），每次变化告诉监听者当前进度。
 */
public class UpdateProgressBar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ProgressListener progressListener;

    public UpdateProgressBar(Context context) {
        this(context, null);
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.gray_d5));
        paint.setColor(ContextCompat.getColor(context, R.color.green_1b));
    }

    /** The callers step progress themselves (one step per message), so each step is drawn at once. */
    public void setProgressWithAnimation(float progress) {
        // The value is clamped before it is stored, so 120 becomes 100 and -5 becomes 0, and the
        // listener sees the clamped value rather than the argument.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (progressListener != null) {
            progressListener.currentProgressListener(this.progress);
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // The fill width is width * progress / 100, so a 300px bar at 40 fills 120px. The fill is
        // drawn after the track so that it covers it.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    public interface ProgressListener {
        void currentProgressListener(float progress);
    }
}
