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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.my.MyTeacherActivity;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.bean.CoachCarErInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.reqdata.LoadJiqirenCoachMsg;
import com.project.higer.learndriveplatform.reqdata.LoadStudentVBindStatus;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.CoachApi;
import server.StudentApi;

/** My coach (job 41), 我的教练 from the Me tab, and the coach-robot car login (job 43). */
@RunWith(RobolectricTestRunner.class)
public class CoachTest {
    /** Stands for the main screen that hosts the subject tabs and the scan button (issue 6). */
    private Activity main;

    @Before
    public void setUp() {
        ServerRun.reset();
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The subject 2/3 tab's f_coach_ib: LoadStudentVBindStatus, then the screen the tab opens. */
    private Activity coachButton(String subjectType) throws Exception {
        final boolean[] done = new boolean[1];
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        LoadStudentVBindStatus load = new LoadStudentVBindStatus(main);
        load.setOnBindStatus(new LoadStudentVBindStatus.OnBindStatus() {
            @Override
            public void status(BindCoachStatusInfo status) {
                done[0] = true;
                switch (status.getData().getStatus()) {
                    case 0:
                        Intent none = new Intent(main, MyNoCoachActivity.class);
                        none.putExtra("subjectType", subjectType);
                        main.startActivity(none);
                        break;
                    case 1:
                    case 2:
                        Sp.save("KC_CHOICE3", status.getData().getCoachId());
                        Intent intent = new Intent(main, CoachDetailsActivity.class);
                        intent.putExtra("id", status.getData().getCoachId());
                        intent.putExtra("bindCoachId", status.getData().getCoachId());
                        intent.putExtra("bindStatus", status.getData().getStatus());
                        intent.putExtra("cancel", status.getData().getBolCancel());
                        intent.putExtra("subjectType", subjectType);
                        main.startActivity(intent);
                        break;
                }
            }
        });
        load.getData(map);
        AppRun.waitUntil(() -> done[0]);
        return AppRun.next();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the NoticeDialog showing msg. */
    private static void confirm(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.notice_msg_tv)).getText().toString());
        d.findViewById(R.id.notice_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Activity loaded(Activity details) {
        AppRun.waitUntil(() -> text(details, R.id._coach_name).length() > 0
                && text(details, R.id.id_year_student_nums).length() > 0);
        return details;
    }

    @Test
    public void applyToACoachFromTheListThenTheStatusShowsAppliedAndCancelWorks() throws Exception {
        ServerRun.logIn("13800000001");
        Activity noCoach = coachButton("2");
        assertTrue(noCoach instanceof MyNoCoachActivity);
        click(noCoach, R.id.id_bind_now);
        Activity choice = AppRun.next();
        assertTrue(choice instanceof ChoiceCoachActivity);
        click(choice, R.id.id_select);
        Activity list = AppRun.next();
        RecyclerView rv = list.findViewById(R.id.id_recyclerview);
        AppRun.waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("王建国", ((TextView) rv.getChildAt(0).findViewById(R.id.id_coach_name)).getText().toString());
        assertEquals("科目二,科目三", ((TextView) rv.getChildAt(0).findViewById(R.id.id_kemu)).getText().toString());
        assertEquals("赵丽", ((TextView) rv.getChildAt(1).findViewById(R.id.id_coach_name)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.id_submot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("每个科目仅可绑定一位教练\n是否确定绑定当前教练?");
        assertTrue(list.isFinishing());
        loaded(AppRun.next());
        waitForToast("申请成功，等待审核");
        assertEquals("101", Sp.getString("KC_CHOICE3"));

        // The tab now finds the pending application and opens the coach with 取消申请.
        Activity details = loaded(coachButton("2"));
        assertEquals("王建国", text(details, R.id._coach_name));
        assertEquals("近12个月带教学员20", text(details, R.id.id_year_student_nums));
        assertEquals("一次性通过率80%", text(details, R.id.id_adopt));
        assertEquals("取消申请", text(details, R.id.id_print_assess));
        assertEquals(View.GONE, ((TitleBar) details.findViewById(R.id.title_bar)).getRightView().getVisibility());

        click(details, R.id.id_print_assess);
        confirm("是否确定取消绑定当前教练?");
        waitForToast("已取消绑定");
        assertTrue(details.isFinishing());
        assertTrue(AppRun.next() instanceof MyNoCoachActivity);
        assertTrue(coachButton("2") instanceof MyNoCoachActivity);
    }

    @Test
    public void anAcceptedApplicationBindsTheCoachForTheStudentUntilUnbound() throws Exception {
        ServerRun.logIn("13800000001");
        Intent intent = new Intent(main, CoachDetailsActivity.class);
        intent.putExtra("id", "102");
        intent.putExtra("subjectType", "2");
        Activity details = loaded(AppRun.start(intent));
        assertEquals("申请绑定", text(details, R.id.id_print_assess));
        click(details, R.id.id_print_assess);
        confirm("每个科目仅可绑定一位教练\n是否确定绑定当前教练?");
        waitForToast("申请成功，等待审核");

        // One coach per subject: a second application is refused while the first is pending.
        intent.putExtra("id", "101");
        intent.putExtra("apply", true);
        AppRun.start(intent);
        waitForToast("每个科目仅可绑定一位教练");

        assertNull(StudentApi.byId(1).km2CoachId);
        assertTrue(CoachApi.accept(1, "2"));
        assertEquals("102", StudentApi.byId(1).km2CoachId);
        assertEquals("赵丽", StudentApi.byId(1).km2CoachName);

        Activity bound = loaded(coachButton("2"));
        assertEquals("赵丽", text(bound, R.id._coach_name));
        AppRun.waitUntil(() -> "发表评价".equals(text(bound, R.id.id_print_assess)));
        TextView unbind = ((TitleBar) bound.findViewById(R.id.title_bar)).getRightView();
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("是否确定取消绑定当前教练？");
        waitForToast("解绑成功");
        assertTrue(AppRun.next() instanceof MyNoCoachActivity);
        assertNull(StudentApi.byId(1).km2CoachId);
    }

    @Test
    public void aBoundCoachIsRatedOnceADayAndTheRatingShowsInTheReviews() throws Exception {
        ServerRun.logIn("13800000002");
        Activity details = loaded(coachButton("2"));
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

        Activity again = loaded(coachButton("2"));
        AppRun.waitUntil(() -> "3.0".equals(text(again, R.id.id_num1)));
        assertEquals("5.0", text(again, R.id.id_num2));
        assertEquals("4.5", text(again, R.id.id_num3));
        assertEquals("4.0", text(again, R.id.id_num4));
        assertEquals("综合评价：4.1", text(again, R.id.id_average));

        click(again, R.id.id_print_assess);
        waitForToast("您今日已经发布过评价");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aScannedCoachIdIsCheckedAgainstTheStudentsSchool() throws Exception {
        ServerRun.logIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(main, ChoiceCoachActivity.class);
        intent.putExtra("subjectType", "2");
        Activity choice = AppRun.start(intent);
        for (String refused : new String[]{"999", "201"}) {
            click(choice, R.id.id_scan_ercode);
            Intent scan = shadowOf(choice).getNextStartedActivityForResult().intent;
            assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
            shadowOf(choice).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", refused));
            waitForToast("该教练不存在或不属于您的驾校");
            ShadowToast.reset();
            assertFalse(choice.isFinishing());
        }
        click(choice, R.id.id_scan_ercode);
        Intent scan = shadowOf(choice).getNextStartedActivityForResult().intent;
        shadowOf(choice).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "102"));
        AppRun.waitUntil(choice::isFinishing);
        Activity details = loaded(AppRun.next());
        assertEquals("赵丽", text(details, R.id._coach_name));
        assertEquals("申请绑定", text(details, R.id.id_print_assess));
    }

    @Test
    public void myTeacherOpensTheCoachOfTheSubjectBeingLearnt() throws Exception {
        ServerRun.logIn("13800000002");
        Activity bound = AppRun.start(new Intent(main, MyTeacherActivity.class));
        AppRun.waitUntil(bound::isFinishing);
        Activity coach = loaded(AppRun.next());
        assertEquals("王建国", text(coach, R.id._coach_name));
        assertEquals("发表评价", text(coach, R.id.id_print_assess));

        // With subject 2 passed it is subject 3, where this student has no coach yet.
        StudentApi.byId(2).isKm2Pass = 1;
        ServerRun.logIn("13800000002");
        Activity teacher = AppRun.start(new Intent(main, MyTeacherActivity.class));
        AppRun.waitUntil(teacher::isFinishing);
        Activity none = AppRun.next();
        assertTrue(none instanceof MyNoCoachActivity);
        assertEquals("3", none.getIntent().getStringExtra("subjectType"));
    }

    @Test
    public void aRobotCarQrLeadsToTheLoginConfirmationAndBindsTheCar() throws Exception {
        ServerRun.logIn("13800000001");
        LoadJiqirenCoachMsg load = new LoadJiqirenCoachMsg(main);
        load.setOnResMsg(new LoadJiqirenCoachMsg.OnResMsg() {
            @Override
            public void resouse(CoachCarErInfo info) {
                Intent intent = new Intent(main, LoginOtherActiviy.class);
                intent.putExtra("ercode", "robot|R0001");
                intent.putExtra("data", new Gson().toJson(info));
                main.startActivity(intent);
            }
        });
        load.getData("robot|R0001");
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity login = AppRun.next();
        assertTrue(login instanceof LoginOtherActiviy);
        assertNull(CoachApi.carStudent("苏E·A001学"));
        click(login, R.id.id_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(Integer.valueOf(1), CoachApi.carStudent("苏E·A001学"));

        load.getData("robot|NOPE");
        waitForToast("无效的二维码");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
