/*
 * Abstract base for question fragments that, on creation, stores the host activity's application
 * cast to BaseApplication and the fragment's context in public fields, and makes subclasses
 * implement text-size changes.
 */
package com.project.higer.learndriveplatform.fragment.baseFragment;

import android.content.Context;
import android.os.Bundle;

import com.project.higer.learndriveplatform.application.BaseApplication;

public abstract class BaseQuestionFragment extends BaseFragment {


    public Context context;
    public BaseApplication app;

    public abstract void changeTextSize();

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        app = (BaseApplication) getActivity().getApplication();
        context = getContext();

    }
}
