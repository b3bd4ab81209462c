/*
 * Wires the nine views of a VideoViewHolder into the holder's fields and clears them on unbind;
 * among them are an image thumbnail and a SampleCoverVideo player. Lookups run under source by
 * resource id in field order, and unbind may run once, after which every field is null.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.video.SampleCoverVideo;

public class SubjectAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, making any second unbind throw IllegalStateException.
   */
  private SubjectAdapter.VideoViewHolder target;

  public SubjectAdapter$VideoViewHolder_ViewBinding(SubjectAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.subjectShowText = Utils.findRequiredViewAsType(source, R.id.subject_show_text, "field 'subjectShowText'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // subject_gsy_video is bound as a plain ImageView. Like every required lookup, it throws and
    // names the field if the id is missing or the view has another class.
    target.subject_gsy_video = Utils.findRequiredViewAsType(source, R.id.subject_gsy_video, "field 'subject_gsy_video'", ImageView.class);
    target.subject_time_tv = Utils.findRequiredViewAsType(source, R.id.subject_time_tv, "field 'subject_time_tv'", TextView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'type_iv'", ImageView.class);
    target.comment_tv_1 = Utils.findRequiredViewAsType(source, R.id.comment_tv_1, "field 'comment_tv_1'", TextView.class);
    // The player id video_item_player must resolve to a SampleCoverVideo, or the type check fails
    // the whole binding.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    SubjectAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitleText = null;
    target.subjectShowText = null;
    target.comment_tv = null;
    target.subject_gsy_video = null;
    target.subject_time_tv = null;
    target.subject_tv = null;
    target.type_iv = null;
    target.comment_tv_1 = null;
    target.gsyVideoPlayer = null;
  }
}
