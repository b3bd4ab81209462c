package com.project.higer.learndriveplatform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.adapter.MyWalletAdapter;
import com.project.higer.learndriveplatform.bean.IncomeInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

/**
 * 账户流水：账户的收支条目（GET_INCOME_INFO），每条一行 MyWalletAdapter。
 */
public class StaffOrderDetailFragment extends Fragment {
    @BindView(R.id.lv)
    ListView lv;

    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_order_detail, container, false);
        bind = ButterKnife.bind(this, view);
        // The request is sent on every view creation, so coming back to this page reloads the
        // list.
        HttpRequestHelper.getRequest(getContext(), Constant.GET_INCOME_INFO, null, new JsonCallback<BaseResponse<IncomeInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<IncomeInfo>> response) {
                IncomeInfo info = response.body().getData();
                // The reply can arrive after the view is gone, when unbinding has set lv to null,
                // so it is checked before use.
                if (lv != null && info != null && info.getData() != null) {
                    lv.setAdapter(new MyWalletAdapter(info.getData(), getContext()));
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lv to null, which is what the check in onSuccess relies on.
        bind.unbind();
    }
}
