/*
 * Shows a consent dialog whose message contains two tappable agreement titles, plus buttons to
 * agree or decline. onCreate inflates the layout and wires the views. Each tappable title opens
 * UserProtocolActivity with a title and page address as extras. Each button reports the choice to
 * the OnClick listener, then dismisses. The listener is read at click time, so setOnClick may be
 * called before or after show().
 */
package com.project.higer.learndriveplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.login.UserProtocolActivity;
import com.project.higer.learndriveplatform.utils.OnClickUtils;

public class OpenAgreeDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to build the Intent and to start the activity; no new-task flag is added, so this needs
     * to be an Activity context.
     */
    private Context context;
    private TextView agreeTv;
    private Button agreeBtn;
    private Button noAgreeBtn;
    private OnClick onClick;

    public OpenAgreeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OpenAgreeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so the back key cannot close the dialog and only the two
        // buttons dismiss it.
        setCancelable(false);
    }

    private void initView() {
        agreeTv = findViewById(R.id.agree_tv);
        agreeBtn = findViewById(R.id.agree_btn);
        noAgreeBtn = findViewById(R.id.no_agree_btn);
        initTextStyle();
        agreeBtn.setOnClickListener(this);
        noAgreeBtn.setOnClickListener(this);
    }

    private void initTextStyle() {
        // One Intent is shared by both spans; putExtra with the same keys replaces the old values,
        // so each tap sends only the title and address of the link tapped.
        Intent intent =new Intent(context, UserProtocolActivity.class);
        SpannableString spannableString = new SpannableString("我们依据最新的监管要求更新了1+1学车《隐\n私保护协议》和《用户使用协议》，特向您说\n明如下：");
        // Offsets are char indexes into the literal, end exclusive: 19 is the opening bracket and
        // 28 the character after the closing bracket, so the range includes the embedded \n.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the underline ClickableSpan draws by default; the link color comes from
                // the ForegroundColorSpan calls below.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // The launch is skipped whenever OnClickUtils.isOnDoubleClick() returns true, so
                // rapid repeated taps start the page only once.
                if (!OnClickUtils.isOnDoubleClick()) {
                    //隐私保护协议
                    intent.putExtra("title", "隐私保护协议");
                    intent.putExtra("url", "http://protocol.example:30017/train/protocol/yinsi.html");
                    context.startActivity(intent);
                }
            }
        }, 19, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Range 29..38 covers the second bracketed title plus the comma after it, while its color
        // span below stops at 37.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                if (!OnClickUtils.isOnDoubleClick()) {
                    //用户协议
                    intent.putExtra("title", "用户使用协议");
                    intent.putExtra("url", "http://protocol.example:30017/train/protocol/user.html");
                    context.startActivity(intent);
                }
            }
        }, 29, 38, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 19, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2CB0F7")), 29, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpans.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTv.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss(); with no listener set, either button only closes the
        // dialog.
        switch (view.getId()) {
            case R.id.agree_btn:
                if (onClick != null) {
                    onClick.agree_ok();
                }
                dismiss();
                break;
            case R.id.no_agree_btn:
                if (onClick != null) {
                    onClick.agree_no();
                }
                dismiss();
                break;
        }

    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * agree_ok is called for agree_btn and agree_no for no_agree_btn, each once per tap.
     */
    public interface OnClick {
        void agree_ok();

        void agree_no();
    }
}
