/*
 * Shows the subject-two tab: a list of experience-share articles under a header that holds slides,
 * a basics video grid, a small-video strip, an analysis-video strip and shortcut buttons to other
 * screens. onCreateView binds views, builds the header and adapters, and then loads the analysis
 * list. onResume fetches every section again over HTTP, and for a logged-in user with a document
 * id and audit status 1 it also loads the train plan. Each response replaces a list held in a
 * field (mDatas, mVideo/mVideoSub, mAnalysisVideos) and notifies its adapter; proVideoDatas is
 * only appended to. The sign button runs applyExam(1), which reads trainDatas from getTrainPlan
 * and then shows a dialog or goes on to loadSignStatus.
 */
package com.project.higer.learndriveplatform.fragment.subjectTab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.AnalysisActivity;
import com.project.higer.learndriveplatform.activity.BasicsActivity;
import com.project.higer.learndriveplatform.activity.exam.ExamRoomActivity;
import com.project.higer.learndriveplatform.activity.exam.RoomDetailActivity;
import com.project.higer.learndriveplatform.activity.subject.MockExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectExamActivity;
import com.project.higer.learndriveplatform.activity.subject.SubjectVideo2Activity;
import com.project.higer.learndriveplatform.activity.video.PlayVideoActivity;
import com.project.higer.learndriveplatform.activity.video.SmallVideoActivity;
import com.project.higer.learndriveplatform.activity.video.VideoActivity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.AnalysisAdapter;
import com.project.higer.learndriveplatform.adapter.SubjectAdapter;
import com.project.higer.learndriveplatform.adapter.VideoAdapter;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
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
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.LoadSubjectVideoList;
import com.project.higer.learndriveplatform.reqdata.LoadSubjectVideoList_in;
import com.project.higer.learndriveplatform.utils.SystemUtils;
import com.project.higer.learndriveplatform.view.HoveringListview;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectTwoFragment extends BaseSubjectFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshView.OnMyRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Subject code "2". It is sent as the subject parameter (or "kmlx") on every request and as
     * the "subjectType" extra, and loadSignStatus parses it to an int.
     */
    private static final String subjectType = "2";      // 第二科目

    /**
     * The list holds the header at row 0, so article rows are offset by one: list position p maps
     * to mDatas index p - 1.
     */
    @BindView(R.id.fragment_subject_l_istview)
    HoveringListview listView;
    @BindView(R.id.fragment_subject_l_refresh_view)
    SwipeRefreshView refresh_view;
    /**
     * Backing list given to SubjectAdapter. Each article response clears and refills this same
     * instance, so the adapter only needs a notify.
     */
    private List<InformationInfo> mDatas = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    private View headerView;
    /**
     * Number of articles requested. The page is always "1", so loading more grows the size instead
     * of advancing the page: 5, then 10 after one load-more, and back to 5 on refresh. A resume
     * (target 0) keeps the current size.
     */
    private int curPageSize = 5;
    private SlidesLayout slidesLayout;
    private GridView basics_gv;
    private TextView twoCity;
    private ImageView idKcBjImg;
    private TextView f_coach_tv;

    private RecyclerView video_rv;
    private RecyclerView analysis_rv;
    private VideoAdapter adapter;
    /**
     * Full video list from the last response; it is handed whole to PlayVideoActivity together
     * with the tapped position.
     */
    private ArrayList<SmallVideoInfo> mVideo = new ArrayList<>();
    /**
     * Same list instance given to VideoAdapter; it holds at most the first five entries of mVideo.
     */
    private ArrayList<SmallVideoInfo> mVideoSub = new ArrayList<>();
    private ArrayList<SmallVideoInfo> videos;
    /**
     * Last train plan received. loadSignStatus reads its coach count, or passes -1 when it is
     * still null.
     */
    TrainPlanInfo info;
    private AnalysisAdapter analysisAdapter;
    private ArrayList<AnalysisInfo> mAnalysisVideos = new ArrayList<>();
    private LinearLayout subject_video_ll;
    private LinearLayout analyze_close_ll;

    public static SubjectTwoFragment newInstance() {
        return new SubjectTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_subject, container, false);
        ButterKnife.bind(this, inflate);
        initDatas();
        initVideo();
        return inflate;
    }

    @Override
    public void onResume() {
        // Reloads every section on each resume. Target 0 keeps curPageSize, so an enlarged article
        // list keeps its length. trainDatas, filled by getTrainPlan, is read later by
        // applyExam(1).
        super.onResume();
        getVideoDatas();
        getProVideos();
        applyExam(0);
        getSlideDatas(AREA_CODE, slidesLayout, subjectType);
        getExperienceShareDatas(0);
        if (checkLogin()) {
            if (userData.getDocumentId() != null && userData.getAuditStatus() == 1) {
                getTrainPlan(currentDate);
            }
        }
    }

    /**
     * Creates the analysis adapter once over the empty mAnalysisVideos; getVideoAnalysis fills
     * that list and notifies the adapter.
     */
    private void initVideo() {
        analysisAdapter = new AnalysisAdapter(context, mAnalysisVideos, R.layout.adapter_basics, 1);
        analysis_rv.setAdapter(analysisAdapter);
        analysisAdapter.setOnItemClickListener(this);
        // 视频分析
        getVideoDatas();
        getVideoAnalysis();
    }

    /**
     * Does nothing when not logged in. Otherwise it fetches the current student and caches it
     * under "KEY_USER". Flag 0 only refreshes that cache; flag 1 (the sign button) then picks a
     * dialog or the sign-status check.
     */
    private void applyExam(int flag) {
        if (checkLogin()) {
            HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT, null, new JsonCallback<BaseResponse<UserInfo>>() {
                @Override
                public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                    UserInfo data = response.body().getData();
                    if (data != null) {
                        ACacheHelper.getInstance().get().put("KEY_USER", data);
                        if (flag == 1) {
                            // No km2 coach id shows the no-plan background. Otherwise an empty
                            // trainDatas shows the no-coach background, and a null trainDatas
                            // (plan not loaded) or a non-empty one goes on to loadSignStatus.
                            if (TextUtils.isEmpty(data.getKm2CoachId())) {                 // 未约练
                                bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                bgDialog.setShow();
                            } else {
                                if (trainDatas != null && trainDatas.size() == 0) {             // 陪练结束
                                    bgIv.setBackgroundResource(R.mipmap.no_coach_bg);
                                    bgDialog.setShow();
                                } else {
                                    loadSignStatus();                           // 去签到
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 下载视频
     */
    private void getVideoDatas() {
        // Asks for the first page of up to 100 type "1" videos for this subject and the current
        // area.
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", "100");
        map.put("page", "1");
        map.put("type", "1");
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        HttpRequestHelper.getRequest(context, Constant.GET_TAB_VIDEO_LIST, map, new JsonCallback<BaseResponse<ArrayList<SmallVideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SmallVideoInfo>>> response) {
                videos = response.body().getData();
                // Hides the whole video section when the server returns no videos.
                subject_video_ll.setVisibility(videos.size() == 0 ? View.GONE : View.VISIBLE);
                mVideo.clear();
                mVideo.addAll(videos);
                mVideoSub.clear();
                // The strip shows at most five: with 8 videos, mVideoSub gets indices 0 to 4 while
                // mVideo keeps all 8.
                if (mVideo.size() > 5) {
                    mVideoSub.addAll(mVideo.subList(0, 5));
                } else {
                    mVideoSub.addAll(mVideo);
                }
                // The adapter is created on the first response and bound to video_rv. Later
                // responses only notify it, since mVideoSub is the instance it already holds.
                if (adapter == null) {
                    adapter = new VideoAdapter(context, mVideoSub, R.layout.adapter_video);
                    video_rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(SubjectTwoFragment.this);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Loads the first five analysis videos for the subject, replaces mAnalysisVideos and hides
     * analyze_close_ll when the result is empty.
     */
    protected void getVideoAnalysis() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", "5");
        map.put("page", "1");
        map.put("subjectType", subjectType);
        HttpRequestHelper.getRequest(context, Constant.GET_ANALYSIS_VIDEO_LIST, map, new JsonCallback<BaseResponse<ArrayList<AnalysisInfo>>>() {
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

    private void initDatas() {
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_two_headerview, null);
        // The header is added before setAdapter is called on the list; older ListView versions
        // require this order for headers.
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(SubjectTwoFragment.this);
        refresh_view.setOnMyRefreshListener(this);
        refresh_view.setmOnScrollListener(new SwipeRefreshView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastVisibleItem is one past the last visible row. The play position is shifted
                // by one for the header: a video at adapter position 2 sits at row 3, so with
                // firstVisibleItem 5 it counts as scrolled off and is released unless playing full
                // screen.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(SubjectAdapter.TAG)
                            && (position + 1 < firstVisibleItem || position + 1 > lastVisibleItem)) {
                        //如果视频的滑出页面而且不是全屏状态则释放视频资源。
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        //释放掉视频
                        stopPlay();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // 填充数据
        subjectAdapter = new SubjectAdapter(mDatas, context, subjectType);
        listView.setAdapter(subjectAdapter);
        // 注册监听
        initHeaderViewId();

    }

    /**
     * Scrolls the list back to the header row; the null check covers calls made before the view is
     * bound.
     */
    public void toTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void stopPlay() {
        // Releases players only while a position is active, then notifies the adapter so the rows
        // redraw without a player.
        super.stopPlay();
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
            subjectAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds a city name set before the header exists; initHeaderViewId applies it once twoCity has
     * been found.
     */
    private String nowCity = "";

    public void setNowSity(String sity) {
        nowCity = sity;
        if (twoCity != null)
            twoCity.setText(sity);
    }

    /**
     * Finds the header views and registers this fragment as the click handler for the header
     * buttons and for dialog_ll inside the inherited inflate view. Each strip gets its own
     * horizontal LinearLayoutManager, because a layout manager can be attached to only one
     * RecyclerView.
     */
    private void initHeaderViewId() {
        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);

        basics_gv = headerView.findViewById(R.id.basics_gv);
        // The tapped grid position is used directly as an index into proVideoDatas.
        basics_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoInfo", proVideoDatas.get(position));
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            }
        });

        twoCity = headerView.findViewById(R.id.id_two_city);
        if (!nowCity.equals(""))
            twoCity.setText(nowCity);
        idKcBjImg = headerView.findViewById(R.id.id_kc_bj_img);
        SystemUtils.changeImageViewSize(context, idKcBjImg, 2.069672F, 20);
        headerView.findViewById(R.id.id_look_all_video).setOnClickListener(this);
        headerView.findViewById(R.id.f_playback_ib).setOnClickListener(this);       // 模拟考试
        headerView.findViewById(R.id.f_learn_ib).setOnClickListener(this);       // 技术要领
        headerView.findViewById(R.id.f_exam_room_ib).setOnClickListener(this);      // 考场仿真
        headerView.findViewById(R.id.id_kc_lay).setOnClickListener(this);
        headerView.findViewById(R.id.f_sign_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_submit_ib).setOnClickListener(this);
        f_coach_tv = headerView.findViewById(R.id.f_coach_tv);
        inflate.findViewById(R.id.dialog_ll).setOnClickListener(this);
        video_rv = headerView.findViewById(R.id.video_rv);
        headerView.findViewById(R.id.analysis_more_tv).setOnClickListener(this);
        headerView.findViewById(R.id.more_tv).setOnClickListener(this);
        analysis_rv = headerView.findViewById(R.id.analysis_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);

        video_rv.setLayoutManager(layoutManager);
        analysis_rv.setLayoutManager(layoutManager2);
        subject_video_ll = headerView.findViewById(R.id.subject_video_ll);
        analyze_close_ll = headerView.findViewById(R.id.analyze_close_ll);
        // closeIv is inherited and may be null, so its listener is set only when it exists.
        if (closeIv != null) {
            closeIv.setOnClickListener(this);
        }
    }

    private ArrayList<VideoInfo> proVideoDatas = new ArrayList<>();

    /**
     * LoadSubjectVideoList receives basics_gv along with the callback. The callback appends each
     * non-null result to proVideoDatas, which the grid click handler indexes.
     */
    private void getProVideos() {
        new LoadSubjectVideoList(getContext(), new LoadSubjectVideoList_in() {
            @Override
            public void videoList(List<VideoInfo> urlDatas, long historicalTime) {
                if (urlDatas == null) return;
                proVideoDatas.addAll(urlDatas);
            }
        }, basics_gv).getDatas(0, subjectType);
    }


    /**
     * 下载数据
     *
     * @param target 0:onResume 1:Refresh 2:LoadMore
     */
    private void getExperienceShareDatas(final int target) {
        // Target 1 (refresh) resets the size to 5, target 2 (load more) adds 5, and target 0
        // (resume) keeps the size unchanged.
        if (target == 1) {
            curPageSize = 5;
        } else if (target == 2) {
            curPageSize = curPageSize + 5;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", AREA_CODE);
        map.put("targetCartype", Sp.getString("car_type"));
        map.put("size", String.valueOf(curPageSize));
        map.put("page", "1");
        // This overload takes an extra false argument, which getVideoDatas and getVideoAnalysis do
        // not pass.
        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, map, false, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                ArrayList<InformationInfo> data = response.body().getData();
                // After a refresh the spinner is stopped. After a load more, a result no longer
                // than the current list means the server has nothing further: 10 shown, 15
                // requested, 10 returned gives noMoreData.
                if (target == 1) {
                    refresh_view.setRefreshing(false);
                } else if (target == 2) {
                    if (data.size() == mDatas.size()) {
                        refresh_view.noMoreData();
                    } else {
                        refresh_view.setLoading(false);
                    }
                }
                // Page 1 with a larger size returns the whole set again, so the list is replaced
                // rather than appended to.
                mDatas.clear();
                mDatas.addAll(data);
                subjectAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_subject_l_istview:       // 体验分享
                if (position < 1) break;
                InformationInfo info = mDatas.get(position - 1);
                Intent intent = new Intent();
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
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getExperienceShareDatas(2);
    }

    /**
     * Pull-to-refresh reloads articles (reset to 5), analysis videos, the video strip, the cached
     * user and slides. The basics grid and the train plan are not reloaded here.
     */
    @Override
    public void onRefresh() {
        getExperienceShareDatas(1);
        getVideoAnalysis();
        getVideoDatas();
        applyExam(0);
        getSlideDatas(AREA_CODE, slidesLayout, subjectType);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each header button opens another screen with this subject's "subjectType" extra;
        // dialog_ll closes the inherited dialog.
        switch (v.getId()) {
            case R.id.id_look_all_video:        // 更多视频
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_exam_room_ib:           // 考场仿真
            case R.id.id_kc_lay:
                // When an exam room was cached under "KC_CHOICE2", it opens that room's detail
                // directly; otherwise it opens the room list so one can be chosen.
                ExamRoomInfo infor = (ExamRoomInfo) ACacheHelper.getInstance().get().getAsObject("KC_CHOICE2");
                if (infor != null) {
                    Intent intentTwo = new Intent(context, RoomDetailActivity.class);
                    intentTwo.putExtra("subjectType", subjectType);
                    intentTwo.putExtra("info", infor);
                    startActivity(intentTwo);
                } else {
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
                break;
            case R.id.f_learn_ib:           // 技术要领
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_exam_submit_ib:         // 我要报考
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.analysis_more_tv:
                intent.setClass(context, AnalysisActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            case R.id.mock_rl:
                break;
            case R.id.dialog_ll:
                if (dialog != null) dialog.setDismiss();
                break;
            case R.id.more_tv:
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_playback_ib:
                intent.setClass(context, MockExamActivity.class);//模拟考试
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.f_sign_ib:           // 签到
                // A logged-in user continues through applyExam(1). Otherwise, when both the
                // inherited image and dialog exist, it shows a login prompt whose tap goes to the
                // login screen.
                if (checkLogin()) {
                    applyExam(1);
                } else {
                    if (signIv != null && dialog != null) {
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        signIv.setOnClickListener(view -> {
                            goLoginActivity();
                        });
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server whether the student is signed in for the current date, time and subject. A
     * sign status of "1" shows the sign message with a confirm button that signs out; any other
     * status or a null body falls back to getCurrentStudentInfo.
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
                SignInfo body = response.body().getData();
                if (body != null && body.getSignStatus().equals("1")) {
                    signTv.setText(body.getSignMessage());
                    signDialog.setShow();
                    // Confirm reuses the captured map and posts the sign record id, the recorded
                    // sign-in address (sent as the sign-out address) and the current time. On
                    // success it reloads the train plan and closes the dialog.
                    trueBtn.setOnClickListener(view -> {
                        map.clear();
                        map.put("signId", body.getStudentSignInout().getId());
                        map.put("signOutAddress", body.getStudentSignInout().getSignInAddress());
                        map.put("signOutTime", Common.getCurrentDate5());
                        HttpRequestHelper.postRequest(getContext(), Constant.SIGN_OUT, map, new JsonCallback<BaseResponse<SignInfo>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                                getTrainPlan(currentDate);
                                signDialog.setDismiss();
                            }
                        });
                    });
                    falseBtn.setOnClickListener(view -> {
                        if (signDialog != null) signDialog.setDismiss();
                    });
                } else {
                    // The coach count is taken from the last train plan, or -1 when none has
                    // arrived yet.
                    getCurrentStudentInfo(getContext(), Integer.parseInt(subjectType), info != null ? info.getCoachCount() : -1, info, null, Integer.parseInt(subjectType), null, null);
                }
            }
        });
    }

    /**
     * Time slots from the train plan. It stays null until a plan arrives for a user who has a km2
     * coach name, and applyExam(1) tells null apart from empty.
     */
    private List<TrainPlanInfo.SchoolTimelistDetailsBean> trainDatas;

    final void getTrainPlan(String currentDate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);//1是科目一，2是科目二，3是科目三
        map.put("currentDate", currentDate);//当前日期
        map.put("currentTime", currentTime);//当前时间
        HttpRequestHelper.getRequest(context, Constant.GET_TRAIN_PLAN_DATAS, map, false, new JsonCallback<BaseResponse<TrainPlanInfo>>() {

            @Override
            public void onSuccess(Response<BaseResponse<TrainPlanInfo>> response) {
                info = response.body().getData();
                // info is stored first. Without user data, or once km2 is passed (1), trainDatas
                // keeps its previous value.
                if (getUserData() == null || getUserData().getIsKm2Pass() == 1) return;
                if (getUserData() != null && info != null && !TextUtils.isEmpty(getUserData().getKm2CoachName())) {
                    trainDatas = info.getSchoolTimelistDetails();
                }
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        Intent intent = new Intent();
        if (adapter instanceof VideoAdapter) {
            if (position > 3) {
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
            } else {
                intent.setClass(context, PlayVideoActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("videos", mVideo);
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
}
