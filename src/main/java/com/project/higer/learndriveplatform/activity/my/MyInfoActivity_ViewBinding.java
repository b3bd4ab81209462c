/*
 * Connects MyInfoActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts it into the matching field, and sets a debouncing listener that
 * forwards clicks on seven views to onClickedView. The views that carry listeners are kept in
 * fields so unbind can detach them and null every bound field, and unbind may run only once.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private MyInfoActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View headerImageView;
  private View birthdayLlView;
  private View erCodeView;
  private View lineSafeView;
  private View loginOutView;
  private View nickNameLlView;
  private View sexLlView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view has
   * been set.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.my_info_headerImage, "field 'headerImage' and method 'onClickedView'");
    target.headerImage = Utils.castView(view, R.id.my_info_headerImage, "field 'headerImage'", ImageView.class);
    headerImageView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.id_nicheng, "field 'nicheng'", TextView.class);
    target.id_name = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'id_name'", TextView.class);
    target.xingbie = Utils.findRequiredViewAsType(source, R.id.id_infore_xingbie, "field 'xingbie'", TextView.class);
    target.my_info_icon_iv = Utils.findRequiredViewAsType(source, R.id.my_info_icon_iv, "field 'my_info_icon_iv'", ImageView.class);
    target.shenFenZheng = Utils.findRequiredViewAsType(source, R.id.id_item_input_sfz, "field 'shenFenZheng'", TextView.class);
    target.idInforeBirthday = Utils.findRequiredViewAsType(source, R.id.id_infore_birthday, "field 'idInforeBirthday'", TextView.class);
    target.myInfoIconBirthday = Utils.findRequiredViewAsType(source, R.id.my_info_icon_birthday, "field 'myInfoIconBirthday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_info_birthday_ll, "field 'myInfoBirthdayLl' and method 'onClickedView'");
    target.myInfoBirthdayLl = Utils.castView(view, R.id.my_info_birthday_ll, "field 'myInfoBirthdayLl'", LinearLayout.class);
    birthdayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_er_code, "field 'erCode' and method 'onClickedView'");
    target.erCode = Utils.castView(view, R.id.id_er_code, "field 'erCode'", LinearLayout.class);
    erCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The safety, logout, nickname and sex rows have no field, so only their listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.id_line_safe, "method 'onClickedView'");
    lineSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_bt, "method 'onClickedView'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_nickName_ll, "method 'onClickedView'");
    nickNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_sex_ll, "method 'onClickedView'");
    sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity holds no views after unbinding.
    target.headerImage = null;
    target.nicheng = null;
    target.id_name = null;
    target.xingbie = null;
    target.my_info_icon_iv = null;
    target.shenFenZheng = null;
    target.idInforeBirthday = null;
    target.myInfoIconBirthday = null;
    target.myInfoBirthdayLl = null;
    target.erCode = null;

    // Removes the listeners so these views stop forwarding clicks to the released target.
    headerImageView.setOnClickListener(null);
    headerImageView = null;
    birthdayLlView.setOnClickListener(null);
    birthdayLlView = null;
    erCodeView.setOnClickListener(null);
    erCodeView = null;
    lineSafeView.setOnClickListener(null);
    lineSafeView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    nickNameLlView.setOnClickListener(null);
    nickNameLlView = null;
    sexLlView.setOnClickListener(null);
    sexLlView = null;
  }
}
