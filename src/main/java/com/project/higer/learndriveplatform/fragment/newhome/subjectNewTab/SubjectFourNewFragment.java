/*
 * Runs the subject-four tab of the learning home screen: a RecyclerView whose first row is a
 * header with practice buttons, question counters and a slide banner, followed by information
 * items loaded from the server. The header, adapter and local QuestionBankDB are set up in
 * onCreateView, and onResume then refreshes payment status, checks for question-bank updates,
 * reloads the banner and list, and recomputes the progress counters. Practice buttons go through
 * getRepayStatus, which either opens the chosen practice screen or the repay page, depending on
 * the returned status. The Handler field animates the update progress bar one step at a time while
 * questions are being updated.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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

/**
 * Header buttons are routed through onClick because this fragment registers itself as their
 * listener in initHeaderViewId.
 */
public class SubjectFourNewFragment extends BaseSubjectFragment implements View.OnClickListener {
    private View view;
    private RecyclerView idRecyclerview;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter. After each successful load, index 0 holds a TopViewInfo placeholder
     * for the header row and the fetched items follow it.
     */
    private ArrayList<HomeDataInterface> mDatas = new ArrayList<>();
    private HomeFragmentAdapter adapter;

    private View headerView;

    private SlidesLayout slidesLayout;
    private TextView passTv, totalTv;

    private QuestionBankDB questionBankDB;
    private RelativeLayout idSuoLayout2, idSuoLayout3;

    /**
     * Shown only while a question-bank update is running; hidden again at 100 percent or when no
     * update mode is set.
     */
    UpdateProgressBar upb;

    private RefreshLayout refreshLayout;
    // 每次加载原始信息条数
    private int onePage = 15;

    // 当前原始信息加载数量
    private int curPageSize = onePage;
    /**
     * Sent with every request and with every intent this screen starts.
     */
    private static String subjectType = "4";

    /**
     * Start position handed to sequence practice. It is set in onResume from the database and may
     * be replaced by the saved question's one-based index.
     */
    private int tempPos;

    public static SubjectFourNewFragment newInstance() {
        return new SubjectFourNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_subject_new_one, container, false);
        ButterKnife.bind(this, view);

