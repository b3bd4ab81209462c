/*
 * Connects a LoginActivity to its layout. The constructor looks up nine required views and stores
 * each, cast to its type, into a field of the activity. It then attaches a debounced click
 * listener to five views, and all five forward to the activity's single onClick, which has to tell
 * them apart by the clicked view. The five clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind is meant to run once after
 * binding: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.project.higer.learndriveplatform.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds LoginActivity's panels and fields and routes the clicks of its five buttons to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the check that makes a second unbind fail.
   */
  private LoginActivity target;
  /**
   * Each of these five is kept only so unbind can remove its listener. Apart from
   * register_next_bt, the activity has no field for these views.
   */
  private View loginBtView;
  private View loginRegisterTvView;
  private View registerCodeBtView;
  private View registerNextBtView;
  private View registerBtView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below find nothing and throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that exception message.
    target.login_ll = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'login_ll'", LinearLayout.class);
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_pw_et = Utils.findRequiredViewAsType(source, R.id.login_pw_et, "field 'login_pw_et'", EditText.class);
    target.register_ll = Utils.findRequiredViewAsType(source, R.id.register_ll, "field 'register_ll'", LinearLayout.class);
    target.register_phone_et = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'register_phone_et'", EditText.class);
    target.register_code_et = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'register_code_et'", EditText.class);
    target.register_pw_ll = Utils.findRequiredViewAsType(source, R.id.register_pw_ll, "field 'register_pw_ll'", LinearLayout.class);
    target.register_pw_et = Utils.findRequiredViewAsType(source, R.id.register_pw_et, "field 'register_pw_et'", EditText.class);
    // The local `view` is reused for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onClick'");
    loginBtView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onClick'");
    loginRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_code_bt, "method 'onClick'");
    registerCodeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // register_next_bt is both an activity field and a click target, so it is looked up once, cast
    // to Button for the field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.register_next_bt, "field 'register_next_bt' and method 'onClick'");
    target.register_next_bt = Utils.castView(view, R.id.register_next_bt, "field 'register_next_bt'", Button.class);
    registerNextBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt, "method 'onClick'");
    registerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind is rejected here, before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_ll = null;
    target.login_phone_et = null;
    target.login_pw_et = null;
    target.register_ll = null;
    target.register_phone_et = null;
    target.register_code_et = null;
    target.register_next_bt = null;
    target.register_pw_ll = null;
    target.register_pw_et = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbind.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    loginRegisterTvView.setOnClickListener(null);
    loginRegisterTvView = null;
    registerCodeBtView.setOnClickListener(null);
    registerCodeBtView = null;
    registerNextBtView.setOnClickListener(null);
    registerNextBtView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
  }
}
