package com.project.higer.learndriveplatform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Score ring of the mock-exam summary: an arc filled to the score (0 to 100) over a track, with
 * the caption "得分", the score and "分" in the middle; the arc grows to the score when it is set.
 */
public class GradeProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The clamped target score; shown is the animated value that is drawn.
     */
    private int progress;
    private int shown;

    public GradeProgressView(Context context) {
        this(context, null);
    }

    public GradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(8 * d);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.GREEN);
        scorePaint.setTextSize(30 * d);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(14 * d);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setTextSize(12 * d);
        captionPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the score and lets the arc grow to it. */
    public void setProgressWidthAnimation(int progress) {
        // Clamped to 0 to 100, so 120 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // Every call grows from 0 again.
        ValueAnimator animator = ValueAnimator.ofInt(0, this.progress);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Colour of the score number. */
    public void setScoreColor(int color) {
        scorePaint.setColor(color);
        invalidate();
    }

    /** Colour of the unit "分". */
    public void setUnitColor(int color) {
        unitPaint.setColor(color);
        invalidate();
    }

    /** Colour of the caption "得分". */
    public void setCaptionColor(int color) {
        captionPaint.setColor(color);
        invalidate();
    }

    /** Colour of the ring's track (the view itself stays transparent). */
    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by a whole stroke width, so the stroke, centred on the oval, stays inside the
        // square. For example, a 200×160 view at density 2 has stroke 16 and the oval 36..164 by
        // 16..144.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at twelve o'clock and runs clockwise, so 75 is 270 degrees.
        canvas.drawArc(oval, -90, 360f * shown / 100, false, progressPaint);
        // These are baselines: the score's sits at the centre, the caption one score size above
        // it, the unit 1.5 unit sizes below.
        canvas.drawText("得分", getWidth() / 2f, getHeight() / 2f - scorePaint.getTextSize(), captionPaint);
        canvas.drawText(String.valueOf(shown), getWidth() / 2f, getHeight() / 2f, scorePaint);
        canvas.drawText("分", getWidth() / 2f, getHeight() / 2f + unitPaint.getTextSize() * 1.5f, unitPaint);
    }
}
