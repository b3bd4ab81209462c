/*
 * Wraps one Dialog built with the R.style.dialog theme behind chainable setters. Each setter
 * returns the same wrapper, so position, content, width, animation and cancel rules can be set in
 * one expression before setShow. The dialog's Window is fetched lazily and cached by the first
 * setter that needs it. A dismiss listener installed at construction forwards every dismissal to
 * whichever DismissLisenter is registered at that moment.
 */
package com.project.higer.learndriveplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.project.higer.learndriveplatform.R;

public class BuilderDialog {

    private Dialog dialog;
    private Window window;

    public interface DismissLisenter{
        void onDiaLogDismss();
    }

    private DismissLisenter selectSexDiaLogDismissLister;

    public BuilderDialog(Context context) {
        dialog = new Dialog(context,R.style.dialog);
        // The listener field is read when the dismissal happens, not here, so
        // setDiaLogDismissLister works whether it is called before or after showing.
        dialog.setOnDismissListener(dialogInterface -> {
            if(selectSexDiaLogDismissLister!=null){
                selectSexDiaLogDismissLister.onDiaLogDismss();
            }
        });
    }

    /**
     * 设置显示位置
     * @param gravity
     * @return
     */
    public BuilderDialog setGrvier(int gravity){
        // setGrvier, setFullScreen and setAniMo all share this lazy lookup, so whichever runs
        // first fills the cached window for the others.
        if(window==null){
            window = dialog.getWindow();
        }
        window.setGravity(gravity);
        return this;
    }

    /**
     * 设置布局
     * @param view
     * @return
     */
    public BuilderDialog setContentView(View view){
        dialog.setContentView(view);
        return this;
    }

    /**
     * 设置窗体宽为全屏
     */
    public BuilderDialog setFullScreen(){
        if(window==null){
            window = dialog.getWindow();
        }
        // Only the width changes; the height keeps whatever the theme and layout gave the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        return this;
    }

    /**
     * 显示
     */
    public BuilderDialog setShow(){
        dialog.show();
        return this;
    }

    /**
     * 是否显示 true: 显示 false:隐藏
     * @return
     */
    public  boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * 隐藏
     * @return
     */
    public BuilderDialog setDismiss(){
        // Dismissing only while showing makes repeated calls harmless, and the dismiss listener
        // fires only for an actual dismissal.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        return this;
    }

    /**
     * 设置切换弹框、隐藏框的动画效果
     * @param resId
     * @return
     */
    public BuilderDialog setAniMo(int resId){
        if(window==null){
            window = dialog.getWindow();
        }
        window.setWindowAnimations(resId);
        return this;
    }

    /**
     * 点击外部不让其消失
     * @return
     */
    public BuilderDialog setOutSideDismiss(){
        // setCancelable(false) blocks both outside touches and the back key; setCancelable(true)
        // below re-enables both.
        dialog.setCancelable(false);
        return this;
    }
    /**
     * Alias for setGrvier, so either name can be used in a chain.
     */
    public BuilderDialog setGravity(int gravity){
        return setGrvier(gravity);
    }

    public BuilderDialog setAnimations(int resId){
        return setAniMo(resId);
    }

    public BuilderDialog setCancelable(boolean cancelable){
        dialog.setCancelable(cancelable);
        return this;
    }

    //监听
    public void setDiaLogDismissLister(DismissLisenter lister){
        this.selectSexDiaLogDismissLister = lister;
    }

}
