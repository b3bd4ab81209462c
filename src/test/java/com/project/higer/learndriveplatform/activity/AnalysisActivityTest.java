package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.higer.openlayer.PlayBackOlActivity;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The full list of exam analysis videos ("more" on the tab) opens the track replay. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {

    @Before
    public void setUp() {
        ServerRun.reset();
    }

    @Test
    public void theSubjectsAnalysisVideosOpenTheReplay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class);
        intent.putExtra("subjectType", "2");
        AnalysisActivity analysis = (AnalysisActivity) AppRun.start(intent);
        RecyclerView rv = analysis.findViewById(R.id.analysis_rv);
        AppRun.waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        assertEquals(6, rv.getAdapter().getItemCount());
        List<String> first = AppRun.texts(rv.getChildAt(0));
        assertEquals("[倒车入库压线, 倒库时打方向过晚，右后轮压库边线, 45, 01:32]", first.toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayBackOlActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("a201", replay.getStringExtra("scoreId"));
        assertTrue(replay.getBooleanExtra("isAnalyze", false));
        assertEquals("320500", replay.getStringExtra("areaCode"));
        assertEquals("2", replay.getStringExtra("subjectType"));
        assertTrue(replay.getStringExtra("url").endsWith("/trace/a201.json"));
    }
}
