/*
 * Turns each price tier into one line of discount text, and hides the line when the tier's
 * discount is 0. flag chooses the unit word.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.BindCarInfo;

import java.util.List;

public class OrderSruplusAdapter extends CommonAdapter<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> {

    private TextView adapter_surplus_content_tv;
    /**
     * A flag of 2 labels the unit in hours, and any other value uses "次".
     */
    private int flag;
    public OrderSruplusAdapter(Context context, List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> data, int layoutId, int flag) {
        super(context, data, layoutId);
        this.flag = flag;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean s, int Position) {
        adapter_surplus_content_tv = (TextView) holder.getView(R.id.adapter_surplus_content_tv);
        if (s.getDiscount() == 0) {
            adapter_surplus_content_tv.setVisibility(View.GONE);
        } else {
            adapter_surplus_content_tv.setVisibility(View.VISIBLE);
            String unity = "";

            if(flag == 2) {//按钟
                unity = "小时";
            }else{
                unity = "次";
            }
            // The number in the label is Position exactly as convert receives it. For example,
            // Position 2 with unit 5, money 300 and flag 2 gives "优惠2：5小时，300元".
            String format = String.format("优惠%s：%s，%s元", Position, s.getUnit()+unity, s.getMoney());
            adapter_surplus_content_tv.setText(format);
        }
    }
}
