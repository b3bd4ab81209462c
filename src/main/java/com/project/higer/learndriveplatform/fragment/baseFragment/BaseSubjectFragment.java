/*
 * Decides what happens when a student starts a check-in for subject two or three. onCreate builds
 * four dialogs up front. getCurrentStudentInfo reads the cached user's pass flag for the subject
 * and either shows a "passed" image or calls getStudentsList. getStudentsList sends one of two GET
 * requests based on its flag: a student list for a coach and booked class, shown in a shared list
 * dialog, or the coach groups for the current date and time, which lead straight to SignActivity,
 * to a picker dialog, or to a "no booking" dialog. The dialog fields are reused across calls and
 * set to null in onDetach, so the showing code checks for null and rebuilds them.
 */
package com.project.higer.learndriveplatform.fragment.baseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.subject.SignActivity;
import com.project.higer.learndriveplatform.adapter.SignCoachAdapter;
import com.project.higer.learndriveplatform.adapter.SignStudentAdapter;
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.bean.MoreSignInfo;
import com.project.higer.learndriveplatform.bean.StudentListInfo;
import com.project.higer.learndriveplatform.bean.TrainPlanInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.subjectQuestion.activity.GuideAllTrueActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *   @说明     科目二 科目三 进入所需要的基本条件和方法
 */

public class BaseSubjectFragment extends BaseFragment {

    /**
     * Shows the "passed" image from initPassedDialog; tapping its root layout dismisses it.
     */
    protected BuilderDialog dialog;
    protected ImageView signIv;

    protected ImageView closeIv;
    protected boolean isShow = true;
    /**
     * Shared content view of moreCoachDb; its list lv holds either coach groups or students, and
     * its title_ll and coach_ll are switched to match.
     */
    private View moreDb;
    protected BuilderDialog moreCoachDb, bgDialog;
    protected View inflate;
    protected ImageView bgIv;
    /**
     * Confirmation dialog with a content text and true/false buttons; this class only builds it
     * and exposes its parts through public fields.
     */
    public BuilderDialog signDialog;
    public TextView signTv;
    public Button trueBtn, falseBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialogs are built here so the request callbacks can show them later; getStudentsList
        // also needs moreDb, which moreCoach sets.
        super.onCreate(savedInstanceState);
        // 已通过提示
        initPassedDialog();
        //无预约课程
        noData();
        //多个教练
        moreCoach();

