/*
 * Registers this device for push messages by sending the stored phone number and client id to the
 * server, with no view attached. Outcomes are only logged: failures with the exception's
 * errorMessage and successes with the response message. Nothing is returned to the caller, so
 * registerPush can be called without waiting for its result.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;
import com.alvevik.libquickstart.util.LogUtil;

public class PushRegisterPresenter {
    private Context context;

    public PushRegisterPresenter(Context context) {
        this.context = context;
    }

    public void registerPush() {
        HomeParentRequest request = new HomeParentRequest();
        // Phone and client id are read when registerPush runs, so call it only after both have
        // been saved.
        request.setTel(SharedPrefs.getString(context, "phone"));
        request.setTuisong_id(SharedPrefs.getString(context, "clientid"));
        ApiClient.getInstance().sendSigned(context, ApiUrls.saveOrUpdateCidUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                LogUtil.logError(getClass().getSimpleName(), e.errorMessage);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                // getMessage is called on the response directly, so this path assumes a non-null
                // response.
                LogUtil.log(getClass().getSimpleName(), response.getMessage());
            }
        });
    }
}
