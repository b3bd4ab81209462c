package com.project.higer.learndriveplatform.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.view.TopMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.MeApi;

/** Messages (job 66): 我的 → msg_btn opens MessageBoxListActivity; the push banner (job 14). */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    /** The list once it shows rows (the refresh view adds a footer: counted apart). */
    private static ListView loaded(Activity a, int id, int rows) {
        ListView lv = a.findViewById(id);
        AppRun.waitUntil(() -> lv.getAdapter() != null
                && lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount() == rows);
        return lv;
    }

    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int redDot(ListView types, int position) {
        return row(types, position).findViewById(R.id.red_iv).getVisibility();
    }

    @Test
    public void readingMessagesLowersTheUnreadCount() throws Exception {
        Activity list = AppRun.start(new Intent(app, MessageBoxListActivity.class));
        ListView types = loaded(list, R.id.lv, 3);
        assertEquals("驾校通知", ((TextView) row(types, 1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, redDot(types, 0));
        assertEquals(View.VISIBLE, redDot(types, 1));
        assertEquals(3, MeApi.unreadCount(1));

        shadowOf(types).performItemClick(1);
        Activity box = AppRun.next();
        ListView messages = loaded(box, R.id.message_box_listview, 2);
        View newest = row(messages, 0);
        assertEquals("科目二练车通知", ((TextView) newest.findViewById(R.id.message_box_item_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.message_box_item_flag_iv).getVisibility());

        shadowOf(messages).performItemClick(0);
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.message_box_item_flag_iv).getVisibility());
        Activity detail = AppRun.next();
        AppRun.waitUntil(() -> MeApi.unreadCount(1) == 2);
        assertEquals("科目二练车已开放预约。", ((TextView) detail.findViewById(R.id.message_detail_content_tv)).getText().toString());
        assertEquals("2024-04-02", ((TextView) detail.findViewById(R.id.message_detail_date_tv)).getText().toString());
        assertEquals("16:05", ((TextView) detail.findViewById(R.id.message_detail_time_tv)).getText().toString());
        assertEquals("科目二练车通知", ((TitleBar) detail.findViewById(R.id.message_box_title)).getTitle().toString());

        // 全部已读 marks the rest of this sender's messages read
        ((TitleBar) box.findViewById(R.id.message_box_title)).getRightView().performClick();
        AppRun.waitUntil(() -> MeApi.unreadCount(1) == 1);
        AppRun.waitUntil(() -> row(messages, 1).findViewById(R.id.message_box_item_flag_iv).getVisibility() == View.GONE);

        types = loaded(AppRun.start(new Intent(app, MessageBoxListActivity.class)), R.id.lv, 3);
        assertEquals(View.GONE, redDot(types, 1));
        assertEquals(View.VISIBLE, redDot(types, 2));
    }

    /** A JPush custom message shows as the banner over the screen in front. */
    @Test
    public void pushedMessageShowsTheBanner() throws Exception {
        AppRun.start(new Intent(app, MessageBoxListActivity.class));
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "教练已确认明天的练车");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopMessageDialog);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("教练已确认明天的练车"));
    }
}
