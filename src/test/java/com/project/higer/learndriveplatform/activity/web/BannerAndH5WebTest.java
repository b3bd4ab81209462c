/*
 * Robolectric tests that start from WebActivityTest.mainScreen with a student logged in through
 * ServerRun, follow two routes into web screens and check the URL each WebView last loaded. A
 * slide of the subject one feed's SlidesLayout opens BannerWebActivity. For that screen the title
 * bar is checked, and the same URL is fetched to check the page text the server returns. The
 * Main_mySelf tab's my_dang_an entry opens MixH5WebActivity. Each opened screen is taken with
 * AppRun.next.
 */
package com.project.higer.learndriveplatform.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BannerAndH5WebTest {

    @Before
    public void setUp() {
        ServerRun.reset();
        ServerRun.logIn("13800000001");
    }

    @Test
    public void aSlideOfTheHomeTabOpensItsPageFromTheBackEnd() throws Exception {
        RecyclerView feed = WebActivityTest.subjectOneFeed(WebActivityTest.mainScreen());
        SlidesLayout slides = feed.findViewById(R.id.fragment_subject_two_SlidesLayout);
        ViewPager pager = (ViewPager) slides.getChildAt(0);
        // The wait needs an adapter with at least one page, since instantiateItem on an empty
        // adapter has no slide view to click.
        AppRun.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        BannerWebActivity banner = (BannerWebActivity) AppRun.next();

        String url = shadowOf(banner.webView).getLastLoadedUrl();
        // The URL is Constant.BANNER_URL plus the slide id s1, and its local prefix shows the
        // endpoint was built on the host the test Application configures.
        assertEquals(Constant.BANNER_URL + "s1", url);
        assertTrue(url.startsWith("http://127.0.0.1:30006/"));
        assertEquals("科目一顺序练习：每天30题轻松过", ((TitleBar) banner.findViewById(R.id.banner_web_title)).getTitle().toString());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("每天按顺序练习30题"));
        }
    }

    @Test
    public void myRecordsLoadTheH5RouteFromTheConfiguredBackEndNotTheFixedHost() throws Exception {
        LearnCarMainActivity main = WebActivityTest.mainScreen();
        main.findViewById(R.id.Main_mySelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the tab's fragment transaction has run; the fragment is
        // then found by its tag, which is the tab's view id as text.
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.Main_mySelf));
        me.getView().findViewById(R.id.my_dang_an).performClick();
        MixH5WebActivity h5 = (MixH5WebActivity) AppRun.next();
        assertEquals("http://127.0.0.1:30017/webview/#/pages/student/document/index",
                shadowOf(h5.webView).getLastLoadedUrl());
    }
}