        // initDatas must run first: it creates the adapter that initTopView passes the header to,
        // and initHeaderViewId binds questionBankDB and the counters that onResume reads.
        initDatas();
        initTopView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a null info and status 0, the callback only shows or hides the lock overlays and
        // never starts an activity.
        if (checkLogin()) {
            getRepayStatus(null, 0);
        }
        // Any exception inside this block is swallowed, so a failure at any step simply skips the
        // remaining steps.
        try {
            changeShowDialog();
            getSlideDatas(AREA_CODE, slidesLayout, subjectType);
            getExperienceShareDatas(0);
            ArrayList<AnswerInfo> list = questionBankDB.getSubject("2", subjectType, Sp.getString("car_type"));
            totalTv.setText(String.valueOf(list.size()));
            tempPos = questionBankDB.corsurPos(subjectType);

            // The passed count is capped at the total. For example, 120 passed with 100 questions
            // shows "100/".
            int pos = questionBankDB.qurrySubjectPos("2", Sp.getString("car_type"));
            pos = pos > list.size() ? list.size() : pos;
            passTv.setText(pos + "/");

            String id = questionBankDB.qurryPositon("2");
            // The saved-id lookup runs only when corsurFirst returns 0; otherwise tempPos keeps
            // the corsurPos value. A match at list index 9 gives tempPos 10 and calls
            // insertFirst(1).
            boolean flag = questionBankDB.corsurFirst() == 0;
            if (!flag) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(id)) {
                    questionBankDB.insertFirst(1);
                    tempPos = i + 1;
                    break;
                }
            }

        } catch (Exception ignored) {
        }
    }

    private void initDatas() {
        idRecyclerview = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());

        idRecyclerview.setLayoutManager(linearLayoutManager);
        // Releases the inline video once its row scrolls out of view, so the list does not keep a
        // player bound to an off-screen item.
        idRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoPlayItem") && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }

                    }
                }

            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Each load-more widens the requested size by onePage and refetches page 1. finishLoadmore
        // is called right away, without waiting for the response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("加载更多", "t");
                getExperienceShareDatas(2);
                refreshlayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                Log.e("下拉刷新", "t");
                // After 100 ms, refresh ends, the list size resets to one page, the banner reloads
                // and load-more is enabled again.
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
        // Item clicks are cast to InformationInfo. Full-screen changes are forwarded to the
        // hosting LearnCarMainActivity so it can adjust its chat view.
        adapter = new HomeFragmentAdapter(context, mDatas, subjectType);
        adapter.setOnItemClick(new HomeFragmentAdapter.OnItemClick() {
            @Override
            public void clickItem(Object object) {
                onItemClick((InformationInfo) object);
            }

            @Override
            public void fullScreenStatus(int status) {
                ((LearnCarMainActivity) getActivity()).setChatViewStatus(status);
            }
        });
        idRecyclerview.setAdapter(adapter);
    }

    private void initTopView() {
        // The header is inflated without a parent and given to the adapter as its top view before
        // its child views are looked up.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_one_headerview, null);
        adapter.setTopView(headerView);
        initHeaderViewId();
    }

    /**
     * Does nothing before onCreateView has bound the list.
     */
    public void toTop() {
        if (idRecyclerview != null) {
            idRecyclerview.scrollToPosition(0);
        }
    }

    /**
     * Returns true when the video library consumed the back press by leaving its full-screen
     * window; otherwise the caller handles back itself.
     */
    public boolean onBackPressed() {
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
        // The progress loop reposts messages with what 0, so removing them stops the loop after
        // the fragment is destroyed.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    @Override
    public void stopPlay() {
        super.stopPlay();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    private void initHeaderViewId() {
        // questionBankDB is assigned here, so onResume and changeShowDialog depend on the header
        // having been initialised first.
        questionBankDB = QuestionBankDB.getInstance(getContext());
        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        passTv = headerView.findViewById(R.id.pass_pos_tv);
        totalTv = headerView.findViewById(R.id.total_pos_tv);
        upb = headerView.findViewById(R.id.upb);
        // fragment_one_five is looked up again in getRepayStatus to swap its icon between the
        // locked and unlocked image.
        headerView.findViewById(R.id.fragment_one_one_btn).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_test).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_three).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_four).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_five).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_six).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_cjph).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_one_jjss).setOnClickListener(this);
        idSuoLayout2 = headerView.findViewById(R.id.id_suo_layout2);
        idSuoLayout3 = headerView.findViewById(R.id.id_suo_layout3);
        ((ImageView) headerView.findViewById(R.id.shen_qing_exam_iv)).setOnClickListener(this);
    }


    /**
     * A type of 1 resets the size to one page, 2 grows it by one page, and 0 keeps the current
     * size. The page is always 1 with a growing size: after two load-mores, size is 45.
     */
    private void getExperienceShareDatas(int type) {
        if (type == 1) {// 下拉刷新
            curPageSize = onePage;
        } else if (type == 2) {
            curPageSize += onePage;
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
                // The whole list is rebuilt on every response, and the TopViewInfo placeholder is
                // added first so the header stays at index 0.
                ArrayList<InformationInfo> infoList = response.body().getData();
                mDatas.clear();
                mDatas.add(new TopViewInfo());
                mDatas.addAll(infoList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onItemClick(InformationInfo mInfo) {
        Intent intent = new Intent();
        // A template id of 5 opens the video screen; every other template opens the web screen
        // along with the item's subject type.
        if (mInfo.getTemplateId() == 5) {// 视频
            intent.setClass(context, SubjectVideo2Activity.class);
            intent.putExtra("info", mInfo);
            startActivity(intent);
        } else {
            intent.setClass(context, WebActivity.class);
            intent.putExtra("info", mInfo);
            intent.putExtra("subjectType", mInfo.getSubjectType());
            startActivity(intent);
        }
    }


    /**
     * A status of 0 means only update the header locks; a status of 1 means act on buySubjectINfo,
     * which is null only in the status-0 call from onResume. The callback reads the paid status
     * and branches on both values.
     */
    private void getRepayStatus(final BuySubjectINfo buySubjectINfo, int status) {
        LoadRepaySubjectStatus loadRepaySubjectStatus = new LoadRepaySubjectStatus(getContext());
        loadRepaySubjectStatus.setOnRepayStatus(new LoadRepaySubjectStatus.OnRepayStatus() {
            @Override
            public void datas(BuySubjectMoneyInfo idCardInfo) {
                ImageView v = headerView.findViewById(R.id.fragment_one_five);
                // A paid status unlocks: with status 0 it hides both lock layouts and shows the
                // collection icon; with status 1 it opens the screen chosen by proType.
                if (idCardInfo.getStatus() == 1) {
                    if (status == 0) {
                        idSuoLayout2.setVisibility(View.GONE);
                        idSuoLayout3.setVisibility(View.GONE);
                        v.setImageResource(R.mipmap.subject_collection);
                    } else {
                        // Values 1, 2 and 3 map to chapter, sequence and mock exam; any other
                        // proType starts nothing.
                        switch (buySubjectINfo.getProType()) {
                            case 1: // 章节练习
                                Intent intentForm1 = new Intent(context, ChapterPracticeActivity.class);
                                intentForm1.putExtra("subjectType", subjectType);
                                startActivity(intentForm1);
                                break;
                            case 2: // 顺序练习
                                Intent intentSequence = new Intent();
                                intentSequence.setClass(context, SequenceActivity.class);
                                intentSequence.putExtra("title", "顺序练习");
                                intentSequence.putExtra("flag", 1);
                                intentSequence.putExtra("subjectType", subjectType);
                                // tempPos is read when the callback fires, so it carries the value
                                // most recently set by onResume.
                                intentSequence.putExtra("tempPos", tempPos);
                                startActivity(intentSequence);
                                break;
                            case 3: // 模拟考试
                                Intent intent = new Intent();
                                intent.setClass(context, MockExamActivity.class);
                                intent.putExtra("subjectType", subjectType);
                                startActivity(intent);
                                break;

                        }
                    }

                } else {
                    // An unpaid status shows both lock layouts and the locked icon with status 0;
                    // with status 1 it opens the repay page with the returned amount.
                    if (status == 0) {
                        idSuoLayout2.setVisibility(View.VISIBLE);
                        idSuoLayout3.setVisibility(View.VISIBLE);
                        v.setImageResource(R.mipmap.zxlxno_icon);
                    } else {
                        openRepayPage(buySubjectINfo, idCardInfo.getMoney());
                    }
                }
            }
        });
        // The status request is sent with no parameters.
        HashMap map = new HashMap();
        loadRepaySubjectStatus.getData(map);
    }

    /**
     * Passes the amount and the requested practice so the repay screen knows what is being bought.
     */
    private void openRepayPage(BuySubjectINfo buySubjectINfo, float money) {
        Intent intent = new Intent(getContext(), RepaySubjectActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("buySubjectINfo", buySubjectINfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Sequence practice carries its title, flag and start position so the same data can be
            // used to open SequenceActivity once payment is confirmed.
            case R.id.fragment_one_one_btn: // 顺序练习
                BuySubjectINfo buySubjectINfoForm1 = new BuySubjectINfo();
                buySubjectINfoForm1.setFlag(1);
                buySubjectINfoForm1.setTitle("顺序练习");
                buySubjectINfoForm1.setSubjectType(subjectType);
                buySubjectINfoForm1.setTempPos(tempPos);
                buySubjectINfoForm1.setProType(2);
                getRepayStatus(buySubjectINfoForm1, 1);
                break;
            case R.id.fragment_one_test:
                goGuideAllTrueActivity(intent, subjectType);
                break;
            case R.id.shen_qing_exam_iv: // 考试申请
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_three:// 模拟考试
                // When logged out, the shared dialog shows a login prompt: tapping the image goes
                // to login, while closing it still continues to the mock exam check.
                if (checkLogin()) {
                    goMockExam(intent);
                } else {
                    if (dialog != null && signIv != null) {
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
                }
                break;
            case R.id.fragment_one_four:// 图标技巧
                intent.setClass(context, IconSkillActivity.class);
                startActivity(intent);
                break;
            // Chapter practice carries only the subject type and proType 1, then waits for the
            // payment check like the other paid entries.
            case R.id.fragment_one_five://章节练习
                BuySubjectINfo buySubjectINfoForm = new BuySubjectINfo();
                buySubjectINfoForm.setSubjectType(subjectType);
                buySubjectINfoForm.setProType(1);
                getRepayStatus(buySubjectINfoForm, 1);
                break;
            case R.id.fragment_one_six://我的收藏
                intent.setClass(context, FalseCollectActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.fragment_one_cjph:// 成绩排行
                // Reuses the shared dialog with a different image and no further action.
                signIv.setImageResource(R.mipmap.pic_zwkf);
                dialog.setShow();
                break;
            case R.id.fragment_one_jjss: // 极简速算
                intent.setClass(context, IconSkillDetailActivity.class);
                // The detail screen receives the record returned by qurryA5 as its "info" extra.
                intent.putExtra("info", IConSkillDB.getInstance(context).qurryA5());
                startActivity(intent);
                break;
        }
    }

    /**
     * Mock exam is routed through the payment check with proType 3, so the paid status decides
     * between MockExamActivity and the repay page.
     */
    private void goMockExam(Intent intent) {
        BuySubjectINfo buySubjectINfo = new BuySubjectINfo();
        buySubjectINfo.setSubjectType(subjectType);
        buySubjectINfo.setProType(3);
        getRepayStatus(buySubjectINfo, 1);
    }

    /**
     * Runs only when KEY_TEMP_START is 3, and returns early if the header views are not bound yet.
     * It asks the server for questions changed since the stored update date.
     */
    public void changeShowDialog() {
        if (Sp.getInt("KEY_TEMP_START") == 3) {
            if (upb == null
                    || questionBankDB == null
                    || totalTv == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("date", questionBankDB.getUpdateDate());
            HttpRequestHelper.getRequest(context, Constant.UPDATE_QUESTION, map, false, new JsonCallback<BaseResponse<ArrayList<QuestionInfo>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<ArrayList<QuestionInfo>>> response) {
                    ArrayList<QuestionInfo> list = response.body().getData();
                    // An empty or null list leaves the bar hidden. Otherwise the database update
                    // gets the handler, and message 0 starts the animation loop that drives the
                    // bar.
                    if (list != null && list.size() > 0) {
                        upb.setVisibility(View.VISIBLE);
                        questionBankDB.updateQuestion(list, handler);
                        try {
                            handler.sendEmptyMessage(0);
                            upb.setProgressListener(new UpdateProgressBar.ProgressListener() {
                                @Override
                                public void currentProgressListener(float progress) {
                                    // At 100 percent the bar is hidden and a notice is shown;
                                    // after 1500 ms the total is recounted with "1" as the first
                                    // argument and the notice is dismissed.
                                    if (progress == 100) {
                                        upb.setVisibility(View.GONE);
                                        bgIv.setImageResource(R.mipmap.icon_zuixin);
                                        bgDialog.setShow();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                ArrayList<AnswerInfo> list = questionBankDB.getSubject("1", subjectType, Sp.getString("car_type"));
                                                totalTv.setText(String.valueOf(list.size()));
                                                bgDialog.setDismiss();
                                            }
                                        }, 1500);

                                    }
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } else {
            // Outside update mode the bar stays hidden, if it has already been bound.
            if (upb != null) {
                upb.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Current animation step, shared between the handler and each repost of its own message.
     */
    int progress = 0;
    /**
     * 更新进度
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 898) {
                Log.e("更新进度", msg.obj + "");
                return;
            }

            if (upb != null) {
                upb.setProgressWithAnimation(progress);
                if (progress < 100) {
                    progress++;
                    handler.sendMessageDelayed(Message.obtain(), 20);
                }

            }
            super.handleMessage(msg);
        }
    };


}
