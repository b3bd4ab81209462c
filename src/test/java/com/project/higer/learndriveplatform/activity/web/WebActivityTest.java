/*
 * Robolectric tests check the information-item web screen: liking and collecting an item and then
 * finding it in favourites, commenting and replying under it, deleting one's own comment, and
 * sharing. setUp resets ServerRun and logs in one user, so each test acts as that user. Feed items
 * come from feed(), which calls the back end through the app's own HttpRequestHelper and
 * JsonCallback. The web screen is opened with the item the way the subject tabs open it. Since
 * pages don't render here, pageFinished drives the WebViewClient by hand so that comments load.
 * Outgoing requests are checked through StubServer.seen() via last().
 */
package com.project.higer.learndriveplatform.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.CommentWebActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.my.CollectionListActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectOneNewFragment;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.Req;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    /** The subject tab's feed, asked for as SubjectOneNewFragment..Four ask for it. */
    public static List<InformationInfo> feed(String subjectType) {
        // Fixed query: page 1 with a size of 15, so item() finds only ids among the first 15
        // results for the subject.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("targetArea", "999999");
        map.put("size", "15");
        map.put("page", "1");
        // The single-element holder gives the anonymous callback an effectively final target;
        // onSuccess adds the page's items to it.
        final List<List<InformationInfo>> out = new ArrayList<>();
        HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), Constant.GET_ZHI_HU_LIST, map, false,
                new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                        out.add(response.body().getData());
                    }
                });
        AppRun.waitUntil(() -> !out.isEmpty());
        // Returns the first answer, which is the only one this request adds.
        return out.get(0);
    }

    static InformationInfo item(String subjectType, String id) {
        // Returns the first item with a matching id. A missing id fails the test with an
        // AssertionError that names it.
        for (InformationInfo info : feed(subjectType)) if (info.getId().equals(id)) return info;
        throw new AssertionError("no item " + id);
    }

    /** Opens an item as the subject tabs do (info, subjectType as an int). */
    static WebActivity open(InformationInfo info) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("info", info);
        // The subject type is taken from the item itself, as the tabs pass it.
        intent.putExtra("subjectType", info.getSubjectType());
        return (WebActivity) AppRun.start(intent);
    }

    /** The WebView reports the page finished (pages don't render here); the comments load after it. */
    static void pageFinished(WebActivity web) {
        // Calls the activity's own WebViewClient with the current URL, then lets 100 ms of
        // main-looper time pass so that work posted after the page finishes can run.
        shadowOf(web.mWebView).getWebViewClient().onPageFinished(web.mWebView, web.mWebView.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View v) {
        v.performClick();
        // Idles after the click so that work the click posted has run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int icon(ImageView v) {
        // The icon is identified by the resource id its drawable was created from, which lets the
        // tests compare it with R.mipmap constants.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static Req last(String path) {
        Req found = null;
        // Keeps overwriting the match, so the result is the latest request on that path, or null
        // if there was none.
        for (Req r : StubServer.seen()) if (r.path.equals(path)) found = r;
        return found;
    }

    static ExpandableListAdapter comments(WebActivity web) {
        return web.video_comment_lv.getExpandableListAdapter();
    }

    /** Types into the comment sheet and sends. */
    static void send(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Fails at once if no comment sheet is showing, rather than typing into a closed one.
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(text);
        click(sheet.findViewById(R.id.dialog_comment_bt));
    }

    /** The main screen of a later run (no first-run prompts), on its home tab. */
    public static LearnCarMainActivity mainScreen() throws Exception {
        Sp.save("FIRST", false);
        return (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
    }

    /** The feed of the home tab's subject-1 page, once the back end's items are in. */
    public static RecyclerView subjectOneFeed(LearnCarMainActivity main) {
        // Fragments on the main screen are tagged with their menu id turned into a string.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_home_car));
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectOneNewFragment) {
                RecyclerView feed = f.getView().findViewById(R.id.id_recyclerview);
                // More than one item means at least one feed row besides the header.
                AppRun.waitUntil(() -> feed.getAdapter().getItemCount() > 1);
                return feed;
            }
        }
        throw new AssertionError("no subject-1 page");
    }

    /** The feed's row showing this title, as the adapter binds it (null when none does). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView feed, String title) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = feed.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getItemViewType(p) == 222) continue; // the header
            // Creates and binds a new holder for each position, so rows are found whether or not
            // they are on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            if (AppRun.texts(holder.itemView).contains(title)) return holder.itemView;
        }
        return null;
    }

    @Test
    public void anItemReadFromTheFeedIsLikedAndCollectedAndShowsInFavouritesWithTheCountsChanged() throws Exception {
        LearnCarMainActivity main = mainScreen();
        row(subjectOneFeed(main), "科目一必背口诀，一次记住扣分规则").performClick();
        WebActivity web = (WebActivity) AppRun.next();
        // The counts read here are the baseline for the increases checked in favourites.
        InformationInfo before = (InformationInfo) web.getIntent().getSerializableExtra("info");
        assertEquals("i1", before.getId());
        // The page URL is Constant.WEB_URL followed by the item id.
        assertEquals(Constant.WEB_URL + "i1", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals(R.mipmap.icon_dianzan_nor, icon(web.web_like_image));

        click(web.web_like_image);
        AppRun.waitUntil(() -> icon(web.web_like_image) == R.mipmap.icon_dianzan_pre);
        click(web.web_collection_image);
        AppRun.waitUntil(() -> icon(web.web_collection_image) == R.mipmap.scon_icon);
        // The collect click was the last action before this, so the latest operate request is its
        // request.
        Req op = last("unauthc/info/information/operate");
        assertEquals("2", op.param("operateType"));
        assertEquals("2", op.param("resType"));
        assertEquals("1", op.param("subjectType"));
        // Finishing the web screen returns to the main screen for the Me tab.
        web.finish();

        // Me tab -> 我的收藏
        click(main.findViewById(R.id.Main_mySelf));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_mySelf));
        click(me.getView().findViewById(R.id.collection_tv));
        CollectionListActivity favourites = (CollectionListActivity) AppRun.next();
        ListView list = favourites.findViewById(R.id.collection_listview);
        // Waits for both the adapter and its first item, since the list is filled only after the
        // collection answer arrives.
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItem(0) != null);
        InformationInfo after = (InformationInfo) list.getAdapter().getItem(0);
        assertEquals("i1", after.getId());
        assertTrue(after.isLike() && after.isCollect());
        // The approve count arrives as a string and is compared as a number, for example "12"
        // before and "13" after the like.
        assertEquals(Integer.parseInt(before.getApproveNumStr()) + 1, Integer.parseInt(after.getApproveNumStr()));
        assertEquals(before.getSaveNum() + 1, after.getSaveNum());
        assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).contains("科目一必背口诀，一次记住扣分规则"));

        // the favourite opens the item again, liked and collected
        list.performItemClick(null, 0, 0);
        WebActivity again = (WebActivity) AppRun.next();
        // The favourite passes the subject type as the string "1".
        assertEquals("1", again.getIntent().getStringExtra("subjectType"));
        assertEquals(R.mipmap.icon_dianzan_pre, icon(again.web_like_image));
        assertEquals(R.mipmap.scon_icon, icon(again.web_collection_image));
    }

    @Test
    public void aCommentAndAReplyListUnderTheArticleAndAnEmptyOneIsRefused() throws Exception {
        WebActivity web = open(item("1", "i1"));
        // Comments load only after the page reports it has finished.
        pageFinished(web);
        AppRun.waitUntil(() -> comments(web) != null && comments(web).getGroupCount() == 2);
        // The badge reads "5" before posting and "6" after this test's comment.
        AppRun.waitUntil(() -> "5".equals(badge(web)));

        click(web.findViewById(R.id.video_comment_submit_tv));
        // A comment of spaces alone is refused before any request: no authc/info/comment call is
        // recorded.
        send("   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("authc/info/comment"));

        send("口诀记住了");
        waitForToast("评论成功");
        AppRun.waitUntil(() -> comments(web).getGroupCount() == 3);
        // The new comment is the first group, ahead of the two that were there before.
        VideoCommentInfo mine = (VideoCommentInfo) comments(web).getGroup(0);
        assertEquals("口诀记住了", mine.getCommentText());
        assertEquals("小张", mine.getCommentUserName());
        AppRun.waitUntil(() -> "6".equals(badge(web)));

        // reply to 小李's comment (the last group)
        web.video_comment_lv.performItemClick(null, web.video_comment_lv.getFlatListPosition(
                android.widget.ExpandableListView.getPackedPositionForGroup(2)), 0);
        // Idles so the reply sheet opened by the item click is showing before its hint is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复 小李 的评论:",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_et)).getHint().toString());
        send("我也觉得");
        waitForToast("回复成功");
        // The reply is added as a child of group 2, the comment it answers.
        AppRun.waitUntil(() -> comments(web).getChildrenCount(2) == 1);
        VideoCommentInfo reply = (VideoCommentInfo) comments(web).getChild(2, 0);
        assertEquals("我也觉得", reply.getCommentText());
        assertEquals("小李", reply.getToUserName());
        // The child row is built with a null convertView, so its texts come from a fresh bind.
        View row = comments(web).getChildView(2, 0, true, null, web.video_comment_lv);
        assertTrue(AppRun.texts(row).contains("我也觉得"));
    }

    @Test
    public void theCommentScreenListsTheItemsCommentsExpanded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentWebActivity.class);
        intent.putExtra("info", item("2", "i3"));
        // CommentWebActivity gets only the info extra and loads the comments without any
        // page-finished call.
        ExpandableListView list = AppRun.start(intent).findViewById(R.id.video_comment_lv);
        AppRun.waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("看点讲得很清楚", ((VideoCommentInfo) list.getExpandableListAdapter().getGroup(0)).getCommentText());
        // Group 1 is expanded without a click, so the replies under it are visible.
        assertTrue(list.isGroupExpanded(1));
    }

    static String badge(WebActivity web) {
        // Scans the children of web_msg_iv's parent and returns the text of the first visible
        // TextView, or null when none is visible.
        View target = web.findViewById(R.id.web_msg_iv);
        android.view.ViewGroup frame = (android.view.ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return null;
    }

    @Test
    public void onlyOwnCommentsCanBeDeletedAndDeletingTakesTheirReplies() throws Exception {
        WebActivity web = open(item("2", "i3"));
        pageFinished(web);
        AppRun.waitUntil(() -> comments(web) != null && comments(web).getGroupCount() == 2);
        // The group views are built fresh with a null convertView, so the delete icon's visibility
        // reflects the bind.
        View own = comments(web).getGroupView(0, true, null, web.video_comment_lv);
        View others = comments(web).getGroupView(1, true, null, web.video_comment_lv);
        assertEquals("看点讲得很清楚", ((VideoCommentInfo) comments(web).getGroup(0)).getCommentText());
        // Only the comment by the logged-in user shows delete_iv.
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete_iv).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.delete_iv).getVisibility());

        click(own.findViewById(R.id.delete_iv));
        // Deletion happens only after delete_ll is confirmed in the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_ll));
        waitForToast("删除成功");
        AppRun.waitUntil(() -> comments(web).getGroupCount() == 1);
        // Only the other user's comment remains.
        assertEquals("按这个方法一次就进了", ((VideoCommentInfo) comments(web).getGroup(0)).getCommentText());
        // the count comes with the item's own answer, which may follow the list's
        AppRun.waitUntil(() -> "1".equals(badge(web)));
    }

    @Test
    public void shareToWeChatSaysItIsNotInstalledAndACompletedQqShareIsCounted() throws Exception {
        // Kept as the baseline for the forward count checked at the end.
        InformationInfo before = item("4", "i7");
        WebActivity web = open(before);
        click(web.share_iv);
        // The share panel is the latest popup, and the second share below reuses this same
        // instance.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        click(panel.getContentView().findViewById(R.id.popupwindow_weixin));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The panel closes after the not-installed toast.
        assertFalse(panel.isShowing());

        click(web.share_iv);
        click(panel.getContentView().findViewById(R.id.popupwindow_qq));
        // The share goes to the popupwindow_qq target with the item's page URL.
        assertEquals("QQ", Tencent.getLastShareTarget());
        assertEquals(Constant.WEB_URL + "i7", Tencent.getLastShare().getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        // QQ hands its result back to the activity
        web.onActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent());
        waitForToast("分享成功");
        // Waits for the operate request that follows the completed share. Its operateType differs
        // from the one sent for collecting.
        AppRun.waitUntil(() -> last("unauthc/info/information/operate") != null);
        assertEquals("3", last("unauthc/info/information/operate").param("operateType"));
        // The item is fetched again from the feed, and its forward count has gone up by one.
        assertEquals(Integer.parseInt(before.getForwardNumStr()) + 1,
                Integer.parseInt(item("4", "i7").getForwardNumStr()));
    }
}
