/*
 * Builds the dialog from its layout once. Each show(msg, type) rewrites the message and the button
 * set, so one instance can be reused for either kind.
 */
package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;

/**
 * A message with one button (type 1: 知道了) or two (type 2: 取消 / 确定). OnClick gets 0 for
 * 取消 and 1 for the other button; either closes the dialog.
 */
public class NoticeDialog extends Dialog {
    private final TextView msgTv, cancelTv, sureTv;
    private final View lineV;
    private OnClick onClick;

    public interface OnClick {
        void click(int position);
    }

    public NoticeDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_notice);
        msgTv = findViewById(R.id.notice_msg_tv);
        cancelTv = findViewById(R.id.notice_cancel_tv);
        sureTv = findViewById(R.id.notice_sure_tv);
        lineV = findViewById(R.id.notice_line_v);
        cancelTv.setOnClickListener(v -> answer(0));
        sureTv.setOnClickListener(v -> answer(1));
    }

    /**
     * Closes first, and closes even when no listener is set.
     */
    private void answer(int position) {
        dismiss();
        if (onClick != null) onClick.click(position);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show(String msg, int type) {
        msgTv.setText(msg);
        // Any type but 2 gives the one-button form; the hidden 取消 then cannot send 0.
        boolean two = type == 2;
        cancelTv.setVisibility(two ? View.VISIBLE : View.GONE);
        lineV.setVisibility(two ? View.VISIBLE : View.GONE);
        // Reset on every call since a reused dialog may have shown the other type.
        sureTv.setText(two ? "确定" : "知道了");
        show();
    }
}
