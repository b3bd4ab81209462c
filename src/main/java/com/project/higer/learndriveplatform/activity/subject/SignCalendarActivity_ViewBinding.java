/*
 * Looks up each view field of SignCalendarActivity by its id in a root view and assigns it. unbind
 * clears those fields again. The one-argument constructor uses the activity window's decor view as
 * the root. Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * its message names the quoted field.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.calendar.view.MonthPager;

public class SignCalendarActivity_ViewBinding implements Unbinder {
  private SignCalendarActivity target;

  public SignCalendarActivity_ViewBinding(SignCalendarActivity target) {
    // Binding against the decor view lets the whole activity layout be searched, so it only works
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SignCalendarActivity_ViewBinding(SignCalendarActivity target, View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    target.sign_calendar_header_iv = Utils.findRequiredViewAsType(source, R.id.sign_calendar_header_iv, "field 'sign_calendar_header_iv'", ImageView.class);
    target.sign_calendar_name_tv = Utils.findRequiredViewAsType(source, R.id.sign_calendar_name_tv, "field 'sign_calendar_name_tv'", TextView.class);
    target.sign_calendar_date_tv = Utils.findRequiredViewAsType(source, R.id.sign_calendar_date_tv, "field 'sign_calendar_date_tv'", TextView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.sign_calendar_view, "field 'monthPager'", MonthPager.class);
    target.sign_calendar_count_tv = Utils.findRequiredViewAsType(source, R.id.sign_calendar_count_tv, "field 'sign_calendar_count_tv'", TextView.class);
    target.sign_calendar_notDataBg = Utils.findRequiredViewAsType(source, R.id.sign_calendar_notDataBg, "field 'sign_calendar_notDataBg'", LinearLayout.class);
    target.sign_calendar_lv = Utils.findRequiredViewAsType(source, R.id.sign_calendar_lv, "field 'sign_calendar_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    SignCalendarActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.sign_calendar_header_iv = null;
    target.sign_calendar_name_tv = null;
    target.sign_calendar_date_tv = null;
    target.monthPager = null;
    target.sign_calendar_count_tv = null;
    target.sign_calendar_notDataBg = null;
    target.sign_calendar_lv = null;
  }
}
