/*
 * Drives the coach features end to end under Robolectric: each test resets the server fixtures,
 * logs a student in and clicks through LearnCarMainActivity and the screens it starts, idling the
 * main looper after each step. The private helpers wrap the repeated moves: opening the subject
 * page's coach button, clicking and reading views, confirming the notice dialog, and polling for
 * toasts or for the coach details to finish loading. Assertions check both what the screens show
 * and the server state read back through StudentApi and CoachApi. The expected names, ids and
 * scores must match the fixture data that ServerRun.reset restores.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.my.MyTeacherActivity;
import com.project.higer.learndriveplatform.cache.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CoachApi;
import server.StudentApi;

/** My coach from the subject 2 page, 我的教练 from the Me tab, the robot car login scanned at the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CoachTest {
    /**
     * Main screen started fresh in setUp for every test; the helpers and scans go through it.
     */
    private LearnCarMainActivity main;

    @Before
    public void setUp() throws Exception {
        ServerRun.reset();
        // the question bank lives on the device's external storage
        Sp.save("FIRST", false);
        // Granted before the activity starts, because several tests scan codes with buttons on
        // this screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
    }

    /** The home tab's subject 2 page, f_coach_ib: LoadStudentVBindStatus, then the screen it opens. */
    private Activity coachButton() throws Exception {
        // The click only sends a status request, so the next screen starts asynchronously and has
        // to be waited for.
        AppRun.subjectHeader(main, 1).findViewById(R.id.f_coach_ib).performClick();
        // Peeks rather than takes the pending start, so the AppRun.next call below still finds it.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.next();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted, so callers can assert at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the NoticeDialog showing msg. */
    private static void confirm(String msg) {
        // The latest dialog is the one just shown; checking its message first keeps the test from
        // confirming the wrong dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.notice_msg_tv)).getText().toString());
        d.findViewById(R.id.notice_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The name and the yearly student count both come from the details response, so both being
     * non-empty means the screen has loaded; the same activity is returned so the call can wrap a
     * start.
     */
    private static Activity loaded(Activity details) {
        AppRun.waitUntil(() -> text(details, R.id._coach_name).length() > 0
                && text(details, R.id.id_year_student_nums).length() > 0);
        return details;
    }

    @Test
    public void applyToACoachFromTheListThenTheStatusShowsAppliedAndCancelWorks() throws Exception {
        ServerRun.logIn("13800000001");
        Activity noCoach = coachButton();
        assertTrue(noCoach instanceof MyNoCoachActivity);
        click(noCoach, R.id.id_bind_now);
        Activity choice = AppRun.next();
        assertTrue(choice instanceof ChoiceCoachActivity);
        click(choice, R.id.id_select);
        Activity list = AppRun.next();
        RecyclerView rv = list.findViewById(R.id.id_recyclerview);
        // The fixture school has two coaches, so two rows means the list has loaded.
        AppRun.waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("王建国", ((TextView) rv.getChildAt(0).findViewById(R.id.id_coach_name)).getText().toString());
        assertEquals("科目二,科目三", ((TextView) rv.getChildAt(0).findViewById(R.id.id_kemu)).getText().toString());
        assertEquals("赵丽", ((TextView) rv.getChildAt(1).findViewById(R.id.id_coach_name)).getText().toString());

        // Applies to the first coach in the list; the confirm below accepts the
        // one-coach-per-subject notice.
        rv.getChildAt(0).findViewById(R.id.id_submot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("每个科目仅可绑定一位教练\n是否确定绑定当前教练?");
        assertTrue(list.isFinishing());
        loaded(AppRun.next());
        waitForToast("申请成功，等待审核");
        // The applied coach's id is kept in local storage under this key.
        assertEquals("101", Sp.getString("KC_CHOICE3"));

        // The tab now finds the pending application and opens the coach with 取消申请.
        Activity details = loaded(coachButton());
        assertEquals("王建国", text(details, R.id._coach_name));
        assertEquals("近12个月带教学员20", text(details, R.id.id_year_student_nums));
        assertEquals("一次性通过率80%", text(details, R.id.id_adopt));
        assertEquals("取消申请", text(details, R.id.id_print_assess));
        // While the application is still pending, the title bar's unbind action stays hidden.
        assertEquals(View.GONE, ((TitleBar) details.findViewById(R.id.title_bar)).getRightView().getVisibility());
        // the chart of the last twelve months draws
        AppRun.waitUntil(() -> details.findViewById(R.id.id_zhexian).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = details.getWindow().getDecorView();
        // Drawing the whole window into a bitmap runs the chart's drawing code; an exception there
        // fails the test.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));

        click(details, R.id.id_print_assess);
        // This message ends in an ASCII question mark, the unbind message later in a full-width
        // one, so each assertion matches only its own dialog.
        confirm("是否确定取消绑定当前教练?");
        waitForToast("已取消绑定");
        assertTrue(details.isFinishing());
        assertTrue(AppRun.next() instanceof MyNoCoachActivity);
        // Reopening from the tab shows the no-coach screen again, so the cancellation reached the
        // server.
        assertTrue(coachButton() instanceof MyNoCoachActivity);
    }

    @Test
    public void anAcceptedApplicationBindsTheCoachForTheStudentUntilUnbound() throws Exception {
        ServerRun.logIn("13800000001");
        Intent intent = new Intent(main, CoachDetailsActivity.class);
        intent.putExtra("id", "102");
        intent.putExtra("subjectType", "2");
        // Opens the coach details directly with coach 102 for subject 2, skipping the list.
        Activity details = loaded(AppRun.start(intent));
        assertEquals("申请绑定", text(details, R.id.id_print_assess));
        click(details, R.id.id_print_assess);
        confirm("每个科目仅可绑定一位教练\n是否确定绑定当前教练?");
        waitForToast("申请成功，等待审核");

        // One coach per subject: a second application is refused while the first is pending.
        intent.putExtra("id", "101");
        // With this extra the details screen applies as soon as it starts, which is why no click
        // comes before the refusal toast.
        intent.putExtra("apply", true);
        AppRun.start(intent);
        waitForToast("每个科目仅可绑定一位教练");

        assertNull(StudentApi.byId(1).km2CoachId);
        // Accepting on the coach side is what fills in the student's subject 2 coach fields.
        assertTrue(CoachApi.accept(1, "2"));
        assertEquals("102", StudentApi.byId(1).km2CoachId);
        assertEquals("赵丽", StudentApi.byId(1).km2CoachName);

        Activity bound = loaded(coachButton());
        assertEquals("赵丽", text(bound, R.id._coach_name));
        // The button's text changes only once the bound status arrives, so it is polled rather
        // than read at once.
        AppRun.waitUntil(() -> "发表评价".equals(text(bound, R.id.id_print_assess)));
        // A bound coach can be dropped only through the title bar's right view, which is shown
        // now.
        TextView unbind = ((TitleBar) bound.findViewById(R.id.title_bar)).getRightView();
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("是否确定取消绑定当前教练？");
        waitForToast("解绑成功");
        assertTrue(AppRun.next() instanceof MyNoCoachActivity);
        // The unbind cleared the coach on the server, not only on screen.
        assertNull(StudentApi.byId(1).km2CoachId);
    }

    @Test
    public void aBoundCoachIsRatedOnceADayAndTheRatingShowsInTheReviews() throws Exception {
        ServerRun.logIn("13800000002");
        Activity details = loaded(coachButton());
        AppRun.waitUntil(() -> text(details, R.id.id_num1).length() > 0);
        assertEquals("综合评价：4.0", text(details, R.id.id_average));
        assertEquals("4.0", text(details, R.id.id_num1));
        assertEquals("3.0", text(details, R.id.id_num4));
        assertEquals("发表评价", text(details, R.id.id_print_assess));

        click(details, R.id.id_print_assess);
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity assess = AppRun.next();
        assertTrue(assess instanceof SubmitAssessActivity);
        // 教学态度: 没耐心2 instead of the preselected 很耐心5; the other rows keep 5.
        View twoPoints = ((android.view.ViewGroup) assess.findViewById(R.id.id_assess_1)).getChildAt(1);
        twoPoints.performClick();
        click(assess, R.id.id_submit);
        waitForToast("评价成功");
        assertTrue(assess.isFinishing());

        Activity again = loaded(coachButton());
        AppRun.waitUntil(() -> "3.0".equals(text(again, R.id.id_num1)));
        assertEquals("5.0", text(again, R.id.id_num2));
        assertEquals("4.5", text(again, R.id.id_num3));
        assertEquals("4.0", text(again, R.id.id_num4));
        // The overall score matches the mean of the four rows: (3.0 + 5.0 + 4.5 + 4.0) / 4 =
        // 4.125, shown as 4.1.
        assertEquals("综合评价：4.1", text(again, R.id.id_average));

        click(again, R.id.id_print_assess);
        waitForToast("您今日已经发布过评价");
        // The same-day refusal must come before any screen starts, so no rating screen is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aScannedCoachIdIsCheckedAgainstTheStudentsSchool() throws Exception {
        ServerRun.logIn("13800000001");
        Intent intent = new Intent(main, ChoiceCoachActivity.class);
        intent.putExtra("subjectType", "2");
        Activity choice = AppRun.start(intent);
        for (String refused : new String[]{"999", "201"}) {
            // Both codes must be refused with the same toast and leave the choice screen open.
            AppRun.scan(choice, R.id.id_scan_ercode, refused);
            waitForToast("该教练不存在或不属于您的驾校");
            // Clears the last toast so the next pass waits for its own toast instead of matching
            // this one.
            ShadowToast.reset();
            assertFalse(choice.isFinishing());
        }
        AppRun.scan(choice, R.id.id_scan_ercode, "102");
        // A valid coach id closes the choice screen and opens that coach's details.
        AppRun.waitUntil(choice::isFinishing);
        Activity details = loaded(AppRun.next());
        assertEquals("赵丽", text(details, R.id._coach_name));
        assertEquals("申请绑定", text(details, R.id.id_print_assess));
    }

    @Test
    public void myTeacherOpensTheCoachOfTheSubjectBeingLearnt() throws Exception {
        ServerRun.logIn("13800000002");
        click(main, R.id.Main_mySelf);
        click(main, R.id.self_coach);
        Activity bound = AppRun.next();
        assertTrue(bound instanceof MyTeacherActivity);
        // The teacher screen only routes: it finishes itself and opens the details of the coach
        // for the current subject.
        AppRun.waitUntil(bound::isFinishing);
        Activity coach = loaded(AppRun.next());
        assertEquals("王建国", text(coach, R.id._coach_name));
        assertEquals("发表评价", text(coach, R.id.id_print_assess));

        // With subject 2 passed it is subject 3, where this student has no coach yet.
        StudentApi.byId(2).isKm2Pass = 1;
        ServerRun.logIn("13800000002");
        click(main, R.id.self_coach);
        Activity teacher = AppRun.next();
        AppRun.waitUntil(teacher::isFinishing);
        Activity none = AppRun.next();
        assertTrue(none instanceof MyNoCoachActivity);
        // The no-coach screen is told which subject it is for, here subject 3.
        assertEquals("3", none.getIntent().getStringExtra("subjectType"));
    }

    @Test
    public void aRobotCarQrLeadsToTheLoginConfirmationAndBindsTheCar() throws Exception {
        ServerRun.logIn("13800000001");
        AppRun.scan(main, R.id.id_scan_ercode, "robot|R0001");
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity login = AppRun.next();
        assertTrue(login instanceof LoginOtherActiviy);
        // Before the login confirmation the car has no student; afterwards it holds student 1.
        assertNull(CoachApi.carStudent("苏E·A001学"));
        click(login, R.id.id_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(Integer.valueOf(1), CoachApi.carStudent("苏E·A001学"));

        // the Me tab's 扫一扫 reaches the same handler
        click(main, R.id.Main_mySelf);
        AppRun.scan(main, R.id.sao_yi_sao_btn, "robot|R0001");
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppRun.next() instanceof LoginOtherActiviy);

        // An unknown car id is refused with a toast and starts no screen.
        AppRun.scan(main, R.id.id_scan_ercode, "robot|NOPE");
        waitForToast("无效的二维码");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
