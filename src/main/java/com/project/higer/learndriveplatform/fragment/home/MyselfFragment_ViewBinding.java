/*
 * Looks up the profile tab's views in the inflated layout, stores them in the fragment's fields
 * and sends each tap on a clickable view to the fragment's one onViewClicked(View) handler. The
 * constructor must run once the layout exists, and unbind must run once the view is torn down.
 * Between the two calls, the binding holds the fragment and the clicked views. unbind clears the
 * fragment's fields and the listeners, and a second call throws instead of running twice. Lookups
 * run in the constructor's order, so the first missing id stops the binding with an exception.
 */
package com.project.higer.learndriveplatform.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds the profile tab's fields and routes the taps of its seventeen click targets to
 * onViewClicked; the clickable views are kept so unbind can detach their listeners.
 */
public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MyselfFragment target;
  /**
   * Each clickable view is kept here, including those with no fragment field, because the
   * fragment's fields alone cannot reach them when the listeners have to be removed.
   */
  private View viewMsgBtn;
  private View viewSelfIv;
  private View viewCarSchoolLl;
  private View viewSelfStudy;
  private View viewMyCreateLl;
  private View viewSelfCoach;
  private View viewSelfAboutMe;
  private View viewSelfSet;
  private View viewMoneyTv;
  private View viewRl;
  private View viewAccountTv;
  private View viewCollectionTv;
  private View viewOrderTv;
  private View viewSelfCarType;
  private View viewMyDangAn;
  private View viewSaoYiSaoBtn;
  private View viewMySchoolLl;

  /**
   * Must run on the main thread, as the annotation states, after source holds the inflated layout.
   * Views are looked up under source, so an id outside it fails.
   */
  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent from source. A layout missing any of these views fails here rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.car_school_ll, "field 'car_school_ll' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws with the field description
    // when the layout gives another type.
    target.car_school_ll = Utils.castView(view, R.id.car_school_ll, "field 'car_school_ll'", LinearLayout.class);
    viewCarSchoolLl = view;
    // ButterKnife's DebouncingOnClickListener drops further taps, on this or any other debounced
    // view, until a reset it posts runs on the main thread, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell the targets apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_btn, "field 'msgBtn' and method 'onViewClicked'");
    target.msgBtn = Utils.castView(view, R.id.msg_btn, "field 'msgBtn'", ImageButton.class);
    viewMsgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_iv, "field 'selfIv' and method 'onViewClicked'");
    target.selfIv = Utils.castView(view, R.id.self_iv, "field 'selfIv'", ImageView.class);
    viewSelfIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: findRequiredViewAsType finds and type-checks in one step, and they need
    // no listener or kept reference.
    target.selfNameTv = Utils.findRequiredViewAsType(source, R.id.self_name_tv, "field 'selfNameTv'", TextView.class);
    target.car_school_tv = Utils.findRequiredViewAsType(source, R.id.car_school_tv, "field 'car_school_tv'", TextView.class);
    target.passOneIv = Utils.findRequiredViewAsType(source, R.id.pass_one_iv, "field 'passOneIv'", ImageView.class);
    target.passTwoIv = Utils.findRequiredViewAsType(source, R.id.pass_two_iv, "field 'passTwoIv'", ImageView.class);
    target.passThreeIv = Utils.findRequiredViewAsType(source, R.id.pass_three_iv, "field 'passThreeIv'", ImageView.class);
    target.passFourIv = Utils.findRequiredViewAsType(source, R.id.pass_four_iv, "field 'passFourIv'", ImageView.class);
    target.subjectOneTv = Utils.findRequiredViewAsType(source, R.id.subject_one_tv, "field 'subjectOneTv'", TextView.class);
    target.subjectTwoTv = Utils.findRequiredViewAsType(source, R.id.subject_two_tv, "field 'subjectTwoTv'", TextView.class);
    target.subjectThreeTv = Utils.findRequiredViewAsType(source, R.id.subject_three_tv, "field 'subjectThreeTv'", TextView.class);
    target.subjectFourTv = Utils.findRequiredViewAsType(source, R.id.subject_four_tv, "field 'subjectFourTv'", TextView.class);
    target.self_school_text = Utils.findRequiredViewAsType(source, R.id.self_school_text, "field 'self_school_text'", TextView.class);
    // Like the first three, mySchoolLl is both a field and a tap target. It is bound after the
    // text fields, and unbind detaches its listener last.
    view = Utils.findRequiredView(source, R.id.my_school_ll, "field 'mySchoolLl' and method 'onViewClicked'");
    target.mySchoolLl = Utils.castView(view, R.id.my_school_ll, "field 'mySchoolLl'", LinearLayout.class);
    viewMySchoolLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.self_dang_an = Utils.findRequiredViewAsType(source, R.id.self_dang_an, "field 'self_dang_an'", TextView.class);
    // From here on the views have no fragment field, and only the kept reference lets unbind reach
    // them.
    view = Utils.findRequiredView(source, R.id.self_study, "method 'onViewClicked'");
    viewSelfStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_create_ll, "method 'onViewClicked'");
    viewMyCreateLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_coach, "method 'onViewClicked'");
    viewSelfCoach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_about_me, "method 'onViewClicked'");
    viewSelfAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_set, "method 'onViewClicked'");
    viewSelfSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_tv, "method 'onViewClicked'");
    viewMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so an rl missing from the layout is reported as
    // needed by onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
    viewRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tv, "method 'onViewClicked'");
    viewAccountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_tv, "method 'onViewClicked'");
    viewCollectionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "method 'onViewClicked'");
    viewOrderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_car_type, "method 'onViewClicked'");
    viewSelfCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dang_an, "method 'onViewClicked'");
    viewMyDangAn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup. Once it resolves, every id before it has resolved too, and all seventeen
    // listeners are attached.
    view = Utils.findRequiredView(source, R.id.sao_yi_sao_btn, "method 'onViewClicked'");
    viewSaoYiSaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfFragment target = this.target;
    // A second unbind finds target null and throws, rather than calling setOnClickListener on view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the fragment once unbind returns.
    this.target = null;

    // The fragment's view fields are set to null so it holds no views after its layout is gone.
    // Code that reads them after unbind gets null.
    target.car_school_ll = null;
    target.msgBtn = null;
    target.selfIv = null;
    target.selfNameTv = null;
    target.car_school_tv = null;
    target.passOneIv = null;
    target.passTwoIv = null;
    target.passThreeIv = null;
    target.passFourIv = null;
    target.subjectOneTv = null;
    target.subjectTwoTv = null;
    target.subjectThreeTv = null;
    target.subjectFourTv = null;
    target.self_school_text = null;
    target.mySchoolLl = null;
    target.self_dang_an = null;

    // Removing each listener ends that anonymous listener's reference to the fragment, and then
    // the view reference is dropped too.
    viewMsgBtn.setOnClickListener(null);
    viewMsgBtn = null;
    viewSelfIv.setOnClickListener(null);
    viewSelfIv = null;
    viewCarSchoolLl.setOnClickListener(null);
    viewCarSchoolLl = null;
    viewSelfStudy.setOnClickListener(null);
    viewSelfStudy = null;
    viewMyCreateLl.setOnClickListener(null);
    viewMyCreateLl = null;
    viewSelfCoach.setOnClickListener(null);
    viewSelfCoach = null;
    viewSelfAboutMe.setOnClickListener(null);
    viewSelfAboutMe = null;
    viewSelfSet.setOnClickListener(null);
    viewSelfSet = null;
    viewMoneyTv.setOnClickListener(null);
    viewMoneyTv = null;
    viewRl.setOnClickListener(null);
    viewRl = null;
    viewAccountTv.setOnClickListener(null);
    viewAccountTv = null;
    viewCollectionTv.setOnClickListener(null);
    viewCollectionTv = null;
    viewOrderTv.setOnClickListener(null);
    viewOrderTv = null;
    viewSelfCarType.setOnClickListener(null);
    viewSelfCarType = null;
    viewMyDangAn.setOnClickListener(null);
    viewMyDangAn = null;
    viewSaoYiSaoBtn.setOnClickListener(null);
    viewSaoYiSaoBtn = null;
    viewMySchoolLl.setOnClickListener(null);
    viewMySchoolLl = null;
  }
}
