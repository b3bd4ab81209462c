/*
 * The recorder field holds the whole state: null means idle, non-null means recording.
 * onViewClicked toggles between startRecode and stopRecode on that basis. release is the one place
 * that returns the recorder to null, and both failures and onPause go through it. A successful
 * stop hands the file path to UpVideoActivity and closes this screen.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.ToastManager;

import java.io.File;

/**
 * Records a short video with the camera and microphone (MediaRecorder, preview on the surface).
 * The first tap starts, the second ends the recording and opens UpVideoActivity with the file.
 * Camera and audio permissions are asked before this screen opens.
 */
public class RecodeVideoActivity extends BaseActivity {
    @BindView(R.id.recode_sv)
    SurfaceView recodeSv;
    @BindView(R.id.recode_btn)
    TextView recodeBtn;

    /**
     * Non-null only between a successful or attempted start and the next release.
     */
    private MediaRecorder recorder;
    /**
     * A new file for each start, kept so its path can be passed on after stop.
     */
    private File videoFile;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_recode_video;
    }

    @OnClick({R.id.recode_btn, R.id.recode_close_iv})
    public void onViewClicked(View view) {
        // Close just finishes. The onPause that follows releases any recording still running.
        if (view.getId() == R.id.recode_close_iv) {
            finish();
        } else if (recorder == null) {
            startRecode();
        } else {
            stopRecode();
        }
    }

    private void startRecode() {
        // The app's own external movies folder, and the timestamp gives each attempt its own file
        // name.
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "recode_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources, output format, encoders, output file, then
            // prepare and start. Calling them out of order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Writes a 90-degree rotation hint into the file, so a portrait capture plays upright.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(recodeSv.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recodeBtn.setText("完成");
        } catch (Exception e) {
            // Any setup failure releases the recorder and leaves it null, so the next tap tries to
            // start again.
            release();
            ToastManager.showToastShort(context, "无法打开摄像头录制");
        }
    }

    private void stopRecode() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no video to write.
            release();
            recodeBtn.setText("录制");
            ToastManager.showToastShort(context, "录制时间太短");
            return;
        }
        // Released only after a successful stop, just before the file is handed on.
        release();
        Intent intent = new Intent(context, UpVideoActivity.class);
        // Passes a local absolute path, not a web address, under the "videoUrl" key.
        intent.putExtra("videoUrl", videoFile.getAbsolutePath());
        startActivity(intent);
        // Finishing here means Back from the upload screen does not return to the recorder.
        finish();
    }

    /**
     * Safe to call twice: the null check makes a second call a no-op.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops an unfinished recording.
        if (recorder != null) {
            release();
            // Resets the label so the next tap starts a new recording.
            recodeBtn.setText("录制");
        }
    }
}
