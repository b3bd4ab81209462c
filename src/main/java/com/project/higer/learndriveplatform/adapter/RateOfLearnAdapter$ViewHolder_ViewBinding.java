package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds RateOfLearnAdapter.ViewHolder fields to the views in a row using ButterKnife, and clears
 * them again on unbind. The constructor's lookups throw if an id is missing from the layout.
 */
public class RateOfLearnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RateOfLearnAdapter.ViewHolder target;

    public RateOfLearnAdapter$ViewHolder_ViewBinding(RateOfLearnAdapter.ViewHolder target, View source) {
        this.target = target;

        target.adapterTv = Utils.findRequiredViewAsType(source, R.id.adapter_tv, "field 'adapterTv'", TextView.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.adapter_view, "field 'view'");
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws. The first call nulls the views so
        // the row is no longer referenced.
        RateOfLearnAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterTv = null;
        target.progressTv = null;
        target.view = null;
    }
}
