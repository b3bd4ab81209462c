package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;

/**
 * A message shown at the top of the screen for a few seconds (pushed messages, coach answers).
 */
public class TopMessageDialog extends Dialog {
    private static final long SHOW_MS = 3000;
    private final TextView msgView;

    public TopMessageDialog(Context context, int theme) {
        super(context, theme);
        msgView = (TextView) View.inflate(context, R.layout.dialog_top_message, null);
        setContentView(msgView);
        // The window may be null. When it exists, it pins the dialog to the top at full width and
        // content height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        msgView.setOnClickListener(v -> dismiss());
    }

    /** status is the message's kind as the sender gives it; every kind shows the same way. */
    public void show(String msg, String status) {
        msgView.setText(msg);
        show();
        // Each call posts its own dismiss, SHOW_MS after that call. A tap on the message dismisses
        // sooner.
        msgView.postDelayed(this::dismiss, SHOW_MS);
    }
}
