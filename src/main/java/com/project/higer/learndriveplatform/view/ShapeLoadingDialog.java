/*
 * Wraps a Dialog that shows an inflated loading layout with a title, a message and a
 * frame-animated image. The constructor inflates the layout and builds the dialog at once. show
 * starts the animation before showing, and dismiss stops it before closing, so callers only need
 * show, dismiss and the setters.
 */
package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;

public class ShapeLoadingDialog {
    private TextView loadingText;
    private ImageView loadingImage;
    private TextView loadingTvTitle;
    private AnimationDrawable animationDrawable;
    private Dialog mDialog;
    private View mDialogContentView;

    public ShapeLoadingDialog(Context context) {
        init(context);
    }

    private void init(Context context) {
        // Inflated with the application context and no parent; the view is then given to the
        // Dialog built with the caller's context.
        mDialogContentView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.loading_dialog_gif_layout, null);
        loadingTvTitle = (TextView) mDialogContentView.findViewById(R.id.loadingTvTitle);
        loadingText = (TextView) mDialogContentView.findViewById(R.id.loadingTv);
        loadingImage = (ImageView) mDialogContentView.findViewById(R.id.loadingIv);
        // The image's background in the layout must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        createDialog(context);
    }

    /**
     * 创建dialog
     */
    public Dialog createDialog(Context mContext) {

        // Each call makes a new Dialog and replaces mDialog; the constructor already calls it
        // once.
        mDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog

        mDialog.setCancelable(true);// 可以用“返回键”取消
        mDialog.setContentView(mDialogContentView);// 绑定自定义布局
        return mDialog;
    }
    /**
     * 自定义loading动画背景颜色
     */
    public void setBackground(int color) {
        // Requires the layout root's background to be a GradientDrawable, or the cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) mDialogContentView.getBackground();
        gradientDrawable.setColor(color);
    }
    /**
     * 设置文字
     *
     * @param initMsg     String对象 （提示信息文字）
     * @param title String对象 （标题文字）
     */
    public void setLoadingText(CharSequence initMsg,CharSequence title) {
        // Null or empty text leaves the text already in the layout in place.
        if (!TextUtils.isEmpty(initMsg)) {
            loadingText.setText(initMsg);
        }
        if(!TextUtils.isEmpty(title)){
            loadingTvTitle.setText(title);
        }
    }

    /**
     * 显示提示框
     */
    public void show() {
        if (mDialog == null) {
            return;
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        mDialog.show();
    }

    /**
     * 取消提示框
     */
    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        // Stopping the animation first keeps it from running on after the dialog is gone.
        tryRecycleAnimationDrawable(animationDrawable);
        mDialog.dismiss();
        mDialog.cancel();
    }
    /**
     * 释放帧动画资源
     */
    private void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
