/*
 * Lists messages, each row with a title, send time, content, sender name and an unread marker.
 * convert first looks up all row views into shared fields through initView. It then shows the
 * marker only for unread messages and passes the send time through Common.formatToMinute before
 * showing it.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.MessageInfo;
import com.project.higer.learndriveplatform.common.Common;

import java.util.List;

public class MessageBoxAdapter extends CommonAdapter<MessageInfo> {

    private TextView message_box_item_title_tv,message_box_item_time_tv,message_box_item_content_tv,message_box_item_send_name_tv;
    private ImageView message_box_item_iv,message_box_item_flag_iv;

    public MessageBoxAdapter(Context mContext, List<MessageInfo> mData, int itemLayoutId) {
        super(mContext, mData, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, MessageInfo item, int position) {

        initView(helper);

        // The marker is set both ways, so a recycled row that showed an unread message loses the
        // marker when bound to a read one.
        if(item.isRead()){
            message_box_item_flag_iv.setVisibility(View.GONE);
        }else{
            message_box_item_flag_iv.setVisibility(View.VISIBLE);
        }
        message_box_item_title_tv.setText(item.getMessageTitle());
        message_box_item_time_tv.setText(Common.formatToMinute(item.getSendTime()));
        message_box_item_content_tv.setText(item.getMessageContent());
        message_box_item_send_name_tv.setText(item.getSenderName());
    }

    private void initView(ViewHolder helper){
        // These fields are overwritten on each convert and hold only the views of the row being
        // filled.
        message_box_item_iv = helper.getView(R.id.message_box_item_iv);
        message_box_item_flag_iv = helper.getView(R.id.message_box_item_flag_iv);
        message_box_item_title_tv = helper.getView(R.id.message_box_item_title_tv);
        message_box_item_time_tv = helper.getView(R.id.message_box_item_time_tv);
        message_box_item_content_tv = helper.getView(R.id.message_box_item_content_tv);
        message_box_item_send_name_tv = helper.getView(R.id.message_box_item_send_name_tv);
    }
}
