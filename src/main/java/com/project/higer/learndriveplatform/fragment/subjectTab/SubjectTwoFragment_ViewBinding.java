/*
 * Looks up the subject-two fragment's refresh view and hovering list view by id and assigns them.
 * unbind nulls both fields and the target, and a second call throws.
 */
package com.project.higer.learndriveplatform.fragment.subjectTab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.HoveringListview;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class SubjectTwoFragment_ViewBinding implements Unbinder {
  private SubjectTwoFragment target;

  public SubjectTwoFragment_ViewBinding(SubjectTwoFragment target, View source) {
    this.target = target;

    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_refresh_view, "field 'refresh_view'", SwipeRefreshView.class);
    // The list must be a HoveringListview, and a missing id or a different view type throws naming
    // 'listView'.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_subject_l_istview, "field 'listView'", HoveringListview.class);
  }

  @Override
  public void unbind() {
    SubjectTwoFragment target = this.target;
    // Only one unbind is allowed, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.listView = null;
  }
}
