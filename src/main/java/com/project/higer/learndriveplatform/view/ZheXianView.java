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

    private Paint paintLine, paint1, paint2;
    private int oneHeight = 50;//每格高度
    private int oneW = 0;
    private int addX = 30;
    private int dataH = 1;
    private List<Round> roundList = new ArrayList<>();
    private Round clickRound = null;
    private List<Integer> datas1 = new ArrayList<>();
    private List<Integer> datas2 = new ArrayList<>();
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

        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(0xffff843d);
        paint1.setStrokeWidth(3f);
        paint1.setStyle(Paint.Style.STROKE);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(0xff3F90FE);
        paint2.setStrokeWidth(3f);
        paint2.setStyle(Paint.Style.STROKE);
    }

    public void setData(List<Integer> data1, List<Integer> data2, List<String> month) {
        datas1 = data1;
        datas2 = data2;
        months = month;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is recomputed on every draw: the height is split into 10 rows (the bottom row
        // holds the month labels) and the width into 12 columns, so a resize needs no extra
        // handling.
        oneHeight = getHeight() / 10;
        dataH = SystemUtils.dip2px(context, 1.8f);
        oneW = getWidth() / 12;

        recoveryStyle();
        drawXLine(canvas);
        // Tap targets are rebuilt from scratch on each draw, so the list always matches the
        // current data and size.
        roundList.clear();
        drawDatas1(canvas);
        drawDatas2(canvas);
        drawClickRound(canvas);
    }

    private void recoveryStyle() {
        // The grid lines leave paintLine light grey, so black is restored here before the axis and
        // labels are drawn again.
        paintLine.setColor(Color.BLACK);
        paint1.setStyle(Paint.Style.STROKE);
        paint2.setStyle(Paint.Style.STROKE);
    }

    //绘制X轴
    private void drawXLine(Canvas canvas) {

        // Axis line sits one row above the bottom edge; data values are measured up from it.
        canvas.drawLine(0, getHeight() - oneHeight, getWidth(), getHeight() - oneHeight, paintLine);

        //日期
        for (int i = 1; i <= 12; i++) {
            // Reads exactly twelve labels, so months must hold at least 12 entries or get(i - 1)
            // throws; label i sits in column i - 1, offset by addX like the data points.
            canvas.drawText(months.get(i - 1), (i - 1) * oneW + addX, getHeight() - 4, paintLine);
        }

        //line
        paintLine.setColor(0xffeaeeea);
        for (int i = 2; i < 10; i++) {
            canvas.drawLine(0, getHeight() - oneHeight * i, getWidth(), getHeight() - oneHeight * i, paintLine);
        }
    }

    //绘制数据1
    private void drawDatas1(Canvas canvas) {
        Path path = new Path();
        // Points are filled with the same paint that then strokes the connecting path, so the
        // style is switched back before drawPath.
        paint1.setStyle(Paint.Style.FILL);
        for (int i = 0; i < datas1.size(); i++) {
            // A value v is drawn v * dataH px above the axis; e.g. with dataH = 4 px and height
            // 500, v = 20 gives y = 500 - 80 - 50 = 370. Values beyond about 8 rows' worth rise
            // past the top grid line.
            int y = getHeight() - datas1.get(i) * dataH - oneHeight;
            canvas.drawCircle(i * oneW + addX, y, 10, paint1);
            // Only series 1 registers tap targets, so the tap-to-select behaviour relies on datas1
            // having one point per column.
            roundList.add(new Round(i * oneW + addX, y, false, i, 1));
            if (i == 0) {
                path.moveTo(i * oneW + addX, y);
            } else {
                path.lineTo(i * oneW + addX, y);
            }
        }
        paint1.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint1);
    }

    //绘制数据2
    private void drawDatas2(Canvas canvas) {

        Path path = new Path();
        paint2.setStyle(Paint.Style.FILL);
        for (int i = 0; i < datas2.size(); i++) {
            int y = getHeight() - datas2.get(i) * dataH - oneHeight;
            canvas.drawCircle(i * oneW + addX, y, 10, paint2);
            if (i == 0) {
                path.moveTo(i * oneW + addX, y);
            } else {
                path.lineTo(i * oneW + addX, y);
            }
        }
        paint2.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint2);
    }

    //绘制点击的圆形
    private void drawClickRound(Canvas canvas) {
        if (clickRound == null) return;
        if (clickRound.isClick()) {
            Paint paint3 = new Paint();
            paint3.setColor(0xffd0d0d0);
            paint3.setAntiAlias(true);
            // The marker snaps to the higher of the two series at that column; datas2 must be at
            // least as long as datas1 or this get throws.
            if (datas1.get(clickRound.getNum()) > datas2.get(clickRound.getNum())) {
                clickRound.setY(getHeight() - datas1.get(clickRound.getNum()) * dataH - oneHeight);
            } else {
                clickRound.setY(getHeight() - datas2.get(clickRound.getNum()) * dataH - oneHeight);
            }
            // The listener fires on every redraw while a point is selected, not only once per tap.
            if (onClick != null) onClick.click(clickRound.getX(), clickRound.getY(), clickRound.getType(), clickRound.getNum());
            int mar = SystemUtils.dip2px(context, 35);
            canvas.drawLine(clickRound.getX(), clickRound.getY(), clickRound.getX(), clickRound.getY() - mar, paint3);
            paint3.setStyle(Paint.Style.FILL);
            Path path = new Path();
            path.moveTo(clickRound.getX() - SystemUtils.dip2px(context, 7), clickRound.getY() - mar);
            // The triangle is 14 dp wide and points down, its tip 13 dp below the top of the 35 dp
            // guide line.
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
            for (int i = 0; i < roundList.size(); i++) {
                if (clicked) {
                    roundList.get(i).setClick(false);
                } else {
                    // A tap selects the column whose centre lies within half a column width of x;
                    // only x is tested, so any height hits. Once a match is found, every later
                    // round is cleared.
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
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }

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

    public interface OnClick {
        void click(int x, int y, int type, int num);
    }
}
