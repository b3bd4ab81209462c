/*
 * Loads the wallet once on creation with a single GET request. The balance text and the list are
 * filled from the same IncomeInfo response.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.MyWalletAdapter;
import com.project.higer.learndriveplatform.bean.IncomeInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

/**
 * 我的钱包（我的 → money_tv）：余额与收支明细（GET_INCOME_INFO）。
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.my_wallet_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        final TextView balanceTv = findViewById(R.id.my_wallet_balance_tv);
        final ListView lv = findViewById(R.id.my_wallet_lv);
        // A ListView shows its empty view while it has no adapter or an empty one. So the empty
        // text stays up when the records list is null and no adapter is set.
        lv.setEmptyView(findViewById(R.id.my_wallet_empty_tv));
        HttpRequestHelper.getRequest(context, Constant.GET_INCOME_INFO, null, true, new JsonCallback<BaseResponse<IncomeInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<IncomeInfo>> response) {
                IncomeInfo info = response.body().getData();
                // With no data the balance keeps its layout default.
                if (info == null) return;
                // Always two decimals: 12.5 becomes "12.50". String.format uses the default
                // locale, so the decimal separator follows the device.
                balanceTv.setText(String.format("%.2f", info.getBalance()));
                if (info.getData() != null) lv.setAdapter(new MyWalletAdapter(info.getData(), context));
            }
        });
    }
}
