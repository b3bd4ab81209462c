/*
 * Shows an indeterminate ProgressBar as a dialog that touches outside it do not close.
 */
package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.application.BaseApplication;

/**
 * Loading spinner dialog. show() obeys BaseApplication.showLoading (screens clear it for quiet
 * reloads); mustShow() shows it regardless.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        this(context, R.style.TDialog);
    }

    public LoadingView(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // With the flag cleared, show does nothing and the dialog stays hidden.
        if (BaseApplication.showLoading) {
            super.show();
        }
    }

    public void mustShow() {
        // Skips the call when already showing; super.show bypasses the flag check in show.
        if (!isShowing()) {
            super.show();
        }
    }
}
