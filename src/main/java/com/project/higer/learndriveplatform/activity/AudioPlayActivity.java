/*
 * Plays the voice prompts listed in a bundled JSON asset. onCreateView parses that list into
 * audios once and shows it in a three-column grid, and the adapter calls click for a tapped item.
 * The player field holds at most one MediaPlayer: a new play, a completion, a failure and onPause
 * all release it through stop. Item status drives the row look; this class sets 2 on completion
 * and 0 on failure, and on pause it resets items still at 1.
 */
package com.project.higer.learndriveplatform.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.AudioPlayAdapter;
import com.project.higer.learndriveplatform.bean.AudioInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice prompts of the subject 3 exam (assets audio/km3_audio.json, the sounds beside it); a
 * tap plays one through MediaPlayer, and the row shows playing until it ends.
 */
public class AudioPlayActivity extends BaseActivity implements AudioPlayAdapter.OnClick {
    private static final String LIST = "audio/km3_audio.json";
    private final List<AudioInfo> audios = new ArrayList<>();
    private AudioPlayAdapter adapter;
    private MediaPlayer player;

    @Override
    public int initContentView() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.audio_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        try {
            // A read or parse IOException is only logged, which leaves audios empty, so the screen
            // still opens with an empty grid.
            List<AudioInfo> list = GsonConvert.fromJson(Common.convertStreamToString(getAssets().open(LIST)),
                    new TypeToken<List<AudioInfo>>() {
                    }.getType());
            audios.addAll(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.audio_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new AudioPlayAdapter(context, audios);
        adapter.setOnClick(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void click(AudioInfo audioInfo) {
        // Releasing any earlier player first keeps at most one sound playing at a time.
        stop();
        player = new MediaPlayer();
        // On completion, status 2 marks the row finished, then stop releases the player so the
        // field is null again.
        player.setOnCompletionListener(mp -> {
            audioInfo.setStatus(2);
            adapter.notifyDataSetChanged();
            stop();
        });
        try {
            // MediaPlayer is given a real file path because the sound sits in the APK assets; file
            // copies it out on first use.
            player.setDataSource(file(audioInfo.getFilePath()).getPath());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            audioInfo.setStatus(0);
            adapter.notifyDataSetChanged();
            stop();
            ToastManager.showToastShort(context, "播放失败");
        }
    }

    /** The sound of the asset as a file MediaPlayer can open (copied to the cache once). */
    private File file(String asset) throws IOException {
        // The cache path mirrors the asset path, folders included, so the parent directories must
        // exist before the stream is opened.
        File file = new File(getCacheDir(), asset);
        // The copy happens only when the file is absent, so each sound is read from assets once
        // while the cache keeps it.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(asset); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * Nulling after release lets any caller invoke stop without checking first, and it lets
     * onPause test player for null to see whether anything is playing.
     */
    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when a player exists: rows still at 1 go back to 0, because releasing the player
        // ends the sound without a completion callback.
        if (player != null) {
            for (AudioInfo info : audios) {
                if (info.getStatus() == 1) info.setStatus(0);
            }
            adapter.notifyDataSetChanged();
            stop();
        }
    }
}
