/*
 * Shows the outcome of a payment for the order passed in the intent. When isOk is "OK" it fills
 * the success view and, if the order has a uuid, polls a server endpoint for how much of the order
 * this use will consume. Otherwise it switches the screen to the failure layout with continue-pay
 * and cancel buttons. Polling runs through showLoading, whose error callback posts message 1 to
 * handler after DOWN_TIME, and that calls showLoading again until success, code 101 or ten
 * failures. Buttons and the title bar's left action re-query the order by id, then open its detail
 * page or return it to the caller with RESULT_OK; every request clears the shared map before
 * filling it.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.bean.PaySuccessInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.okgoHelper.MyException;

import java.util.List;

/**
 * 支付结果
 */
public class PaySuccessActivity extends BaseActivity {

    /**
     * Shown only on the failure path, where it reads "待支付：" plus the unpaid amount; the success
     * path writes the amount into moneyTv instead.
     */
    @BindView(R.id.ps_money_tv)
    TextView ps_money_tv;

    @BindView(R.id.ps_pay_type_tv)
    TextView ps_pay_type_tv;//支付方式

    @BindView(R.id.ps_order_no_tv)
    TextView ps_order_no_tv;//订单编号

    @BindView(R.id.ps_time_tv)
    TextView ps_time_tv;//支付时间

    @BindView(R.id.succeed_iv)
    ImageView succeedIv;

    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * succeedLl and errorLl are alternatives: the failure path hides the first and shows the
     * second.
     */
    @BindView(R.id.succeed_ll)
    LinearLayout succeedLl;

    @BindView(R.id.reason_tv)
    TextView reasonTv;

    @BindView(R.id.error_ll)
    LinearLayout errorLl;

    @BindView(R.id.pay_success_title)
    TitleBar paySuccessTitle;

    @BindView(R.id.ps_look_order_btn)
    Button psLookOrderBtn;

    @BindView(R.id.ps_return_main_btn)
    Button psReturnMainBtn;

    /**
     * Row holding the payment type, hidden by initViewData when the amount paid is zero.
     */
    @BindView(R.id.ps_pay_type_ll)
    LinearLayout ps_pay_type_ll;

    /**
     * Only the exact string "OK" selects the success path; null or any other value leads to the
     * failure layout and its button labels.
     */
    private String isOk;//"OK" 表示支付成功
    private String flag;
    private OrderCreateInfo orderCreateInfo;

    /**
     * Created only when the order has a non-empty uuid; showLoading and its callbacks assume it
     * exists.
     */
    private BuilderDialog loadingDialog;//控制dialog
    private ImageView mock_gif, mockIv;
    private TextView pay_loading_tv, pay_loading_alert_tv;

    /**
     * Milliseconds, used both as the delay before each retry and as how long the consumption
     * message stays on screen.
     */
    private final int DOWN_TIME = 3000;//默认倒计时 3秒
    /**
     * Created only on the success path, so onDestroy checks it for null; a message with what == 1
     * triggers the next poll.
     */
    private Handler handler;
    /**
     * Counts failed polls for this activity instance and is never reset, so the ten-attempt limit
     * covers the whole screen's lifetime.
     */
    private int tryCount = 0;

    @Override
    protected int getTitleBarId() {
        return R.id.pay_success_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        isOk = getIntent().getStringExtra("isOk");
        flag = getIntent().getStringExtra("flag");
        orderCreateInfo = (OrderCreateInfo) getIntent().getSerializableExtra("info");

        // Without an order nothing below can run, so the screen closes with a toast; the return
        // stops the later dereferences of orderCreateInfo.
        if (orderCreateInfo == null) {
            finish();
            ToastManager.showToastShort(context, "数据异常");
            return;
        }
        if ("OK".equals(isOk)) {
            //重新请求接口 直到成功或达到重试上限
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    // Only what == 1 is handled; it is the value sent by the retry branch of
                    // showLoading's error callback.
                    if (message.what == 1) {
                        showLoading();
                    }
                }
            };
            // initPayLoadingDialog must run before showLoading because showLoading dereferences
            // loadingDialog, which initPayLoadingDialog creates. With an empty uuid neither runs, no
            // polling happens and loadingDialog stays null.
            if (!TextUtils.isEmpty(orderCreateInfo.getUuid())) {//如果 给了orderUUID 开始模拟访问接口
                initPayLoadingDialog();
                showLoading();
            }

