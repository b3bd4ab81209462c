/*
 * A Robolectric test that runs LoadLightVideo for car type C1/C2/C3 on a bare horizontal
 * RecyclerView inside a GuideActivity and follows the single row it shows. Clicking the row
 * records an Intent carrying the title and a URL made of Constant.LIGHT_WEB plus the lesson id.
 * Starting Web_Activity with that Intent must load the URL into its WebView and show the title. A
 * direct OkHttp fetch of the same URL then checks the page the server serves.
 */
package com.project.higer.learndriveplatform.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.guide.GuideActivity;
import com.project.higer.learndriveplatform.bean.LightInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.reqdata.LoadLightVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The light-operation row of the subject 3 tab (LoadLightVideo) opens the car type's page. */
@RunWith(RobolectricTestRunner.class)
public class LightLessonTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    @Test
    public void aCarTypeOpensItsLightPage() throws Exception {
        Activity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        RecyclerView row = new RecyclerView(host);
        // Without a layout manager the RecyclerView lays out no children, so getChildCount would
        // stay zero and the wait below would never end.
        row.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        host.setContentView(row);
        List<LightInfo> loaded = new ArrayList<>();
        // The callback loaded::addAll collects the LightInfo list the loader reports; the wait
        // needs both that list and a laid-out child, since the two are separate signals.
        new LoadLightVideo(host, loaded::addAll, row).loadData("C1/C2/C3");
        AppRun.waitUntil(() -> !loaded.isEmpty() && row.getChildCount() > 0);
        assertEquals(1, loaded.size());
        assertTrue(AppRun.texts(row.getChildAt(0)).contains("小型汽车灯光操作"));

        row.getChildAt(0).performClick();
        // getNextStartedActivity only reads the Intent the click recorded; AppRun.start is then
        // given that same Intent to open Web_Activity.
        Intent next = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals("小型汽车", next.getStringExtra("title"));
        String url = Constant.LIGHT_WEB + "l1";
        assertEquals(url, next.getStringExtra("url"));
        Web_Activity web = (Web_Activity) AppRun.start(next);
        // Idling the main looper runs posted work before the WebView's last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_simple_view)).getLastLoadedUrl());
        assertEquals("小型汽车", ((TitleBar) web.findViewById(R.id.web_simple_title)).getTitle().toString());

        // the page the WebView gets from the server
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("<h3>小型汽车灯光操作</h3>") && page.contains("开启前照灯"));
    }
}
