package com.project.higer.learndriveplatform.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.login.UserProtocolActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.view.OpenAgreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static Dialog consent() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof OpenAgreeDialog);
        assertTrue(d.isShowing());
        return d;
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentThenGuideThenCarType() throws Exception {
        Activity splash = AppRun.start(AppRun.launcherIntent());
        Dialog dialog = consent();
        assertFalse(splash.isFinishing());
        // the privacy link opens the protocol page with its title and address
        TextView agreeTv = dialog.findViewById(R.id.agree_tv);
        ((Spanned) agreeTv.getText()).getSpans(0, 28, ClickableSpan.class)[0].onClick(agreeTv);
        Activity protocol = AppRun.next();
        assertTrue(protocol instanceof UserProtocolActivity);
        assertEquals("隐私保护协议", ((TitleBar) protocol.findViewById(R.id.user_protocol_title)).getTitle().toString());
        WebView web = protocol.findViewById(R.id.user_protocol_web);
        assertEquals("http://protocol.example:30017/train/protocol/yinsi.html", shadowOf(web).getLastLoadedUrl());

        dialog.findViewById(R.id.agree_btn).performClick();
        assertTrue(splash.isFinishing());
        GuideActivity guide = (GuideActivity) AppRun.next();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        CarSelActivity carSel = (CarSelActivity) AppRun.next();
        assertEquals(1, carSel.getIntent().getIntExtra("where", 0));

        carSel.findViewById(R.id.car_sel_a1a3b1).performClick();
        assertEquals("A1/A3/B1", Sp.getString("car_type"));
        assertFalse(carSel.isFinishing());
        assertEquals("com.project.higer.learndriveplatform.activity.guide.SexSelActivity", nextIntent().getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        Activity splash = AppRun.start(AppRun.launcherIntent());
        consent().findViewById(R.id.no_agree_btn).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextIntent());
    }

    @Test
    public void carTypeFromTheMeTabIsStoredAndReturns() throws Exception {
        Sp.save("car_type", "C1/C2/C3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelActivity.class);
        intent.putExtra("where", 2);
        CarSelActivity carSel = (CarSelActivity) AppRun.start(intent);
        assertEquals(carSel.getColor(R.color.green_1b), ((TextView) carSel.findViewById(R.id.car_sel_c1c2c3)).getCurrentTextColor());
        carSel.findViewById(R.id.car_sel_def).performClick();
        assertEquals("D/E/F", Sp.getString("car_type"));
        assertTrue(carSel.isFinishing());
        assertNull(nextIntent());
    }
}
