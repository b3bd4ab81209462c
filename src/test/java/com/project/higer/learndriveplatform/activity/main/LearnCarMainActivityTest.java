/*
 * Covers LearnCarMainActivity: bottom-tab switching and the remembered tab, and a located address
 * reaching the subject 2 pages after recreation. It also covers double back to exit, the one-time
 * notification prompt, the car-type mismatch dialog and the scan button. startLater clears both
 * first-run flags and launches through the launcher, as a returning user would. Tab fragments are
 * found by their radio-button id used as a tag. later advances the main looper so posted fragment
 * transactions finish before checks.
 */
package com.project.higer.learndriveplatform.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.fragment.home.LearnCarFragment;
import com.project.higer.learndriveplatform.fragment.home.MyselfFragment;
import com.project.higer.learndriveplatform.fragment.home.SmallVideoNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.HomeNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectTwoNewFragment;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectTwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearnCarMainActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        // the question bank lives on the device's external storage
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Null means that tab's fragment has not been added in this activity instance.
     */
    private static Fragment tab(LearnCarMainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    /**
     * Clears the first-run flag in both ACacheHelper and Sp, so the launcher leads straight to the
     * main screen, taken as the next started activity.
     */
    private static LearnCarMainActivity startLater() throws Exception {
        ACacheHelper.getInstance().putBoolean(Constant.FIRST, false);
        Sp.save("FIRST", false);
        AppRun.start(AppRun.launcherIntent());
        return (LearnCarMainActivity) AppRun.next();
    }

    @Test
    public void eachTabOpensItsFragmentAndALaterRunReturnsToIt() throws Exception {
        LearnCarMainActivity main = startLater();
        assertTrue(((RadioButton) main.findViewById(R.id.Main_home_car)).isChecked());
        // Clicking in this order must store tab_position 1, 2, 3, then 0, that is (i + 1) % 4. So
        // home is 0, learn 1, news 2 and me 3. Each id pairs with the fragment type at the same
        // index.
        int[] ids = {R.id.Main_learn_car, R.id.Main_news, R.id.Main_mySelf, R.id.Main_home_car};
        Class<?>[] types = {LearnCarFragment.class, SmallVideoNewFragment.class, MyselfFragment.class, HomeNewFragment.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            later(0);
            Fragment f = tab(main, ids[i]);
            assertTrue(types[i].isInstance(f));
            assertTrue(f.isVisible());
            assertEquals((i + 1) % 4, Sp.getInt("tab_position"));
        }
        // Ending on the Me tab stores 3, which the next launch must restore.
        main.findViewById(R.id.Main_mySelf).performClick();
        later(0);

        // The new run opens on the Me tab, and the home fragment is not created until its tab is
        // clicked.
        LearnCarMainActivity again = startLater();
        assertTrue(((RadioButton) again.findViewById(R.id.Main_mySelf)).isChecked());
        assertTrue(tab(again, R.id.Main_mySelf).isVisible());
        assertNull(tab(again, R.id.Main_home_car));
        // home first added in this run is the tab the next run opens
        again.findViewById(R.id.Main_home_car).performClick();
        later(0);
        assertTrue(((RadioButton) startLater().findViewById(R.id.Main_home_car)).isChecked());
    }

    /** The city label of the subject 2 page that the tab's pager shows. */
    private static String subjectTwoCity(Fragment tab) throws Exception {
        // Searches the tab's child fragments for either subject 2 class and reads the private
        // twoCity TextView by reflection. The error is thrown when neither is attached.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectTwoNewFragment || f instanceof SubjectTwoFragment) {
                Field city = f.getClass().getDeclaredField("twoCity");
                city.setAccessible(true);
                return ((TextView) city.get(f)).getText().toString();
            }
        }
        throw new AssertionError("no subject 2 page");
    }

    @Test
    public void afterARecreationTheLocatedCityReachesTheSubjectPagesShown() throws Exception {
        // Only the Sp flag is cleared here, and the activity is built directly rather than through
        // the launcher.
        Sp.save("FIRST", false);
        ActivityController<LearnCarMainActivity> controller = Robolectric.buildActivity(LearnCarMainActivity.class).setup();
        controller.get().findViewById(R.id.Main_learn_car).performClick();
        later(0);
        // Recreation rebuilds the activity and its fragments. The address must still reach the
        // subject 2 pages of both the home and learn tabs in the new instance.
        controller.recreate();
        later(0);
        LearnCarMainActivity main = controller.get();
        main.changeLocationFragmentView("示例市示例路1号");
        assertEquals("示例市示例路1号", subjectTwoCity(tab(main, R.id.Main_home_car)));
        assertEquals("示例市示例路1号", subjectTwoCity(tab(main, R.id.Main_learn_car)));
    }

    @Test
    public void backTwiceClosesAllActivities() throws Exception {
        LearnCarMainActivity main = startLater();
        // The first back press only shows the exit hint toast; the second one finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationPromptShowsOnceAndOpensTheSettings() throws Exception {
        // Unlike startLater, Sp's FIRST is not set here, so the prompt shows. Confirming it opens
        // the app notification settings and stores FIRST as false in Sp.
        ACacheHelper.getInstance().putBoolean(Constant.FIRST, false);
        AppRun.start(AppRun.launcherIntent());
        LearnCarMainActivity main = (LearnCarMainActivity) AppRun.next();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.sure).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(Sp.getBoolean("FIRST", true));
        // Clearing the recorded dialogs lets the second launch be checked alone: none of its
        // dialogs may hold the prompt's sure button.
        ShadowDialog.reset();
        startLater();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.sure));
    }

    @Test
    public void carTypeMismatchOffersTheBankOfTheExamType() throws Exception {
        ServerRun.logIn("13800000001"); // exam type C1
        // The stored bank differs from the student's exam type, so the main screen offers a
        // switch, and accepting stores C1/C2/C3.
        Sp.save("car_type", "A1/A3/B1");
        startLater();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_car_type_content)).getText().toString().contains("调整本地题库为（C1/C2/C3）"));
        dialog.findViewById(R.id.dialog_car_type_true_btn).performClick();
        assertEquals("C1/C2/C3", Sp.getString("car_type"));
    }

    @Test
    public void scanOpensTheScannerAndRejectsAnUnknownCode() throws Exception {
        ServerRun.logIn("13800000001");
        Sp.save("FIRST", false);
        LearnCarMainActivity main = (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
        // Camera permission is granted so the scan button reaches the scanner. Given the text
        // "hello", the unknown code must end in the parse-failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppRun.scan(main, R.id.id_scan_ercode, "hello");
        assertEquals("二维码解析失败，请重新扫描", ShadowToast.getTextOfLatestToast());
    }
}
