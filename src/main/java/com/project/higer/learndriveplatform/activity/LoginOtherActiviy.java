/*
 * Confirms binding a coach car described by a JSON extra. When the screen is built, the intent's
 * "data" string is parsed into a CoachCarErInfo. A tap on the login button posts that object's
 * cphm to the BIND_COACH_CAR endpoint. On a successful reply the server's message is toasted and
 * the screen closes. The cancel button and the title bar's left button only close the screen.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.CoachCarErInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class LoginOtherActiviy extends BaseActivity implements View.OnClickListener {

    private Button idLogin;
    private Button idCancel;
    /**
     * Raw JSON from the starting intent; coachCarErInfo is left null when this extra is absent.
     */
    private String erData;
    private CoachCarErInfo coachCarErInfo;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        erData = getIntent().getStringExtra("data");
        if (erData != null) {
            Gson gson = new Gson();
            coachCarErInfo = gson.fromJson(erData, CoachCarErInfo.class);
        }
        idLogin = findViewById(R.id.id_login);
        idCancel = findViewById(R.id.id_cancel);
        idLogin.setOnClickListener(this);
        idCancel.setOnClickListener(this);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.login_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login_othrt;
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in onCreateView route here; any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.id_cancel:
                finish();
                break;
            case R.id.id_login:
                loginJiqiren();
                break;
        }
    }

    private void loginJiqiren() {

        Map<String, String> param = new HashMap<>();
        // The only request parameter is cphm, read from the parsed intent data, so this depends on
        // onCreateView having received a "data" extra.
        param.put("cphm", coachCarErInfo.getCphm());

        HttpRequestHelper.postRequest(context, Constant.BIND_COACH_CAR, param, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // This callback overrides only onSuccess, so the screen closes only after a
                // successful reply and otherwise stays open.
                Toast.makeText(LoginOtherActiviy.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
