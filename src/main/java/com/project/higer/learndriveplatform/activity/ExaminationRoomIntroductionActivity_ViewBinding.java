/*
 * Assigns ExaminationRoomIntroductionActivity's text view and title bar from the activity window
 * or a given root. Clicks on back_ib go through a debouncing listener to onViewClicked. unbind
 * clears the fields and the listener, and it throws if called twice.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;

public class ExaminationRoomIntroductionActivity_ViewBinding implements Unbinder {
  private ExaminationRoomIntroductionActivity target;

  private View view7f0900cc;

  @UiThread
  public ExaminationRoomIntroductionActivity_ViewBinding(
      ExaminationRoomIntroductionActivity target) {
    // The single-argument form looks up views in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationRoomIntroductionActivity_ViewBinding(
      final ExaminationRoomIntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // findRequiredView fails when the view is missing, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'onViewClicked'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationRoomIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.tv = null;
    target.titleBar = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
