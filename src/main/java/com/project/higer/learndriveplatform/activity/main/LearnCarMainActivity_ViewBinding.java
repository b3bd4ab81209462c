/*
 * Assigns each bound view field of LearnCarMainActivity by looking up its id in a root view, which
 * is the window decor view by default, and clears the fields again on unbind. The ids and types
 * here must match the activity's @BindView fields, since findRequiredViewAsType fails when a view
 * is missing or has another type.
 */
package com.project.higer.learndriveplatform.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class LearnCarMainActivity_ViewBinding implements Unbinder {
    private LearnCarMainActivity target;

    @UiThread
    public LearnCarMainActivity_ViewBinding(LearnCarMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnCarMainActivity_ViewBinding(LearnCarMainActivity target, View source) {
        this.target = target;

        target.mainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
        target.MainLearnCar = Utils.findRequiredViewAsType(source, R.id.Main_learn_car, "field 'MainLearnCar'", RadioButton.class);
        target.Main_news = Utils.findRequiredViewAsType(source, R.id.Main_news, "field 'Main_news'", RadioButton.class);
        target.MainMySelf = Utils.findRequiredViewAsType(source, R.id.Main_mySelf, "field 'MainMySelf'", RadioButton.class);
        target.Main_home_car = Utils.findRequiredViewAsType(source,R.id.Main_home_car,"field 'Main_home_car'", RadioButton.class);
        target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
        target.scan_ercode = Utils.findRequiredViewAsType(source, R.id.id_scan_ercode, "field 'scan_ercode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LearnCarMainActivity target = this.target;
        // unbind may run only once. Target is nulled so a second call throws, and the activity's
        // fields are nulled so they no longer hold the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainFl = null;
        target.MainLearnCar = null;
        target.Main_news = null;
        target.MainMySelf = null;
        target.Main_home_car = null;
        target.mainRg = null;
        target.scan_ercode = null;
    }
}
