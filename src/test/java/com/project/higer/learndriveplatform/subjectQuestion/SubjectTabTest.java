/*
 * Runs the app under Robolectric against a stub server and checks what the subject pages do, by
 * the screen each tap asks for or by the text a view shows. Before each test, setUp resets the
 * server and saves the car type. Each test sets up server data, logs in, then reaches its page
 * through mainScreen and one of the page helpers. find and tap poll with AppRun.waitUntil,
 * advancing the main looper, because the pages fill in only after the server answers. tap consumes
 * the intent it returns, so a second tap waits for a new one.
 */
package com.project.higer.learndriveplatform.subjectQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.RepaySubjectActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.bean.BuySubjectINfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectOneNewFragment;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectTwoFragment;
import com.project.higer.learndriveplatform.subjectQuestion.activity.SequenceActivity;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StubServer;
import server.StudentApi;
import server.TheoryApi;

/**
 * The subject pages: the purchase gate of the practice modes (home tab), the bank update (learn
 * tab, subject 1), and the learn tab's subject 2 list and sign button.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectTabTest {

    @Before
    public void setUp() {
        // Runs before every test; the car type is saved each time, and the question published in
        // the third test lists "C1,C2,C3" in its sycx field.
        ServerRun.reset();
        Sp.save("car_type", "C1/C2/C3");
    }

    /** A later run of the app: the main screen. */
    private static LearnCarMainActivity mainScreen() throws Exception {
        // Both first-run flags are cleared so the launcher goes on to the main screen; if it
        // started anything else, the cast below would throw ClassCastException.
        ACacheHelper.getInstance().putBoolean(Constant.FIRST, false);
        Sp.save("FIRST", false);
        AppRun.start(AppRun.launcherIntent());
        return (LearnCarMainActivity) AppRun.next();
    }

    /** The home tab's subject 1 page (SubjectOneNewFragment, with the purchase check). */
    private static View homeSubjectOne() throws Exception {
        LearnCarMainActivity main = mainScreen();
        // The tab's fragment is found under the tag made from its button id, so changing how the
        // main screen tags its tabs makes this return null and fail with a NullPointerException.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_home_car));
        // The first SubjectOneNewFragment among the home tab's children is used; if there is none,
        // the AssertionError below ends the test.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectOneNewFragment) return f.getView();
        }
        throw new AssertionError("no subject 1 page");
    }

    /** The learn tab's subject 1 page (SubjectOneFragment). */
    private static View learnSubjectOne() throws Exception {
        LearnCarMainActivity main = mainScreen();
        main.findViewById(R.id.Main_learn_car).performClick();
        // Idling the main looper lets the click's posted work, such as committing the learn tab's
        // fragment, run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_learn_car)).getView();
    }

    /** The learn tab's subject 2 page (SubjectTwoFragment). */
    private static SubjectTwoFragment learnSubjectTwo() throws Exception {
        LearnCarMainActivity main = mainScreen();
        main.findViewById(R.id.Main_learn_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment learn = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_learn_car));
        for (Fragment f : learn.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectTwoFragment) return (SubjectTwoFragment) f;
        }
        throw new AssertionError("no subject 2 page");
    }

    /** The view of the page's header (a RecyclerView row: there after the list's answer and a frame). */
    private static View find(View page, int id) {
        AppRun.waitUntil(() -> {
            // Each poll moves the looper clock 20 ms, so posted callbacks and list layout can run
            // until the header row exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return page.findViewById(id) != null;
        });
        return page.findViewById(id);
    }

    /** Taps the view and returns the screen the app asks for (after the server's answer). */
    private static Intent tap(View v) {
        v.performClick();
        // peek only looks, and getNext below removes the intent, so the next tap cannot see this
        // one again.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void sequencePracticeOpensThePurchaseWhileUnpaidAndThePracticeOncePaid() throws Exception {
        // This user is not marked paid until markPaid below, so the first tap must open the
        // purchase screen.
        ServerRun.logIn("13800000001");
        View page = homeSubjectOne();
        // the page's list shows its header once the information feed has answered
        View button = find(page, R.id.fragment_one_one_btn);
        View lock = page.findViewById(R.id.id_suo_layout2);
        // The first tap waits until the lock layout is visible, the unpaid state that this part of
        // the test checks.
        AppRun.waitUntil(() -> lock.getVisibility() == View.VISIBLE);

        Intent repay = tap(button);
        assertEquals(RepaySubjectActivity.class.getName(), repay.getComponent().getClassName());
        // The default of 0 makes a missing "money" extra fail here, as would any price off by more
        // than 0.001.
        assertEquals(29.9f, repay.getFloatExtra("money", 0), 0.001f);
        assertEquals(2, ((BuySubjectINfo) repay.getSerializableExtra("buySubjectINfo")).getProType());
        // The purchase screen is started from the very intent the app asked for, so the price it
        // shows comes from that intent's extras.
        TextView price = AppRun.start(repay).findViewById(R.id.repay_subject_money_tv);
        assertEquals("¥29.9", price.getText().toString());

        TheoryApi.markPaid("13800000001");
        // This is the same button as before; after markPaid, the wait in tap ends only when a new
        // intent is started, because the purchase intent was already consumed.
        Intent practice = tap(button);
        assertEquals(SequenceActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(1, practice.getIntExtra("flag", 0));
        assertEquals("1", practice.getStringExtra("subjectType"));
    }

    @Test
    public void onTheLearnTabsSubjectTwoPageTheHeaderOpensNothingAndSigningGoesOnWithoutAPlan() throws Exception {
        // 小李 has a subject 2 coach but is not audited, so the page loads no train plan for her.
        StudentApi.byId(2).km2CoachId = "101";
        ServerRun.logIn("13800000002");
        SubjectTwoFragment page = learnSubjectTwo();
        ListView list = page.getView().findViewById(R.id.fragment_subject_l_istview);
        // headerView is private and read by reflection; renaming the field breaks the test with
        // NoSuchFieldException.
        Field header = SubjectTwoFragment.class.getDeclaredField("headerView");
        header.setAccessible(true);
        View headerView = (View) header.get(page);

        // Intents left from reaching the page are cleared, so assertNull below checks only the
        // header click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A click at position 0 with the header view as the row must start no screen.
        list.performItemClick(headerView, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        headerView.findViewById(R.id.f_sign_ib).performClick();
        // The wait ends when the stub server has seen a request whose path is the end of
        // SIGN_COACH_GROUP: a constant ending in "/sign" matches a request path of "sign".
        AppRun.waitUntil(() -> StubServer.seen().stream().anyMatch(r -> Constant.SIGN_COACH_GROUP.endsWith("/" + r.path)));
        // The answer to the sign request is handled on the main looper; the test passes if that
        // handling throws nothing, even though no train plan was loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPublishedQuestionIsAddedToTheBank() throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("id", "10999");
        q.addProperty("sttx", 2);
        q.addProperty("tklx", 1);
        q.addProperty("stfl", "A02");
        q.addProperty("sycx", "C1,C2,C3");
        q.addProperty("stda", "B");
        q.addProperty("stnr", "路口黄灯持续闪烁时，应当怎样通过？");
        q.addProperty("xzdaa", "加速通过");
        q.addProperty("xzdab", "注意瞭望，确认安全后通过");
        q.addProperty("xzdac", "停车等待绿灯");
        q.addProperty("xzdad", "鸣喇叭后通过");
        q.addProperty("txlj", "");
        q.addProperty("explains", "黄灯持续闪烁时，车辆和行人须在确保安全的原则下通行。");
        q.addProperty("stbj", "1");
        q.addProperty("gxsj", "2024-06-01 00:00:00");
        // The question is published before the app starts, so the learn tab's bank update can
        // receive it.
        TheoryApi.publishQuestion(q);

        View page = learnSubjectOne();
        TextView total = (TextView) find(page, R.id.total_pos_tv);
        // Each poll advances the looper 100 ms; the wait ends only when the total reads exactly
        // "102".
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "102".equals(total.getText().toString());
        });
    }
}
