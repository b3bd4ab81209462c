/*
 * Robolectric tests of the subject 1 mock exam for car type C1/C2/C3 across MockExamActivity,
 * AllTrueActivity, ScoreActivity, RankActivity and GuideAllTrueActivity. The logged-in test
 * answers three true/false questions and hands in through the summary dialog. It then checks the
 * score screen, the record TheoryApi.scoresOf holds for student 1, and the review of the wrong
 * question. A guest's score is instead shown on the next entry screen, while the server still
 * holds only its one earlier score. The helpers idle the main looper after a click, so posted UI
 * work has run before any view is read.
 */
package com.project.higer.learndriveplatform.subjectQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.subjectQuestion.activity.AllTrueActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.AllTrueFalseQuestionActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.GuideAllTrueActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.MockExamActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.RankActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.ScoreActivity;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.QuestionAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.project.higer.learndriveplatform.view.MyChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TheoryApi;

/** The full mock exam of subject 1 (C1): rules, answering, handing in, the score and its record. */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        Sp.save("car_type", "C1/C2/C3");
    }

    /** The mock-exam entry as the subject 1 tab opens it. */
    private static MockExamActivity openMockExam() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamActivity.class);
        intent.putExtra("subjectType", "1");
        return (MockExamActivity) AppRun.start(intent);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers question i of the exam (true/false questions come first): right or wrong. */
    private static void answer(AllTrueActivity exam, int i, boolean right) {
        ViewPager vp = exam.findViewById(R.id.activity_all_true_vp);
        // The page is made current and the looper idled, so the pager has created that question's
        // page before getItem(i).getView() is read.
        vp.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        AnswerInfo q = exam.mTestQuestionDatas.get(i);
        // Only true/false questions, STTX 1, are handled here, since they offer just the two
        // answers a and b.
        assertEquals("1", q.getSTTX());
        // An STDA of Y is answered by a. yes says whether to click a: for right on a Y question, a
        // is clicked; for right false on an N question, false == false gives true and a, the wrong
        // answer, is clicked.
        boolean yes = q.getSTDA().equals("Y") == right;
        View page = ((QuestionAdapter) vp.getAdapter()).getItem(i).getView();
        click(page.findViewById(yes ? R.id.answer_layout_a : R.id.answer_layout_b));
    }

    @Test
    public void aHandedInExamIsScoredAndTheScoreIsSavedOnTheServer() throws Exception {
        ServerRun.logIn("13800000001");
        MockExamActivity entry = openMockExam();
        View root = entry.getWindow().getDecorView();
        // Both texts come from the server reply: the 45-minute time and the student's earlier
        // score of 86 in the latest-score line.
        AppRun.waitUntil(() -> text(root, R.id.guide_all_true_time_tv).equals("45 分钟")
                && text(root, R.id.date_time_tv).contains("86"));
        assertEquals("小车-C1/C2/C3", text(root, R.id.guide_all_true_car_type_tv));
        assertEquals("90 分", text(root, R.id.guide_all_true_pass_time_tv));

        click(entry.findViewById(R.id.mock_exam_bt));
        AllTrueActivity exam = (AllTrueActivity) AppRun.next();
        // The exam holds 100 questions, which the score below reads as one point each.
        assertEquals("100", text(exam.getWindow().getDecorView(), R.id.activity_all_true_total_tv));
        answer(exam, 0, true);
        answer(exam, 1, false);
        answer(exam, 2, true);
        // Answering right, wrong, right leaves the right counter at 2 and the wrong counter at 1.
        assertEquals("2", text(exam.getWindow().getDecorView(), R.id.activity_all_true_tv));
        assertEquals("1", text(exam.getWindow().getDecorView(), R.id.activity_all_false_tv));
        // The wrong question's text is kept so it can be found again on the review page.
        String wrongQuestion = exam.mTestQuestionDatas.get(1).getSTNR();

        // hand in: the summary dialog, then 确认交卷
        click(exam.findViewById(R.id.up_answer));
        // The button with id dialog_fragment_cancel confirms the hand-in; its root view gives
        // access to the dialog's other fields.
        View summary = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fragment_cancel).getRootView();
        assertEquals("3", text(summary, R.id.answered_tv));
        // Three of 100 questions were answered, which leaves 97.
        assertEquals("97", text(summary, R.id.un_answer_tv));
        click(summary.findViewById(R.id.dialog_fragment_cancel));

        ScoreActivity score = (ScoreActivity) AppRun.next();
        View scoreRoot = score.getWindow().getDecorView();
        // 100 questions: one point each
        assertEquals("2", text(scoreRoot, R.id.score_num_tv));
        // A score of 2 is below the 90 pass figure shown on the entry screen, so the result is
        // 不合格.
        assertEquals("不合格", text(scoreRoot, R.id.score_state_tv));
        // The server list for student 1 starts with its one score of 86, so the new save makes two
        // entries and is read at index 1.
        AppRun.waitUntil(() -> TheoryApi.scoresOf(1).size() == 2);
        JsonObject saved = TheoryApi.scoresOf(1).get(1);
        assertEquals(2, saved.get("mockScore").getAsInt());
        assertEquals("1", saved.get("subjectType").getAsString());
        assertEquals("C1/C2/C3", saved.get("targetCartype").getAsString());
        // The saved costTime must equal the one AllTrueActivity put in the score screen's Intent.
        assertEquals(score.getIntent().getIntExtra("costTime", -1), saved.get("costTime").getAsInt());

        // the wrong answer is listed by chapter and opens for review
        ListView chapters = score.findViewById(R.id.activity_score_one_lv);
        // The single wrong answer gives a single chapter row.
        assertEquals(1, chapters.getAdapter().getCount());
        chapters.performItemClick(null, 0, 0);
        Activity review = AppRun.next();
        assertTrue(review instanceof AllTrueFalseQuestionActivity);
        ViewPager vp = review.findViewById(R.id.activity_sequence_vp);
        View page = ((QuestionAdapter) vp.getAdapter()).getItem(0).getView();
        assertTrue(text(page, R.id.answer_content_text).contains(wrongQuestion));
        // In the review the answer panel is shown at once, without answering again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.answer_answer_layout).getVisibility());
    }

    @Test
    public void aGuestsScoreIsKeptOnThePhoneAndShownOnTheNextMockExam() throws Exception {
        // the result screen as AllTrueActivity opens it after handing in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class);
        // 92 points with 8 wrong adds up to the 100 questions; 300000 ms is 5 minutes, shown later
        // as 05:00.
        intent.putExtra("score", 92);
        intent.putExtra("falseNumber", 8);
        intent.putExtra("costTime", 300000);
        intent.putExtra("subjectType", "1");
        intent.putExtra("uuid", "u1");
        Activity score = AppRun.start(intent);
        // 92 reaches the 90 pass figure, so the result is 合格.
        assertEquals("合格", text(score.getWindow().getDecorView(), R.id.score_state_tv));
        score.finish();

        // No student is logged in, so the entry screen's latest score must come from what the
        // score screen kept on the phone.
        View root = openMockExam().getWindow().getDecorView();
        String latest = text(root, R.id.date_time_tv);
        assertTrue(latest, latest.contains("分数\t92") && latest.contains("用时\t05:00"));
        // nothing went to the server: only the seeded score of student 1 is there
        assertEquals(1, TheoryApi.scoresOf(1).size());
    }

    @Test
    public void theScoreHistoryShowsTheServersScoresAndLeadsToTheExam() throws Exception {
        ServerRun.logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        intent.putExtra("subjectType", "1");
        Activity rank = AppRun.start(intent);
        click(rank.findViewById(R.id.rank_score_tv));
        // The next screen is waited for rather than read at once, as it may start only after a
        // server reply.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity guide = AppRun.next();
        assertTrue(guide instanceof GuideAllTrueActivity);
        View root = guide.getWindow().getDecorView();
        // Student 1's one server score of 86 gives 1 record, 0 passes, a best of 86 and one chart
        // point.
        assertEquals("1", text(root, R.id.total_tv));
        assertEquals("0", text(root, R.id.pass_tv));
        assertEquals("86", text(root, R.id.max_score_tv));
        assertEquals(1, ((MyChart) guide.findViewById(R.id.guide_all_true_chart)).getDatas().size());

        // The next button leads from the history into the exam itself.
        click(guide.findViewById(R.id.guide_all_true_next_btn));
        assertTrue(AppRun.next() instanceof AllTrueActivity);
    }
}
