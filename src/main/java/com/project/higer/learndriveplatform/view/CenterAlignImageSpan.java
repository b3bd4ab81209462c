/*
 * Draws its drawable so that the drawable's vertical middle sits on the middle of the surrounding
 * text rather than on the baseline.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon in a line of text, centred on the text's height (question-type marks before a question).
 */
public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (ascent + descent) / 2 is the text's middle
        // relative to it: ascent -30, descent 8 and a 20px icon give transY = y - 11 - 10 = y -
        // 21.
        int transY = y + (fm.ascent + fm.descent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
