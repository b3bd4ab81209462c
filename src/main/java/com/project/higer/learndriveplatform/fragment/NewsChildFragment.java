/*
 * Shows the information list for the category id passed to newInstance, fetched from
 * Constant.GET_EXPERIENCE_SHARE_DATAS with the cached area code and the stored car type. Each
 * request asks for page 1; load-more grows the size by 5 and refresh resets it to 5, so every
 * non-empty response replaces mDatas wholesale. A scroll listener records how far the visible rows
 * reach and calls Common.checkNetWorkIsWifi when scrolling stops. autoPlayVideo uses that count to
 * start the first fully visible video, and GSYVideoManager playback is paused and resumed with the
 * fragment.
 */
package com.project.higer.learndriveplatform.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.subject.SubjectVideoActivity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.SubjectAdapter;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.GSYVideoView;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsChildFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshView.OnMyRefreshListener {


    /**
     * Read from the "id" argument in onCreateView and sent as categoryId on every request.
     */
    private String categoryId;

    @BindView(R.id.news_child_lv)
    ListView news_child_lv;
    @BindView(R.id.news_child_srv)
    SwipeRefreshView news_child_srv;

    private SubjectAdapter subjectAdapter;
    private ArrayList<InformationInfo> mDatas = new ArrayList<>();
    /**
     * Requested item count: 5 after a refresh, plus 5 for each load-more.
     */
    private int curPageSize = 5;

    public static NewsChildFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id",id);
        NewsChildFragment fragment = new NewsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_child, container, false);
        ButterKnife.bind(this, view);
        // getArguments holds the "id" key when the fragment was built through newInstance.
        categoryId = getArguments().getString("id");
        news_child_lv.setOnItemClickListener(this);
        news_child_srv.setOnMyRefreshListener(this);
        subjectAdapter = new SubjectAdapter(mDatas,context,"-1");
        news_child_lv.setAdapter(subjectAdapter);
        news_child_srv.setmOnScrollListener(new SwipeRefreshView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    Common.checkNetWorkIsWifi(context);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index one past the last visible row; for example, first visible 3 with 4 rows
                // visible gives 7, the bound of the loop in autoPlayVideo.
                mVisibleItemCount =  firstVisibleItem+visibleItemCount;
            }
        });

        getExperienceShareDatas(0);
        return view;
    }

    private int mVisibleItemCount;

    private void autoPlayVideo() {
        // getChildAt counts only rows attached on screen, so indexes past the child count return
        // null and are skipped by the checks below.
        for (int i = 0; i < mVisibleItemCount; i++) {
            if(news_child_lv!=null){
                if(news_child_lv.getChildAt(i)!=null){
                    if(news_child_lv.getChildAt(i).findViewById(R.id.subject_gsy_video)!=null){
                        GSYVideoView videoView  = (GSYVideoView) news_child_lv.getChildAt(i).findViewById(R.id.subject_gsy_video);
                        Rect rect = new Rect();
                        videoView.getLocalVisibleRect(rect);
                        int videoheight = videoView.getHeight();
                        // A video counts as fully visible when its visible rect spans its whole
                        // height. For example, a 300 px player with its top 40 px scrolled off
                        // gives top 40 and is skipped.
                        if (rect.top == 0 && rect.bottom == videoheight) {
                            // start only when idle (0) or after an error (7)
                            if(videoView.getCurrentState()==0 || videoView.getCurrentState()==7){
                                videoView.getStartButton().performClick();
                            }
                            // Stops at the first fully visible video, so each call starts at most
                            // one.
                            break;
                        }
                    }
                }
            }
        }
    }

    private void getExperienceShareDatas(int target){
        // target 1 (refresh) resets the size to 5, target 2 (load-more) adds 5, and 0 keeps the
        // current size.
        if(target==1){
            curPageSize = 5;
        }else if(target==2){
            curPageSize+=5;
        }
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("page","1");
        map.put("size",String.valueOf(curPageSize));
        map.put("categoryId",categoryId);
        map.put("targetArea",ACacheHelper.getInstance().getString(AREA_CODE,""));
        map.put("targetCartype",Sp.getString("car_type"));
        HttpRequestHelper.getRequest(context, Constant.GET_EXPERIENCE_SHARE_DATAS, map,false, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                ArrayList<InformationInfo> data = response.body().getData();
                if(target==1){
                    news_child_srv.setRefreshing(false);
                }else if(target==2){
                    // Compared before mDatas is replaced. For example, with 10 items shown the
                    // size rises to 15; if 10 come back there is no more data.
                    if(data.size() == mDatas.size()){
                        news_child_srv.noMoreData();
                    }else{
                        news_child_srv.setLoading(false);//设置可再次加载
                    }
                }
                // An empty response leaves the old list on screen rather than clearing it.
                if(data.size()>0){
                    mDatas.clear();
                    mDatas.addAll(data);
                    subjectAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        InformationInfo informationInfo = mDatas.get(i);
        Intent intent = new Intent();
        // Templates 4 and 5 open the video screen; every other template opens the web view with
        // the subject type added.
        if(informationInfo.getTemplateId()==4 || informationInfo.getTemplateId()==5){
            intent.setClass(context, SubjectVideoActivity.class);
            intent.putExtra("info",informationInfo);
            startActivity(intent);
        }else{
            intent.setClass(context,WebActivity.class);
            intent.putExtra("info",informationInfo);
            intent.putExtra("subjectType",informationInfo.getSubjectType());
            startActivity(intent);
        }

    }

    @Override
    public void onLoadMore() {
        getExperienceShareDatas(2);
    }

    @Override
    public void onRefresh() {
        getExperienceShareDatas(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes shared video playback, then reloads with the current size so as many items as
        // were already loaded come back.
        GSYVideoManager.onResume();
        getExperienceShareDatas(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
}
