/*
 * Connects MockExamDetailActivity to its layout. It looks up the QR image view and the refresh and
 * end buttons by id, stores the image in the activity's field, and routes both buttons' clicks to
 * the activity's onClick. unbind reverses this by clearing the field and both listeners, and it
 * may run only once.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MockExamDetailActivity_ViewBinding implements Unbinder {
    private MockExamDetailActivity target;

    private View view7f09036d;
    private View view7f09036c;

    public MockExamDetailActivity_ViewBinding(MockExamDetailActivity target) {
        // With no root view given, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MockExamDetailActivity_ViewBinding(final MockExamDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mock_exam_detail_image = Utils.findRequiredViewAsType(source, R.id.mock_exam_detail_image, "field 'mock_exam_detail_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mock_exam_detail_flush, "method 'onClick'");
        view7f09036d = view;
        // The listener is debounced, so a quick repeated tap is not passed on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mock_exam_detail_end, "method 'onClick'");
        view7f09036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MockExamDetailActivity target = this.target;
        // A second unbind finds no target and fails here instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mock_exam_detail_image = null;

        // The two button views are kept only so their listeners can be removed here.
        view7f09036d.setOnClickListener(null);
        view7f09036d = null;
        view7f09036c.setOnClickListener(null);
        view7f09036c = null;
    }
}
