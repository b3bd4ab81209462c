// Plain stand-in for the yzq ZXing wrapper's camera scanner (no camera here): it returns the
// scanned text as the real one does, RESULT_OK with the "codedContent" extra. The text comes from
// the starting intent's "codedContent" extra (returned at once) or is typed into the field on
// screen and confirmed with the button; back cancels. The "text" extra is shown as the prompt.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(CODED_CONTENT);
        if (!TextUtils.isEmpty(given)) {
            finishWith(given);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView prompt = new TextView(this);
        String text = getIntent().getStringExtra("text");
        prompt.setText(TextUtils.isEmpty(text) ? "将二维码置入扫码框中" : text);
        root.addView(prompt);
        final EditText input = new EditText(this);
        input.setHint("二维码内容");
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (input.length() > 0) finishWith(input.getText().toString());
        });
        root.addView(ok);
        setContentView(root);
    }

    private void finishWith(String content) {
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
