/*
 * Shows the detail screen for one exam site, identified by the "schoolId" and "subjectType" intent
 * extras. onCreateView records the site id in preferences and loads the detail with an empty exam
 * type. getKCData parses the response into roomDetailInfo and fills the car-type chips, exam-type
 * radio buttons, site text, image pagers, pass-rate chips and, for subject "3", a pager of video
 * fragments. When the answer is empty or has status "f", it stores "#" in preferences and opens
 * ExamRoomActivity instead. onResume loads the first reply, and the scroll listener drives the
 * title bar look and which of the three tab indicators is lit.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.MapActivity;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.bean.RoomDetailInfo;
import com.project.higer.learndriveplatform.bean.RoomReplyInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.fragment.RoomDetailRouteVideoFragment;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.FixGridLayout;
import com.project.higer.learndriveplatform.view.FlowLayout;
import com.project.higer.learndriveplatform.view.MyRadioGroup;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnScrollChangeListener {

    @BindView(R.id.rd_distance_tv)
    TextView rdDistanceTv;
    @BindView(R.id.rd_subject_type_rg)
    MyRadioGroup rdSubjectTypeRg;
    @BindView(R.id.rd_title_iv)
    ImageView rdTitleIv;
    @BindView(R.id.rd_name_tv)
    TextView rdNameTv;
    @BindView(R.id.rd_content_tv)
    TextView rdContentTv;
    @BindView(R.id.rd_car_type_fg)
    FixGridLayout rdCarTypeFg;
    @BindView(R.id.rd_phone_tv)
    TextView rdPhoneTv;
    @BindView(R.id.rd_exam_flow_iv)
    ImageView rdExamFlowIv;
    @BindView(R.id.id_qiehuan)
    LinearLayout qiehuan;
    @BindView(R.id.wen_zhang_ll)
    LinearLayout wenZhangLl;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.rd_address_tv)
    TextView rdAddressTv;
    @BindView(R.id.slide_layout)
    SlidesLayout slide_layout;
    @BindView(R.id.rd_te_tv)
    TextView rd_te_tv;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.two_ll)
    LinearLayout twoLl;
    @BindView(R.id.two_v)
    View twoV;
    @BindView(R.id.three_ll)
    LinearLayout threeLl;
    @BindView(R.id.three_v)
    View threeV;
    @BindView(R.id.wen_zhang_v)
    View wenZhangV;
    @BindView(R.id.rb_three)
    TextView rbThree;
    @BindView(R.id.rb_two)
    TextView rbTwo;
    @BindView(R.id.wen_zhang_three)
    TextView wenZhangThree;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.luxian_img_num)
    TextView luxian_img_num;
    @BindView(R.id.luxian_img_num1)
    TextView luxian_img_num1;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.te_dian_rl)
    RelativeLayout te_dian_rl;
    @BindView(R.id.te_dian_ll)
    LinearLayout te_dian_ll;
    @BindView(R.id.rd_reply_iv)
    ImageView rd_reply_iv;
    @BindView(R.id.rd_reply_name_tv)
    TextView rd_reply_name_tv;
    @BindView(R.id.rd_reply_content_tv)
    TextView rd_reply_content_tv;
    @BindView(R.id.rd_reply_ll)
    TextView rd_reply_ll;
    @BindView(R.id.id_go_comment)
    RelativeLayout id_go_comment;
    @BindView(R.id.exam_ll)
    LinearLayout examLl;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.room_detail_slide_layout)
    SlidesLayout roomDetailSlideLayout;
    @BindView(R.id.route_lay)
    CardView route_lay;
    @BindView(R.id.id_route_video_pager)
    ViewPager videoViewPager;
    @BindView(R.id.car_school_cv)
    CardView car_school_cv;
    @BindView(R.id.exam_lu_xian_cv)
    CardView examLuXianCv;
    @BindView(R.id.exam_liu_cheng_cv)
    CardView examLiuChengCv;
    @BindView(R.id.che_xing_cv)
    CardView che_xing_cv;
    @BindView(R.id.wo_yao_dian_ping_ll)
    LinearLayout woYaoDianPingLl;
    @BindView(R.id.wo_yao_dian_ping_cv)
    CardView wo_yao_dian_ping_cv;
    @BindView(R.id.wo_yi_dian_ping_ll)
    LinearLayout woYiDianPingLl;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;


    /**
     * Holds the most recently parsed detail. Click handlers and the scroll listener read it later,
     * so it is replaced wholesale on each successful load.
     */
    private RoomDetailInfo.DataBean roomDetailInfo;
    private String[] orgImgUrls;
    /**
     * Compared only against "2" and "3" in this class. Any value other than "2" takes the else
     * branch wherever the code picks a preference key.
     */
    private String subjectType;
    private String schoolId;

    ViewPagerAdapter fragmentPagerAdapter;
    /**
     * Holds the video pages currently in videoViewPager. addVideoFragment empties it and removes
     * its fragments before refilling, and onPageSelected casts every entry to
     * RoomDetailRouteVideoFragment.
     */
    private List<Fragment> videoFragments = new ArrayList<>();
    /**
     * Holds the route pictures of the current detail. The banner click passes this list to
     * ImageDetailActivity, and the slide listener uses its size for the counter.
     */
    private ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean> pictures = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_room_detail;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The intent must carry "subjectType", because the equals call below dereferences it
        // directly.
        subjectType = getIntent().getStringExtra("subjectType");
        schoolId = getIntent().getStringExtra("schoolId");
        Log.e("驾校ID", schoolId + " cc");
        // Subject "2" stores the site under KC_CHOICE2 and every other subject under KC_CHOICE3.
        // getKCData overwrites the same key with "#" when the server has no usable detail.
        if (subjectType.equals("2")) {
            Sp.save("KC_CHOICE2", schoolId);
        } else {
            Sp.save("KC_CHOICE3", schoolId);
        }
        initSubjectTypeRgView();

    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the reply preview is refreshed after returning from
        // RoomReplyListActivity.
        getRoomReply();

        // Adds a new listener on each resume. It fires on every layout pass, not just once, which
        // is why the flag check is needed to stop it from re-collapsing text the user has
        // expanded.
        rdContentTv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //在此获取行数
                        Layout layout = rdContentTv.getLayout();
                        if(layout!=null){
                            //layout.getLineCount()就是该TextView中内容显示的行数
                            if(layout.getLineCount()>3&&flag){
                                rdContentTv.setMaxLines(3);
                                more_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });


    }

    private void getRoomReply() {
        // map is shared with getKCData and getKCDataA, so it is cleared to drop their keys, such
        // as cityCode and examType, before this request is built.
        map.clear();
        map.put("schoolId", schoolId);
        // page 1 with size 1 asks for a single reply, and only that first entry is shown.
        map.put("page", "1");
        map.put("size", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_ROOM_REPLY_DATAS, map, new JsonCallback<BaseResponse<ArrayList<RoomReplyInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoomReplyInfo>>> response) {
                ArrayList<RoomReplyInfo> dataBeanList = response.body().getData();
                // A null or empty list hides the reply block and shows the prompt to comment. One
                // entry does the reverse.
                if (dataBeanList == null || dataBeanList.size() <= 0) {
                    woYiDianPingLl.setVisibility(View.GONE);
                    id_go_comment.setVisibility(View.VISIBLE);
                } else {
                    RoomReplyInfo dataBean = dataBeanList.get(0);
                    GlideManager.displayCircleImage(dataBean.getStudentImgPath(), rd_reply_iv);
                    rd_reply_name_tv.setText(dataBean.getStudentName());
                    rd_reply_content_tv.setText(dataBean.getReviewContent());
                    woYiDianPingLl.setVisibility(View.VISIBLE);
                    id_go_comment.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initSubjectTypeRgView() {
        // The listener is attached before the first load, so the check() made while the buttons
        // are built reaches onCheckedChanged; firstCheck keeps that call from loading again.
        rdSubjectTypeRg.setOnCheckedChangeListener(this);

        // The first load sends an empty examType. The exam types the server returns then become
        // the radio buttons.
        getKCData("");
    }

    /**
     * True until initCarTypeFgView has checked the first exam-type button. It is then set false,
     * so only later user choices trigger a reload.
     */
    private boolean firstCheck = true;
    /**
     * Cleared by the first tap on more_tv. After that, the global layout listener in onResume no
     * longer forces the content to three lines.
     */
    private boolean flag = true;

    private RadioButton creatRadioBtn(String typeMsg) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(Common.dip2px(context, 55), Common.dip2px(context, 25));
        RadioButton rbt = new RadioButton(this);
        rbt.setLayoutParams(layoutParams);
        rbt.setGravity(Gravity.CENTER);
        rbt.setBackgroundResource(R.drawable.radio_btn_bg2);
        rbt.setTextColor(getResources().getColorStateList(R.color.color_radio2_btn));
        // A BitmapDrawable with no bitmap draws nothing, so the radio circle is gone and only the
        // background and text show the checked state.
        rbt.setButtonDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        rbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rbt.setText(typeMsg);
        return rbt;
    }

    private void getKCData(String examTypeMsg) {
        map.clear();
        map.put("schoolId", schoolId);
        map.put("cityCode", AREA_CODE);
        map.put("subjectType", subjectType);
        map.put("examType", examTypeMsg);
        // GET with the map as query params, tagged with this activity, using
        // FIRST_CACHE_THEN_REQUEST and the endpoint constant as cache key.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(Constant.GET_EXAM_DETAIL).tag(this)).params(map)
                .cacheKey(Constant.GET_EXAM_DETAIL))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("返回的数据", response.body());
                String join = "";
                try {
                    JSONObject object = new JSONObject(response.body());
                    // getString returns the JSON text of the "data" member, which Gson then maps.
                    // If the key is absent, a JSONException goes to the catch below and nothing is
                    // drawn.
                    join = object.getString("data");

                    Gson gson = new Gson();
                    roomDetailInfo = gson.fromJson(join, RoomDetailInfo.DataBean.class);
                    // A null result or a status of "f" means the site has nothing to show for this
                    // subject. The stored choice becomes "#" and the site picker opens.
                    if (roomDetailInfo == null || roomDetailInfo.equals("") || roomDetailInfo.getStatus().equals("f")) {
                        if (subjectType.equals("2")) {
                            Sp.save("KC_CHOICE2", "#");
                        } else {
                            Sp.save("KC_CHOICE3", "#");
                        }
                        switchKC();

                    } else {
                        // The flow image and its click handler are set only when a URL is present.
                        // Otherwise the view keeps whatever it showed before.
                        if (roomDetailInfo.getProcedurePicUrl() != null && !roomDetailInfo.getProcedurePicUrl().equals("")) {
                            GlideManager.displayRoundImage(roomDetailInfo.getProcedurePicUrl(), rdExamFlowIv, 4);

                            rdExamFlowIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> imgs = new ArrayList<>();
                                    imgs.add(roomDetailInfo.getProcedurePicUrl());
                                    // isFlag false sends a one-item list of plain URLs under
                                    // "datas". The route banner instead sends isFlag true with the
                                    // picture beans under "pictures".
                                    Intent in = new Intent(context, ImageDetailActivity.class);
                                    in.putExtra("isFlag", false);
                                    in.putExtra("datas", imgs);
                                    startActivity(in);
                                }
                            });
                        }
                        // initCarTypeFgView runs first so that on the first load the exam-type
                        // buttons exist and one is checked before the site details and pagers are
                        // filled.
                        initCarTypeFgView();
                        setSchoolMsg();

                        pictures = (ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean>) roomDetailInfo.getPictureInfoList();
                        Log.e("路线图片：", pictures.size() + "");
                        // The counter reads "0/0" for no pictures, and otherwise "1/n" for the
                        // first slide. For example, 4 pictures give "1/4".
                        if (pictures.size() == 0) {
                            luxian_img_num.setText("0/" + pictures.size() + "");
                        } else {
                            luxian_img_num.setText("1/" + pictures.size() + "");
                        }
                        //banner设置
                        if (!TextUtils.isEmpty(roomDetailInfo.getRoutePicUrl())) {
                            // The banner is fed from pictures, but it is set up only when
                            // getRoutePicUrl is non-empty. With no route picture, the banner and
                            // its counter listener are left untouched.
                            roomDetailSlideLayout.setImageStrResources(pictures, new SlidesLayout.ImageCycleViewListener() {
                                @Override
                                public void displayImage(String imageURL, ImageView imageView) {
                                    imageView.setTag(null);
                                    GlideManager.displayImageForBanner(imageURL, imageView);
                                }

                                @Override
                                public void onImageClick(IndexContent info, int position, View imageView) {
                                    Intent intent = new Intent(context, ImageDetailActivity.class);
                                    intent.putExtra("isFlag", true);
                                    intent.putExtra("pictures", pictures);
                                    startActivity(intent);
                                }
                            });
                            roomDetailSlideLayout.setOnChangetListen(new SlidesLayout.OnChangetListen() {
                                @Override
                                public void nowIndex(int index) {
                                    try {
                                        // The listener can outlive a load that replaced pictures,
                                        // so it returns silently when the list is null.
                                        if (pictures == null) return;
                                        luxian_img_num.setText(index + "/" + pictures.size() + "");
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // Called after both listeners are set, so image loading, clicks and
                            // the counter are wired before the slides start.
                            roomDetailSlideLayout.pushImageSlides();

                        }

                        // Chips are built from the pass-rate list on every successful load,
                        // replacing the previous ones.
                        initFlow(roomDetailInfo.getPassRateList());

                    }

                } catch (JSONException e) {
                    // A malformed body is only logged, and the screen keeps its previous contents.
                    e.printStackTrace();
                }
                Log.e("数据", join);
            }

            @Override
            public void onError(Response<String> response) {


            }
        });


    }

    /**
     * Same query and rendering as getKCData, but sent through HttpRequestHelper with a typed
     * JsonCallback that yields the bean directly, without the OkGo cache settings.
     */
    private void getKCDataA(String examTypeMsg) {
        map.clear();
        map.put("schoolId", schoolId);
        map.put("cityCode", AREA_CODE);
        map.put("subjectType", subjectType);
        map.put("examType", examTypeMsg);
        HttpRequestHelper.getRequest(context, Constant.GET_EXAM_DETAIL, map, new JsonCallback<BaseResponse<RoomDetailInfo.DataBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RoomDetailInfo.DataBean>> response) {
                // The bean comes from the typed callback, so no manual JSON handling is needed
                // here. The checks below match getKCData.
                roomDetailInfo = response.body().getData();


                if (roomDetailInfo == null || roomDetailInfo.equals("") || roomDetailInfo.getStatus().equals("f")) {
                    if (subjectType.equals("2")) {
                        Sp.save("KC_CHOICE2", "#");
                    } else {
                        Sp.save("KC_CHOICE3", "#");
                    }
                    switchKC();

                }else{
                    if (roomDetailInfo.getProcedurePicUrl() != null && !roomDetailInfo.getProcedurePicUrl().equals("")) {
                        GlideManager.displayRoundImage(roomDetailInfo.getProcedurePicUrl(), rdExamFlowIv, 4);
                        rdExamFlowIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> imgs = new ArrayList<>();
                                imgs.add(roomDetailInfo.getProcedurePicUrl());
                                Intent in = new Intent(context, ImageDetailActivity.class);
                                in.putExtra("isFlag", false);
                                in.putExtra("datas", imgs);
                                startActivity(in);
                            }
                        });
                    }
                    initCarTypeFgView();
                    setSchoolMsg();

                    pictures = (ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean>) roomDetailInfo.getPictureInfoList();
                    Log.e("路线图片：", pictures.size() + "");
                    if (pictures.size() == 0) {
                        luxian_img_num.setText("0/" + pictures.size() + "");
                    } else {
                        luxian_img_num.setText("1/" + pictures.size() + "");
                    }
                    //banner设置
                    if (!TextUtils.isEmpty(roomDetailInfo.getRoutePicUrl())) {
                        roomDetailSlideLayout.setImageStrResources(pictures, new SlidesLayout.ImageCycleViewListener() {
                            @Override
                            public void displayImage(String imageURL, ImageView imageView) {
                                imageView.setTag(null);
                                GlideManager.displayImageForBanner(imageURL, imageView);
                            }

                            @Override
                            public void onImageClick(IndexContent info, int position, View imageView) {
                                Intent intent = new Intent(context, ImageDetailActivity.class);
                                intent.putExtra("isFlag", true);
                                intent.putExtra("pictures", pictures);
                                startActivity(intent);
                            }
                        });
                        roomDetailSlideLayout.setOnChangetListen(new SlidesLayout.OnChangetListen() {
                            @Override
                            public void nowIndex(int index) {
                                try {
                                    if (pictures == null) return;
                                    luxian_img_num.setText(index + "/" + pictures.size() + "");
                                } catch (Exception e) {
                                }
                            }
                        });
                        roomDetailSlideLayout.pushImageSlides();

                    }

                    initFlow(roomDetailInfo.getPassRateList());
                }


            }
        });

    }

    /**
     * One white TextView chip is built per pass-rate entry, all sharing a single layout params
     * object.
     */
    private void initFlow(List<RoomDetailInfo.DataBean.PassRateListBean> passRateList) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MarginLayoutParams takes raw pixels, so these margins are not scaled by screen density,
        // unlike the dip2px sizes elsewhere.
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        // Cleared first so that reloading, for example after picking another exam type, does not
        // append a second set of chips.
        flowLayout.removeAllViews();
        for (int i = 0; i < passRateList.size(); i++) {
            // An entry with project name "S" and rate 85 gives the label "S 85%".
            String text = passRateList.get(i).getExamProjectName() + " " + passRateList.get(i).getExamProjectPassRate() + "%";
            TextView tv = new TextView(RoomDetailActivity.this);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_r_20_blue_bg));
            flowLayout.addView(tv, lp);
        }
    }

    private void initCarTypeFgView() {
        // Car types are rebuilt on every load to match the chosen exam type.
        rdCarTypeFg.removeAllViews();
        for (int i = 0; i < roomDetailInfo.getCarTypeList().size(); i++) {
            TextView tv = creatTextView(roomDetailInfo.getCarTypeList().get(i));
            rdCarTypeFg.addView(tv);
        }

        // The exam-type buttons are built only once. Later loads keep the existing buttons so the
        // user's choice is not reset.
        if (rdSubjectTypeRg.getChildCount() > 0) return;
        rdSubjectTypeRg.removeAllViews();
        for (int i = 0; i < roomDetailInfo.getExamTypeList().size(); i++) {
            RadioButton radioButton = creatRadioBtn(roomDetailInfo.getExamTypeList().get(i));
            rdSubjectTypeRg.addView(radioButton);
            if (i == 0) {
                // firstCheck is cleared only after this check, so the listener call it causes
                // returns early. The page therefore does not request the detail again for the type
                // it is already showing.
                rdSubjectTypeRg.check(radioButton.getId());
                firstCheck = false;
            }
        }

    }

    private void setSchoolMsg() {

        // Everything that depends on the detail sits inside this null check.
        if (roomDetailInfo != null) {
            rdNameTv.setText(roomDetailInfo.getSchoolName());
            GlideManager.displayRoundImage(roomDetailInfo.getOrgImgUrl(), rdTitleIv, 4);
            // Renders a bold heading, the site's peculiarity text, a line break, then the
            // introduction. This is the text that the three-line clamp and more_tv act on.
            rdContentTv.setText(Html.fromHtml("<strong>考场特点&nbsp;</strong>" + roomDetailInfo.getSchoolPeculiarity() + "<br>" + roomDetailInfo.getOrgIntroduce()));
            rdAddressTv.setText(roomDetailInfo.getSchoolAddr());
            rd_te_tv.setText(roomDetailInfo.getSchoolPeculiarity());
            //设置上面banner滑动
            orgImgUrls = roomDetailInfo.getOrgImgUrls();
            // A new adapter is set on each load, so the image pager always reflects the latest
            // orgImgUrls.
            vp.setAdapter(new MyAdapter());
            vp.addOnPageChangeListener(this);

            // Shows "0/0" when there are no images and "1/n" otherwise. onPageSelected updates it
            // as pages change.
            countTv.setText((orgImgUrls.length > 0 ? 1 : 0) + "/" + orgImgUrls.length);

            // The scroll listener is attached only once details exist, since it reads
            // roomDetailInfo for the title.
            scroll_view.setOnScrollChangeListener(this);

            //设置banner的长度
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The flow image and the route card are both sized from the screen width minus px2dip
            // of 30, so they come out close to square.
            lp.height = Common.getScreenWidth(context) - Common.px2dip(context, 30);
            ViewGroup.LayoutParams layoutParams = examLuXianCv.getLayoutParams();
            layoutParams.height = Common.getScreenWidth(context) - Common.px2dip(context, 30);
            examLuXianCv.setLayoutParams(layoutParams);

            rdExamFlowIv.setLayoutParams(lp);

        }
        // The video pager is shown only for subject "3" when the detail lists at least one video.
        if (subjectType.equals("3") && roomDetailInfo.getVideoList().size() > 0) {
            route_lay.setVisibility(View.VISIBLE);
            addVideoFragment();
        }

    }

    private TextView creatTextView(String carTypeMsg) {
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spacing and padding go through dip2px, so the chips keep the same visual size across
        // screen densities.
        tvParams.rightMargin = Common.dip2px(context, 10);
        tvParams.topMargin = Common.dip2px(context, 5);
        TextView carTypeTv = new TextView(context);
        carTypeTv.setPadding(Common.dip2px(context, 15), Common.dip2px(context, 5), Common.dip2px(context, 15), Common.dip2px(context, 5));
        carTypeTv.setLayoutParams(tvParams);
        carTypeTv.setText(carTypeMsg);
        carTypeTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_car_type_tv_bg));
        carTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        carTypeTv.setTextColor(getResources().getColor(R.color.yellow_2));
        carTypeTv.setGravity(Gravity.CENTER);
        return carTypeTv;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button is matched against the group's children. A matching change reloads
        // the detail with that button's label as examType.
        RadioButton checkRadioBtn = (RadioButton) findViewById(checkedId);
        for (int i = 0; i < rdSubjectTypeRg.getChildCount(); i++) {
            if (checkRadioBtn == rdSubjectTypeRg.getChildAt(i)) {
                if (firstCheck) return;
                // Passing the label text makes the label itself the examType query value sent to
                // the server.
                getKCData(checkRadioBtn.getText().toString());
            }
        }
    }

    @OnClick({R.id.exam_lu_xian_cv, R.id.id_qiehuan, R.id.rd_address_tv, R.id.rd_reply_ll, R.id.submit_btn, R.id.more_tv, R.id.wen_zhang_ll, R.id.three_ll, R.id.exam_ll})
    public void onViewClicked(View view) {
        // One Intent is created per click and its target is set only in the branches that start an
        // activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_qiehuan:
                // Opens the site picker without closing this screen.
                switchKC();
                break;
            case R.id.rd_address_tv:
                if (roomDetailInfo == null) break;
                intent.setClass(context, MapActivity.class);
                // Passes the site position to MapActivity. The click is ignored until a detail has
                // loaded.
                intent.putExtra("schoolPos", roomDetailInfo.getSchoolPos());
                startActivity(intent);
                break;

            case R.id.more_tv:
                // A limit of exactly 3 means collapsed, so the tap expands to 100 lines. Any other
                // limit collapses back to 3 and swaps the label.
                if (rdContentTv.getMaxLines() == 3) {
                    rdContentTv.setMaxLines(100);
                    more_tv.setText("收起");
                } else {
                    more_tv.setText("展开");
                    rdContentTv.setMaxLines(3);
                }
                // Stops the onResume layout listener from clamping the text again after the user
                // has chosen a state.
                flag = false;
                break;


            case R.id.three_ll:
                // These scroll targets equal the lower bounds of the matching ranges in
                // onScrollChange, so a tap lands where that tab's indicator is lit. Keep both
                // places in step when changing offsets.
                scroll_view.smoothScrollTo(0, te_dian_ll.getTop() + che_xing_cv.getBottom() - (title_bar.getHeight() + Common.dip2px(context, 45)));
                break;
            case R.id.wen_zhang_ll:
                scroll_view.smoothScrollTo(0, te_dian_ll.getTop() + wo_yao_dian_ping_cv.getHeight() - (title_bar.getHeight() + Common.dip2px(context, 45)));
                break;
            // Scrolls to just past the top block, minus the title bar and a 45 dp strip, which is
            // where onScrollChange first shows examLl.
            case R.id.exam_ll:
                //指定 y 轴坐标移动
                scroll_view.smoothScrollTo(0, te_dian_rl.getHeight() - (title_bar.getHeight() + Common.dip2px(context, 45)));
                break;

            case R.id.rd_reply_ll:
            // A tap on the reply preview and a tap on the submit button both open the reply list
            // for this site.
            case R.id.submit_btn:
                intent.setClass(context, RoomReplyListActivity.class);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void switchKC() {

        // Starts the picker with the current subject and a custom transition. This activity stays
        // on the back stack.
        Intent intent = new Intent(RoomDetailActivity.this, ExamRoomActivity.class);
        intent.putExtra("subjectType", subjectType);
        startActivity(intent);
        overridePendingTransition(R.anim.guide_screen_zoom_lr_in, R.anim.guide_screen_zoom_rl_out);
    }


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.count_tv)
    TextView countTv;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The pager index is zero-based, so page 0 of 5 images shows "1/5".
        countTv.setText((i + 1) + "/" + orgImgUrls.length);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past the bottom of the image pager, the title bar turns white and shows the site name.
        // Below 130 dp, compared after converting both values with px2dip, it turns transparent.
        // Positions between the two leave it as it was.
        if (scrollY > vp.getBottom()) {
            title_bar.setBackgroundColor(getResources().getColor(R.color.white));
            title_bar.setLineColor(getResources().getColor(R.color.bg_color));
            title_bar.setTitle(roomDetailInfo.getSchoolName());
        } else if (Common.px2dip(context, scrollY) < Common.px2dip(context, 130)) {
            title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
            title_bar.setLineColor(getResources().getColor(R.color.transparent));
            title_bar.setTitle("");
        }

        // The first range starts at the exam_ll scroll target and ends before te_dian_ll, allowing
        // for the status bar and the strip's own height. Only this branch makes the tab strip
        // visible.
        if (scrollY >= te_dian_rl.getHeight() - (title_bar.getHeight() + Common.dip2px(context, 45))
                && scrollY < te_dian_ll.getTop() - (title_bar.getHeight() + Common.getStatusBarHeight(context) + examLl.getHeight())) {
            examLl.setVisibility(View.VISIBLE);
            wenDa();
        } else if (scrollY >= te_dian_ll.getTop() + wo_yao_dian_ping_cv.getHeight() - (title_bar.getHeight() + Common.dip2px(context, 45))
                && scrollY < te_dian_ll.getTop() + che_xing_cv.getBottom() - (title_bar.getHeight() + Common.dip2px(context, 45))) {
            // From the wen_zhang_ll target up to the three_ll target, only the middle indicator is
            // lit. The strip's visibility is left as it was.
            wenZhang();
        } else if (scrollY >= te_dian_ll.getTop() + che_xing_cv.getBottom() - (title_bar.getHeight() + Common.dip2px(context, 45))) {
            // From the three_ll target downward, the smallVideo indicator is lit. A position that
            // matches no branch leaves the strip and its highlight unchanged.
            smallVideo();
        } else if (scrollY < te_dian_rl.getHeight() - (title_bar.getHeight() + Common.dip2px(context, 45))) {
            // Above the first range the strip is hidden again.
            examLl.setVisibility(View.GONE);
        }
    }

    /**
     * wenDa, wenZhang and smallVideo each show exactly one indicator and give its label textcolor,
     * while the other two labels get c_yqx. wenDa lights twoV and rbTwo.
     */
    private void wenDa() {
        twoV.setVisibility(View.VISIBLE);
        rbTwo.setTextColor(getResources().getColor(R.color.textcolor));
        threeV.setVisibility(View.GONE);
        rbThree.setTextColor(getResources().getColor(R.color.c_yqx));
        wenZhangV.setVisibility(View.GONE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.c_yqx));
    }

    private void wenZhang() {
        twoV.setVisibility(View.GONE);
        rbTwo.setTextColor(getResources().getColor(R.color.c_yqx));
        threeV.setVisibility(View.GONE);
        rbThree.setTextColor(getResources().getColor(R.color.c_yqx));
        wenZhangV.setVisibility(View.VISIBLE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.textcolor));
    }

    private void smallVideo() {
        twoV.setVisibility(View.GONE);
        rbTwo.setTextColor(getResources().getColor(R.color.c_yqx));
        threeV.setVisibility(View.VISIBLE);
        rbThree.setTextColor(getResources().getColor(R.color.textcolor));
        wenZhangV.setVisibility(View.GONE);
        wenZhangThree.setTextColor(getResources().getColor(R.color.c_yqx));
    }

    /**
     * Pages over orgImgUrls, creating one center-cropped ImageView per position and removing it
     * again in destroyItem.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return orgImgUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideManager.displayImage(orgImgUrls[position], iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    private void addVideoFragment() {
        // The fragments of an earlier answer, such as another exam type's, leave the pager and the
        // fragment manager first; else the new adapter would find them again by their tags.
        if (!videoFragments.isEmpty()) {
            videoViewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : videoFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            videoFragments.clear();
        }
        // One fragment is made per video URL, with the cover chosen below.
        for (int i = 0; i < roomDetailInfo.getVideoList().size(); i++) {
            String url;
            // Cover URLs are used only if there are at least as many as videos. For example, 3
            // videos and 2 covers make all three fragments use their video URL as the cover.
            if (roomDetailInfo.getVideoPicUrlList().size() < roomDetailInfo.getVideoList().size()) {
                url = roomDetailInfo.getVideoList().get(i);
            } else {
                url = roomDetailInfo.getVideoPicUrlList().get(i);
            }

            videoFragments.add(RoomDetailRouteVideoFragment.newInstance(roomDetailInfo.getVideoList().get(i), url, schoolId));
        }
        setViewPagerData();
    }

    private void setViewPagerData() {
        luxian_img_num1.setText("1/" + videoFragments.size() + "");
        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), videoFragments);
        // Keeps up to three pages on each side of the current one alive, so fragments in this
        // range are not rebuilt while swiping.
        videoViewPager.setOffscreenPageLimit(3);
        videoViewPager.setAdapter(fragmentPagerAdapter);
        videoViewPager.setCurrentItem(0);
        videoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                //切换页面时停止所有视频播放
                luxian_img_num1.setText((i + 1) + "/" + videoFragments.size() + "");
                // Playback is stopped in every fragment, including the one just selected. This
                // cast requires every entry of videoFragments to be a
                // RoomDetailRouteVideoFragment.
                for (int j = 0; j < videoFragments.size(); j++) {
                    ((RoomDetailRouteVideoFragment) videoFragments.get(j)).stopPlay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns the site id read from the intent in onCreateView.
     */
    public String getSchoolId() {
        return schoolId;
    }
}
