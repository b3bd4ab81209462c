/*
 * Shows one message fetched by the id in the "msg_id" string extra. The response sets the title,
 * the date and time halves of the creation date, and the content. If the server reports the
 * message unread, the same id is then posted to the update-state endpoint. MessageBoxActivity
 * posts to that endpoint with senderType instead, to mark a whole type read.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.MessageInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.Objects;

public class MessageBoxDetailActivity extends BaseActivity {
    @BindView(R.id.message_detail_date_tv)
    TextView message_detail_date_tv;
    @BindView(R.id.message_detail_content_tv)
    TextView message_detail_content_tv;
    @BindView(R.id.message_detail_time_tv)
    TextView message_detail_time_tv;

    private String msgId;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Read before initHttp, which puts it into both the detail request and the update-state
        // request.
        msgId = getIntent().getStringExtra("msg_id");

        initHttp();
    }

    private void initHttp() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",msgId);
        HttpRequestHelper.getRequest(this, Constant.GET_MESSAGE_DETAIL, map, true, new JsonCallback<BaseResponse<MessageInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MessageInfo>> response) {
                MessageInfo messageInfo = response.body().getData();
                // A null payload leaves the screen unfilled and sends no update.
                if(messageInfo != null){
                    //设置消息标题和消息内容
                    MessageBoxDetailActivity.this.setTitle(messageInfo.getMessageTitle());
                    // Expects formatDateSlashTime to return date and time joined by "/". It throws if that
                    // result is null, and indexes out of range if it has no "/".
                    String[] data = Objects.requireNonNull(Common.formatDateSlashTime(messageInfo.getCreateDate())).split("/");
                    // Index 0 of the split goes to the date view and index 1 to the time view.
                    message_detail_date_tv.setText(data[0]);
                    message_detail_content_tv.setText(messageInfo.getMessageContent());
                    message_detail_time_tv.setText(data[1]);

                    //是否已读状态
                    HashMap<String,String> map = new HashMap<>();
                    map.put("id",msgId);
                    // Only unread messages trigger the post and its result is ignored; the list
                    // screen has already marked the row read locally.
                    if(!messageInfo.isRead()){
                        HttpRequestHelper.postRequest(MessageBoxDetailActivity.this, Constant.UPDATE_MESSAGE_STATE, map, new JsonCallback<BaseResponse<String>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<String>> response) {

                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected int getTitleBarId() {
        // Same title bar id as MessageBoxActivity uses.
        return R.id.message_box_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message_box_detail;
    }
}
