package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The subject-type choice of the exam-room screen: a row of radio buttons added from code.
 */
public class MyRadioGroup extends RadioGroup {
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor reads attrs, so it overrides any orientation in XML.
        setOrientation(HORIZONTAL);
    }
}
