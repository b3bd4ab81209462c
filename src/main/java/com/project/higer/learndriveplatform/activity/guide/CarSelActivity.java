/*
 * Lets the user pick a car type from four rows. The row ids and type constants sit in parallel
 * arrays, so index i of IDS matches index i of TYPES. onCreateView colors the row of the saved
 * type green. onClick saves the tapped row's type, then either continues to SexSelActivity or
 * closes, depending on where.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;

/**
 * 选择车型：选中的题库车型存入 Sp "car_type"。where=1（引导页之后）继续到性别选择，
 * where=2（我的 → 车型）选完返回。
 */
public class CarSelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must keep the same length and order as TYPES.
     */
    private static final int[] IDS = {R.id.car_sel_c1c2c3, R.id.car_sel_a1a3b1, R.id.car_sel_a2b2, R.id.car_sel_def};
    private static final String[] TYPES = {Constant.CAR_C1C2C3, Constant.CAR_A1A3B1, Constant.CAR_A2B2, Constant.CAR_DEF};
    private int where;

    @Override
    protected int getTitleBarId() {
        return R.id.car_sel_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_car_sel;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        where = getIntent().getIntExtra("where", 2);
        String carType = Sp.getString(Constant.CAR_TYPE);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = findViewById(IDS[i]);
            item.setOnClickListener(this);
            // When the saved value matches no type, or nothing is saved, every row keeps the
            // normal text color.
            item.setTextColor(ContextCompat.getColor(this, TYPES[i].equals(carType) ? R.color.green_1b : R.color.textcolor));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            if (v.getId() == IDS[i]) {
                Sp.save(Constant.CAR_TYPE, TYPES[i]);
            }
        }
        if (where == 1) {
            // With where set to 1 this screen is not finished and stays in the back stack below
            // SexSelActivity.
            startActivity(new Intent(this, SexSelActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }
}
