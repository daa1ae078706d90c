/*
 * Reads the wallet balance and requests withdrawals for the parent whose id is kept in shared
 * preferences, reporting to a TransferView. Both methods build a MoneyRequest keyed by that id and
 * send it signed with request code 0. Failures go to onError2. Because the two requests share that
 * code, the view tells them apart by callback: the balance arrives in onLoaded and the withdrawal
 * answer in onUpdated.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.TransferView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.MoneyRequest;

public class MoneyPresenter2 {
    private TransferView view;
    private Context      context;

    public MoneyPresenter2(TransferView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadBalance() {
        MoneyRequest request = new MoneyRequest();
        request.setUserid(SharedPrefs.getString(context, "id"));
        ApiClient.getInstance().sendSigned(context, ApiUrls.showMoneyUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                MoneyPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                MoneyPresenter2.this.view.onLoaded(response, requestCode);
            }
        });
    }

    public void refund(float money) {
        MoneyRequest request = new MoneyRequest();
        request.setUserid(SharedPrefs.getString(context, "id"));
        // No range check happens here, so a zero or negative amount goes to the server exactly as
        // given.
        request.setMoney(money);
        ApiClient.getInstance().sendSigned(context, ApiUrls.moneyWithdrawUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                MoneyPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                MoneyPresenter2.this.view.onUpdated(response, requestCode);
            }
        });
    }
}
