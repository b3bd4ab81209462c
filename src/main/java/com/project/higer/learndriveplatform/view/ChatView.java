/*
 * Floating corner widget kept in its own window through the WindowManager: dragging moves it,
 * release snaps it to the nearer side, and a tap either expands it or reports which of two text
 * choices was picked. The constructor adds the window, then hide() removes it until show() adds it
 * again. In onTouch, a press cancels the collapse timer, a move drags past a threshold, and
 * release snaps via autoView(), which restarts timer(). Five seconds after each timer() call the
 * view collapses back to its narrow tab, picking the left or right background from wmParams.x.
 */
package com.project.higer.learndriveplatform.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.higer.learndriveplatform.R;

public class ChatView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Receives 1 for a tap on the first text and 2 for the second; when null, taps on the texts do
     * nothing.
     */
    public OnChoiceClick onChoiceClick;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;

    //是否滑动触发
    private boolean isScroll;
    // 小浮点的宽和高
    private int v_w, v_h;
    //是否移动状态
    boolean move_last = false;
    //是否子类是否滑动
    boolean childViewScroll = false;
    /**
     * Press position relative to the touched child, used as the origin for the drag threshold and
     * reset to 0 on release.
     */
    float childDx;
    float childDy;

    private int screenWidth;
    private int screenHeight;
    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    /**
     * Width in dp of the collapsed tab; the collapsed window width and the right-side x both
     * derive from it.
     */
    private int unopen_view_w = 53;
    //携带控件
    private LinearLayout idOpenLay,idSmallVideoBj;
    private TextView idImg1;
    private TextView idT1, idT2;
    private ImageView idOpenImg, idOpenImg2;

    private Handler timerHandler;
    private Runnable timeRunable;

    public ChatView(Activity context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_conner_dialog, this);
        idT1 = findViewById(R.id.take_video_tv);
        idT2 = findViewById(R.id.up_video_tv);
        idImg1 = findViewById(R.id.id_open);
        idSmallVideoBj=findViewById(R.id.id_small_video_bj);
        idOpenLay=findViewById(R.id.id_open_lay);
        idOpenImg=findViewById(R.id.id_open_img);
        idOpenImg2=findViewById(R.id.id_open_img2);

        idOpenLay.setOnTouchListener(this);
        idT1.setOnTouchListener(this);
        idT2.setOnTouchListener(this);

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Expanded size of 130 by 60 dp; these also scale the drag threshold in onTouch.
        v_w = dip2px(context,130);
        v_h = dip2px(context,60);

        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        wmParams = new WindowManager.LayoutParams();
        wmParams.type = 2;
        wmParams.format = 1;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        wmParams.width = v_w;
        wmParams.height = v_h;

        // Starts near the bottom right, with only the collapsed tab width left on screen and y 130
        // dp above the bottom.
        wmParams.y=screenHeight-dip2px(getContext(),130);
        wmParams.x=screenWidth - dip2px(getContext(),unopen_view_w);

        // 添加到窗口
        wm.addView(this, wmParams);
        // The view is added and removed at once, so it stays off screen until show().
        hide();
    }

    public void setText1(String string){
        idT1.setText(string);
    }

    public void setText2(String string){
        idT2.setText(string);
    }

    /**
     * Rounds to the nearest pixel, e.g. 53 dp at density 1.5 is 79.5, plus 0.5 gives 80.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The isShown() check keeps the same view from being added twice; each show also schedules a
     * collapse.
     */
    public void show(){
        if (isShown()) {
            return;
        }
        wm.addView(this, wmParams);
        setVisibility(View.VISIBLE);
        idSmallVideoBj.setVisibility(View.VISIBLE);
        timer();
    }

    public void hide(){
        setVisibility(View.GONE);
        idSmallVideoBj.setVisibility(View.GONE);
        // removeView throws when the view is already detached, so that exception is ignored.
        try {
            wm.removeView(this);
        }catch (Exception e){}

    }

    public void destory(){
        hide();
        try {
            wm.removeViewImmediate(this);
        }catch (Exception e){}
    }

    // 判断滑动到屏幕那边 ，并更新悬浮窗位置
    private void autoView() {
        // Compares the left edge on screen with where a centred view would start, e.g. screen 1080
        // px and view 260 px give 410: x 300 snaps left, x 500 snaps right.
        int vx[] = new int[2];
        this.getLocationOnScreen(vx);
        if (vx[0] < (screenWidth / 2 - (this.getWidth() / 2))) {
            updateViewPosition(LEFT);
            // Only while collapsed (choices hidden) is the background swapped to match the side.
            if(idT1.getVisibility()==GONE){
                idSmallVideoBj.setBackgroundResource(R.drawable.shape_small_video_close_l);
            }
        } else if (vx[0] >= (screenWidth / 2 - (this.getWidth() / 2))) {
            updateViewPosition(RIGHT);
            if(idT1.getVisibility()==GONE){
                idSmallVideoBj.setBackgroundResource(R.drawable.shape_small_video_close_r);
            }
        }
        timer();
    }

    /**
     * LEFT pins x to 0, RIGHT pins x so only the tab width stays on screen; each shows the arrow
     * image for that side.
     */
    private void updateViewPosition(int posistion) {
        switch (posistion) {
            case LEFT:
                wmParams.x = 0;
                idOpenImg2.setVisibility(VISIBLE);
                idOpenImg.setVisibility(GONE);
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case RIGHT:
                idOpenImg2.setVisibility(GONE);
                idOpenImg.setVisibility(VISIBLE);
                wmParams.x=screenWidth - dip2px(getContext(),unopen_view_w);
                break;
            case BUTTOM:
                wmParams.y = screenHeight - v_h;
                break;
        }
        wm.updateViewLayout(this, wmParams);
    }

    private void updateViewPosition() {
        // Follows the raw finger position, raised by a twenty-fifth of the screen height, e.g. 80
        // px on a 2000 px screen.
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY - screenHeight / 25);
        wm.updateViewLayout(this, wmParams);
    }

    private WindowManager.LayoutParams wmParams;
    private WindowManager wm;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       // Returning false lets touches reach the children, whose listener is this view.
       return false;
    }

    /**
     * 触摸事件实现
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Record which action arrived so the return value and tap handling can be decided after
        // the switch.
        boolean chuDown = false;
        boolean chuUp = false;
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("ChatView", "手指按下");
                // Stops a pending collapse while the finger is down; autoView restarts it on
                // release.
                closeTimer();
                move_last = false;

                childDx = event.getX();
                childDy = event.getY();
                chuDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, later moves follow the finger without rechecking the
                // threshold.
                if (childViewScroll) {
                    updateViewPosition();
                    move_last = true;
                    Log.e("ChatView", "手指滑动aa");
                } else if (Math.abs(childDx - event.getX()) > v_w / 9 || Math.abs(childDy - event.getY()) > v_h / 3) {
                    Log.e("ChatView", "手指滑动bb");
                    updateViewPosition();
                    move_last = true;
                    move_last = true;
                    childViewScroll = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("ChatView", "手指抬起");
                autoView();
                // Cleared before the checks below, so on release the tap branch runs unless
                // move_last recorded a drag.
                childViewScroll = false;
                childDy=0;
                childDx=0;
                chuUp = true;
                break;
        }
        if (chuDown) {
            return true;
        }
        if (childViewScroll) {
            return true;
        }

        if(chuUp){
            if(!move_last){
                // A tap on the collapsed tab widens the window to full size and shows both
                // choices.
                if(view==idOpenLay){
                    idOpenLay.setVisibility(GONE);
                    idT1.setVisibility(VISIBLE);
                    idT2.setVisibility(VISIBLE);
                    idSmallVideoBj.setBackgroundResource(R.drawable.shape_small_video);
                    wmParams.width=v_w;
                    wm.updateViewLayout(this,wmParams);
                }else if(view==idT1){
                   if(onChoiceClick!=null){
                       onChoiceClick.ItemClick(1);
                   }
                }else if(view==idT2){
                    if(onChoiceClick!=null){
                        onChoiceClick.ItemClick(2);
                    }
                }
            }
        }
        return true;
    }

    class OnClick implements OnClickListener{
        private int num;

        public OnClick(int num) {
            this.num = num;
        }

        @Override
        public void onClick(View view) {
            Toast.makeText(getContext(),""+num,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each call posts the Runnable again; each pending post runs after 5000 ms unless closeTimer
     * removes them first.
     */
    public void timer() {
        if (timeRunable == null) {
            timeRunable = new Runnable() {
                @Override
                public void run() {
                    // An x of 0 means snapped to the left edge; any other x gets the right-side
                    // background.
                    if(ChatView.this.wmParams.x==0){
                        idOpenLay.setVisibility(VISIBLE);
                        idT1.setVisibility(GONE);
                        idT2.setVisibility(GONE);
                        idSmallVideoBj.setBackgroundResource(R.drawable.shape_small_video_close_l);
                    }else{
                        idOpenLay.setVisibility(VISIBLE);
                        idT1.setVisibility(GONE);
                        idT2.setVisibility(GONE);
                        idSmallVideoBj.setBackgroundResource(R.drawable.shape_small_video_close_r);
                    }

                    // updateViewLayout throws when the view is not in the window, as after hide(),
                    // so the failure is ignored.
                    try{
                        wmParams.width=dip2px(getContext(),unopen_view_w);
                        wm.updateViewLayout(ChatView.this,wmParams);
                    }catch (Exception e){
                    }
                }
            };
        }
        if(timerHandler==null){
            // Handler() binds to the calling thread's looper, so timer() must run on a thread with
            // one, normally the main thread.
            timerHandler=new Handler();
        }
        timerHandler.postDelayed(timeRunable,5000);
    }

    private void closeTimer(){
        if(timerHandler!=null&&timeRunable!=null){
            timerHandler.removeCallbacks(timeRunable);
        }
    }



    public interface OnChoiceClick {
        void ItemClick(int Bean);
    }

    public void setOnChoiceClick(OnChoiceClick _onChoiceClick) {
        onChoiceClick = _onChoiceClick;
    }
}
