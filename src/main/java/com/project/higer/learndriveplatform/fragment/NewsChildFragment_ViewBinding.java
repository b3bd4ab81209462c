/*
 * Binds the fragment's news_child_srv and news_child_lv fields to views found by id in the root
 * view, throwing with the field name if one is missing or mistyped. unbind nulls both fields and
 * its own reference, and throws IllegalStateException on a repeat call.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class NewsChildFragment_ViewBinding implements Unbinder{

    private NewsChildFragment target;

    public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
        this.target = target;

        target.news_child_srv = Utils.findRequiredViewAsType(source, R.id.news_child_srv, "field 'news_child_srv'", SwipeRefreshView.class);
        target.news_child_lv = Utils.findRequiredViewAsType(source, R.id.news_child_lv, "field 'news_child_lv'", ListView.class);
    }

    @Override
    public void unbind() {
        NewsChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.news_child_srv = null;
        target.news_child_lv = null;

    }
}
