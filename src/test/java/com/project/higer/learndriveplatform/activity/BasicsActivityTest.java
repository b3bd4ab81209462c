package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.activity.video.VideoActivity;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.PracticeApi;

/** The project videos of a subject ("all videos" on the tab) and watching one. */
@RunWith(RobolectricTestRunner.class)
public class BasicsActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    private static List<String> titles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((VideoInfo) grid.getAdapter().getItem(i)).getTitle());
        }
        return out;
    }

    @Test
    public void theSubjectsVideosListAndOneOpensWithItsPageAndCount() throws Exception {
        Sp.save("car_type", "C1/C2/C3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicsActivity.class);
        intent.putExtra("subjectType", "2");
        BasicsActivity basics = (BasicsActivity) AppRun.start(intent);
        GridView grid = basics.findViewById(R.id.basics_gv);
        AppRun.waitUntil(() -> grid.getChildCount() > 0);
        // the truck-only video is not for this car type
        assertEquals("[倒车入库, 侧方停车, 坡道定点停车和起步, 曲线行驶, 直角转弯]", titles(grid).toString());
        assertEquals("侧方停车", ((TextView) grid.getChildAt(1).findViewById(R.id.basics_title_tv)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("v201", ((VideoInfo) open.getSerializableExtra("videoInfo")).getId());
        assertEquals("2", open.getStringExtra("subjectType"));
        VideoActivity video = (VideoActivity) AppRun.start(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("倒车入库", ((TextView) video.findViewById(R.id.title_tv)).getText().toString());
        String page = Constant.WEB_VIDEO_URL + "v201";
        assertEquals(page, shadowOf((WebView) video.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, video.findViewById(R.id.fullscreen_ll).getVisibility());
        AppRun.waitUntil(() -> PracticeApi.viewNum("v201") == 127);

        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(html, html.contains("<h3>倒车入库</h3>") && html.contains("一次倒车入库"));
    }
}
