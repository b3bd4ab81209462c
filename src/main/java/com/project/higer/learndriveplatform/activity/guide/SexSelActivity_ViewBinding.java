/*
 * Wires SexSelActivity's two icon fields and three click targets to its layout. Every click goes
 * to the activity's single onClick, which switches on the view id. The view references are kept so
 * that unbind can detach the listeners as well as null the fields.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SexSelActivity_ViewBinding implements Unbinder {
  private SexSelActivity target;

  private View manBtnView;
  private View womanBtnView;
  private View btnView;

  public SexSelActivity_ViewBinding(SexSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexSelActivity_ViewBinding(final SexSelActivity target, View source) {
    this.target = target;

    View view;
    // The man and woman views are both fields and click sources, so each is found once and then
    // cast to ImageView. A missing view or a wrong type fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.sex_sel_man_btn, "field 'sex_sel_man_btn' and method 'onClick'");
    target.sex_sel_man_btn = Utils.castView(view, R.id.sex_sel_man_btn, "field 'sex_sel_man_btn'", ImageView.class);
    manBtnView = view;
    // The debouncing listener drops clicks that follow an earlier one too quickly, before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_sel_woman_btn, "field 'sex_sel_woman_btn' and method 'onClick'");
    target.sex_sel_woman_btn = Utils.castView(view, R.id.sex_sel_woman_btn, "field 'sex_sel_woman_btn'", ImageView.class);
    womanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has no field, only the click handler, so it is tracked only through btnView.
    view = Utils.findRequiredView(source, R.id.sex_sel_btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SexSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sex_sel_man_btn = null;
    target.sex_sel_woman_btn = null;

    // Removing the listeners stops clicks on these views from reaching a target after unbinding.
    manBtnView.setOnClickListener(null);
    manBtnView = null;
    womanBtnView.setOnClickListener(null);
    womanBtnView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
