/*
 * Shows a QR code for a mock exam and ends that exam on request. On creation it reads the account
 * and subject type from the launching Intent and asks the server for an exam id, which it stores
 * in examId and draws as a QR bitmap. The refresh button repeats that request and replaces both
 * the id and the image. The end button sends the stored examId back to the server and, on success,
 * opens the playback list for the same subject type.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.PlayBackListActivity;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.AccountInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;

public class MockExamDetailActivity extends BaseActivity {

    @BindView(R.id.mock_exam_detail_image)
    ImageView mock_exam_detail_image;

    /**
     * Read once in onCreateView, and every value in the QR request comes from it, so the Intent
     * must carry an "info" extra or getQrCode fails on its first use.
     */
    private AccountInfo info;
    private String subjectType;
    /**
     * Set only by a successful QR request and overwritten by each refresh; it is the value
     * submitted when the exam ends.
     */
    private String examId;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        info = (AccountInfo) getIntent().getSerializableExtra("info");
        subjectType = getIntent().getStringExtra("subjectType");
        // The first request runs only after info and subjectType are read, because the request
        // needs both.
        getQrCode();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.mock_exam_detail_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mock_exam_detail;
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    /**
     * Both buttons route here: the refresh button fetches a new exam id, and the end button
     * submits whichever id is current.
     */
    @OnClick({R.id.mock_exam_detail_flush, R.id.mock_exam_detail_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mock_exam_detail_flush:
                getQrCode();
                break;
            case R.id.mock_exam_detail_end:
                submitQrCode(examId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && data != null) {
            data.getExtras();
        }
    }

    /**
     * 获取考试二维码
     */
    private void getQrCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("accountId", info.getId());
        map.put("subjectType", subjectType);
        map.put("schoolId", info.getSchoolId());
        map.put("mockAreaId", info.getMockAreaId());
        map.put("vehicleTypeId", info.getMockCartypeId());
        HttpRequestHelper.getRequest(context, Constant.GET_QRCODE_DATA, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The exam id is kept for ending the exam and shown as the QR code the simulator scans.
                examId = response.body().getData();
                // The id is drawn as a 400 by 400 bitmap, so the image changes on every refresh.
                mock_exam_detail_image.setImageBitmap(CodeCreator.createQRCode(examId, 400, 400, null));
            }
        });
    }


    private void submitQrCode(String str) {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent under the single key "param"; if no QR request has succeeded yet, it is
        // still null.
        map.put("param", str);
        HttpRequestHelper.getRequest(context, Constant.SUBMIT_QRCODE_DATA, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastManager.showToastShort(context, "结束考试成功");
                // This activity is not finished, so backing out of the playback list returns here.
                Intent intent = new Intent(context, PlayBackListActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            }
        });
    }
}
