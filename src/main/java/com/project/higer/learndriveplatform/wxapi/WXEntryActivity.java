package com.project.higer.learndriveplatform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.project.higer.learndriveplatform.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen (WeChat starts <package>.wxapi.WXEntryActivity): the pay mini program's
 * answer (extMsg "OK" when paid) goes to OrderDetailActivity by the broadcast it listens for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_appId)).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Intent intent = new Intent("com.project.higer.learndriveplatform");
            intent.putExtra("isOk", "OK".equals(((WXLaunchMiniProgram.Resp) resp).extMsg) ? "OK" : "fail");
            sendBroadcast(intent);
        }
    }
}
