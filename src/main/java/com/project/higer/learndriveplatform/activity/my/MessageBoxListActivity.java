/*
 * Lists message types and opens MessageBoxActivity for the type tapped. The types are fetched with
 * no parameters in onResume, so each return to the screen replaces data and sets a new adapter
 * over it. onItemClick reads that same data list by position and passes the type's sender type on
 * under "info".
 */
package com.project.higer.learndriveplatform.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.MessageBoxListAdapter;
import com.project.higer.learndriveplatform.bean.MessageListInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.List;

public class MessageBoxListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Set only by the onResume response and read by position in onItemClick.
     */
    private List<MessageListInfo> data;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpRequestHelper.getRequest(context, Constant.MSG_TYPE, null, new JsonCallback<BaseResponse<List<MessageListInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<MessageListInfo>>> response) {
                // data is replaced, not refilled, which is why a fresh adapter is built instead of
                // notifying the old one.
                data = response.body().getData();
                MessageBoxListAdapter adapter = new MessageBoxListAdapter(data, context);
                lv.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        MessageListInfo messageListInfo = data.get(position);
        //跳转到对应类型的消息列表
        Intent intent = new Intent(context, MessageBoxActivity.class);
        // MessageBoxActivity reads this with getIntExtra under the same key, defaulting to 0, and
        // sends it back as senderType.
        intent.putExtra("info",messageListInfo.getSenderType());
        startActivity(intent);
    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message_box_list;
    }
}
