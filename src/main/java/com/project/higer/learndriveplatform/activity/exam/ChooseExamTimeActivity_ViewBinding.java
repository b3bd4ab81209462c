/*
 * Binds ChooseExamTimeActivity's annotated view fields by id within a source view and sends clicks
 * on the back and submit buttons to its onViewClicked; unbind reverses both steps. The
 * one-argument constructor searches the activity window's decor view, so it only works once the
 * content view has been set.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MaxListView;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

public class ChooseExamTimeActivity_ViewBinding implements Unbinder {
  private ChooseExamTimeActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view2131296459;

  /**
   * Submit button view, kept for the same reason.
   */
  private View view2131297779;

  public ChooseExamTimeActivity_ViewBinding(ChooseExamTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseExamTimeActivity_ViewBinding(final ChooseExamTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold all nine views.
    target.slide_layout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slide_layout'", SlidesLayout.class);
    target.carSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.car_school_name_tv, "field 'carSchoolNameTv'", TextView.class);
    target.callPhoneBtn = Utils.findRequiredViewAsType(source, R.id.call_phone_btn, "field 'callPhoneBtn'", ImageView.class);
    target.carSchoolAddressTv = Utils.findRequiredViewAsType(source, R.id.car_school_address_tv, "field 'carSchoolAddressTv'", TextView.class);
    target.menuLl1 = Utils.findRequiredViewAsType(source, R.id.menu_ll_1, "field 'menuLl1'", LinearLayout.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MaxListView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296459 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on submit does not
    // open two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseExamTimeActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_layout = null;
    target.carSchoolNameTv = null;
    target.callPhoneBtn = null;
    target.carSchoolAddressTv = null;
    target.menuLl1 = null;
    target.moneyTv = null;
    target.rv = null;
    target.lv = null;
    target.monthTv = null;

    // Removing the listeners drops their references to the activity.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
