/*
 * Covers the simulator order flow started by scanning a code at the main screen: refusals, the
 * order form, creation, wallet and WeChat payment, callback confirmation, cancellation, expiry, My
 * orders, and what later scans offer. Helpers build on one another: form scans the fixture car,
 * order fills and submits that form and returns the order detail, and pay picks a payment row and
 * taps pay. Results are checked on screen, through the latest dialog's texts, and on the server
 * through OrderApi and the requests StubServer recorded. Each test starts from a reset server, a
 * logged-in student and a fresh main screen.
 */
package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.exam.OrderDetailActivity;
import com.project.higer.learndriveplatform.activity.exam.PaySuccessActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.my.OrderActivity;
import com.project.higer.learndriveplatform.bean.OrderCreateInfo;
import com.project.higer.learndriveplatform.cache.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.OrderApi;
import server.Req;
import server.StubServer;

/** Simulator orders: the scan at the main screen and its bind answers, order, payment, session start, cancel, expiry, my orders. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorOrderTest {
    /**
     * Fixture simulator id; it follows the bar in each scanned code and is checked against the
     * order's uuid.
     */
    private static final String CAR = "SIM0001";

    private LearnCarMainActivity main;

    @Before
    public void setUp() throws Exception {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
        // the question bank lives on the device's external storage
        Sp.save("FIRST", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
    }

    private void scan(String code) {
        AppRun.scan(main, R.id.id_scan_ercode, code);
    }

    private static Activity nextStarted() throws Exception {
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.next();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A scanned simulator, for a student with no open order: the order form. */
    private OrderNewExamCreateActivity form() throws Exception {
        scan("x|" + CAR);
        return (OrderNewExamCreateActivity) nextStarted();
    }

    /** The form (times bought: count) → submit → the order's detail. */
    private OrderDetailActivity order(int count) throws Exception {
        OrderNewExamCreateActivity create = form();
        RecyclerView rows = create.findViewById(R.id.id_recyclerview);
        // The loop taps add count - 1 times, so order(1) submits the form as it starts and
        // order(3) taps twice.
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
        // Any way other than "1" selects the second row, the wallet.
        int row = "1".equals(way) ? 0 : 1;
        // Passes view, position and id so the list's item listener sees the chosen row as a user
        // tap would.
        ways.performItemClick(ways.getChildAt(row), row, row);
        click(detail.findViewById(R.id.od_submit_btn));
    }

    private static int paySucceedSelects() {
        int n = 0;
        // Counts the order-detail requests made while checking a payment callback.
        for (Req r : StubServer.seen()) if (r.path.equals("authc/app/pay/tl/getOrderDetail")) n++;
        return n;
    }

    private static boolean paidOrderCalls() {
        // True once the app has called the payment endpoint.
        for (Req r : StubServer.seen()) if (r.path.equals("authc/app/mock/pay/payOrder")) return true;
        return false;
    }

    @Test
    public void aScannedSimulatorsOrderIsCreatedUnpaidAndNeitherAnEmptyWalletNorWeChatPaysIt() throws Exception {
        OrderDetailActivity detail = order(3);
        String orderId = info(detail).getOrderId();
        assertEquals("待支付", text(detail, R.id.od_state_tv));
        // Three uses cost 130.0; one use costs 50.0, as the wallet test below shows.
        assertEquals("130.0元", text(detail, R.id.od_pay_money_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.down_time_tv).getVisibility());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());
        assertEquals(3, OrderApi.order(orderId).get("priceUnit").getAsInt());

        pay(detail, "3");
        // The empty wallet is refused on the device, before any payment request.
        assertEquals("钱包余额不足，请充值后再次支付", ShadowToast.getTextOfLatestToast());
        pay(detail, "1");
        assertFalse(paidOrderCalls());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());
        // Neither tap paid anything: the order is still unpaid and the balance is still zero.
        assertEquals(0, OrderApi.balance(1), 0);
    }

    @Test
    public void afterTheTestCreditsTheWalletPayingFromItMarksThePaidOrderAndTheSessionStarts() throws Exception {
        // Credits 200, so one 50.0 use leaves the 150 asserted below.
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

        // After payment the app connects to the simulator in a loading dialog.
        AppRun.waitUntil(() -> "连接成功".equals(dialogText(R.id.pay_loading_tv)));
        assertEquals("本次将消费订单可用次数1次", dialogText(R.id.pay_loading_alert_tv));
    }

    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is shown or the view is missing, so polls can call it before
        // the dialog appears.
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
            // Each poll moves the clock half a second so the confirmation checks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (failed[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        assertEquals("fail", failed[0].getStringExtra("isOk"));
        // Exactly ten checks are made before the screen gives up.
        assertEquals(10, paySucceedSelects());
        assertEquals(1, OrderApi.order(orderId).get("orderStatus").getAsInt());

        OrderApi.markPaid(orderId);
        // The same callback succeeds once the server holds the payment, and the result screen
        // carries the car id and the WeChat pay type.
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
        // The cancel button asks for confirmation; trueBtn accepts it.
        click(detail.trueBtn);
        AppRun.waitUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.Main_mySelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.order_tv).performClick();
        OrderActivity orders = (OrderActivity) AppRun.next();
        ListView list = orders.findViewById(R.id.order_listview);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(AppRun.texts(list).contains("已取消"));

        TabLayout tabs = orders.findViewById(R.id.order_tab);
        // The second tab holds no orders, so the empty background shows.
        tabs.getTabAt(1).select();
        AppRun.waitUntil(() -> orders.findViewById(R.id.order_notDataBg).getVisibility() == View.VISIBLE);
        // The empty tab leaves no rows of the other tab behind to tap.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
        tabs.getTabAt(3).select();
        // The fourth tab holds the cancelled order.
        AppRun.waitUntil(() -> orders.findViewById(R.id.order_notDataBg).getVisibility() == View.GONE);
        assertTrue(AppRun.texts(list).contains("已取消"));
    }

    @Test
    public void losingTheNetworkClosesTheOrderForm() throws Exception {
        OrderNewExamCreateActivity create = form();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the broadcast makes the form see a lost connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接断开了", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void whenTheCountdownEndsTheDetailShowsTheLapsedOrder() throws Exception {
        OrderDetailActivity detail = order(1);
        // Moves the server clock 900 seconds and the app clock 15 minutes, so server and countdown
        // agree the order has lapsed.
        OrderApi.later(15 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        AppRun.waitUntil(() -> "已失效".equals(text(detail, R.id.od_state_tv)));
        assertEquals("00:00", text(detail, R.id.down_time_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.od_sel_pay_type_cv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.down_time_tv).getVisibility());
    }

    @Test
    public void aScannedSimulatorOpensTheFormOrOffersTheUnpaidOrder() throws Exception {
        scan("x|NO-SUCH-CAR");
        // An unknown simulator is refused in a dialog, not a toast.
        AppRun.waitUntil(() -> "无效的模拟器二维码".equals(dialogText(R.id.toast_icon_tv)));
        OrderDetailActivity detail = order(1);
        String orderId = info(detail).getOrderId();

        scan("x|" + CAR);
        // With an unpaid order open, a scan offers that order instead of a new form.
        AppRun.waitUntil(() -> "您当前尚有待支付订单！".equals(dialogText(R.id.unused_title_tv)));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(OrderApi.order(orderId).get("orderNo").getAsString(), dialogText(R.id.pu_order_num_tv));
        assertEquals("去支付", dialogText(R.id.pay_unused_right_tv));
        click(offer.findViewById(R.id.pay_unused_right_tv));
        assertEquals(orderId, info(nextStarted()).getOrderId());
        // Choosing pay opens that same order and closes the offer.
        assertFalse(offer.isShowing());

        // 新建订单 passes over the unpaid order
        scan("x|" + CAR);
        // Waits for a new dialog, not the offer still held from before.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != offer && dialogText(R.id.pay_unused_left_tv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_unused_left_tv));
        assertTrue(nextStarted() instanceof OrderNewExamCreateActivity);
    }

    @Test
    public void aPaidOrderGoesOnOnTheSimulatorAtTheNextScan() throws Exception {
        OrderApi.credit(1, 100);
        OrderDetailActivity detail = order(2);
        pay(detail, "3");
        AppRun.waitUntil(detail::isFinishing);

        // Paid at the car, the session runs: 是 connects the simulator to it again.
        scan("x|" + CAR);
        // String.valueOf turns a missing dialog into "null", so the poll sees false instead of
        // throwing.
        AppRun.waitUntil(() -> String.valueOf(dialogText(R.id.dialog_car_type_content)).contains("苏E·M001车上有一条暂未结束的练车记录"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_car_type_false_btn));
        AppRun.waitUntil(() -> "连接成功".equals(dialogText(R.id.pay_loading_tv)));

        // 否 ends it (one use taken): the order, paid with a use left, is offered and goes on.
        scan("x|" + CAR);
        AppRun.waitUntil(() -> dialogText(R.id.dialog_car_type_true_btn) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_car_type_true_btn));
        AppRun.waitUntil(() -> "您有一笔已支付待使用的订单！".equals(dialogText(R.id.unused_title_tv)));
        // Two uses were bought and ending the running session took one, leaving 1.
        assertEquals("1", dialogText(R.id.pu_left_num_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_unused_right_tv));
        AppRun.waitUntil(() -> "连接成功".equals(dialogText(R.id.pay_loading_tv)));
        assertEquals("本次将消费订单可用次数1次", dialogText(R.id.pay_loading_alert_tv));
        assertEquals(CAR, OrderApi.order(info(detail).getOrderId()).get("uuid").getAsString());

        // Another student finds the car busy.
        ServerRun.logIn("13800000002");
        scan("x|" + CAR);
        // While the car is in use by the first student, the second is refused.
        AppRun.waitUntil(() -> "该模拟器正在使用中，请稍后再试".equals(dialogText(R.id.pay_warning_content_tv)));
    }
}
