/*
 * Shows the coaches for one subject in a vertical list and lets the user open a coach's details or
 * bind to a coach. onCreateView calls initView, which reads the subjectType extra, sets up the
 * RecyclerView, registers a local broadcast receiver and starts the list request. The request
 * callback refills the shared listData, and setData either builds the adapter once or tells it the
 * data changed. The receiver registered in regLocalBro is unregistered in onDestroy. Both row
 * actions pass the coach id and subjectType to CoachDetailsActivity; the bind path does so only
 * after the user confirms a notice dialog, and it adds an apply flag.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.CoachListAdapter;
import com.project.higer.learndriveplatform.bean.SelectCarchInfo;
import com.project.higer.learndriveplatform.receiver.LocalMessageManager;
import com.project.higer.learndriveplatform.reqdata.LoadCoachList;
import com.project.higer.learndriveplatform.view.NoticeDialog;
import com.project.higer.learndriveplatform.view.TopMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachListActivity extends BaseActivity {


    /**
     * The manager and receiver are kept as fields so that onDestroy can unregister the same
     * receiver instance that regLocalBro registered.
     */
    private LocalBroadcastManager coachListBroadcastManager;
    private LocalMessageManager coachListManage;
    private IntentFilter coachListIntentFilter;

    @Override
    public int initContentView() {
        return R.layout.activity_coach_list;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * The title bar's left button runs the base handling first and then closes this screen.
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    private RecyclerView idRecyclerview;
    private CoachListAdapter adapter;
    /**
     * This list is shared with the adapter. It is cleared and refilled in place, not replaced, so
     * the adapter built in setData keeps seeing the current items.
     */
    private List<SelectCarchInfo> listData = new ArrayList<>();
    /**
     * The subject filter comes from the launching intent and is sent both in the list request and
     * to the details screen.
     */
    private String subjectType;

    /**
     * Listens on the app-local broadcast bus for the action "self.finish". On each broadcast it
     * shows a toast and a TopMessageDialog with the status string that the receiver hands to
     * messageStatus.
     */
    private void regLocalBro() {
        //lib内消息管理
        coachListManage = new LocalMessageManager();
        coachListManage.setOnMessageRes(new LocalMessageManager.OnMessageRes() {
            @Override
            public void messageStatus(String callStatus) {
                Log.e("收到广播", "baseActivity");
                Toast.makeText(context, "收到广播", Toast.LENGTH_SHORT).show();
                new TopMessageDialog(CoachListActivity.this, R.style.TDialog).show(callStatus, "1");
            }
        });
        //注册局部广播接收器
        coachListIntentFilter = new IntentFilter();
        coachListIntentFilter.addAction("self.finish");
        coachListBroadcastManager = LocalBroadcastManager.getInstance(CoachListActivity.this);
        // This registration pairs with unregisterReceiver in onDestroy, so the receiver does not
        // stay registered after the activity is destroyed.
        coachListBroadcastManager.registerReceiver(coachListManage, coachListIntentFilter);
    }

    private void initView() {
        // If the launcher gave no subjectType, it is null here and is passed on as null in the
        // request map and in the intents.
        subjectType = getIntent().getStringExtra("subjectType");
        idRecyclerview = findViewById(R.id.id_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        idRecyclerview.setLayoutManager(linearLayoutManager);
        regLocalBro();
        // The list request is asynchronous, so the RecyclerView stays empty until the datas
        // callback arrives.
        getCoachList();
    }

    /**
     * Creates the adapter and attaches it to the RecyclerView on the first load only. Later loads
     * just notify it, which relies on listData already holding the new items.
     */
    private void setData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CoachListAdapter(CoachListActivity.this, listData);
            adapter.setOnItemClick(new CoachListAdapter.OnItemClick() {
                @Override
                public void itemClick(SelectCarchInfo info) {
                    Intent intent = new Intent(CoachListActivity.this, CoachDetailsActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("subjectType", subjectType);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);

                }

                @Override
                public void apply(SelectCarchInfo info) {
                    // Asks for confirmation first, because each subject can be bound to only one
                    // coach.
                    showNoticeDialog("每个科目仅可绑定一位教练\n是否确定绑定当前教练?", info.getId());
                }
            });
            idRecyclerview.setAdapter(adapter);
        }
    }


    /**
     * A click of type 0 counts as cancel and does nothing. Any other type opens the details screen
     * with apply set to true and finishes this list, so back navigation skips it.
     */
    private void showNoticeDialog(String title, String id) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setOnClick(new NoticeDialog.OnClick() {
            @Override
            public void click(int type) {
                if (type == 0) {
                    return;
                }
                Intent intent = new Intent(CoachListActivity.this, CoachDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("subjectType", subjectType);
                intent.putExtra("apply", true);
                startActivity(intent);
                finish();
            }
        });
        dialog.show(title, 2);
    }

    /**
     * Sends subjectType as the only parameter. The datas callback replaces the whole list content
     * and then refreshes the view through setData.
     */
    private void getCoachList() {
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        LoadCoachList loadCoachList = new LoadCoachList(CoachListActivity.this);
        loadCoachList.setOnCoachList(new LoadCoachList.OnCoachList() {
            @Override
            public void datas(List<SelectCarchInfo> datas) {
                listData.clear();
                listData.addAll(datas);
                setData();
            }
        });
        loadCoachList.getData(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** 注销局部广播接收器 **/
        if (coachListBroadcastManager != null) {
            coachListBroadcastManager.unregisterReceiver(coachListManage);
        }
    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
