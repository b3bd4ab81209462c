/*
 * Shows a paged list of orders for one status, fetched ten at a time from the GET_MY_ORDER
 * endpoint. onResume, changePos and the SwipeRefreshView's refresh and load-more callbacks all go
 * through getDatas. getDatas shares curPage, the request map and mDatas with its response
 * callback. Tapping a row requests that single order again by id and opens OrderDetailActivity
 * with the returned item.
 */
package com.project.higer.learndriveplatform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.adapter.OrderAdapter;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,SwipeRefreshView.OnMyRefreshListener{

    @BindView(R.id.order_notDataBg)
    LinearLayout order_notDataBg;

    @BindView(R.id.order_refresh_view)
    SwipeRefreshView order_refresh_view;

    @BindView(R.id.order_listview)
    ListView order_listview;

    private OrderAdapter adapter;

    /**
     * Request parameters, reused for every call: each request clears it first, and getDatas and
     * onItemClick both fill it.
     */
    private HashMap<String, String> map;

    /**
     * One-based number of the page last requested; loading and refreshing reset it to 1, and
     * load-more increments it before the request is sent.
     */
    private int curPage=1;

    /**
     * Backing list handed to the adapter itself, so it is changed in place and the adapter is only
     * notified instead of being rebuilt.
     */
    private ArrayList<OrderCreateInfo> mDatas = new ArrayList<>();

    /**
     * Sent as the orderStatus request parameter and passed to the adapter when it is first
     * created.
     */
    private String orderStatus = "0";

    /**
     * The tab position stored under "pos" is turned into orderStatus in onCreateView.
     */
    public static OrderFragment newInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("pos",pos);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        map = new HashMap<>();
        int pos = getArguments().getInt("pos");
        // Positions 0 to 3 become the same digit as a string; any other position keeps the current
        // value, "0" by default.
        switch (pos){
            case 0:
                orderStatus = "0";
                break;
            case 1:
                orderStatus = "1";
                break;
            case 2:
                orderStatus = "2";
                break;
            case 3:
                orderStatus = "3";
                break;
        }
        order_refresh_view.setOnMyRefreshListener(this);
        order_listview.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so the list is current again after
        // returning from the detail screen.
        getDatas(0);
    }

    //获取订单数据 0：Loading 加载 1：刷新 2：加载更多
    private void getDatas(final int flag){
        // Flags 0 and 1 both restart at page 1; flag 2 moves on by one page first, e.g. from page
        // 2 to page 3.
        switch (flag){
            case 0:
                curPage=1;
                break;
            case 1:
                curPage=1;
                break;
            case 2:
                curPage+=1;
                break;
        }

        map.clear();
        map.put("page",String.valueOf(curPage));
        map.put("size","10");
        map.put("orderStatus",orderStatus);

        // The fourth argument is true only for the initial load (flag 0), not for refresh or
        // load-more.
        HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, map, flag == 0, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                List<OrderCreateInfo> data = response.body().getData();
                // A first-page response replaces the list; later pages are appended to it.
                if (curPage==1) {
                    mDatas.clear();
                }

                if (data.size()>0){
                    mDatas.addAll(data);
                    order_notDataBg.setVisibility(View.GONE);

                    // The adapter is created on the first non-empty response and bound to mDatas;
                    // after that it is only notified of changes.
                    if(adapter == null){
                        adapter = new OrderAdapter(context,mDatas, R.layout.adapter_order, orderStatus);
                        order_listview.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }

                }else{
                    // An empty first page shows the empty-state background and notifies the
                    // adapter so that it drops the cleared rows; an empty later page leaves the
                    // list as it was.
                    if (curPage==1) {
                        order_notDataBg.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Load-more calls noMoreData when the page came back empty and otherwise just ends
                // loading; the initial load and refresh stop the refresh indicator.
                switch (flag){
                    case 2:
                        if (data.size()==0){
                            order_refresh_view.noMoreData();
                        }else{
                            order_refresh_view.setLoading(false);
                        }
                        break;
                    case 0:
                    case 1:
                        order_refresh_view.setRefreshing(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Final so that the response callback below can fill it and start it.
        final Intent intent = new Intent(context,OrderDetailActivity.class);
        OrderCreateInfo orderCreateInfo = mDatas.get(position);
        // The detail is fetched from the list endpoint with page 1, size 1 and the order id, and
        // the first returned item is passed as the "info" extra.
        map.clear();
        map.put("page","1");
        map.put("size","1");
        map.put("orderId",orderCreateInfo.getOrderId());
        HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, map, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                List<OrderCreateInfo> data = response.body().getData();
                intent.putExtra("info",data.get(0));
                intent.putExtra("flag","true");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        getDatas(2);
    }

    @Override
    public void onRefresh() {
        getDatas(1);
    }

    /**
     * Takes the position number directly as the status string and reloads from page 1; unlike
     * onCreateView, this accepts any int.
     */
    public void changePos(int pos){
        orderStatus = String.valueOf(pos);
        getDatas(0);
    }
}
