/*
 * Binds the exam-room detail screen's views to fields of RoomDetailActivity, sends taps on nine of
 * them to the activity's single onViewClicked handler, and undoes both on unbind. The constructor
 * looks up each view by id in the source tree, casts it to the field's declared type and stores it
 * on the activity. Clickable views are also kept in this class's own fields so unbind can detach
 * their listeners. Construction has to happen after the activity's layout is inflated, because
 * every lookup is required. Unbind can run only once, since a second call throws.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.FixGridLayout;
import com.project.higer.learndriveplatform.view.FlowLayout;
import com.project.higer.learndriveplatform.view.MyRadioGroup;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This is how a repeated unbind is detected.
   */
  private RoomDetailActivity target;

  /**
   * This field and the eight View fields below it hold the clickable views only so unbind can
   * remove their listeners. One of them, callPhoneView, has no matching field on the activity at
   * all.
   */
  private View rdAddressView;

  private View rdReplyView;

  private View moreView;

  private View submitView;

  private View wenZhangLlView;

  private View threeLlView;

  private View examLlView;

  private View qiehuanView;

  private View callPhoneView;

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view is not of the given class. Renaming a layout id or
    // changing a widget type therefore fails here at runtime, not at compile time.
    target.rdNameTv = Utils.findRequiredViewAsType(source, R.id.rd_name_tv, "field 'rdNameTv'", TextView.class);
    target.rdPhoneTv = Utils.findRequiredViewAsType(source, R.id.rd_phone_tv, "field 'rdPhoneTv'", TextView.class);
    target.rdTitleIv = Utils.findRequiredViewAsType(source, R.id.rd_title_iv, "field 'rdTitleIv'", ImageView.class);
    target.rdContentTv = Utils.findRequiredViewAsType(source, R.id.rd_content_tv, "field 'rdContentTv'", TextView.class);
    // Views that are both a field and a click source take two steps. findRequiredView returns the
    // untyped view, castView types it for the activity field, and the untyped reference is then
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rd_address_tv, "field 'rdAddressTv' and method 'onViewClicked'");
    target.rdAddressTv = Utils.castView(view, R.id.rd_address_tv, "field 'rdAddressTv'", TextView.class);
    rdAddressView = view;
    // ButterKnife's debouncing listener drops further clicks until its reset has been posted to
    // the main thread. A quick double tap on any bound view therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners calls the same method with the tapped view. The activity has
        // to tell them apart by p0's id, so a new clickable id needs a branch there too.
        target.onViewClicked(p0);
      }
    });
    target.rdDistanceTv = Utils.findRequiredViewAsType(source, R.id.rd_distance_tv, "field 'rdDistanceTv'", TextView.class);
    target.roomDetailSlideLayout = Utils.findRequiredViewAsType(source, R.id.room_detail_slide_layout, "field 'roomDetailSlideLayout'", SlidesLayout.class);
    target.rdExamFlowIv = Utils.findRequiredViewAsType(source, R.id.rd_exam_flow_iv, "field 'rdExamFlowIv'", ImageView.class);
    target.rdCarTypeFg = Utils.findRequiredViewAsType(source, R.id.rd_car_type_fg, "field 'rdCarTypeFg'", FixGridLayout.class);
    target.rdSubjectTypeRg = Utils.findRequiredViewAsType(source, R.id.rd_subject_type_rg, "field 'rdSubjectTypeRg'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rd_reply_ll, "field 'rd_reply_ll' and method 'onViewClicked'");
    target.rd_reply_ll = Utils.castView(view, R.id.rd_reply_ll, "field 'rd_reply_ll'", TextView.class);
    rdReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rd_reply_iv = Utils.findRequiredViewAsType(source, R.id.rd_reply_iv, "field 'rd_reply_iv'", ImageView.class);
    target.rd_reply_name_tv = Utils.findRequiredViewAsType(source, R.id.rd_reply_name_tv, "field 'rd_reply_name_tv'", TextView.class);
    target.rd_reply_content_tv = Utils.findRequiredViewAsType(source, R.id.rd_reply_content_tv, "field 'rd_reply_content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'onViewClicked'");
    target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rd_te_tv = Utils.findRequiredViewAsType(source, R.id.rd_te_tv, "field 'rd_te_tv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.woYiDianPingLl = Utils.findRequiredViewAsType(source, R.id.wo_yi_dian_ping_ll, "field 'woYiDianPingLl'", LinearLayout.class);
    target.woYaoDianPingLl = Utils.findRequiredViewAsType(source, R.id.wo_yao_dian_ping_ll, "field 'woYaoDianPingLl'", LinearLayout.class);
    target.slide_layout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slide_layout'", SlidesLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.te_dian_rl = Utils.findRequiredViewAsType(source, R.id.te_dian_rl, "field 'te_dian_rl'", RelativeLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.car_school_cv = Utils.findRequiredViewAsType(source, R.id.car_school_cv, "field 'car_school_cv'", CardView.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", TextView.class);
    // Looked up without a type because the field is a plain View. Only the missing-id check
    // applies.
    target.twoV = Utils.findRequiredView(source, R.id.two_v, "field 'twoV'");
    target.twoLl = Utils.findRequiredViewAsType(source, R.id.two_ll, "field 'twoLl'", LinearLayout.class);
    target.wenZhangThree = Utils.findRequiredViewAsType(source, R.id.wen_zhang_three, "field 'wenZhangThree'", TextView.class);
    target.wenZhangV = Utils.findRequiredView(source, R.id.wen_zhang_v, "field 'wenZhangV'");
    view = Utils.findRequiredView(source, R.id.wen_zhang_ll, "field 'wenZhangLl' and method 'onViewClicked'");
    target.wenZhangLl = Utils.castView(view, R.id.wen_zhang_ll, "field 'wenZhangLl'", LinearLayout.class);
    wenZhangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", TextView.class);
    target.threeV = Utils.findRequiredView(source, R.id.three_v, "field 'threeV'");
    view = Utils.findRequiredView(source, R.id.three_ll, "field 'threeLl' and method 'onViewClicked'");
    target.threeLl = Utils.castView(view, R.id.three_ll, "field 'threeLl'", LinearLayout.class);
    threeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_ll, "field 'examLl' and method 'onViewClicked'");
    target.examLl = Utils.castView(view, R.id.exam_ll, "field 'examLl'", LinearLayout.class);
    examLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.te_dian_ll = Utils.findRequiredViewAsType(source, R.id.te_dian_ll, "field 'te_dian_ll'", LinearLayout.class);
    target.examLiuChengCv = Utils.findRequiredViewAsType(source, R.id.exam_liu_cheng_cv, "field 'examLiuChengCv'", CardView.class);
    target.examLuXianCv = Utils.findRequiredViewAsType(source, R.id.exam_lu_xian_cv, "field 'examLuXianCv'", CardView.class);
    target.che_xing_cv = Utils.findRequiredViewAsType(source, R.id.che_xing_cv, "field 'che_xing_cv'", CardView.class);
    target.wo_yao_dian_ping_cv = Utils.findRequiredViewAsType(source, R.id.wo_yao_dian_ping_cv, "field 'wo_yao_dian_ping_cv'", CardView.class);
    target.route_lay = Utils.findRequiredViewAsType(source, R.id.route_lay, "field 'route_lay'", CardView.class);
    target.id_go_comment = Utils.findRequiredViewAsType(source, R.id.id_go_comment, "field 'id_go_comment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_qiehuan, "field 'qiehuan' and method 'onViewClicked'");
    target.qiehuan = Utils.castView(view, R.id.id_qiehuan, "field 'qiehuan'", LinearLayout.class);
    qiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luxian_img_num = Utils.findRequiredViewAsType(source, R.id.luxian_img_num, "field 'luxian_img_num'", TextView.class);
    target.luxian_img_num1 = Utils.findRequiredViewAsType(source, R.id.luxian_img_num1, "field 'luxian_img_num1'", TextView.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.id_route_video_pager, "field 'videoViewPager'", ViewPager.class);
    // call_phone_btn is bound only for its click. Nothing on the activity refers to it, so
    // callPhoneView is the only handle unbind has for clearing its listener.
    view = Utils.findRequiredView(source, R.id.call_phone_btn, "method 'onViewClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the old hierarchy. Any later use
    // of these fields in the activity throws NullPointerException rather than touching detached
    // views.
    target.rdNameTv = null;
    target.rdPhoneTv = null;
    target.rdTitleIv = null;
    target.rdContentTv = null;
    target.rdAddressTv = null;
    target.rdDistanceTv = null;
    target.roomDetailSlideLayout = null;
    target.rdExamFlowIv = null;
    target.rdCarTypeFg = null;
    target.rdSubjectTypeRg = null;
    target.rd_reply_ll = null;
    target.rd_reply_iv = null;
    target.rd_reply_name_tv = null;
    target.rd_reply_content_tv = null;
    target.more_tv = null;
    target.rd_te_tv = null;
    target.flowLayout = null;
    target.woYiDianPingLl = null;
    target.woYaoDianPingLl = null;
    target.slide_layout = null;
    target.vp = null;
    target.countTv = null;
    target.submitBtn = null;
    target.scroll_view = null;
    target.title_bar = null;
    target.te_dian_rl = null;
    target.card_view = null;
    target.car_school_cv = null;
    target.rbTwo = null;
    target.twoV = null;
    target.twoLl = null;
    target.wenZhangThree = null;
    target.wenZhangV = null;
    target.wenZhangLl = null;
    target.rbThree = null;
    target.threeV = null;
    target.threeLl = null;
    target.examLl = null;
    target.te_dian_ll = null;
    target.examLiuChengCv = null;
    target.examLuXianCv = null;
    target.che_xing_cv = null;
    target.wo_yao_dian_ping_cv = null;
    target.route_lay = null;
    target.id_go_comment = null;
    target.qiehuan = null;
    target.luxian_img_num = null;
    target.luxian_img_num1 = null;
    target.videoViewPager = null;

    // Each anonymous listener captures the activity as target. Removing it breaks the link from
    // the view back to the activity, and nulling the field drops this object's own reference to
    // the view.
    rdAddressView.setOnClickListener(null);
    rdAddressView = null;
    rdReplyView.setOnClickListener(null);
    rdReplyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    wenZhangLlView.setOnClickListener(null);
    wenZhangLlView = null;
    threeLlView.setOnClickListener(null);
    threeLlView = null;
    examLlView.setOnClickListener(null);
    examLlView = null;
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
