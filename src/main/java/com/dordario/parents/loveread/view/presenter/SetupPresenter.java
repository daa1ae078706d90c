/*
 * Sets a new password for the parent with a given phone number by sending both values in a signed
 * SetupRequest to forgotPasswordUrl. The result goes to a LoadView through onLoaded and failures
 * through onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.LoadView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.SetupRequest;

public class SetupPresenter {
    private LoadView view;
    private Context context;

    public SetupPresenter(LoadView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * No saved user id is read, so the phone number is the only account identifier in the request.
     * Both strings go in unchanged.
     */
    public void setupPassword(String parent_tel, String password) {
        SetupRequest request = new SetupRequest();
        request.setParent_tel(parent_tel);
        request.setPassword(password);

        ApiClient.getInstance().sendSigned(context, ApiUrls.forgotPasswordUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onLoaded(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
