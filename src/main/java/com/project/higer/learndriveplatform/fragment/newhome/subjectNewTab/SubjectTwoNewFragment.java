/*
 * Builds the subject-two home screen: one RecyclerView whose header holds the slides, the training
 * shortcuts, the recommended-video grid and the analysis strip, followed by a feed of information
 * items. onCreateView wires views in a fixed order, and onResume and pull-to-refresh then fire
 * independent HTTP requests whose callbacks fill the shared lists (mDatas, videos, proVideoDatas,
 * mAnalysisVideos) and notify the matching adapter. Header clicks either open an activity directly
 * or first query login, sign-in, exam-room or coach-binding state and branch on the answer. Every
 * request and intent carries the subject type "2", and GSYVideoManager calls tie inline video
 * playback to scrolling and to the fragment lifecycle.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.AnalysisActivity;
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
import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.bean.InformationInfo;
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

//科目二主页
public class SubjectTwoNewFragment extends BaseSubjectFragment implements View.OnClickListener , BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * City label text; kept here so a value set through setNowSity before the header exists is
     * still applied when initTopView runs.
     */
    private String nowCity = "";
    private GridView basics_gv;
    /**
     * Recommended videos behind the header grid; a grid click at position p opens
     * proVideoDatas.get(p), so this list must line up with what the grid shows.
     */
    private ArrayList<VideoInfo> proVideoDatas = new ArrayList<>();
    private LinearLayout idXmjjLay;
    private LinearLayout subject_video_ll;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView analysis_rv;
    private TextView f_coach_tv;
    private AnalysisAdapter analysisAdapter;
    private HomeFragmentAdapter adapter;
    private RecyclerView idRecyclerview;
    private TextView twoCity;
    private SlidesLayout slidesLayout;
    private ArrayList<AnalysisInfo> mAnalysisVideos = new ArrayList<>();
    private ImageButton f_coach_ib;
    private View headerView;
    /**
     * Latest training plan from getTrainPlan; loadSignStatus reads its coach count, or passes -1
     * while it is still null.
     */
    TrainPlanInfo info;
    /**
     * Plan time entries; applyExam(1) treats null (not loaded or not assigned) differently from an
     * empty list, and only the empty list shows the no_coach_bg dialog.
     */
    private List<TrainPlanInfo.SchoolTimelistDetailsBean> trainDatas;
    private LinearLayout analyze_close_ll;
    /**
     * Feed backing HomeFragmentAdapter; getExperienceShareDatas rebuilds it with a TopViewInfo at
     * index 0 and a placeholder InformationInfo at index 1, so fetched items begin at index 2.
     */
    private List<HomeDataInterface> mDatas = new ArrayList<>();
    private ImageView idKcBjImg;
    private View view;
    private RefreshLayout refreshLayout;
    /**
     * Subject code sent as "subjectType" or "kmlx" in every request and intent here, and parsed to
     * the int 2 in loadSignStatus.
     */
    private static final String subjectType = "2";
    /**
     * Short-video list from getVideoDatas; replaced on each response and passed whole to
     * PlayVideoActivity, so the clicked position indexes into this list.
     */
    private ArrayList<SmallVideoInfo> videos = new ArrayList<>();
    /**
     * Page step for the feed: paging grows the requested size by this amount instead of asking for
     * later pages.
     */
    private int onePage = 15;
    /**
     * Size sent with the next feed request: 15 after a refresh, 30 after one load-more, 45 after
     * two.
     */
    private int curPageSize = onePage;

    /**
     * Factory returning a fragment with an empty argument bundle; nothing here reads arguments
     * back.
     */
    public static SubjectTwoNewFragment newInstance() {
        Bundle args = new Bundle();
        SubjectTwoNewFragment fragment = new SubjectTwoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three init calls depend on their order: initDatas creates the adapter that initTopView
     * attaches the header to, and initTopView finds analysis_rv, which initVideo then sets an
     * adapter on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subject_new_one, container ,false);
        initDatas();
        initTopView();
        initVideo();
        return view;
    }

    /**
     * Binds the analysis strip to mAnalysisVideos, with this fragment handling its clicks, then
     * requests both the short-video and the analysis lists.
     */
    private void initVideo() {
        analysisAdapter = new AnalysisAdapter(context, mAnalysisVideos, R.layout.adapter_basics, 1);
        analysis_rv.setAdapter(analysisAdapter);
        analysisAdapter.setOnItemClickListener(this);
        getVideoDatas();
        getVideoAnalysis();
    }
    /**
     * Scrolls the feed back to its first position (the header); does nothing before the view
     * exists.
     */
    public void toTop(){
        if (idRecyclerview != null)
            idRecyclerview.scrollToPosition(0);
    }

    /**
     * Sets up the main list: its layout manager, the scroll listener that stops inline playback,
     * the refresh and load-more handlers, and the HomeFragmentAdapter over mDatas.
     */
    private void initDatas() {

        idRecyclerview = view.findViewById(R.id.id_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        idRecyclerview.setLayoutManager(linearLayoutManager);
        idRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible range recalculated on every scroll so the playing item can be checked
                // against it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so nothing is checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoPlayItem")
                            && (position < firstVisibleItem
                            || position > lastVisibleItem)) {
                        //滑出可见范围且不是全屏时释放播放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Releases playback only for the "VideoPlayItem" tag, only when the
                            // playing item has left the visible range, and not while in full
                            // screen; the notify redraws the item without its player.
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();

                        }
                    }

                }
            }
        });


        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Grows the page size by onePage and refetches; the load-more indicator is
                // finished right away, before the request returns.
                Log.e("加载更多", "t");
                getExperienceShareDatas(2);
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("下拉刷新", "t");
                // Refresh work runs after a 100 ms delay on the layout's view; the indicator is
                // finished first and BaseApplication.showLoading is cleared before every request
                // below is issued.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        BaseApplication.showLoading = false;
                        // Type 1 resets the page size to onePage, so a refresh after several
                        // load-mores goes back to 15 items.
                        getExperienceShareDatas(1);
                        getVideoAnalysis();
                        getVideoDatas();
                        applyExam(0);
                        getSlideDatas(AREA_CODE, slidesLayout, subjectType);
                        // Re-enables load-more in case an earlier load had set the no-more-data
                        // state.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 100);
            }
        });
        adapter = new HomeFragmentAdapter(context, mDatas, subjectType);
        adapter.setOnItemClick(new HomeFragmentAdapter.OnItemClick() {
            @Override
            public void clickItem(Object o) {
                // Feed item clicks come back as Object and are cast to InformationInfo, so the
                // adapter must only pass that type here.
                onItemClick((InformationInfo)o);
            }

            // Forwards full-screen changes to the host activity; the cast assumes the host is
            // LearnCarMainActivity.
            @Override
            public void fullScreenStatus(int b) {
                ((LearnCarMainActivity)getActivity()).setChatViewStatus(b);
            }
        });
        idRecyclerview.setAdapter(adapter);
    }

    /**
     * Inflates the header, hands it to the adapter as its top view, and looks up and wires every
     * header control; needs the adapter from initDatas.
     */
    private void initTopView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_two_headerview,null);
        adapter.setTopView(headerView);

        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        idXmjjLay = headerView.findViewById(R.id.id_xmjj_lay);
        basics_gv = headerView.findViewById(R.id.basics_gv);
        // Grid position indexes proVideoDatas directly, with the subject type sent along as an
        // extra.
        basics_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoInfo", proVideoDatas.get(position));
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            }
        });
        twoCity = (TextView) headerView.findViewById(R.id.id_two_city);
        // Applies a city that setNowSity stored before this header existed.
        if (!nowCity.equals("")) {
            twoCity.setText(nowCity);
        }
        idKcBjImg = headerView.findViewById(R.id.id_kc_bj_img);
        SystemUtils.changeImageViewSize(context, idKcBjImg, 2.069672F, 20);

        headerView.findViewById(R.id.id_look_all_video).setOnClickListener(this);
        headerView.findViewById(R.id.f_playback_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_learn_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_room_ib).setOnClickListener(this);
        headerView.findViewById(R.id.id_kc_lay).setOnClickListener(this);
        headerView.findViewById(R.id.f_sign_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_submit_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_coach_ib).setOnClickListener(this);
        f_coach_tv = headerView.findViewById(R.id.f_coach_tv);
        // dialog_ll is looked up in the base fragment's inflate view, not in the header; its click
        // dismisses the shared dialog.
        inflate.findViewById(R.id.dialog_ll).setOnClickListener(this);
        headerView.findViewById(R.id.analysis_more_tv).setOnClickListener(this);
        analysis_rv = headerView.findViewById(R.id.analysis_rv);
        // Local layout manager for the horizontal analysis strip, separate from the vertical one
        // on the main list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        analysis_rv.setLayoutManager(linearLayoutManager);
        subject_video_ll = headerView.findViewById(R.id.subject_video_ll);
        analyze_close_ll = headerView.findViewById(R.id.analyze_close_ll);
        // closeIv comes from the base fragment and may be null, hence the check.
        if (closeIv != null) {
            closeIv.setOnClickListener(this);
        }
    }

    /**
     * Reloads every section each time the fragment is shown; the try block means an exception from
     * one call skips all the calls after it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getVideoDatas();//视频集合
            getProVideos();//推荐视频
            applyExam(0);//考试预约情况
            getSlideDatas(AREA_CODE, slidesLayout, subjectType);//轮播
            getExperienceShareDatas(0);//知乎数据
            // Training plan only for a logged-in user who has a document id and an audit status of
            // 1.
            if (checkLogin() && userData.getDocumentId() != null && userData.getAuditStatus() == 1)
                getTrainPlan(currentDate);
        } catch (Exception e) {

        }

    }

    /**
     * Returns true when GSYVideoManager consumed the back press to leave window full screen, so
     * the caller should not handle it further.
     */
    public boolean onBackPressed() {
        //重要代码，处理返回的按钮的逻辑，不需要的直接默认返回false
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses inline playback whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Stop hook: pauses, then releases, all inline players.
     */
    @Override
    public void stopPlay() {
        super.stopPlay();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    //条目点击
    private void onItemClick(InformationInfo informationInfo) {
        // Template 5 opens the video detail screen; every other template opens the web view with
        // the item's own subject type, which may differ from "2".
        Intent intent = new Intent();
        if (informationInfo.getTemplateId() == 5) {
            intent.setClass(context, SubjectVideo2Activity.class);
            intent.putExtra("info", informationInfo);
            startActivity(intent);
        } else {
            intent.setClass(context, WebActivity.class);
            intent.putExtra("info", informationInfo);
            intent.putExtra("subjectType", informationInfo.getSubjectType());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // One shared intent, filled in only by the branches that start an activity.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.id_look_all_video: //视频库
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.id_kc_lay://考场
                // A stored KC_CHOICE2 value that is non-null, not "#" and not empty goes through
                // getKCStatus before any screen opens; otherwise the exam-room list opens
                // directly.
                if (Sp.getString("KC_CHOICE2") != null && !Sp.getString("KC_CHOICE2").equals("#") && !Sp.getString("KC_CHOICE2").equals("")) {
                    getKCStatus(Sp.getString("KC_CHOICE2"));// 判断是否已经选过考场
                } else {
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
                break;
            case R.id.f_playback_ib:  //模拟考试
                intent.setClass(context, MockExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_learn_ib:   //基础知识
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_exam_room_ib: //选择考场
                // Same stored-room check as id_kc_lay, so both controls behave alike.
                if (Sp.getString("KC_CHOICE2") != null && !Sp.getString("KC_CHOICE2").equals("#") && !Sp.getString("KC_CHOICE2").equals("")) {
                    getKCStatus(Sp.getString("KC_CHOICE2"));// 判断是否已经选过考场
                } else {
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
                break;
            case R.id.f_sign_ib:
                // Logged in: applyExam(1) refreshes the user and continues the sign-in flow;
                // otherwise the shared dialog shows the login image and its image click goes to
                // login, without dismissing the dialog.
                if (checkLogin()) applyExam(1);
                else {
                    if (signIv != null && dialog != null){
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        signIv.setOnClickListener((view) -> goLoginActivity());
                    }
                }
                break;
            case R.id.f_exam_submit_ib:   //考试预约
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.dialog_ll:
                if (dialog != null) dialog.setDismiss();
                break;
            case R.id.f_coach_ib:
                if (checkLogin()) {
                    // Logged in: asks the server for the coach binding. Otherwise a login prompt
                    // whose click opens login and also dismisses the dialog.
                    getBindCocchStatus();
                } else {
                    if (signIv != null && dialog != null){
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        signIv.setOnClickListener((view) -> {
                            goLoginActivity();
                            dialog.setDismiss();
                        });
                    }
                }
                break;
            case R.id.analysis_more_tv://更多
                intent.setClass(context, AnalysisActivity.class);
                intent.putExtra("subjectType",subjectType);
                startActivity(intent);
                break;
            // more_tv and mock_rl are handled by this switch but are not given this listener in
            // initTopView.
            case R.id.more_tv://更多
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType",subjectType);
                startActivity(intent);
                break;
            case R.id.mock_rl:
                break;
        }
    }

    /**
     * Asks LoadKCMsg about the stored room; a result of "1" opens that room's detail with the id
     * from KC_CHOICE2, any other result falls back to the room list.
     */
    private void getKCStatus(String schooId) {
        LoadKCMsg loadKCMsg = new LoadKCMsg(getContext());
        loadKCMsg.setOnKCStatus(new LoadKCMsg.OnKCStatus() {
            @Override
            public void status(String result) {
                if (result.equals("1")) {
                    Intent intent = new Intent(context, RoomDetailActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    intent.putExtra("schoolId", Sp.getString("KC_CHOICE2"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
            }
        });
        // Request sent with an empty first argument, the city code, the room id and the subject
        // type; the callback above runs on the answer.
        loadKCMsg.getKCData("", getCityCoide(), schooId, subjectType);
    }


    /**
     * Updates the city label now if the header exists, or keeps the value for initTopView.
     */
    public void setNowSity(String nowCity) {
        this.nowCity = nowCity;
        if (twoCity != null) {
            twoCity.setText(nowCity);
        }
    }

    // 体验与分享接口
    private void getExperienceShareDatas(int type) {
        // type == 0不刷新，type == 1下拉刷新,type == 2上拉加载
        if (type == 1) {
            // Type 0 leaves curPageSize as it is, so onResume refetches the same number of items
            // the user has already paged through.
            curPageSize = onePage;
        } else if (type == 2) {
            curPageSize += onePage;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("size", String.valueOf(curPageSize));
        // Always page 1; paging comes only from the growing size.
        map.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, map,false,
                new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                // Each response replaces the whole feed rather than appending, which is why a
                // page-1 request with a larger size stands in for the next page.
                ArrayList<InformationInfo> informationInfos = response.body().getData();
                mDatas.clear();
                // Index 0 is the header slot and index 1 an empty-list holder that
                // HomeFragmentAdapter gets the short videos through setVlist.
                mDatas.add(new TopViewInfo()); //UI
                InformationInfo info = new InformationInfo();
                info.setSmallVideoInfoList(new ArrayList<>());
                mDatas.add(info);
                mDatas.addAll(informationInfos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 小视频数据
    private void getVideoDatas() {
        // Fetches up to 100 short videos (type 1) for this subject and area in a single page.
        HashMap<String, String> map2 = new HashMap<>();
        map2.clear();
        map2.put("size", "100");
        map2.put("page", "1");
        map2.put("type", "1");
        map2.put("subjectType", subjectType);
        map2.put("targetArea", AREA_CODE);
        HttpRequestHelper.getRequest(context, Constant.GET_TAB_VIDEO_LIST, map2, true,
                new JsonCallback<BaseResponse<ArrayList<SmallVideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SmallVideoInfo>>> response) {
                videos = response.body().getData();
                // Builds and attaches an adapter if none exists yet, so the list can be set even
                // if this runs before initDatas.
                if (adapter == null) {
                    adapter = new HomeFragmentAdapter(context, mDatas, subjectType);
                    idRecyclerview.setAdapter(adapter);
                }
                adapter.setVlist(videos);
            }
        });
    }

    //推荐视频
    private void getProVideos() {
        // The loader receives the grid view as well as the callback; the callback hides the
        // project section on a null or empty result and otherwise appends to proVideoDatas without
        // clearing it.
        LoadSubjectVideoList loadSubjectVideoList = new LoadSubjectVideoList(getContext(), new LoadSubjectVideoList_in() {
            @Override
            public void videoList(List<VideoInfo> videoList, long diffTime) {
                if (videoList == null || videoList.size() == 0) {
                    idXmjjLay.setVisibility(View.GONE);
                } else {
                    idXmjjLay.setVisibility(View.VISIBLE);
                    proVideoDatas.addAll(videoList);// 视频数据
                }
            }
        }, basics_gv);
        loadSubjectVideoList.getDatas(0, subjectType);
    }


    /**
     * Reloads the current student and caches it under "KEY_USER"; type 0 stops there, type 1
     * continues the sign-in check, type 3 checks the pass state. Does nothing when logged out.
     */
    private void applyExam(int type) {
        if (checkLogin()) {
            HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT, null,
                    new JsonCallback<BaseResponse<UserInfo>>() {
                @Override
                public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                    UserInfo userInfo = response.body().getData();
                    if (userInfo != null) {
                        ACacheHelper.getInstance().get().put("KEY_USER", userInfo);
                        if (type == 1) {
                            // Sign-in gate: no subject-two coach id shows no_plan_bg; a loaded but
                            // empty plan shows no_coach_bg; anything else, including a plan not
                            // yet loaded, goes on to loadSignStatus.
                            if (TextUtils.isEmpty(userInfo.getKm2CoachId())) {
                                bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                bgDialog.setShow();
                            } else if (trainDatas != null && trainDatas.size() == 0) {
                                bgIv.setBackgroundResource(R.mipmap.no_coach_bg);
                                bgDialog.setShow();
                            } else {
                                loadSignStatus();
                            }
                        } else if (type == 3) {
                            // Passed subject shows the signed image in the shared dialog, or a
                            // toast when that dialog is missing; not passed goes to the
                            // coach-binding check.
                            if (userInfo.getIsKm2Pass() == 1) {
                                if (dialog != null && signIv != null) {
                                    signIv.setImageResource(R.mipmap.signed);
                                    dialog.setShow();
                                } else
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
     * Queries sign-in state for the base fragment's current date and time; a status of "1" offers
     * sign-out, any other status or a null result goes to the student-info flow.
     */
    private void loadSignStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("trainDate", currentDate);
        map.put("trainTime", currentTime);
        map.put("kmlx", subjectType);
        HttpRequestHelper.getRequest(getContext(), Constant.IS_SIGNED, map,false,
                new JsonCallback<BaseResponse<SignInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                SignInfo signInfo = response.body().getData();
                // Sign status is compared as the string "1"; a null signInfo falls to the else
                // branch.
                if (signInfo != null && signInfo.getSignStatus().equals("1")) //已签到
                {
                    signTv.setText(signInfo.getSignMessage());
                    signDialog.setShow();
                    // Confirm reuses the same map, clearing it first, and posts sign-out with the
                    // sign-in record's id, its sign-in address as the sign-out address, and the
                    // current time.
                    trueBtn.setOnClickListener(view -> {
                        map.clear();
                        map.put("signId", signInfo.getStudentSignInout().getId() + "");
                        map.put("signOutAddress", signInfo.getStudentSignInout().getSignInAddress());
                        map.put("signOutTime", Common.getCurrentDate5());
                        HttpRequestHelper.postRequest(getContext(), Constant.SIGN_OUT, map,
                                new JsonCallback<BaseResponse<SignInfo>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                                // After sign-out, the plan is reloaded so info and trainDatas
                                // reflect the new state, then the dialog closes.
                                getTrainPlan(currentDate);//刷新训练计划
                                signDialog.setDismiss();//关闭
                            }
                        });
                    });
                    falseBtn.setOnClickListener(view -> {
                        if (signDialog != null)
                            signDialog.setDismiss();//关闭
                    });
                } else {
                    // Not signed in: goes on to the student-info flow with the loaded plan, or
                    // with -1 as the coach count when no plan has loaded.
                    try {
                        getCurrentStudentInfo(getContext(), Integer.parseInt(subjectType), info != null ? info.getCoachCount() : -1, info, null,
                                Integer.parseInt(subjectType), null, null);
                    } catch (Exception e) {

                    }

                }
            }
        });
    }

    // 视频分析
    protected void getVideoAnalysis() {
        // Fetches the first five analysis records; the strip's container is hidden when the list
        // is empty.
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", "5");
        map.put("page", "1");
        map.put("subjectType", subjectType);
        HttpRequestHelper.getRequest(context, Constant.GET_ANALYSIS_VIDEO_LIST, map,
                new JsonCallback<BaseResponse<ArrayList<AnalysisInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnalysisInfo>>> response) {
                ArrayList<AnalysisInfo> analysisInfos = response.body().getData();
                analyze_close_ll.setVisibility(analysisInfos.size() == 0 ? View.GONE : View.VISIBLE);
                // Clear then addAll keeps the adapter's list instance, so notifyDataSetChanged is
                // enough to redraw it.
                mAnalysisVideos.clear();
                mAnalysisVideos.addAll(analysisInfos);
                analysisAdapter.notifyDataSetChanged();
            }
        });
    }

    //获取训练计划
    final void getTrainPlan(String currentDate) {
        // Loads the plan for the given date plus the base fragment's current time; info is
        // overwritten on every response, even with null.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("currentDate", currentDate);
        map.put("currentTime", currentTime);
        HttpRequestHelper.getRequest(context, Constant.GET_TRAIN_PLAN_DATAS, map,false,
                new JsonCallback<BaseResponse<TrainPlanInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TrainPlanInfo>> response) {
                info = response.body().getData();
                // trainDatas is only replaced when the user has not passed subject two and has a
                // coach name; otherwise it keeps its earlier value.
                if (getUserData() == null || getUserData().getIsKm2Pass() != 1) {
                    if (getUserData() != null && info != null && !TextUtils.isEmpty(getUserData().getKm2CoachName()))
                        trainDatas = info.getSchoolTimelistDetails();
                }
            }
        });
    }

    //点击条目
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Positions 0 to 3 open the clicked item; any later position opens the full list, e.g. the
        // fifth analysis record (position 4) opens AnalysisActivity.
        Intent intent = new Intent();
        if (adapter instanceof VideoAdapter) {
            if (position > 3){
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType",subjectType);
            }else {
                intent.setClass(context, PlayVideoActivity.class);
                intent.putExtra("position", position);
                // The whole videos list plus the position is passed, so the player starts at the
                // clicked item.
                intent.putParcelableArrayListExtra("videos", videos);
            }
            startActivity(intent);
        } else if (adapter instanceof AnalysisAdapter) {
            if (position > 3) {
                intent.putExtra("subjectType",subjectType);
                intent.setClass(context, AnalysisActivity.class);
            } else {
                intent.setClass(context, PlayBackOlActivity.class);
                intent.putExtra("subjectType", subjectType);
                // Playback gets the record's id, trace address and area code, with isAnalyze set
                // to true.
                intent.putExtra("scoreId", mAnalysisVideos.get(position).getId());
                intent.putExtra("isAnalyze", true);
                intent.putExtra("url", mAnalysisVideos.get(position).getPlayTraceAddress());
                intent.putExtra("areaCode", mAnalysisVideos.get(position).getAreaCode());
            }
            startActivity(intent);
        }
    }

    //获取绑定教练状态
    private void getBindCocchStatus() {
        // Shows loading and detaches the coach button's listener so repeated taps cannot start a
        // second request while one is pending.
        mustShowLoading();
        headerView.findViewById(R.id.f_coach_ib).setOnClickListener(null);
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        LoadStudentVBindStatus loadStudentVBindStatus = new LoadStudentVBindStatus(getContext());
        loadStudentVBindStatus.setOnBindStatus(new LoadStudentVBindStatus.OnBindStatus() {
            @Override
            public void status(BindCoachStatusInfo status) {
                closeLoadingDialog();
                // The listener is restored before the null check, so the button works again even
                // when no status came back.
                headerView.findViewById(R.id.f_coach_ib).setOnClickListener(SubjectTwoNewFragment.this);
                if (status == null) return;
                // Status 0 opens the no-coach screen; 1 or 2 saves the coach id under "KC_CHOICE3"
                // and opens that coach's details with status and cancel flag; any other value
                // shows the server message.
                switch (status.getData().getStatus()) {
                    case 0://未绑定
                        openNoCoach();
                        break;
                    case 1:
                    case 2:
                        Sp.save("KC_CHOICE3",status.getData().getCoachId());
                        Intent intent = new Intent(getContext(), CoachDetailsActivity.class);
                        intent.putExtra("id", status.getData().getCoachId());
                        intent.putExtra("bindCoachId", status.getData().getCoachId());
                        intent.putExtra("bindStatus", status.getData().getStatus());
                        intent.putExtra("cancel", status.getData().getBolCancel());
                        intent.putExtra("subjectType", subjectType);
                        startActivity(intent);
                        break;
                    default:
                        showNoticeDialog(status.getMsg());
                        break;
                }
            }
        });
        loadStudentVBindStatus.getData(map);
    }

    //点击打开无教练界面
    private void openNoCoach() {
        // Opens the no-coach screen for subject two.
        Intent intent = new Intent();
        intent.setClass(context, MyNoCoachActivity.class);
        intent.putExtra("subjectType", subjectType);
        startActivity(intent);
    }

    //提示弹窗
    private void showNoticeDialog(String msg) {
        // Shows msg in a fresh NoticeDialog with mode 1; the click callback does nothing, so the
        // dialog handles closing itself.
        NoticeDialog dialog = new NoticeDialog(getContext());
        dialog.setOnClick(new NoticeDialog.OnClick() {
            @Override
            public void click(int isOk) {
            }
        });
        dialog.show(msg, 1);
    }
}
