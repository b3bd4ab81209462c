package com.project.higer.learndriveplatform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: start screens the way the app starts them, and wait for the back end's answers. */
public final class AppRun {
    private AppRun() {
    }

    /** The intent Android sends for the launcher icon. */
    public static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next activity the app started, started in turn (null when none was). */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper until cond holds (HTTP answers arrive from OkHttp's threads). */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scans code with the scan view buttonId of a: the scanner stand-in reads code, its answer goes
     * back to a. A tap within a second of the last one may be ignored there, so it is tapped again.
     */
    public static void scan(Activity a, int buttonId, String code) {
        // every start from an activity is recorded as one for a result (code -1): drop those
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        waitUntil(() -> {
            a.findViewById(buttonId).performClick();
            return shadowOf(a).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        // the scanner is started here, not by next()
        assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Intent given = new Intent(asked.intent).putExtra(CaptureActivity.CODED_CONTENT, code);
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, given).setup().get();
        shadowOf(a).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * The header of subject page (0-3) of the home tab, after tapping the page's tab: the buttons
     * the page shows over its list (as the list's first row once the information items load).
     */
    public static View subjectHeader(FragmentActivity main, int page) throws Exception {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_home_car));
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        tabs.getTabAt(page).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        Fragment subject = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        Field header = subject.getClass().getDeclaredField("headerView");
        header.setAccessible(true);
        return (View) header.get(subject);
    }

    /** The texts of the visible TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
