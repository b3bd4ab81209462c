package com.project.higer.learndriveplatform.view.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.project.higer.learndriveplatform.R;

/**
 * Two children: the main content, and a panel below it of which only the top
 * umanoPanelHeight shows while collapsed. Tapping the panel (where no child takes the tap) or
 * dragging it up expands it over the content; dragging it down collapses it. While expanded a
 * tap on the uncovered content goes to the fade listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private int panelHeight;
    private PanelState state = PanelState.COLLAPSED;
    private View.OnClickListener fadeOnClickListener;
    private final int touchSlop;
    private float downY;
    private boolean downOnFade;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight,
                (int) (68 * getResources().getDisplayMetrics().density));
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setOnClickListener(v ->
                    setPanelState(state == PanelState.COLLAPSED ? PanelState.EXPANDED : PanelState.COLLAPSED));
        }
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) return;
        this.state = state;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int mode = panel.getLayoutParams().height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            panel.measure(childWidth, MeasureSpec.makeMeasureSpec(height, mode));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top;
            switch (state) {
                case EXPANDED:
                case ANCHORED:
                    top = height - panel.getMeasuredHeight();
                    break;
                case HIDDEN:
                    top = height;
                    break;
                default:
                    top = height - panelHeight;
                    break;
            }
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        View panel = getChildAt(1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOnFade = state == PanelState.EXPANDED && downY < panel.getTop();
                return downOnFade;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (downY >= panel.getTop() && downY < panel.getTop() + panelHeight && Math.abs(dy) > touchSlop) {
                    setPanelState(dy < 0 ? PanelState.EXPANDED : PanelState.COLLAPSED);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && downOnFade) {
            downOnFade = false;
            if (fadeOnClickListener != null) fadeOnClickListener.onClick(this);
        }
        return true;
    }
}