        sign();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the application-wide static showLoading flag every time the fragment resumes.
        BaseApplication.showLoading = false;
    }


    private void sign() {
        // This local view shadows the inflate field, so the field keeps the view of the passed
        // dialog.
        View inflate = View.inflate(context, R.layout.dialog_is_sign_layout, null);
        signTv = (TextView) inflate.findViewById(R.id.dialog_car_type_content);
        trueBtn = (Button) inflate.findViewById(R.id.dialog_car_type_true_btn);
        falseBtn = (Button) inflate.findViewById(R.id.dialog_car_type_false_btn);
        signDialog = new BuilderDialog(context).setContentView(inflate).setGrvier(Gravity.CENTER);
    }

    private void moreCoach() {
        moreDb = View.inflate(context, R.layout.dialog_coach_more, null);
        moreCoachDb = new BuilderDialog(context).setContentView(moreDb).setGrvier(Gravity.CENTER);
    }

    private void noData() {
        View noSignView = View.inflate(getContext(), R.layout.dialog_bg_layout, null);
        bgIv = (ImageView) noSignView.findViewById(R.id.bg_iv);
        bgDialog = new BuilderDialog(getContext()).setContentView(noSignView).setGrvier(Gravity.CENTER);
    }


    /**
     * 已通过提示框，点击关闭
     */
    private void initPassedDialog() {
        inflate = View.inflate(getContext(), R.layout.dialog_sign, null);
        signIv = (ImageView) inflate.findViewById(R.id.sign_iv);
        View ll = inflate.findViewById(R.id.dialog_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.setDismiss();
            }
        });
        // The click listener reads the dialog field when it is tapped, so assigning the field
        // after registering the listener still works.
        dialog = new BuilderDialog(getContext()).setContentView(inflate).setGrvier(Gravity.CENTER);

    }


    /**
     * @title 获取当前学生信息
     */
    public void getCurrentStudentInfo(final Context context, final int subjectType, final int planCount, TrainPlanInfo rowDBeans, TrainPlanInfo.SchoolTimelistDetailsBean listDetailsBeanScan, int calendar, LinearLayout titleLl, final LinearLayout coachLl) {
        final UserInfo userInfo = getUserData();
        final HashMap<String, String> params = new HashMap<>();

        // subjectType 2 uses the subject-two pass flag; any other value, including 3, uses the
        // subject-three flag.
        if (subjectType == 2) {
            if (userInfo.getIsKm2Pass() == 1) {        //科目二通过
                // With the subject passed and planCount not -1, the passed image is shown; if
                // dialog or signIv is null, sign() rebuilds only signDialog and nothing is shown.
                // With planCount -1 only the layout swap below happens.
                if (planCount != -1) {
                    if (dialog != null) {
                        if (signIv != null) {
                            signIv.setImageResource(R.mipmap.signed);
                            dialog.setShow();
                        } else {
                            sign();
                        }
                    } else {
                        sign();
                    }
                }
                // Swaps the caller's views, not the title_ll and coach_ll inside moreDb.
                if (titleLl != null && coachLl != null) {
                    titleLl.setVisibility(View.GONE);
                    coachLl.setVisibility(View.VISIBLE);
                }

            } else {  //科目二未通过
                // All three branches pass the same arguments in effect; calendar becomes
                // getStudentsList's flag and planCount its placeType.
                if (planCount > 1) {
                    getStudentsList(params, rowDBeans, listDetailsBeanScan, subjectType, context, calendar, planCount);
                } else {       //单学时
                    if (listDetailsBeanScan == null) {
                        getStudentsList(params, rowDBeans, null, subjectType, context, calendar, planCount);
                    } else {
                        getStudentsList(params, rowDBeans, listDetailsBeanScan, subjectType, context, calendar, planCount);
                    }
                }
            }
        } else {
            // Same routing as subject two, based on the subject-three pass flag.
            if (userInfo.getIsKm3Pass() == 1) {
                if (planCount != -1) {
                    if (dialog != null) {
                        if (signIv != null) {
                            signIv.setImageResource(R.mipmap.signed);
                            dialog.setShow();
                        } else {
                            sign();
                        }
                    } else {
                        sign();
                    }
                }
                if (titleLl != null && coachLl != null) {
                    titleLl.setVisibility(View.GONE);
                    coachLl.setVisibility(View.VISIBLE);
                }

            } else {
                if (planCount > 1) {           //双学时 选择签到
                    getStudentsList(params, rowDBeans, listDetailsBeanScan, subjectType, context, calendar, planCount);
                } else {       //单学时
                    if (listDetailsBeanScan == null) {
                        getStudentsList(params, rowDBeans, null, subjectType, context, calendar, planCount);
                    } else {
                        getStudentsList(params, rowDBeans, listDetailsBeanScan, subjectType, context, calendar, planCount);
                    }
                }
            }
        }
    }

    /**
     * subjectType is sent as a string and pos as an int; position must index into dataBody, which
     * showCoachGroups ensures by using a tapped row or index 0 of a non-empty list.
     */
    private void signActivity(Context context, int subjectType, List<MoreSignInfo> dataBody, int position) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("subjectType", subjectType + "");  //科目类型（2，科目二 3科目三）
        intent.putExtra("info", dataBody.get(position));
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }


    /**
     * 请求数据拿到listView展示
     *
     * @param params
     * @param rowDBeans
     * @param listDetailsBeanScan
     * @param subjectType
     * @param context
     */
    private void getStudentsList(HashMap<String, String> params, TrainPlanInfo rowDBeans, final TrainPlanInfo.SchoolTimelistDetailsBean listDetailsBeanScan, final int subjectType, final Context context, final int flag, final int placeType) {
        // moreDb is set by moreCoach in onCreate and never cleared, so these lookups depend on
        // onCreate having run.
        LinearLayout titleLl = (LinearLayout) moreDb.findViewById(R.id.title_ll);
        final LinearLayout coachLl = (LinearLayout) moreDb.findViewById(R.id.coach_ll);

        // flag 1 asks for the students of the coach and booked class; this branch dereferences
        // rowDBeans and listDetailsBeanScan, so both must be non-null.
        if (flag == 1) {
            params.clear();
            params.put("coachId", rowDBeans.getCoachId() + "");        //教练id
            params.put("classId", listDetailsBeanScan.getId());         //预约课程的id
            params.put("signDate", Common.getCurrentDate());            //当前年月日
            params.put("subjectType", subjectType + "");  //科目类型（2，科目二 3科目三）
            HttpRequestHelper.getRequest(context, Constant.GET_STUDENTS_LIST, params, false, new JsonCallback<BaseResponse<List<StudentListInfo>>>() {
                @Override
                public void onSuccess(final Response<BaseResponse<List<StudentListInfo>>> response) {
                    List<StudentListInfo> studentListInfo = response.body().getData();    //获取数据
                    // An empty list does nothing; a non-empty one fills the shared dialog and
                    // shows title_ll in place of coach_ll.
                    if (studentListInfo.size() > 0) {
                        showStudents(studentListInfo, context);
                        coachLl.setVisibility(View.GONE);
                        titleLl.setVisibility(View.VISIBLE);
                    }
                }

            });
        } else {
            // While a coach-group request is pending, openSign is false and further calls return
            // without sending anything.
            if (openSign == true) {
                openSign = false;
                params.clear();
                params.put("subjectType", subjectType + "");                   //科目类型（2，科目二 3科目三）
                params.put("currentDate", Common.getCurrentDate());       //当前年月日
                params.put("currentTime", Common.getCurrentTime());   //当前时间

                HttpRequestHelper.getRequest(context, Constant.SIGN_COACH_GROUP, params, false, new JsonCallback<BaseResponse<List<MoreSignInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MoreSignInfo>>> response) {
                        // The flag is reset here and in onError, so the next request can go out
                        // after either outcome.
                        openSign = true;
                        List<MoreSignInfo> dataBody = response.body().getData();
                        // For a non-empty result, showCoachGroups chooses between going straight
                        // to sign-in and showing a picker, based on placeType (the caller's
                        // planCount) and flag.
                        if (dataBody.size() > 0) {
                            titleLl.setVisibility(View.GONE);
                            coachLl.setVisibility(View.VISIBLE);
                            showCoachGroups(dataBody, context, subjectType, placeType, flag);
                        } else {
                            // flag -1 suppresses the no-booking dialog. Otherwise bgDialog is
                            // shown, or rebuilt by noData() without being shown if it was null,
                            // and bgIv gets its image. E.g. subject 2 with an empty km2CoachName
                            // shows no_plan_bg, and a named coach shows current_no_plan_bg.
                            if (flag != -1) {
                                if (bgDialog != null) {
                                    bgDialog.setShow();
                                } else {
                                    noData();
                                }
                                if (subjectType == 2) {
                                    if (TextUtils.isEmpty(getUserData().getKm2CoachName())) {           //未选教练
                                        bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                    } else {     //选了教练 没有预约
                                        bgIv.setBackgroundResource(R.mipmap.current_no_plan_bg);
                                    }
                                } else if (subjectType == 3) {
                                    if (TextUtils.isEmpty(getUserData().getKm3CoachName())) {           //未选择教练
                                        bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                    } else {    //选择教练 没有预约
                                        bgIv.setBackgroundResource(R.mipmap.current_no_plan_bg);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<List<MoreSignInfo>>> response) {
                        super.onError(response);
                        openSign = true;
                    }
                });
            }
        }
    }

    /**
     * True when no coach-group request is pending; cleared before sending and set again in both
     * onSuccess and onError.
     */
    private boolean openSign = true;

    /**
     * planCount above 1 shows a picker; otherwise the first entry opens SignActivity at once. pt
     * -1 never opens SignActivity. Example: planCount 2, pt 0, tapping row 1 opens SignActivity
     * with dataBody's item 1 and then dismisses the picker.
     */
    private void showCoachGroups(final List<MoreSignInfo> dataBody, final Context context, final int subjectType, int planCount, final int pt) {
        if (planCount > 1) {
            ListView lv = (ListView) moreDb.findViewById(R.id.lv);
            // Each call replaces the listener, so taps always index the latest dataBody.
            lv.setOnItemClickListener((parent, view, position, id) -> {
                if (pt != -1) {
                    signActivity(context, subjectType, dataBody, position);
                }

                if (moreCoachDb != null) {
                    moreCoachDb.setDismiss();
                } else {
                    moreCoach();
                }
            });
            SignCoachAdapter adapter = new SignCoachAdapter(dataBody, context);
            lv.setAdapter(adapter);

            // If onDetach cleared moreCoachDb, moreCoach() builds a new dialog and view without
            // showing it.
            if (moreCoachDb != null) {
                moreCoachDb.setShow();
            } else {
                moreCoach();
            }

        } else {
            //进入签到界面
            if (pt != -1) {
                signActivity(context, subjectType, dataBody, 0);
            }
        }
    }

    /**
     * Reuses the same list view as showCoachGroups, replacing its adapter, and shows the shared
     * dialog.
     */
    private void showStudents(List<StudentListInfo> studentListInfo, Context context) {
        ListView lv = (ListView) moreDb.findViewById(R.id.lv);
        SignStudentAdapter adapter = new SignStudentAdapter(studentListInfo, context);
        lv.setAdapter(adapter);

        if (moreCoachDb != null) {
            moreCoachDb.setShow();
        } else {
            moreCoach();
        }
    }


    @Override
    public void onDetach() {
        // Only the dialog references are dropped; moreDb, bgIv and signIv keep their views, and
        // the null checks in the showing code rebuild the dialogs when needed.
        super.onDetach();
        if (dialog != null) {
            dialog = null;
        }
        if (moreCoachDb != null) {
            moreCoachDb = null;
        }

        if (bgDialog != null) {
            bgDialog = null;
        }
        if (signDialog != null) {
            signDialog = null;
        }
    }


    /**
     * Empty hook that subclasses may override; it does nothing here.
     */
    protected void applyExam(String text, ImageView signIv) {
    }


    /**
     * day 0 paints gray_d5 and any other value, negatives included, paints green_0e; a null layout
     * is ignored.
     */
    protected void setDayBg(LinearLayout dayLl, int day, Context context) {
        if (dayLl != null) {
            if (day == 0) {
                dayLl.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_d5));
            } else {
                dayLl.setBackgroundColor(ContextCompat.getColor(context, R.color.green_0e));
            }
        }
    }

    /**
     * With user data, the scores for subjectType and the stored car_type are fetched first, and
     * the activity opens only when the request succeeds; without user data it opens at once with
     * no scores extra.
     */
    protected void goGuideAllTrueActivity(final Intent intent, final String subjectType) {
        if (getUserData() != null) {//有用户信息
            //获取成绩，成功后跳转
            HashMap<String, String> params = new HashMap<>();
            params.put("subjectType", subjectType);
            params.put("carType", Sp.getString("car_type"));
            HttpRequestHelper.getRequest(context, Constant.GET_SCROE, params, new JsonCallback<BaseResponse<List<AllTrueChartInfo>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<List<AllTrueChartInfo>>> response) {
                    // The cast requires getData to return an ArrayList, because
                    // putParcelableArrayListExtra takes only that type.
                    ArrayList<AllTrueChartInfo> chartInfos = (ArrayList<AllTrueChartInfo>) response.body().getData();
                    intent.putParcelableArrayListExtra("scores", chartInfos);
                    intent.setClass(context, GuideAllTrueActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
            });
        } else {//没有用户信息
            intent.setClass(context, GuideAllTrueActivity.class);
            intent.putExtra("subjectType", subjectType);
            startActivity(intent);
        }

    }
}
