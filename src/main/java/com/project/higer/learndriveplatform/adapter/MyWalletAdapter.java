/*
 * Fills wallet list rows from IncomeInfo.DataBean records and picks text, color and visibility by
 * the record's type. Type 2 shows a refund with a status word, type 0 shows a recharge with the
 * school name, and type -1 shows a charge with exam, subject and a quantity. ButterKnife fills the
 * holder's fields through the generated binding class.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.IncomeInfo;

import java.util.List;

public class MyWalletAdapter extends BaseViewAdapter<IncomeInfo.DataBean> {

    public MyWalletAdapter(List<IncomeInfo.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row can be reused, so a new one is inflated and its holder
        // is stored as the tag. The else branch reads that tag back for recycled rows, so each
        // inflated row has its views looked up only once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_wallet, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeInfo.DataBean info = list.get(position);
        holder.datwTv.setText(info.getTransTime());
        holder.datwTv.setVisibility(View.VISIBLE);
        if (info.getType() == 2) {
            holder.titleTv.setText("退款");
            holder.subjectTv.setText("");
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.moneyTv.setText(String.format("%s", info.getTransAmount()));
            // Status 0 shows revoked (撤销), 1 completed (完成), 2 processing (处理中) and 3 rejected
            // (拒绝); any other value leaves the timeTv text unchanged.
            switch (info.getStatus()) {
                case 0:
                    holder.timeTv.setText("撤销");
                    break;
                case 1:
                    holder.timeTv.setText("完成");
                    break;
                case 2:
                    holder.timeTv.setText("处理中");
                    break;
                case 3:
                    holder.timeTv.setText("拒绝");
                    break;
                default:
                    break;
            }
            // The date is hidden for a refund; every row sets datwTv back to visible above.
            holder.datwTv.setVisibility(View.GONE);
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.textcolor));
        } else if (info.getType() == 0) {//充值
            holder.titleTv.setText(info.getSchoolName());
            holder.subjectTv.setText("充值");
            holder.timeTv.setVisibility(View.GONE);
            holder.moneyTv.setText("" + info.getTransAmount());
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.green_1b));
        } else if (info.getType() == -1) {
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.red_00));
            holder.titleTv.setText(info.getSchoolName());
            holder.moneyTv.setText(String.format("%s", info.getTransAmount()));
            // Subject type "2" is shown as 科二 and any other value as 科三. For example, exam type A
            // with subject type "2" gives "A 科二".
            holder.subjectTv.setText(String.format("%s %s", info.getExamType(), info.getSubjectType().equals("2") ? "科二" : "科三"));
            holder.timeTv.setVisibility(View.VISIBLE);
            // Charge modes 1 and 3 show mockTime as minutes and mode 2 shows it as a count. For
            // example, mockTime 30 gives "30分钟" or "30次". Other modes leave the timeTv text
            // unchanged.
            switch (info.getChargeMode()) {
                case 3:
                    holder.timeTv.setText(String.format("%s分钟", info.getMockTime()));
                    break;
                case 1:
                    holder.timeTv.setText(String.format("%s分钟", info.getMockTime()));
                    break;
                case 2:
                    holder.timeTv.setText(String.format("%s次", info.getMockTime()));
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.subject_tv)
        TextView subjectTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.datw_tv)
        TextView datwTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
