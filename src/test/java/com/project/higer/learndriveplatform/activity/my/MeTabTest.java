/*
 * Checks the main screen's Me tab against the stub MeApi: the signed-in student, the unread badge
 * and the message screens, the school picker dialog, and the JPush banner. setUp logs a student in
 * and opens the main screen directly with FIRST off. It then switches to the Me tab and waits for
 * the nickname, so each test starts with the tab view loaded into the tab field. comeBack replays
 * the lifecycle of returning from another screen, after which the badge is expected to change.
 */
package com.project.higer.learndriveplatform.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.view.BadgeView;
import com.project.higer.learndriveplatform.view.TopMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.MeApi;

/** The Me tab: the student, the unread badge and its messages, the school picker; the push banner. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Kept so comeBack can drive the main activity's lifecycle.
     */
    private ActivityController<LearnCarMainActivity> main;
    /**
     * Root view of the Me tab fragment, which text and badge search.
     */
    private View tab;

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
        // the question bank lives on the device's external storage
        Sp.save("FIRST", false);
        main = Robolectric.buildActivity(LearnCarMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class)).setup();
        main.get().findViewById(R.id.Main_mySelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_mySelf)).getView();
        // Waiting for the nickname ensures the student reply has arrived before any test reads the
        // tab.
        AppRun.waitUntil(() -> "小张".equals(text(R.id.self_name_tv)));
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The badge's text, "" while it is hidden. */
    private String badge() {
        // The BadgeView is found as a sibling of the message button in the same parent, not by id.
        ViewGroup box = (ViewGroup) tab.findViewById(R.id.msg_btn).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            View v = box.getChildAt(i);
            if (v instanceof BadgeView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        }
        throw new AssertionError("no badge");
    }

    /** Back on the main screen from another one. */
    private void comeBack() {
        // This is the sequence the activity goes through when a screen opened over it closes.
        main.pause().stop().restart().resume();
    }

    /** The list once it shows rows (the refresh view adds a footer: counted apart). */
    private static ListView loaded(Activity a, int id, int rows) {
        // Polls until the adapter holds exactly rows data rows. For example, a count of 4 with one
        // footer and no header counts as 3.
        ListView lv = a.findViewById(id);
        AppRun.waitUntil(() -> lv.getAdapter() != null
                && lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount() == rows);
        return lv;
    }

    private static View row(ListView lv, int position) {
        // Builds a fresh row from the adapter rather than reading an on-screen child, so checks
        // follow the adapter's current data.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int redDot(ListView types, int position) {
        return row(types, position).findViewById(R.id.red_iv).getVisibility();
    }

    @Test
    public void readingMessagesLowersTheUnreadBadge() throws Exception {
        AppRun.waitUntil(() -> "3".equals(badge()));
        tab.findViewById(R.id.msg_btn).performClick();
        Activity list = AppRun.next();
        ListView types = loaded(list, R.id.lv, 3);
        assertEquals("驾校通知", ((TextView) row(types, 1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, redDot(types, 0));
        assertEquals(View.VISIBLE, redDot(types, 1));

        // Opening the second type lists its two messages, the first row flagged unread.
        shadowOf(types).performItemClick(1);
        Activity box = AppRun.next();
        ListView messages = loaded(box, R.id.message_box_listview, 2);
        View newest = row(messages, 0);
        assertEquals("科目二练车通知", ((TextView) newest.findViewById(R.id.message_box_item_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.message_box_item_flag_iv).getVisibility());

        // Clicking hides the row's flag at once. Opening the detail marks the message read on the
        // server, leaving 2 unread for 1.
        shadowOf(messages).performItemClick(0);
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.message_box_item_flag_iv).getVisibility());
        Activity detail = AppRun.next();
        AppRun.waitUntil(() -> MeApi.unreadCount(1) == 2);
        assertEquals("科目二练车已开放预约。", ((TextView) detail.findViewById(R.id.message_detail_content_tv)).getText().toString());
        assertEquals("2024-04-02", ((TextView) detail.findViewById(R.id.message_detail_date_tv)).getText().toString());
        assertEquals("16:05", ((TextView) detail.findViewById(R.id.message_detail_time_tv)).getText().toString());
        comeBack();
        AppRun.waitUntil(() -> "2".equals(badge()));

        // 全部已读 marks the rest of this sender's messages read
        ((TitleBar) box.findViewById(R.id.message_box_title)).getRightView().performClick();
        AppRun.waitUntil(() -> MeApi.unreadCount(1) == 1);
        AppRun.waitUntil(() -> row(messages, 1).findViewById(R.id.message_box_item_flag_iv).getVisibility() == View.GONE);
        comeBack();
        AppRun.waitUntil(() -> "1".equals(badge()));
        // In the reopened type list, the second type's dot is gone and the third's remains,
        // matching the one unread left.
        tab.findViewById(R.id.msg_btn).performClick();
        types = loaded(AppRun.next(), R.id.lv, 3);
        assertEquals(View.GONE, redDot(types, 1));
        assertEquals(View.VISIBLE, redDot(types, 2));
    }

    @Test
    public void choosingTheOtherSchoolChangesTheSchoolAndTheQuestionBank() {
        // The school label joins the school name and the exam type.
        assertEquals("示例驾校 C1", text(R.id.car_school_tv));
        tab.findViewById(R.id.car_school_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView lv = dialog.findViewById(R.id.lv);
        // The dialog's list loads asynchronously. AppRun.texts gives each row's texts in order.
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("[示例驾校, C1 在读]", AppRun.texts(row(lv, 0)).toString());
        assertEquals("[城东驾校, A2 退学]", AppRun.texts(row(lv, 1)).toString());

        // Picking the second school updates both labels and stores A2/B2 to match the A2 exam
        // type. It also closes the dialog.
        shadowOf(lv).performItemClick(1);
        AppRun.waitUntil(() -> "城东驾校 A2".equals(text(R.id.car_school_tv)));
        assertEquals("城东驾校", text(R.id.self_school_text));
        assertEquals("A2/B2", Sp.getString("car_type"));
        assertFalse(dialog.isShowing());
        // the list is asked again: the chosen school is now the checked one
        AppRun.waitUntil(() -> row(lv, 1).findViewById(R.id.tag_iv).getVisibility() == View.VISIBLE);
        // The previous school's tag becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.tag_iv).getVisibility());
    }

    /** A JPush custom message shows as the banner over the screen in front. */
    @Test
    public void pushedMessageShowsTheBanner() {
        // The broadcast uses JPush's custom-message action and message extra. Idling the looper
        // delivers it, after which the latest dialog must be a TopMessageDialog containing the
        // text.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "教练已确认明天的练车");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopMessageDialog);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("教练已确认明天的练车"));
    }
}
