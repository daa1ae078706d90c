/*
 * Submits a wallet top-up for the parent whose id is kept in shared preferences, and reports the
 * result to a BindView2. The payment mode and amount go into a signed MoneyRequest sent with
 * request code 0. Failures reach onError2, and the server's answer reaches onBound.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.BindView2;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.MoneyRequest;

public class RechargePresenter {
    private BindView2 view;
    private Context context;

    public RechargePresenter(BindView2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void submitRecharge(int mode, float recharge) {
        MoneyRequest request = new MoneyRequest();
        // The integer mode is sent as its decimal string, so mode 2 becomes "2".
        request.setModeOfPayment(String.valueOf(mode));
        request.setUserid(SharedPrefs.getString(context, "id"));
        // The float amount is passed through unchanged, with no rounding or range check here.
        request.setMoney(recharge);
        ApiClient.getInstance().sendSigned(context, ApiUrls.addPurseMoneyUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                RechargePresenter.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                RechargePresenter.this.view.onBound(response, requestCode);
            }
        });
    }
}
