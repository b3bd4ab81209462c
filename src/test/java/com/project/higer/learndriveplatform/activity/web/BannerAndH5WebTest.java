package com.project.higer.learndriveplatform.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BannerAndH5WebTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    @Test
    public void aSlideOpensItsPageFromTheBackEnd() throws Exception {
        // the slide as GET_SLIDE_DATAS delivers it, put in the intent as BaseActivity does on a click
        IndexContent slide = new Gson().fromJson("{\"id\":\"s3\",\"title\":\"科目二五项必考项目详解\",\"imgUrl\":\"\"}", IndexContent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerWebActivity.class);
        intent.putExtra("title", "banner");
        intent.putExtra("indexInfo", slide);
        intent.putExtra("id", slide.getId());
        BannerWebActivity banner = (BannerWebActivity) AppRun.start(intent);

        String url = shadowOf(banner.webView).getLastLoadedUrl();
        assertEquals(Constant.BANNER_URL + "s3", url);
        assertTrue(url.startsWith("http://127.0.0.1:30006/"));
        assertEquals("科目二五项必考项目详解", ((TitleBar) banner.findViewById(R.id.banner_web_title)).getTitle().toString());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("坡道定点停车"));
        }
    }

    @Test
    public void anH5RouteLoadsFromTheConfiguredBackEndNotTheFixedHost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixH5WebActivity.class);
        intent.putExtra("url", "pages/student/document/index");
        MixH5WebActivity h5 = (MixH5WebActivity) AppRun.start(intent);
        assertEquals("http://127.0.0.1:30017/webview/#/pages/student/document/index",
                shadowOf(h5.webView).getLastLoadedUrl());
    }
}
