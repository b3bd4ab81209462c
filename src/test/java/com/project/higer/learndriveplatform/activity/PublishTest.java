/*
 * Drives the publishing screens through their checks, a picture pick and submission, then reads
 * the result back from the home feed and from My creations. A pick is played out by writing the
 * fixed PNG bytes to the cache directory, supplying that path to PictureSelector, building the
 * picker activity from the captured for-result intent and handing its result back to the
 * publishing screen. Requests recorded by StubServer and the feed helpers of WebActivityTest serve
 * as the evidence. setUp resets the server and logs a student in before each test.
 */
package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.web.WebActivityTest;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.view.richEditor.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Decoded once and reused: written out as the picked file and compared byte for byte with what
     * the server later serves.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    private static void publish(PublishTWActivity a) {
        ((TitleBar) a.findViewById(R.id.publish_title_bar)).getRightView().performClick();
        // Idling runs the click's handlers, so a validation toast can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anArticleWithAPictureIsPublishedAndHeadsTheFeed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTWActivity.class);
        intent.putExtra("type", "0");
        intent.putExtra("subjectType", 0);
        PublishTWActivity a = (PublishTWActivity) AppRun.start(intent);

        // empty title, then empty content: refused before anything is sent
        publish(a);
        // A missing title is reported before the content is checked.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.title_tv)).setText("倒车入库心得");
        publish(a);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sent any request.
        assertTrue(StubServer.seen().isEmpty());
        ((EditText) a.findViewById(R.id.content_tv)).setText("看准库角再打方向。");

        // pick a picture in the gallery (the picker stand-in returns what is supplied)
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.png");
        // The stream is closed before the picker reads the file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        PictureSelector.supplyMedia(picture.getPath());
        a.findViewById(R.id.publish_iv).performClick();
        // The gallery button starts the picker for a result; this captures that start.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Builds the picker from the class named in the captured intent, so its create step sets
        // the result that is then delivered back.
        Activity picker = Robolectric.buildActivity(
                Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).create().get();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Exactly one picture sits in the grid after one pick.
        assertEquals(1, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());

        publish(a);
        AppRun.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());

        // the subject-1 page of the home tab lists it
        assertNotNull(WebActivityTest.row(WebActivityTest.subjectOneFeed(WebActivityTest.mainScreen()), "倒车入库心得"));
        InformationInfo first = WebActivityTest.feed("1").get(0);
        assertEquals("倒车入库心得", first.getTitle());
        assertEquals("看准库角再打方向。", first.getContent());
        assertEquals(6, first.getTemplateId());
        assertEquals(3, first.getInformationType());
        // The picture id is a URL on the local test server; downloading it must return the same
        // bytes, proving the upload went through.
        assertTrue(first.getPictureId().startsWith("http://127.0.0.1:30006/"));
        try (InputStream in = new URL(first.getPictureId()).openStream()) {
            assertTrue(Arrays.equals(PNG, in.readAllBytes()));
        }
        // The article must not appear in the other subject's feed.
        assertNull(findIn(WebActivityTest.feed("2"), first.getId()));
    }

    /** 发布 on My creations with the tab of tab_ll in front: the publish screen it opens. */
    private static Activity publishFrom(ActivityController<MyCreationActivity> mine, int tab_ll) throws Exception {
        // The selected tab decides which screen the right button opens: two_ll gives the question
        // screen, wen_zhang_ll the article screen.
        mine.get().findViewById(tab_ll).performClick();
        ((TitleBar) mine.get().findViewById(R.id.title_bar)).getRightView().performClick();
        return AppRun.next();
    }

    /** Back on My creations, its page (0 问答, 1 文章) lists an item with this text. */
    private static void listed(ActivityController<MyCreationActivity> mine, int page, String text) {
        // Cycles the screen through pause and resume, as when returning to it, so its lists
        // reflect the new item.
        mine.pause().resume();
        ViewPager vp = mine.get().findViewById(R.id.vp);
        ListView lv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.lv);
        AppRun.waitUntil(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                // Each row view is rebuilt from the adapter and its texts searched; the poll
                // repeats until the list has loaded the item.
                if (AppRun.texts(lv.getAdapter().getView(i, null, lv)).contains(text)) return true;
            }
            return false;
        });
    }

    @Test
    public void aQuestionAskedFromMyCreationsListsInItsTab() throws Exception {
        ActivityController<MyCreationActivity> mine = Robolectric.buildActivity(MyCreationActivity.class).setup();
        PublishTWActivity ask = (PublishTWActivity) publishFrom(mine, R.id.two_ll);
        // The question screen is the same PublishTWActivity under a different title.
        assertEquals("发布提问", ((TitleBar) ask.findViewById(R.id.publish_title_bar)).getTitle().toString());
        ((EditText) ask.findViewById(R.id.content_tv)).setText("科目一几天能约考？");
        publish(ask);
        AppRun.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        listed(mine, 0, "科目一几天能约考？");
    }

    @Test
    public void aRichTextArticleCarriesItsUploadedPictureInItsHtml() throws Exception {
        ActivityController<MyCreationActivity> mine = Robolectric.buildActivity(MyCreationActivity.class).setup();
        PublishWZActivity a = (PublishWZActivity) publishFrom(mine, R.id.wen_zhang_ll);
        ((EditText) a.findViewById(R.id.title_tv)).setText("科目二上车前检查");
        ((TitleBar) a.findViewById(R.id.publish_title_bar)).getRightView().performClick();
        // The rich-text screen refuses an empty body the same way.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        PictureSelector.supplyMedia(picture.getPath());
        a.findViewById(R.id.publish_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(
                Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).create().get();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RichEditor editor = a.findViewById(R.id.content_tv);
        // The pick is uploaded right away and the returned picture is inserted into the editor as
        // an img tag.
        AppRun.waitUntil(() -> editor.getHtml().contains("<img"));
        assertTrue(StubServer.seen().stream().anyMatch(r -> r.path.equals("unauthc/info/uploadOneImg")));

        ((TitleBar) a.findViewById(R.id.publish_title_bar)).getRightView().performClick();
        AppRun.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        listed(mine, 1, "科目二上车前检查");
        InformationInfo first = WebActivityTest.feed("1").get(0);
        assertEquals("科目二上车前检查", first.getTitle());
        // The published HTML keeps the server's picture link, not the local file path.
        assertTrue(first.getContent().contains("<img src=\"http://127.0.0.1:30006/unauthc/info/picture/"));
    }

    private static InformationInfo findIn(java.util.List<InformationInfo> list, String id) {
        // Linear search by id; returns null when no item matches.
        for (InformationInfo i : list) if (i.getId().equals(id)) return i;
        return null;
    }
}
