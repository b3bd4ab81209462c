/*
 * Keeps its own copy of the records and plots them on each draw from left to right as one path.
 * The path runs over a baseline and a 90% line, with raw scores above the points and exam times
 * under the axis.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of mock-exam scores: one point per record in the given order, the y axis from 0 to
 * 100 with the pass line at 90, each point labelled with its score and its exam time below.
 */
public class MyChart extends View {

    private final List<AllTrueChartInfo> datas = new ArrayList<>();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyChart(Context context) {
        this(context, null);
    }

    public MyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(d);
        linePaint.setColor(Color.rgb(0x1b, 0xb3, 0x6b));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * d);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDatas(List<AllTrueChartInfo> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        invalidate();
    }

    /**
     * Returns the live list; changing it does not redraw until something invalidates the view.
     */
    public List<AllTrueChartInfo> getDatas() {
        return datas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A margin of twice the text size on each side leaves room for the labels.
        float pad = textPaint.getTextSize() * 2;
        float left = pad, right = getWidth() - pad, top = pad, bottom = getHeight() - pad;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        // Height 300 and text size 10 give top 20, bottom 280 and a pass line at 280 - 260 × 0.9 =
        // 46.
        float pass = bottom - (bottom - top) * 0.9f;
        canvas.drawLine(left, pass, right, pass, axisPaint);
        if (datas.isEmpty()) return;
        // A single point has no spacing and goes to the centre, which also avoids dividing by
        // zero.
        float step = datas.size() > 1 ? (right - left) / (datas.size() - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < datas.size(); i++) {
            AllTrueChartInfo info = datas.get(i);
            float x = datas.size() > 1 ? left + step * i : (left + right) / 2;
            // The plotted height is clamped to 0 to 100, though the label shows the raw score; a
            // score of 45 gives y = 280 - 260 × 0.45 = 163.
            float y = bottom - (bottom - top) * Math.max(0, Math.min(100, info.getMockScore())) / 100f;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
            canvas.drawText(String.valueOf(info.getMockScore()), x, y - textPaint.getTextSize() / 2, textPaint);
            String time = info.getExamTime();
            if (time != null) canvas.drawText(time, x, bottom + textPaint.getTextSize() * 1.5f, textPaint);
        }
        // The line is stroked after the labels, so it is drawn over them where they cross.
        canvas.drawPath(path, linePaint);
    }
}
