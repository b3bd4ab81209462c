/*
 * Applies for the subject 4 exam through SubjectExamActivity and withdraws the application,
 * following the dialogs the screen shows. Whether the submit button is clickable follows the
 * application state: open with no application, closed while one awaits review, and open again once
 * it is withdrawn. dialog() fetches the latest dialog on each call, so each step reads the dialog
 * just shown.
 */
package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Applying for the subject 4 exam and withdrawing the application. */
@RunWith(RobolectricTestRunner.class)
public class SubjectExamActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing now. */
    private static View dialog() {
        // Looked up on every call because each step here shows a new dialog in place of the
        // previous one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void applyingShowsTheApplicationAndItCanBeWithdrawn() throws Exception {
        // as the subject 1/4 tab opens it (shen_qing_exam_iv)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectExamActivity.class);
        intent.putExtra("subjectType", "4");
        SubjectExamActivity exam = (SubjectExamActivity) AppRun.start(intent);
        View submit = exam.findViewById(R.id.subject_exam_submit_btn);
        // no application yet: the tips image, and applying is open
        AppRun.waitUntil(() -> exam.findViewById(R.id.tips_iv).getVisibility() == View.VISIBLE);
        assertTrue(submit.isClickable());

        click(submit);
        // The confirmation dialog must show the logged-in student's name and subject four.
        List<String> details = AppRun.texts(dialog());
        assertTrue(details.toString(), details.contains("考生姓名：张三") && details.contains("报考科目：科目四"));
        click(dialog().findViewById(R.id.dialog_car_type_true_btn));
        AppRun.waitUntil(() -> AppRun.texts(dialog()).contains("申请成功"));
        click(dialog().findViewById(R.id.only_sure_btn));
        ListView lv = exam.findViewById(R.id.subject_exam_lv);
        // The adapter is filled asynchronously, so the row is only read once it holds at least one
        // item.
        AppRun.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // getView(0, null, lv) builds a fresh row from the adapter's current data, so the check
        // does not depend on the ListView having laid out its children.
        List<String> row = AppRun.texts(lv.getAdapter().getView(0, null, lv));
        assertTrue(row.toString(), row.contains("驾校待审核") && row.contains("撤回"));
        // While the application awaits review, applying again is blocked.
        AppRun.waitUntil(() -> !submit.isClickable());

        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.cv));
        assertTrue(AppRun.texts(dialog()).contains("您确定要撤回考试申请吗？"));
        click(dialog().findViewById(R.id.dialog_car_type_true_btn));
        // The row is rebuilt on each poll until the withdrawn state reaches the adapter.
        AppRun.waitUntil(() -> AppRun.texts(lv.getAdapter().getView(0, null, lv)).contains("已撤回"));
        AppRun.waitUntil(submit::isClickable);
    }
}
