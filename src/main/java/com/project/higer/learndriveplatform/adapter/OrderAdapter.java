/*
 * Binds order records to list rows and handles paying for or cancelling an unpaid order. convert
 * first points the row-view fields at the current row's views through initView and then fills
 * them, so the fields refer to the row bound most recently. One confirmation dialog, built in the
 * constructor, is shared by all rows. Tapping a row's cancel button re-attaches the dialog's two
 * button listeners to that row's order. Both payment paths go through goPay, which fetches the
 * order by id and opens OrderDetailActivity with it. The cancel request and goPay share one
 * parameter map.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderCreateInfo> {
    private ImageView adapter_order_xufei_iv;
    private TextView adapter_order_state_tv;//订单状态
    private TextView adapter_order_train_type_tv;//练车类型
    private TextView adapter_order_subject_type_tv;//科目类型
    private TextView adapter_order_feet_type_tv;//计费类型
    private TextView adapter_order_num_tv;
    private TextView adapter_order_num_unit_tv;
    private LinearLayout adapter_order_left_ll;
    private TextView adapter_order_left_tv;
    private TextView adapter_order_left_unit_tv;
    private TextView adapter_total_money_tv;//订单金额
    private TextView adapter_time_tv;//订单时间
    private Button adapter_submit_pay_tv;
    private View view;
    private TextView is_use_tv;//已支付金额、待支付金额
    private Button pay_btn;
    private Button cancel_btn;
    private String orderStatus;
    /**
     * Parameters reused by both the cancel request and the order fetch. Its entries carry over
     * between calls unless they are cleared.
     */
    HashMap<String, String> map;
    private View sign;
    private Button trueBtn;
    private Button falseBtn;
    BuilderDialog signDialog;

    public OrderAdapter(Context context, List<OrderCreateInfo> datas, int layoutId, String orderStatus) {
        super(context, datas, layoutId);
        this.orderStatus = orderStatus;

        map = new HashMap<>();
        // The dialog layout is inflated once here. The confirm button is labeled 取消 (cancel) and
        // the other button 继续支付 (continue paying).
        sign = View.inflate(mContext, R.layout.dialog_is_sign_layout, null);
        TextView content = (TextView) sign.findViewById(R.id.dialog_car_type_content);
        content.setText("是否确认取消本次订单");
        trueBtn = (Button) sign.findViewById(R.id.dialog_car_type_true_btn);
        trueBtn.setText("取消");
        falseBtn = (Button) sign.findViewById(R.id.dialog_car_type_false_btn);
        falseBtn.setText("继续支付");
        signDialog = new BuilderDialog(mContext)
                .setContentView(sign)
                .setGrvier(Gravity.CENTER)
                .setOutSideDismiss();
    }

    @Override
    public void convert(ViewHolder holder, OrderCreateInfo orderCreateInfo, int position) {
        // initView must run before any setter below. Until it reassigns the fields, they still
        // point at the previous row's views.
        initView(holder);
        adapter_order_train_type_tv.setText(orderCreateInfo.getTrainModeName());
        adapter_order_subject_type_tv.setText(orderCreateInfo.getSubjectType());
        adapter_order_state_tv.setText(orderCreateInfo.getOrderStatusName());
        adapter_order_feet_type_tv.setText(orderCreateInfo.getFeetTypeName());
        adapter_order_num_tv.setText("" + orderCreateInfo.getPriceUnit());
        // Fee type 2 counts in times (次) and every other fee type counts in minutes (分钟). The same
        // rule sets the unit of the remaining amount below.
        adapter_order_num_unit_tv.setText(orderCreateInfo.getFeetType() == 2 ? "次" : "分钟");

        // Only orders whose status name is 待使用 show the remaining-amount block. All other rows
        // hide it, which also hides a block left visible on a recycled row.
        if (orderCreateInfo.getOrderStatusName().equals("待使用")) {
            adapter_order_left_ll.setVisibility(View.VISIBLE);
            adapter_order_left_tv.setText("" + orderCreateInfo.getLeftNumber());
            adapter_order_left_unit_tv.setText(orderCreateInfo.getFeetType() == 2 ? "次" : "分钟");
        } else {
            adapter_order_left_ll.setVisibility(View.GONE);
        }


        adapter_total_money_tv.setText("" + orderCreateInfo.getPayMoney());
        adapter_time_tv.setText("" + orderCreateInfo.getCreateDate());
        // Status 2 labels the amount as already paid (已支付金额). Every other status labels it as
        // still to be paid (待支付金额).
        if (orderCreateInfo.getOrderStatus() == 2) {
            is_use_tv.setText("已支付金额");
        } else {
            is_use_tv.setText("待支付金额");
        }
        // Status 1 is the only status that shows the divider view and the pay and cancel buttons.
        view.setVisibility(orderCreateInfo.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
        pay_btn.setVisibility(orderCreateInfo.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
        cancel_btn.setVisibility(orderCreateInfo.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
        pay_btn.setOnClickListener(view -> goPay(orderCreateInfo));
        // Listeners are set again on every bind, so a recycled row's buttons act on the order
        // bound to it last. Each cancel tap shows the shared dialog and points both of its buttons
        // at this order.
        cancel_btn.setOnClickListener(view -> {
            signDialog.setShow();
            trueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first leaves orderId as the only parameter. It drops the page and
                    // size keys that an earlier goPay call put in the shared map.
                    map.clear();
                    map.put("orderId", orderCreateInfo.getOrderId() + "");
                    HttpRequestHelper.postRequest(mContext, Constant.CANCEL_ORDER, map, new JsonCallback<BaseResponse<String>>() {

                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            signDialog.setDismiss();
                            ToastManager.showToastShort(mContext, "取消成功");
                            // position is the index captured when this row was bound. The item at
                            // that index is removed and the list is redrawn.
                            mDatas.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            falseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goPay(orderCreateInfo);
                }
            });
        });

        //修改字体颜色
        if (orderCreateInfo.getOrderStatus() == 1) {
            adapter_order_state_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_dsy));
        } else if (orderCreateInfo.getOrderStatus() == 2) {
            adapter_order_state_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ywc));
        } else {
            adapter_order_state_tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_10));
        }
        if (orderCreateInfo.getOrderStatusName().equals("部分使用")) {
            adapter_order_state_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_dsy));
        }

        if (orderCreateInfo.getOrderStatusName().equals("待使用")) {
            adapter_order_state_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_dsy));
        }
        // adapter_order_xufei_iv is shown only for billType 1 and hidden otherwise.
        if (orderCreateInfo.getBillType() == 1) {
            adapter_order_xufei_iv.setVisibility(View.VISIBLE);
        } else {
            adapter_order_xufei_iv.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches page 1 with size 1 filtered by this orderId, so the detail screen receives the
     * server's current copy of the order instead of the row's record. The page, size and orderId
     * keys are written onto the shared map without clearing it.
     */
    final void goPay(OrderCreateInfo orderCreateInfo) {
        Intent it = new Intent(mContext, OrderDetailActivity.class);
        map.put("page", "1");
        map.put("size", "1");
        map.put("orderId", orderCreateInfo.getOrderId());
        HttpRequestHelper.postRequest(mContext, Constant.GET_MY_ORDER, map, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                // Only the first element of the returned list is used. The activity gets it under
                // "info" along with flag "true". The dialog is then dismissed, which closes it
                // when the call came from its continue-paying button.
                List<OrderCreateInfo> orderCreateInfos = response.body().getData();
                it.putExtra("info", orderCreateInfos.get(0));
                it.putExtra("flag", "true");
                mContext.startActivity(it);
                signDialog.setDismiss();
            }
        });
    }

    /**
     * Reassigns every row-view field from the given holder. convert calls it at the start of each
     * bind.
     */
    private void initView(ViewHolder holder) {
        adapter_order_train_type_tv = holder.getView(R.id.adapter_order_train_type_tv);
        adapter_order_subject_type_tv = holder.getView(R.id.adapter_order_subject_type_tv);
        adapter_order_state_tv = holder.getView(R.id.adapter_order_state_tv);
        adapter_order_feet_type_tv = holder.getView(R.id.adapter_order_feet_type_tv);
        adapter_order_num_tv = holder.getView(R.id.adapter_order_num_tv);
        adapter_order_num_unit_tv = holder.getView(R.id.adapter_order_num_unit_tv);
        adapter_order_left_ll = holder.getView(R.id.adapter_order_left_ll);
        adapter_order_left_tv = holder.getView(R.id.adapter_order_left_tv);
        adapter_order_left_unit_tv = holder.getView(R.id.adapter_order_left_unit_tv);
        adapter_total_money_tv = holder.getView(R.id.adapter_total_money_tv);
        adapter_time_tv = holder.getView(R.id.adapter_time_tv);
        is_use_tv = holder.getView(R.id.is_use_tv);
        cancel_btn = holder.getView(R.id.cancel_btn);
        pay_btn = holder.getView(R.id.pay_btn);
        adapter_order_xufei_iv = holder.getView(R.id.adapter_order_xufei_iv);
        view = holder.getView(R.id.view);
    }
}
