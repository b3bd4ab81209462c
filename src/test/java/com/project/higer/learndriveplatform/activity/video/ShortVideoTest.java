/*
 * Exercises the short-video features against the server: picking a device video and publishing it,
 * liking, commenting, downloading, recording with the camera and listing by subject. Device
 * content comes from the DeviceVideos provider, registered under the MediaStore authority, and
 * from small files written into the app's files directory. The helpers wait on the UI rather than
 * on the network. currentPage waits for a filled player page, dialogWith finds a dialog by one of
 * its views, and openTab enters the main screen and switches tabs. Each test starts from
 * ServerRun.reset(); all but the subject listing then log in the student they need.
 */
package com.project.higer.learndriveplatform.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.MyCreationActivity;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import server.Req;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    /**
     * The Robolectric application, used as the context for intents and files and as the target for
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    /** The device's video store as MediaStore answers it: one video at path. */
    public static class DeviceVideos extends ContentProvider {
        /**
         * Static so a test can set it before Robolectric creates the provider; it must hold the
         * file's path before the first query.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes its columns from the caller's projection, and addRow needs exactly
            // as many values. A query must therefore ask for two columns: the path lands in the
            // first, 15000L in the second.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path, 15000L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File file(String name, String content) throws IOException {
        // Written into the app's files directory as UTF-8, replacing any earlier file of that
        // name, so the bytes can be compared later.
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes("UTF-8"));
        }
        return f;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the vertical player shows once it has settled. */
    private static View currentPage(PlayVideoActivity player) {
        RecyclerView pages = player.findViewById(R.id.rvVideo);
        // Waits for a page whose like count is filled, so later reads from the page do not see an
        // empty layout.
        AppRun.waitUntil(() -> pages.getChildCount() > 0
                && ((TextView) pages.getChildAt(0).findViewById(R.id.heart_tv)).getText().length() > 0);
        return pages.getChildAt(0);
    }

    /** The latest shown dialog holding a view of this id (a loading dialog may be shown after it). */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched from newest to oldest, so a loading dialog shown on top does not hide the one
        // that holds the view; the newest match wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The main screen's short-video tab (a later run goes straight to the main screen). */
    private static Activity openTab() throws Exception {
        // the question bank of the main screen lives on the device's external storage
        ACacheHelper.getInstance().putBoolean(Constant.FIRST, false);
        // FIRST is cleared in both ACacheHelper and Sp before launch, so the launcher goes to the
        // main screen as on a later run.
        Sp.save("FIRST", false);
        AppRun.start(AppRun.launcherIntent());
        Activity main = AppRun.next();
        click(main.findViewById(R.id.Main_news));
        return main;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void anUploadedVideoShowsInTheTabAndInMyCreationsAndCanBeDeleted() throws Exception {
        ServerRun.logIn("13800000001");
        // The provider reports only this file, so the album grid below has a single entry to
        // click.
        DeviceVideos.path = file("clip.mp4", "recorded clip").getPath();
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);

        Activity album = AppRun.start(new Intent(app, AlbumVideoActivity.class));
        RecyclerView grid = album.findViewById(R.id.rv);
        // Idling lets the album load its list from the provider before its first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        click(grid.getChildAt(0));
        // Picking a video closes the album and opens UpVideoActivity.
        assertTrue(album.isFinishing());
        UpVideoActivity up = (UpVideoActivity) AppRun.next();
        ((EditText) up.findViewById(R.id.up_video_describe_et)).setText("科目二一次过");
        click(up.findViewById(R.id.up_video_submit_tv));
        // Publishing ends with the upload screen finishing; the toast is checked only after that.
        AppRun.waitUntil(up::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        RecyclerView tab = openTab().findViewById(R.id.rv);
        // The tab must list the new description, and its first row must carry it.
        AppRun.waitUntil(() -> AppRun.texts(tab).contains("科目二一次过"));
        assertEquals("科目二一次过", text(tab.getChildAt(0), R.id.title_tv));

        MyCreationActivity mine = (MyCreationActivity) AppRun.start(new Intent(app, MyCreationActivity.class));
        // three_ll switches My creations to its video grid, which must hold two items, the first
        // being the upload just made.
        click(mine.findViewById(R.id.three_ll));
        AppRun.waitUntil(() -> mine.findViewById(R.id.gv) != null
                && ((GridView) mine.findViewById(R.id.gv)).getAdapter().getCount() == 2);
        GridView gv = mine.findViewById(R.id.gv);
        // performItemClick fires the grid's item listener for position 0 as a tap would.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        PlayVideoActivity player = (PlayVideoActivity) AppRun.next();
        View page = currentPage(player);
        assertEquals("科目二一次过", text(page, R.id.comment_tv));
        // Opened this way, the page shows the description in comment_tv and hides share_tv.
        assertEquals(View.GONE, page.findViewById(R.id.share_tv).getVisibility());

        // delete_iv opens a popup, its delete entry shows a confirm dialog, and only the confirm
        // click sends the delete.
        click(page.findViewById(R.id.delete_iv));
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertTrue(more.isShowing());
        click(more.getContentView().findViewById(R.id.popupwindow_delete));
        Dialog confirm = dialogWith(R.id.delete_ll);
        click(confirm.findViewById(R.id.delete_ll));
        // A successful delete finishes the player and shows 删除成功.
        AppRun.waitUntil(player::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        RecyclerView again = openTab().findViewById(R.id.rv);
        AppRun.waitUntil(() -> again.getChildCount() > 0);
        // After the delete, the tab's first row is 倒车入库一把进 and three videos remain.
        assertEquals("倒车入库一把进", text(again.getChildAt(0), R.id.title_tv));
        assertEquals(3, again.getAdapter().getItemCount());
    }

    @Test
    public void likingAVideoRaisesItsCountAndOpeningItCountsAView() throws Exception {
        ServerRun.logIn("13800000002");
        // With subjectType "-1" the grid lists all three videos, as the count of 3 below requires.
        Activity tab = AppRun.start(new Intent(app, SmallVideoActivity.class).putExtra("subjectType", "-1"));
        RecyclerView grid = tab.findViewById(R.id.rv);
        AppRun.waitUntil(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(2));
        PlayVideoActivity player = (PlayVideoActivity) AppRun.next();
        View page = currentPage(player);
        // The third grid item is 坡道定点停车, with no likes yet.
        assertEquals("坡道定点停车", text(page, R.id.comment_tv));
        assertEquals("0", text(page, R.id.heart_tv));
        Activity back = AppRun.start(new Intent(app, SmallVideoActivity.class).putExtra("subjectType", "-1"));
        // A fresh listing opened after the player must show 31, the view count once opening the
        // video has been counted.
        AppRun.waitUntil(() -> AppRun.texts(back.findViewById(R.id.rv)).contains("31"));

        // The heart toggles: the first tap raises the count to 1, the second brings it back to 0.
        click(page.findViewById(R.id.heart_tv));
        AppRun.waitUntil(() -> text(page, R.id.heart_tv).equals("1"));
        click(page.findViewById(R.id.heart_tv));
        AppRun.waitUntil(() -> text(page, R.id.heart_tv).equals("0"));
    }

    @Test
    public void aCommentOnAVideoListsUnderItAndRaisesItsCount() throws Exception {
        ServerRun.logIn("13800000002");
        Activity tab = AppRun.start(new Intent(app, SmallVideoActivity.class).putExtra("subjectType", "-1"));
        RecyclerView grid = tab.findViewById(R.id.rv);
        AppRun.waitUntil(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(0));
        PlayVideoActivity player = (PlayVideoActivity) AppRun.next();
        View page = currentPage(player);
        assertEquals("0", text(page, R.id.msg_tv));

        click(page.findViewById(R.id.msg_tv));
        // The comment list dialog is found by its title view, whose text counts the comments.
        Dialog comments = dialogWith(R.id.video_comment_title_tv);
        // The title is looked up under android.R.id.content, the dialog's content view.
        AppRun.waitUntil(() -> text(comments.findViewById(android.R.id.content), R.id.video_comment_title_tv).equals("0条评论"));
        click(comments.findViewById(R.id.video_comment_submit_tv));
        // Submitting from the list opens a second dialog in which the comment is typed.
        Dialog input = dialogWith(R.id.dialog_comment_et);
        ((EditText) input.findViewById(R.id.dialog_comment_et)).setText("拍得很清楚");
        click(input.findViewById(R.id.dialog_comment_bt));
        // After sending, the list dialog's title turns to 1条评论 and its list shows the new comment,
        // then the page's own count follows.
        AppRun.waitUntil(() -> text(comments.findViewById(android.R.id.content), R.id.video_comment_title_tv).equals("1条评论"));
        assertTrue(AppRun.texts(comments.findViewById(R.id.video_comment_lv)).contains("拍得很清楚"));
        AppRun.waitUntil(() -> text(page, R.id.msg_tv).equals("1"));
    }

    @Test
    public void aFinishedDownloadListsAsDownloadedAndPlaysInVideoActivity() throws Exception {
        ServerRun.logIn("13800000001");
        // Filled by the upload callback with the URL the download below fetches from.
        final String[] url = new String[1];
        // The file is uploaded first so the server has its bytes at the returned URL, which is
        // what the byte comparison below depends on.
        HttpRequestHelper.postSubmitOneImageRequest(app, Constant.UP_VIDEO, "file", file("lesson.mp4", "lesson video bytes"),
                new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        url[0] = response.body().getData();
                    }
                });
        AppRun.waitUntil(() -> url[0] != null);
        // A VideoInfo built from JSON with an empty pictureId and the uploaded URL as videoUrl.
        VideoInfo info = new Gson().fromJson("{\"id\":\"7\",\"title\":\"侧方停车\",\"pictureId\":\"\",\"videoUrl\":\""
                + url[0] + "\",\"subjectType\":\"2\"}", VideoInfo.class);

        // what a project video's download action does
        DownloadActivity.download(Robolectric.buildActivity(Activity.class).setup().get(), info);
        // download is called with a throwaway Activity and opens DownloadActivity.
        DownloadActivity downloads = (DownloadActivity) AppRun.next();
        // The download's Progress is looked up by its URL. Once it reaches FINISH, the saved file
        // must equal the uploaded content byte for byte.
        AppRun.waitUntil(() -> DownloadManager.getInstance().get(url[0]).status == Progress.FINISH);
        Progress done = DownloadManager.getInstance().get(url[0]);
        assertArrayEquals("lesson video bytes".getBytes("UTF-8"), Files.readAllBytes(new File(done.filePath).toPath()));

        ((ViewPager) downloads.findViewById(R.id.download_vp)).setCurrentItem(1);
        // Page 1 of the pager holds the finished downloads; idling lets it lay out before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = downloads.findViewById(R.id.downloaded_lv);
        AppRun.waitUntil(() -> AppRun.texts(list).contains("侧方停车"));
        click(list.getChildAt(0).findViewById(R.id.downloaded_video_item_layout));
        // Tapping a downloaded row starts VideoActivity with the VideoInfo as the videoInfo extra.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("侧方停车", ((VideoInfo) play.getSerializableExtra("videoInfo")).getTitle());

        // Deleting the last one empties the list.
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        // The count is checked right after the click, so the removal must already have reached the
        // adapter.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.downloaded_notDataBg).getVisibility());
    }

    @Test
    public void recordingWithTheCameraOpensTheUploadWithTheRecordedFile() throws Exception {
        ServerRun.logIn("13800000001");
        click(openTab().findViewById(R.id.take_video_tv));
        RecodeVideoActivity recode = (RecodeVideoActivity) AppRun.next();
        click(recode.findViewById(R.id.recode_btn));
        // The recorder is read from the activity's field by reflection so its Robolectric shadow
        // can report state and sources.
        Field f = RecodeVideoActivity.class.getDeclaredField("recorder");
        f.setAccessible(true);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) f.get(recode));
        // The first tap starts recording from the camera and the microphone and relabels the
        // button 完成.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals("完成", ((TextView) recode.findViewById(R.id.recode_btn)).getText().toString());

        // The second tap releases the recorder, finishes the screen and passes the recorder's
        // output path to UpVideoActivity as videoUrl.
        click(recode.findViewById(R.id.recode_btn));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertTrue(recode.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(recorder.getOutputPath(), next.getStringExtra("videoUrl"));
    }

    @Test
    public void anEmptyDescriptionIsRefusedBeforeAnyUpload() throws Exception {
        ServerRun.logIn("13800000001");
        Intent intent = new Intent(app, UpVideoActivity.class).putExtra("videoUrl", file("a.mp4", "x").getPath());
        UpVideoActivity up = (UpVideoActivity) AppRun.start(intent);
        ((EditText) up.findViewById(R.id.up_video_describe_et)).setText("   ");
        // A description of only spaces is refused like an empty one: a toast appears and the
        // screen stays open.
        click(up.findViewById(R.id.up_video_submit_tv));
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        // No request seen by StubServer may have a path containing mallVideo, so the refusal
        // happens before any upload is sent.
        for (Req r : StubServer.seen()) assertFalse(r.path.contains("mallVideo"));
    }

    @Test
    public void moreVideosOfASubjectListOnlyThatSubjectAndGoBack() throws Exception {
        // subjectType "2" limits the grid to that subject's two videos, leaving out 路考灯光操作.
        Activity more = AppRun.start(new Intent(app, SmallVideoActivity.class).putExtra("subjectType", "2"));
        RecyclerView grid = more.findViewById(R.id.rv);
        AppRun.waitUntil(() -> grid.getChildCount() == 2);
        assertTrue(AppRun.texts(grid).contains("倒车入库一把进"));
        assertTrue(AppRun.texts(grid).contains("坡道定点停车"));
        assertFalse(AppRun.texts(grid).contains("路考灯光操作"));
        // The header back button finishes the screen.
        click(more.findViewById(R.id.headerBackBtn));
        assertTrue(more.isFinishing());
    }
}
