/*
 * Pays for the question bank and waits for the server to confirm the payment. onCreateView shows
 * the price and registers PayReceiver, and the pay button launches the mini program. When the
 * receiver gets an OK result, it resets the try counter and calls paySucceed, which either
 * finishes the screen or schedules itself again through handler. onDestroy removes pending polls
 * and unregisters the receiver, so both last only as long as the activity.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.BuySubjectMoneyInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 开通题库 (extras money, buySubjectINfo = what the student was opening): shows the price of the
 * question bank and pays it in the WeChat mini program. The result comes back on the broadcast
 * "com.project.higer.learndriveplatform" (isOk); "OK" is only believed once
 * PAY_SUCCEED_BUY_SUBJECT answers with the paid purchase, polled up to 10 times a second apart.
 * Nothing is unlocked here: the subject tab asks BUY_SUJECT_STU again on resume.
 */
public class RepaySubjectActivity extends BaseActivity {

    @BindView(R.id.repay_subject_money_tv)
    TextView moneyTv;
    @BindView(R.id.repay_subject_pay_btn)
    Button payBtn;

    /**
     * Used only for display; a missing extra shows 0.
     */
    private float money;
    private PayReceiver payReceiver;
    /**
     * Counts confirmation polls for the current OK broadcast; each OK resets it to 0, so a later
     * payment gets a full set of tries.
     */
    private int payTryCount;
    /**
     * Created while the activity is built on the main thread, so delayed polls run there and may
     * touch views and call finish.
     */
    private final Handler handler = new Handler();

    @Override
    public int initContentView() {
        return R.layout.activity_repay_subject;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.repay_subject_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        money = getIntent().getFloatExtra("money", 0);
        // Float concatenation keeps the decimal, e.g. a money extra of 30 shows as the symbol
        // followed by "30.0".
        moneyTv.setText(getString(R.string.symbol) + money);
        IntentFilter filter = new IntentFilter("com.project.higer.learndriveplatform");
        payReceiver = new PayReceiver();
        // API 33 takes the exported flag; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @OnClick(R.id.repay_subject_pay_btn)
    public void onViewClicked(View view) {
        // The mini program takes the student's id and settles the purchase with the server.
        IWXAPI api = WXAPIFactory.createWXAPI(context, getResources().getString(R.string.wx_appId));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getResources().getString(R.string.wx_chat_name);
        // With no logged-in user, tk is sent empty.
        req.path = "/pages/index/index?tk=" + (getUserData() != null ? getUserData().getId() : "");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private void paySucceed() {
        HashMap<String, String> map = new HashMap<>();
        HttpRequestHelper.postRequest(context, Constant.PAY_SUCCEED_BUY_SUBJECT, false, map, new JsonCallback<BaseResponse<BuySubjectMoneyInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BuySubjectMoneyInfo>> response) {
                BuySubjectMoneyInfo info = response.body().getData();
                // Only status 1 counts as paid; null data or any other status leads to another
                // try.
                if (info != null && info.getStatus() == 1) {
                    ToastManager.showToastShort(context, "支付成功");
                    finish();
                } else if (++payTryCount < 10) {
                    handler.postDelayed(() -> paySucceed(), 1000);
                } else {
                    ToastManager.showToastShort(context, "未查询到支付结果，请稍后再试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops polls that are still waiting, so paySucceed is not posted again after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any value other than "OK", a missing extra included, counts as a failure.
            if ("OK".equals(intent.getStringExtra("isOk"))) {
                payTryCount = 0;
                paySucceed();
            } else {
                ToastManager.showToastShort(context, "支付失败");
            }
        }
    }
}
