/*
 * Lists payment methods where each entry is a code string that picks a label and icon. A single
 * list position is shown as checked, and the wallet row, code 3, also shows the balance held by
 * the base adapter.
 */
package com.project.higer.learndriveplatform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.List;

public class PayAdapter extends BaseViewAdapter<String> {
    /**
     * mipmaps and text are both indexed by code minus 1, so their three entries must stay in the
     * same order.
     */
    private int[] mipmaps = {R.mipmap.icon_we_chat, R.mipmap.icon_zhifubao,R.mipmap.icon_qb};
    String text[] = {"微信","支付宝","钱包"};
    private int checkedPosition = 0;
    /**
     * The balance is kept as the base adapter's today value, which the wallet row shows.
     */
    public PayAdapter(List<String> data, Context mContext, String balance) {
        super(data, mContext, balance);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored as the view's tag, so each row is inflated and
        // bound only once.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_pay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each entry must parse to an integer from 1 to 3. For example, "3" selects index 2 for
        // the label and icon and makes the balance line visible.
        int paType = Integer.valueOf(list.get(position));
        holder.od_pay_type_tv.setText(text[paType - 1]);
        holder.payIv.setImageResource(mipmaps[paType - 1]);
        // checkedPosition is a list position, not a payment code; position 0 starts out checked.
        if(checkedPosition == position){
            holder.is_check_iv.setImageResource(R.mipmap.icon_check_true);
        }else {
            holder.is_check_iv.setImageResource(R.mipmap.icon_check_false);
        }
        //判断如果是余额支付
            if(paType == 3){
                holder.odBalanceTv.setVisibility(View.VISIBLE);
                holder.odBalanceTv.setText(String.format("余额 %s元", today));
            }else{
                holder.odBalanceTv.setVisibility(View.GONE);
            }

        return convertView;
    }

    /**
     * This only stores the position, and the checked icon moves when the list next redraws its
     * rows.
     */
    public void  setChecked(int checkedPosition){
        this.checkedPosition = checkedPosition;

    }

    /**
     * PayAdapter$ViewHolder_ViewBinding fills these fields when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.pay_iv)
        ImageView payIv;
        @BindView(R.id.od_pay_type_tv)
        TextView od_pay_type_tv;
        @BindView(R.id.is_check_iv)
        ImageView is_check_iv;
        @BindView(R.id.od_balance_tv)
        TextView odBalanceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }
}
