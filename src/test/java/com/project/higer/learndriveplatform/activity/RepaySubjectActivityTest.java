/*
 * Checks that the question-bank purchase unlocks only when the server records a payment, not when
 * the payment app merely reports success. The status is read through LoadRepaySubjectStatus as the
 * subject tabs read it, and RepaySubjectActivity is driven by sending it the payment callback
 * broadcast and advancing the main looper's clock while it asks the server.
 */
package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.BuySubjectINfo;
import com.project.higer.learndriveplatform.bean.BuySubjectMoneyInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.reqdata.LoadRepaySubjectStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import server.Req;
import server.StubServer;
import server.TheoryApi;

/** The question-bank purchase: the status the subject tabs ask for, and the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class RepaySubjectActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    /** The purchase status as the subject 1/4 tabs load it. */
    private static BuySubjectMoneyInfo status() {
        // Set from the callback and read by the poll, so the result can cross from the load back
        // to the test.
        AtomicReference<BuySubjectMoneyInfo> got = new AtomicReference<>();
        LoadRepaySubjectStatus load = new LoadRepaySubjectStatus(RuntimeEnvironment.getApplication());
        load.setOnRepayStatus(got::set);
        load.getData(new HashMap<String, String>());
        AppRun.waitUntil(() -> got.get() != null);
        return got.get();
    }

    private static int confirmRequests() {
        int n = 0;
        // Uses endsWith because the constant may carry a prefix before the path the server
        // records.
        for (Req r : StubServer.seen()) if (Constant.PAY_SUCCEED_BUY_SUBJECT.endsWith(r.path)) n++;
        return n;
    }

    @Test
    public void unpaidStaysLockedAndOnlyTheServersPaidStateUnlocks() throws Exception {
        BuySubjectMoneyInfo unpaid = status();
        // Any status other than 1 counts as unpaid.
        assertTrue(unpaid.getStatus() != 1);

        // the purchase screen as the tab opens it for a locked mode
        BuySubjectINfo wanted = new BuySubjectINfo();
        wanted.setSubjectType("1");
        wanted.setProType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepaySubjectActivity.class);
        intent.putExtra("money", unpaid.getMoney());
        intent.putExtra("buySubjectINfo", wanted);
        RepaySubjectActivity repay = (RepaySubjectActivity) AppRun.start(intent);
        // The price from the status call is passed in and shown with a ¥ prefix.
        assertEquals("¥29.9", ((TextView) repay.findViewById(R.id.repay_subject_money_tv)).getText().toString());

        // (the pay button opens the WeChat mini program, an outside app) WeChat reports "OK":
        // the screen asks the server, which has no paid purchase
        repay.sendBroadcast(new Intent("com.project.higer.learndriveplatform").setPackage(repay.getPackageName()).putExtra("isOk", "OK"));
        AppRun.waitUntil(() -> {
            // Each poll moves the clock one second so the screen's repeated checks come due; two
            // checks prove it keeps asking and stays open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return confirmRequests() >= 2;
        });
        assertFalse(repay.isFinishing());
        assertTrue(status().getStatus() != 1);

        // Once the server has the payment, the screen's next check closes it with a success toast.
        TheoryApi.markPaid("13800000001");
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return repay.isFinishing();
        });
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status().getStatus());
    }
}
