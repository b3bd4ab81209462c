/*
 * Copies the two bound views from the inflated layout into SubjectFourFragment by id, with each
 * cast to its declared type. unbind nulls those fields and drops the target.
 */
package com.project.higer.learndriveplatform.fragment.subjectTab;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class SubjectFourFragment_ViewBinding implements Unbinder {
  private SubjectFourFragment target;

  public SubjectFourFragment_ViewBinding(SubjectFourFragment target, View source) {
    this.target = target;

    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_refresh_view, "field 'refresh_view'", SwipeRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_istview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SubjectFourFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.listView = null;
  }
}
