package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.activity.exam.PaySuccessActivity;
import com.project.higer.learndriveplatform.activity.my.OrderActivity;
import com.project.higer.learndriveplatform.bean.BindCarInfo;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.OrderApi;
import server.Req;
import server.StubServer;

/** Simulator orders: bind answer, order, wallet / WeChat payment, start of the session, cancel, expiry, my orders. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorOrderTest {
    private static final String CAR = "SIM0001";

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    /** BIND_CAR as BaseFragment.getBindCarData sends it after a scan. */
    private static BaseResponse<BindCarInfo> bind(String uuid, String unusedOrder, String unpayOrder, String unxkOrder) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("userType", "1");
        params.put("unusedOrder", unusedOrder);
        params.put("unpayOrder", unpayOrder);
        params.put("unxkOrder", unxkOrder);
        List<BaseResponse<BindCarInfo>> out = new ArrayList<>();
        HttpRequestHelper.postRequest(RuntimeEnvironment.getApplication(), Constant.BIND_CAR, params,
                new JsonCallback<BaseResponse<BindCarInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BindCarInfo>> response) {
                        out.add(response.body());
                    }
                });
        AppRun.waitUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scan answer "new order" → OrderNewExamCreateActivity with the extras BaseFragment gives it. */
    private static OrderNewExamCreateActivity form() throws Exception {
        BindCarInfo bindInfo = bind(CAR, "0", "0", "0").getData();
        assertEquals("1", bindInfo.getCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderNewExamCreateActivity.class);
        intent.putExtra("bindInfo", bindInfo);
        intent.putExtra("uuid", CAR);
        intent.putExtra("billType", 0);
        return (OrderNewExamCreateActivity) AppRun.start(intent);
    }

    /** The form (times bought: count) → submit → the order's detail. */
    private static OrderDetailActivity order(int count) throws Exception {
        OrderNewExamCreateActivity create = form();
        RecyclerView rows = create.findViewById(R.id.id_recyclerview);
        for (int i = 1; i < count; i++) click(rows.getChildAt(0).findViewById(R.id.oec_num_add_iv));
        click(create.findViewById(R.id.oec_submit_btn));
        AppRun.waitUntil(create::isFinishing);
        return (OrderDetailActivity) AppRun.next();
    }

    private static OrderCreateInfo info(Activity a) {
        return (OrderCreateInfo) a.getIntent().getSerializableExtra("info");
    }

    /** Picks the pay way row (1 WeChat, 3 wallet) and taps pay. */
    private static void pay(OrderDetailActivity detail, String way) {
        ListView ways = detail.findViewById(R.id.od_sel_pay_type_lv);
        int row = "1".equals(way) ? 0 : 1;
        ways.performItemClick(ways.getChildAt(row), row, row);
        click(detail.findViewById(R.id.od_submit_btn));
    }

    private static int paySucceedSelects() {
        int n = 0;
        for (Req r : StubServer.seen()) if (r.path.equals("authc/app/pay/tl/getOrderDetail")) n++;
        return n;
    }

    private static boolean paidOrderCalls() {
        for (Req r : StubServer.seen()) if (r.path.equals("authc/app/mock/pay/payOrder")) return true;
        return false;
    }

    @Test
    public void aScannedSimulatorsOrderIsCreatedUnpaidAndNeitherAnEmptyWalletNorWeChatPaysIt() throws Exception {
        OrderDetailActivity detail = order(3);
        String orderId = info(detail).getOrderId();
        assertEquals("待支付", text(detail, R.id.od_state_tv));
        assertEquals("130.0元", text(detail, R.id.od_pay_money_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.down_time_tv).getVisibility());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());
        assertEquals(3, OrderApi.order(orderId).get("priceUnit").getAsInt());

        pay(detail, "3");
        assertEquals("钱包余额不足，请充值后再次支付", ShadowToast.getTextOfLatestToast());
        pay(detail, "1");
        assertFalse(paidOrderCalls());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());
        assertEquals(0, OrderApi.balance(1), 0);
    }

    @Test
    public void afterTheTestCreditsTheWalletPayingFromItMarksThePaidOrderAndTheSessionStarts() throws Exception {
        OrderApi.credit(1, 200);
        OrderDetailActivity detail = order(1);
        String orderId = info(detail).getOrderId();
        pay(detail, "3");
        AppRun.waitUntil(detail::isFinishing);
        PaySuccessActivity success = (PaySuccessActivity) AppRun.next();
        assertEquals("50.0元", text(success, R.id.money_tv));
        assertEquals("钱包", text(success, R.id.ps_pay_type_tv));
        JsonObject order = OrderApi.order(orderId);
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals("待使用", order.get("orderStatusName").getAsString());
        assertEquals(CAR, order.get("uuid").getAsString());
        assertEquals(150, OrderApi.balance(1), 0);

        AppRun.waitUntil(() -> "连接成功".equals(dialogText(R.id.pay_loading_tv)));
        assertEquals("本次将消费订单可用次数1次", dialogText(R.id.pay_loading_alert_tv));
    }

    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tv = d == null ? null : d.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    @Test
    public void thePaymentCallbackIsConfirmedWithTheServerBeforeTheSessionStarts() throws Exception {
        OrderDetailActivity detail = order(1);
        String orderId = info(detail).getOrderId();
        Intent callback = new Intent("com.project.higer.learndriveplatform").putExtra("isOk", "OK");

        // The callback alone pays nothing: after ten unanswered checks the result screen says failed.
        RuntimeEnvironment.getApplication().sendBroadcast(callback);
        Intent[] failed = new Intent[1];
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (failed[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        assertEquals("fail", failed[0].getStringExtra("isOk"));
        assertEquals(10, paySucceedSelects());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());

        OrderApi.markPaid(orderId);
        RuntimeEnvironment.getApplication().sendBroadcast(callback);
        AppRun.waitUntil(detail::isFinishing);
        Intent ok = shadowOf(detail).getNextStartedActivity();
        assertEquals("OK", ok.getStringExtra("isOk"));
        assertEquals(CAR, info(ok).getUuid());
        assertEquals("微信", info(ok).getPayTypeStr());
    }

    private static OrderCreateInfo info(Intent intent) {
        return (OrderCreateInfo) intent.getSerializableExtra("info");
    }

    @Test
    public void cancellingAnUnpaidOrderShowsItCancelledInMyOrders() throws Exception {
        OrderDetailActivity detail = order(1);
        click(detail.findViewById(R.id.od_cancel_btn));
        click(detail.trueBtn);
        AppRun.waitUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        OrderActivity orders = (OrderActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ListView list = orders.findViewById(R.id.order_listview);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(AppRun.texts(list).contains("已取消"));

        TabLayout tabs = orders.findViewById(R.id.order_tab);
        tabs.getTabAt(1).select();
        AppRun.waitUntil(() -> orders.findViewById(R.id.order_notDataBg).getVisibility() == View.VISIBLE);
        tabs.getTabAt(3).select();
        AppRun.waitUntil(() -> orders.findViewById(R.id.order_notDataBg).getVisibility() == View.GONE);
        assertTrue(AppRun.texts(list).contains("已取消"));
    }

    @Test
    public void losingTheNetworkClosesTheOrderForm() throws Exception {
        OrderNewExamCreateActivity create = form();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接断开了", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void whenTheCountdownEndsTheDetailShowsTheLapsedOrder() throws Exception {
        OrderDetailActivity detail = order(1);
        OrderApi.later(15 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        AppRun.waitUntil(() -> "已失效".equals(text(detail, R.id.od_state_tv)));
        assertEquals("00:00", text(detail, R.id.down_time_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.od_sel_pay_type_cv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.down_time_tv).getVisibility());
    }

    @Test
    public void theBindAnswerFollowsTheStudentsOrdersAndSessions() throws Exception {
        assertEquals(99, bind("NO-SUCH-CAR", "0", "0", "0").getCode());
        OrderApi.credit(1, 100);
        OrderDetailActivity detail = order(1);
        String orderId = info(detail).getOrderId();

        BindCarInfo unpaid = bind(CAR, "0", "0", "0").getData();
        assertEquals("4", unpaid.getCode());
        assertEquals(orderId, unpaid.getOrderInfo().getOrderId());
        assertEquals("1", bind(CAR, "0", "1", "0").getData().getCode());

        pay(detail, "3");
        AppRun.waitUntil(detail::isFinishing);
        // Paid at the car: the session runs, so a new scan asks whether to go on with it.
        BindCarInfo running = bind(CAR, "0", "0", "0").getData();
        assertEquals("2", running.getCode());
        assertEquals("苏E·M001", running.getXkMsg());
        assertEquals("6", bind(CAR, "0", "0", "2").getData().getCode());

        // Ending it (a new training record) leaves the paid order unused, offered to start again.
        BindCarInfo unused = bind(CAR, "0", "0", "1").getData();
        assertEquals("3", unused.getCode());
        HashMap<String, String> start = new HashMap<>();
        start.put("orderDetailId", unused.getOrderInfo().getOrderDetailId());
        start.put("uuid", CAR);
        List<OrderCreateInfo> started = new ArrayList<>();
        HttpRequestHelper.postRequest(RuntimeEnvironment.getApplication(), Constant.POST_START_EXAM, start,
                new JsonCallback<BaseResponse<OrderCreateInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderCreateInfo>> response) {
                        started.add(response.body().getData());
                    }
                });
        AppRun.waitUntil(() -> !started.isEmpty());
        assertEquals(CAR, started.get(0).getUuid());

        // Another student finds the car busy.
        ServerRun.logIn("13800000002");
        BaseResponse<BindCarInfo> busy = bind(CAR, "0", "0", "0");
        assertEquals("0", busy.getData().getCode());
        assertEquals("该模拟器正在使用中，请稍后再试", busy.getMsg());
    }
}
