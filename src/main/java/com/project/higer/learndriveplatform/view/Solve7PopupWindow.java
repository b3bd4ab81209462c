/*
 * A PopupWindow subclass whose constructors only forward to the framework, and whose drop-down
 * method on API 24 and above places the popup by absolute screen coordinates just below the anchor
 * instead of using the framework's drop-down placement.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(Context context) {
        super(context);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Solve7PopupWindow(View contentView) {
        super(contentView);
    }

    public Solve7PopupWindow() {
    }

    public Solve7PopupWindow(int width, int height) {
        super(width, height);
    }

    public Solve7PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }


    /**
     * On API 24 and above the popup's top is pinned at the anchor's screen top plus its height.
     * For example, an anchor at screen y 300 that is 120 tall gives pinHeight 420, and the popup
     * is shown at (0, 420). Below 24 the plain framework drop-down is used.
     */
    public void showAsDropDown(Context context, View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            int [] location = new int[2];
            anchor.getLocationOnScreen(location);
            int pinHeight = location[1] + anchor.getHeight();
            /**
             * 针对7.1 bug需要特殊处理  参看源码
             */

            if(Build.VERSION.SDK_INT == 25){
                int screenHeight = ScreenUtils.getScreenHeight(context);
                // Only on API 25 is the height set to the space left under the anchor. For
                // example, a reported screen height of 1920 minus 420 gives 1500. The height stays
                // set for later shows.
                setHeight(screenHeight - pinHeight );
            }
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, pinHeight);
        } else {
            showAsDropDown(anchor);
        }
    }
    /**
     * The context argument is not read here; the call only forwards with a vertical offset of 0.
     */
    public void showAsDropDown(Context context, View anchor, int xoff) {
        showAsDropDown(anchor, xoff, 0);
    }
}
