/*
 * Binds the fragment's refresh view and list view from the inflated layout. unbind clears both
 * fields and drops the target, and a second unbind throws.
 */
package com.project.higer.learndriveplatform.fragment.subjectTab;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class SubjectOneFragment_ViewBinding implements Unbinder {
  private SubjectOneFragment target;

  public SubjectOneFragment_ViewBinding(SubjectOneFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_refresh_view, "field 'refresh_view'", SwipeRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_istview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SubjectOneFragment target = this.target;
    // The target is cleared after the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.listView = null;
  }
}
