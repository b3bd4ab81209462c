/*
 * Lists the messages of one sender type, passed in as the int extra "info", with pull-to-refresh
 * and page-by-page loading. Every load goes through getMessageDatas, whose which argument picks
 * the page (0 first load, 1 pull-down, 2 load-more) and how the refresh view is settled
 * afterwards. curPage and mDatas carry state between calls. The right title button marks all
 * messages of the type read and then reloads. Tapping a row opens MessageBoxDetailActivity and
 * marks that row read locally.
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
import com.project.higer.learndriveplatform.adapter.MessageBoxAdapter;
import com.project.higer.learndriveplatform.bean.MessageInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshView.OnMyRefreshListener {

    @BindView(R.id.message_box_listview)
    ListView listView;
    @BindView(R.id.message_box_refresh_view)
    SwipeRefreshView refresh_view;
    @BindView(R.id.message_box_notDataBg)
    LinearLayout message_box_notDataBg;

    /**
     * Last page requested; the first load and a pull-down reset it to 1, so page 1 responses
     * replace the list while later pages append.
     */
    private int curPage = 1;
    private ArrayList<MessageInfo> mDatas = new ArrayList<>();
    private MessageBoxAdapter adapter;

    /**
     * Sender type from the launching intent, 0 if absent; sent as senderType with both the list
     * request and the mark-all-read request.
     */
    private int info;
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        info = getIntent().getIntExtra("info",0);
        refresh_view.setOnMyRefreshListener(this);
        listView.setOnItemClickListener(this);

        getMessageDatas(0);
    }

    @Override
    public void onLeftClick(View v) {finish();}

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        if(v.getTag() != null){
            long tag_time=(long) v.getTag();
            if(System.currentTimeMillis()-tag_time>2000){
                v.setTag(System.currentTimeMillis());
            }else{
                v.setTag(0l);
                listView.setSelection(0);
            }
        }else {
            v.setTag(System.currentTimeMillis());
        }
    }

    //获取消息列表数据
    private void getMessageDatas(int which) {
        switch (which) {
            case 0://第一次加载
            case 1://下拉刷新
                curPage = 1;
                break;
            case 2://上拉加载
                curPage++;
                break;
        }
        // The map is cleared first because onRightClick fills the same map with other keys.
        map.clear();
        map.put("page",String.valueOf(curPage));
        map.put("senderType",info+"");
        // The flag passed here is true only for the first load.
        HttpRequestHelper.getRequest(context, Constant.GET_MESSAGE_LIST, map, which == 0, new JsonCallback<BaseResponse<List<MessageInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<MessageInfo>>> response) {
                List<MessageInfo> listData = response.body().getData();
                // Checked inside the callback, so a page 1 response clears the old rows even when
                // it comes back empty.
                if (curPage == 1) {//下拉刷新（清空之前的数据）
                    mDatas.clear();
                }
                if (listData.size() > 0) {
                    mDatas.addAll(listData);
                    message_box_notDataBg.setVisibility(View.GONE);

                    if (adapter == null) {
                        adapter = new MessageBoxAdapter(context, mDatas, R.layout.adapter_message_box_item);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page leaves the list as it is; only an empty page 1 shows the
                    // empty view, and the notify redraws the just-cleared list.
                    if (curPage == 1) {
                        message_box_notDataBg.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                switch (which) {
                    case 0:
                    case 1:
                        refresh_view.setRefreshing(false);
                        break;
                    case 2:
                        // Paging stops only when a page comes back empty, not when it is merely
                        // short.
                        if (listData.size() == 0) {
                            refresh_view.noMoreData();
                        } else {
                            refresh_view.setLoading(false);
                        }
                        break;
                }
            }
        });
    }

    //全部已读
    @Override
    public void onRightClick(View v) {
        map.clear();
        map.put("senderType", info+"");

        // Nothing is sent when the list is empty; on success the list reloads from page 1 with
        // which 0, so read states come from the server.
        if (mDatas.size() > 0) {
                HttpRequestHelper.postRequest(context, Constant.UPDATE_MESSAGE_STATE, map, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        //刷新列表
                        getMessageDatas(0);
                    }
                });
            }
        }

    //上拉加载
    @Override
    public void onLoadMore() {
        getMessageDatas(2);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        getMessageDatas(1);
    }

    //跳转到消息详情
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, MessageBoxDetailActivity.class);
        intent.putExtra("msg_id", mDatas.get(i).getId() + "");
        startActivity(intent);
        // Marking the row read here keeps the list current without a refetch when the user comes
        // back; the detail screen reports the read to the server on its own.
        if (!mDatas.get(i).isRead()) {
            mDatas.get(i).setRead(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.message_box_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message_box;
    }
}
