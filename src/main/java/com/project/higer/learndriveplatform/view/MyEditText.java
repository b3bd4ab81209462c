package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text fields of the publish screens.
 */
public class MyEditText extends AppCompatEditText {
    /**
     * Adds nothing to AppCompatEditText.
     */
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
