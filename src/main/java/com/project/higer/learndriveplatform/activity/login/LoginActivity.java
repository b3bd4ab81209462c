/*
 * Signs a user in by phone and password, or registers a new phone in three steps: send the code,
 * check it, set a password. Both panels live in one layout; showRegister toggles which one is
 * visible and the title, and back returns from register to login before the screen is left. Every
 * request reuses the inherited map, cleared first. A successful login and a successful
 * registration both go through saveUser, which caches the user, keeps the phone for prefilling,
 * sets the push alias and closes according to flag.
 */
package com.project.higer.learndriveplatform.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

/**
 * 登录：手机号+密码登录，或用短信验证码注册新手机号。The returned user (with its token) is cached
 * under KEY_USER and its id becomes the push alias. Extra "flag": 1 (also the default) = the caller
 * stays below, so this screen just closes; 0 = the caller closed itself, so the main screen opens.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_ll)
    LinearLayout login_ll;
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_pw_et)
    EditText login_pw_et;
    @BindView(R.id.register_ll)
    LinearLayout register_ll;
    @BindView(R.id.register_phone_et)
    EditText register_phone_et;
    @BindView(R.id.register_code_et)
    EditText register_code_et;
    @BindView(R.id.register_next_bt)
    Button register_next_bt;
    @BindView(R.id.register_pw_ll)
    LinearLayout register_pw_ll;
    @BindView(R.id.register_pw_et)
    EditText register_pw_et;

    /**
     * 0 opens the main screen on close; any other value only finishes.
     */
    private int flag;

    @Override
    protected int getTitleBarId() {
        return R.id.login_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        flag = getIntent().getIntExtra("flag", 1);
        // Prefills the phone that saveUser stored last, or an empty string on first use.
        login_phone_et.setText(ACacheHelper.getInstance().getString(Constant.PHONE_NUMBER, ""));
    }

    @OnClick({R.id.login_bt, R.id.login_register_tv, R.id.register_code_bt, R.id.register_next_bt, R.id.register_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                login();
                break;
            case R.id.login_register_tv:
                showRegister(true);
                break;
            case R.id.register_code_bt:
                sendVerifyCode();
                break;
            case R.id.register_next_bt:
                checkVerifyCode();
                break;
            case R.id.register_bt:
                register();
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Delegates so that the title bar button and the system back key behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the register panel; only from the login panel does it close the
        // screen.
        if (register_ll.getVisibility() == View.VISIBLE) {
            showRegister(false);
        } else {
            close();
        }
    }

    private void showRegister(boolean show) {
        register_ll.setVisibility(show ? View.VISIBLE : View.GONE);
        login_ll.setVisibility(show ? View.GONE : View.VISIBLE);
        setTitle(show ? "注册" : "登录");
    }

    /**
     * The phone typed in et, or null after a toast when it is empty or not 11 digits.
     */
    private String phoneOf(EditText et) {
        // Trimmed, and then only its length is checked, so any 11 characters pass, spaces around
        // them aside.
        String phone = et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return null;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void login() {
        String phone = phoneOf(login_phone_et);
        if (phone == null) return;
        // The password is not trimmed, so surrounding spaces are sent as typed.
        String password = login_pw_et.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // map is shared by all requests of this screen, so keys left by another step are removed
        // first.
        map.clear();
        map.put("phone", phone);
        map.put("password", password);
        HttpRequestHelper.postRequest(context, Constant.LOGIN_FOR_USER, map, new JsonCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                saveUser(response.body().getData());
            }
        });
    }

    private void sendVerifyCode() {
        String phone = phoneOf(register_phone_et);
        if (phone == null) return;
        map.clear();
        map.put("phone", phone);
        HttpRequestHelper.postRequest(context, Constant.SEND_VERIFY_CODE, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The response data is not read; only success matters here.
                showToast("验证码已发送");
            }
        });
    }

    /**
     * 下一步: the server checks the phone is new and the code is the one it sent; then the password
     * step shows.
     */
    private void checkVerifyCode() {
        String phone = phoneOf(register_phone_et);
        if (phone == null) return;
        String code = register_code_et.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        map.clear();
        map.put("phone", phone);
        map.put("code", code);
        HttpRequestHelper.postRequest(context, Constant.NEXT_REGISTER_CODE, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Locking the phone and code keeps them equal to the pair the server approved,
                // since register reads them again from these fields.
                register_phone_et.setEnabled(false);
                register_code_et.setEnabled(false);
                register_next_bt.setVisibility(View.GONE);
                register_pw_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    private void register() {
        String password = register_pw_et.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        map.clear();
        // Phone and code are read again from the locked fields without checking them again, and
        // sent with the password.
        map.put("phone", register_phone_et.getText().toString().trim());
        map.put("code", register_code_et.getText().toString().trim());
        map.put("password", password);
        HttpRequestHelper.postRequest(context, Constant.REGISTER_PHONE, map, new JsonCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                saveUser(response.body().getData());
            }
        });
    }

    private void saveUser(UserInfo userInfo) {
        // Cached before close, so the screen opened or resumed next can already read the user.
        ACacheHelper.getInstance().get().put(Constant.KEY_USER, userInfo);
        ACacheHelper.getInstance().putString(Constant.PHONE_NUMBER, userInfo.getPhoneNo());
        // The numeric id as a string becomes the push alias; 1 is the sequence number passed with
        // the call.
        JPushInterface.setAlias(this, 1, String.valueOf(userInfo.getId()));
        showToast("登录成功");
        close();
    }

    private void close() {
        // flag 0 means no caller screen is below, so the main screen starts before this one
        // finishes.
        if (flag == 0) {
            startActivity(new Intent(this, LearnCarMainActivity.class));
        }
        finish();
    }
}
