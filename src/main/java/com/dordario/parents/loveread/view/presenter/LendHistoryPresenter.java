/*
 * Turns a lend number into a PersonalInfoRequest, sends it through ApiClient.sendSigned, and
 * routes the outcome to the CheckView: replies go to onChecked and failures to onError2. It holds
 * only the view and context given at construction.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.CheckView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.PersonalInfoRequest;

public class LendHistoryPresenter {
    private CheckView view;
    private Context context;

    public LendHistoryPresenter(CheckView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends lend_num to deleteLendHistoryUrl and reports through onChecked. This presenter
     * attaches no user id.
     */
    public void deleteLendHistory(String lend_num) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setLend_num(lend_num);

        // The 0 is the request-code argument. Whatever onResponse then receives as position is
        // passed to onChecked unchanged.
        ApiClient.getInstance().sendSigned(context, ApiUrls.deleteLendHistoryUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onChecked(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
