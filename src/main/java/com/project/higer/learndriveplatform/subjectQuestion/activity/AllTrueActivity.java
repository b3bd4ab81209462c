/*
 * Runs a timed mock exam: it draws a fixed mix of questions from QuestionBankDB, chosen by the
 * saved car type and the subject passed in the Intent, and shows one AllTrueFragment per question
 * in a ViewPager. A sliding panel holds a grid of question numbers. Fragments report each answer
 * back through recordAnswer, which updates the right and wrong counters that drive the score
 * dialogs and the one-time fail prompt. A 45-minute CountDownTimer writes the remaining time into
 * the title bar's tag, and score() reads that tag to work out the time used. Text size and night
 * mode are saved in Sp and pushed to the current and neighbouring pages.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseQuestionFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.QuestionAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.subjectQuestion.fragment.AllTrueFragment;
import com.project.higer.learndriveplatform.view.DepthPageTransformer;
import com.project.higer.learndriveplatform.view.GradeProgressView;
import com.project.higer.learndriveplatform.view.StudyTimeProgressBar;
import com.project.higer.learndriveplatform.view.TimePagerScroll;
import com.project.higer.learndriveplatform.view.recycler.adapter.TopicAdapter;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Receives answer and auto-advance callbacks from each AllTrueFragment, and page changes from its
 * own ViewPager.
 */
public class AllTrueActivity extends BaseActivity implements AllTrueFragment.AutoNextListener,ViewPager.OnPageChangeListener {

    /**
     * Intent extra "flag", passed unchanged to every question-bank query.
     */
    private boolean flag;
    /**
     * Bottom settings dialog for text size and night mode; initDialog fills it and the title bar's
     * right button shows it.
     */
    private BuilderDialog dialog;
    @BindView(R.id.all_true_title)
    TitleBar all_true_title;
    @BindView(R.id.activity_all_true_vp)
    ViewPager viewPager;
    /**
     * One fragment per question, in the same order as mTestQuestionDatas after sorting, so pager
     * positions and list indexes match.
     */
    private ArrayList<BaseQuestionFragment> mFragmentDatas = new ArrayList<BaseQuestionFragment>();
    /**
     * Drawn questions; TopicAdapter is built on this same list, and recordAnswer writes each
     * question's state into it.
     */
    public ArrayList<AnswerInfo> mTestQuestionDatas = new ArrayList<AnswerInfo>();
    /**
     * Expected exam size, 100 or 50 once a branch matches; it picks the scoring rule and the fail
     * threshold.
     */
    private int sumQuestionNumber;
    @BindView(R.id.activity_all_true_tv)
    TextView trueNumberText;
    @BindView(R.id.activity_all_false_tv)
    TextView falseNumberText;
    private QuestionBankDB questionBankDB;
    private String subjectType;
    /**
     * Running counts of right and wrong answers; while both are zero, leaving the exam needs no
     * confirmation.
     */
    private int trueNumber = 0;
    private int falseNumber = 0;
    @BindView(R.id.activity_all_true_total_tv)
    TextView total_tv;
    @BindView(R.id.activity_all_true_pass_tv)
    TextView pass_tv;
    /**
     * Exam countdown, started once in onCreateView and cancelled on completion or destroy.
     */
    private CountDownTimer timer;
    @BindView(R.id.all_true_sliding_up_layout)
    SlidingUpPanelLayout allTrueSlidingUpLayout;
    @BindView(R.id.all_true_recycleView)
    RecyclerView all_true_recycleView;
    @BindView(R.id.activity_all_true_line_tv)
    TextView activity_all_true_line_tv;
    /**
     * Six-column grid for the question-number panel, kept so selection changes can scroll it.
     */
    private GridLayoutManager manager;
    @BindView(R.id.activity_all_true_progress)
    StudyTimeProgressBar activity_all_true_progress;
    @BindView(R.id.all_true_dragView)
    LinearLayout all_true_dragView;
    /**
     * Grid adapter; it is replaced when the night setting differs from the one it was built with.
     */
    private TopicAdapter topicAdapter;
    private boolean isFirstFlag=true;//只提示一次
    /**
     * Identifies this attempt: wrong answers are stored under it and it is passed on to
     * ScoreActivity.
     */
    private String uuid;

