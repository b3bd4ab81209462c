/*
 * Shows a subject-four tab: a header with slides, practice shortcuts and a question-count progress
 * bar, above a list of articles and videos that supports pull-to-refresh and load-more.
 * onCreateView binds the views and initDatas wires the header, listeners and adapter; onResume
 * then reloads the slides, the article list, the question counts and the resume position. Article
 * loads always ask for page 1 and grow the page size by five on each load-more, and each response
 * replaces mDatas. A Handler steps the shared progress field toward 100 to animate the bar during
 * a question-bank update, and header clicks open the matching practice, exam or detail screens.
 */
package com.project.higer.learndriveplatform.fragment.subjectTab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.subject.IconSkillActivity;
import com.project.higer.learndriveplatform.activity.subject.IconSkillDetailActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectVideo2Activity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.SubjectAdapter;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.QuestionInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseSubjectFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.subjectQuestion.activity.ChapterPracticeActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.FalseCollectActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.MockExamActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.SequenceActivity;
import com.project.higer.learndriveplatform.subjectQuestion.db.IConSkillDB;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;
import com.project.higer.learndriveplatform.view.UpdateProgressBar;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectFourFragment extends BaseSubjectFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshView.OnMyRefreshListener {
    /**
     * Sent as "subjectType" in requests and intent extras, and used as the key for question-bank
     * position lookups.
     */
    private static String subjectType = "4";
    private SlidesLayout slidesLayout;
    private View headerView;
    @BindView(R.id.fragment_subject_l_refresh_view)
    SwipeRefreshView refresh_view;
    @BindView(R.id.fragment_subject_l_istview)
    ListView listView;
    private ArrayList<InformationInfo> mDatas = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    /**
     * Number of items requested from the single page that is always fetched; it starts at 5 and
     * grows by 5 on each load-more.
     */
    private int curPageSize = 5;
    private TextView passTv, totalTv;
    UpdateProgressBar upb;
    /**
     * Shared with the handler: each handled message pushes this value to the bar and then
     * increments it. It is never reset, so once it reaches 100 it stays there.
     */
    int progress = 0;
    private QuestionBankDB questionBankDB;
    /**
     * Position passed to SequenceActivity; onResume recomputes it each time the fragment resumes.
     */
    private int tempPos;
    /**
     * Drives the progress animation: every message redraws the bar and schedules another message
     * 20 ms later until progress reaches 100. About 100 steps of 20 ms means roughly two seconds
     * to fill from zero.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(null != upb){
                upb.setProgressWithAnimation(progress);
                if (progress < 100) {
                    progress++;
                    handler.sendMessageDelayed(Message.obtain(), 20);
                }
            }
            super.handleMessage(msg);
        }
    };

    public static SubjectFourFragment newInstance() {
        return new SubjectFourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subject, container, false);
        // Binding must happen before initDatas, which reads listView and refresh_view through the
        // bound fields.
        ButterKnife.bind(this,root);
        initDatas();
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs first so the bar and total count can update before the counts below are set.
        changeShowDialog();
        getSlideDatas(AREA_CODE, slidesLayout,subjectType);
        getExperienceShareDatas(0);
        ArrayList<AnswerInfo> subject = questionBankDB.getSubject("2",subjectType,Sp.getString("car_type"));
        totalTv.setText(String.valueOf(subject.size()));
        // Default resume position; it is overridden below only on the first pass.
        tempPos = questionBankDB.corsurPos(subjectType);
        passTv.setText(questionBankDB.qurrySubjectPos("2",Sp.getString("car_type"))+"/");
        String positionId = questionBankDB.qurryPositon("2");
        int corsurFirst = questionBankDB.corsurFirst();
        // A zero from corsurFirst marks the first visit. The loop stores the flag with
        // insertFirst(1), so later resumes keep the value from corsurPos instead of rescanning.
        if(corsurFirst == 0){
            for(int i=0;i<subject.size();i++){
                AnswerInfo answerInfo = subject.get(i);
                if(answerInfo.getId().equals(positionId)){
                    questionBankDB.insertFirst(1);
                    //i的角标从0开始 因此+1返回相应的课目上次记录的位置
                    tempPos = i+1;
                    break;
                }
            }
        }
    }

    private void initDatas() {
        // Inflated with a null parent, so the header's own root layout params are not applied from
        // a parent. It must be added before setAdapter below, because addHeaderView is called
        // first.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_one_headerview, null);
        // Also obtains questionBankDB, which onResume relies on.
        initHeaderViewId();
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        refresh_view.setOnMyRefreshListener(SubjectFourFragment.this);
        refresh_view.setmOnScrollListener(new SwipeRefreshView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sum of the first visible position and the visible count. For example, first
                // = 3 and count = 4 gives 7, so list positions 3 to 7 are accepted.
                int lastVisible = firstVisibleItem + visibleItemCount;
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(SubjectAdapter.TAG)
                            && (position + 1 < firstVisibleItem || position + 1 > lastVisible)) {
                        //滑出可见范围时停止播放，全屏时除外
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        stopPlay();
                    }

                }
            }
        });
        subjectAdapter = new SubjectAdapter(mDatas, context,subjectType);
        listView.setAdapter(subjectAdapter);
    }
    public void toTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void stopPlay() {
        super.stopPlay();
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
            // Redraws the rows so a released player no longer shows as playing.
            subjectAdapter.notifyDataSetChanged();
        }
    }

    private void initHeaderViewId() {
        questionBankDB = QuestionBankDB.getInstance(getContext());
        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        passTv = headerView.findViewById(R.id.pass_pos_tv);
        totalTv = headerView.findViewById(R.id.total_pos_tv);
        upb = headerView.findViewById(R.id.upb);
        headerView.findViewById(R.id.fragment_one_one_btn).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_test).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_three).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_four).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_five).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_six).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_cjph).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_jjss).setOnClickListener(this);
        ImageView shenQingExamIv = headerView.findViewById(R.id.shen_qing_exam_iv);
        shenQingExamIv.setOnClickListener(this);
    }

    /**
     * target selects the loader: 0 is a plain reload from onResume that keeps the current size and
     * leaves the refresh indicators alone, 1 is pull-to-refresh and resets the size to 5, and 2 is
     * load-more and adds 5.
     */
    private void getExperienceShareDatas(final int target) {
        if (target == 1) {
            curPageSize = 5;
        } else if (target == 2) {
            curPageSize += 5;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("size", String.valueOf(curPageSize));
        // Always page 1 with a growing size, so each response holds the whole list so far rather
        // than one extra page.
        map.put("page", "1");

        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, map, false, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                ArrayList<InformationInfo> list = response.body().getData();
                if (target == 1) {
                    refresh_view.setRefreshing(false);
                } else if (target == 2) {
                    // If the larger request returns no more items than are already shown, the
                    // server has run out. For example, with 10 shown, asking for 15 and getting 10
                    // calls noMoreData.
                    if (list.size() == mDatas.size()) {
                        refresh_view.noMoreData();
                    } else {
                        refresh_view.setLoading(false);
                    }
                }
                // Replaces rather than appends, because each response already contains every item
                // up to curPageSize.
                mDatas.clear();
                mDatas.addAll(list);
                subjectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        switch (parent.getId()) {
            case R.id.fragment_subject_l_istview:
                //第0项是头部视图
                if (position < 1 || position > mDatas.size()) {
                    return;
                }
                InformationInfo info = mDatas.get(position - 1);
                intent = new Intent();
                int templateId = info.getTemplateId();
                // Templates 4 and 5 open the video screen; every other template opens the web
                // screen with the article's own subject type.
                if (templateId == 4 || templateId == 5) {
                    intent.setClass(context, SubjectVideo2Activity.class);
                    intent.putExtra("info", info);
                    startActivity(intent);
                } else {
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("info", info);
                    intent.putExtra("subjectType", info.getSubjectType());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getExperienceShareDatas(2);
    }

    @Override
    public void onRefresh() {
        getExperienceShareDatas(1);
        getSlideDatas(AREA_CODE, slidesLayout,subjectType);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.shen_qing_exam_iv:
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_test:
                goGuideAllTrueActivity(intent, subjectType);
                break;
            case R.id.fragment_one_three:
                // A logged-in user goes straight to the mock exam. Otherwise the shared dialog
                // offers login through signIv, while closeIv dismisses it and still opens the mock
                // exam. The dialog is shown only when both dialog and signIv exist.
                boolean isCheckLogin = checkLogin();
                if (isCheckLogin) {
                    goMockExam(intent);
                } else {
                    if (null != dialog && null != signIv) {
                        signIv.setImageResource(R.mipmap.pic_denglutequan);
                        dialog.setShow();
                        signIv.setOnClickListener(view1 -> {
                            goLoginActivity();
                            dialog.setDismiss();
                        });
                        if (null != closeIv) {
                            closeIv.setOnClickListener(view12 -> {
                                goMockExam(intent);
                                dialog.setDismiss();
                            });
                        }
                    }
                }
                break;
            case R.id.fragment_one_cjph:
                // Only shows the shared dialog with a different image; no screen is opened.
                signIv.setImageResource(R.mipmap.pic_zwkf);
                dialog.setShow();
                break;
            //顺序练习
            case R.id.fragment_one_one_btn:
                intent.setClass(context, SequenceActivity.class);
                intent.putExtra("title", "顺序练习");
                intent.putExtra("flag", 1);
                intent.putExtra("subjectType",subjectType);
                intent.putExtra("tempPos",tempPos);
                startActivity(intent);
                break;
            //错题集
            case R.id.fragment_one_six:
                intent.setClass(context, FalseCollectActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_four:
                intent.setClass(context, IconSkillActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_one_five:
                // Uses its own Intent instead of the shared one created at the top of onClick.
                Intent chapterIntent = new Intent(context, ChapterPracticeActivity.class);
                chapterIntent.putExtra("subjectType",subjectType);
                startActivity(chapterIntent);
                break;
            case R.id.fragment_one_jjss:
                intent.setClass(context, IconSkillDetailActivity.class);
                // Passes whatever qurryA5 returns from the icon-skill database as the "info"
                // extra.
                intent.putExtra("info",IConSkillDB.getInstance(context).qurryA5());
                startActivity(intent);
                break;

        }
    }

    private void goMockExam(Intent intent) {
        intent.setClass(context, MockExamActivity.class);
        intent.putExtra("subjectType", subjectType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != handler){
            // Removes queued animation steps (all sent with what 0) so the handler stops
            // re-posting after the fragment is destroyed.
            if(handler.hasMessages(0)){
                handler.removeMessages(0);
            }
        }
    }

    public void changeShowDialog() {
        // The update check runs only when the stored KEY_TEMP_START value is 3; any other value
        // just hides the bar.
        if(Sp.getInt("KEY_TEMP_START") == 3) {
            // The header views must be bound first; onResume runs after onCreateView, so they are
            // normally set by then.
            if(null == upb || null == questionBankDB || null == totalTv ){
                return;
            }
            HashMap<String,String> map = new HashMap<>();
            // Sends the bank's stored update date so the server can return only the questions
            // changed since then.
            map.put("date",questionBankDB.getUpdateDate());
            HttpRequestHelper.getRequest(context, Constant.UPDATE_QUESTION, map, false, new JsonCallback<BaseResponse<ArrayList<QuestionInfo>>>() {

                @Override
                public void onSuccess(Response<BaseResponse<ArrayList<QuestionInfo>>> response) {
                    ArrayList<QuestionInfo> list = response.body().getData();
                    if (null != list && list.size() > 0) {
                        upb.setVisibility(View.VISIBLE);
                        // The same handler is given to updateQuestion; sendEmptyMessage(0) then
                        // starts the 20 ms animation loop.
                        questionBankDB.updateQuestion(list, handler);
                        handler.sendEmptyMessage(0);
                        upb.setProgressListener(new UpdateProgressBar.ProgressListener() {
                            @Override
                            public void currentProgressListener(float progress) {
                                // At 100 the bar is hidden, a notice dialog is shown, and after
                                // 1.5 s the total count is reloaded from the database and the
                                // dialog is dismissed.
                                if (progress == 100) {
                                    upb.setVisibility(View.GONE);
                                    bgIv.setImageResource(R.mipmap.icon_zuixin);
                                    bgDialog.setShow();
                                    Handler h = new Handler();
                                    h.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ArrayList<AnswerInfo> subjectList = questionBankDB.getSubject("1",subjectType,Sp.getString("car_type"));
                                            totalTv.setText(String.valueOf(subjectList.size()));
                                            bgDialog.setDismiss();
                                        }
                                    }, 1500);
                                }
                            }
                        });
                    }else{
                        // When there is nothing to update, only the total count is refreshed and
                        // the bar stays as it was.
                        ArrayList<AnswerInfo> subjectList = questionBankDB.getSubject("1",subjectType,Sp.getString("car_type"));
                        totalTv.setText(String.valueOf(subjectList.size()));
                    }
                }
            });
        }else{
            if(null != upb){
                upb.setVisibility(View.GONE);
            }
        }
    }
}
