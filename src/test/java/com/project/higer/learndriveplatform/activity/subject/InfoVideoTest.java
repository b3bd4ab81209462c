package com.project.higer.learndriveplatform.activity.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.AppRun;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.ServerRun;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Info videos (feed items of template 5): the players play the item's video and count a view. */
@RunWith(RobolectricTestRunner.class)
public class InfoVideoTest {

    @Before
    public void setUp() {
        // Resets view counts to the seed, so the expected +1 and +2 are not shifted by other
        // tests.
        ServerRun.reset();
    }

    /** The feed's video item of subject 1, as the tabs get it. */
    private static InformationInfo videoItem() {
        // This is the same query the subject tabs send: subject 1, the first page of 15 items.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", "1");
        map.put("size", "15");
        map.put("page", "1");
        List<InformationInfo> feed = new ArrayList<>();
        HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), Constant.GET_ZHI_HU_LIST, map, false,
                new JsonCallback<BaseResponse<ArrayList<InformationInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<InformationInfo>>> response) {
                        feed.addAll(response.body().getData());
                    }
                });
        // The answer arrives in a callback. A feed that answers empty never satisfies this wait.
        AppRun.waitUntil(() -> !feed.isEmpty());
        // The first template-5 item is used; a feed without one fails here.
        for (InformationInfo info : feed) if (info.getTemplateId() == 5) return info;
        throw new AssertionError("no video item");
    }

    private static String reads(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // A one-slot array lets the anonymous callback hand back the count; null means no answer
        // yet.
        String[] num = new String[1];
        HttpRequestHelper.getRequest(RuntimeEnvironment.getApplication(), Constant.BY_ID_GET_MSG, map, false,
                new JsonCallback<BaseResponse<InformationInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<InformationInfo>> response) {
                        num[0] = response.body().getData().getReadNumStr();
                    }
                });
        AppRun.waitUntil(() -> num[0] != null);
        return num[0];
    }

    @Test
    public void bothPlayersPlayTheItemAndCountAView() throws Exception {
        InformationInfo info = videoItem();
        // The count is parsed as an int below, so it must be a plain number.
        String before = reads(info.getId());

        // what the subject tabs do with a template-5 item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectVideo2Activity.class);
        intent.putExtra("info", info);
        SubjectVideo2Activity video2 = (SubjectVideo2Activity) AppRun.start(intent);
        shadowOf(Looper.getMainLooper()).idle();
        StandardGSYVideoPlayer player = video2.findViewById(R.id.video_gsy_video);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The view is counted on the server after playback starts, so poll until the count is one
        // higher.
        AppRun.waitUntil(() -> reads(info.getId()).equals(String.valueOf(Integer.parseInt(before) + 1)));

        // the simpler player of the feeds' video rows
        intent.setClass(RuntimeEnvironment.getApplication(), SubjectVideoActivity.class);
        // The intent is reused with only its class changed, so the same "info" extra reaches this
        // player.
        SubjectVideoActivity video = (SubjectVideoActivity) AppRun.start(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, video.videoView.getCurrentState());
        // The second player counts a view too, so the total is two above the starting count.
        AppRun.waitUntil(() -> reads(info.getId()).equals(String.valueOf(Integer.parseInt(before) + 2)));
        // Tapping this layout closes the player.
        video.findViewById(R.id.subject_video_ll).performClick();
        assertEquals(true, video.isFinishing());
    }
}
