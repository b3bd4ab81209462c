/*
 * Shows the subject-one tab: a RecyclerView of information items loaded from the server, with a
 * header of practice buttons, a banner, question counts and a question-bank update progress bar.
 * onCreateView builds the list, adapter and header, and onResume then reloads the list, the banner
 * and the counts read from QuestionBankDB, and may start a question-bank update. Buttons that need
 * an entitlement call getRepayStatus with type 1, which either opens the practice screen or the
 * repayment page. Video items play through GSYVideoManager, and the player is released when the
 * playing item scrolls off screen or the fragment stops.
 */
package com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.RepaySubjectActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.subject.IconSkillActivity;
import com.project.higer.learndriveplatform.activity.subject.IconSkillDetailActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectVideo2Activity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.bean.BuySubjectINfo;
import com.project.higer.learndriveplatform.bean.BuySubjectMoneyInfo;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.QuestionInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseSubjectFragment;
import com.project.higer.learndriveplatform.fragment.newhome.HomeDataInterface;
import com.project.higer.learndriveplatform.fragment.newhome.HomeFragmentAdapter;
import com.project.higer.learndriveplatform.fragment.newhome.TopViewInfo;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.LoadRepaySubjectStatus;
import com.project.higer.learndriveplatform.subjectQuestion.activity.ChapterPracticeActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.FalseCollectActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.MockExamActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.SequenceActivity;
import com.project.higer.learndriveplatform.subjectQuestion.db.IConSkillDB;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.view.UpdateProgressBar;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 科一知乎界面
 */

public class SubjectOneNewFragment extends BaseSubjectFragment implements View.OnClickListener {

    /**
     * Subject code "1", sent in server requests and database queries and put into every intent
     * that carries a subjectType.
     */
    private static final String subjectType = "1";
    private View view;
    private RecyclerView idRecyclerview;
    private RefreshLayout refreshLayout;
    private HomeFragmentAdapter adapter;
    private List<HomeDataInterface> mDatas = new ArrayList<>();
    /**
     * Page-size step; curPageSize grows by it on each load-more (15, 30, 45…), while the request
     * always asks for page "1", so each load refetches the whole list up to that size.
     */
    private int onePage = 15;
    private int curPageSize = onePage;

    private View headerView;
    private TextView passTv;            //已刷题数
    private TextView totalTv;           //考题总数
    private QuestionBankDB questionBankDB;

    /**
     * Set in onResume from corsurPos or from the saved question id, then passed to sequence
     * practice when the button is tapped.
     */
    private int tempPos;                //顺序练习的起始位置
    private SlidesLayout slidesLayout;  //轮播图
    private RelativeLayout idSuoLayout2, idSuoLayout3;
    private ImageButton shoushiImg;

    /**
     * Shown only while downloaded questions are written; its animation is driven by handler.
     */
    UpdateProgressBar upb;

    /**
     * Arguments bundle is empty; the fragment reads no arguments.
     */
    public static SubjectOneNewFragment newInstance() {
        Bundle args = new Bundle();
        SubjectOneNewFragment fragment = new SubjectOneNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initDatas must run before initTopView, because initTopView hands the header to the
        // adapter that initDatas creates.
        view = inflater.inflate(R.layout.fragment_subject_new_one, container, false);
        initDatas();
        initTopView();
        return view;
    }

    /**
     * top按钮调用
     */
    public void toTop() {
        // Guards calls made before onCreateView has created the list.
        if (idRecyclerview != null) {
            idRecyclerview.scrollToPosition(0);
        }
    }

    /**
     * Shared with the scroll listener, which reads the visible range from it.
     */
    private LinearLayoutManager linearLayoutManager;

