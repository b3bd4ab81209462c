/*
 * Renders an OrderCreateInfo taken from the launching intent and, when its order status is 1, lets
 * the user pick a payment code and then pay from the wallet, pay through a WeChat mini program, or
 * cancel the order. initViewData sets the views from the current orderCreateInfo and runs again
 * whenever that object is replaced, either by a PaySuccessActivity result or by the refetch when
 * the countdown ends. Payment outcomes arrive through a broadcast registered in onCreateView. A
 * success starts paySucceed, which polls the server once a second through the handler until it
 * returns order data or ten tries pass. onDestroy removes the pending poll message, cancels the
 * timer and unregisters the receiver.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.PayAdapter;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.MaxListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnItemClickListener so the payment list reports row taps to onItemClick.
 */
public class OrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.od_school_name_tv)
    TextView od_school_name_tv;
    @BindView(R.id.od_car_type_tv)
    TextView od_car_type_tv;
    @BindView(R.id.od_subject_type_tv)
    TextView od_subject_type_tv;
    @BindView(R.id.od_car_no_tv)
    TextView od_car_no_tv;
    @BindView(R.id.od_state_tv)
    TextView od_state_tv;
    @BindView(R.id.od_pay_type_tv)
    TextView od_pay_type_tv;
    @BindView(R.id.od_train_mode_tv)
    TextView od_train_mode_tv;
    @BindView(R.id.od_feet_type_tv)
    TextView od_feet_type_tv;
    @BindView(R.id.od_num_tv)
    TextView od_num_tv;
    @BindView(R.id.od_num_unit_tv)
    TextView od_num_unit_tv;
    @BindView(R.id.od_leftNum_tv)
    TextView od_leftNum_tv;
    @BindView(R.id.od_leftNum_unit_tv)
    TextView od_leftNum_unit_tv;
    @BindView(R.id.od_order_num_tv)
    TextView od_order_num_tv;
    @BindView(R.id.od_create_time_tv)
    TextView od_create_time_tv;
    @BindView(R.id.od_pay_money_tv)
    TextView od_pay_money_tv;
    @BindView(R.id.od_sel_pay_type_lv)
    MaxListView odSelPayTypeLv;
    @BindView(R.id.od_submit_btn)
    Button od_submit_btn;
    @BindView(R.id.od_cancel_btn)
    Button od_cancel_btn;
    @BindView(R.id.od_sel_pay_type_cv)
    CardView od_sel_pay_type_cv;
    @BindView(R.id.od_pay_type_cv)
    CardView od_pay_type_cv;
    @BindView(R.id.od_left_ll)
    LinearLayout od_left_ll;

    @BindView(R.id.down_time_tv)
    TextView down_time_tv;
    @BindView(R.id.pay_type_iv)
    ImageView pay_type_iv;
    @BindView(R.id.od_line_view)
    View od_line_view;
    @BindView(R.id.od_pay_money_ll)
    LinearLayout od_pay_money_ll;

    /**
     * The order being shown. onActivityResult and DownTimer.onFinish each replace it whole, and
     * initViewData then redraws from it.
     */
    private OrderCreateInfo orderCreateInfo;
    /**
     * Payment codes from getPayWays. initPay sorts them in place, so index i matches adapter row
     * i.
     */
    private String[] split;
    private PayAdapter adapter;
    /**
     * Code of the selected payment row. It starts at 1, so tapping submit before choosing any row
     * takes the byWeChat path.
     */
    private int payType = 1;
    /**
     * Extra from the launching intent. When it is empty, back and title-bar presses on a status-1
     * order ask to cancel and requests send howPay "1"; otherwise they send "2".
     */
    private String flag;
    private DownTimer downTimer;
    private MyBroadcastReceiver myReceiver;
    /**
     * Used both as the milliseconds per second of the countdown and as the delay between
     * paySucceed polls.
     */
    private final int PAY_DOWN_TIME = 1000;
    /**
     * Counts paySucceed replies that carry no data and is compared against 10 to stop polling.
     */
    private int payTryCount = 0;
    /**
     * Message what 2 is the poll tick that paySucceed schedules; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                paySucceed();
            }
        }
    };

    @Override
    protected int getTitleBarId() {
        return R.id.order_detail_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The receiver is registered before the extras are read, so it exists even when the
        // null-info branch finishes at once; onDestroy unregisters it in either case.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.project.higer.learndriveplatform");
        myReceiver = new MyBroadcastReceiver();
        registerReceiver(myReceiver, intentFilter);
        orderCreateInfo = (OrderCreateInfo) getIntent().getSerializableExtra("info");
        flag = getIntent().getStringExtra("flag");
        // Without an order object nothing can be drawn, so a short toast is shown and the screen
        // closes.
        if (orderCreateInfo != null) {
            initViewData();
        } else {
            ToastManager.showToastShort(context, "数据异常");
            finish();
        }
    }

    /**
     * Runs on create and again whenever orderCreateInfo is replaced, so each call reapplies text,
     * visibility and color from the current order.
     */
    private void initViewData() {
        // The countdown label stays hidden unless the status-1 branch below has a remaining time
        // to show.
        down_time_tv.setVisibility(View.GONE);
        od_school_name_tv.setText(orderCreateInfo.getSchoolName());
        od_car_type_tv.setText(orderCreateInfo.getExamType());
        od_subject_type_tv.setText(orderCreateInfo.getSubjectType());
        od_car_no_tv.setText(orderCreateInfo.getCphm());
        od_state_tv.setText(orderCreateInfo.getOrderStatusName());
        od_train_mode_tv.setText(orderCreateInfo.getTrainModeName());
        od_feet_type_tv.setText(orderCreateInfo.getFeetTypeName());
        od_num_tv.setText(orderCreateInfo.getPriceUnit() + "");
        // feetType 2 selects one unit label for both the purchased and remaining counts; any other
        // value selects the other.
        od_num_unit_tv.setText(orderCreateInfo.getFeetType() == 2 ? "次" : "分钟");
        od_leftNum_tv.setText(orderCreateInfo.getLeftNumber());
        od_leftNum_unit_tv.setText(orderCreateInfo.getFeetType() == 2 ? "次" : "分钟");
        od_order_num_tv.setText(orderCreateInfo.getOrderNo());
        od_create_time_tv.setText(orderCreateInfo.getCreateDate());
        od_pay_money_tv.setText(orderCreateInfo.getPayMoney() + "元");
        // The remaining-count row is shown only for these two status names. The same test after
        // the switch also overrides the status color.
        if (orderCreateInfo.getOrderStatusName().equals("待使用") || orderCreateInfo.getOrderStatusName().equals("部分使用")) {
            od_left_ll.setVisibility(View.VISIBLE);
        } else {
            od_left_ll.setVisibility(View.GONE);
        }

        // The status code decides which payment cards and buttons appear. Code 3, and any code not
        // listed, only recolors the status text through default.
        switch (orderCreateInfo.getOrderStatus()) {
            case 0:
                od_sel_pay_type_cv.setVisibility(View.GONE);
                od_pay_type_tv.setText(orderCreateInfo.getPayTypeStr());
                od_submit_btn.setVisibility(View.GONE);
                od_cancel_btn.setVisibility(View.GONE);
                od_line_view.setVisibility(View.VISIBLE);
                od_pay_money_ll.setVisibility(View.GONE);
                od_state_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_10));
                od_sel_pay_type_cv.setVisibility(View.GONE);
                break;
            case 1:
                initPay();
                // orderLeftTime is in seconds: 900 becomes 900 * 1000 = 900000 ms, ticking once a
                // second. Any earlier timer is cancelled first because initViewData can rerun, and
                // two timers would both write the label and both refetch on finish.
                if (orderCreateInfo.getOrderLeftTime() != null) {
                    down_time_tv.setVisibility(View.VISIBLE);
                    if (downTimer != null) {
                        downTimer.cancel();
                    }
                    downTimer = new DownTimer(orderCreateInfo.getOrderLeftTime() * (long) PAY_DOWN_TIME, PAY_DOWN_TIME);
                    downTimer.start();
                }
                od_sel_pay_type_cv.setVisibility(View.VISIBLE);
                od_pay_type_cv.setVisibility(View.GONE);
                od_submit_btn.setVisibility(View.VISIBLE);
                od_cancel_btn.setVisibility(View.VISIBLE);
                od_line_view.setVisibility(View.VISIBLE);
                od_pay_money_ll.setVisibility(View.VISIBLE);
                od_state_tv.setTextColor(ContextCompat.getColor(this, R.color.c_dsy));
                break;
            case 2:
                od_sel_pay_type_cv.setVisibility(View.GONE);
                od_pay_type_cv.setVisibility(View.VISIBLE);
                od_pay_type_tv.setText(orderCreateInfo.getPayTypeStr());
                // Chooses the icon for the recorded payment type; type 3 and any unknown type
                // share the same icon.
                switch (orderCreateInfo.getPayType()) {
                    case 1:
                        pay_type_iv.setImageResource(R.mipmap.icon_we_chat);
                        break;
                    case 2:
                        pay_type_iv.setImageResource(R.mipmap.icon_zhifubao);
                        break;
                    case 3:
                        pay_type_iv.setImageResource(R.mipmap.icon_qb);
                        break;
                    default:
                        pay_type_iv.setImageResource(R.mipmap.icon_qb);
                }
                od_submit_btn.setVisibility(View.GONE);
                od_cancel_btn.setVisibility(View.GONE);
                od_line_view.setVisibility(View.VISIBLE);
                od_pay_money_ll.setVisibility(View.VISIBLE);
                od_state_tv.setTextColor(ContextCompat.getColor(this, R.color.c_ywc));
                od_sel_pay_type_cv.setVisibility(View.GONE);
                break;
            case 4:
                od_sel_pay_type_cv.setVisibility(View.GONE);
                od_pay_type_cv.setVisibility(View.GONE);
                od_sel_pay_type_cv.setVisibility(View.GONE);
                od_line_view.setVisibility(View.GONE);
                od_pay_money_ll.setVisibility(View.GONE);
                break;
            default:
                od_state_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_10));
                break;
        }
        if (orderCreateInfo.getOrderStatusName().equals("待使用") || orderCreateInfo.getOrderStatusName().equals("部分使用")) {
            od_state_tv.setTextColor(ContextCompat.getColor(this, R.color.c_dsy));
        }
        // A zero amount hides both payment cards whatever the status, since there is nothing to
        // choose or show.
        if (orderCreateInfo.getPayMoney() == 0) {
            od_pay_type_cv.setVisibility(View.GONE);
            od_sel_pay_type_cv.setVisibility(View.GONE);
        }
    }

    /**
     * An empty payWays string leaves no row to offer, so the screen shows a toast and finishes.
     * Otherwise the codes are split on commas and sorted as strings before the list is built, e.g.
     * "3,1,2" gives rows 1, 2, 3.
     */
    private void initPay() {
        String payWays = orderCreateInfo.getPayWays();
        if (TextUtils.isEmpty(payWays)) {
            ToastManager.showToastShort(context, "支付方式错误");
            finish();
        } else {
            split = payWays.split(",");
            List<String> asList = Arrays.asList(split);
            Collections.sort(asList);
            // The balance is passed as text for the adapter to display.
            adapter = new PayAdapter(asList, context, "" + orderCreateInfo.getUserBalance());
            odSelPayTypeLv.setAdapter(adapter);
            odSelPayTypeLv.setOnItemClickListener(this);
        }
    }

    /**
     * Submit dispatches on the selected code: 1 goes to byWeChat, 3 pays from the wallet with type
     * 3, and other codes send no request. Cancel shows the confirm dialog.
     */
    @OnClick({R.id.od_submit_btn, R.id.od_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.od_submit_btn:
                switch (payType) {
                    case 1:
                        byWeChat();
                        break;
                    case 2:
                        break;
                    case 3:
                        byWallet(3);
                        break;
                }
                break;
            case R.id.od_cancel_btn:
                signTv.setText("是否取消本次订单");
                trueBtn.setText("取消");
                falseBtn.setText("继续支付");
                signDialog.setShow();
                dialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only for a status-1 order opened without flag, so the user must confirm
        // cancelling instead of leaving silently. Every other case runs the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderCreateInfo.getOrderStatus() == 1 && TextUtils.isEmpty(flag)) {
            signTv.setText("是否取消本次订单");
            trueBtn.setText("取消");
            falseBtn.setText("继续支付");
            signDialog.setShow();
            dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listeners are rebound each time the dialog is shown, and each reads orderCreateInfo at click
     * time. Confirm posts CANCEL_ORDER with the order id; the dialog is dismissed and the screen
     * closed only in onSuccess.
     */
    private void dialog() {
        trueBtn.setOnClickListener(view -> {
            map.clear();
            map.put("orderId", orderCreateInfo.getOrderId() + "");
            HttpRequestHelper.postRequest(context, Constant.CANCEL_ORDER, map, new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastManager.showToastShort(context, "取消成功");
                    signDialog.setDismiss();
                    finish();
                }
            });
        });
        falseBtn.setOnClickListener(view -> {
            signDialog.setDismiss();
        });
    }

    /**
     * A zero amount skips WeChat and settles through byWallet with type 1, whose balance check
     * passes unless the balance is negative. Otherwise the mini program opens at its index page
     * with the order id as the p parameter, and sendReq returns no payment result here.
     */
    private void byWeChat() {
        if (orderCreateInfo.getPayMoney() == 0) {
            byWallet(1);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, getResources().getString(R.string.wx_appId));
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = getResources().getString(R.string.wx_chat_name);
            req.path = "/pages/index/index?p=" + orderCreateInfo.getOrderId();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }

    /**
     * payType is the code sent to the server: 1 for a zero-amount order routed from byWeChat, or 3
     * from the submit button. The balance check is local, so with balance 50 and amount 80 only a
     * toast is shown and nothing is sent.
     */
    private void byWallet(int payType) {
        if (orderCreateInfo.getUserBalance() < orderCreateInfo.getPayMoney()) {
            ToastManager.showToastShort(context, "钱包余额不足，请充值后再次支付");
        } else {
            map.clear();
            map.put("orderId", orderCreateInfo.getOrderId() + "");
            map.put("howPay", TextUtils.isEmpty(flag) ? "1" : "2");
            map.put("payType", String.valueOf(payType));
            HttpRequestHelper.postRequest(context, Constant.POST_PAY_ORDER, map, new JsonCallback<BaseResponse<OrderCreateInfo>>() {
                @Override
                public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                    // The server's returned order, not the local copy, is handed to
                    // PaySuccessActivity. This screen then finishes, so back does not return here.
                    OrderCreateInfo info = response.body().getData();
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("info", info);
                    intent.putExtra("isOk", "OK");
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onLeftClick(View view) {
        if (orderCreateInfo.getOrderStatus() == 1 && TextUtils.isEmpty(flag)) {
            signTv.setText("是否取消本次订单");
            trueBtn.setText("取消");
            falseBtn.setText("继续支付");
            signDialog.setShow();
            dialog();
        } else
            finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row checked, then resets the adapter so the list redraws with the new
        // selection.
        adapter.setChecked(position);
        odSelPayTypeLv.setAdapter(adapter);
        // payType holds the payment code from split, not the row index. Arrays.asList is backed by
        // split, so the sort above reordered split in place and split[position] matches the sorted
        // adapter row. For example, "3,1" becomes ["1","3"], so tapping row 0 gives payType 1.
        payType = Integer.parseInt(split[position]);
    }


    /**
     * Receives the action registered in onCreateView. An isOk extra of "OK" starts polling through
     * paySucceed. Any other value opens PaySuccessActivity in the failed state with the local
     * order, for a result under request code 1.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("isOk").equals("OK")) {
                paySucceed();
            } else {
                Intent intent1 = new Intent(context, PaySuccessActivity.class);
                intent1.putExtra("isOk", "fail");
                intent1.putExtra("flag", flag);
                intent1.putExtra("info", orderCreateInfo);
                startActivityForResult(intent1, 1);
            }
        }
    }

    /**
     * Asks PAY_SUCCEED_SELECT whether the order now has data. A null data reply counts as a try:
     * retries go through handler message 2 one second later, and the tenth null reply opens the
     * failure screen. A non-null reply opens the success screen with the server's order and
     * finishes this one.
     */
    private void paySucceed() {
        map.clear();
        map.put("orderId", orderCreateInfo.getOrderId());
        map.put("howPay", TextUtils.isEmpty(flag) ? "1" : "2");
        Intent intent = new Intent(context, PaySuccessActivity.class);
        showLoadingDialog();
        HttpRequestHelper.postRequest(context, Constant.PAY_SUCCEED_SELECT, false, map, new JsonCallback<BaseResponse<OrderCreateInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                OrderCreateInfo data = response.body().getData();
                if (data == null) {
                    // Traced from zero: null replies 1 to 9 leave payTryCount at 1 through 9 and
                    // each schedules a retry; reply 10 makes it 10 and stops polling.
                    payTryCount++;
                    if (payTryCount < 10) {
                        handler.sendEmptyMessageDelayed(2, PAY_DOWN_TIME);
                    } else {
                        intent.putExtra("isOk", "fail");
                        intent.putExtra("info", orderCreateInfo);
                        intent.putExtra("flag", flag);
                        startActivityForResult(intent, 1);
                        closeLoadingDialog();
                    }
                } else {
                    intent.putExtra("isOk", "OK");
                    intent.putExtra("info", data);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 1);
                    finish();
                    closeLoadingDialog();
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderCreateInfo>> response) {
                super.onError(response);
                // A request error cancels any queued poll so no further call starts, then shows
                // the failure screen with the local order.
                if (handler != null) {
                    if (handler.hasMessages(2)) {
                        handler.removeMessages(2);
                    }
                }
                intent.putExtra("isOk", "fail");
                intent.putExtra("info", orderCreateInfo);
                intent.putExtra("flag", flag);
                startActivityForResult(intent, 1);
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaySuccessActivity may hand back an updated order, and the view is redrawn from it only
        // when the result is OK and carries data.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            orderCreateInfo = (OrderCreateInfo) data.getSerializableExtra("info");
            initViewData();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing message 2 stops a queued poll from running paySucceed after destruction.
        // Cancelling the timer keeps onFinish from refetching, and the receiver is unregistered
        // once and then nulled.
        super.onDestroy();
        if (handler != null) {
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }


    /**
     * Drives the payment countdown label; when time runs out, onFinish fetches the same order
     * again and redraws.
     */
    class DownTimer extends CountDownTimer {
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture为需要倒计时的时间，countDownInterval为间隔时间，单位毫秒
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Common.formatMinSec turns the remaining milliseconds into the label text.
            down_time_tv.setText(Common.formatMinSec(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            down_time_tv.setText(Common.formatMinSec(0));
            // Requests page 1 with size 1, filtered by this order id, and takes the first entry as
            // the new order. It then reruns initViewData, which starts a new timer if the order is
            // still status 1 with time left.
            map.clear();
            map.put("page", "1");
            map.put("size", "1");
            map.put("orderId", orderCreateInfo.getOrderId());
            HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, map, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                    List<OrderCreateInfo> data = response.body().getData();
                    orderCreateInfo = data.get(0);
                    initViewData();
                }
            });
        }
    }

}
