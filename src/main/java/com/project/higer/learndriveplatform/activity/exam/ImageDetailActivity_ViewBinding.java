/*
 * Fills ImageDetailActivity's four view fields by looking up their ids under a root view and
 * checking each view's type, then clears those fields again on unbind.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // With no root given, the activity's decor view is searched, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into the error message.
    target.banner_matrix_text = Utils.findRequiredViewAsType(source, R.id.banner_matrix_text, "field 'banner_matrix_text'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.black_ll = Utils.findRequiredViewAsType(source, R.id.black_ll, "field 'black_ll'", LinearLayout.class);
    target.banner_matrix_viewpager = Utils.findRequiredViewAsType(source, R.id.banner_matrix_viewpager, "field 'banner_matrix_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Unbinding works once only, because target is nulled below; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_matrix_text = null;
    target.content_tv = null;
    target.black_ll = null;
    target.banner_matrix_viewpager = null;
  }
}
