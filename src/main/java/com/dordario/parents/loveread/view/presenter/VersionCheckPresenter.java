/*
 * Sends a version check to checkUpdateVersionUrl and passes the answer to a SaveView through
 * onUpdated. Failures go to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.SaveView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.CheckVersionReqeust;

public class VersionCheckPresenter {
    private SaveView view;
    private Context context;

    public VersionCheckPresenter(SaveView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void checkVersion() {
        CheckVersionReqeust reqeust = new CheckVersionReqeust();
        // The version code sent is the literal 8 and is not read at run time, so every install of
        // this build sends the same value.
        reqeust.setVersionCode(8);

        ApiClient.getInstance().sendSigned(context, ApiUrls.checkUpdateVersionUrl, reqeust,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onUpdated(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
