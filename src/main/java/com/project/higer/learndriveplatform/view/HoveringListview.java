package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView of the subject 2/3 tabs, whose header carries the tab's top part.
 */
public class HoveringListview extends ListView {
    /**
     * A plain ListView; nothing is overridden.
     */
    public HoveringListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
