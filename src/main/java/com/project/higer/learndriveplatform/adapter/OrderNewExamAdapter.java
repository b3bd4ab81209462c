/*
 * Shows one selectable row per fee type in listData, followed by one extra discount row at
 * position listData.size(). Tapping a row makes it the only chosen bean, tells the listener, and
 * refills the cached discount holder with that bean's price tiers. The minus and plus icons change
 * choiceNum on the chosen bean, and then clickNum is called. Once setXfUnitList has been called,
 * choiceNum is read as an index into xfUnitList rather than as a count. The beans are changed in
 * place, so whoever holds the list sees the choiceIt and choiceNum updates.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.BindCarInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderNewExamAdapter extends RecyclerView.Adapter {

    /**
     * The constructor keeps the caller's list itself and does not copy it, so row taps and count
     * changes are written straight into the caller's beans.
     */
    private List<BindCarInfo.ModeListBean.FeetTypeListBean> listData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * A single params object is shared by every TextView that DiscountView.binData creates, and it
     * gives each one full width and wrap-content height.
     */
    private LinearLayout.LayoutParams params;
    private int timeType = 0;//0表示小时   1表示分钟
    /**
     * No code sets this back to 0, so after one call to setXfUnitList the adapter stays in renewal
     * mode.
     */
    private int billType = 0;//0其他   1续费  续费改变数字显示方式


    public OrderNewExamAdapter(Context context, List<BindCarInfo.ModeListBean.FeetTypeListBean> listData) {
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * In renewal mode each bean's choiceNum is an index into this array, and the row shows the
     * element at that index. For example, with {1, 3, 6} and choiceNum 1 the row shows 3.
     */
    private int[] xfUnitList;

    public int[] getXfUnitList() {
        return xfUnitList;
    }

    /**
     * Call this before rows are bound, since it only sets fields and does not refresh the list.
     */
    public void setXfUnitList(int[] xfUnitList) {
        this.xfUnitList = xfUnitList;
        billType = 1;
    }

    public int getTimeType() {
        return timeType;
    }

    /**
     * This changes only the unit word on chargeMode 3 rows, and it shows up on the next bind
     * because nothing is refreshed here.
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * For example, with three beans, positions 0 to 2 are type 122 and position 3 is the discount
     * row, type 123.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == listData.size()) {
            return 123;
        } else {
            return 122;
        }
    }

    /**
     * There is only one discount holder, and it is cached. Later creations return this same
     * instance, so its open flag and child views carry over across rebinds.
     */
    private DiscountView discountView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 123) {
            if(discountView!=null){
                return discountView;
            }
            discountView = new DiscountView(inflater.inflate(R.layout.view_discount, parent, false));
            // On first creation the holder is filled from bean 0, so listData must not be empty by
            // the time the discount row is created.
            discountView.binData(listData.get(0).getPriceInfo(), listData.get(0).getChargeMode());
             return discountView;

        } else if (viewType == 122) {
            return new ItemView(inflater.inflate(R.layout.item_order_new, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The discount row needs no work here, because its content changes only through
        // DiscountView.binData, which row taps and setDiscount call.
        if (viewType == 123) {

        } else if (viewType == 122) {
            ItemView itemView = (ItemView) holder;
            itemView.binData(listData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        Log.e("数据数量：", listData.size() + "");
        // The extra one is the trailing discount row, so an empty list still reports one item.
        return listData.size() + 1;
    }

    class DiscountView extends RecyclerView.ViewHolder {
        private ImageView oecDesIv;
        private LinearLayout idDiscountLay;
        /**
         * This is the expanded state of the tier list. It survives rebinds because the holder is
         * cached, and it is forced back to false when there is at most one tier.
         */
        private boolean open = false;

        public DiscountView(View itemView) {
            super(itemView);
            oecDesIv = (ImageView) itemView.findViewById(R.id.oec_des_iv);
            idDiscountLay = (LinearLayout) itemView.findViewById(R.id.id_discount_lay);
        }

        public void binData(List<BindCarInfo.ModeListBean.FeetTypeListBean.PriceInfoBean> data, int chargeMode) {
            // With zero or one tier there is nothing to compare, so both the toggle icon and the
            // tier list are hidden.
            if (data.size() <= 1) {
                oecDesIv.setVisibility(View.GONE);
                idDiscountLay.setVisibility(View.GONE);
                open=false;
            } else {
                oecDesIv.setVisibility(View.VISIBLE);
                idDiscountLay.setVisibility(View.VISIBLE);
                // The old lines are cleared first, so a rebind replaces the tiers instead of
                // adding to them.
                idDiscountLay.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    TextView itemv = new TextView(context);
                    itemv.setLayoutParams(params);
                    itemv.setGravity(Gravity.CENTER);
                    itemv.setPadding(0, 15, 0, 15);
                    // For example, i = 0 with unit 10 and money 500 gives "优惠1：10小时，500元" when
                    // chargeMode is 3, and gives "次" in place of "小时" for any other mode.
                    itemv.setText(String.format("优惠%s：%s，%s元", i + 1, data.get(i).getUnit() + (chargeMode == 3 ? "小时" : "次"), data.get(i).getMoney()));
                    idDiscountLay.addView(itemv);
                }

                Log.e("优惠打开",""+open);
                // The current open state is applied again after the list is rebuilt, but the icon
                // image is only changed by the click handler below.
                if (open) {
                    idDiscountLay.setVisibility(View.VISIBLE);
                } else {
                    idDiscountLay.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind. Each tap flips open, swaps the icon,
                // shows or hides the list, and refreshes the adapter.
                oecDesIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open = !open;
                        if (open) {
                            oecDesIv.setImageResource(R.mipmap.order_create_flag_normal);
                            idDiscountLay.setVisibility(View.VISIBLE);
                        } else {
                            oecDesIv.setImageResource(R.mipmap.order_create_flag);
                            idDiscountLay.setVisibility(View.GONE);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    class ItemView extends RecyclerView.ViewHolder {

        private LinearLayout oecVipLl;
        private LinearLayout idTypeLay1;
        private ImageView idType1Dian;
        private TextView oecItemNameTv;
        private LinearLayout oecVipImgLl;
        private ImageView oecVipIv;
        private LinearLayout oecUnitPriceLl;
        private TextView oecPriceTv;
        private TextView oecUnitTv;
        private ImageView oecNumDelIv;
        private TextView oecNumTv;
        private ImageView oecNumAddIv;
        private TextView oecVipUnitTv;
        private TextView idType1Notice;

        public ItemView(View itemView) {
            super(itemView);
            oecVipLl = (LinearLayout) itemView.findViewById(R.id.oec_vip_ll);
            idTypeLay1 = (LinearLayout) itemView.findViewById(R.id.id_type_lay1);
            idType1Dian = (ImageView) itemView.findViewById(R.id.id_type1_dian);
            oecItemNameTv = (TextView) itemView.findViewById(R.id.oec_item_name_tv);
            oecVipImgLl = (LinearLayout) itemView.findViewById(R.id.oec_vip_img_ll);
            oecVipIv = (ImageView) itemView.findViewById(R.id.oec_vip_iv);
            oecUnitPriceLl = (LinearLayout) itemView.findViewById(R.id.oec_unit_price_ll);
            oecPriceTv = (TextView) itemView.findViewById(R.id.oec_price_tv);
            oecUnitTv = (TextView) itemView.findViewById(R.id.oec_unit_tv);
            oecNumDelIv = (ImageView) itemView.findViewById(R.id.oec_num_del_iv);
            oecNumTv = (TextView) itemView.findViewById(R.id.oec_num_tv);
            oecNumAddIv = (ImageView) itemView.findViewById(R.id.oec_num_add_iv);
            oecVipUnitTv = (TextView) itemView.findViewById(R.id.oec_vip_unit_tv);
            idType1Notice = (TextView) itemView.findViewById(R.id.id_type1_notice);
        }

        public void binData(BindCarInfo.ModeListBean.FeetTypeListBean feetTypeListBean) {
            // The chosen bean gets the active icons and colours and shows its notice, while the
            // other rows are greyed out and their notice is hidden.
            if (feetTypeListBean.isChoiceIt()) {
                idType1Notice.setVisibility(View.VISIBLE);
                idType1Dian.setImageResource(R.mipmap.icon_sel_radio);
                oecNumDelIv.setImageResource(R.mipmap.icon_num_del);
                oecNumAddIv.setImageResource(R.mipmap.icon_num_add);

                oecItemNameTv.setTextColor(context.getResources().getColor(R.color.black));
                oecPriceTv.setTextColor(context.getResources().getColor(R.color.yellow_3));
                oecUnitTv.setTextColor(context.getResources().getColor(R.color.black));
                oecNumTv.setTextColor(context.getResources().getColor(R.color.black));
                oecVipUnitTv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                idType1Notice.setVisibility(View.GONE);
                idType1Dian.setImageResource(R.mipmap.icon_sel_radio_of);
                oecNumDelIv.setImageResource(R.mipmap.icon_num_del_unpress);
                oecNumAddIv.setImageResource(R.mipmap.oec_num_add_iv_on);

                oecItemNameTv.setTextColor(context.getResources().getColor(R.color.traincolor2));
                oecPriceTv.setTextColor(context.getResources().getColor(R.color.traincolor2));
                oecUnitTv.setTextColor(context.getResources().getColor(R.color.traincolor2));
                oecNumTv.setTextColor(context.getResources().getColor(R.color.traincolor2));
                oecVipUnitTv.setTextColor(context.getResources().getColor(R.color.traincolor2));
            }
            //永远取第一个
            oecPriceTv.setText(feetTypeListBean.getPriceInfo().get(0).getMoney() + "");
            // The price above, the unit texts and the freeNum checks all read tier 0 of
            // getPriceInfo, so each bean needs at least one tier.
            oecItemNameTv.setText(feetTypeListBean.getChargeName());
            // Mode 3 shows minutes when timeType is 1 and hours otherwise, and every other mode
            // shows "次".
            oecVipUnitTv.setText(feetTypeListBean.getChargeMode() == 3 ? ((timeType == 1) ? "分钟" : "小时") : "次");
            // Only modes 2 and 3 set the unit text and notice text, so for any other mode these
            // views keep whatever they held before.
            if (feetTypeListBean.getChargeMode() == 2) {
                oecUnitTv.setText(String.format("元/%s次", feetTypeListBean.getPriceInfo().get(0).getUnit()));
                idType1Notice.setText(Html.fromHtml("<span style='color:#F7823D;'>提示：</span>订单单次消费最少为1次，当练车次数小于1次，按1次扣费，多次订单可拆分使用。"));
            } else if (feetTypeListBean.getChargeMode() == 3) {

                oecUnitTv.setText(String.format("元/%s小时", feetTypeListBean.getPriceInfo().get(0).getUnit()));
                idType1Notice.setText(Html.fromHtml("<span style='color:#F7823D;'>提示：</span>订单单次消费最少为1小时，练车时长小于1小时，按1小时扣费，多小时订单可拆分使用。"));

            }
            if (billType == 1) {//续费
                // Renewal rows show the renewal choice at choiceNum, or the first one when
                // choiceNum lies outside xfUnitList, and the minimum-charge notice is hidden.
                int xfIndex = feetTypeListBean.getChoiceNum();
                oecNumTv.setText(xfUnitList[(xfIndex >= 0 && xfIndex < xfUnitList.length) ? xfIndex : 0] + "");
                idType1Notice.setVisibility(View.GONE);
            } else {
                // Outside renewal mode the count itself is shown.
                oecNumTv.setText(feetTypeListBean.getChoiceNum() + "");
            }

            // A freeNum of 0 shows the unit price. A value of 1 or 2 replaces the price with an
            // image, the free icon for 1 and the vip icon for 2. Any other value leaves both views
            // as they were.
            if (feetTypeListBean.getPriceInfo().get(0).getFreeNum() == 0) {
                oecUnitPriceLl.setVisibility(View.VISIBLE);
                oecVipImgLl.setVisibility(View.GONE);
            } else if (feetTypeListBean.getPriceInfo().get(0).getFreeNum() == 1 || feetTypeListBean.getPriceInfo().get(0).getFreeNum() == 2) {
                oecUnitPriceLl.setVisibility(View.GONE);
                oecVipImgLl.setVisibility(View.VISIBLE);
                oecVipIv.setImageResource(feetTypeListBean.getPriceInfo().get(0).getFreeNum() == 1 ? R.mipmap.icon_order_free2 : R.mipmap.icon_order_vip2);
            }

            // Minus works only on the chosen row. In renewal mode the index stops at 0, and
            // otherwise the count stops at 1, so a count of 1 stays 1. clickNum is called even
            // when the value did not change.
            oecNumDelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!feetTypeListBean.isChoiceIt()) {
                        return;
                    }
                    if (billType == 1) {
                        if (feetTypeListBean.getChoiceNum() > 0) {
                            feetTypeListBean.setChoiceNum(feetTypeListBean.getChoiceNum() - 1);
                        }
                        Log.e("续费时间：", xfUnitList.toString());
                        Log.e("续费时间n：", feetTypeListBean.getChoiceNum() + "");
                        // If the index falls outside xfUnitList, the exception is caught and the
                        // shown number stays as it was.
                        try {
                            oecNumTv.setText(xfUnitList[feetTypeListBean.getChoiceNum()] + "");
                        } catch (Exception e) {

                        }
                    } else {
                        if (feetTypeListBean.getChoiceNum() > 1) {
                            feetTypeListBean.setChoiceNum(feetTypeListBean.getChoiceNum() - 1);
                        }
                        oecNumTv.setText(feetTypeListBean.getChoiceNum() + "");
                    }

                    if (onClick != null) {
                        onClick.clickNum(feetTypeListBean);
                    }
                }
            });
            // Plus works only on the chosen row. In renewal mode it stops at the last index,
            // xfUnitList.length - 1, and otherwise the count has no upper limit.
            oecNumAddIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!feetTypeListBean.isChoiceIt()) {
                        return;
                    }

                    if (billType == 1) {

                        if ((xfUnitList.length - 1) > feetTypeListBean.getChoiceNum()) {
                            feetTypeListBean.setChoiceNum(feetTypeListBean.getChoiceNum() + 1);
                        }
                        Log.e("+续费时间：", xfUnitList.toString());
                        Log.e("+续费时间n：", feetTypeListBean.getChoiceNum() + "");
                        try {
                            oecNumTv.setText(xfUnitList[feetTypeListBean.getChoiceNum()] + "");
                        } catch (Exception e) {

                        }
                    } else {
                        feetTypeListBean.setChoiceNum(feetTypeListBean.getChoiceNum() + 1);
                        oecNumTv.setText(feetTypeListBean.getChoiceNum() + "");
                    }


                    if (onClick != null) {
                        onClick.clickNum(feetTypeListBean);
                    }
                }
            });
            // Every bean is cleared before this one is set, so exactly one bean is chosen. The
            // listener runs before the discount row is refilled, and notifyDataSetChanged then
            // redraws the colours on every row.
            idTypeLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setChoiceIt(false);
                    }
                    feetTypeListBean.setChoiceIt(true);
                    if (onClick != null) {
                        onClick.choiceRepayType(feetTypeListBean);
                    }
                    if (discountView != null) {
                        discountView.binData(feetTypeListBean.getPriceInfo(), feetTypeListBean.getChargeMode());
                    } else {
                        Log.e("优惠控件空", "qqqqqqqqqq");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * This fills the discount row with the given bean's tiers. If that row has not been created
     * yet, it only logs.
     */
    public void setDiscount(BindCarInfo.ModeListBean.FeetTypeListBean feetTypeListBean) {
        if (discountView != null) {
            discountView.binData(feetTypeListBean.getPriceInfo(), feetTypeListBean.getChargeMode());
        } else {
            Log.e("优惠控件空", "qqqqqqqqqq");
        }

    }

    /**
     * The listener is optional, and every call to it is null-checked.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * clickNum runs after each minus or plus tap, and choiceRepayType runs after a row is tapped.
     */
    public interface OnClick {
        void clickNum(BindCarInfo.ModeListBean.FeetTypeListBean feeType);

        void choiceRepayType(BindCarInfo.ModeListBean.FeetTypeListBean feeType);
    }
}
