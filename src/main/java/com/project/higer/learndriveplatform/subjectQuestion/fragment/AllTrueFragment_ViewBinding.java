/*
 * Binds the answer screen's views to an AllTrueFragment and routes their clicks back to it, using
 * ButterKnife. The constructor looks up each view by id in the inflated layout, casts it to the
 * fragment field's type and stores it there. Six of those views also get a debounced click
 * listener that forwards to the fragment's onViewClicked. unbind undoes the work in reverse order
 * of ownership: fragment fields first, then listeners. It may run once per binding.
 */
package com.project.higer.learndriveplatform.subjectQuestion.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class AllTrueFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is what marks the bindings as
   * already released.
   */
  private AllTrueFragment target;

  /**
   * Holds the clickable view apart from the fragment's field so unbind can still detach the
   * listener after that field is nulled; the other five View fields below play the same role.
   */
  private View imageviewView;

  private View layoutAView;

  private View layoutBView;

  private View layoutCView;

  private View layoutDView;

  private View maxBtnView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife throw at
   * once, with the quoted text naming the field, so the source layout must contain all 22 ids used
   * here.
   */
  public AllTrueFragment_ViewBinding(final AllTrueFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, so one reference can be both cast into the fragment's field
    // and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.answer_imageview, "field 'imageview' and method 'onViewClicked'");
    target.imageview = Utils.castView(view, R.id.answer_imageview, "field 'imageview'", ImageView.class);
    imageviewView = view;
    // The anonymous listener captures the final target parameter, so this view keeps the fragment
    // reachable until unbind clears it. The debouncing base makes a rapid double tap reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call this one method and pass themselves, so the view argument
        // is the fragment's only way to tell which was clicked.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind only has to null them on the fragment.
    target.answer_videoview = Utils.findRequiredViewAsType(source, R.id.answer_videoview, "field 'answer_videoview'", VideoView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.answer_content_text, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_layout_a, "field 'layout_a' and method 'onViewClicked'");
    target.layout_a = Utils.castView(view, R.id.answer_layout_a, "field 'layout_a'", LinearLayout.class);
    layoutAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox_a = Utils.findRequiredViewAsType(source, R.id.answer_checkbox_a, "field 'checkbox_a'", CheckBox.class);
    target.text_a = Utils.findRequiredViewAsType(source, R.id.answer_text_a, "field 'text_a'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_layout_b, "field 'layout_b' and method 'onViewClicked'");
    target.layout_b = Utils.castView(view, R.id.answer_layout_b, "field 'layout_b'", LinearLayout.class);
    layoutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox_b = Utils.findRequiredViewAsType(source, R.id.answer_checkbox_b, "field 'checkbox_b'", CheckBox.class);
    target.text_b = Utils.findRequiredViewAsType(source, R.id.answer_text_b, "field 'text_b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_layout_c, "field 'layout_c' and method 'onViewClicked'");
    target.layout_c = Utils.castView(view, R.id.answer_layout_c, "field 'layout_c'", LinearLayout.class);
    layoutCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox_c = Utils.findRequiredViewAsType(source, R.id.answer_checkbox_c, "field 'checkbox_c'", CheckBox.class);
    target.text_c = Utils.findRequiredViewAsType(source, R.id.answer_text_c, "field 'text_c'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_layout_d, "field 'layout_d' and method 'onViewClicked'");
    target.layout_d = Utils.castView(view, R.id.answer_layout_d, "field 'layout_d'", LinearLayout.class);
    layoutDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox_d = Utils.findRequiredViewAsType(source, R.id.answer_checkbox_d, "field 'checkbox_d'", CheckBox.class);
    target.text_d = Utils.findRequiredViewAsType(source, R.id.answer_text_d, "field 'text_d'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_max_btn, "field 'answer_max_btn' and method 'onViewClicked'");
    // Same pattern as the option rows, but the field type is Button, so this id must resolve to a
    // Button or a subclass.
    target.answer_max_btn = Utils.castView(view, R.id.answer_max_btn, "field 'answer_max_btn'", Button.class);
    maxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answer_layout = Utils.findRequiredViewAsType(source, R.id.answer_answer_layout, "field 'answer_layout'", LinearLayout.class);
    target.answer_text = Utils.findRequiredViewAsType(source, R.id.answer_answer_text, "field 'answer_text'", TextView.class);
    target.answer_explain = Utils.findRequiredViewAsType(source, R.id.answer_explain, "field 'answer_explain'", TextView.class);
    target.answer_p_layout = Utils.findRequiredViewAsType(source, R.id.answer_p_layout, "field 'answer_p_layout'", ScrollView.class);
    target.answer_stxj_tv = Utils.findRequiredViewAsType(source, R.id.answer_stxj_tv, "field 'answer_stxj_tv'", TextView.class);
    target.answer_answer_left_tv = Utils.findRequiredViewAsType(source, R.id.answer_answer_left_tv, "field 'answer_answer_left_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field before anything else makes a second call fail
    // with IllegalStateException rather than touch the fragment again.
    AllTrueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected while the fragment lives
    // on; any fragment code reading them after this sees null.
    target.imageview = null;
    target.answer_videoview = null;
    target.contentText = null;
    target.layout_a = null;
    target.checkbox_a = null;
    target.text_a = null;
    target.layout_b = null;
    target.checkbox_b = null;
    target.text_b = null;
    target.layout_c = null;
    target.checkbox_c = null;
    target.text_c = null;
    target.layout_d = null;
    target.checkbox_d = null;
    target.text_d = null;
    target.answer_max_btn = null;
    target.answer_layout = null;
    target.answer_text = null;
    target.answer_explain = null;
    target.answer_p_layout = null;
    target.answer_stxj_tv = null;
    target.answer_answer_left_tv = null;

    // Removing each listener breaks the link from view to fragment held by the captured target;
    // these calls rely on the stored views because the fragment fields were cleared above.
    imageviewView.setOnClickListener(null);
    imageviewView = null;
    layoutAView.setOnClickListener(null);
    layoutAView = null;
    layoutBView.setOnClickListener(null);
    layoutBView = null;
    layoutCView.setOnClickListener(null);
    layoutCView = null;
    layoutDView.setOnClickListener(null);
    layoutDView = null;
    maxBtnView.setOnClickListener(null);
    maxBtnView = null;
  }
}
