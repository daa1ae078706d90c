/*
 * Receives the result intents of the WeChat SDK. Each intent, first or new, goes to
 * IWXAPI.handleIntent, which calls back onResp. onResp reacts to pay results according to payType
 * and always finishes the activity.
 */
package com.dordario.parents.loveread.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dordario.parents.loveread.view.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat delivers its pay answer here. payType is set by the screen that sent the PayReq:
 * 1 recharge (MyMoneyPayActivity), 2 purchase (PayBookActivity).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and set before the payment starts. It keeps its last value across payments, and any
     * value other than 2 falls through to the plain success toast.
     */
    public static int payType;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses show a message; other response types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            } else if (payType == 2) {
                startActivity(new Intent(this, PaySuccessActivity.class));
            } else {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
