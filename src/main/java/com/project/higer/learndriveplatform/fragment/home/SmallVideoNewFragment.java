/*
 * Shows a two-column grid of short videos fetched from the server and lets the user record or
 * upload videos. Every load goes through getVideos, which is called on each resume, on
 * pull-to-refresh and on load-more, and whose non-empty result replaces the whole list in mData.
 * mData is shared with the adapter and is also handed, with the tapped index, to the player
 * activity. The record and upload buttons open their activities only when userData is set, and
 * otherwise go to login. Two taps on the title within two seconds scroll the grid back to the top.
 */
package com.project.higer.learndriveplatform.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.video.AlbumVideoActivity;
import com.project.higer.learndriveplatform.activity.video.PlayVideoActivity;
import com.project.higer.learndriveplatform.activity.video.RecodeVideoActivity;
import com.project.higer.learndriveplatform.adapter.SmallVideoAdapter;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.pullToRefresh.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmallVideoNewFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.headerBackBtn)
    RelativeLayout headerBackBtn;
    @BindView(R.id.no_data_iv)
    ImageView no_data_iv;
    private View view;
    private TextView title_tv;

    private SmallVideoAdapter                 mAdapter;
    /**
     * Only load-more changes this: each load-more adds 10 and the request always asks for page 1,
     * so the whole list is fetched again at the larger size. For example, 20 becomes 30 and then
     * 40 after two load-mores. Refresh and resume keep whatever size has been reached.
     */
    private int                               pageSize = 20;
    /**
     * The adapter is built over this list, so each clear or addAll below is followed by a notify
     * call.
     */
    private ArrayList<SmallVideoInfo> mData    = new ArrayList<SmallVideoInfo>();

    private RefreshLayout                                                            refreshLayout ;

    public SmallVideoNewFragment() {

    }

    public static SmallVideoNewFragment newInstance() {
        SmallVideoNewFragment fragment = new SmallVideoNewFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_small_new_video, container, false);
        // Binding has to happen before initViews, which uses rv and headerBackBtn. The unbind in
        // onDestroyView sets these fields back to null.
        unbinder = ButterKnife.bind(this, view);

        initViews();

        title_tv = (TextView) view.findViewById(R.id.title_tv);
        setOnTwoClick(title_tv);

        return view;
    }

    private void initViews() {
        // Hosted by SmallVideoActivity (arguments: subjectType) the grid has its back button.
        headerBackBtn.setVisibility(getArguments() == null ? View.GONE : View.VISIBLE);
        headerBackBtn.setOnClickListener(v -> getActivity().finish());

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        mAdapter = new SmallVideoAdapter(context, mData, R.layout.adapter_small_video_layout);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The footer is closed as soon as the request is sent, not when the response arrives. The
        // grid only grows later, in onSuccess.
        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("加载更多","t");
                getVideos(2);
                refreshlayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                Log.e("下拉刷新","t");
                // The 10 ms post closes the header and starts a fresh fetch. setNoMoreData(false)
                // turns the load-more footer back on in case it had been switched off.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getVideos(1);
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 10);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the foreground, for example after returning
        // from an activity started here.
        getVideos(0);
    }

    /**
     * Callbacks of PullLoadMoreRecyclerView.PullLoadMoreListener. They use the same load types as
     * the refresh layout's listeners.
     */
    @Override
    public void onRefresh() {
        getVideos(1);
    }

    @Override
    public void onLoadMore() {
        getVideos(2);
    }


    /**
     * The view's tag holds the time of the last tap, stored as a long. If the next tap comes
     * within 2000 ms, the grid scrolls to the top and the tag is reset to 0L, so a third tap only
     * records a new time. For example, taps at 1000 ms and 2500 ms are 1500 ms apart, so they
     * scroll.
     */
    private void setOnTwoClick(final TextView clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickView.getTag() != null) {
                    if (System.currentTimeMillis() - (long) clickView.getTag() > 2000) {
                        clickView.setTag(System.currentTimeMillis());
                    } else {
                        clickView.setTag(0L);
                        rv.scrollToPosition(0);  //列表
                    }
                } else {
                    long nowTime = System.currentTimeMillis();
                    clickView.setTag(nowTime);
                }
            }
        });
    }

    /**
     * type 0 (resume) and 1 (refresh) send the same request. Only type 2 (load-more) enlarges
     * pageSize first.
     */
    private void getVideos (int type) {
        if (type == 2) {
            pageSize += 10;
        }

        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("size", String.valueOf(pageSize));
        map.put("page", "1");
        map.put("type", "1");
        // The subject filter is sent only when the fragment was given arguments. It falls back to
        // "-1" if the key is absent.
        if (getArguments() != null) map.put(SUBJECT_TYPE, getArguments().getString(SUBJECT_TYPE, "-1"));

        HttpRequestHelper.getRequest(context, Constant.GET_TAB_VIDEO_LIST, map, new JsonCallback<BaseResponse<List<SmallVideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<SmallVideoInfo>>> response) {
                List<SmallVideoInfo> infos = response.body().getData();
                // An empty response leaves the current list, the adapter and the placeholder
                // untouched.
                if (infos.size() > 0) {
                    int mLastDataSize = mData.size();

                    // The old rows are reported as removed before the new ones are added, so the
                    // adapter never counts stale items.
                    if (mLastDataSize > 0) {
                        mData.clear();
                        mAdapter.notifyItemRangeRemoved(0, mLastDataSize);
                    }

                    mData.addAll(infos);
                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    // A response can arrive after onDestroyView has cleared this binding, so the
                    // null check keeps the callback from touching a destroyed view.
                    if (no_data_iv != null) {
                        no_data_iv.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.take_video_tv, R.id.up_video_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.take_video_tv:
                cameraPut();
                break;
            case R.id.up_video_tv:
                photoAlbumPut();
                break;
        }
    }

    public void cameraPut () {
        Intent intent = new Intent();
        // Both the record and the upload actions need a logged-in user. Without one, only the
        // login screen opens.
        if (userData == null) {
            goLoginActivity(); //未登录跳转到登录页
        } else {
            intent.setClass(context, RecodeVideoActivity.class);
            startActivity(intent);
        }
    }

    public void photoAlbumPut () {
        Intent intent = new Intent();
        if (userData == null) {
            goLoginActivity(); //未登录跳转到登录页
        } else {
            intent.setClass(context, AlbumVideoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The player gets the full loaded list as parcelables plus the tapped index, so it starts
        // at the chosen video.
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("videos", mData);
        startActivity(intent);
    }
}
