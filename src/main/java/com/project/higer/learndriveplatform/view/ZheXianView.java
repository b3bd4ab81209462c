/*
 * Draws a twelve-column line chart with two series of counts, month labels along the bottom axis
 * and a tap-selected marker. setData stores the three lists and requests a redraw. onDraw derives
 * the scale from the view size, then draws the axis and grid, the first series, the second series
 * and the marker, in that order. Drawing the first series rebuilds roundList, the tap targets that
 * onTouchEvent tests against. A tap stores the matching target in clickRound and redraws, and the
 * marker is then drawn at the higher of the two series and reported to the OnClick listener.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.higer.learndriveplatform.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class ZheXianView extends View {

    /**
     * paintLine draws the axis, labels and grid, and drawXLine turns it grey partway through, so
     * recoveryStyle resets it to black on each frame.
     */
    private Paint paintLine, passPaint, studentPaint;
    private int oneHeight = 50;//每格高度
    /**
     * Width of one column, set in onDraw as getWidth() / 12; for example, a 600 px view gives 50.
     */
    private int oneW = 0;
    /**
     * Pixel offset added to every point and label x, so column i sits at i * oneW + addX.
     */
    private int addX = 30;
    /**
     * Pixels per unit of count, recomputed in onDraw from 1.8 dp.
     */
    private int dataH = 1;
    /**
     * Tap targets rebuilt on each draw from passCounts only.
     */
    private List<Round> roundList = new ArrayList<>();
    /**
     * The current selection, kept across redraws and replaced only by a tap that lands inside a
     * column band.
     */
    private Round clickRound = null;
    private List<Integer> passCounts = new ArrayList<>();
    private List<Integer> studentCounts = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private OnClick onClick;
    private Context context;

    public ZheXianView(Context context) {
        super(context);
        init(context);
    }

    public ZheXianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZheXianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setAntiAlias(true);
        paintLine.setTextAlign(Paint.Align.CENTER);
        paintLine.setTextSize(SystemUtils.sp2px(context, 14));

        passPaint = new Paint();
        passPaint.setAntiAlias(true);
        passPaint.setColor(0xffff843d);
        passPaint.setStrokeWidth(3f);
        passPaint.setStyle(Paint.Style.STROKE);

        studentPaint = new Paint();
        studentPaint.setAntiAlias(true);
        studentPaint.setColor(0xff3F90FE);
        studentPaint.setStrokeWidth(3f);
        studentPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Stores the given list references as they are; months needs at least 12 entries, because
     * drawXLine reads indexes 0 to 11.
     */
    public void setData(List<Integer> passCounts, List<Integer> studentCounts, List<String> month) {
        this.passCounts = passCounts;
        this.studentCounts = studentCounts;
        months = month;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scale example: with a 500 px height, oneHeight is 50, and a count of 20 with a dataH of
        // 3 plots at y = 500 - 60 - 50 = 390.
        oneHeight = getHeight() / 10;
        dataH = SystemUtils.dip2px(context, 1.8f);
        oneW = getWidth() / 12;

        // The steps must run in this order, because roundList must be refilled by drawPassLine
        // before the marker and the touch handler use it, and the marker must be painted last so
        // it sits on top.
        recoveryStyle();
        drawXLine(canvas);
        roundList.clear();
        drawPassLine(canvas);
        drawStudentLine(canvas);
        drawClickRound(canvas);
    }

    private void recoveryStyle() {
        paintLine.setColor(Color.BLACK);
        passPaint.setStyle(Paint.Style.STROKE);
        studentPaint.setStyle(Paint.Style.STROKE);
    }

    //绘制X轴
    private void drawXLine(Canvas canvas) {

        // The axis lies one row above the bottom edge, and the month labels sit in that bottom row
        // at getHeight() - 4.
        canvas.drawLine(0, getHeight() - oneHeight, getWidth(), getHeight() - oneHeight, paintLine);

        //日期
        for (int i = 1; i <= 12; i++) {
            canvas.drawText(months.get(i - 1), (i - 1) * oneW + addX, getHeight() - 4, paintLine);
        }

        //line
        paintLine.setColor(0xffeaeeea);
        // Draws eight light grid lines at 2 to 9 row heights above the bottom, above the axis.
        for (int i = 2; i < 10; i++) {
            canvas.drawLine(0, getHeight() - oneHeight * i, getWidth(), getHeight() - oneHeight * i, paintLine);
        }
    }

    //绘制数据1
    private void drawPassLine(Canvas canvas) {
        Path path = new Path();
        // FILL is used for the dots and STROKE for the connecting path, and the style is set back
        // to STROKE before the path is drawn.
        passPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < passCounts.size(); i++) {
            int y = getHeight() - passCounts.get(i) * dataH - oneHeight;
            canvas.drawCircle(i * oneW + addX, y, 10, passPaint);
            // Only series 1 registers tap targets, so the tap-to-select behaviour relies on
            // passCounts having one point per column.
            roundList.add(new Round(i * oneW + addX, y, false, i, 1));
            if (i == 0) {
                // The first point starts the path and each later point extends it, so the line
                // runs left to right by index.
                path.moveTo(i * oneW + addX, y);
            } else {
                path.lineTo(i * oneW + addX, y);
            }
        }
        passPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, passPaint);
    }

    //绘制数据2
    private void drawStudentLine(Canvas canvas) {

        Path path = new Path();
        studentPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < studentCounts.size(); i++) {
            int y = getHeight() - studentCounts.get(i) * dataH - oneHeight;
            canvas.drawCircle(i * oneW + addX, y, 10, studentPaint);
            if (i == 0) {
                path.moveTo(i * oneW + addX, y);
            } else {
                path.lineTo(i * oneW + addX, y);
            }
        }
        studentPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, studentPaint);
    }

    //绘制点击的圆形
    private void drawClickRound(Canvas canvas) {
        // Nothing is drawn until the first tap has selected a column.
        if (clickRound == null) return;
        if (clickRound.isClick()) {
            Paint paint3 = new Paint();
            paint3.setColor(0xffd0d0d0);
            paint3.setAntiAlias(true);
            // The marker snaps to the higher of the two series at that column; studentCounts must be
            // at least as long as passCounts or this get throws.
            if (passCounts.get(clickRound.getNum()) > studentCounts.get(clickRound.getNum())) {
                clickRound.setY(getHeight() - passCounts.get(clickRound.getNum()) * dataH - oneHeight);
            } else {
                clickRound.setY(getHeight() - studentCounts.get(clickRound.getNum()) * dataH - oneHeight);
            }
            // The listener runs on every draw while a selection exists, with type 1 and num as the
            // column index.
            if (onClick != null) onClick.click(clickRound.getX(), clickRound.getY(), clickRound.getType(), clickRound.getNum());
            // The marker is a grey stem 35 dp tall, rising from the point, capped by a downward
            // triangle.
            int mar = SystemUtils.dip2px(context, 35);
            canvas.drawLine(clickRound.getX(), clickRound.getY(), clickRound.getX(), clickRound.getY() - mar, paint3);
            paint3.setStyle(Paint.Style.FILL);
            Path path = new Path();
            // The triangle is 14 dp wide at the top of the stem, and its tip reaches 13 dp down
            // the stem.
            path.moveTo(clickRound.getX() - SystemUtils.dip2px(context, 7), clickRound.getY() - mar);
            path.lineTo(clickRound.getX(), clickRound.getY() + SystemUtils.dip2px(context, 13) - mar);
            path.lineTo(clickRound.getX() + SystemUtils.dip2px(context, 7), clickRound.getY() - mar);
            canvas.drawPath(path, paint3);
        }
    }

    private void drawCard(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            event.getY();
            boolean clicked = false;
            // The first target whose column band holds the tap is selected, and every later target
            // is cleared.
            for (int i = 0; i < roundList.size(); i++) {
                if (clicked) {
                    roundList.get(i).setClick(false);
                } else {
                    // Each band spans half a column on each side of the point; with oneW 50, the
                    // point at x 180 catches taps from 155 up to 205.
                    if (x >= roundList.get(i).getX() - (oneW / 2) && x < roundList.get(i).getX() + (oneW / 2)) {
                        clicked = true;
                        roundList.get(i).setClick(true);
                        clickRound = roundList.get(i);
                        invalidate();
                    } else {
                        roundList.get(i).setClick(false);
                    }
                }
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * One tap target, holding its pixel position, its column index (num) and its series type.
     */
    class Round {
        int x;
        int y;
        boolean isClick = false;
        int type = 0, num;

        public Round() {
        }

        public Round(int x, int y, boolean isClick, int num, int type) {
            this.x = x;
            this.y = y;
            this.isClick = isClick;
            this.type = type;
            this.num = num;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Receives the marker position in pixels, the series type and the column index of the
     * selection.
     */
    public interface OnClick {
        void click(int x, int y, int type, int num);
    }
}
