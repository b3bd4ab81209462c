/*
 * Fills each row of the message-box list from a MessageListInfo. Each row shows an icon taken from
 * a fixed table by row position, the sender type name as its title, and a red marker only when
 * unread messages exist. Rows are recycled through the tag of the inflated view, so each call
 * resets all three views of the holder.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.MessageListInfo;

import java.util.List;

/**
 * 消息盒子列表
 */
public class MessageBoxListAdapter extends BaseViewAdapter<MessageListInfo> {

    /**
     * Icons are matched to rows by position, not by any field of the item: row 0 gets icon_set_6,
     * row 5 gets icon_chexing_1, and a position of 6 or more has no entry.
     */
    private int[] images = new int[]{
            R.mipmap.icon_set_6,
            R.mipmap.icon_buid_5,
            R.mipmap.icon_yonghu_4,
            R.mipmap.icon_chexing_2,
            R.mipmap.icon_chexin_3,
            R.mipmap.icon_chexing_1,
    };

    public MessageBoxListAdapter(List<MessageListInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available. The holder is stored in the tag so that
        // later calls skip the id lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_message_box_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.rdTitleIv.setImageResource(images[i]);
        MessageListInfo messageListInfo = list.get(i);
        // Both branches set the visibility, since a recycled row may still show the marker from
        // its earlier item. For example, an unread count of 0 hides it.
        if (messageListInfo.getUnReadNum() > 0) {
            viewHolder.red_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.red_iv.setVisibility(View.GONE);
        }

        viewHolder.rdTitleIv.setImageResource(images[i]);
        viewHolder.titleTv.setText(messageListInfo.getSenderTypeName());
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.rd_title_iv)
        ImageView rdTitleIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.red_iv)
        ImageView red_iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
