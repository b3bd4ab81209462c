/*
 * Binds the fragment's gv grid and noDataIv image to views found by id in the root view, throwing
 * with the field name if either is absent or mistyped. unbind clears both fields and its own
 * reference, and throws IllegalStateException if called again.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MyCreationFragment_ViewBinding implements Unbinder{

    private MyCreationFragment target;

    public MyCreationFragment_ViewBinding(MyCreationFragment target, View source) {
        this.target = target;

        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyCreationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv = null;
        target.noDataIv = null;
    }
}