            // Fills the success fields from the intent's order right away, whether or not polling
            // was started.
            initViewData();
            psLookOrderBtn.setText("查看订单");
            psReturnMainBtn.setText("返回首页");

        } else {
            psLookOrderBtn.setText("继续支付");
            psReturnMainBtn.setText("取消订单");
            errorLl.setVisibility(View.VISIBLE);
            succeedLl.setVisibility(View.GONE);
            succeedIv.setImageResource(R.mipmap.icon_error_1);
            paySuccessTitle.setTitle("支付失败");
            ps_money_tv.setText("待支付：" + orderCreateInfo.getPayMoney() + "元");
        }

    }

    /**
     * Builds the loading dialog once; later polls only show it again and reuse these views. The
     * alert text stays hidden until a poll succeeds.
     */
    private void initPayLoadingDialog() {
        View view = View.inflate(context, R.layout.dialog_pay_loading_layout, null);


        pay_loading_tv = (TextView) view.findViewById(R.id.pay_loading_tv);
        pay_loading_alert_tv = (TextView) view.findViewById(R.id.pay_loading_alert_tv);
        pay_loading_alert_tv.setVisibility(View.GONE);
        mock_gif = (ImageView) view.findViewById(R.id.mock_gif);
        mockIv = (ImageView) view.findViewById(R.id.mock_iv);
        GlideManager.displayImageMockGif(mock_gif, context);

        pay_loading_tv.setText("系统连接中…");

        loadingDialog = new BuilderDialog(context)
                .setContentView(view)
                .setGrvier(Gravity.CENTER);
        // A tap outside closes the dialog, but polling still goes on, because retries come from
        // the handler, not from the dialog.
        loadingDialog.setOutSideDismiss();//点击空地 消失

    }

    /**
     * Sends one request with the order's uuid. On retries the dialog is already up, so the
     * isShowing check keeps it from being shown twice.
     */
    private void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setShow();
        }
        // The map is shared with the order and cancel requests, so clearing it drops keys such as
        // page, size and orderId before uuid is added.
        map.clear();
        map.put("uuid", orderCreateInfo.getUuid());
        HttpRequestHelper.getRequest(context, Constant.GET_MOCK_MONEY, map, false, new JsonCallback<BaseResponse<PaySuccessInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PaySuccessInfo>> response) {
                PaySuccessInfo data = response.body().getData();
                //结束dialog
                loadingDialog.setDismiss();
                mock_gif.setVisibility(View.GONE);
                mockIv.setVisibility(View.VISIBLE);
                pay_loading_tv.setText("连接成功");
                pay_loading_alert_tv.setVisibility(View.VISIBLE);

                String str = "";
                // A value of 0 means the whole order is consumed; otherwise the unit picks the
                // wording, e.g. val 30 with unit "分钟" gives "本次将消费订单可用时长30分钟". A unit matching no
                // case leaves the text empty.
                if (data.getVal() == 0) {
                    str = "本次将消费订单全部时长";
                } else {
                    switch (data.getUnit()) {
                        case "分钟":
                            str = String.format("本次将消费订单可用时长%s分钟", data.getVal());
                            break;
                        case "小时":
                            str = String.format("本次将消费订单可用时长%s小时", data.getVal());
                            break;
                        case "次":
                            str = String.format("本次将消费订单可用次数%s次", data.getVal());
                            break;
                    }

                }
                pay_loading_alert_tv.setText(str);
                loadingDialog.setShow();
                // Closes the result dialog after DOWN_TIME (3 s); posting on the decor view runs
                // it on the UI thread.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.setDismiss();
                    }
                }, DOWN_TIME);
            }


            @Override
            public void onError(Response<BaseResponse<PaySuccessInfo>> response) {
                super.onError(response);
                tryCount++;//异常重试加1
                String msg = "";
                // Stays -1 when the failure carries no MyException or no error bean, and -1 counts
                // as retryable.
                int code = -1;
                if (response.getException() instanceof MyException) {
                    BaseResponse errorBean = ((MyException) response.getException()).getErrorBean();
                    if (errorBean != null) {
                        code = errorBean.getCode();
                        msg = errorBean.getMsg();
                    }
                }
                //返回码不是101时 延时重试 最多10次
                if (code != 101 && tryCount < 10) {
                    handler.sendEmptyMessageDelayed(1, DOWN_TIME);
                } else {//返回码为101 或重试次数用完
                    //loading 取消
                    loadingDialog.setDismiss();
                    //加载错误时候的 布局
                    View view = View.inflate(context, R.layout.dialog_pay_error_layout, null);
                    // Separate dialog for the final failure; the server message replaces the
                    // layout's default text only when it is non-empty.
                    final BuilderDialog errorDialog = new BuilderDialog(context)
                            .setContentView(view)
                            .setGrvier(Gravity.CENTER);
                    TextView tv = (TextView) view.findViewById(R.id.pay_error_confirm_tv);
                    TextView pay_error_msg_tv = (TextView) view.findViewById(R.id.pay_error_msg_tv);
                    if (!TextUtils.isEmpty(msg)) {
                        pay_error_msg_tv.setText(msg);
                    }
                    errorDialog.setOutSideDismiss();
                    errorDialog.setShow();
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            errorDialog.setDismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the order's fields into the success layout. A pay amount equal to 0.00 hides the
     * payment-type row, since nothing was charged.
     */
    private void initViewData() {
        moneyTv.setText(orderCreateInfo.getPayMoney() + "元");
        ps_pay_type_tv.setText(orderCreateInfo.getPayTypeStr());
        ps_order_no_tv.setText(orderCreateInfo.getOrderNo());
        ps_time_tv.setText(orderCreateInfo.getPayDate());
        if (orderCreateInfo.getPayMoney() == 0.00) {
            ps_pay_type_ll.setVisibility(View.GONE);
        } else {
            ps_pay_type_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title bar's back action returns the latest copy of the order to the caller instead of
     * just closing.
     */
    @Override
    public void onLeftClick(View v) {
        goNextAct();
    }

    @OnClick({R.id.ps_look_order_btn, R.id.ps_return_main_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ps_look_order_btn://left
                if ("OK".equals(isOk)) {//支付成功 跳转 当前订单
                    // Declared final so the async callback can start it once the order has been
                    // re-fetched.
                    final Intent it = new Intent(context, OrderDetailActivity.class);
                    map.clear();
                    map.put("page", "1");
                    map.put("size", "1");
                    // Page 1 with size 1 filtered by orderId; the callback takes data.get(0), so
                    // the response must hold at least one order.
                    map.put("orderId", orderCreateInfo.getOrderId());
                    HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, map, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                            List<OrderCreateInfo> data = response.body().getData();
                            it.putExtra("info", data.get(0));
                            // The activity finishes after starting the detail screen, so going
                            // back from there skips this result page.
                            startActivity(it);
                            finish();
                        }
                    });
                } else {
                    //重新获取当前订单 继续跳转支付
                    goNextAct();
                }
                break;
            case R.id.ps_return_main_btn://right
                if ("OK".equals(isOk)) {//支付成功 返回首页
                    finish();
                } else {//支付失败 点击取消订单
                    // Reuses the inherited confirmation dialog with relabelled buttons; dialog()
                    // then attaches this screen's handlers to them.
                    signTv.setText("是否取消本次订单");
                    trueBtn.setText("取消");
                    falseBtn.setText("继续支付");
                    signDialog.setShow();
                    dialog();
                }
                break;

        }

    }


    /**
     * setOnClickListener replaces earlier listeners, so calling this on every tap does not stack
     * handlers.
     */
    private void dialog() {
        trueBtn.setOnClickListener(v -> {
            map.clear();
            map.put("orderId", orderCreateInfo.getOrderId() + "");
            HttpRequestHelper.postRequest(context, Constant.CANCEL_ORDER, map, new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastManager.showToastShort(context, "取消成功");
                    // After a successful cancel the order is re-queried so the caller receives its
                    // updated state.
                    signDialog.setDismiss();
                    //返回最新订单信息
                    goNextAct();
                }
            });
        });
        falseBtn.setOnClickListener(v -> {
            signDialog.setDismiss();
        });
    }

    /**
     * 根据对应的支付信息 继续查询订单信息 然后返回给调用方
     */
    final void goNextAct() {
        //查询 订单
        map.clear();
        // Same single-order query as the look-order button, but the result goes back to the caller
        // rather than into a new screen.
        map.put("page", "1");
        map.put("size", "1");
        map.put("orderId", orderCreateInfo.getOrderId());
        HttpRequestHelper.postRequest(context, Constant.GET_MY_ORDER, map, new JsonCallback<BaseResponse<List<OrderCreateInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<OrderCreateInfo>>> response) {
                List<OrderCreateInfo> data = response.body().getData();
                // Reusing the launching intent sends its other extras, such as isOk and flag, back
                // to the caller along with the fresh order.
                Intent intent = getIntent();
                intent.putExtra("info", data.get(0));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Drops any pending retry so showLoading is not called after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            if (handler.hasMessages(1))
                handler.removeMessages(1);
    }
}
