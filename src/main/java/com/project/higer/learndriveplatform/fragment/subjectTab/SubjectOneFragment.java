/*
 * Shows the subject-one tab: a list whose header holds the practice entry buttons, a progress bar
 * and a banner, and whose rows are experience-share articles fetched from the server. onResume
 * checks for updated questions, reloads the articles and the banner, and works out the total
 * question count and the position where sequential practice resumes. When an update arrives, the
 * handler moves the progress bar by 1% every 20 ms. At 100 a listener hides the bar, shows a
 * dialog for 1.5 s and recounts the questions. A scroll listener stops the video once its row
 * leaves view, and every click starts an activity with subjectType "1".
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
import android.widget.ImageButton;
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

/**
 * 科目一
 */
public class SubjectOneFragment extends BaseSubjectFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshView.OnMyRefreshListener {

    /**
     * Backs the adapter and is replaced wholesale on each non-empty fetch; because of the header
     * view, item i appears at list position i + 1.
     */
    private ArrayList<InformationInfo> mDatas = new ArrayList<>();
    @BindView(R.id.fragment_subject_l_istview)
    ListView listView;
    @BindView(R.id.fragment_subject_l_refresh_view)
    SwipeRefreshView refresh_view;
    private SubjectAdapter subjectAdapter;
    private View headerView;
    private TextView passTv;
    private TextView totalTv;
    private SlidesLayout slidesLayout;
    /**
     * Start index handed to sequential practice. It comes from corsurPos, or on the first run from
     * the 1-based index of the stored question id.
     */
    private int tempPos;
    private ImageButton shoushiImg;
    private QuestionBankDB questionBankDB;
    /**
     * Number of items requested. The page is always 1, so "load more" grows the size by 5 and
     * refetches everything: 5, then 10, then 15.
     */
    private int curPageSize = 5;
    /**
     * Sent to the server and to the question DB queries, and passed to each started activity that
     * takes a subjectType.
     */
    private static final String subjectType = "1";
    UpdateProgressBar upb;
    /**
     * Percent shown on upb and advanced by the handler; it is never reset, so once it reaches 100
     * later ticks only set 100 again.
     */
    int progress = 0;
    /**
     * Each message animates upb to the current progress and, while it is below 100, increments it
     * and posts another message 20 ms later; starting from 0 the bar reaches 100 after about 100 ×
     * 20 = 2000 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (upb != null) {
                upb.setProgressWithAnimation(progress);
                if (progress < 100) {
                    progress++;
                    // Message.obtain() has what 0, the same code that onDestroy removes, so
                    // destroying the fragment ends this chain.
                    handler.sendMessageDelayed(Message.obtain(), 20);
                }
            }
            super.handleMessage(msg);
        }
    };

    public static SubjectOneFragment newInstance() {
        return new SubjectOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initDatas, which uses listView and refresh_view.
        View view = inflater.inflate(R.layout.fragment_subject, container, false);
        ButterKnife.bind(this, view);
        initDatas();
        return view;
    }


    private void initDatas() {

        // The header is inflated without a parent and its child views are looked up before it is
        // added. It is added before setAdapter, which older ListView versions require.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_one_headerview, null);
        initHeaderViewId();
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        refresh_view.setOnMyRefreshListener(this);
        refresh_view.setmOnScrollListener(new SwipeRefreshView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index one past the last visible list position.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(SubjectAdapter.TAG)) {
                        // The play position is an adapter index, so its list row is position + 1.
                        // Playback stops when that row is above the first visible row or at or
                        // past lastVisibleItem. Example: first 3, count 4 gives last 7; position 1
                        // (row 2) stops, position 5 (row 6) keeps playing, position 6 (row 7)
                        // stops.
                        if ((position + 1) < firstVisibleItem || (position + 2) > lastVisibleItem) {
                            // A full-screen player is left running while the list scrolls behind
                            // it.
                            if (GSYVideoManager.isFullState(getActivity())) {
                                return;
                            }
                            stopPlay();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        // The adapter holds the same mDatas list, so clear/addAll followed by notifyDataSetChanged
        // is enough to refresh the rows.
        subjectAdapter = new SubjectAdapter(mDatas, context, SubjectOneFragment.subjectType, "dd");
        listView.setAdapter(subjectAdapter);

    }

    /**
     * listView is null until onCreateView has bound it, hence the check.
     */
    public void toTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void stopPlay() {
        // Releases the player only when something is playing, then rebinds the rows so they
        // redraw.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
            subjectAdapter.notifyDataSetChanged();
        }
    }


    private void initHeaderViewId() {
        // onResume and changeShowDialog depend on questionBankDB being set here.
        questionBankDB = QuestionBankDB.getInstance(getContext());
        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        passTv = headerView.findViewById(R.id.pass_pos_tv);
        totalTv = headerView.findViewById(R.id.total_pos_tv);
        upb = headerView.findViewById(R.id.upb);
        //顺序练习
        headerView.findViewById(R.id.fragment_one_one_btn).setOnClickListener(this);
        //全真模拟(导考)
        headerView.findViewById(R.id.fragment_one_test).setOnClickListener(this);
        //模拟考试
        headerView.findViewById(R.id.fragment_one_three).setOnClickListener(this);
        //图标技巧
        headerView.findViewById(R.id.fragment_one_four).setOnClickListener(this);
        //章节练习
        headerView.findViewById(R.id.fragment_one_five).setOnClickListener(this);
        // 错题收藏
        headerView.findViewById(R.id.fragment_one_six).setOnClickListener(this);
        //成绩排行
        headerView.findViewById(R.id.fragment_one_cjph).setOnClickListener(this);

        shoushiImg = headerView.findViewById(R.id.fragment_one_jjss);
        shoushiImg.setOnClickListener(this);
        //申请考试
        headerView.findViewById(R.id.shen_qing_exam_iv).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts an asynchronous update check; the count below is shown right away and is set
        // again when the response arrives.
        changeShowDialog();
        // Type 0 neither resets nor grows curPageSize and leaves the refresh indicators alone, so
        // it refetches whatever size earlier loads reached.
        getExperienceShareDatas(0);
        //轮播图
        getSlideDatas(AREA_CODE, slidesLayout, "1");

        // Total question count for this subject and the car type saved in preferences.
        ArrayList<AnswerInfo> answerInfos = questionBankDB.getSubject(subjectType, "1", Sp.getString("car_type"));
        totalTv.setText(String.valueOf(answerInfos.size()));
        // Default resume position from the DB, used unless the first-run search below overrides
        // it.
        tempPos = questionBankDB.corsurPos(subjectType);
        // passTv shows the count done followed by "/", and totalTv beside it gives the total.
        passTv.setText(questionBankDB.qurrySubjectPos(subjectType, Sp.getString("car_type")) + "/");
        String positon_id = questionBankDB.qurryPositon(subjectType);
        // On the first run only, the stored question id is looked up in the list and its 1-based
        // index is used; for example, a match at index 4 gives tempPos 5. insertFirst(1) marks
        // this as done. If the id is not found, the flag stays 0 and tempPos keeps the DB value.
        if (questionBankDB.corsurFirst() == 0) {
            for (int i = 0; i < answerInfos.size(); i++) {
                if (answerInfos.get(i).getId().equals(positon_id)) {
                    tempPos = i + 1;
                    questionBankDB.insertFirst(1);
                    break;
                }
            }
        }
    }


    /**
     * 获取体验分享数据
     */
    private void getExperienceShareDatas(int type) {
        // Type 1 (pull to refresh) resets the size to 5, and type 2 (load more) adds 5.
        if (type == 1) {
            curPageSize = 5;
        } else if (type == 2) {
            curPageSize += 5;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectType", subjectType);
        params.put("targetArea", AREA_CODE);
        params.put("targetCartype", Sp.getString("car_type"));
        params.put("size", String.valueOf(curPageSize));
        params.put("page", String.valueOf(1));
        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, params, false, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                ArrayList<InformationInfo> datas = response.body().getData();
                // Stops whichever indicator this request type started.
                if (type == 1) {
                    refresh_view.setRefreshing(false);
                } else if (type == 2) {
                    // Getting back no more items than are already shown means the server has no
                    // more; for example, showing 10, asking for 15 and receiving 10 ends paging.
                    if (datas.size() == mDatas.size()) {
                        refresh_view.noMoreData();
                    } else {
                        refresh_view.setLoading(false);
                    }
                }
                // An empty result leaves the current list in place.
                if (datas.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(datas);
                    subjectAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fragment_subject_l_istview) {
            // position 0 is the header view
            if (position < 1 || position > mDatas.size()) {
                return;
            }
            InformationInfo info = mDatas.get(position - 1);
            Intent intent = new Intent();
            // Templates 4 and 5 open the video screen. Any other template opens the web screen,
            // which also receives the item's own subjectType.
            if (info.getTemplateId() == 4 || info.getTemplateId() == 5) {
                intent.setClass(context, SubjectVideo2Activity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            } else {
                intent.setClass(context, WebActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("subjectType", info.getSubjectType());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onLoadMore() {
        getExperienceShareDatas(2);
    }

    @Override
    public void onRefresh() {
        getExperienceShareDatas(1);
        // A pull to refresh also reloads the banner slides.
        getSlideDatas(AREA_CODE, slidesLayout, "1");
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch except chapter practice; each branch sets its own target
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fragment_one_one_btn://顺序练习
                intent.setClass(context, SequenceActivity.class);
                intent.putExtra("title", "顺序练习");
                intent.putExtra("flag", 1);
                intent.putExtra("subjectType", subjectType);
                intent.putExtra("tempPos", tempPos);
                startActivity(intent);
                break;
            case R.id.fragment_one_test://科目一全真模拟(导考)
                goGuideAllTrueActivity(intent, subjectType);
                break;
            case R.id.fragment_one_three://模拟考试
                // A logged-in user goes straight to the mock exam. Otherwise the shared dialog
                // shows a login image: tapping the image opens login, and closing the dialog still
                // opens the mock exam. If the dialog or the image is null, nothing happens.
                if (checkLogin()) {
                    //模拟考试
                    goMockExam(intent);
                } else if (dialog != null && signIv != null) {
                    signIv.setImageResource(R.mipmap.pic_denglutequan);
                    dialog.setShow();
                    signIv.setOnClickListener(v1 -> {
                        goLoginActivity();
                        dialog.setDismiss();
                    });
                    if (closeIv != null) {
                        closeIv.setOnClickListener(v1 -> {
                            goMockExam(intent);
                            dialog.setDismiss();
                        });
                    }
                }
                break;
            case R.id.fragment_one_cjph: //成绩排行
                // Reuses the shared dialog with a different image and only shows it.
                signIv.setImageResource(R.mipmap.pic_zwkf);
                dialog.setShow();
                break;
            case R.id.shen_qing_exam_iv: //申请考试
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_five://章节练习
                Intent mIntent = new Intent(context, ChapterPracticeActivity.class);
                mIntent.putExtra("subjectType", subjectType);
                startActivity(mIntent);
                break;
            case R.id.fragment_one_six://错题集
                intent.setClass(context, FalseCollectActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_jjss:
                intent.setClass(context, IconSkillDetailActivity.class);
                // Passes the record returned by qurryA5 to the detail screen as "info".
                IConSkillDB qDB = IConSkillDB.getInstance(context);
                intent.putExtra("info", qDB.qurryA5());
                startActivity(intent);
                break;

            case R.id.fragment_one_four://图标技巧
                intent.setClass(context, IconSkillActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 模拟考试
     */
    private void goMockExam(Intent intent) {
        // 模拟考试
        intent.setClass(context, MockExamActivity.class);
        // Takes the caller's Intent so the close-button lambda can reuse the Intent built in
        // onClick.
        intent.putExtra("subjectType", subjectType);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending progress ticks so none run after the fragment is destroyed.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }

    }

    public void changeShowDialog() {
        // A stored value of 0 means the app asks the server for questions changed since the DB's
        // update date; otherwise the progress bar is hidden.
        if (Sp.getInt("KEY_TEMP_START") == 0) {
            // Skips the request until the header views and the DB have been set up.
            if (upb != null && questionBankDB != null && totalTv != null) {
                HashMap<String, String> params = new HashMap();
                params.put("date", questionBankDB.getUpdateDate());
                String url = Constant.UPDATE_QUESTION;
                HttpRequestHelper.getRequest(context, url, params, false, new JsonCallback<BaseResponse<ArrayList<QuestionInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<QuestionInfo>>> response) {
                        ArrayList<QuestionInfo> questionInfos = response.body().getData();
                        // If there are updates, the bar is shown, they are written to the DB and
                        // the tick chain starts from the current progress.
                        if (questionInfos != null && questionInfos.size() > 0) {
                            upb.setVisibility(View.VISIBLE);
                            questionBankDB.updateQuestion(questionInfos, handler);
                            handler.sendEmptyMessage(0);
                            upb.setProgressListener(new UpdateProgressBar.ProgressListener() {

                                @Override
                                public void currentProgressListener(float progress) {
                                    // At 100 the bar is hidden and a notice dialog appears. After
                                    // 1500 ms the dialog closes and the total is recounted, since
                                    // the update may have changed it.
                                    if (progress == 100F) {
                                        upb.setVisibility(View.GONE);
                                        bgIv.setImageResource(R.mipmap.icon_zuixin);
                                        bgDialog.setShow();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                bgDialog.setDismiss();
                                                ArrayList<AnswerInfo> answerInfos = questionBankDB.getSubject(subjectType, "1", Sp.getString("car_type"));
                                                totalTv.setText(String.valueOf(answerInfos.size()));
                                            }
                                        }, 1500);

                                    }
                                }
                            });

                        } else {
                            // With no updates, only the total is refreshed.
                            ArrayList<AnswerInfo> answerInfos = questionBankDB.getSubject(subjectType, "1", Sp.getString("car_type"));
                            totalTv.setText(String.valueOf(answerInfos.size()));
                        }
                    }

                });
            }

        } else {
            if (upb != null) {
                upb.setVisibility(View.GONE);
            }

        }
    }

}
