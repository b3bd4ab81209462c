package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;

/**
 * A toast-like notice with an icon above the message; its owner closes it.
 */
public class ToastIconDialog extends Dialog {
    /**
     * The message goes into the layout's toast_icon_tv. Nothing here dismisses the dialog, so the
     * caller must.
     */
    public ToastIconDialog(Context context, String msg) {
        super(context, R.style.TDialog);
        setContentView(R.layout.dialog_toast_icon);
        ((TextView) findViewById(R.id.toast_icon_tv)).setText(msg);
    }
}
