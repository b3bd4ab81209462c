/*
 * Lists the student's exams for one subject and lets them apply for one. On each resume it sets
 * the title and subject label from the "subjectType" extra, then loads the exam list if user data
 * exists. The server's msg field decides whether the apply button is active. The button opens a
 * confirmation dialog built from dialog views held in BaseActivity, and the apply action posts the
 * application, then reuses that dialog to show success or failure. Pull-to-refresh, the adapter's
 * callBack and a confirmed success all reload through getDatas.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.SubjectExamAdapter;
import com.project.higer.learndriveplatform.bean.SubjectExamInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desc 科目考试
 */
public class SubjectExamActivity extends BaseActivity implements SubjectExamAdapter.RefreshCallBack,
        SwipeRefreshView.OnMyRefreshListener {

    @BindView(R.id.srv)
    SwipeRefreshView srv;
    @BindView(R.id.subject_exam_notDataBg)
    LinearLayout subject_exam_notDataBg;
    @BindView(R.id.subject_exam_notDataBg_iv)
    ImageView subject_exam_notDataBg_iv;
    @BindView(R.id.tips_iv)
    ImageView tips_iv;
    @BindView(R.id.subject_exam_lv)
    ListView subject_exam_lv;
    @BindView(R.id.subject_exam_submit_btn)
    Button subject_exam_submit_btn;


    private String subjectType;
    private ArrayList<SubjectExamInfo> examDatas;
    private UserInfo userData;

    @Override
    public int initContentView() {
        return R.layout.activity_subject_exam;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.subject_exam_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra("subjectType");
        // Pull and load-more gestures on srv now call onRefresh and onLoadMore below.
        srv.setOnMyRefreshListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before any request so the title and getSubjectType are set before the dialog text
        // uses them.
        getStudent();
        userData = getUserData();
        // Without user data the button is greyed and made unclickable, and no exam request is
        // sent.
        if (userData == null) {
            subject_exam_submit_btn.setClickable(false);
            subject_exam_submit_btn.setBackground(getResources().getDrawable(R.drawable.orange_radius_background_gray));
        } else {
            getDatas();
        }
    }

    /**
     * Chinese subject label shown only in the confirmation dialog. It stays null if subjectType is
     * not "1" to "4".
     */
    private String getSubjectType;//报考科目

    private void getStudent() {
        // Only "1" to "4" are recognised. Any other value leaves the title and getSubjectType
        // unchanged.
        switch (subjectType) {
            case "1":
                setTitle("科一考试");
                getSubjectType = "科目一";
                break;
            case "2":
                setTitle("科二考试");
                getSubjectType = "科目二";
                break;
            case "3":
                setTitle("科三考试");
                getSubjectType = "科目三";
                break;
            case "4":
                setTitle("科四考试");
                getSubjectType = "科目四";
                break;
        }
    }

    //获取数据
    private void getDatas() {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("subjectType", subjectType);

        HttpRequestHelper.getRequest(context, Constant.GET_EXAM_DATAS, mParams, new JsonCallback<BaseResponse<ArrayList<SubjectExamInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SubjectExamInfo>>> response) {
                // A msg of "1" shows and enables the apply button. Any other msg greys it and
                // makes it unclickable.
                if (response.body().getMsg().equals("1")) {
                    subject_exam_submit_btn.setVisibility(View.VISIBLE);
                    subject_exam_submit_btn.setBackground(getResources().getDrawable(R.drawable.orange_radius_background));
                    subject_exam_submit_btn.setClickable(true);
                } else {
                    subject_exam_submit_btn.setClickable(false);
                    subject_exam_submit_btn.setBackground(getResources().getDrawable(R.drawable.orange_radius_background_gray));
                }
                examDatas = response.body().getData();
                // A null or empty list shows the tips image, and no new list adapter is set.
                if (examDatas == null || examDatas.size() <= 0) {
                    tips_iv.setVisibility(View.VISIBLE);
                } else {
                    tips_iv.setVisibility(View.GONE);
                    SubjectExamAdapter adapter = new SubjectExamAdapter(context, examDatas, R.layout.adapter_subject_exam,SubjectExamActivity.this);
                    subject_exam_lv.setAdapter(adapter);

                }
                // Ends the pull-to-refresh indicator after a successful load. srv is checked
                // because bindings may already be cleared when the response arrives.
                if(srv != null){
                    srv.setRefreshing(false);
                }

            }
        });
    }

    @OnClick({R.id.subject_exam_submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_exam_submit_btn:
                // If any dialog view from BaseActivity is still null, sign() is called instead of
                // showing the confirmation.
                if (ll == null || ll_msg == null || signDialog == null
                        || signTv == null || trueBtn == null || falseBtn == null) {
                    sign();
                } else {
                    signTv();
                    // Both listeners are replaced on every tap, so each confirmation triggers
                    // exactly one applyForExam call.
                    falseBtn.setOnClickListener((vv) -> signDialog.setDismiss());
                    trueBtn.setOnClickListener((vv) -> {
                        applyForExam();
                        signDialog.setDismiss();
                    });
                }
                break;
        }
    }

    //报名考试接口
    private void applyForExam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", "" + subjectType);
        map.put("studentName", userData.getName());
        map.put("idcardNo", userData.getIdCardNo());
        map.put("phoneNo", userData.getPhoneNo());
        // Coach fields are sent only for subjects 2 and 3. Subjects 1 and 4 send no coachId or
        // coachName.
        if (Integer.parseInt(subjectType) == 2) {
            map.put("coachId", userData.getKm2CoachId());
            map.put("coachName", userData.getKm2CoachName());
        } else if (Integer.parseInt(subjectType) == 3) {
            map.put("coachId", userData.getKm3CoachId());
            map.put("coachName", userData.getKm3CoachName());
        }
        // The prior exam count is always sent as "0".
        map.put("beforeExamCount", "0");
        map.put("enrolDate", userData.getRegistrationTime());

        HttpRequestHelper.postRequest(context, Constant.ADD_EXAM_APPLY_FOR, map, new JsonCallback<BaseResponse<SubjectExamInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SubjectExamInfo>> response) {
                // The result dialog is shown only when all the views it touches exist; otherwise
                // success passes silently.
                if (ll != null && ll_msg != null && signDialog != null && only_sure_btn != null
                        && ll_two_btn != null && signTv != null) {
                    changeState(true);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SubjectExamInfo>> response) {
                super.onError(response);
                if (ll != null && ll_msg != null && signDialog != null && only_sure_btn != null
                        && ll_two_btn != null && signTv != null) {
                    changeState(false);
                }
            }
        });
    }

    //申请结果显示
    private void changeState(boolean isTrue) {
        // Switches the dialog to its single-button result layout in a 250 × 90 dp box.
        only_sure_btn.setVisibility(View.VISIBLE);
        ll_two_btn.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        ll_msg.setVisibility(View.GONE);
        ll.setLayoutParams(new LinearLayout.LayoutParams(Common.dip2px(context, 250), Common.dip2px(context, 90)));
        signDialog.setShow();
        signTv.setText(isTrue ? "申请成功" : "申请失败");
        // isTrue is captured by the listener, so only a success reloads the list when the dialog
        // is closed.
        only_sure_btn.setOnClickListener((v) -> {
            if(isTrue){
                getDatas();
            }
            signDialog.setDismiss();
        });

    }

    //申请考试
    private void signTv() {
        // Returns without showing anything when any detail view is null. The caller still sets the
        // button listeners afterwards.
        if (ll == null || ll_msg == null || nameTv == null || id_tv == null ||
                phone_tv == null || study_type_tv == null || study_tv == null) {
            return;
        }
        trueBtn.setText("申请");
        falseBtn.setText("取消");
        signTv.setGravity(Gravity.CENTER);
        // The box is 170 dp tall to fit the five applicant lines, with ll hidden and ll_msg shown
        // in its place.
        ll.setLayoutParams(new LinearLayout.LayoutParams(Common.dip2px(context, 250), Common.dip2px(context, 170)));
        signDialog.setShow();
        ll_two_btn.setVisibility(View.VISIBLE);
        only_sure_btn.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        ll_msg.setVisibility(View.VISIBLE);
        nameTv.setText("考生姓名：" + userData.getName());
        id_tv.setText("身份证号：" + userData.getIdCardNo());
        phone_tv.setText("手机号码：" + userData.getPhoneNo());
        study_tv.setText("报考车型：" + userData.getExamType());
        study_type_tv.setText("报考科目：" + getSubjectType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field reference is cleared here.
        if (signDialog != null) {
            signDialog = null;
        }
    }

    @Override
    public void callBack() {
        getDatas();
    }

    @Override
    public void onLoadMore() {
        if(srv != null){
            srv.setLoading(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the list; the spinner is stopped in getDatas' success callback.
        getDatas();
    }
}
