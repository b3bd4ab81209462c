/*
 * Shows an AlertDialog for editing the base server address, prefilled with Constant.getBaseUrl().
 * Tapping one of three preset text views copies its text into the input field. The submit button
 * checks the entry, stores a passing one in ACacheHelper under "KEY_BASE_URL", and closes the
 * dialog whether or not the entry passed. The layout is inflated once in the constructor and
 * reused by every show, so earlier typing stays in the field between showings.
 */
package com.project.higer.learndriveplatform.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;

public class DevServerDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private LinearLayout layout;

    private TextInputLayout inputLayout;

    public DevServerDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        // Inflated with a null parent because it is attached to the dialog window later, in show.
        this.layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_base_server, null);
        this.inputLayout = (TextInputLayout) layout.findViewById(R.id.server_textInputLayout);
        inputLayout.getEditText().setText(Constant.getBaseUrl());

        Button server_submit = (Button) layout.findViewById(R.id.server_submit);
        server_submit.setOnClickListener(this);
        layout.findViewById(R.id.server_text1).setOnClickListener(this);
        layout.findViewById(R.id.server_text2).setOnClickListener(this);
        layout.findViewById(R.id.server_text3).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.server_submit:
                String url = inputLayout.getEditText().getText().toString().trim();
                if (!url.isEmpty() && (url.contains("http://") || url.contains("https://"))) {
                    ACacheHelper.getInstance().putString("KEY_BASE_URL", url);
                    Toast.makeText(context, "设置更换地址成功,请结束应用重新开启", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "请正确填写地址", Toast.LENGTH_SHORT).show();
                }
                // Dismisses on both outcomes; after a rejected address the field keeps its text
                // for the next show.
                dismiss();
                break;
            case R.id.server_text1:
            case R.id.server_text2:
            case R.id.server_text3:
                TextView tv = (TextView) view;
                inputLayout.getEditText().setText(tv.getText().toString());
                break;
        }
    }

    public void show() {
        if (dialog == null) {
            // Created once and reused, so later calls only show it again.
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();

        // The layout is set on the window after show, replacing what AlertDialog would install, so
        // the builder itself carries no view.
        dialog.getWindow().setContentView(layout);
        // Clearing these flags lets the edit field take focus and raise the soft keyboard, and
        // SOFT_INPUT_STATE_VISIBLE then asks for it to appear right away.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
