/*
 * Fetches the Alipay switch value from the server and saves it in SharedPrefs under
 * "ali_pay_switch", where other code can read it later. There is no view, so the stored preference
 * is the only effect.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.ParentBuyRequest;
import com.dordario.read.entites.response.ParentBuyResponse;

public class ParentBuyPresenter {
    private Context context;

    public ParentBuyPresenter(Context context) {
        this.context = context;
    }

    public void loadAliPaySwitch() {
        ParentBuyRequest request = new ParentBuyRequest();

        ApiClient.getInstance().sendSigned(context, ApiUrls.queryAliPaySwitchUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        // The cast requires ApiClient to deliver a ParentBuyResponse for this URL;
                        // any other response type throws a ClassCastException here.
                        ParentBuyResponse parentBuyResponse = (ParentBuyResponse) response;
                        String aliPaySwitch = parentBuyResponse.getAliPaySwitch();
                        SharedPrefs.putString(context, "ali_pay_switch", aliPaySwitch);
                    }

                    // On failure nothing is written, so any switch value saved earlier stays in
                    // place.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
