/*
 * Finds the video view and the closing layout in a source view, routes clicks on the layout to the
 * activity's onClick through a debouncing listener, and undoes both on unbind.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.GSYVideoView;

public class SubjectVideoActivity_ViewBinding implements Unbinder {
  private SubjectVideoActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  private View subjectVideoLlView;

  public SubjectVideoActivity_ViewBinding(SubjectVideoActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectVideoActivity_ViewBinding(final SubjectVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.subject_video, "field 'videoView'", GSYVideoView.class);
    // A missing subject_video_ll fails here, and the description names the onClick method it
    // serves.
    view = Utils.findRequiredView(source, R.id.subject_video_ll, "method 'onClick'");
    subjectVideoLlView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so finish is not fired
    // repeatedly by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectVideoActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // Removing the listener stops later clicks from reaching an activity whose bindings are gone.
    subjectVideoLlView.setOnClickListener(null);
    subjectVideoLlView = null;
  }
}
