/*
 * Lets a learner pick a coach, either by opening a coach list or by scanning the coach's QR code.
 * The subject type comes in with the launching intent and is passed on to both paths. Tapping scan
 * first asks for camera permission, then opens the scanner with request code 0. The scanned text
 * is sent as the coach id to a validation request. If the server confirms the coach, the coach
 * details screen opens and this screen closes; otherwise the server's message is shown.
 */
package com.project.higer.learndriveplatform.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：选择教练或扫码绑定教练
 */
public class ChoiceCoachActivity extends BaseActivity {

    private RelativeLayout idSelect, idScanErcode;
    /**
     * Read once in onCreateView and reused by getData for the validation request and the details
     * screen.
     */
    private String subjectType;

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Closes this screen after the base class has handled the title bar's left button.
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra("subjectType");
        idSelect = (RelativeLayout) findViewById(R.id.id_select);
        idScanErcode = (RelativeLayout) findViewById(R.id.id_scan_ercode);
        //选择教练
        idSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChoiceCoachActivity.this, CoachListActivity.class);
                // Takes the extra from the launching intent again, so the coach list gets the same
                // subject type that is stored in the field.
                intent.putExtra("subjectType", getIntent().getStringExtra("subjectType"));
                startActivity(intent);
            }
        });
        //扫码
        idScanErcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action type 1 means scanning a coach QR code, the only case hasPermission acts
                // on.
                requestCameraPermission(1);
            }
        });
    }

    /**
     * 请求拍照权限
     *
     * @param actionType 权限的使用场景 1，扫教练二维码
     */
    private void requestCameraPermission(final int actionType) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Any other action type is ignored even when the permission is granted.
                        if (actionType == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, CaptureActivity.class);
                            intent.putExtra("text", "请将教练二维码二维码置入扫码框中");
                            // Request code 0 is the value onActivityResult checks to recognise the
                            // scanner's reply.
                            startActivityForResult(intent, 0);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When never is true the user has blocked the permission for good, so a
                        // longer toast names the settings path and the settings page opens.
                        if (never) {
                            ToastManager.showToastShort(context, "由于驾培助手App无法获取拍照的权限，不能正常运行，请开启权限许可后再使用。\n设置路径： 系统设置 -- 应用管理 -- 驾培助手 -- 权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(context, true);
                        } else {
                            ToastManager.showToastShort(context, "由于驾培助手App无法获取拍照的权限，不能正常运行，请开启权限许可后再使用。");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan or any other request code skips the lookup, but the base class still
        // receives every result.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            if (data != null) {
                // The scanner returns its decoded text under "codedContent", and it is used
                // directly as the coach's user id.
                String scanResult = data.getStringExtra("codedContent");
                Log.e("二维码扫码返回", scanResult);
                getData(scanResult);              //以教练的用户id作为二维码的值
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void getData(final String coachId) {

        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("coachId", coachId);
        Log.e("参数", map.toString());
        HttpRequestHelper.getRequest(context, Constant.validationCoachId, map, true, new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                String msg = response.body().getMsg();
                // Only a data value of 1 counts as a known coach. Any other value shows the
                // server's message and leaves the user here to try again.
                if (response.body().getData() == 1) {  //有该教练

                    Intent intent = new Intent(ChoiceCoachActivity.this, CoachDetailsActivity.class);
                    intent.putExtra("id", coachId);     //教练用户id
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                    // Finishing here means pressing back on the details screen skips this
                    // selection screen.
                    finish();

                } else {  //不存在
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activitty_choice_bind_coach;
    }
}
