/*
 * A Java/Android Fragment for the subject‑three study tab of a driving‑learning app. It puts a
 * header view above a hovering list of experience‑share articles. The header holds the banner, a
 * basic‑video grid, a horizontal light‑video list, a short‑video strip, an analysis‑video strip
 * and shortcut buttons. onCreateView binds the views, builds the header and starts the analysis
 * request. onResume reloads the short videos, the student record, the banner, the articles and
 * (for an approved student with a document id) the train plan. The train plan stored in
 * info/trainDatas is what the sign button's applyExam(1) flow later reads to choose a dialog or a
 * sign‑status check. Paging reloads page 1 with a growing size, and a scroll listener stops inline
 * video playback once the playing row leaves the screen.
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

import com.bumptech.glide.Glide;
import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.AnalysisActivity;
import com.project.higer.learndriveplatform.activity.AudioPlayActivity;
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
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.reqdata.LoadLightVideo;
import com.project.higer.learndriveplatform.reqdata.LoadLightVideo_in;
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

public class SubjectThreeFragment extends BaseSubjectFragment implements AdapterView.OnItemClickListener, View.OnClickListener,SwipeRefreshView.OnMyRefreshListener,BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.fragment_subject_l_istview)
    HoveringListview listView;
    @BindView(R.id.fragment_subject_l_refresh_view)
    SwipeRefreshView refresh_view;

    /**
     * Articles shown under the header; each list reload replaces the whole list rather than
     * appending to it.
     */
    private List<InformationInfo> mDatas = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    private View headerView;

    private SlidesLayout slidesLayout;
    private GridView basics_gv;
    private TextView id_three_city, f_coach_tv;
    private RecyclerView lightRecyclerView;
    private ImageView idKcBjImg;
    /**
     * Requested article count. It starts at 5, a refresh resets it to 5 and each load‑more adds 5.
     * Paging works by asking for page 1 with a bigger size.
     */
    private int curPageSize = 5;
    private VideoAdapter adapter;
    private AnalysisAdapter analysisAdapter;
    private RecyclerView video_rv, analysis_rv;
    private LinearLayout subject_video_ll, analyze_close_ll;
    /**
     * Every short video the server returned. It is passed whole to PlayVideoActivity so the player
     * can move past the five shown in the strip.
     */
    private ArrayList<SmallVideoInfo> mVideo = new ArrayList<>();
    /**
     * At most the first five entries of mVideo. This is the list the VideoAdapter actually
     * displays.
     */
    private ArrayList<SmallVideoInfo> mVideoSub = new ArrayList<>();
    private ArrayList<AnalysisInfo> mAnalysisVideos = new ArrayList<>();
    /**
     * Filled by the basic‑video loader callback; a grid tap uses its position directly as an index
     * into this list.
     */
    private ArrayList<VideoInfo> proVideoDatas = new ArrayList<>();

    /**
     * Latest train plan from getTrainPlan; loadSignStatus reads its coach count, or passes -1
     * while it is still null.
     */
    TrainPlanInfo info;
    /**
     * Stays null until a train plan arrives for a student with a km3 coach who has not passed km3.
     * applyExam(1) treats null differently from an empty list.
     */
    private List<TrainPlanInfo.SchoolTimelistDetailsBean> trainDatas;

    /**
     * City picked before the header exists; initHeaderViewId applies it once the TextView has been
     * found.
     */
    private String nowCity = "";
    /**
     * Sent as the subject filter in requests and extras. Integer.parseInt turns it into 3 where an
     * int is needed.
     */
    private static final String subjectType = "3";

    public static SubjectThreeFragment newInstance() {
        SubjectThreeFragment fragment = new SubjectThreeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject, container, false);
        ButterKnife.bind(this, view);

        // Order matters: initDatas finds analysis_rv inside the header, initVideo needs it, and
        // the analysis callback needs analysisAdapter to exist.
        initDatas();
        initVideo();
        getVideoAnalysis();
        return view;
    }

    private void initVideo() {
        // The adapter wraps mAnalysisVideos itself, so getVideoAnalysis only has to refill that
        // list and call notifyDataSetChanged.
        analysisAdapter = new AnalysisAdapter(context, mAnalysisVideos, R.layout.adapter_basics, 1);
        analysis_rv.setAdapter(analysisAdapter);
        analysisAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data that changed while another screen was open (login, coach,
        // cached exam room) is fetched again.
        initVideo();
        getVideoDatas();
        getProVideos();
        applyExam(0);
        getSlideDatas(AREA_CODE, slidesLayout, "3");
        Common.dip2px(context, 170);
        getExperienceShareDatas(0);
        // The train plan is only requested for a user with a document id whose audit status is 1;
        // otherwise trainDatas keeps its old value.
        if (getUserData() != null) {
            if (getUserData().getDocumentId() != null&&getUserData().getAuditStatus()==1) {
                getTrainPlan(currentDate);
            }
        }
    }

    /**
     * @param i 0 初始化不显示预约教练 1： 显示
     */
    private void applyExam(int i) {
        // Without a login nothing is fetched, and for i == 1 no dialog is shown from here.
        if (!checkLogin()) return;
        HttpRequestHelper.getRequest(context, Constant.GET_CURRENT_STUDENT, null
                , new JsonCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                        UserInfo info = response.body().getData();
                        if (info != null) {
                            // The student record is cached under "KEY_USER" on every call,
                            // whatever the value of i.
                            ACacheHelper.getInstance().get().put("KEY_USER", info);
                            // i == 0 only refreshes the cache. i == 1 comes from the sign button
                            // and picks what to show next.
                            if (i == 1) {
                                // No km3 coach shows the no‑plan image. A loaded but empty
                                // trainDatas shows the no‑coach image. Otherwise, including when
                                // trainDatas is still null, an approved student (audit status 1)
                                // goes on to the sign‑status check.
                                if (TextUtils.isEmpty(info.getKm3CoachId())) {
                                    bgIv.setBackgroundResource(R.mipmap.no_plan_bg);
                                    bgDialog.setShow();

                                } else if (trainDatas!=null&&trainDatas.size()==0) {
                                    bgIv.setBackgroundResource(R.mipmap.no_coach_bg);
                                    bgDialog.setShow();


                                } else {
                                    if (info.getAuditStatus() == 1) {
                                        loadSignStatus();
                                    }
                                }
                            }

                        }
                    }
                });
    }
    /**
     * 视频列表
     */
    protected void getVideoDatas() {
        HashMap<String, String> param = new HashMap<>();
        param.clear();
        // One request of up to 100 videos from page 1, filtered by subject and area; the strip
        // shows at most five of them.
        param.put("size", "100");
        param.put("page", "1");
        param.put("type", "1");
        param.put("subjectType", subjectType);
        param.put("targetArea", AREA_CODE);

        HttpRequestHelper.getRequest(context, Constant.GET_TAB_VIDEO_LIST, param,
                new JsonCallback<BaseResponse<ArrayList<SmallVideoInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<SmallVideoInfo>>> response) {
                        ArrayList<SmallVideoInfo> data = response.body().getData();
                        // An empty result hides the whole short‑video section instead of showing
                        // an empty strip.
                        subject_video_ll.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
                        mVideo.clear();
                        mVideo.addAll(data);
                        mVideoSub.clear();
                        // Example: 8 videos returned gives mVideoSub items 0 to 4 and mVideo all
                        // 8; 3 returned puts all 3 in both lists.
                        if (mVideo.size() > 5) {
                            mVideoSub.addAll(mVideo.subList(0, 5));
                        } else {
                            mVideoSub.addAll(mVideo);

                        }
                        // The adapter is created on the first response and reused afterwards, so
                        // the item click listener is attached only once.
                        if (adapter == null) {
                            adapter = new VideoAdapter(context, mVideoSub, R.layout.adapter_video);
                            video_rv.setAdapter(adapter);
                            adapter.setOnItemClickListener(SubjectThreeFragment.this);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * 视频解析列表
     */
    protected void getVideoAnalysis() {
        HashMap<String, String> param = new HashMap<>();
        param.clear();
        // Only five analysis videos are fetched; the item click sends taps past index 3 to the
        // full AnalysisActivity list.
        param.put("size", "5");
        param.put("page", "1");
        param.put("subjectType", subjectType);

        HttpRequestHelper.getRequest(context, Constant.GET_ANALYSIS_VIDEO_LIST, param,
                new JsonCallback<BaseResponse<ArrayList<AnalysisInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<AnalysisInfo>>> response) {
                        ArrayList<AnalysisInfo> data = response.body().getData();
                        // Hides the analysis section when the server returns no entries.
                        analyze_close_ll.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
                        mAnalysisVideos.clear();
                        mAnalysisVideos.addAll(data);
                        analysisAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initDatas() {
        // The header is inflated without a parent and added with addHeaderView. This moves every
        // article to list position index + 1, which the scroll and click handlers account for.
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_subject_three_headerview, null);
        initHeaderViewId();
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        refresh_view.setOnMyRefreshListener(this);

        /*
         * 正在播放的视频滚出可见区域时停止播放
         */
        refresh_view.setmOnScrollListener(new SwipeRefreshView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A play position of 0 or more means the video manager is playing something.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only playback started by SubjectAdapter rows is tracked here; playback with
                    // another tag is left running.
                    if (GSYVideoManager.instance().getPlayTag().equals(SubjectAdapter.TAG)) {
                        // Adds one for the header view, so the adapter position matches the
                        // ListView position used by firstVisibleItem.
                        position++;
                        // Example: playing article 2 sits at list position 3. With
                        // firstVisibleItem 5 and 4 visible, 3 < 5, so playback stops.
                        if (position < firstVisibleItem || position > (firstVisibleItem + visibleItemCount)) {
                            // Full‑screen playback is not stopped even after its row scrolls away.
                            if (GSYVideoManager.isFullState(getActivity())) {
                                return;
                            }
                            stopPlay();
                        }
                    }
                }
            }
        });

        // The adapter holds a reference to mDatas, so refills followed by notifyDataSetChanged
        // redraw the list.
        subjectAdapter = new SubjectAdapter(mDatas, context, "3");
        listView.setAdapter(subjectAdapter);

    }

    /*
     *  customer area change
     * */
    public void setNowSity(String nowCity) {
        this.nowCity = nowCity;
        // Before onCreateView has run, the TextView is null; the value waits in nowCity until
        // initHeaderViewId sets it.
        if (id_three_city != null) {
            id_three_city.setText(nowCity);
        }
    }

    /*
     *  video
     * */
    private void getProVideos() {
        new LoadSubjectVideoList(getContext(), new LoadSubjectVideoList_in() {
            @Override
            public void videoList(List<VideoInfo> vLists, long selfVip) {
                // A null list leaves proVideoDatas untouched.
                if (vLists == null)
                    return;
                proVideoDatas.addAll(vLists);
            }
        }, basics_gv).getDatas(0, subjectType);
    }

    public void toTop() {
        // Position 0 is the header, so this scrolls back to the very top.
        if (listView != null)
            listView.setSelection(0);
    }

    /*
     * 停止播放
     */
    @Override
    public void stopPlay() {
        super.stopPlay();
        // Release and redraw happen only while something is playing; notifyDataSetChanged rebuilds
        // the rows so they lose their player state.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
            subjectAdapter.notifyDataSetChanged();
        }
    }
    private void initHeaderViewId() {
        slidesLayout = headerView.findViewById(R.id.fragment_subject_two_SlidesLayout);
        basics_gv = headerView.findViewById(R.id.basics_gv);
        basics_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, VideoActivity.class);
                // Uses the grid position as an index into proVideoDatas, so the grid and that list
                // must be in the same order.
                intent.putExtra("videoInfo", proVideoDatas.get(position));
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
            }
        });
        lightRecyclerView = headerView.findViewById(R.id.id_light_recyclerview);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        lightRecyclerView.setLayoutManager(linearLayout);
        // Light videos load once, when the header is built, using the car type saved in Sp;
        // onResume does not call this again.
        getLightVideoData();

        id_three_city = headerView.findViewById(R.id.id_three_city);
        // Restores a city set through setNowSity before the header existed.
        if (!nowCity.equals("")) {
            id_three_city.setText(nowCity);
        }
        idKcBjImg = headerView.findViewById(R.id.id_kc_bj_img);

        SystemUtils.changeImageViewSize(context, idKcBjImg, 2.069672F, 20);
        Glide.with(context).asGif().load(R.mipmap.kmthree_kc).into(idKcBjImg);

        headerView.findViewById(R.id.id_look_all_video).setOnClickListener(this);

        headerView.findViewById(R.id.f_playback_ib).setOnClickListener(this);
        headerView.findViewById(R.id.id_kc_lay).setOnClickListener(this);
        headerView.findViewById(R.id.f_learn_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_room_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_sign_ib).setOnClickListener(this);
        headerView.findViewById(R.id.f_exam_submit_ib).setOnClickListener(this);
        headerView.findViewById(R.id.id_audio_lay).setOnClickListener(this);

        f_coach_tv = headerView.findViewById(R.id.f_coach_tv);
        // dialog_ll belongs to a view inflated elsewhere. Its click goes to onClick, which
        // dismisses the dialog.
        inflate.findViewById(R.id.dialog_ll).setOnClickListener(this);
        video_rv = headerView.findViewById(R.id.video_rv);
        analysis_rv = headerView.findViewById(R.id.analysis_rv);

        headerView.findViewById(R.id.analysis_more_tv).setOnClickListener(this);
        headerView.findViewById(R.id.more_tv).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        video_rv.setLayoutManager(linearLayoutManager);
        analysis_rv.setLayoutManager(layoutManager);

        video_rv = headerView.findViewById(R.id.video_rv);
        subject_video_ll = headerView.findViewById(R.id.subject_video_ll);
        analyze_close_ll = headerView.findViewById(R.id.analyze_close_ll);

    }

    private void getLightVideoData() {
        new LoadLightVideo(context, new LoadLightVideo_in() {
            @Override
            public void lightVideoList(List<LightInfo> lLists) {

            }
        }, lightRecyclerView).loadData(Sp.getString("car_type"));
    }

    private void getExperienceShareDatas(final int target) {
        // target 0 (onResume) keeps the current size. 1 (pull to refresh) resets it to 5. 2 (load
        // more) grows it by 5, e.g. 5 → 10 → 15.
        if (target == 1) {
            curPageSize = 5;
        } else if (target == 2) {
            curPageSize += 5;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("subjectType", "3");
        param.put("targetArea", AREA_CODE);
        param.put("targetCartype", Sp.getString("car_type"));
        // Page stays 1, so a load‑more fetches everything again up to the new size rather than
        // only the next page.
        param.put("size", String.valueOf(curPageSize));
        param.put("page", "1");

        HttpRequestHelper.getRequest(context, Constant.GET_ZHI_HU_LIST, param, false,
                new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                        ArrayList<InformationInfo> datas = response.body().getData();
                        // Only the UI action that started the request has its indicator cleared;
                        // target 0 touches neither indicator.
                        if (target == 1) {
                            refresh_view.setRefreshing(false);
                        } else if (target == 2) {
                            // Example: 10 shown, 15 requested, 10 returned means the count did not
                            // change, so no more data exists and load‑more is turned off.
                            if (datas.size() == mDatas.size()) {
                                refresh_view.noMoreData();
                            } else {
                                refresh_view.setLoading(false);
                            }
                        }
                        // The list is replaced, not appended, which matches the page‑1,
                        // growing‑size requests.
                        mDatas.clear();
                        mDatas.addAll(datas);
                        subjectAdapter.notifyDataSetChanged();
                    }
                });

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same listener type also serves the basics grid, but that grid has its own listener;
        // here only the article list is handled.
        if (parent.getId() == R.id.fragment_subject_l_istview) {
            // position 0 是头部视图
            if (position < 1 || position > mDatas.size()) {
                return;
            }
            // Subtracts the header offset: list position 1 is mDatas index 0.
            InformationInfo info = mDatas.get(position - 1);
            Intent intent = new Intent();
            // Templates 4 and 5 open the video detail screen; every other template opens the web
            // page with the article's own subject type.
            if (info.getTemplateId() == 4||info.getTemplateId() == 5) {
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
        // Load‑more is a larger page‑1 request, see getExperienceShareDatas.
        getExperienceShareDatas(2);
    }

    @Override
    public void onRefresh() {
        // A refresh does not reload the basic‑video grid or the train plan; those refresh in
        // onResume.
        getExperienceShareDatas(1);
        getVideoAnalysis();
        getVideoDatas();
        applyExam(0);
        getSlideDatas(AREA_CODE, slidesLayout, subjectType);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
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
            case R.id.f_exam_room_ib:
            case R.id.id_kc_lay:
                // A room cached under "KC_CHOICE3" opens its detail screen directly; without one,
                // the room picker opens.
                ExamRoomInfo info = (ExamRoomInfo) ACacheHelper.getInstance().get().getAsObject("KC_CHOICE3");
                if (info != null) {
                    Intent intent2 = new Intent(context, RoomDetailActivity.class);
                    intent2.putExtra("subjectType", subjectType);
                    intent2.putExtra("info", info);
                    startActivity(intent2);
                } else {
                    intent.setClass(context, ExamRoomActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }

                break;
            case R.id.f_sign_ib:
                // A logged‑out user sees the login image in the shared dialog, and tapping the
                // image opens login; the sign flow does not start.
                if (!checkLogin()) {
                    if (signIv != null && dialog != null) {
                        signIv.setImageResource(R.mipmap.pop_login);
                        dialog.setShow();
                        signIv.setOnClickListener(v1 -> {
                            goLoginActivity();
                        });
                    }
                    return;
                }
                // Fetches the current student again and passes i = 1, so the result decides which
                // dialog or sign check follows.
                applyExam(1);
                break;
            case R.id.dialog_ll:
                if (dialog != null) {
                    dialog.setDismiss();
                }
                break;
            case R.id.f_exam_submit_ib:
                intent.setClass(context, SubjectExamActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;

            case R.id.mock_rl:

                break;
            case R.id.analysis_more_tv:
                intent.setClass(context, AnalysisActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.more_tv:
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.id_look_all_video:
                intent.setClass(context, BasicsActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                break;
            case R.id.id_audio_lay:
                Intent intent1 = new Intent(getContext(), AudioPlayActivity.class);
                startActivity(intent1);
                break;
        }
    }


    /**
     *  查询签到状态，已签到时提示签退
     */
    private void loadSignStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        // currentDate and currentTime come from the base fragment; kmlx carries the subject number
        // 3.
        params.put("trainDate", currentDate);
        params.put("trainTime", currentTime);
        params.put("kmlx", subjectType);
        HttpRequestHelper.getRequest(getContext(), Constant.IS_SIGNED, params, false
                , new JsonCallback<BaseResponse<SignInfo>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                        SignInfo data = response.body().getData();
                        // Status "1" means a sign‑in already exists, so the dialog offers sign‑out
                        // with the server's message.
                        if (data != null && data.getSignStatus().equals("1")) {
                            signTv.setText(data.getSignMessage());
                            signDialog.setShow();
                            trueBtn.setOnClickListener(view -> {
                                // The outer params map is cleared and reused for the sign‑out
                                // post, so the sign‑status filters are not sent with it.
                                params.clear();
                                params.put("signId", data.getStudentSignInout().getId());
                                // The stored sign‑in address is sent as the sign‑out address.
                                params.put("signOutAddress", data.getStudentSignInout().getSignInAddress());
                                params.put("signOutTime", Common.getCurrentDate5());
                                HttpRequestHelper.postRequest(getContext(), Constant.SIGN_OUT, params
                                        , new JsonCallback<BaseResponse<SignInfo>>() {
                                            @Override
                                            public void onSuccess(Response<BaseResponse<SignInfo>> response) {
                                                // Reloads the train plan after a successful sign‑out
                                                // so trainDatas reflects it, then closes the dialog.
                                                getTrainPlan(currentDate);
                                                signDialog.setDismiss();
                                            }
                                        });
                            });
                            // Cancel only closes the dialog; no request is made.
                            falseBtn.setOnClickListener(view -> {
                                if (signDialog != null) {
                                    signDialog.setDismiss();
                                }
                            });
                        } else {
                            // When the student has not signed in, the base class handles it with
                            // subject 3, the plan's coach count (or -1 before a plan has loaded)
                            // and the plan object itself.
                            getCurrentStudentInfo(getContext(), Integer.parseInt(subjectType), info != null ? info.getCoachCount() : -1,
                                    SubjectThreeFragment.this.info, null, Integer.parseInt(subjectType), null, null);
                        }
                    }
                });
    }

    /**
     * 获取培训计划
     */
    final void getTrainPlan(String currentDate) {
        // Asks for the subject‑three plan at the given date and the base fragment's currentTime.
        // The callback fills info and sometimes trainDatas.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("currentDate", currentDate);
        map.put("currentTime", currentTime);

        HttpRequestHelper.getRequest(context, Constant.GET_TRAIN_PLAN_DATAS, map, false
                , new JsonCallback<BaseResponse<TrainPlanInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<TrainPlanInfo>> response) {
                        // info is stored even when trainDatas is not updated. loadSignStatus passes
                        // it on as the plan.
                        info = response.body().getData();
                        // trainDatas is set only for a logged-in user who has not passed km3 and
                        // has a km3 coach. Otherwise it keeps its previous value, which may
                        // be null.
                        if (getUserData() != null && getUserData().getIsKm3Pass() != 1 && info != null && !TextUtils.isEmpty(getUserData().getKm3CoachId())) {

                            trainDatas = info.getSchoolTimelistDetails();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        Intent intent = new Intent();
        if (adapter instanceof VideoAdapter) {
            // The strip shows up to five items; positions 0 to 3 play inline, and the fifth (index
            // 4) opens the full short‑video list.
            if (position > 3) {
                intent.setClass(context, SmallVideoActivity.class);
                intent.putExtra("subjectType", subjectType);
            } else {
                intent.setClass(context, PlayVideoActivity.class);
                intent.putExtra("position", position);
                // The whole mVideo list goes to the player together with the tapped index, so the
                // player can move beyond the five shown.
                intent.putParcelableArrayListExtra("videos", mVideo);
            }
            startActivity(intent);
        } else if (adapter instanceof AnalysisAdapter) {
            // Same split as the video strip: index 4 opens the analysis list, and lower indexes
            // open playback for that entry.
            if (position > 3) {
                intent.putExtra("subjectType", subjectType);
                intent.setClass(context, AnalysisActivity.class);
            } else {
                intent.setClass(context, PlayBackOlActivity.class);
                intent.putExtra("subjectType", subjectType);
                // Playback needs the entry's score id, trace address and area code, all read from
                // mAnalysisVideos at the tapped index.
                intent.putExtra("scoreId", mAnalysisVideos.get(position).getId());
                intent.putExtra("isAnalyze", true);
                intent.putExtra("url", mAnalysisVideos.get(position).getPlayTraceAddress());
                intent.putExtra("areaCode", mAnalysisVideos.get(position).getAreaCode());
            }
            startActivity(intent);
        }
    }
}
