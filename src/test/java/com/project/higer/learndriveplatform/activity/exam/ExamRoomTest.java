/*
 * Robolectric tests walk the exam-room screens of the driving-school app: the room list sorted by
 * distance, a room's detail with pass rates, photos, map and route videos, the review list and its
 * comment sheet, and the time-slot screen that leads to payment. setUp resets ServerRun, fixes a
 * GPS location and starts LearnCarMainActivity, and the tests navigate onward from it. Screens
 * load their data asynchronously, so each assertion on loaded data comes after an AppRun.waitUntil
 * poll for a visible sign of the answer. The test that starts with a KC_CHOICE2 value shows that
 * value deciding whether a subject button opens the list or a detail.
 */
package com.project.higer.learndriveplatform.activity.exam;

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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.MapActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
import com.project.higer.learndriveplatform.bean.RoomJFInfo;
import com.project.higer.learndriveplatform.bean.RoomTimeInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ExamRoomApi;

@RunWith(RobolectricTestRunner.class)
public class ExamRoomTest {
    /**
     * Started anew by every setUp; examRoomButton reaches the subject pages through it.
     */
    private LearnCarMainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else, so any request the main screen makes while it starts reaches
        // the reset ServerRun.
        ServerRun.reset();
        // the question bank lives on the device's external storage
        Sp.save("FIRST", false);
        // The stand-in location: beside the 高新区 room (120.53, 31.29).
        BDLocation here = new BDLocation();
        // The location type is set to GPS together with the coordinates. The first test's row
        // distances of 110m and 13.2km are measured from this point.
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.2905);
        here.setLongitude(120.5310);
        LocationClient.setLocation(here);
        // The activity starts only after the location is in place, so its first position query
        // already gets this point.
        main = (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
    }

    @After
    public void tearDown() {
        // Clears the location set in setUp so it does not carry into the next test.
        LocationClient.setLocation(null);
        // Lets ButterKnife's click debouncer switch itself on again for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** f_exam_room_ib or id_kc_lay on the home tab's subject 2 or 3 page, and the screen it opens. */
    private Activity examRoomButton(String subjectType, int button) throws Exception {
        // The subject number becomes a header index by subtracting one: "2" gives header 1 and "3"
        // gives header 2.
        AppRun.subjectHeader(main, Integer.parseInt(subjectType) - 1).findViewById(button).performClick();
        // peekNextStartedActivity leaves the recorded intent where it is, so AppRun.next can still
        // open the screen it names.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.next();
    }

    /** The detail of a stored room, as the subject page opens it after LoadKCMsg's check. */
    private RoomDetailActivity openDetail(String subjectType, String schoolId) throws Exception {
        // The key is "KC_CHOICE" followed by the subject, for example "KC_CHOICE3" for subject
        // "3". With a room id under that key, f_exam_room_ib opens a detail instead of the list.
        Sp.save("KC_CHOICE" + subjectType, schoolId);
        RoomDetailActivity detail = (RoomDetailActivity) examRoomButton(subjectType, R.id.f_exam_room_ib);
        // The id check runs before waitForName, so a wrong intent fails at once and does not end
        // in a wait for a name that never comes.
        assertEquals(schoolId, detail.getSchoolId());
        waitForName(detail);
        return detail;
    }

    private static void waitForName(Activity detail) {
        // The name view stays empty until the room's answer is bound, so any text at all marks the
        // detail as loaded.
        AppRun.waitUntil(() -> ((TextView) detail.findViewById(R.id.rd_name_tv)).getText().length() > 0);
    }

    private static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        // Builds every row through adapter.getView with a null convertView, which gives a new view
        // for each position whether or not the ListView has laid it out. The row's texts are
        // joined by single spaces, so the first test can match a prefix such as name, then
        // distance, then a space.
        for (int i = 0; i < adapter.getCount(); i++) out.add(String.join(" ", AppRun.texts(adapter.getView(i, null, lv))));
        return out;
    }

    private static List<String> childTexts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        // Casts each child to TextView, so any other kind of child throws ClassCastException. The
        // list's toString gives the "[a, b]" form that the rate assertions compare.
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nearestRoomsOfTheSubjectComeFirstAndTheChosenOneIsStoredForTheNextVisit() throws Exception {
        // Subject 2 has nothing under its KC_CHOICE key after setUp, so this button opens the
        // list.
        ExamRoomActivity list = (ExamRoomActivity) examRoomButton("2", R.id.f_exam_room_ib);
        ListView lv = list.findViewById(R.id.exam_room_lv);
        // The adapter stays null until the room list answer arrives.
        AppRun.waitUntil(() -> lv.getAdapter() != null);
        // 园区考场 holds only subject 3 and is left out; the rest is nearest first.
        assertEquals(2, lv.getAdapter().getCount());
        List<String> rows = rows(lv);
        // On failure, the message argument prints the whole row.
        assertTrue(rows.get(0), rows.get(0).startsWith("高新区考场 110m "));
        assertTrue(rows.get(1), rows.get(1).startsWith("城东考场 13.2km "));
        assertEquals(View.GONE, list.findViewById(R.id.exam_room_notDataBg).getVisibility());

        // The view is null and the id is 0, so only position 1, the farther room, matters. The
        // list finishes itself and hands over to the detail for id 101.
        lv.performItemClick(null, 1, 0);
        assertTrue(list.isFinishing());
        RoomDetailActivity detail = (RoomDetailActivity) AppRun.next();
        assertEquals("101", detail.getSchoolId());
        waitForName(detail);
        assertEquals("城东考场", text(detail, R.id.rd_name_tv));
        // The chosen id is kept under KC_CHOICE2, and the last step of this test depends on it.
        assertEquals("101", Sp.getString("KC_CHOICE2"));
        // Both counters start at the first entry, one of three and the other of two.
        assertEquals("1/3", text(detail, R.id.count_tv));
        assertEquals("1/2", text(detail, R.id.luxian_img_num));
        // the reviews come in their own answer
        AppRun.waitUntil(() -> "小李".equals(text(detail, R.id.rd_reply_name_tv)));
        RadioGroup types = detail.findViewById(R.id.rd_subject_type_rg);
        // The first of the two exam types is checked on opening, so the three rates that follow
        // belong to it.
        assertEquals(2, types.getChildCount());
        assertTrue(((RadioButton) types.getChildAt(0)).isChecked());
        ViewGroup rates = detail.findViewById(R.id.flow_layout);
        assertEquals("[倒车入库 86%, 侧方停车 91%, 坡道定点停车和起步 88%]", childTexts(rates).toString());

        // Choosing the other exam type reloads that type's pass rates.
        ((RadioButton) types.getChildAt(1)).performClick();
        // The wait is on the child count because the rates are replaced asynchronously. Two
        // children tell the new answer apart from the old three.
        AppRun.waitUntil(() -> rates.getChildCount() == 2);
        assertEquals("[倒车入库 90%, 侧方停车 93%]", childTexts(rates).toString());

        // The next visit to the tab checks the stored room and opens its detail directly.
        assertEquals("101", ((RoomDetailActivity) examRoomButton("2", R.id.id_kc_lay)).getSchoolId());
    }

    @Test
    public void aStoredRoomThatNoLongerHoldsTheSubjectIsDroppedAndTheListOpens() throws Exception {
        // Starts from an id that the subject-2 room list does not return.
        Sp.save("KC_CHOICE2", "103");
        // The id check fails, so the list opens instead of the detail.
        assertTrue(examRoomButton("2", R.id.f_exam_room_ib) instanceof ExamRoomActivity);
        // After the check, KC_CHOICE2 reads "#" in place of the rejected id.
        assertEquals("#", Sp.getString("KC_CHOICE2"));

        // Opened anyway (an older stored id), the detail drops it too and turns to the list.
        RoomDetailActivity detail = (RoomDetailActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                RoomDetailActivity.class).putExtra("subjectType", "2").putExtra("schoolId", "103"));
        // The key turning back to "#" is the only sign that the detail's own check has run.
        AppRun.waitUntil(() -> "#".equals(Sp.getString("KC_CHOICE2")));
        // getNextStartedActivity takes the recorded intent off the queue, unlike the peek in
        // examRoomButton.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("subjectType"));
        // The room's name is never bound, so the rejected room is not shown.
        assertEquals("", text(detail, R.id.rd_name_tv));
    }

    @Test
    public void roomPhotosMapAndRouteVideosOpenFromTheDetail() throws Exception {
        // Subject 3 is used because only this subject shows route_lay with the videos further
        // down.
        RoomDetailActivity detail = openDetail("3", "101");

        // Route pictures: the banner opens them with their descriptions.
        shadowOf(Looper.getMainLooper()).idle();
        // The slide layout's first child is the route ViewPager, and its child 0 is the page on
        // view.
        ViewPager routePager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.room_detail_slide_layout)).getChildAt(0);
        routePager.getChildAt(0).performClick();
        Activity photos = AppRun.next();
        assertTrue(photos instanceof ImageDetailActivity);
        // The banner counter counts from 1, so the first picture reads "1/2".
        assertEquals("1/2", text(photos, R.id.banner_matrix_text));
        assertEquals("出发点：候考区东侧上车", text(photos, R.id.content_tv));
        ((ViewPager) photos.findViewById(R.id.banner_matrix_viewpager)).setCurrentItem(1);
        assertEquals("2/2", text(photos, R.id.banner_matrix_text));
        assertEquals("路线中段：学校区域减速慢行", text(photos, R.id.content_tv));

        // The address opens the map with a marker at the room ("longitude;latitude").
        detail.findViewById(R.id.rd_address_tv).performClick();
        Activity map = AppRun.next();
        assertTrue(map instanceof MapActivity);
        shadowOf(Looper.getMainLooper()).idle();
        // map_view is read as a TextView. Its text lists the markers: the room at 31.3,120.67 and
        // the position from setUp, where 120.5310 is shown as 120.531.
        String shown = text(map, R.id.map_view);
        assertTrue(shown, shown.contains("标记 31.3,120.67"));
        assertTrue(shown, shown.contains("我的位置 31.2905,120.531"));

        // Subject 3 shows the room's route videos; starting one counts a play.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.route_lay).getVisibility());
        assertEquals("1/2", text(detail, R.id.luxian_img_num1));
        ViewPager videos = detail.findViewById(R.id.id_route_video_pager);
        // The player on the first video page. Its start button triggers the count request.
        StandardGSYVideoPlayer player = videos.getChildAt(0).findViewById(R.id.video_gsy_video);
        player.getStartButton().performClick();
        String url = "http://127.0.0.1:30006/unauthc/media/exam/101/route1.mp4";
        // Polls ExamRoomApi until the server has counted exactly one play for the first route
        // video.
        AppRun.waitUntil(() -> ExamRoomApi.playCount(url) == 1);

        // The other exam type's answer brings the same two videos, not two more.
        ViewGroup rates = detail.findViewById(R.id.flow_layout);
        ((RadioButton) ((RadioGroup) detail.findViewById(R.id.rd_subject_type_rg)).getChildAt(1)).performClick();
        // The rate text changes when the second exam type's answer arrives, so the video checks
        // below run after that answer.
        AppRun.waitUntil(() -> "[直线行驶 96%]".equals(childTexts(rates).toString()));
        assertEquals("1/2", text(detail, R.id.luxian_img_num1));
        // The adapter still holds two videos, so the second answer replaced the pages rather than
        // adding to them.
        assertEquals(2, videos.getAdapter().getCount());
    }

    @Test
    public void aPostedReviewAppearsInTheListAndAnEmptyOneIsRefused() throws Exception {
        // Logs in before the detail opens, so the review path does not turn to the login screen as
        // it does in reviewingNeedsALogin.
        ServerRun.logIn("13800000001");
        RoomDetailActivity detail = openDetail("2", "102");
        // Waits for the review section before tapping its submit_btn, which opens
        // RoomReplyListActivity.
        AppRun.waitUntil(() -> detail.findViewById(R.id.id_go_comment).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.submit_btn).performClick();
        RoomReplyListActivity replies = (RoomReplyListActivity) AppRun.next();
        // Room 102 starts with no reviews, so the no-data view appears.
        AppRun.waitUntil(() -> replies.findViewById(R.id.video_comment_no_data_tv).getVisibility() == View.VISIBLE);

        replies.findViewById(R.id.submit_btn).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // Cancel closes the sheet only; the next tap opens a new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_cancel_bt).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(replies.isFinishing());
        replies.findViewById(R.id.submit_btn).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText input = sheet.findViewById(R.id.dialog_comment_et);
        View send = sheet.findViewById(R.id.dialog_comment_bt);
        // Spaces alone count as empty: the toast appears and the sheet stays open.
        input.setText("   ");
        send.performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        input.setText("科目二场地平整，点位好找");
        send.performClick();
        ListView lv = replies.findViewById(R.id.video_comment_lv);
        // Waits for the new review to be listed, then checks that the sheet closed and the success
        // toast showed.
        AppRun.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertFalse(sheet.isShowing());
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        // The poster's name is at text index 0 and the review text at index 2.
        List<String> row = AppRun.texts(lv.getAdapter().getView(0, null, lv));
        assertEquals("小张", row.get(0));
        assertEquals("科目二场地平整，点位好找", row.get(2));

        // One review per student and room: the second try is refused before the sheet opens.
        replies.findViewById(R.id.submit_btn).performClick();
        // The refusal comes as a toast after a round trip to the server, so it is polled for.
        AppRun.waitUntil(() -> "您已经点评过该考场".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aTimeSlotUntickedAgainIsNotBookedAndATickedOneGoesToPayment() throws Exception {
        // The room carries only its id, which is all the slot request and the booked id below
        // need.
        ExamRoomInfo room = new ExamRoomInfo();
        room.setId("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseExamTimeActivity.class);
        intent.putExtra("info", room);
        intent.putExtra("mockExamType", "C1");
        // Gson's fromJson reads leniently, so the unquoted keys parse.
        intent.putExtra("selRoomJFInfo", new Gson().fromJson(
                "{subjectId: 2, feetypeId: 2, mockPricePerTime: 100, mockPriceTimeUnit: 2}", RoomJFInfo.class));
        Activity choose = AppRun.start(intent);
        ListView slots = choose.findViewById(R.id.lv);
        // Waits until the ListView has laid out all three slot rows.
        AppRun.waitUntil(() -> slots.getChildCount() == 3);
        CheckBox first = slots.getChildAt(0).findViewById(R.id.exam_time_cb);
        // Two clicks tick the box and then untick it again.
        first.performClick();
        first.performClick();
        assertFalse(first.isChecked());
        choose.findViewById(R.id.submit_btn).performClick();
        assertEquals("请先选中其中一条训练时间", ShadowToast.getTextOfLatestToast());
        // The refusal toast appears and no payment screen is started.
        assertEquals(null, shadowOf(choose).getNextStartedActivity());

        // Runs the main looper's queued tasks before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        first.performClick();
        choose.findViewById(R.id.submit_btn).performClick();
        Intent pay = shadowOf(choose).getNextStartedActivity();
        // The payment intent carries the first slot of room 101, whose id is "101-1".
        assertEquals("101-1", ((RoomTimeInfo) pay.getSerializableExtra("roomTimeInfo")).getId());
    }

    @Test
    public void reviewingNeedsALogin() throws Exception {
        // Opened directly without a login, since this class's setUp logs no one in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomReplyListActivity.class);
        intent.putExtra("schoolId", "101");
        RoomReplyListActivity replies = (RoomReplyListActivity) AppRun.start(intent);
        ListView lv = replies.findViewById(R.id.video_comment_lv);
        AppRun.waitUntil(() -> lv.getAdapter() != null);
        // Room 101 already has two reviews for the list to show.
        assertEquals(2, lv.getAdapter().getCount());

        replies.findViewById(R.id.submit_btn).performClick();
        // Without a login, submit_btn starts LoginActivity instead of showing the comment sheet.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.project.higer.learndriveplatform.activity.login.LoginActivity", next.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }
}