    @Override
    public int initContentView() {
        return R.layout.activity_all_true;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // "subjectType" must be a numeric string, because initDatas parses it with
        // Integer.parseInt.
        subjectType = getIntent().getStringExtra("subjectType");
        flag = getIntent().getBooleanExtra("flag", false);
        dialog = new BuilderDialog(this);
        initDatas();
        // initDatas has closed the exam when the questions fall short; nothing is built then.
        if (isFinishing()) return;
        // The timer and the settings dialog are set up only after initDatas, because initDialog
        // calls cutNightState, which reads topicAdapter and mFragmentDatas.
        initCountDownTimer();
        initDialog();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.all_true_title;
    }

    @Override
    public void onLeftClick(View v) {
        // With nothing answered the exam closes at once; otherwise the summary dialog asks before
        // leaving.
        if (trueNumber>0||falseNumber>0) {
            initBack(0);
        } else {
            finish();
        }

    }

    @Override
    public void onRightClick(View v) {
        dialog.setShow();
    }

    /**
     * Fills mTestQuestionDatas section by section for the saved car type and subject, then builds
     * the UI only if the total drawn equals sumQuestionNumber. The count arguments in each branch
     * add up to that total: for example, "C1/C2/C3" subject 1 asks for 6+6+10+8+10 = 40 kind-1 and
     * 15+15+10+10+10 = 60 kind-2, giving 100.
     */
    private void initDatas() {
        // A fresh id is made for every exam opened.
        uuid = Common.getUUID();
        questionBankDB = QuestionBankDB.getInstance(context);
        // The switch matches the exact saved car-type strings below.
        String car_type = Sp.getString("car_type");
        switch (car_type) {
            case "C1/C2/C3":
                if (Integer.parseInt(subjectType) == 1) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "6", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "6", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "10", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "8", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A05", car_type, "10", 1, flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "15", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "15", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A05", car_type, "10", 2, flag));
                    // 100 questions, scored at one point each in the dialogs and score().
                    sumQuestionNumber = 100;
                } else if (Integer.parseInt(subjectType) == 4) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"6",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B03",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B07",car_type,"5",1,flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"6",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B03",car_type,"2",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"1",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B06",car_type,"1",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B07",car_type,"5",2,flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"2",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"1",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B06",car_type,"2",3,flag));
                    // Subject 4 asks for 20 kind-1, 20 kind-2 and 10 kind-3 questions, 50 in all.
                    sumQuestionNumber = 50;
                }
                break;
            case "D/E/F":
                // 4+4+3+9 = 20 kind-1 plus 9+10+9+2 = 30 kind-2 gives the 50 set after the if;
                // subject 4 draws 8+1+16+7+6+12 = 50, all of kind 4.
                if (Integer.parseInt(subjectType) == 1) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "4", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "4", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "3", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "9", 1, flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "9", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "9", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "2", 2, flag));
                } else if (Integer.parseInt(subjectType) == 4) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"8",4,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"1",4,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"16",4,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"7",4,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B06",car_type,"6",4,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B07",car_type,"12",4,flag));
                }
                // Here the total is set after the if, so it applies to both subjects of this car
                // type.
                sumQuestionNumber = 50;
                break;
            case "A1/A3/B1":
            case "A2/B2":
                // Both car types share this branch, since the first case falls through. Subject 1
                // draws 40 kind-1 (6+6+10+8+5+5) and 60 kind-2 (15+10+10+10+10+5).
                if (Integer.parseInt(subjectType) == 1) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "6", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "6", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "10", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "8", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A05", car_type, "5", 1, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A07", car_type, "5", 1, flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A01", car_type, "15", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A02", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A03", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A04", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A05", car_type, "10", 2, flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType, "A07", car_type, "5", 2, flag));
                    sumQuestionNumber = 100;
                } else if(Integer.parseInt(subjectType) == 4) {
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"6",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B03",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",1,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B07",car_type,"5",1,flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"6",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B03",car_type,"2",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"1",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B06",car_type,"1",2,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B07",car_type,"5",2,flag));

                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B01",car_type,"2",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B02",car_type,"3",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B04",car_type,"1",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B05",car_type,"2",3,flag));
                    mTestQuestionDatas.addAll(questionBankDB.getQZMNSectionDatas(subjectType,"B06",car_type,"2",3,flag));
                    sumQuestionNumber = 50;
                }
                break;
        }


        // A short draw, for example when a section holds fewer questions than asked for, shows a
        // toast and finishes the activity, which onCreateView then detects through isFinishing().
        if (mTestQuestionDatas.size() == sumQuestionNumber) {
            initAdapter();
        } else {
            ToastManager.showToastShort(context,"随机出题系统错误");
            finish();
        }
    }

    /**
     * Builds the grid panel, sorts the questions, and then creates the fragments and the pager
     * adapter from the sorted list.
     */
    private void initAdapter() {
        initSlidingUpView();
        // Sorting does not change the size, so the total can be set before the sort.
        total_tv.setText(String.valueOf(mTestQuestionDatas.size()));
        // Sorts in place by getSTTX, so questions of the same kind sit together; this has to
        // happen before the fragments are made, because each fragment's index is used by
        // recordAnswer to find its question in this list.
        Collections.sort(mTestQuestionDatas, (o1, o2) -> o1.getSTTX().compareTo(o2.getSTTX()));
        for (int i = 0; i < mTestQuestionDatas.size(); i++) {
            // The index i is reported back through recordAnswer; the third argument is passed as
            // true for every question in this exam.
            AllTrueFragment fragment = AllTrueFragment.newInstance(mTestQuestionDatas.get(i), i, true);
            fragment.setAutoNextListener(this);
            mFragmentDatas.add(fragment);
        }
        // The listener is added before the adapter is set, so onPageSelected also tracks later
        // page changes for the progress bar and grid.
        viewPager.addOnPageChangeListener(this);
        QuestionAdapter adapter = new QuestionAdapter(getSupportFragmentManager(), mFragmentDatas);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Builds the question-number grid with the current night setting. It is called again from
     * cutNightState, which replaces topicAdapter.
     */
    private void initSlidingUpView() {
        boolean checked =(boolean)Sp.getBoolean("DAY__NIGHT_CHECK");
        // Tapping the faded area outside the panel collapses it.
        allTrueSlidingUpLayout.setFadeOnClickListener(v -> allTrueSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        manager = new GridLayoutManager(this, 6);
        all_true_recycleView.setLayoutManager(manager);
         // A tap on a grid cell jumps the pager to that question and closes the panel.
         topicAdapter = new TopicAdapter(context, mTestQuestionDatas,checked,(v, position) -> {
            viewPager.setCurrentItem(position);
            allTrueSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        all_true_recycleView.setAdapter(topicAdapter);
    }

    @Override
    protected void onResume() {
        // Only logged-in users get a learning-time upload. Each resume posts its own delayed
        // request for the current subjectType.
        super.onResume();
        //是否为登录用户,登录用户才可以上传刷题时长
        if (getUserData() != null) {
            //15分钟后上传一次学习时长
            new Handler().postDelayed(() -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("subjectType", subjectType);
                // The response body is not used; the request only reports the time.
                HttpRequestHelper.postRequest(context, Constant.UPDATE_LEARN_TIME, params, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {

                    }
                });
            }, Constant.STUDY_DURATION);
        }
    }

    /**
     * Starts the 45-minute exam clock (2,700,000 ms) with one tick per second.
     */
    private void initCountDownTimer() {
        timer = new CountDownTimer(2700000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Each tick shows the remaining time in the title and keeps the raw milliseconds
                // in the tag for score().
                String time = Common.formatHHMMSS((int) millisUntilFinished);
                all_true_title.setTitle("倒计时" + time);
                all_true_title.setTag(millisUntilFinished);
            }

            public void onFinish() {
                // When time runs out, the final summary opens. That dialog cannot be cancelled, so
                // the user can only go on to the score.
                showSuccessDialog("时间到");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening a dialog after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The submit button opens the same summary as leaving does; with nothing answered it only
     * shows a toast.
     */
    @OnClick({R.id.up_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_answer:
                initBack(0);
                break;
        }
    }

    /**
     * Shows the mid-exam summary dialog. state 1 adds the extra notice line and is used for the
     * fail prompt; 0 is used for a plain submit or leave. With no answers yet it shows a toast
     * instead.
     */
    private void initBack(int state) {
        if (trueNumber>0||falseNumber>0) {
            View view = View.inflate(this, R.layout.dialog_all_true, null);
            BuilderDialog dialog = new BuilderDialog(this);
            dialog.setContentView(view).setGravity(Gravity.CENTER).setShow();
            TextView cancle_tv = (TextView)view.findViewById(R.id.dialog_fragment_cancel);
            TextView sure_tv = (TextView)view.findViewById(R.id.dialog_fragment_sure);
            TextView un_answer_tv = (TextView)view.findViewById(R.id.un_answer_tv);
            TextView answered_tv = (TextView)view.findViewById(R.id.answered_tv);
            TextView false_tv = (TextView)view.findViewById(R.id.false_tv);
            TextView all_true_toast_tv = (TextView) view.findViewById(R.id.all_true_toast_tv);
            if (state==1){
                all_true_toast_tv.setVisibility(View.VISIBLE);
            }
            GradeProgressView gpv = (GradeProgressView) view.findViewById(R.id.gpv);
            // Scores are out of 100: one point per right answer in a 100-question exam, two in a
            // 50-question exam. For example, 45 right out of 50 gives 90.
            int  score  =sumQuestionNumber==100?trueNumber:trueNumber*2;
            gpv.setProgressWidthAnimation(score);
            gpv.setProgressColor(ContextCompat.getColor(context,R.color.green_1b));
            gpv.setScoreColor(ContextCompat.getColor(context,R.color.green_1b));
            gpv.setUnitColor(1);
            gpv.setCaptionColor(ContextCompat.getColor(context,R.color.black4));
            gpv.setBackgroundColor(ContextCompat.getColor(context,R.color.green_001b));
            // For example, 100 questions with 30 right and 5 wrong shows 65 unanswered and 35
            // answered.
            int unAnswerNumber = sumQuestionNumber-trueNumber-falseNumber;
            un_answer_tv.setText(String.valueOf(unAnswerNumber));
            int answeredNumber = trueNumber+falseNumber;
            answered_tv.setText(String.valueOf(answeredNumber));
            false_tv.setText(falseNumber + "");
            // sure_tv only closes the dialog, so the exam goes on.
            sure_tv.setOnClickListener(view1 -> {
                dialog.setDismiss();
            });
            // The view bound as cancle_tv is the one that ends the exam: it goes to the score
            // screen and finishes this activity.
            cancle_tv.setOnClickListener(view1 -> {
                score();
                dialog.setDismiss();
            });
        } else {
            ToastManager.showToastShort(context, "您还未开始答题");
        }
    }

    /**
     * Final summary shown on timeout or when every question is answered. It is not cancelable, and
     * its single button leads to score().
     */
    private void showSuccessDialog(String title) {
        View view = View.inflate(this, R.layout.dialog_all_true_auto_layout, null);
        BuilderDialog dialog = new BuilderDialog(context);
        // This dialog is a new local instance, separate from the settings dialog field.
        dialog.setContentView(view).setCancelable(false).setGravity(Gravity.CENTER).setShow();
        TextView cancle_tv = (TextView)view.findViewById(R.id.dialog_fragment_cancel);
        TextView un_answer_tv = (TextView)view.findViewById(R.id.un_answer_tv);
        TextView answered_tv = (TextView)view.findViewById(R.id.answered_tv);
        TextView false_tv = (TextView)view.findViewById(R.id.false_tv);
        GradeProgressView gpv = (GradeProgressView) view.findViewById(R.id.gpv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        // Same scoring rule as initBack: points per right answer depend on the exam size.
        int  score  =sumQuestionNumber==100?trueNumber:trueNumber*2;
        gpv.setProgressWidthAnimation(score);
        gpv.setProgressColor(ContextCompat.getColor(context,R.color.green_1b));
        gpv.setScoreColor(ContextCompat.getColor(context,R.color.green_1b));
        gpv.setUnitColor(1);
        gpv.setCaptionColor(ContextCompat.getColor(context,R.color.black4));
        gpv.setBackgroundColor(ContextCompat.getColor(context,R.color.green_001b));
        int unAnswerNumber = sumQuestionNumber-trueNumber-falseNumber;
        un_answer_tv.setText(String.valueOf(unAnswerNumber));
        int answeredNumber = trueNumber+falseNumber;
        answered_tv.setText(String.valueOf(answeredNumber));
        false_tv.setText(falseNumber + "");
        cancle_tv.setOnClickListener(view1 -> {
            score();
            dialog.setDismiss();
        });
    }
    /**
     * Sends the score, the wrong count, the time used, the subject and uuid to ScoreActivity, then
     * finishes so back does not return to the finished exam.
     */
    private void score() {
        Intent intent = new Intent(context, ScoreActivity.class);
        int  score  = (sumQuestionNumber==100?trueNumber:trueNumber*2);
        intent.putExtra("score", score);
        intent.putExtra("falseNumber", falseNumber);
        // the title bar tag holds the remaining countdown time
        int costTime =(int) (2700000 - Integer.valueOf(String.valueOf(all_true_title.getTag())));
        // Time used in milliseconds. For example, 2,100,000 ms remaining on the tag gives
        // 2,700,000 − 2,100,000 = 600,000, which is ten minutes.
        intent.putExtra("costTime", costTime);
        intent.putExtra("subjectType", subjectType);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
        // Finishing here also triggers onDestroy, which cancels the timer.
        finish();
    }
    @Override
    public void onBackPressed() {
        // An open or anchored panel is closed first; only a back press with the panel collapsed is
        // treated as leaving the exam.
        if (allTrueSlidingUpLayout != null && (allTrueSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || allTrueSlidingUpLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            allTrueSlidingUpLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            // Same rule as onLeftClick: once any question is answered, the summary asks before
            // leaving.
            if (trueNumber>0||falseNumber>0) {
                initBack(0);
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Called by a fragment to move to the next question. It installs a 500 ms scroller on the
     * pager before changing page, so the move is animated at that speed.
     */
    @Override
    public void antoNextListener() {
        TimePagerScroll timePagerScroll = new TimePagerScroll(this);

        timePagerScroll.initViewPagerScroll(viewPager);

        timePagerScroll.setScrollDuration(500);
        if (viewPager != null) {
            // ViewPager clamps the index, so on the last question this stays on the last page.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void recordAnswer(int index, boolean isRight) {
        // State 1 marks a right answer and 0 a wrong one; the shared list lets the grid show the
        // result after the refresh.
        mTestQuestionDatas.get(index).setState(isRight?1:0);
        topicAdapter.notifyDataSetChanged();
        if (isRight) {
            trueNumber++;
            trueNumberText.setText(trueNumber + "");
        } else {
            // Wrong answers are stored under this attempt's uuid, with the subject and the
            // question id.
            questionBankDB.insertAllTrueFalseQuestion(uuid, subjectType, mTestQuestionDatas.get(index).getId());
            falseNumber++;
            falseNumberText.setText(falseNumber + "");
        }
        // The last answer stops the clock, so onFinish cannot open a second final dialog.
        if (trueNumber + falseNumber == sumQuestionNumber) {
            timer.cancel();
            showSuccessDialog("全部做完");
        }
        // The fail line is more than 10 wrong out of 100 or more than 5 wrong out of 50. Beyond it
        // the score can reach at most 89 (100 − 11) or 88 (2 × (50 − 6)).
        if ((sumQuestionNumber==100&&falseNumber>10)||(sumQuestionNumber==50&&falseNumber>5)){
            // isFirstFlag limits the fail prompt to the first time the threshold is crossed in
            // this exam.
            if (isFirstFlag) {
                isFirstFlag = false;
                initBack(1);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int s=position+1;
        // Progress is the share of questions reached, as a percentage. For example, position 24 of
        // 50 gives 25 / 50 × 100 = 50.
        int progress = (int) ((double) s / mTestQuestionDatas.size() * 100d);
        // The value is applied from a global-layout callback, so it takes effect on the bar's next
        // layout pass; the null check guards a bar that is no longer bound.
        activity_all_true_progress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (activity_all_true_progress != null) {
                    activity_all_true_progress.setCurrentProgress(progress);
                }
            }
        });
        // Highlights the current cell and scrolls the grid so that it sits 30 dp from the top.
        topicAdapter.setCurrentSel(position);
        manager.scrollToPositionWithOffset(position, Common.dip2px(context,30));
        // The counter is one-based, while pager positions start at zero.
        pass_tv.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Fills the settings dialog. Text-size buttons save the chosen level to Sp and refresh the
     * text of the nearby pages; the radio group switches night mode.
     */
    private void initDialog() {
        View view = View.inflate(this, R.layout.setting_dialog, null);
        dialog.setContentView(view).setFullScreen().setGravity(Gravity.BOTTOM).setAnimations(R.anim.push_bottom_in);
        // Hides the section with id rl, so this dialog shows only the text-size and day/night
        // controls.
        view.findViewById(R.id.rl).setVisibility(View.GONE);
        TextView small_tv = (TextView) view.findViewById(R.id.small_tv);
        TextView medium_tv = (TextView) view.findViewById(R.id.medium_tv);
        TextView large_tv = (TextView) view.findViewById(R.id.large_tv);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.setting_rg);
        // The saved size defaults to NORMAL; the matching button is highlighted before any
        // listener is attached.
        int size = Sp.getInt(Constant.TEXT_SIZE, Constant.NORMAL);
        switch (size) {
            case Constant.NORMAL:
                small(small_tv, medium_tv, large_tv);
                break;

            case Constant.MEDIUM:
                medium(small_tv, medium_tv, large_tv);
                break;
            case Constant.LARGE:
                large(small_tv, medium_tv, large_tv);
                break;
        }
        // Each size button saves the level first, then highlights itself and calls setTextSize,
        // which updates the nearby fragments.
        small_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.NORMAL);
            small(small_tv, medium_tv, large_tv);
            setTextSize();
        });

        medium_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.MEDIUM);
            setTextSize();
            medium(small_tv, medium_tv, large_tv);
        });
        large_tv.setOnClickListener(v -> {
            Sp.save(Constant.TEXT_SIZE, Constant.LARGE);
            setTextSize();
            large(small_tv, medium_tv, large_tv);
        });
        // Child 0 of the radio group is night and child 1 is day. The initial check is made before
        // the change listener is set, so the state is applied directly through cutNightState
        // without saving it again.
        boolean nightMode = Sp.getBoolean("DAY__NIGHT_CHECK");
        if (nightMode) {
            ((RadioButton) rg.getChildAt(0)).setChecked(true);
            cutNightState(true);
        } else {
            ((RadioButton) rg.getChildAt(1)).setChecked(true);
            cutNightState(false);
        }
        // Any child other than the first counts as day mode.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (group.getChildAt(0).getId() == checkedId) {
                Sp.save("DAY__NIGHT_CHECK", true);
                cutNightState(true);
            } else {
                Sp.save("DAY__NIGHT_CHECK", false);
                cutNightState(false);
            }
        });
    }

    /**
     * Applies night or day colours to the grid, title bar, pager, panel and counters. The grid
     * adapter is rebuilt only when its mode differs, and it is then moved back to the current
     * question.
     */
    private void cutNightState(boolean isNight) {
         if (topicAdapter.isCutNight() != isNight) {
             initSlidingUpView();
             topicAdapter.setCurrentSel(viewPager.getCurrentItem());
             manager.scrollToPositionWithOffset(viewPager.getCurrentItem(), Common.dip2px(context,30));
         }
        // The title bar is switched on every call, whether or not the grid was rebuilt.
        cutTitlebarNight(isNight);
        if (isNight) {
            viewPager.setBackgroundColor(getResources().getColor(R.color.gray_7));
            all_true_dragView.setBackgroundColor(getResources().getColor(R.color.gray_7));
            pass_tv.setTextColor(getResources().getColor(R.color.gray_6));
            total_tv.setTextColor(getResources().getColor(R.color.gray_6));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.gray_6));
        } else {
            viewPager.setBackgroundColor(getResources().getColor(R.color.white));
            all_true_dragView.setBackgroundColor(getResources().getColor(R.color.white));
            pass_tv.setTextColor(getResources().getColor(R.color.textcolor));
            total_tv.setTextColor(getResources().getColor(R.color.textcolor));
            activity_all_true_line_tv.setTextColor(getResources().getColor(R.color.textcolor));
        }
        ((AllTrueFragment) (mFragmentDatas.get(viewPager.getCurrentItem()))).cutNightState(isNight);
        // Besides the current page, only its existing neighbours are switched: these are the pages
        // the ViewPager keeps alive with its default offscreen limit of one. The index checks
        // avoid stepping past either end.
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
            ((AllTrueFragment) mFragmentDatas.get(viewPager.getCurrentItem() + 1)).cutNightState(isNight);
        }
        if (viewPager.getCurrentItem() > 0) {
            ((AllTrueFragment) mFragmentDatas.get(viewPager.getCurrentItem() - 1)).cutNightState(isNight);
        }
    }

    /**
     * Highlights the large option in the bottom_tab colour and dims the other two; medium and
     * small below follow the same pattern.
     */
    private void large(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor( ContextCompat.getColor(context,R.color.black3));
        medium_tv.setTextColor( ContextCompat.getColor(context,R.color.black3));
        large_tv.setTextColor( ContextCompat.getColor(context,R.color.bottom_tab));
    }

    private void medium(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor(ContextCompat.getColor(context,R.color.black3));
        medium_tv.setTextColor( ContextCompat.getColor(context,R.color.bottom_tab));
        large_tv.setTextColor( ContextCompat.getColor(context,R.color.black3));
    }

    private void small(TextView small_tv, TextView medium_tv, TextView large_tv) {
        small_tv.setTextColor( ContextCompat.getColor(context,R.color.bottom_tab));
        medium_tv.setTextColor( ContextCompat.getColor(context,R.color.black3));
        large_tv.setTextColor( ContextCompat.getColor(context,R.color.black3));
    }

    /**
     * Tells the current page and its neighbours to apply the text size just saved to Sp.
     */
    private void setTextSize() {
        mFragmentDatas.get(viewPager.getCurrentItem()).changeTextSize();
        // The bounds checks skip a neighbour that does not exist on the first or last page.
        if (viewPager.getCurrentItem() < mFragmentDatas.size() - 1) {
            mFragmentDatas.get(viewPager.getCurrentItem() + 1).changeTextSize();
        }
        if (viewPager.getCurrentItem() > 0) {
            mFragmentDatas.get(viewPager.getCurrentItem() - 1).changeTextSize();
        }
    }
}
