/*
 * Drives the app's first run under Robolectric. The launcher shows a consent dialog over the
 * splash screen, with a link to the privacy protocol page. The run then goes through the guide
 * pager, the car-type, sex and sign-up choices, and ends on the main screen's learn tab. Other
 * tests cover declining consent, the already-signed-up choice and changing the car type from the
 * Me tab. Screens are started with AppRun.start and followed with AppRun.next. Delayed steps are
 * released by advancing the main looper's clock, and the saved choices are read back from Sp and
 * ACacheHelper.
 */
package com.project.higer.learndriveplatform.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.login.UserProtocolActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.view.OpenAgreeDialog;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        // the question bank lives on the device's external storage
    }

    /**
     * Fails unless the latest dialog is a showing OpenAgreeDialog, so it must be called right
     * after the launch that raises it.
     */
    private static Dialog consent() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof OpenAgreeDialog);
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Runs main-looper work due within the next ms milliseconds of simulated time without real
     * sleeping; later(0) runs only what is already due.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pops the next activity intent the application recorded as started; null proves no screen
     * followed.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesFromConsentThroughGuideAndCarTypeToTheMainScreen() throws Exception {
        // The dialog appears over the splash without finishing it; only agreeing below finishes
        // the splash.
        Activity splash = AppRun.start(AppRun.launcherIntent());
        Dialog dialog = consent();
        assertFalse(splash.isFinishing());
        // the privacy link opens the protocol page with its title and address
        TextView agreeTv = dialog.findViewById(R.id.agree_tv);
        ((Spanned) agreeTv.getText()).getSpans(0, 28, ClickableSpan.class)[0].onClick(agreeTv);
        // The clickable span within the first 28 characters of the agreement text is taken as the
        // privacy link, and clicking it started the protocol page.
        Activity protocol = AppRun.next();
        assertTrue(protocol instanceof UserProtocolActivity);
        assertEquals("隐私保护协议", ((TitleBar) protocol.findViewById(R.id.web_simple_title)).getTitle().toString());
        WebView web = protocol.findViewById(R.id.web_simple_view);
        assertEquals("http://protocol.example:30017/train/protocol/yinsi.html", shadowOf(web).getLastLoadedUrl());

        dialog.findViewById(R.id.agree_btn).performClick();
        assertTrue(splash.isFinishing());
        GuideActivity guide = (GuideActivity) AppRun.next();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Jumps to index 3 without animation, and later(0) lets the pager lay out. Clicking every
        // laid-out child then reaches the last page's view whatever the child order.
        pager.setCurrentItem(3, false);
        later(0);
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        CarSelActivity carSel = (CarSelActivity) AppRun.next();
        // The default 0 would show the where extra missing. Opened from the guide, car selection
        // goes on to the sex screen instead of finishing.
        assertEquals(1, carSel.getIntent().getIntExtra("where", 0));
        carSel.findViewById(R.id.car_sel_a1a3b1).performClick();
        assertEquals("A1/A3/B1", Sp.getString("car_type"));

        SexSelActivity sex = (SexSelActivity) AppRun.next();
        sex.findViewById(R.id.sex_sel_man_btn).performClick();
        // The sex and sign-up screens move on after a delay, so a full second is advanced before
        // taking the next activity.
        later(1000);
        SignUpSelActivity signUp = (SignUpSelActivity) AppRun.next();
        signUp.findViewById(R.id.sign_up_sel_uncheck_btn).performClick();
        later(1000);
        LearnCarMainActivity main = (LearnCarMainActivity) AppRun.next();
        // True is the default here, so the assertion fails both when the flag is still set and
        // when it was never stored.
        assertFalse(ACacheHelper.getInstance().getBoolean(Constant.FIRST, true));

        // the learn tab's subject 1 page counts the asset's A1/A3/B1 questions and shows that car
        // type's subject 1 slides
        main.findViewById(R.id.Main_learn_car).performClick();
        // The tab click's fragment transaction is posted, so the looper runs before the fragment
        // is looked up by its tag, the radio-button id as a string.
        later(0);
        View learn = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_learn_car)).getView();
        // The count loads asynchronously, so this polls until the total reads 111.
        AppRun.waitUntil(() -> "111".equals(((TextView) learn.findViewById(R.id.total_pos_tv)).getText().toString()));
        // The SlidesLayout's first child is its ViewPager. Its adapter appears only after the
        // slides load, hence the second wait.
        ViewPager slides = (ViewPager) ((SlidesLayout) learn.findViewById(R.id.fragment_subject_two_SlidesLayout)).getChildAt(0);
        AppRun.waitUntil(() -> slides.getAdapter() != null);
        assertEquals(2, slides.getAdapter().getCount());
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        Activity splash = AppRun.start(AppRun.launcherIntent());
        // Declining finishes the splash and starts nothing else.
        consent().findViewById(R.id.no_agree_btn).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextIntent());
    }

    @Test
    public void alreadySignedUpAlsoGoesOnToTheMainScreen() throws Exception {
        Activity signUp = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SignUpSelActivity.class));
        signUp.findViewById(R.id.sign_up_sel_check_btn).performClick();
        later(1000);
        assertEquals(LearnCarMainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void carTypeChosenFromTheMeTabIsStoredAndReturns() throws Exception {
        // Both first-run flags are cleared so the main screen opens directly. C1/C2/C3 is preset
        // so car selection can show it highlighted in green_1b.
        ACacheHelper.getInstance().putBoolean(Constant.FIRST, false);
        Sp.save("FIRST", false);
        Sp.save("car_type", "C1/C2/C3");
        LearnCarMainActivity main = (LearnCarMainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LearnCarMainActivity.class));
        main.findViewById(R.id.Main_mySelf).performClick();
        later(0);
        main.findViewById(R.id.self_car_type).performClick();
        CarSelActivity carSel = (CarSelActivity) AppRun.next();
        assertEquals(carSel.getColor(R.color.green_1b), ((TextView) carSel.findViewById(R.id.car_sel_c1c2c3)).getCurrentTextColor());
        // Opened from the Me tab, a choice is saved and car selection finishes rather than going
        // on, so no intent is queued.
        carSel.findViewById(R.id.car_sel_def).performClick();
        assertEquals("D/E/F", Sp.getString("car_type"));
        assertTrue(carSel.isFinishing());
        assertNull(nextIntent());
    }
}
