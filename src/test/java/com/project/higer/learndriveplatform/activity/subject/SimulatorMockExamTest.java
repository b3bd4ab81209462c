/*
 * Walks a simulator mock exam through the screens inside Robolectric. MockExamActivity starts the
 * exam and MockExamDetailActivity shows its code image. OrderApi, on the server side, records a
 * deduction, the end button closes the exam, and PlayBackListActivity then lists it. OrderApi is
 * read and changed directly to play the simulator's part, so the exam must already be pending on
 * the server before the deduction. The same test then reopens MockExamActivity and logs in a
 * second student to check the refusal.
 */
package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.higer.openlayer.PlayBackOlActivity;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.PlayBackListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.OrderApi;

/** Simulator mock exams (subject 2/3): account → exam QR code → end → playbacks. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorMockExamTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    private static MockExamActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamActivity.class);
        intent.putExtra("subjectType", "2");
        // subjectType is fixed at "2", which is why the playback row must read 科目二.
        return (MockExamActivity) AppRun.start(intent);
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted, so the checks right after it see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEndedMockExamIsSavedWithTheSimulatorsDeductionsAndListedInThePlaybacks() throws Exception {
        ServerRun.logIn("13800000001");
        MockExamActivity mock = open();
        click(mock.findViewById(R.id.mock_exam_start_btn));
        // peek leaves the started intent in Robolectric's queue, unlike getNextStartedActivity,
        // which removes it.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MockExamDetailActivity detail = (MockExamDetailActivity) AppRun.next();
        // Two conditions must both hold: the server has a pending exam to deduct from, and the
        // detail screen has loaded its code image.
        AppRun.waitUntil(() -> !OrderApi.pendingExams().isEmpty()
                && ((ImageView) detail.findViewById(R.id.mock_exam_detail_image)).getDrawable() != null);

        // Deducts 10 points on the first pending exam. That is the value later read as 10分 in the
        // playback row and as 扣分：10分 in the latest-exam list.
        OrderApi.deduct(OrderApi.pendingExams().get(0), "侧方停车", 10);
        click(detail.findViewById(R.id.mock_exam_detail_end));
        AppRun.waitUntil(() -> "结束考试成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ending the exam removes it from the server's pending list.
        assertTrue(OrderApi.pendingExams().isEmpty());
        PlayBackListActivity playBacks = (PlayBackListActivity) AppRun.next();
        ListView list = playBacks.findViewById(R.id.play_back_list_lv);
        AppRun.waitUntil(() -> list.getChildCount() > 0);
        List<String> mine = AppRun.texts(list);
        assertTrue(mine.toString(), mine.contains("10分") && mine.contains("科目二") && mine.contains("小型汽车 苏E·M001"));

        // Tapping the first row must start PlayBackOlActivity with a scoreId extra.
        click(list.getChildAt(0).findViewById(R.id.playback_parent_ll));
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayBackOlActivity.class.getName(), replay.getComponent().getClassName());
        assertNotNull(replay.getStringExtra("scoreId"));

        // Switching to this tab reloads the same list with rows showing 12人观看 and 倒车入库.
        click(playBacks.findViewById(R.id.play_back_ta_rb));
        AppRun.waitUntil(() -> AppRun.texts(list).contains("12人观看"));
        assertTrue(AppRun.texts(list).contains("倒车入库"));

        MockExamActivity again = open();
        ListView latest = again.findViewById(R.id.mock_exam_lv);
        // A freshly opened mock exam screen lists the exam just ended, with its deduction.
        AppRun.waitUntil(() -> AppRun.texts(latest).contains("扣分：10分"));

        // A student without a simulator account gets no exam code.
        ServerRun.logIn("13800000002");
        click(again.findViewById(R.id.mock_exam_start_btn));
        AppRun.waitUntil(() -> "您还没有模拟考试账号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused start left no activity intent in the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
