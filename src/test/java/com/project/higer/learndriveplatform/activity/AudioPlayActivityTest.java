package com.project.higer.learndriveplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** The subject 3 voice prompts play through MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
    }

    private static void click(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.id_audio_name)).getText().toString().equals(name)) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void aPromptPlaysToItsEnd() throws Exception {
        AudioPlayActivity audio = (AudioPlayActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), AudioPlayActivity.class));
        RecyclerView rv = audio.findViewById(R.id.audio_rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, rv.getAdapter().getItemCount());

        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        click(rv, "上车准备");
        assertEquals("当前项目考试中无语音播报", ShadowToast.getTextOfLatestToast());
        assertNull(created[0]);

        File sound = new File(audio.getCacheDir(), "audio/qibu.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        click(rv, "起步");
        ShadowMediaPlayer shadow = Shadow.extract(created[0]);
        assertTrue(sound.length() > 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }
}
