/*
 * Binds the fragment's lv, srv and no_data_iv fields to views looked up by id in the given root
 * view. It fails with an error naming the field if a view is missing or of the wrong type. unbind
 * nulls those fields and the stored fragment, and a second call throws IllegalStateException.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class ArticleAndAnswerFragment_ViewBinding  implements Unbinder{

    private ArticleAndAnswerFragment target;

    public ArticleAndAnswerFragment_ViewBinding(ArticleAndAnswerFragment target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", SwipeRefreshView.class);

        target.no_data_iv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'no_data_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleAndAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.srv = null;
        target.no_data_iv = null;
    }
}
