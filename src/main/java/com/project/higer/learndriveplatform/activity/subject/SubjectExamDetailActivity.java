/*
 * Shows the stages of a driving-test application as a list: the student, the coach, the driving
 * school and the exam. The list comes from an application passed in the intent, or, when none is
 * passed, from a blank template that lets the student submit one. onCreateView reads subjectType
 * and the cached user. Submitting through the adapter's callback runs applyForExam, and the
 * server's reply is drawn by initViewData. initViewData clears and rebuilds mDatas from the
 * application status and gives the adapter a null listener, so the apply action is wired only on
 * the template list. Subject types 2 and 3 get a coach row; other types skip it.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.SubjectExamDetailAdapter;
import com.project.higer.learndriveplatform.bean.SubjectExamInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectExamDetailActivity extends BaseActivity implements SubjectExamDetailAdapter.MyOnClickListener{
    @BindView(R.id.subject_exam_detail_lv)
    ListView subject_exam_detail_lv;

    private int subjectType;
    private ArrayList<SubjectExamInfo.Builder> mDatas = new ArrayList<SubjectExamInfo.Builder>();
    private UserInfo userInfo;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The type arrives as a string extra. parseInt throws NumberFormatException if it is
        // missing or not numeric, so callers must always put "subjectType" as digits.
        subjectType = Integer.parseInt(getIntent().getStringExtra("subjectType"));
        // userInfo feeds the template rows here and every request field in applyForExam, so it is
        // kept as a field.
        userInfo = getUserData();
        SubjectExamInfo subjectExamInfo = (SubjectExamInfo) getIntent().getSerializableExtra("info");
        if (subjectExamInfo != null){
            //加载信息
            initViewData(subjectExamInfo);
        } else {
            // For subjects 2 and 3 the template has four rows, and the coach name comes from the
            // matching subject's coach. Any other type falls to the three-row branch with no
            // coach.
            if (subjectType == 2 || subjectType ==3){
                // The student row carries 2 where the later rows carry -1. Once a server record
                // exists, initViewData uses 3 for this same row.
                mDatas.add(new SubjectExamInfo.Builder("我", userInfo.getName()+" 考试申请", null, 2, ""));
                if (subjectType == 2){
                    mDatas.add(new SubjectExamInfo.Builder("教练", userInfo.getKm2CoachName() , null, -1, null));
                } else {
                    mDatas.add(new SubjectExamInfo.Builder("教练", userInfo.getKm3CoachName() , null, -1, null));
                }
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", null, -1, null));
                // The exam row uses the seven-argument Builder. With nulls and -1s it matches the
                // placeholder exam row built for statuses 1 and 3.
                mDatas.add(new SubjectExamInfo.Builder("考试", null, null, null, null, -1, -1));

                // Passing this as the listener is what makes onApplyForClick reachable from the
                // template list.
                SubjectExamDetailAdapter adapter = new SubjectExamDetailAdapter(context, mDatas, R.layout.adapter_subject_exam_detail, this);
                subject_exam_detail_lv.setAdapter(adapter);
            } else {
                mDatas.add(new SubjectExamInfo.Builder("我", userInfo.getName()+" 考试申请", null, 2 , ""));
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", null, -1, null));
                mDatas.add(new SubjectExamInfo.Builder("考试", null, null, null, null, -1, -1));

                SubjectExamDetailAdapter adapter = new SubjectExamDetailAdapter(context, mDatas, R.layout.adapter_subject_exam_detail, this);
                subject_exam_detail_lv.setAdapter(adapter);
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_subject_exam_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.subject_exam_detail_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onApplyForClick() {
        //提交申请
        applyForExam();
    }

    /**
     *  提交申请
     */
    private void applyForExam(){
        // Every field is taken from the cached user. coachId and coachName are added only for
        // subjects 2 and 3, matching the rows shown in the template.
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectType", subjectType + "");
        params.put("studentName", userInfo.getName());
        params.put("idcardNo", userInfo.getIdCardNo());
        params.put("phoneNo", userInfo.getPhoneNo());
        if (subjectType == 2) {
            params.put("coachId", userInfo.getKm2CoachId());
            params.put("coachName", userInfo.getKm2CoachName());
        } else if (subjectType == 3) {
            params.put("coachId", userInfo.getKm3CoachId());
            params.put("coachName", userInfo.getKm3CoachName());
        }
        //默认传0
        params.put("beforeExamCount","0");
        params.put("enrolDate", userInfo.getRegistrationTime());
        // On success the server's application replaces the template through initViewData. Only
        // onSuccess is overridden, so nothing in this activity changes when the request fails.
        HttpRequestHelper.postRequest(context, Constant.ADD_EXAM_APPLY_FOR, params, new JsonCallback<BaseResponse<SubjectExamInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SubjectExamInfo>> response) {
                SubjectExamInfo info = response.body().getData();
                initViewData(info);
            }
        });
    }

    /**
     * 根据不同的申请状态加载不同的页面
     * */
    private void initViewData(SubjectExamInfo info){
        // Clearing first keeps rows from piling up if this runs more than once, for example after
        // submitting.
        mDatas.clear();
        // The status picks how far the list goes and each row's marker. Status 1 shows all four
        // rows with the coach marked 4, and status 2 stops at the coach marked 0. Status 3 marks
        // the school 4, and status 4 stops at the school marked 0. Statuses 5 and 6 fill the exam
        // row with real data. For example, status 4 on subject 1 yields two rows: the student and
        // the school.
        switch (info.getApplicationStatus()) {
            case 1:
                mDatas.add(new SubjectExamInfo.Builder("我", info.getStudentName()+" 考试申请", info.getApplicateDatetime(), 3, ""));
                mDatas.add(new SubjectExamInfo.Builder("教练", info.getCoachName(), info.getCoachCheckDatetime(), 4, info.getCoachUnpassReason()));
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", null, -1, null));
                mDatas.add(new SubjectExamInfo.Builder("考试", null, null, null, null, -1, -1));
                break;
            case 2:
                mDatas.add(new SubjectExamInfo.Builder("我", info.getStudentName()+" 考试申请", info.getApplicateDatetime(), 3, ""));
                mDatas.add(new SubjectExamInfo.Builder("教练", info.getCoachName(), info.getCoachCheckDatetime(), 0, info.getCoachUnpassReason()));
                break;
            case 3:
                mDatas.add(new SubjectExamInfo.Builder("我", info.getStudentName()+" 考试申请", info.getApplicateDatetime(), 3, ""));
                // Statuses 1 and 2 add the coach row without this check. From status 3 on, it is
                // added only for subjects 2 and 3.
                if (subjectType == 2 || subjectType ==3) {
                    mDatas.add(new SubjectExamInfo.Builder("教练", info.getCoachName(), info.getCoachCheckDatetime(), 1, info.getCoachUnpassReason()));
                }
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", info.getSchoolCheckDatetime(), 4, info.getSchoolUnpassReason()));
                mDatas.add(new SubjectExamInfo.Builder("考试", null, null, null, null, -1, -1));
                break;
            case 4:
                mDatas.add(new SubjectExamInfo.Builder("我", info.getStudentName()+" 考试申请", info.getApplicateDatetime(), 3, ""));
                if (subjectType == 2 || subjectType ==3) {
                    mDatas.add(new SubjectExamInfo.Builder("教练", info.getCoachName(), info.getCoachCheckDatetime(), 1, info.getCoachUnpassReason()));
                }
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", info.getSchoolCheckDatetime(), 0, info.getSchoolUnpassReason()));
                break;
            case 5:
            case 6:
                mDatas.add(new SubjectExamInfo.Builder("我", info.getStudentName()+" 考试申请", info.getApplicateDatetime(), 3, ""));
                if (subjectType == 2 || subjectType ==3) {
                    mDatas.add(new SubjectExamInfo.Builder("教练", info.getCoachName(), info.getCoachCheckDatetime(), 1, info.getCoachUnpassReason()));
                }
                mDatas.add(new SubjectExamInfo.Builder("驾校", "驾校管理员", info.getSchoolCheckDatetime(), 1, info.getSchoolUnpassReason()));
                mDatas.add(new SubjectExamInfo.Builder("考试", info.getExamDatetime(), info.getExamPlace(), info.getExamAnnouncements(), info.getExamUnpassReason(), info.getExamStatus(), info.getExamResult()));
                break;
        }

        // Only a matched status fills mDatas. An unlisted status adds no rows, and no new adapter
        // is set.
        if (mDatas.size()>0){
            // The null listener leaves server-backed lists without the apply action.
            SubjectExamDetailAdapter adapter = new SubjectExamDetailAdapter(context, mDatas, R.layout.adapter_subject_exam_detail, null);
            subject_exam_detail_lv.setAdapter(adapter);
        }
    }
}
