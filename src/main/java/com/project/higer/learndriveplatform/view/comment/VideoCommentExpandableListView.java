package com.project.higer.learndriveplatform.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Comment list of the short-video player's comment panel. The panel has a fixed height, so unlike
 * CommentExpandableListView this list keeps its given height and scrolls.
 */
public class VideoCommentExpandableListView extends ExpandableListView {

    /**
     * No onMeasure override, so the list takes the panel's height and scrolls inside it.
     */
    public VideoCommentExpandableListView(Context context) {
        super(context);
    }

    public VideoCommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
