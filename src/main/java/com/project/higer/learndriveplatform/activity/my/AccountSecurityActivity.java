/*
 * Password change form. onCreateView finds the three fields and sets the button to run updatePwd.
 * updatePwd validates the input, posts the old and new password through the inherited request map,
 * shows the server's message on success and closes the screen.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

/**
 * 账户安全（个人信息 → id_line_safe）：输入原密码修改登录密码（RESET_DEFAULT_PASSWORD）。
 */
public class AccountSecurityActivity extends BaseActivity {
    /**
     * Old password, new password and the repeat of the new password, in that order.
     */
    private EditText oldEt, newEt, againEt;

    @Override
    public int initContentView() {
        return R.layout.activity_account_security;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.account_security_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        oldEt = findViewById(R.id.old_pwd_et);
        newEt = findViewById(R.id.new_pwd_et);
        againEt = findViewById(R.id.again_pwd_et);
        findViewById(R.id.update_pwd_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePwd();
            }
        });
    }

    /**
     * The checks run in order and the first failure shows a toast and stops. All three inputs are
     * trimmed, so "   " counts as empty and "abc " matches "abc". A blank confirmation with a
     * non-empty new password gets the mismatch message.
     */
    private void updatePwd() {
        String oldPwd = oldEt.getText().toString().trim();
        String newPwd = newEt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastManager.showToastShort(context, "请输入原密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastManager.showToastShort(context, "请输入新密码");
        } else if (!newPwd.equals(againEt.getText().toString().trim())) {
            ToastManager.showToastShort(context, "两次输入的新密码不一致");
        } else {
            // The inherited map is cleared so that keys left from earlier requests are not sent
            // with this one.
            map.clear();
            map.put("oldPassword", oldPwd);
            map.put("newPassword", newPwd);
            HttpRequestHelper.postRequest(context, Constant.RESET_DEFAULT_PASSWORD, map, new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    // The screen closes only in onSuccess, so the form stays open with its input
                    // whenever the request does not succeed.
                    ToastManager.showToastShort(context, response.body().getMsg());
                    finish();
                }
            });
        }
    }
}
