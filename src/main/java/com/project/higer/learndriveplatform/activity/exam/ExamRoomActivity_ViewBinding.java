/*
 * Binds ExamRoomActivity's empty-state layout, room list and banner by id and clears them again in
 * unbind. No click listeners are attached here, because the activity registers row taps itself.
 * The one-argument constructor searches the window's decor view.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MaxListView;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

public class ExamRoomActivity_ViewBinding implements Unbinder {
  private ExamRoomActivity target;

  public ExamRoomActivity_ViewBinding(ExamRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamRoomActivity_ViewBinding(ExamRoomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.exam_room_notDataBg = Utils.findRequiredViewAsType(source, R.id.exam_room_notDataBg, "field 'exam_room_notDataBg'", LinearLayout.class);
    target.exam_room_lv = Utils.findRequiredViewAsType(source, R.id.exam_room_lv, "field 'exam_room_lv'", MaxListView.class);
    target.fragmentSubjectTwoSlidesLayout = Utils.findRequiredViewAsType(source, R.id.fragment_subject_two_SlidesLayout, "field 'fragmentSubjectTwoSlidesLayout'", SlidesLayout.class);
  }

  @Override
  public void unbind() {
    ExamRoomActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exam_room_notDataBg = null;
    target.exam_room_lv = null;
    target.fragmentSubjectTwoSlidesLayout = null;
  }
}
