/*
 * Turns a mixed home-feed list into RecyclerView rows with several layouts: plain text, a side
 * thumbnail, one large picture, a three-picture strip, an inline video player, a video thumbnail,
 * a horizontal strip of short videos and a header view supplied from outside. getItemViewType
 * works out a numeric code for each item, onCreateViewHolder turns that code into a layout and
 * holder, and onBindViewHolder works out the code again to pick the matching cast and bindData
 * call. All holders share the adapter's subject string, its vlist of short videos and its single
 * OnItemClick listener. setTopView must be called before any item reports code 222, because that
 * row wraps the stored view instead of inflating one.
 */
package com.project.higer.learndriveplatform.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.video.PlayVideoActivity;
import com.project.higer.learndriveplatform.activity.video.SmallVideoActivity;
import com.project.higer.learndriveplatform.adapter.VideoAdapter;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.video.SampleCoverVideo;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the raw adapter type, so every holder comes back as RecyclerView.ViewHolder and
 * onBindViewHolder casts it by view type. Items that are InformationInfo are bound by their
 * content; other HomeDataInterface items supply their own view type.
 */
public class HomeFragmentAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference and read on every count, type and bind call, so the
     * caller must call a notify method after changing it.
     */
    private List<? extends HomeDataInterface> listData;
    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Also passed as the play tag of every inline video player, so all those players share one
     * tag.
     */
    public static final String TAG = "VideoPlayItem";
    /**
     * Header view for rows of code 222; the adapter never inflates or binds it.
     */
    private View topView;
    /**
     * Expected to be "1" to "4", which choose the subject-one to subject-four label text; any
     * other value hides the label and type icon in the holders that switch on it. It must not be
     * null when a row binds, because a switch on a null String throws NullPointerException.
     */
    private String subject;
    /**
     * Starts empty, so a short-video row binds an empty strip until setVlist supplies data.
     */
    private ArrayList<SmallVideoInfo> vlist = new ArrayList<>();
    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * gets their clicks.
     */
    private OnItemClick onItemClick;

    /**
     * subject is fixed for the adapter's lifetime, and every holder uses it to label rows.
     */
    public HomeFragmentAdapter(Context context, List<? extends HomeDataInterface> objects, String subject) {
        this.listData = new ArrayList<>();
        this.context = context;
        this.listData = objects;
        this.subject = subject;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Template 6 and 7 items are sorted by picture count into 10 (none), 11 (one or two) or 12
     * (three or more). Any other item with a non-null short-video list becomes 9. All remaining
     * information items use their template id directly, and codes 0 to 5 line up with the layouts
     * in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (listData.get(position) instanceof InformationInfo) {
            InformationInfo info = (InformationInfo) listData.get(position);
            // Template 6 and 7 rows get their own codes (10 to 12) so the holders can show a post
            // or question icon, but they reuse the layouts of codes 0, 1 and 3.
            if (info.getTemplateId() == 6 || info.getTemplateId() == 7) {
                if (!TextUtils.isEmpty(info.getPictureId())) {
                    // Counts comma-separated picture ids: "a.jpg,b.jpg" splits into 2 and gives
                    // 11, while "a,b,c" gives 12. String.split drops trailing empty parts, so
                    // "a.jpg," also counts as 1.
                    int size = info.getPictureId().split(",").length;
                    if (size == 1 || size == 2)
                        return 11;
                    else
                        return 12;
                } else
                    return 10;
            }
            // Checked only after the template 6/7 branch, so an item with those templates never
            // becomes a short-video row, whatever its list holds.
            if (info.getSmallVideoInfoList() != null) {
                return 9;
            }
            // Template ids with no matching branch in onCreateViewHolder get no holder.
            return info.getTemplateId();
        } else
            return listData.get(position).getViewType();

    }

    /**
     * Two codes share a layout in three places: 0 and 10, 1 and 11, 3 and 12. Each pair must stay
     * mapped to the same holder class, or the casts in onBindViewHolder fail.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 10) {
            View view = inflater.inflate(R.layout.adapter_subject_one_item, parent, false);
            return new OneViewHolder(view);
        } else if (viewType == 1 || viewType == 11) {
            View view = inflater.inflate(R.layout.adapter_subject_two_item, parent, false);
            return new TwoViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.adapter_subject_big_picture_item, parent, false);
            return new SixViewHolder(view);
        } else if (viewType == 3 || viewType == 12) {
            View view = inflater.inflate(R.layout.adapter_subject_three_item, parent, false);
            return new ThreeViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.adapter_subject_video_item, parent, false);
            return new VideoPlayItem(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.adapter_subject_video2_item, parent, false);
            return new FiveViewHolder(view);
        } else if (viewType == 222) {
            // The header row is not inflated, so topView must already be set and must not be
            // attached to any other parent.
            return new TopViewItem(topView);
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.include_small_video, parent, false);
            return new SmileVideo(view);
        }
        // Reached for any code not listed above, including template ids with no layout.
        return null;
    }

    /**
     * Every branch casts the item to InformationInfo, so only the header code 222 is safe for
     * other HomeDataInterface items; that code, like any unlisted code, binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Works the type out again from the item at this position, so it only matches the holder
        // if the item has not changed since the holder was created.
        int viewType = getItemViewType(position);
        if (viewType == 0 || viewType == 10) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.bindData((InformationInfo) listData.get(position));
        } else if (viewType == 1 || viewType == 11) {
            TwoViewHolder viewHolder = (TwoViewHolder) holder;
            viewHolder.bindData((InformationInfo) listData.get(position));
        } else if (viewType == 2) {
            SixViewHolder viewHolder = (SixViewHolder) holder;
            viewHolder.bindData((InformationInfo) listData.get(position));
        } else if (viewType == 3 || viewType == 12) {
            ThreeViewHolder viewHolder = (ThreeViewHolder) holder;
            viewHolder.bindData((InformationInfo) listData.get(position));
        } else if (viewType == 4) {
            VideoPlayItem viewHolder = (VideoPlayItem) holder;
            // The video and short-video rows also get the adapter position; the video row passes
            // it on as the player's play position.
            viewHolder.bindData((InformationInfo) listData.get(position), position);
        } else if (viewType == 5) {
            FiveViewHolder viewHolder = (FiveViewHolder) holder;
            viewHolder.bindData((InformationInfo) listData.get(position));
        } else if (viewType == 9) {
            SmileVideo viewHolder = (SmileVideo) holder;
            viewHolder.bindData((InformationInfo) listData.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as a normal item, so it must be one of the entries in listData.
        return listData.size();
    }

    /**
     * Does not refresh the list, so it only takes effect for header rows created afterwards.
     */
    public void setTopView(View topView) {
        this.topView = topView;
    }

    /**
     * Refreshes every row, because short-video rows read vlist only when they bind. The field must
     * stay an ArrayList, because SmileVideo passes it whole as a Parcelable list extra.
     */
    public void setVlist(ArrayList<SmallVideoInfo> vlist) {
        this.vlist = vlist;
        notifyDataSetChanged();
    }

    /**
     * Text-only row for template 0 and for template 6/7 items without pictures: title, read count,
     * date and comment count.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;
        private TextView contentTv;
        private ImageView typeIv;
        private TextView subjectTv;
        private TextView commentTv;
        private TextView commentTv1;
        private TextView subjectShowText;

        public OneViewHolder(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            contentTv = itemView.findViewById(R.id.content_tv);
            typeIv = itemView.findViewById(R.id.type_iv);
            subjectTv = itemView.findViewById(R.id.subject_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            commentTv1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);
        }

        public void bindData(final InformationInfo info) {
            // Falls back to the body text when the title is empty, so posts without a title still
            // show a headline.
            subjectTitleText.setText(TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle());
            // The read count goes into content_tv here, whereas the picture holders put it into
            // comment_tv.
            contentTv.setText(info.getReadNumStr() + "阅读");
            subjectShowText.setText(info.getDateString());
            commentTv1.setText(String.format("%s评论", info.getCommentNumStr()));
            // Each branch sets subject_tv and type_iv visibility explicitly, because holders are
            // recycled and would otherwise keep the previous row's icon. subject_tv ends up hidden
            // on every path, so the label texts set below are not shown.
            if (info.getTemplateId() == 7) {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.VISIBLE);
                typeIv.setImageResource(R.mipmap.icon_wen_da);
            } else if (info.getTemplateId() == 6) {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.VISIBLE);
                typeIv.setImageResource(R.mipmap.icon_tie_zi);
                subjectTv.setText(info.getContent());
            } else {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.GONE);
                switch (subject) {
                    case "1":
                        subjectTv.setText("科目一");
                        break;
                    case "2":
                        subjectTv.setText("科目二");
                        break;
                    case "3":
                        subjectTv.setText("科目三");
                        break;
                    case "4":
                        subjectTv.setText("科目四");
                        break;
                    default:
                        subjectTv.setVisibility(View.GONE);
                        typeIv.setVisibility(View.GONE);
                        break;
                }
            }
            // Reattached on each bind so the click reports the item now in this row, not the one
            // the holder first showed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickItem(info);
                    }
                }
            });
        }
    }

    /**
     * Row with one rounded thumbnail to the left of the text, used for template 1 and for template
     * 6/7 items with one or two pictures.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;
        private TextView contentTv;
        private ImageView typeIv;
        private TextView subjectTv;
        private TextView commentTv;
        private TextView commentTv1;
        private TextView subjectShowText;
        private ImageView subjectLeftImage;

        public TwoViewHolder(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            contentTv = itemView.findViewById(R.id.content_tv);
            typeIv = itemView.findViewById(R.id.type_iv);
            subjectTv = itemView.findViewById(R.id.subject_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            commentTv1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);
            subjectLeftImage = itemView.findViewById(R.id.subject_left_image);
        }

        public void bindData(final InformationInfo info) {
            // Needs a non-null picture id. Codes from the template 6/7 branch ensure that, but
            // template 1 items are not checked before this split.
            String[] imgs = info.getPictureId().split(",");
            // content_tv stays hidden for every template, so the body text set in the template 6
            // branch is not displayed.
            contentTv.setVisibility(View.GONE);
            subjectTitleText.setText(TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle());
            commentTv.setText(info.getReadNumStr() + "阅读");
            commentTv1.setText(String.format("%s评论", info.getCommentNumStr()));
            subjectShowText.setText(info.getDateString());
            // Width is a third of the screen minus 27 px: on a 1080 px wide screen that is 360 -
            // 27 = 333 px. Height is 80 dp converted through Common.dip2px. These are LinearLayout
            // params, which must match the thumbnail's parent in this layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 3 - 27, Common.dip2px(context, 80));
            subjectLeftImage.setLayoutParams(params);
            // Only the first picture is shown, even when a template 6/7 item has two.
            GlideManager.displayRoundImage(imgs[0], subjectLeftImage, 5);
            if (info.getTemplateId() == 7) {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.VISIBLE);
                typeIv.setImageResource(R.mipmap.icon_wen_da);
            } else if (info.getTemplateId() == 6) {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.VISIBLE);
                typeIv.setImageResource(R.mipmap.icon_tie_zi);
                contentTv.setText(info.getContent());
            } else {
                subjectTv.setVisibility(View.GONE);
                typeIv.setVisibility(View.GONE);
                switch (subject) {
                    case "1":
                        subjectTv.setText("科目一");
                        break;
                    case "2":
                        subjectTv.setText("科目二");
                        break;
                    case "3":
                        subjectTv.setText("科目三");
                        break;
                    case "4":
                        subjectTv.setText("科目四");
                        break;
                    default:
                        subjectTv.setVisibility(View.GONE);
                        typeIv.setVisibility(View.GONE);
                        break;
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickItem(info);
                    }
                }
            });
        }
    }

    /**
     * Row with three rounded pictures under the title, used for template 3 and for template 6/7
     * items with three or more pictures.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;
        private TextView content_tv;
        private ImageView oneIv;
        private ImageView twoIv;
        private ImageView threeIv;
        private ImageView type_iv;
        private TextView subject_tv;
        private TextView comment_tv;
        private TextView comment_tv_1;
        private TextView subjectShowText;

        public ThreeViewHolder(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            content_tv = itemView.findViewById(R.id.content_tv);
            oneIv = itemView.findViewById(R.id.one_iv);
            twoIv = itemView.findViewById(R.id.two_iv);
            threeIv = itemView.findViewById(R.id.three_iv);
            type_iv = itemView.findViewById(R.id.type_iv);
            subject_tv = itemView.findViewById(R.id.subject_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            comment_tv_1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);
        }

        public void bindData(final InformationInfo info) {
            // split always returns at least one element, so imgs[0] below exists for any non-null
            // picture id.
            String[] imgs = info.getPictureId().split(",");
            subjectTitleText.setText(TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle());
            comment_tv.setText(info.getReadNumStr() + "阅读");
            subjectShowText.setText(info.getDateString());
            comment_tv_1.setText(String.format("%s评论", info.getCommentNumStr()));
            GlideManager.displayRoundImage(imgs[0], oneIv, 5);
            // Template 3 may come with fewer than three pictures; the missing ones are left empty.
            if (imgs.length > 1) {
                GlideManager.displayRoundImage(imgs[1], twoIv, 5);
            } else {
                twoIv.setImageDrawable(null);
            }
            if (imgs.length > 2) {
                GlideManager.displayRoundImage(imgs[2], threeIv, 5);
            } else {
                threeIv.setImageDrawable(null);
            }
            // Hidden on every path, so the body text set for template 6 is not shown in this row
            // either.
            content_tv.setVisibility(View.GONE);
            if (info.getTemplateId() == 7) {
                subject_tv.setVisibility(View.GONE);
                type_iv.setVisibility(View.VISIBLE);
                type_iv.setImageResource(R.mipmap.icon_wen_da);
            } else if (info.getTemplateId() == 6) {
                subject_tv.setVisibility(View.GONE);
                type_iv.setVisibility(View.VISIBLE);
                type_iv.setImageResource(R.mipmap.icon_tie_zi);
                content_tv.setText(info.getContent());
            } else {
                subject_tv.setVisibility(View.GONE);
                type_iv.setVisibility(View.GONE);
                switch (subject) {
                    case "1":
                        subject_tv.setText("科目一");
                        break;
                    case "2":
                        subject_tv.setText("科目二");
                        break;
                    case "3":
                        subject_tv.setText("科目三");
                        break;
                    case "4":
                        subject_tv.setText("科目四");
                        break;
                    default:
                        subject_tv.setVisibility(View.GONE);
                        type_iv.setVisibility(View.GONE);
                        break;
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickItem(info);
                    }
                }
            });
        }
    }

    /**
     * Large-picture row for template 2; it shows the title, read and comment counts and one
     * picture, and leaves the date, subject label and type icon untouched.
     */
    public class SixViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;
        private ImageView bigPicIv;
        private ImageView typeIv;
        private TextView subjectTv;
        private TextView commentTv;
        private TextView commentTv1;
        private TextView subjectShowText;
        private ViewGroup.LayoutParams bigImgParams;

        public SixViewHolder(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            bigPicIv = itemView.findViewById(R.id.big_pic_iv);
            typeIv = itemView.findViewById(R.id.type_iv);
            subjectTv = itemView.findViewById(R.id.subject_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            commentTv1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);
            // The picture height is computed once per holder, since it depends only on the screen.
            // Width is the screen width minus 30 dp, height is 9/16 of that: at 1080 px and
            // density 3, 30 dp is 90 px, giving 990 px wide and 990 * 9 / 16 = 556 px high.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels - dip2px(context, 30);
            int heightPixels = dm.heightPixels;
            int imageHeight = widthPixels * 9 / 16;
            // A width of -1 is MATCH_PARENT, so the picture fills the row and only its height is
            // fixed.
            bigImgParams = new LinearLayout.LayoutParams(-1, imageHeight);
        }

        public void bindData(final InformationInfo info) {
            subjectTitleText.setText(TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle());
            commentTv.setText(info.getReadNumStr() + "阅读");
            commentTv1.setText(String.format("%s评论", info.getCommentNumStr()));
            // The whole picture id is passed as one image source, with no comma splitting, so this
            // row assumes a single picture.
            GlideManager.displayRoundImage(info.getPictureId(), bigPicIv, 5);
            // Applying the shared params on each bind keeps the 16:9 height even if the layout or
            // a previous bind changed it.
            bigPicIv.setLayoutParams(bigImgParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickItem(info);
                    }
                }
            });
        }

        /**
         * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating: 30 dp at
         * density 2.75 gives 82.5 + 0.5 = 83 px.
         */
        private int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * Template 5 row: a video thumbnail beside the title, with the read count and date but no
     * comment count.
     */
    class FiveViewHolder extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;

        private ImageView subjectLeftImage;
        private ImageView type_iv;
        private TextView subject_tv;
        private TextView comment_tv;
        private TextView comment_tv_1;
        private TextView subjectShowText;

        public FiveViewHolder(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            subjectLeftImage = itemView.findViewById(R.id.subject_left_image);
            type_iv = itemView.findViewById(R.id.type_iv);
            subject_tv = itemView.findViewById(R.id.subject_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            comment_tv_1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);

        }

        public void bindData(final InformationInfo info) {
            // Unlike the other holders, the cases for "1" to "4" only set the label text and never
            // change visibility, so the label keeps whatever visibility the layout or an earlier
            // bind gave it.
            switch (subject) {
                case "1":
                    subject_tv.setText("科目一");
                    break;
                case "2":
                    subject_tv.setText("科目二");
                    break;
                case "3":
                    subject_tv.setText("科目三");
                    break;
                case "4":
                    subject_tv.setText("科目四");
                    break;
                default:
                    subject_tv.setVisibility(View.GONE);
                    type_iv.setVisibility(View.GONE);
                    break;
            }
            subjectTitleText.setText(info.getTitle());
            comment_tv.setText(info.getReadNumStr() + "阅读");
            subjectShowText.setText(info.getDateString());
            comment_tv_1.setVisibility(View.GONE);
            // Same size rule as the thumbnail in TwoViewHolder (a third of the screen width minus
            // 27 px by 80 dp), but built as RelativeLayout params, which must match the
            // thumbnail's parent in this layout.
            int with = context.getResources().getDisplayMetrics().widthPixels / 3 - 27;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(with, Common.dip2px(context, 80));
            subjectLeftImage.setLayoutParams(params);
            // The thumbnail comes from the video URL, not from the picture id.
            GlideManager.displayRoundVideoImage(info.getVideoUrl(), subjectLeftImage, 5);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickItem(info);
                    }
                }
            });
        }
    }

    /**
     * Template 4 row with an inline video player. One options builder and one cover ImageView are
     * kept per holder and overwritten on every bind, so nothing from the previous row's setup is
     * kept between binds.
     */
    private class VideoPlayItem extends RecyclerView.ViewHolder {

        private TextView subjectTitleText;
        private ImageView subjectGsyVideo;
        private TextView subject_time_tv;
        private ImageView typeIv;
        private TextView subject_tv;
        private TextView comment_tv;
        private TextView comment_tv_1;
        private TextView subjectShowText;
        /**
         * Only the final build call in bindData attaches a URL, title and callbacks to this
         * player.
         */
        private SampleCoverVideo gsyVideoPlayer;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        /**
         * Created in code rather than found in the layout. It is handed to the player as its
         * thumbnail view, and each bind loads the row's picture into it.
         */
        private ImageView imageView;

        public VideoPlayItem(View itemView) {
            super(itemView);
            subjectTitleText = itemView.findViewById(R.id.subject_title_text);
            subjectGsyVideo = itemView.findViewById(R.id.subject_gsy_video);
            subject_time_tv = itemView.findViewById(R.id.subject_time_tv);
            typeIv = itemView.findViewById(R.id.type_iv);
            subject_tv = itemView.findViewById(R.id.subject_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            comment_tv_1 = itemView.findViewById(R.id.comment_tv_1);
            subjectShowText = itemView.findViewById(R.id.subject_show_text);
            gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }

        /**
         * Sets the labels and counts, then configures and builds the player for this row's video,
         * and finally replaces the player's own title, back button, wifi tip and fullscreen button
         * behaviour.
         */
        public void bindData(final InformationInfo videoPlayData, final int position) {
            switch (subject) {
                case "1":
                    subject_tv.setText("科目一");
                    break;
                case "2":
                    subject_tv.setText("科目二");
                    break;
                case "3":
                    subject_tv.setText("科目三");
                    break;
                case "4":
                    subject_tv.setText("科目四");
                    break;
                default:
                    subject_tv.setVisibility(View.GONE);
                    typeIv.setVisibility(View.GONE);
                    break;
            }
            subjectTitleText.setText(videoPlayData.getTitle());
            comment_tv.setText(videoPlayData.getReadNumStr() + "阅读");
            subjectShowText.setText(videoPlayData.getDateString());
            comment_tv_1.setVisibility(View.GONE);
            // The thumbnail in subject_gsy_video comes from the video URL, while the player's
            // cover below uses the picture id.
            GlideManager.displayRoundVideoImage(videoPlayData.getVideoUrl(), subjectGsyVideo, 5);
            subject_time_tv.setText(videoPlayData.getVideoLengthStr());
            Glide.with(context).load(videoPlayData.getPictureId()).into(imageView);
            String videoUrl = videoPlayData.getVideoUrl();
            String videoTitle = videoPlayData.getTitle();
            // Sent as the player's header map; it is always empty here.
            Map<String, String> mapHeadData = new HashMap<>();
            // The play tag and this row's position go to the player so the playing video can be
            // tied back to this list row.
            gsyVideoOptionBuilder.setIsTouchWiget(false) //不设置播放界面控件点击、触摸等事件
                    .setThumbImageView(imageView) //设置封面图
                    .setUrl(videoUrl) //加载播放视频路径
                    .setVideoTitle(videoTitle)//设置全屏界面标题
                    .setCacheWithPlay(false) //true代表播放时候缓存到本地
                    .setRotateViewAuto(true) //是否启用视频方向的自动旋转
                    .setLockLand(true)//是否锁定屏幕方向
                    .setPlayTag(TAG)
                    .setMapHeadData(mapHeadData)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            boolean screen = gsyVideoPlayer.isIfCurrentIsFullscreen();
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            Map<String, String> params = new HashMap<>();
                            params.put("id", videoPlayData.getId());
                            HttpRequestHelper.postRequest(context, Constant.UPDATE_VIDEO_COUNT, false, params, new JsonCallback<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(Response<BaseResponse<String>> response) {
                                    try {
                                        // If the stored read count is not a plain integer, parsing
                                        // throws, the exception is swallowed and the shown count
                                        // is left as it was.
                                        int count = Integer.parseInt(videoPlayData.getReadNumStr());
                                        videoPlayData.setReadNumStr((count + 1) + "");
                                        comment_tv.setText(videoPlayData.getReadNumStr() + "阅读");
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            GSYVideoManager.releaseAllVideos();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Reports 0 to the listener on leaving fullscreen, matching the 1 sent
                            // on entering.
                            super.onQuitFullscreen(url, objects);
                            if (onItemClick != null) {
                                onItemClick.fullScreenStatus(0);
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            if (onItemClick != null) {
                                onItemClick.fullScreenStatus(1);
                            }
                            GSYVideoManager.instance().setNeedMute(false);
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);
            // The title and back button are hidden only in the inline player; entering fullscreen
            // sets the fullscreen player's title separately.
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            gsyVideoPlayer.setNeedShowWifiTip(false);
            // The player's own fullscreen button action is replaced by resolveFullBtn, which opens
            // this player in a fullscreen window.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
            // Loads the row's picture as the player cover and passes image_loading as the drawable
            // resource for this call.
            gsyVideoPlayer.loadCoverImage(videoPlayData.getPictureId(), R.mipmap.image_loading);
        }

        /**
         * Opens fullscreen from the adapter's context, with both boolean flags of
         * startWindowFullscreen set to true.
         */
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
            standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
        }
    }

    /**
     * Row holding a horizontal strip of short videos taken from the shared vlist, not from the
     * bound item.
     */
    public class SmileVideo extends RecyclerView.ViewHolder {

        private RecyclerView smileVideoView;

        public SmileVideo(View itemView) {
            super(itemView);
            smileVideoView = itemView.findViewById(R.id.video_rv);
        }

        /**
         * Builds a new layout manager and adapter on every bind. The item and position arguments
         * are not used, so every short-video row shows the same strip.
         */
        public void bindData(final InformationInfo videoPlayData, final int position) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            smileVideoView.setLayoutManager(linearLayoutManager);
            // With no list, the layout manager is set but the adapter is left as it was, so a
            // recycled holder keeps its previous strip.
            if (vlist == null) {
                return;
            }
            List<SmallVideoInfo> list = null;
            // At most five videos are shown. subList is a view backed by vlist, so changing vlist
            // while this adapter is in use affects the strip.
            if (vlist.size() > 5) {
                list = vlist.subList(0, 5);
            } else {
                list = vlist;
            }
            VideoAdapter videoAdapter = new VideoAdapter(context, list, R.layout.adapter_video);
            videoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                    // Only the fifth item (position 4) opens the full short-video screen, with
                    // subjectType "-1". Positions 0 to 3 open the player at that index.
                    if (position > 3) {
                        Intent intent1 = new Intent(context, SmallVideoActivity.class);
                        intent1.putExtra("subjectType", "-1");
                        context.startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(context, PlayVideoActivity.class);
                        intent2.putExtra("position", position);
                        // Passes the whole vlist rather than the capped list. The indexes still
                        // match, because the capped list starts at index 0.
                        intent2.putParcelableArrayListExtra("videos", vlist);
                        context.startActivity(intent2);
                    }
                }
            });
            smileVideoView.setAdapter(videoAdapter);
        }
    }

    /**
     * Header holder; onBindViewHolder has no branch for code 222, so the header view keeps
     * whatever content its owner gives it.
     */
    class TopViewItem extends RecyclerView.ViewHolder {

        public TopViewItem(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClick {
        /**
         * Every holder in this adapter passes the InformationInfo bound to the clicked row.
         */
        void clickItem(Object object);

        /**
         * The video row sends 1 when its player enters fullscreen and 0 when it leaves.
         */
        void fullScreenStatus(int status);
    }

    /**
     * Can be called at any time, because the holders read the field when a click or fullscreen
     * event happens.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
