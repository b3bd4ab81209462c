/*
 * Drives a full-screen vertical feed of short videos and the one comment sheet shared by every
 * page. The pager base class calls onPageSelected, which records the current page and holder,
 * refreshes that page's like, comment and share counts from the server, posts a view count and
 * starts playback. Clicks on like, comment, share or delete are passed to the ViewClick callback,
 * and most of them first need a user cached under KEY_USER or they open the login screen. The
 * request methods share one parameter map, and their responses are written into whichever holder
 * is current when they arrive.
 */
package com.project.higer.learndriveplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.ProgressView;
import com.project.higer.learndriveplatform.view.SmallVideoView;
import com.project.higer.learndriveplatform.view.video.VideoPlayAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/*播放视频适配器*/

public class PlayVideoAdapter extends VideoPlayAdapter<PlayVideoAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Index of the page on screen. onPageSelected sets it and notifyVideos moves it back. Comment,
     * like and share actions read it instead of the clicked view's tag.
     */
    private int mCurrentPosition;
    private Context mContext;
    private ViewClick click;
    private List<SmallVideoInfo> mData;
    /**
     * The last comment, share or delete view clicked. Its tag holds the bound position, which
     * upMsg and upDateShare use to refresh the right item.
     */
    private View view;
    /**
     * Built afresh from the selected page's view in onPageSelected. It stays null until the first
     * selection, so the methods that touch it depend on a page having been selected.
     */
    private ViewHolder mCurrentHolder;
    private TextView bt_comment;
    /**
     * Only set in onClick, from the cache. The comment button therefore sees the user as of the
     * last click in the feed.
     */
    private UserInfo userInfo;
    private final BottomSheetDialog dialog;
    private EditText commentText;
    /**
     * The item from the most recent onBindViewHolder call, not necessarily the page on screen.
     */
    private SmallVideoInfo videoInfo;
    private HttpProxyCacheServer cache;
    /**
     * Request parameters shared by onPageSelected, getVideoMsg and getStateMsg. The first two
     * clear it before filling it.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * A value of -1 shows the delete icon and hides share. Any other value does the reverse.
     */
    private int tag;

    public PlayVideoAdapter(Context context,
                            List<SmallVideoInfo> mData,
                            ViewClick click,
                            HttpProxyCacheServer cache,
                            int tag) {
        this.mContext = context;
        this.mData = mData;
        this.click = click;

        // One bottom-sheet comment dialog serves every page. Its input and send button live here,
        // not in the holders.
        dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
        dialog.setContentView(commentView);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final TextView count_tv = commentView.findViewById(R.id.count_tv);
        bt_comment = commentView.findViewById(R.id.dialog_comment_bt);

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 50, for example "12/50".
                count_tv.setText(String.format("%s/50", s.length()));
                // An empty input greys out and disables the send button, so blank text cannot be
                // submitted from the dialog.
                if (s.length() == 0) {
                    bt_comment.setTextColor(ContextCompat.getColor(mContext, R.color.gray_ce));
                    bt_comment.setEnabled(false);
                } else {
                    bt_comment.setTextColor(ContextCompat.getColor(mContext, R.color.c_dsy));
                    bt_comment.setEnabled(true);
                }
            }
        });

        this.cache = cache;
        this.tag = tag;

        //监听键盘弹出
        final Activity activity = (Activity) context;
        // Casts the context, so the adapter must be created with an Activity. The listener runs on
        // every layout pass of the window.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (mCurrentHolder != null && mCurrentHolder.gsy_video != null) {
                    mCurrentHolder.gsy_video.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mCurrentHolder.gsy_video.getRootView().getHeight();
                    // Dismisses the sheet once the keyboard has gone. With a root height of 1920,
                    // a visible bottom of 1920 leaves a gap of 0, which is at most 640, so the
                    // sheet closes. A bottom of 1000 leaves 920, so it stays open.
                    if (screenHeight - r.bottom <= screenHeight / 3) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }
        });
    }

    /*************************
     * ***********************
     * 目的：创建ViewHolder类
     * ***********************
     ***********************/
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView
                comment_tv,
                heart_tv,
                msg_tv,
                share_tv,
                name_tv,
                ping_lun_et;
        private ImageView delete_iv, self_iv, cover_iv;
        private ProgressView web_progress;
        private SmallVideoView gsy_video;

        /**
         * Looks up every row view by id. The comment_tv field shows the video's description.
         */
        ViewHolder(View itemView) {
            super(itemView);
            heart_tv = itemView.findViewById(R.id.heart_tv);
            msg_tv = itemView.findViewById(R.id.msg_tv);
            share_tv = itemView.findViewById(R.id.share_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            ping_lun_et = itemView.findViewById(R.id.ping_lun_et);
            self_iv = itemView.findViewById(R.id.self_iv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
            gsy_video = itemView.findViewById(R.id.gsy_video);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            web_progress = itemView.findViewById(R.id.progress_view);
            comment_tv = itemView.findViewById(R.id.comment_tv);
        }
    }

    @Override
    public PlayVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recycle_item_play = LayoutInflater.from(mContext).inflate(R.layout.fragment_play_video, parent, false);
        return new PlayVideoAdapter.ViewHolder(recycle_item_play);
    }

    /*************************
     * ***********************
     * 目的：onBind，绑定Viewholder，获取数据，和设置数据
     * ***********************
     ***********************/
    @Override
    public void onBindViewHolder(PlayVideoAdapter.ViewHolder holder, final int position) {
        // Also stores the item in videoInfo, which getStateMsg later reads for subjectType.
        videoInfo = mData.get(position);
        holder.comment_tv.setText(mData.get(position).getContentDescribe());
        GlideManager.displayCircleImage(videoInfo.getStudentImgPath(), holder.self_iv);
        holder.share_tv.setVisibility(tag == -1 ? View.GONE : View.VISIBLE);
        holder.delete_iv.setVisibility(tag == -1 ? View.VISIBLE : View.GONE);
        holder.name_tv.setText("@" + videoInfo.getStudentName());
        holder.heart_tv.setOnClickListener(this);
        // Each clickable view carries its adapter position as its tag, which getStateMsg and upMsg
        // cast back to Integer.
        holder.heart_tv.setTag(position);
        holder.msg_tv.setOnClickListener(this);
        holder.msg_tv.setTag(position);
        holder.share_tv.setOnClickListener(this);
        holder.share_tv.setTag(position);
        holder.delete_iv.setOnClickListener(this);
        holder.delete_iv.setTag(position);
        holder.ping_lun_et.setOnClickListener(this);

        // The single send button gets a new listener on each bind, so the most recently bound
        // holder is the one passed to submitComment.
        bt_comment.setOnClickListener(view1 -> {
            if (userInfo != null) {
                if (!TextUtils.isEmpty(commentText.getText().toString().trim())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentLevel", "1");
                    map.put("commentText", commentText.getText().toString().trim());
                    // The comment targets the page on screen (mCurrentPosition), not the position
                    // of this bind.
                    map.put("contentId", mData.get(mCurrentPosition).getId());
                    map.put("contentType", "2");
                    // A first-level comment has no parent or recipient, so these keys are sent
                    // with null values.
                    map.put("parentId", null);
                    map.put("toUserId", null);
                    map.put("toUserName", null);
                    submitComment(map, holder);
                } else
                    ToastManager.showToastShort(mContext, "还没有发表评论");
            } else goLogin();
        });
    }

    //跳转登录页面
    private void goLogin() {
        // Passes flag 1 to the login screen in an extra.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("flag", 1);
        mContext.startActivity(intent);
    }

    /*************************
     * ***********************
     * 目的：提交评论
     * ***********************
     ***********************/
    private void submitComment(HashMap<String, Object> map, ViewHolder holder) {
        // Posts the comment as JSON. Only the success callback is handled here.
        HttpRequestHelper.postJsonRequest(mContext, Constant.POST_COMMENT, null, GsonConvert.toJson(map), new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastManager.showToastShort(mContext, response.body().getMsg());
                // Clearing the text also makes the watcher disable the send button. The counts are
                // then fetched again for the current page.
                commentText.setText("");
                dialog.dismiss();
                getVideoMsg(mCurrentPosition);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(final View view) {
        // Reloads the cached user on every click, so a login made elsewhere takes effect on the
        // next tap.
        userInfo = (UserInfo) ACacheHelper.getInstance().get().getAsObject("KEY_USER");
        switch (view.getId()) {
            case R.id.heart_tv:
                if (userInfo != null) {
                    if (click != null) click.heartClick(view, mData.get(mCurrentPosition));
                    // Operate type 1 is posted for a like, and the counts are reloaded when the
                    // post succeeds.
                    getStateMsg(view, 1);
                } else goLogin();
                break;
            case R.id.msg_tv:
                // Opening comments needs no login. The view is kept so upMsg can refresh this item
                // later.
                if (click != null) click.commentClick(mCurrentPosition, videoInfo);
                this.view = view;
                break;
            case R.id.ping_lun_et:   //评论
                if (userInfo == null) goLogin();
                else dialog.show();
                break;
            case R.id.share_tv:
            // Share and delete both go to shareClick. The view is kept so upDateShare can post the
            // share state afterwards.
            case R.id.delete_iv:
                if (userInfo != null) {
                    if (click != null) click.shareClick(mCurrentPosition, mData.get(mCurrentPosition));
                    this.view = view;
                } else goLogin();
                break;
        }
    }

    //分享后更新状态信息
    public void upDateShare() {
        // Posts operate type 3 for the item whose share view was last clicked. It does nothing if
        // no such click happened.
        if (view != null) getStateMsg(view, 3);
    }

    private void getStateMsg(final View v, int operateType) {
        // The id comes from the clicked view's tag position, but subjectType comes from videoInfo,
        // the last bound item.
        map.put("id", mData.get((Integer) v.getTag()).getId());
        map.put("resType", "6");
        map.put("operateType", String.valueOf(operateType));
        map.put("subjectType", videoInfo.getSubjectType() + "");
        HttpRequestHelper.postRequest(mContext, Constant.UPDATE_LIKE_COLLECT_SHARE_STATE, map, false, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                getVideoMsg((Integer) v.getTag());
            }
        });
    }

    public interface ViewClick {
        void commentClick(int position, SmallVideoInfo data);

        void heartClick(View view, SmallVideoInfo data);

        void shareClick(int position, SmallVideoInfo data);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The holder must be set before getVideoMsg and playVideo run, because both write to
     * mCurrentHolder.
     */
    @Override
    public void onPageSelected(int itemPosition, View view) {
        mCurrentPosition = itemPosition;
        mCurrentHolder = new PlayVideoAdapter.ViewHolder(view);
        getVideoMsg(itemPosition);

        map.clear();
        map.put("id", mData.get(itemPosition).getId());
        // Reports a view of this video. The response is ignored.
        HttpRequestHelper.postRequest(mContext, Constant.UPDATE_VIDEO_COUNT, false, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
            }
        });
        playVideo();
    }

    //获取最新视频评论数量 点赞数 转发数量
    private void getVideoMsg(final int itemPosition) {
        // Type 2 asks the by-id endpoint for this video's current counts and like state.
        map.clear();
        map.put("type", "2");
        map.put("id", mData.get(itemPosition).getId());
        HttpRequestHelper.getRequest(mContext, Constant.BY_ID_GET_MSG, map, false, new JsonCallback<BaseResponse<SmallVideoInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SmallVideoInfo>> response) {
                SmallVideoInfo data = response.body().getData();
                // Writes into the holder current at response time. If the page changed before the
                // reply arrived, the new page shows these numbers.
                mCurrentHolder.heart_tv.setText(String.format("%s", data.getApproveNumStr()));
                mCurrentHolder.msg_tv.setText(String.format("%s", data.getCommentNumStr()));
                mCurrentHolder.share_tv.setText(String.format("%s", data.getForwardNumStr()));
                mCurrentHolder.comment_tv.setText(mData.get(itemPosition).getContentDescribe());
                // A liked video shows the red heart above the count. The bounds must be set
                // because setCompoundDrawables uses them as given.
                if (data.isLike()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_video_heart_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCurrentHolder.heart_tv.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_video_heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCurrentHolder.heart_tv.setCompoundDrawables(null, drawable, null, null);
                }
            }
        });
    }

    //播放视频
    private void playVideo() {
        // Releases any earlier player state in this view before showing the loading animation and
        // setting up a looping source.
        mCurrentHolder.gsy_video.release();
        mCurrentHolder.web_progress.setVisibility(View.VISIBLE);
        mCurrentHolder.web_progress.startAnimation();
        mCurrentHolder.gsy_video.setLooping(true);
        mCurrentHolder.gsy_video.setIsTouchWiget(false);
        Log.e("==================", mData.get(mCurrentPosition).getVideoUrl() + "//");
        // Plays the current item's URL, with the download directory passed as the cache file
        // location.
        mCurrentHolder.gsy_video.setUp(mData.get(mCurrentPosition).getVideoUrl(), true, new File(Constant.DOWN_VIDEO_PATH), "");
        mCurrentHolder.gsy_video.startPlayLogic();
        // The callback is attached after startPlayLogic. It hides the loading view once the player
        // reports it is prepared.
        mCurrentHolder.gsy_video.setCallback(new SmallVideoView.PlayCallback() {
            @Override
            public void onPrepared() {
                mCurrentHolder.web_progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAutoComplete() {
            }
        });
    }


    /**
     * Exceptions are swallowed. After this call, the holder's video view is null until a page is
     * selected again.
     */
    public void release() {
        try {
            mCurrentHolder.gsy_video.getCurrentPlayer().release();
            if (mCurrentHolder.gsy_video != null)
                mCurrentHolder.gsy_video = null;
        } catch (Exception e) {
        }
    }

    /**
     * Pauses the current player. Exceptions, including one from a missing holder, are swallowed.
     */
    public void stop() {
        try {
            mCurrentHolder.gsy_video.getCurrentPlayer().onVideoPause();
            mCurrentHolder.gsy_video.isShowPauseCover();
        } catch (Exception e) {
        }
    }


    /**
     * Resumes playback only when a page has been selected. Failures are ignored.
     */
    public void resume() {
        try {
            if (mCurrentHolder != null) {
                mCurrentHolder.gsy_video.onVideoResume();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Refreshes counts for the item whose comment or share view was last clicked.
     */
    public void upMsg() {
        if (view != null) getVideoMsg((Integer) view.getTag());
    }

    @Deprecated
    public void notifyDialog() {
        // Closes the shared comment sheet.
        dialog.dismiss();
    }

    /**
     * Refreshes the counts of the page on screen.
     */
    public void notifyMsg() {
        getVideoMsg(mCurrentPosition);
    }

    public void notifyVideos() {
        // Steps back one page without going below zero (3 becomes 2, 0 stays 0), then restarts
        // playback in the current holder.
        mCurrentPosition = mCurrentPosition == 0 ? 0 : mCurrentPosition - 1;
        playVideo();
        getVideoMsg(mCurrentPosition);
    }
}
