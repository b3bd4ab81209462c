/*
 * Runs the subject-three tab of the home screen. It is one RecyclerView whose header holds a
 * banner, shortcut buttons, a grid of project videos, a row of light videos and a row of analysis
 * videos, followed by a list of articles loaded in growing pages. onCreateView builds the list,
 * then the header, then the analysis adapter, in that order, and starts the first analysis load.
 * onResume re-runs the loader for each section, and each network callback either refills a shared
 * list and notifies its adapter or shows or hides a header section. Shortcut taps route the user
 * by login state, bound coach and stored exam-room choice, and inline video playback is paused or
 * released as the row scrolls away or the fragment pauses, stops or is destroyed.
 */
package com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.AnalysisActivity;
import com.project.higer.learndriveplatform.activity.AudioPlayActivity;
import com.project.higer.learndriveplatform.activity.BasicsActivity;
import com.project.higer.learndriveplatform.activity.CoachDetailsActivity;
import com.project.higer.learndriveplatform.activity.MyNoCoachActivity;
import com.project.higer.learndriveplatform.activity.exam.ExamRoomActivity;
import com.project.higer.learndriveplatform.activity.exam.RoomDetailActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.subject.MockExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectVideo2Activity;
import com.project.higer.learndriveplatform.activity.video.PlayVideoActivity;
import com.project.higer.learndriveplatform.activity.video.SmallVideoActivity;
import com.project.higer.learndriveplatform.activity.video.VideoActivity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.AnalysisAdapter;
import com.project.higer.learndriveplatform.adapter.VideoAdapter;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.LightInfo;
import com.project.higer.learndriveplatform.bean.SignInfo;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.bean.TrainPlanInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseSubjectFragment;
import com.project.higer.learndriveplatform.fragment.newhome.HomeDataInterface;
import com.project.higer.learndriveplatform.fragment.newhome.HomeFragmentAdapter;
import com.project.higer.learndriveplatform.fragment.newhome.TopViewInfo;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.LoadKCMsg;
import com.project.higer.learndriveplatform.reqdata.LoadLightVideo;
import com.project.higer.learndriveplatform.reqdata.LoadLightVideo_in;
import com.project.higer.learndriveplatform.reqdata.LoadStudentVBindStatus;
import com.project.higer.learndriveplatform.reqdata.LoadSubjectVideoList;
import com.project.higer.learndriveplatform.reqdata.LoadSubjectVideoList_in;
import com.project.higer.learndriveplatform.utils.SystemUtils;
import com.project.higer.learndriveplatform.view.NoticeDialog;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectThreeNewFragment extends BaseSubjectFragment implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Subject filter for every request in this tab and the "subjectType" extra on almost every
     * Intent it starts. It is also parsed to an int for getCurrentStudentInfo, so it must stay
     * numeric.
     */
    private static final String subjectType = "3";
    private View view;
    private GridView basics_gv;
    /**
     * Backs the project video grid. Grid position n opens proVideoDatas.get(n), so the grid order
     * must match this list's order.
     */
    private ArrayList<VideoInfo> proVideoDatas = new ArrayList<>();
    private RecyclerView lightRecyclerView;
    private TextView id_three_city;
    /**
     * Holds the city until the header exists. setNowSity may run before onCreateView, and
     * initTopView then copies a non-empty value into the label.
     */
    private String nowCity = "";
    private ImageView idKcBjImg;
    private RecyclerView idRecyclerview,
            analysis_rv;
    private LinearLayoutManager linearLayoutManager;
    private SlidesLayout slidesLayout;
    private LinearLayout idXmjjLay, idDgmnLay,
            analyze_close_ll,
            subject_video_ll;
    private RefreshLayout refreshLayout;
    private AnalysisAdapter analysisAdapter;
    /**
     * Shared with analysisAdapter. Refills clear and re-add items rather than replace the list, so
     * the adapter keeps seeing the same instance.
     */
    private ArrayList<AnalysisInfo> mAnalysisVideos = new ArrayList<>();
    /**
     * Last train plan returned by getTrainPlan. It stays null until the first successful load, and
     * loadSignStatus reads its coach count.
     */
    TrainPlanInfo info;
    /**
     * Null until a plan has loaded for an eligible user. applyExam(1) treats only an empty,
     * non-null list as having no teaching plan.
     */
    private List<TrainPlanInfo.SchoolTimelistDetailsBean> trainDatas;
    private ImageButton f_coach_ib;
    private TextView f_coach_tv;

    private HomeFragmentAdapter adapter;
    /**
     * Backing rows of the main adapter: a header placeholder at index 0, a small-video placeholder
     * at index 1, then the articles.
     */
    private List<HomeDataInterface> mDatas = new ArrayList<>();
    private View headerView;
    /**
     * Filled by getVideoDatas and passed whole to PlayVideoActivity when one of the first four
     * small videos is tapped.
     */
    private ArrayList<SmallVideoInfo> videos = new ArrayList<>();

    /**
     * Page step for the article list. curPageSize grows by this step on each load-more and returns
     * to it on pull-to-refresh.
     */
    private int onePage = 15;
    private int curPageSize = onePage;

    public SubjectThreeNewFragment() {
    }


    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static SubjectThreeNewFragment newInstance() {
        Bundle args = new Bundle();
        SubjectThreeNewFragment fragment = new SubjectThreeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here. initDatas creates the adapter that initTopView hands the header to, and
     * initTopView finds analysis_rv before initVideo sets its adapter. getVideoAnalysis then needs
     * both analysisAdapter and analyze_close_ll.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subject_new_one, container, false);
        initDatas();
        initTopView();
        initVideo();
        getVideoAnalysis();
        return view;
    }

    /**
     * Safe to call before the view exists; the call is then ignored.
     */
    public void toTop() {
        if (idRecyclerview != null)
            idRecyclerview.scrollToPosition(0);
    }

    public void setNowSity(String city) {
        this.nowCity = city;
        if (id_three_city != null)
            id_three_city.setText(city);
    }

    /**
     * Sets up the main list, its scroll-driven video release, pull-to-refresh and load-more, and
     * the adapter with its item and full-screen callbacks.
     */
    private void initDatas() {
        idRecyclerview = view.findViewById(R.id.id_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        idRecyclerview.setLayoutManager(linearLayoutManager);
        idRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView可见的第一个子布局位置
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // RecyclerView可见的最后一个子布局位置
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A play position below zero means nothing is playing. Only videos tagged
                // "VideoPlayItem" are tracked here. Example: a video playing at position 2 while
                // rows 5 to 9 are visible is released and the list is redrawn so the row shows its
                // idle state. Full-screen playback is left running.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int positon = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoPlayItem")) {
                        if ((positon < firstVisibleItem || positon > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Each load-more widens the single requested page by onePage rather than asking for the
        // next page. The spinner is finished at once, without waiting for the response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e("加载更多", "t");
                getExperienceShareDatas(2);
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                Log.e("下拉刷新", "t");
                // Runs the refresh work after a 100 ms delay. It resets the article page size,
                // reloads the banner and re-enables load-more, which a previous "no more data"
                // state may have disabled.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getExperienceShareDatas(1);
                        getSlideDatas(AREA_CODE, slidesLayout, "3");
                        refreshLayout.setNoMoreData(false);
                    }
                }, 100);
            }
        });

        adapter = new HomeFragmentAdapter(context,mDatas, subjectType);
        adapter.setOnItemClick(new HomeFragmentAdapter.OnItemClick() {
            @Override
            public void clickItem(Object o) {
                onItemClick((InformationInfo) o);
            }

            // Assumes the host activity is LearnCarMainActivity, because the cast is unchecked.
            // This forwards the player's full-screen state so the host can adjust its chat view.
            @Override
            public void fullScreenStatus(int status) {
                ((LearnCarMainActivity) getActivity()).setChatViewStatus(status);
            }
        });
        idRecyclerview.setAdapter(adapter);
    }

    /**
     * Inflates the header, hands it to the adapter as its top view, and wires every header
     * control. getLightVideoData is started here as well as in onResume.
     */
    private void initTopView() {
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_subject_three_headerview, null);
        adapter.setTopView(headerView);

        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        idXmjjLay = headerView.findViewById(R.id.id_xmjj_lay);
        basics_gv = headerView.findViewById(R.id.basics_gv);
        // Opens the tapped project video by grid position, using the parallel proVideoDatas list.
        basics_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoInfo", proVideoDatas.get(position));
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            }
        });
        idDgmnLay = headerView.findViewById(R.id.id_dgmn_lay);
        lightRecyclerView = headerView.findViewById(R.id.id_light_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lightRecyclerView.setLayoutManager(linearLayoutManager);
        getLightVideoData();
        id_three_city = headerView.findViewById(R.id.id_three_city);
        if (!nowCity.equals("")) {
            id_three_city.setText(nowCity);
        }
        idKcBjImg = headerView.findViewById(R.id.id_kc_bj_img);
        SystemUtils.changeImageViewSize(context, idKcBjImg, 2.069672f, 20);
        Glide.with(context).asGif().load(R.mipmap.kmthree_kc).into(idKcBjImg);
        headerView.findViewById(R.id.id_look_all_video).setOnClickListener(this);
        headerView.findViewById(R.id.f_playback_ib).setOnClickListener(this);
        headerView.findViewById(R.id.id_kc_lay).setOnClickListener(this);
        headerView.findViewById(R.id.f_learn_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_room_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_sign_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_submit_ib).setOnClickListener(this);
        headerView.findViewById(R.id.id_audio_lay).setOnClickListener(this);
        f_coach_ib = headerView.findViewById(R.id.f_coach_ib);
        f_coach_ib.setOnClickListener(this);
        f_coach_tv = headerView.findViewById(R.id.f_coach_tv);
        // dialog_ll belongs to the popup view `inflate` from the base fragment, not to the header.
        // Tapping it dismisses the popup.
        inflate.findViewById(R.id.dialog_ll).setOnClickListener(this);

        analysis_rv = headerView.findViewById(R.id.analysis_rv);
        headerView.findViewById(R.id.analysis_more_tv).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        analysis_rv.setLayoutManager(layoutManager);

        subject_video_ll = headerView.findViewById(R.id.subject_video_ll);
        analyze_close_ll = headerView.findViewById(R.id.analyze_close_ll);
    }

    /**
     * Reloads every section on each resume. Any exception in this block is caught and dropped, so
     * one failing loader stops the ones after it without crashing the screen. The train plan is
     * fetched only for a user with a document id and audit status 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initVideo();
            getVideoDatas();
            getLightVideoData();
            getProVideos();
            applyExam(0);
            getSlideDatas(AREA_CODE, slidesLayout, subjectType);
            Common.dip2px(context, 170);
            // Type 0 keeps the current page size, so articles shown before pausing remain after
            // resume.
            getExperienceShareDatas(0);

            if (null != getUserData() && userData.getDocumentId() != null) {
                if (userData.getAuditStatus() == 1) {
                    getTrainPlan(currentDate);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when the player consumed the back press by leaving its window full-screen mode,
     * so the caller should not handle it further.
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
    }

    /**
     * Pauses and then releases the video, so playback does not continue in the background.
     */
    @Override
    public void stopPlay() {
        super.stopPlay();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Routes header taps. Several ids share one destination, and the sign and coach buttons fall
     * back to a login popup when the user is not logged in.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_look_all_video:
            case R.id.f_learn_ib:
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_playback_ib:
                intent.setClass(context, MockExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            // KC_CHOICE3 holds a stored exam-room id. Null, "#" and empty all mean no choice and
            // open the room list; otherwise the room's status is checked first.
            case R.id.id_kc_lay:
            case R.id.f_exam_room_ib:
                Log.e("考场三", Sp.getString("KC_CHOICE3"));
                if (Sp.getString("KC_CHOICE3") != null &&
                        !Sp.getString("KC_CHOICE3").equals("#") &&
                        !Sp.getString("KC_CHOICE3").equals("")) {
                    getKCStatus(Sp.getString("KC_CHOICE3"));
                } else {
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
                break;
            case R.id.f_sign_ib:
                if (checkLogin())
                    applyExam(1);
                else {
                    // The login popup is shown only if the base fragment has built its image and
                    // dialog. Otherwise the tap does nothing.
                    if (signIv != null && dialog != null) {
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        signIv.setOnClickListener(vw -> goLoginActivity());
                    }
                }
                break;
            case R.id.f_exam_submit_ib://考试
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.id_audio_lay://音频
                Intent in = new Intent(getContext(), AudioPlayActivity.class);
                startActivity(in);
                break;
            case R.id.f_coach_ib:
                if (checkLogin()) {
                    getBindCocchStatus();
                } else {
                    if (signIv != null && dialog != null) {
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        // Unlike the sign button, this login path also dismisses the popup after
                        // starting the login screen.
                        signIv.setOnClickListener(vw -> {
                            goLoginActivity();
                            dialog.setDismiss();
                        });
                    }
                }

                break;
            case R.id.dialog_ll:
                if (dialog != null)
                    dialog.setDismiss();
                break;
            case R.id.more_tv:
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.analysis_more_tv:
                intent.setClass(context, AnalysisActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.mock_rl:
                break;
        }
    }

    /**
     * Looks up the stored room and opens its detail page only when the reported status is "1". Any
     * other status falls back to the room list. The query passes an empty first argument, the city
     * code, the room id and subject "3".
     */
    private void getKCStatus(String id) {
        LoadKCMsg msg = new LoadKCMsg(getContext());
        msg.setOnKCStatus(new LoadKCMsg.OnKCStatus() {
            @Override
            public void status(String status) {
                if (status.equals("1")) {
                    Intent intent = new Intent(context, RoomDetailActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    intent.putExtra("schoolId", Sp.getString("KC_CHOICE3"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
            }
        });
        msg.getKCData("", getCityCoide(), id, "3");
    }

    /**
     * Template 5 opens the video page; every other template opens a web page, which also receives
     * the article's own subject type.
     */
    private void onItemClick(InformationInfo infomationInfo) {
        Intent intent = new Intent();
        if (infomationInfo.getTemplateId() == 5) {
            intent.setClass(context, SubjectVideo2Activity.class);
            intent.putExtra("info", infomationInfo);
            startActivity(intent);
        } else {
            intent.setClass(context, WebActivity.class);
            intent.putExtra("info", infomationInfo);
            intent.putExtra("subjectType", infomationInfo.getSubjectType());
            startActivity(intent);
        }
    }

    /**
     * The loader receives the grid view directly. This callback only toggles the section's
     * visibility and appends the results to proVideoDatas, which grid taps read.
     */
    private void getProVideos() {
        LoadSubjectVideoList load = new LoadSubjectVideoList(getContext(), new LoadSubjectVideoList_in() {
            @Override
            public void videoList(List<VideoInfo> list, long total) {
                if (null == list || list.size() == 0) {
                    idXmjjLay.setVisibility(View.GONE);
                } else {
                    idXmjjLay.setVisibility(View.VISIBLE);
                    proVideoDatas.addAll(list);
                }
            }
        }, basics_gv);
        load.getDatas(0, subjectType);
    }

    /**
     * Builds a fresh adapter over the shared mAnalysisVideos list on every call, both in
     * onCreateView and onResume, and routes its taps to this fragment's onItemClick.
     */
    private void initVideo() {
        analysisAdapter = new AnalysisAdapter(context, mAnalysisVideos, R.layout.adapter_basics, 1);
        analysis_rv.setAdapter(analysisAdapter);
        analysisAdapter.setOnItemClickListener(this);
    }

    /**
     * Does nothing when logged out. Otherwise it refreshes the current student and caches it under
     * KEY_USER. Type 0 stops there, type 1 runs the sign-in checks, and type 3 checks whether
     * subject three is passed.
     */
    private void applyExam(int type) {
        if (checkLogin()) {
            HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT
                    , null
                    , new JsonCallback<BaseResponse<UserInfo>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                            UserInfo data = response.body().getData();
                            if (data != null) {
                                ACacheHelper.getInstance().get().put("KEY_USER", data);
                                if (type == 1) {
                                    if (TextUtils.isEmpty(data.getKm3CoachId())) { //当前未绑定教练
                                        bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                        bgDialog.setShow();
                                    } else if (trainDatas != null && trainDatas.size() == 0) {  //当前未制定教学计划
                                        bgIv.setBackgroundResource(R.mipmap.no_coach_bg);
                                        bgDialog.setShow();
                                    } else {
                                        // Sign status is checked only for audited users (audit
                                        // status 1); for others the tap ends silently.
                                        if (data.getAuditStatus() == 1) {
                                            loadSignStatus();
                                        }
                                    }

                                } else if (type == 3) {
                                    // When subject three is passed, the "signed" popup is shown
                                    // and the method returns. The toast appears only if that popup
                                    // is not available.
                                    if (data.getIsKm3Pass() == 1) {
                                        if (dialog != null && signIv != null) {
                                            signIv.setImageResource(R.mipmap.signed);
                                            dialog.setShow();
                                            return;
                                        }
                                        Toast.makeText(getContext(), "该科目已通过考试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        getBindCocchStatus();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches up to 100 small videos from page 1 for this subject and area. It builds the adapter
     * here if it is still missing, then passes the list to it.
     */
    protected void getVideoDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", "100");
        map.put("page", "1");
        map.put("type", "1");
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        HttpRequestHelper.getRequest(context
                , Constant.GET_TAB_VIDEO_LIST
                , map
                , new JsonCallback<BaseResponse<ArrayList<SmallVideoInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<SmallVideoInfo>>> response) {
                        videos = response.body().getData();
                        if (adapter == null) {
                            adapter = new HomeFragmentAdapter(context, mDatas, subjectType);
                            idRecyclerview.setAdapter(adapter);
                        }
                        adapter.setVlist(videos);
                    }
                });
    }

    /**
     * Fetches the first five analysis videos. The section is hidden when none are returned, and
     * the shared list is refilled in place so analysisAdapter's notify shows the new rows.
     */
    protected void getVideoAnalysis() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", "5");
        map.put("page", "1");
        map.put("subjectType", subjectType);
        HttpRequestHelper.getRequest(context
                , Constant.GET_ANALYSIS_VIDEO_LIST
                , map
                , new JsonCallback<BaseResponse<ArrayList<AnalysisInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnalysisInfo>>> response) {
                        ArrayList<AnalysisInfo> data = response.body().getData();
                        analyze_close_ll.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
                        mAnalysisVideos.clear();
                        mAnalysisVideos.addAll(data);
                        analysisAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The loader fills the light video row itself. This callback only hides the section when the
     * list for the stored car type is null or empty.
     */
    private void getLightVideoData() {
        LoadLightVideo load = new LoadLightVideo(context, new LoadLightVideo_in() {
            @Override
            public void lightVideoList(List<LightInfo> list) {
                if (list == null || list.size() == 0) {
                    idDgmnLay.setVisibility(View.GONE);
                } else {
                    idDgmnLay.setVisibility(View.VISIBLE);
                }
            }
        }, lightRecyclerView);
        load.loadData(Sp.getString("car_type"));
    }

    /**
     * Always requests page 1 with curPageSize items and replaces the list. Example: refresh sets
     * the size to 15, and two load-mores then ask for 30 and then 45 items. Type 0 reuses the
     * current size.
     */
    private void getExperienceShareDatas(int type) {
        if (type == 1) {//下拉刷新
            curPageSize = onePage;
        } else if (type == 2) {//加载更多
            curPageSize = curPageSize + onePage;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("size", String.valueOf(curPageSize));
        map.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST
                , map
                , false
                , new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                        ArrayList<InformationInfo> data = response.body().getData();
                        // The list is rebuilt from scratch with two placeholders ahead of the
                        // articles, so article i ends up at adapter position i + 2.
                        mDatas.clear();
                        mDatas.add(new TopViewInfo());
                        InformationInfo vinfo = new InformationInfo();
                        vinfo.setSmallVideoInfoList(new ArrayList<>());
                        mDatas.add(vinfo);
                        mDatas.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Asks whether the student is signed in for the current date and time. Status "1" offers
     * sign-out; anything else hands off to the base fragment's student-info flow.
     */
    private void loadSignStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("trainDate", currentDate);
        map.put("trainTime", currentTime);
        map.put("kmlx", subjectType);
        HttpRequestHelper.getRequest(getContext(), Constant.IS_SIGNED, map, false, new JsonCallback<BaseResponse<SignInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                SignInfo data = response.body().getData();
                if (data != null && data.getSignStatus().equals("1")) {
                    signTv.setText(data.getSignMessage());
                    signDialog.setShow();
                    // Reuses the query map after clearing it. The sign-in address is sent as the
                    // sign-out address, with the current time. On success the train plan is
                    // reloaded before the dialog closes.
                    trueBtn.setOnClickListener(view1 -> {
                        map.clear();
                        map.put("signId", data.getStudentSignInout().getId());
                        map.put("signOutAddress", data.getStudentSignInout().getSignInAddress());
                        map.put("signOutTime", Common.getCurrentDate5());
                        HttpRequestHelper.postRequest(getContext(), Constant.SIGN_OUT, map, new JsonCallback<BaseResponse<SignInfo>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                                getTrainPlan(currentDate);
                                signDialog.setDismiss();
                            }
                        });

                    });
                    falseBtn.setOnClickListener(view12 -> {
                        if (signDialog != null)
                            signDialog.setDismiss();
                    });
                } else {
                    // Passes the plan's coach count, or -1 when no plan has loaded yet.
                    getCurrentStudentInfo(getContext(), Integer.parseInt(subjectType), info != null ? info.getCoachCount() : -1, info, null, Integer.parseInt(subjectType), null, null);
                }
            }
        });
    }

    /**
     * Sends the subject, the given date and the base fragment's current time, and stores the
     * response in info.
     */
    final void getTrainPlan(String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);

        map.put("currentDate", date);
        map.put("currentTime", currentTime);
        HttpRequestHelper.getRequest(context
                , Constant.GET_TRAIN_PLAN_DATAS
                , map
                , false
                , new JsonCallback<BaseResponse<TrainPlanInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<TrainPlanInfo>> response) {
                        info = response.body().getData();
                        // trainDatas is set only while subject three is not passed and a
                        // subject-three coach is bound. Otherwise it keeps its earlier value, which
                        // may be null.
                        if (getUserData() != null && getUserData().getIsKm3Pass() != 1) {
                            if (getUserData() != null && info != null) {
                                if (!TextUtils.isEmpty(getUserData().getKm3CoachId())) {
                                    trainDatas = info.getSchoolTimelistDetails();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View itemView, int position) {
        Intent intent = new Intent();
        if (adapter instanceof VideoAdapter) {
            if (position > 3) {
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
            } else {
                // Hands over the whole small-video list plus the tapped index, so the player
                // starts at that entry.
                intent.setClass(context, PlayVideoActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("videos", videos);
            }
            startActivity(intent);
        } else if (adapter instanceof AnalysisAdapter) {
            if (position > 3) {
                intent.putExtra("subjectType", subjectType);
                intent.setClass(context, AnalysisActivity.class);
            } else {
                intent.setClass(context, PlayBackOlActivity.class);
                intent.putExtra("subjectType", subjectType);
                intent.putExtra("scoreId", mAnalysisVideos.get(position).getId());
                intent.putExtra("isAnalyze", true);
                intent.putExtra("url", mAnalysisVideos.get(position).getPlayTraceAddress());
                intent.putExtra("areaCode", mAnalysisVideos.get(position).getAreaCode());
            }
            startActivity(intent);
        }
    }

    /**
     * Shows a loader and detaches the coach button's listener, so repeated taps cannot start
     * overlapping requests. The callback reattaches it before reading the result.
     */
    private void getBindCocchStatus() {
        mustShowLoading();
        headerView.findViewById(R.id.f_coach_ib).setOnClickListener(null);
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        LoadStudentVBindStatus statusLoad = new LoadStudentVBindStatus(getContext());
        statusLoad.setOnBindStatus(new LoadStudentVBindStatus.OnBindStatus() {
            @Override
            public void status(BindCoachStatusInfo info) {
                closeLoadingDialog();
                headerView.findViewById(R.id.f_coach_ib).setOnClickListener(SubjectThreeNewFragment.this);
                // A null result ends the flow, with the button already reattached and the loader
                // closed.
                if (info == null) return;
                // Status 0 means no coach is bound. Statuses 1 and 2 open the coach's details, and
                // any other status shows the server message.
                switch (info.getData().getStatus()) {
                    case 0:
                        openNoCoach();
                        break;
                    case 1:
                    case 2:
                        // Stores the coach id under KC_CHOICE3, the same key the exam-room buttons
                        // read as the selected room.
                        Sp.save("KC_CHOICE3", info.getData().getCoachId());
                        Intent in = new Intent(getContext(), CoachDetailsActivity.class);
                        in.putExtra("id", info.getData().getCoachId());
                        in.putExtra("bindCoachId", info.getData().getCoachId());
                        in.putExtra("bindStatus", info.getData().getStatus());
                        in.putExtra("cancel", info.getData().getBolCancel());
                        in.putExtra("subjectType", subjectType);
                        startActivity(in);
                        break;
                    default:
                        showNoticeDialog(info.getMsg());
                        break;
                }
            }
        });
        statusLoad.getData(map);
    }

    private void openNoCoach() {
        Intent in = new Intent();
        in.setClass(context, MyNoCoachActivity.class);
        in.putExtra("subjectType", subjectType);
        startActivity(in);
    }

    /**
     * Shows the message in a notice dialog whose click callback does nothing.
     */
    private void showNoticeDialog(String msg) {
        NoticeDialog dialog = new NoticeDialog(getContext());
        dialog.setOnClick(new NoticeDialog.OnClick() {
            @Override
            public void click(int status) {

            }
        });
        dialog.show(msg, 1);
    }
}
