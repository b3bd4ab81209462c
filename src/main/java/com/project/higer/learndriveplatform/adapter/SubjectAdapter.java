/*
 * Feeds a list view with information rows and picks one of several row layouts for each item.
 * getItemViewType turns each item's template id, picture list and small-video list into a type
 * number. getView uses that number to inflate and tag a layout on first use and to fill the reused
 * holder afterwards. The subject string given at construction selects the subject label,
 * bigImgParams sizes the big-picture rows, and the list set through setVlist feeds the horizontal
 * strip in type 9 rows. Video rows are prepared through initVideoPlay, which gives each player the
 * shared TAG and its row position.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.video.SampleCoverVideo;
import com.project.higer.learndriveplatform.view.GSYVideoView;
import com.project.higer.learndriveplatform.view.TextureVideoViewOutlineProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseViewAdapter<InformationInfo> {
    /**
     * This field is static, so every SubjectAdapter shares one value. The four-argument
     * constructor overwrites it for all instances, and initVideoPlay and initVideoView hand it to
     * each player as its play tag.
     */
    public static String TAG = SubjectAdapter.class.getSimpleName();
    /**
     * getView compares this against "1" to "4" to pick the subject label for a row. Any other
     * value takes the default branch, which hides the label and the type icon.
     */
    private String subject;
    /**
     * Built once per adapter in the constructor and assigned to the big picture of every type 2
     * row, so all those rows share one LayoutParams instance.
     */
    private ViewGroup.LayoutParams bigImgParams;
    /**
     * Starts empty, so type 9 rows show no entries until setVlist supplies a list. Each such row
     * builds its VideoAdapter over whatever list this field holds at bind time.
     */
    private List<SmallVideoInfo> vlist = new ArrayList<>();

    /**
     * Works like the three-argument constructor but also replaces the static TAG. The big picture
     * keeps the parent's width, and its height is three quarters of the screen width less 30dp. On
     * a 1080 px wide screen with density 3, 30dp is 90 px, so the height is 990 * 3 / 4 = 742
     * after integer division.
     */
    public SubjectAdapter(List<InformationInfo> list, Context context, String subject, String TAG) {
        super(list, context);
        SubjectAdapter.TAG = TAG;
        this.subject = subject;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels - dip2px(context, 30);
        int height = dm.heightPixels;
        int width1 = width * 3 / 4;
        LinearLayout.LayoutParams oneLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                width1);
        bigImgParams = oneLayoutParams;
    }

    /**
     * Computes bigImgParams the same way as the four-argument constructor and leaves TAG
     * unchanged.
     */
    public SubjectAdapter(List<InformationInfo> list, Context context, String subject) {
        super(list, context);
        this.subject = subject;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels - dip2px(context, 30);
        int height = dm.heightPixels;
        int width1 = width * 3 / 4;
        LinearLayout.LayoutParams oneLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                width1);
        bigImgParams = oneLayoutParams;
    }

    /**
     * Converts dp to pixels by scaling with the screen density and adding 0.5 before truncating,
     * which rounds positive values to the nearest pixel. For example, 30dp at density 2.75 gives
     * 82.5 + 0.5 = 83.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds or reuses the row view in two passes. The first switch either inflates the layout for
     * the row's type and stores a new holder as the view tag, or reads the tag back from a reused
     * view. The second switch fills that holder from the item. If a reused view's tag has another
     * class, its holder stays null and the fill step skips the row. List recycling hands back
     * views by view type, which normally keeps the tag and the type in step.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Log.e("11111111","布局类型"+type);
        OneViewHolder oneHolder = null;
        TwoViewHolder twoHolder = null;
        ThreeViewHolder threeHolder = null;
        VideoViewHolder videoHolder = null;
        FiveViewHolder fiveHolder = null;
        SixViewHolder sixHolder = null;
        SmileVideo smileVideo = null;
        // A null picture id is treated as empty. Splitting an empty string yields one empty
        // element, so strArrays[0] always exists, while "a,b,c" gives three elements.
        final InformationInfo news = list.get(position);
        String string = news.getPictureId();
        string = string != null ? string : "";
        final String[] strArrays = string.split(",");
        // Types 0 and 10 share the text-only layout, 1 and 11 the left-image layout, and 3 and 12
        // the three-image layout. Types 2, 4, 5 and 9 each have their own layout. The tag set here
        // is what the else branch reads back when this view is reused.
        if (convertView == null) {
            switch (type) {
                case 0:
                case 10:
                    convertView = View.inflate(context, R.layout.adapter_subject_one_item, null);
                    oneHolder = new OneViewHolder(convertView);
                    convertView.setTag(oneHolder);
                    break;
                case 1:
                case 11:
                    convertView = View.inflate(context, R.layout.adapter_subject_two_item, null);
                    twoHolder = new TwoViewHolder(convertView);
                    convertView.setTag(twoHolder);
                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.adapter_subject_big_picture_item, null);
                    sixHolder = new SixViewHolder(convertView);
                    convertView.setTag(sixHolder);
                    break;
                case 3:
                case 12:
                    convertView = View.inflate(context, R.layout.adapter_subject_three_item, null);
                    threeHolder = new ThreeViewHolder(convertView);
                    convertView.setTag(threeHolder);
                    break;
                case 4:
                    convertView = View.inflate(context, R.layout.adapter_subject_video_item, null);
                    videoHolder = new VideoViewHolder(convertView);
                    convertView.setTag(videoHolder);
                    break;
                case 5:
                    convertView = View.inflate(context, R.layout.adapter_subject_video2_item, null);
                    fiveHolder = new FiveViewHolder(convertView);
                    convertView.setTag(fiveHolder);
                    break;
                case 9:
                    convertView = View.inflate(context, R.layout.include_small_video, null);
                    smileVideo = new SmileVideo(convertView);
                    convertView.setTag(smileVideo);
                    break;
            }
        } else {
            // Each instanceof check guards the cast, so a tag of another holder class leaves every
            // holder null instead of throwing.
            switch (type) {
                case 0:
                case 10:
                    if (convertView.getTag() instanceof OneViewHolder) {
                        oneHolder = (OneViewHolder) convertView.getTag();
                    }
                    break;
                case 1:
                case 11:
                    if (convertView.getTag() instanceof TwoViewHolder) {
                        twoHolder = (TwoViewHolder) convertView.getTag();
                    }
                    break;
                case 2:
                    if (convertView.getTag() instanceof SixViewHolder) {
                        sixHolder = (SixViewHolder) convertView.getTag();
                    }
                    break;
                case 3:
                case 12:
                    if (convertView.getTag() instanceof ThreeViewHolder) {
                        threeHolder = (ThreeViewHolder) convertView.getTag();
                    }
                    break;
                case 4:
                    if (convertView.getTag() instanceof VideoViewHolder) {
                        videoHolder = (VideoViewHolder) convertView.getTag();
                    }
                    break;
                case 5:
                    if (convertView.getTag() instanceof FiveViewHolder) {
                        fiveHolder = (FiveViewHolder) convertView.getTag();
                    }
                    break;
                case 9:
                    if (convertView.getTag() instanceof SmileVideo) {
                        smileVideo = (SmileVideo) convertView.getTag();
                    }
                    break;
            }

        }

        // At most one holder was assigned above, so at most one case below binds anything.
        switch (type) {
            case 0:
            case 10:
                if (oneHolder != null) {
                    // An empty or null title falls back to the item's content as the headline.
                    oneHolder.subjectTitleText.setText(TextUtils.isEmpty(news.getTitle()) ? news.getContent() : news.getTitle());
                    oneHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    oneHolder.subjectShowText.setText(news.getDateString());
                    oneHolder.comment_tv_1.setText(String.format("%s评论", news.getCommentNumStr()));
                    oneHolder.content_tv.setVisibility(View.GONE);

                    // Template 7 shows the type icon with icon_wen_da, and template 6 shows it
                    // with icon_tie_zi. Any other template hides the subject label and the icon
                    // before the subject switch sets the label text.
                    if (news.getTemplateId() == 7) {
                        oneHolder.subject_tv.setVisibility(View.GONE);
                        oneHolder.type_iv.setVisibility(View.VISIBLE);
                        oneHolder.type_iv.setImageResource(R.mipmap.icon_wen_da);
                    } else if (news.getTemplateId() == 6) {
                        oneHolder.subject_tv.setVisibility(View.GONE);
                        oneHolder.type_iv.setVisibility(View.VISIBLE);
                        oneHolder.type_iv.setImageResource(R.mipmap.icon_tie_zi);
                        oneHolder.content_tv.setText(news.getContent());
                    } else {
                        oneHolder.subject_tv.setVisibility(View.GONE);
                        oneHolder.type_iv.setVisibility(View.GONE);
                        switch (subject) {
                            case "1":
                                oneHolder.subject_tv.setText("科目一");
                                break;
                            case "2":
                                oneHolder.subject_tv.setText("科目二");
                                break;
                            case "3":
                                oneHolder.subject_tv.setText("科目三");
                                break;
                            case "4":
                                oneHolder.subject_tv.setText("科目四");
                                break;
                            default:
                                oneHolder.subject_tv.setVisibility(View.GONE);
                                oneHolder.type_iv.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                break;
            case 1:
            case 11:
                if (twoHolder != null) {
                    twoHolder.content_tv.setVisibility(View.GONE);
                    twoHolder.subjectTitleText.setText(TextUtils.isEmpty(news.getTitle()) ? news.getContent() : news.getTitle());
                    twoHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    twoHolder.comment_tv_1.setText(String.format("%s评论", news.getCommentNumStr()));
                    twoHolder.subjectShowText.setText(news.getDateString());

                    // The width is a third of the screen width minus 27 pixels and the height is
                    // 80dp. On a 1080 px screen the image is 333 px wide at any density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            context.getResources().getDisplayMetrics().widthPixels / 3 - 27, Common.dip2px(context, 80));

                    twoHolder.subjectLeftImage.setLayoutParams(layoutParams);
                    // Only the first picture is shown. When the item had no picture id, this
                    // passes an empty string.
                    GlideManager.displayRoundImage(strArrays[0], twoHolder.subjectLeftImage, 5);

                    if (news.getTemplateId() == 7) {
                        twoHolder.subject_tv.setVisibility(View.GONE);
                        twoHolder.type_iv.setVisibility(View.VISIBLE);
                        twoHolder.type_iv.setImageResource(R.mipmap.icon_wen_da);
                    } else if (news.getTemplateId() == 6) {
                        twoHolder.subject_tv.setVisibility(View.GONE);
                        twoHolder.type_iv.setVisibility(View.VISIBLE);
                        twoHolder.type_iv.setImageResource(R.mipmap.icon_tie_zi);
                        twoHolder.content_tv.setText(news.getContent());
                    } else {
                        twoHolder.subject_tv.setVisibility(View.GONE);
                        twoHolder.type_iv.setVisibility(View.GONE);
                        switch (subject) {
                            case "1":
                                twoHolder.subject_tv.setText("科目一");
                                break;
                            case "2":
                                twoHolder.subject_tv.setText("科目二");
                                break;
                            case "3":
                                twoHolder.subject_tv.setText("科目三");
                                break;
                            case "4":
                                twoHolder.subject_tv.setText("科目四");
                                break;
                            default:
                                twoHolder.subject_tv.setVisibility(View.GONE);
                                twoHolder.type_iv.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                break;
            case 2: //大图片文章
                if (sixHolder != null) {
                    sixHolder.subjectTitleText.setText(TextUtils.isEmpty(news.getTitle()) ? news.getContent() : news.getTitle());
                    sixHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    sixHolder.comment_tv_1.setText(String.format("%s评论", news.getCommentNumStr()));
                    // Unlike the other image rows, this one passes the whole picture id string
                    // unsplit, and the shared bigImgParams is applied after the load has started.
                    GlideManager.displayRoundImage(news.getPictureId(), sixHolder.big_pic_iv, 5);
                    sixHolder.big_pic_iv.setLayoutParams(bigImgParams);
                }
                break;
            case 3:
            case 12:
                if (threeHolder != null) {
                    threeHolder.subjectTitleText.setText(TextUtils.isEmpty(news.getTitle()) ? news.getContent() : news.getTitle());
                    threeHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    threeHolder.subjectShowText.setText(news.getDateString());
                    threeHolder.comment_tv_1.setText(String.format("%s评论", news.getCommentNumStr()));
                    // Type 12 comes from three or more comma-separated pictures, but a row with
                    // type 3 from the template id may have fewer, in which case the missing
                    // pictures are left empty.
                    GlideManager.displayRoundImage(strArrays[0], threeHolder.oneIv, 5);
                    // Clearing the drawable matters because a reused view may still hold a
                    // previous row's picture in that slot.
                    if (strArrays.length > 1) {
                        GlideManager.displayRoundImage(strArrays[1], threeHolder.twoIv, 5);
                    } else {
                        threeHolder.twoIv.setImageDrawable(null);
                    }
                    if (strArrays.length > 2) {
                        GlideManager.displayRoundImage(strArrays[2], threeHolder.threeIv, 5);
                    } else {
                        threeHolder.threeIv.setImageDrawable(null);
                    }

                    threeHolder.content_tv.setVisibility(View.GONE);

                    if (news.getTemplateId() == 7) {
                        threeHolder.subject_tv.setVisibility(View.GONE);
                        threeHolder.type_iv.setVisibility(View.VISIBLE);
                        threeHolder.type_iv.setImageResource(R.mipmap.icon_wen_da);
                    } else if (news.getTemplateId() == 6) {
                        threeHolder.subject_tv.setVisibility(View.GONE);
                        threeHolder.type_iv.setVisibility(View.VISIBLE);
                        threeHolder.type_iv.setImageResource(R.mipmap.icon_tie_zi);
                        threeHolder.content_tv.setText(news.getContent());
                    } else {
                        threeHolder.subject_tv.setVisibility(View.GONE);
                        threeHolder.type_iv.setVisibility(View.GONE);
                        switch (subject) {
                            case "1":
                                threeHolder.subject_tv.setText("科目一");
                                break;
                            case "2":
                                threeHolder.subject_tv.setText("科目二");
                                break;
                            case "3":
                                threeHolder.subject_tv.setText("科目三");
                                break;
                            case "4":
                                threeHolder.subject_tv.setText("科目四");
                                break;
                            default:
                                threeHolder.subject_tv.setVisibility(View.GONE);
                                threeHolder.type_iv.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                break;
            case 4:
                if (videoHolder != null) {
                    // Unlike the article rows, the video row does not hide its label and icon when
                    // subject is "1" to "4". Only the default branch changes their visibility.
                    switch (subject) {
                        case "1":
                            videoHolder.subject_tv.setText("科目一");
                            break;
                        case "2":
                            videoHolder.subject_tv.setText("科目二");
                            break;
                        case "3":
                            videoHolder.subject_tv.setText("科目三");
                            break;
                        case "4":
                            videoHolder.subject_tv.setText("科目四");
                            break;
                        default:
                            videoHolder.subject_tv.setVisibility(View.GONE);
                            videoHolder.type_iv.setVisibility(View.GONE);
                            break;
                    }
                    videoHolder.subjectTitleText.setText(news.getTitle());
                    videoHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    videoHolder.subjectShowText.setText(news.getDateString());
                    // The comment count view is hidden for video rows, so only the read count is
                    // shown.
                    videoHolder.comment_tv_1.setVisibility(View.GONE);
                    // The thumbnail is loaded from the video URL itself. initVideoPlay then
                    // receives that same URL both as the stream and as the cover.
                    GlideManager.displayRoundVideoImage(news.getVideoUrl(),videoHolder.subject_gsy_video,5);
                    videoHolder.subject_time_tv.setText(news.getVideoLengthStr());
                    initVideoPlay(videoHolder,position,news.getVideoUrl(),news.getVideoUrl());
                }
                break;
            case 5:
                if (fiveHolder != null) {
                    switch (subject) {
                        case "1":
                            fiveHolder.subject_tv.setText("科目一");
                            break;
                        case "2":
                            fiveHolder.subject_tv.setText("科目二");
                            break;
                        case "3":
                            fiveHolder.subject_tv.setText("科目三");
                            break;
                        case "4":
                            fiveHolder.subject_tv.setText("科目四");
                            break;
                        default:
                            fiveHolder.subject_tv.setVisibility(View.GONE);
                            fiveHolder.type_iv.setVisibility(View.GONE);
                            break;
                    }
                    fiveHolder.subjectTitleText.setText(news.getTitle());
                    fiveHolder.comment_tv.setText(news.getReadNumStr() + "阅读");
                    fiveHolder.subjectShowText.setText(news.getDateString());
                    fiveHolder.comment_tv_1.setVisibility(View.GONE);
                    // Uses the same sizing as the left image in types 1 and 11, but builds
                    // RelativeLayout params for this layout's image.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            context.getResources().getDisplayMetrics().widthPixels / 3 - 27, Common.dip2px(context, 80));

                    fiveHolder.subjectLeftImage.setLayoutParams(layoutParams);
                    GlideManager.displayRoundVideoImage(news.getVideoUrl(),fiveHolder.subjectLeftImage, 5);
                }
                break;
            case 9:
                if (smileVideo != null) {
                    // Each bind creates a new horizontal LinearLayoutManager and a new
                    // VideoAdapter over vlist, not over the item's own small-video list. Every
                    // type 9 row therefore shows the same list.
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    smileVideo.smileVideoView.setLayoutManager(manager);
                    VideoAdapter videoAdapter = new VideoAdapter(context, vlist, R.layout.adapter_video);
                    smileVideo.smileVideoView.setAdapter(videoAdapter);
                }
                break;
        }
        return convertView;
    }

    /**
     * 初始化视频播放布局
     */
    private void initVideoPlay(VideoViewHolder holder,int postion,String big_video_url,String coverUrl) {
        // Prepares the row's player through setUpLazy, the library's lazy form of setUp. The URL
        // has surrounding whitespace trimmed and all spaces removed first.
        Log.e("大视频地址：", big_video_url + "");
        // The cover comes from coverUrl, with image_loading passed as the fallback resource.
        holder.gsyVideoPlayer.loadCoverImage(coverUrl, R.mipmap.image_loading);
        holder.gsyVideoPlayer.setUpLazy( big_video_url.trim().replace(" ", ""), true, null, null, "这是title");
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //全屏的点击
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters fullscreen in a window. The two flags leave the action bar hidden and
                // keep the status bar shown.
                holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        // The play tag and row position together let the player library tell which row's player is
        // the current one.
        holder.gsyVideoPlayer.setPlayTag(TAG);
        // These settings lock fullscreen to landscape and turn off sizing fullscreen by the
        // video's shape. They also keep playing when audio focus is lost, animate entry to
        // fullscreen, skip the Wi-Fi tip and disable touch gestures on the inline player.
        holder.gsyVideoPlayer.setLockLand(true);
        holder.gsyVideoPlayer.setPlayPosition(postion);
        holder.gsyVideoPlayer.setAutoFullWithSize(false);
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.setIsTouchWiget(false);
    }

    /**
     * 初始化视频播放布局
     */
    private void initVideoView(GSYVideoView gsyVideoView, String video_url, final TextView video_title_tv) {
        // Unlike initVideoPlay, this sets the stream up at once, caching into
        // Constant.DOWN_VIDEO_PATH, and uses the video URL as the cover source.
        gsyVideoView.setUp(video_url, true, new File(Constant.DOWN_VIDEO_PATH), "");
        gsyVideoView.loadCoverImage(video_url, R.mipmap.xxx2);
        gsyVideoView.setPlayTag(TAG);
        // Outline clipping exists only from API 21, so older devices keep the unclipped view.
        if (Build.VERSION.SDK_INT >= 21) {
            gsyVideoView.setOutlineProvider(new TextureVideoViewOutlineProvider(13));
            gsyVideoView.setClipToOutline(true);
        }
        // When the view invokes this callback, the title view passed in is hidden.
        gsyVideoView.setCallback(() -> video_title_tv.setVisibility(View.GONE));
    }

    /**
     * This must exceed every value getItemViewType returns, because list recycling expects view
     * types from 0 to this count minus one. The largest fixed type produced here is 12, while
     * other template ids pass through unchanged.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    /**
     * Templates 6 and 7 are split by picture count: no picture gives 10, one or two give 11, and
     * three or more give 12. So "a,b" yields 11 and "a,b,c,d" yields 12. Any other template
     * becomes 9 when the item has a small-video list, even an empty one. Otherwise the item keeps
     * its template id as the type.
     */
    @Override
    public int getItemViewType(int position) {
        InformationInfo exam = getItem(position);
        int type = exam.getTemplateId();
        if (type == 6 || type == 7) {
            if (TextUtils.isEmpty(exam.getPictureId())) {
                type = 10;
            } else {
                String[] pics = exam.getPictureId().split(",");
                if (pics.length == 1 || pics.length == 2) {
                    type = 11;
                } else {
                    type = 12;
                }
            }
        } else if (exam.getSmallVideoInfoList() != null) {
            type = 9;
        }
        return type;
    }

    /**
     * The holder for types 0 and 10, the text-only row. The constructor binds the annotated fields
     * through ButterKnife, which fails if any id is absent from the view.
     */
    static class OneViewHolder {
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;
        @BindView(R.id.subject_show_text)
        TextView subjectShowText;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;
        @BindView(R.id.content_tv)
        TextView content_tv;

        OneViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //只有一张左侧大图
    static class TwoViewHolder {
        /**
         * The holder for types 1 and 11, which add one left-hand picture to the text row.
         */
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;
        @BindView(R.id.subject_left_image)
        ImageView subjectLeftImage;
        @BindView(R.id.subject_show_text)
        TextView subjectShowText;

        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;
        @BindView(R.id.content_tv)
        TextView content_tv;

        TwoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder for types 3 and 12. oneIv, twoIv and threeIv receive the first three entries of
     * the split picture id.
     */
    static class ThreeViewHolder {
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;
        @BindView(R.id.one_iv)
        ImageView oneIv;
        @BindView(R.id.two_iv)
        ImageView twoIv;
        @BindView(R.id.three_iv)
        ImageView threeIv;
        @BindView(R.id.subject_show_text)
        TextView subjectShowText;

        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;
        @BindView(R.id.content_tv)
        TextView content_tv;

        ThreeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder for type 5, whose left image shows a thumbnail taken from the video URL. Unlike
     * the article holders, it has no content_tv.
     */
    static class FiveViewHolder {
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;
        @BindView(R.id.subject_left_image)
        ImageView subjectLeftImage;
        @BindView(R.id.subject_show_text)
        TextView subjectShowText;

        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;

        FiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder for type 9. It is bound by a plain findViewById lookup rather than ButterKnife,
     * and its RecyclerView is configured anew on every bind.
     */
    static class SmileVideo {
        private RecyclerView smileVideoView;

        public SmileVideo(View view) {
            smileVideoView = view.findViewById(R.id.video_rv);
        }
    }

    /**
     * The holder for type 2. getView fills only the title, the counts and the big picture;
     * subjectShowText, subject_tv and type_iv are bound but left as the layout has them.
     */
    static class SixViewHolder {
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;

        @BindView(R.id.big_pic_iv)
        ImageView big_pic_iv;

        @BindView(R.id.subject_show_text)
        TextView subjectShowText;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;

        SixViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder for type 4. subject_gsy_video shows the thumbnail, and gsyVideoPlayer is the
     * player that initVideoPlay configures.
     */
    static class VideoViewHolder {
        @BindView(R.id.subject_title_text)
        TextView subjectTitleText;
        @BindView(R.id.subject_show_text)
        TextView subjectShowText;

        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.subject_gsy_video)
        ImageView subject_gsy_video;
        @BindView(R.id.subject_time_tv)
        TextView subject_time_tv;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.comment_tv_1)
        TextView comment_tv_1;

        @BindView(R.id.video_item_player)
        SampleCoverVideo gsyVideoPlayer;

        VideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the given list itself, without copying it, then refreshes the list so type 9 rows
     * rebuild their VideoAdapter over it on the next bind.
     */
    public void setVlist(List<SmallVideoInfo> vlist) {
        this.vlist = vlist;
        notifyDataSetChanged();
    }
}