    private void initDatas() {
        idRecyclerview = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        idRecyclerview.setLayoutManager(linearLayoutManager);

        idRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is compared with the player's position to decide whether the
                // playing item has left the screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Acts only when the play position is non-negative.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoPlayItem")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Full-screen playback is not released, so scrolling the list underneath
                        // does not stop it.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds the items so the released video item redraws in its stopped
                            // state.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("加载更多", "t");
                // Flag 2 adds one page to the requested size before fetching.
                getExperienceShareDatas(2);
                refreshLayout.finishLoadmore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                Log.e("下拉刷新", "t");
                // After 100 ms the refresh indicator is finished, the list is refetched with flag
                // 1 (size back to 15), the banner is reloaded, and load-more is enabled again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getExperienceShareDatas(1);
                        getSlideDatas(AREA_CODE, slidesLayout, subjectType);
                        refreshLayout.setNoMoreData(false);
                    }
                }, 100);
            }
        });

        // The adapter shares mDatas, so getExperienceShareDatas only edits this list and notifies
        // the adapter.
        adapter = new HomeFragmentAdapter(context, mDatas, subjectType);
        adapter.setOnItemClick(new HomeFragmentAdapter.OnItemClick() {
            @Override
            public void clickItem(Object info) {
                // Items passed to clickItem are treated as InformationInfo; another type would
                // throw ClassCastException here.
                onItemClick((InformationInfo) info);
            }

            @Override
            public void fullScreenStatus(int status) {
                ((LearnCarMainActivity) getActivity()).setChatViewStatus(status);
            }
        });
        idRecyclerview.setAdapter(adapter);
    }

    private void initTopView() {
        // Inflated without a parent and installed as the adapter's top view, which the adapter
        // shows in the slot held by TopViewInfo.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_one_headerview, null);
        adapter.setTopView(headerView);
        initHeaderViewId();
    }

    private void initHeaderViewId() {
        // The database is fetched here, so onResume and changeShowDialog can only use it after
        // onCreateView has run.
        questionBankDB = QuestionBankDB.getInstance(getContext());
        slidesLayout = (SlidesLayout) headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        passTv = (TextView) headerView.findViewById(R.id.pass_pos_tv);
        totalTv = (TextView) headerView.findViewById(R.id.total_pos_tv);
        upb = (UpdateProgressBar) headerView.findViewById(R.id.upb);

        // Every header button is routed to onClick, which switches on the view id.
        headerView.findViewById(R.id.fragment_one_one_btn).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_test).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_three).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_four).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_five).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_six).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_cjph).setOnClickListener(this);
        // These two layouts are shown or hidden by getRepayStatus with type 0, according to the
        // entitlement status.
        idSuoLayout2 = (RelativeLayout) headerView.findViewById(R.id.id_suo_layout2);
        idSuoLayout3 = (RelativeLayout) headerView.findViewById(R.id.id_suo_layout3);
        shoushiImg = (ImageButton) headerView.findViewById(R.id.fragment_one_jjss);
        shoushiImg.setOnClickListener(this);

        headerView.findViewById(R.id.shen_qing_exam_iv).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Entitlement status is queried only for a logged-in user; otherwise the header keeps its
        // current look.
        if (checkLogin()) {
            getRepayStatus(null, 0);
        }
        //获取已刷题数及总数
        try {
            // Every step below sits in one try block whose catch is empty, so an exception skips
            // the remaining steps without any message.
            GSYVideoManager.onResume();
            changeShowDialog();
            // Flag 0 keeps curPageSize, so returning to the tab reloads as many items as were
            // already loaded.
            getExperienceShareDatas(0);
            getSlideDatas(AREA_CODE, slidesLayout, subjectType);
            // The questions for this subject and the saved car type; its size is the total shown.
            ArrayList<AnswerInfo> list = questionBankDB.getSubject(subjectType, "1", Sp.getString("car_type"));
            totalTv.setText(String.valueOf(list.size()));
            tempPos = questionBankDB.corsurPos(subjectType);
            int subject1Pos = questionBankDB.qurrySubjectPos(subjectType, Sp.getString("car_type"));
            int pass;
            // Clamps the done count to the total; a saved position of 1200 with 1000 questions
            // shows "1000/".
            if (subject1Pos > list.size()) {
                pass = list.size();
            } else {
                pass = subject1Pos;
            }

            // Shown as "pass/" in front of totalTv, giving something like "120/1000".
            passTv.setText(pass + "/");
            String id = questionBankDB.qurryPositon(subjectType);

            // Runs only while the first-run flag is 0: it finds the saved question id in the list
            // and sets tempPos to its 1-based index (an id at index 9 gives 10). It then stores 1
            // so the search is not repeated. If the id is not found, tempPos keeps the corsurPos
            // value and the flag stays 0.
            if (questionBankDB.corsurFirst() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(id)) {
                        tempPos = i + 1;
                        questionBankDB.insertFirst(1);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean onBackPressed() {
        // Returns true when the video left full-screen window mode, so the caller treats the back
        // press as consumed.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Removes pending what-0 messages, which include the queued steps of the progress
        // animation.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    @Override
    public void stopPlay() {
        // Pauses and then releases the player, so no video keeps playing once this tab is told to
        // stop.
        super.stopPlay();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }


    private void onItemClick(InformationInfo info) {
        Intent intent = new Intent();
        // Template 5 opens the video screen; every other template opens the web screen, which also
        // gets the item's own subjectType.
        if (info.getTemplateId() == 5) {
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

    /**
     * @param buySubjectINfo 权益查询参数
     * @param type           0，还款状态，进行权益的展示，1，根据还款状态跳到前页面
     */
    private void getRepayStatus(final BuySubjectINfo buySubjectINfo, final int type) {
        // With type 0 (onResume) the result only locks or unlocks header items, and buySubjectINfo
        // may be null. With type 1 (button taps) it opens the screen for buySubjectINfo's proType
        // when status is 1, and the repayment page otherwise. Type 1 with a null buySubjectINfo
        // would throw.
        LoadRepaySubjectStatus loadRepaySubjectStatus = new LoadRepaySubjectStatus(getContext());
        loadRepaySubjectStatus.setOnRepayStatus(new LoadRepaySubjectStatus.OnRepayStatus() {
            @Override
            public void datas(BuySubjectMoneyInfo buySubjectMoneyInfo) {
                // The chapter-practice button, whose image is swapped between the unlocked and
                // locked icons.
                ImageView lookMore = (ImageView) headerView.findViewById(R.id.fragment_one_five);
                if (buySubjectMoneyInfo.getStatus() == 1) {
                    if (type == 0) {
                        idSuoLayout2.setVisibility(View.GONE);
                        idSuoLayout3.setVisibility(View.GONE);
                        lookMore.setImageResource(R.mipmap.subject_collection);
                    } else {
                        // proType 1 is chapter practice, 2 sequence practice, 3 mock exam; any
                        // other value opens nothing.
                        switch (buySubjectINfo.getProType()) {
                            case 1:
                                Intent intent1 = new Intent(context, ChapterPracticeActivity.class);
                                intent1.putExtra("subjectType", subjectType);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent = new Intent();
                                intent.setClass(context, SequenceActivity.class);
                                intent.putExtra("title", "顺序练习");
                                intent.putExtra("flag", 1);
                                intent.putExtra("subjectType", subjectType);
                                // tempPos is read when the status arrives, so it holds the value
                                // from the latest onResume.
                                intent.putExtra("tempPos", tempPos);
                                startActivity(intent);
                                break;
                            case 3:
                                Intent intent2 = new Intent();
                                intent2.setClass(context, MockExamActivity.class);
                                intent2.putExtra("subjectType", subjectType);
                                startActivity(intent2);
                                break;
                        }
                    }
                } else {
                    if (type == 0) {
                        idSuoLayout2.setVisibility(View.VISIBLE);
                        idSuoLayout3.setVisibility(View.VISIBLE);
                        lookMore.setImageResource(R.mipmap.zxlxno_icon);
                    } else {
                        // The amount returned with the status is handed on to the repayment page.
                        openRepayPage(buySubjectINfo, buySubjectMoneyInfo.getMoney());
                    }
                }
            }
        });
        // Starts the status request with no extra parameters; the result arrives in datas above.
        loadRepaySubjectStatus.getData(new HashMap<String, String>());
    }

    private void openRepayPage(BuySubjectINfo buySubjectINfo, float money) {
        // Passes the amount and the requested practice info to RepaySubjectActivity.
        Intent intent = new Intent(getContext(), RepaySubjectActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("buySubjectINfo", buySubjectINfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // One intent is shared by the branches that launch a screen directly.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fragment_one_one_btn:
                // Sequence practice needs an entitlement, so it goes through the status check with
                // proType 2 instead of starting the activity here.
                BuySubjectINfo buySubjectINfo = new BuySubjectINfo();
                buySubjectINfo.setFlag(1);
                buySubjectINfo.setTitle("顺序练习");
                buySubjectINfo.setSubjectType(subjectType);
                buySubjectINfo.setTempPos(tempPos);
                buySubjectINfo.setProType(2);//顺序练习
                getRepayStatus(buySubjectINfo, 1);
                break;
            case R.id.fragment_one_test:
                goGuideAllTrueActivity(intent, subjectType);
                break;
            case R.id.fragment_one_three:
                // A logged-in user goes straight to the mock exam. Otherwise the sign-in dialog is
                // shown: its image opens login, and its close button still opens the mock exam.
                if (checkLogin()) {
                    goMockExam(intent);
                } else {
                    // dialog, signIv and closeIv come from the base class; if any is missing, the
                    // tap does nothing.
                    if (dialog != null && signIv != null) {
                        signIv.setImageResource(R.mipmap.pic_denglutequan);
                        dialog.setShow();
                        signIv.setOnClickListener(view1 -> {
                            goLoginActivity();
                            dialog.setDismiss();
                        });
                        if (closeIv != null) {
                            closeIv.setOnClickListener(view12 -> {
                                goMockExam(intent);
                                dialog.setDismiss();
                            });
                        }
                    }
                }
                break;
            case R.id.fragment_one_four:
                intent.setClass(context, IconSkillActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_one_five:
                BuySubjectINfo buySubjectINfo1 = new BuySubjectINfo();
                buySubjectINfo1.setSubjectType(subjectType);
                buySubjectINfo1.setProType(1);//章节练习
                getRepayStatus(buySubjectINfo1, 1);
                break;

            case R.id.fragment_one_six:
                intent.setClass(context, FalseCollectActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_jjss:
                intent.setClass(context, IconSkillDetailActivity.class);
                // The skill detail screen opens directly with the record returned by qurryA5.
                IConSkillDB iConSkillDB = IConSkillDB.getInstance(context);
                intent.putExtra("info", iConSkillDB.qurryA5());
                startActivity(intent);
                break;
            case R.id.fragment_one_cjph: //点击传奇排行
                // Reuses the same dialog with a different image instead of opening a screen.
                signIv.setImageResource(R.mipmap.pic_zwkf);
                dialog.setShow();
                break;
            case R.id.shen_qing_exam_iv:
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
        }
    }

    private void goMockExam(Intent intent) {
        // The intent parameter is not used; the mock exam opens only through the proType 3 status
        // check.
        BuySubjectINfo buySubjectINfo2 = new BuySubjectINfo();
        buySubjectINfo2.setSubjectType(subjectType);
        buySubjectINfo2.setProType(3); //模拟考试
        getRepayStatus(buySubjectINfo2, 1);
    }

    /**
     * @param flag 0，首次加载，1.下拉， 2.加载更多
     */
    private void getExperienceShareDatas(int flag) {
        // Flag 1 resets the size to one page, flag 2 adds a page, and flag 0 leaves it unchanged.
        if (flag == 1) {
            curPageSize = onePage;
        } else if (flag == 2) {
            curPageSize = curPageSize + onePage;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("size", String.valueOf(curPageSize));
        map.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, map, false, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                // A null or empty response leaves the current list on screen. A non-empty one
                // rebuilds mDatas with TopViewInfo first, so the header always stays at position
                // 0.
                ArrayList<InformationInfo> infoList = response.body().getData();
                if (infoList != null && infoList.size() > 0) {
                    mDatas.clear();
                    mDatas.add(new TopViewInfo());
                    mDatas.addAll(infoList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 898 只记录题库更新进度；其他消息推进进度条动画直到 100
    private Handler handler = new Handler() {
        // Each non-898 message draws the current progress and, below 100, adds 1 and posts the
        // next step 20 ms later. Starting from 0, that is 101 draws over about two seconds.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 898) {
                Log.e("更新进度", msg.obj + "");
                return;
            }
            // Without the bar the chain stops and progress is left unchanged.
            if (upb != null) {
                upb.setProgressWithAnimation(progress);

                if (progress < 100) {
                    progress += 1;
                    handler.sendMessageDelayed(Message.obtain(), 20);
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Shared by the handler chain and the animation; it only increases.
     */
    int progress = 0;

    public void changeShowDialog() {
        // The update check runs only while the KEY_TEMP_START value is 0; for any other value the
        // bar is hidden.
        if (Sp.getInt("KEY_TEMP_START") == 0) {
            // upb, questionBankDB and totalTv are set in onCreateView, so before that nothing is
            // requested.
            if (upb != null && questionBankDB != null) {
                if (totalTv != null) {
                    // Sends the bank's last update date so the server returns the questions
                    // changed since then.
                    String date = questionBankDB.getUpdateDate();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("date", date);
                    HttpRequestHelper.getRequest(context, Constant.UPDATE_QUESTION, map, false, new JsonCallback<BaseResponse<ArrayList<QuestionInfo>>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<ArrayList<QuestionInfo>>> response) {
                            ArrayList<QuestionInfo> list = response.body().getData();
                            if (list != null && list.size() > 0) {
                                // For a non-empty result the bar is shown and the questions are
                                // written with the handler, which receives the 898 messages. A
                                // what-0 message then starts the animation.
                                upb.setVisibility(View.VISIBLE);
                                questionBankDB.updateQuestion(list, handler);
                                try {
                                    handler.sendEmptyMessage(0);
                                    upb.setProgressListener(new UpdateProgressBar.ProgressListener() {
                                        @Override
                                        public void currentProgressListener(float progress) {
                                            // At 100 the bar is hidden and the "latest" dialog is
                                            // shown for 1.5 s. After that the total is recomputed
                                            // from the updated bank. The parameter progress hides
                                            // the field of the same name.
                                            if (progress == 100) {
                                                upb.setVisibility(View.GONE);
                                                bgIv.setImageResource(R.mipmap.icon_zuixin);
                                                bgDialog.setShow();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bgDialog.setDismiss();
                                                        ArrayList<AnswerInfo> list = questionBankDB.getSubject(subjectType, "1", Sp.getString("car_type"));
                                                        totalTv.setText(String.valueOf(list.size()));
                                                    }
                                                }, 1500);
                                            }

                                        }
                                    });
                                } catch (Exception e) {

                                }

                            }
                        }
                    });
                }
            }
        } else {
            if (upb != null) {
                upb.setVisibility(View.GONE);
            }
        }
    }


}
