/*
 * Robolectric tests of subject 1 practice for C1/C2/C3, using the question bank the app ships as
 * LearnDrivePlatformV3.db. Sequence practice is opened as the tab opens it, then answered,
 * collected from or switched to reciting mode. FalseCollectActivity then lists the wrong answers
 * or favourites, and its first row opens a SequenceActivity on those questions. Three tests check
 * that answers, favourites or the mode carry over to a later screen in the same test. The others
 * check question 10022's picture against the server's one-colour image, compare the chapter list
 * with counts queried from the bank, and count the learn-time reports StubServer saw.
 */
package com.project.higer.learndriveplatform.subjectQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.subjectQuestion.activity.AnswerImageActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.ChapterPracticeActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.FalseCollectActivity;
import com.project.higer.learndriveplatform.subjectQuestion.activity.SequenceActivity;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.QuestionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Req;
import server.StubServer;

/** Sequence and chapter practice, wrong answers and favourites on the bundled question bank (C1, subject 1). */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() {
        Sp.save("car_type", "C1/C2/C3");
    }

    /** Sequence practice as the subject 1 tab opens it. */
    private static SequenceActivity openSequence() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SequenceActivity.class);
        intent.putExtra("title", "顺序练习");
        intent.putExtra("flag", 1);
        intent.putExtra("subjectType", "1");
        intent.putExtra("tempPos", 0);
        return (SequenceActivity) AppRun.start(intent);
    }

    /** Wrong answers (true) or favourites (false) as the tab opens them. */
    private static FalseCollectActivity openFalseCollect(boolean wrong) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FalseCollectActivity.class);
        intent.putExtra("subjectType", "1");
        FalseCollectActivity a = (FalseCollectActivity) AppRun.start(intent);
        // Clicking false_collect_rb2 switches the screen from wrong answers to favourites, as the
        // 我的收藏 title checked later shows.
        if (!wrong) click(a.findViewById(R.id.false_collect_rb2));
        return a;
    }

    /** The page of question i. */
    private static View page(Activity a, int i) {
        ViewPager vp = a.findViewById(R.id.activity_sequence_vp);
        // getItem(i).getView() is the page fragment's view, so page i must already exist; callers
        // move the pager there first when i is far from the current page.
        return ((QuestionAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the first row of the wrong-answer/favourite list and returns the practice it starts. */
    private static SequenceActivity openFirstRow(FalseCollectActivity a) throws Exception {
        ListView lv = a.findViewById(R.id.lv);
        // A null view is enough for performItemClick to fire the list's item listener for row 0.
        lv.performItemClick(null, 0, 0);
        return (SequenceActivity) AppRun.next();
    }

    @Test
    public void rightAndWrongAnswersAreRecordedAndTheWrongOneIsInWrongAnswers() throws Exception {
        SequenceActivity seq = openSequence();
        // The sequence holds all 101 questions of this subject and car type.
        assertEquals("101", text(seq, R.id.activity_all_true_total_tv));
        // question 1 (10001) is true (Y): 正确 is right; question 2 (10002) is true too: 错误 is wrong
        click(page(seq, 0).findViewById(R.id.answer_layout_a));
        click(page(seq, 1).findViewById(R.id.answer_layout_b));
        // One right and one wrong answer set each counter to 1, and the wrong answer opens that
        // question's answer panel.
        assertEquals("1", text(seq, R.id.activity_all_true_tv));
        assertEquals("1", text(seq, R.id.activity_all_false_tv));
        assertEquals(View.VISIBLE, page(seq, 1).findViewById(R.id.answer_answer_layout).getVisibility());

        // the records stay: a new sequence practice shows the same counts
        seq.finish();
        SequenceActivity again = openSequence();
        assertEquals("1", text(again, R.id.activity_all_true_tv));
        assertEquals("1", text(again, R.id.activity_all_false_tv));

        FalseCollectActivity wrong = openFalseCollect(true);
        assertEquals("我的错题", text(wrong, R.id.false_collect_name_tv));
        assertEquals("1", text(wrong, R.id.false_collect_num_tv));
        SequenceActivity practice = openFirstRow(wrong);
        // The wrong-answer practice holds only question 10002, the one answered wrong above.
        assertEquals("1", text(practice, R.id.activity_all_true_total_tv));
        String question = ((TextView) page(practice, 0).findViewById(R.id.answer_content_text)).getText().toString();
        assertTrue(question, question.contains("机动车驾驶证的有效期分为六年、十年和长期"));
    }

    @Test
    public void aCollectedQuestionIsInFavourites() throws Exception {
        SequenceActivity seq = openSequence();
        ViewPager vp = seq.findViewById(R.id.activity_sequence_vp);
        // Question index 2 is made current because the collect button acts on the current
        // question.
        vp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(seq.findViewById(R.id.sequence_collection_layout));
        assertTrue(((android.widget.CheckBox) seq.findViewById(R.id.sequence_collection_checkbox)).isChecked());

        FalseCollectActivity favourites = openFalseCollect(false);
        assertEquals("我的收藏", text(favourites, R.id.false_collect_name_tv));
        assertEquals("1", text(favourites, R.id.false_collect_num_tv));
        SequenceActivity practice = openFirstRow(favourites);
        String question = ((TextView) page(practice, 0).findViewById(R.id.answer_content_text)).getText().toString();
        assertTrue(question, question.contains("初次申领的机动车驾驶证的有效期为4年"));
        // the wrong-answer list stays empty
        assertEquals("0", text(openFalseCollect(true), R.id.false_collect_num_tv));
    }

    @Test
    public void recitingModeShowsTheAnswersAndAnsweringModeHidesThem() throws Exception {
        SequenceActivity seq = openSequence();
        View answer = page(seq, 0).findViewById(R.id.answer_answer_layout);
        // In answering mode the panel stays hidden; rb_three switches to reciting mode, and the
        // first question's answer then reads A.
        assertEquals(View.GONE, answer.getVisibility());
        click(seq.findViewById(R.id.rb_three));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("A", ((TextView) page(seq, 0).findViewById(R.id.answer_answer_text)).getText().toString());
        // the mode is kept for the next practice
        seq.finish();
        // A new SequenceActivity opens in reciting mode, so the choice outlives the finished
        // screen.
        assertEquals(View.VISIBLE, page(openSequence(), 0).findViewById(R.id.answer_answer_layout).getVisibility());
    }

    @Test
    public void aQuestionWithAPictureLoadsItFromTheServerAndTheZoomShowsIt() throws Exception {
        ServerRun.reset();
        SequenceActivity seq = openSequence();
        ViewPager vp = seq.findViewById(R.id.activity_sequence_vp);
        vp.setCurrentItem(21); // 10022, the first of chapter A02
        shadowOf(Looper.getMainLooper()).idle();
        // Question 10022 has a picture, while the first question has none and its image view is
        // GONE.
        ImageView picture = page(seq, 21).findViewById(R.id.answer_imageview);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The wait ends only once Glide has put the server's bitmap into the view.
        AppRun.waitUntil(() -> isPlaceholderPicture(picture.getDrawable()));
        assertEquals(View.GONE, page(seq, 0).findViewById(R.id.answer_imageview).getVisibility());

        click(picture);
        AnswerImageActivity zoom = (AnswerImageActivity) AppRun.next();
        // The zoom screen gets the picture URL as Constant.TK_SOURCE_PATH with the question id as
        // its id parameter.
        assertEquals(Constant.TK_SOURCE_PATH + "?id=10022", zoom.getIntent().getStringExtra("imageUrl"));
        ImageView zoomed = zoom.findViewById(R.id.answer_image_pv);
        AppRun.waitUntil(() -> isPlaceholderPicture(zoomed.getDrawable()));
    }

    /** The server's question picture (one colour, #9EC8F0), as Glide put it in a view. */
    private static boolean isPlaceholderPicture(Drawable d) {
        // Only pixel (0,0) is compared, as ARGB with full alpha; for a one-colour image it equals
        // every other pixel.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == 0xFF9EC8F0;
    }

    @Test
    public void chapterCountsMatchTheBankAndAChapterOpensItsQuestions() throws Exception {
        Map<String, Integer> expected = new LinkedHashMap<>();
        // The asset is copied to a temporary file because SQLiteDatabase.openDatabase takes a file
        // path, not an asset stream.
        File copy = File.createTempFile("bank", ".db");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("LearnDrivePlatformV3.db")) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase bank = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The query counts questions per chapter by joining train_tk to train_chapter on STFL,
        // filtered on TKLX, STBJ and SYCX containing C1. Map equality ignores order, so the ORDER
        // BY only orders the failure message.
        try (Cursor c = bank.rawQuery("select c.str, count(*) from train_tk t join train_chapter c on c.stfl = t.STFL"
                + " where t.TKLX = 1 and t.STBJ = 1 and t.SYCX like '%C1%' group by t.STFL order by t.STFL", null)) {
            while (c.moveToNext()) expected.put(c.getString(0), c.getInt(1));
        }
        bank.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterPracticeActivity.class);
        intent.putExtra("subjectType", "1");
        Activity chapters = AppRun.start(intent);
        ListView lv = chapters.findViewById(R.id.lv);
        Map<String, Integer> shown = new LinkedHashMap<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so rows outside
            // the screen are read too.
            View row = lv.getAdapter().getView(i, null, lv);
            shown.put(((TextView) row.findViewById(R.id.adapter_title)).getText().toString(),
                    Integer.parseInt(((TextView) row.findViewById(R.id.activity_one_tv)).getText().toString()));
        }
        assertEquals(expected, shown);

        // The chapter at row 3 must open a practice holding as many questions as the query counted
        // for 机动车驾驶操作相关基础知识.
        lv.performItemClick(null, 3, 3);
        SequenceActivity chapter = (SequenceActivity) AppRun.next();
        assertEquals(String.valueOf(expected.get("机动车驾驶操作相关基础知识")), text(chapter, R.id.activity_all_true_total_tv));
    }

    @Test
    public void aLoggedInStudentsPracticeTimeIsReportedAfterFifteenMinutes() throws Exception {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
        openSequence();
        // The main looper's clock runs 14 minutes with no report sent, then one minute more; the
        // report then goes out as a request, so its count is waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(0, learnTimeReports());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AppRun.waitUntil(() -> learnTimeReports() == 1);
    }

    private static int learnTimeReports() {
        int n = 0;
        for (Req r : StubServer.seen()) {
            // A request counts when Constant.UPDATE_LEARN_TIME ends with its path and its
            // subjectType is 1, so the constant is matched against the path alone.
            if (Constant.UPDATE_LEARN_TIME.endsWith(r.path) && "1".equals(r.param("subjectType"))) n++;
        }
        return n;
    }
}
