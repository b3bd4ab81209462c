/*
 * Shows the user's collected articles in a pull-to-refresh list and opens one in WebActivity when
 * tapped. Every fetch goes through getCollectDatas, whether it comes from onResume, a pull-down or
 * a load-more. That method always asks for page 1 and grows the requested size instead of moving
 * to a new page, then replaces the whole list. mDatas is the one list shared with the adapter, so
 * each response updates it in place. A double tap on the title scrolls back to the top.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.web.WebActivity;
import com.project.higer.learndriveplatform.adapter.SubjectAdapter;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionListActivity extends BaseActivity implements SwipeRefreshView.OnMyRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.collection_refresh_view)
    SwipeRefreshView refresh_view;
    @BindView(R.id.collection_listview)
    ListView listView;
    @BindView(R.id.collection_notDataBg)
    LinearLayout collection_notDataBg;

    /**
     * Backing list handed to the adapter once; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged picks up the new rows.
     */
    private ArrayList<InformationInfo> mDatas = new ArrayList<>();
    private SubjectAdapter adapter;
    /**
     * Number of items requested from page 1; starts at 5 and grows by 5 per load-more.
     */
    private int curPageSize = 5;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        refresh_view.setOnMyRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the foreground; target 0 leaves curPageSize unchanged, so
        // the same number of items is requested again.
        getCollectDatas(0);
    }

    //获取收藏的文章（数据）
    /**
     * @param target 加载数据来源，0初始化，1下拉刷新，2上拉加载
     */
    private void getCollectDatas(final int target) {
        // Example: starting at 5, two load-mores request 10 and then 15; a pull-down resets to 5,
        // so only the first five come back.
        if (target == 1) {
            curPageSize = 5;
        } else if (target == 2) {
            curPageSize = curPageSize + 5;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(curPageSize));
        map.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_COLLECT_DATAS, map, new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                ArrayList<InformationInfo> listData = response.body().getData();
                if (target == 1) {
                    refresh_view.setRefreshing(false);
                } else if (target == 2) {
                    // Because the whole list is refetched, an unchanged count means nothing lies
                    // beyond what is shown. With 12 items on the server, size 15 returns 12 after
                    // 10 were shown and loading continues, then size 20 returns 12 again and
                    // paging stops.
                    if (listData.size() == mDatas.size()) {
                        refresh_view.noMoreData();
                    } else {
                        refresh_view.setLoading(false);
                    }
                }

                if (listData.size() > 0) {
                    collection_notDataBg.setVisibility(View.GONE);
                    mDatas.clear();
                    mDatas.addAll(listData);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // Created on the first non-empty result and bound to mDatas, so later
                        // results only need a notify.
                        adapter = new SubjectAdapter(mDatas, context, "-1");
                        listView.setAdapter(adapter);
                    }
                } else {
                    collection_notDataBg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        getCollectDatas(2);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        getCollectDatas(1);
    }

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        if (v.getTag() != null) {
            long tag_time = (long) v.getTag();
            // Two taps within 2000 ms scroll to the top. Resetting the tag to 0 makes the next tap
            // start a new pair: taps at 10000 and 11500 ms jump up, and a tap at 12000 ms only
            // records its time.
            if (System.currentTimeMillis() - tag_time > 2000) {
                v.setTag(System.currentTimeMillis());
            } else {
                v.setTag(0l);
                listView.setSelection(0);
            }
        } else {
            v.setTag(System.currentTimeMillis());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("info", mDatas.get(i));
        intent.putExtra("subjectType", mDatas.get(i).getSubjectType()+"");
        startActivity(intent);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.collect_list_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_collection_list;
    }
}
