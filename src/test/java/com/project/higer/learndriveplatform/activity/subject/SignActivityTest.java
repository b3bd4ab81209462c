package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.bean.MoreSignInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectThreeNewFragment;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.calendar.component.CalendarViewAdapter;
import com.project.higer.learndriveplatform.view.calendar.model.CalendarDate;
import com.project.higer.learndriveplatform.view.calendar.view.MonthPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import server.PracticeApi;
import server.StudentApi;

/** From the subject 3 tab, signing in to the day's lesson at the training place, the sign calendar, signing out. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    // the seed's sign-in place: 示例驾校第一训练场, radius 300 m
    private static final double LAT = 31.2304, LNG = 121.4737;

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    @After
    public void tearDown() {
        // Clears the injected fix. The refusal test relies on starting with no location at all.
        LocationClient.setLocation(null);
    }

    private static void locateAt(double lat, double lng) {
        BDLocation here = new BDLocation();
        // A GPS type makes this count as a successful fix.
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // This address is what gets stored as signInAddress and later signOutAddress.
        here.setAddrStr("示例市示例路1号");
        LocationClient.setLocation(here);
    }

    /** The intent BaseSubjectFragment builds from the SIGN_COACH_GROUP answer (one lesson booked), without the tab. */
    private static Intent signIntent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectType", "3");
        params.put("currentDate", Common.getCurrentDate());
        params.put("currentTime", Common.getCurrentTime());
        final List<List<MoreSignInfo>> answer = new java.util.ArrayList<>();
        HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), Constant.SIGN_COACH_GROUP, params, false,
                new JsonCallback<BaseResponse<List<MoreSignInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MoreSignInfo>>> response) {
                        answer.add(response.body().getData());
                    }
                });
        AppRun.waitUntil(() -> !answer.isEmpty());
        // The seed books exactly one subject-3 lesson for today, so the intent carries it at
        // position 0.
        assertEquals(1, answer.get(0).size());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class);
        intent.putExtra("subjectType", "3");
        intent.putExtra("info", answer.get(0).get(0));
        intent.putExtra("pos", 0);
        return intent;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The subject 3 tab of the main screen, for a student whose subject 3 coach is 孙强 (id 103). */
    private static SubjectThreeNewFragment subject3Tab() throws Exception {
        // Set before the main screen starts, so the subject 3 tab sees coach id 103.
        StudentApi.byId(1).km3CoachId = "103";
        StudentApi.byId(1).km3CoachName = "孙强";
        Sp.save("FIRST", false);
        LearnCarMainActivity main = (LearnCarMainActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The home fragment is tagged with its menu id; the subject tabs are its child fragments.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_home_car));
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectThreeNewFragment) return (SubjectThreeNewFragment) f;
        }
        throw new AssertionError("no subject 3 tab");
    }

    /**
     * Taps the tab's sign button, in the header the tab inflates (the list shows it once the feed of
     * the articles' area answers).
     */
    private static void tapSign(SubjectThreeNewFragment tab) throws ReflectiveOperationException {
        // headerView is private and read by reflection; renaming the field breaks this lookup.
        Field header = SubjectThreeNewFragment.class.getDeclaredField("headerView");
        header.setAccessible(true);
        ((View) header.get(tab)).findViewById(R.id.f_sign_ib).performClick();
    }

    @Test
    public void signingInFromTheTabIsStoredMarkedOnTheCalendarAndSignedOutThere() throws Exception {
        SubjectThreeNewFragment tab = subject3Tab();
        // Drops earlier started activities, so the next one read is the one this tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapSign(tab);
        Intent[] opened = new Intent[1];
        // The tap first waits on a request before it starts SignActivity, so poll for the started
        // intent.
        AppRun.waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SignActivity.class.getName(), opened[0].getComponent().getClassName());
        // The fix is set before start, so the first locate finds it. 0.001° of latitude is about
        // 111 m, inside the 300 m radius.
        locateAt(LAT + 0.001, LNG); // about 111 m from the centre
        SignActivity sign = (SignActivity) AppRun.start(opened[0]);
        assertEquals("孙强", text(sign, R.id.sign_name_tv));
        assertEquals("14:00-16:00", text(sign, R.id.sign_label_sel_tv));
        // The place text changes only once the fix resolves in range; only then does the sign
        // button become clickable.
        AppRun.waitUntil(() -> text(sign, R.id.sign_sign_place_tv).equals("已进入签到范围：示例驾校第一训练场"));
        assertTrue(sign.findViewById(R.id.sign_sign_tv).isClickable());

        sign.findViewById(R.id.sign_sign_tv).performClick();
        // A successful sign-in swaps the show layout for the hidden layout.
        AppRun.waitUntil(() -> sign.findViewById(R.id.sign_hidden_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sign.findViewById(R.id.sign_show_layout).getVisibility());
        assertEquals("示例驾校第一训练场", text(sign, R.id.sign_hidden_sign_area_tv));
        List<JsonObject> stored = PracticeApi.signsOf(1);
        // The new record comes last, after the seeded one.
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals(Common.getCurrentDate(), mine.get("date").getAsString());
        assertEquals("t3", mine.get("classId").getAsString());
        assertEquals("示例市示例路1号", mine.get("signInAddress").getAsString());
        // The screen shows the server's stored signInTime as is.
        assertEquals("签到时间：" + mine.get("signInTime").getAsString(), text(sign, R.id.sign_hidden_sign_time_tv));

        // the title bar's right text opens the calendar of the subject
        sign.onRightClick(null);
        SignCalendarActivity calendar = (SignCalendarActivity) AppRun.next();
        AppRun.waitUntil(() -> text(calendar, R.id.sign_calendar_count_tv).equals("今日签到次数：1次"));
        CalendarDate today = new CalendarDate();
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(calendar, R.id.sign_calendar_date_tv));
        MonthPager pager = calendar.findViewById(R.id.sign_calendar_view);
        CalendarViewAdapter adapter = (CalendarViewAdapter) pager.getAdapter();
        // CURRENT_DAY_INDEX % 3 picks the current month's page among the adapter's three pagers.
        assertTrue(adapter.getPagers().get(MonthPager.CURRENT_DAY_INDEX % 3).cellOf(today).isMarked());
        List<String> row = AppRun.texts(calendar.findViewById(R.id.sign_calendar_lv));
        assertTrue(row.toString(), row.contains("签到教练：孙强"));
        assertTrue(row.toString(), row.contains("签到地点：示例市示例路1号"));

        // the seeded record of an earlier month shows when its day is picked
        calendar.onSelectDate("2024-05-01", "2024-05-10");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今日签到次数：1次", text(calendar, R.id.sign_calendar_count_tv));
        assertTrue(AppRun.texts(calendar.findViewById(R.id.sign_calendar_lv)).contains("签退时间：2024-05-10 16:02:40"));
        // The next day has no record, so the count is 0 and the empty background shows.
        calendar.onSelectDate("2024-05-01", "2024-05-11");
        assertEquals("今日签到次数：0次", text(calendar, R.id.sign_calendar_count_tv));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.sign_calendar_notDataBg).getVisibility());

        // signed in, the tab's sign button offers to sign out
        tapSign(tab);
        // With a sign-in still open, the tab asks to sign out instead of opening SignActivity.
        AppRun.waitUntil(() -> tab.signTv.getText().toString().endsWith("的课程，是否签退？"));
        tab.trueBtn.performClick();
        // Index 0 is the seeded record; index 1 is today's sign-in.
        AppRun.waitUntil(() -> PracticeApi.signsOf(1).get(1).has("signOutTime"));
        assertEquals("示例市示例路1号", PracticeApi.signsOf(1).get(1).get("signOutAddress").getAsString());
    }

    @Test
    public void withoutAFixOrOutsideTheRadiusSigningInIsRefused() throws Exception {
        SignActivity sign = (SignActivity) AppRun.start(signIntent());
        // No fix is set, so locating fails, the place text stays out of range and the button stays
        // unclickable.
        AppRun.waitUntil(() -> "定位失败，请开启定位权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未到打卡范围，重新定位", text(sign, R.id.sign_sign_place_tv));
        assertFalse(sign.findViewById(R.id.sign_sign_tv).isClickable());

        // 0.004° of latitude is about 445 m, outside the 300 m radius.
        locateAt(LAT + 0.004, LNG); // about 445 m away
        sign.findViewById(R.id.sign_again_location_tv).performClick();
        AppRun.waitUntil(() -> text(sign, R.id.sign_sign_place_tv).equals("未到打卡范围，重新定位"));
        assertFalse(sign.findViewById(R.id.sign_sign_tv).isClickable());
        assertEquals(View.GONE, sign.findViewById(R.id.sign_sign_place_icon_iv).getVisibility());

        // performClick still runs the listener. Without an in-range fix it only shows a toast and
        // stores nothing.
        sign.findViewById(R.id.sign_sign_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在获取位置，请稍后", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PracticeApi.signsOf(1).size()); // only the seeded one
        assertEquals(View.GONE, sign.findViewById(R.id.sign_hidden_layout).getVisibility());
    }
}
