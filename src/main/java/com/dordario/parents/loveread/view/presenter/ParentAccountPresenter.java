/*
 * Runs the parent sign-in requests for a SubmitView: sign-in by phone alone, sign-in with phone
 * and password, and lookup of a parent by an outside account id and type. Each method builds a
 * HomeParentRequest with just the fields it needs and sends it signed through the shared
 * ApiClient. Both phone-based sign-ins answer through onSubmitted, so a view that uses both cannot
 * tell them apart by callback. The outside-account lookup answers through onUpdated, and every
 * failure goes to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.SubmitView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;

public class ParentAccountPresenter {
    private SubmitView view;
    private Context context;

    public ParentAccountPresenter(SubmitView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loginByTel(String parent_tel) {
        HomeParentRequest request = new HomeParentRequest();
        request.setTel(parent_tel);
        // The flag is a fixed literal, so every phone-only sign-in sends the same value next to
        // the phone.
        request.setFlag("1");

        ApiClient.getInstance().sendSigned(context, ApiUrls.loginSignUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onSubmitted(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }

    /**
     * Unlike loginByTel, this sets a password and no flag, and it posts to loginUrl instead of
     * loginSignUrl.
     */
    public void loginByPassword(String tel, String password) {
        HomeParentRequest request = new HomeParentRequest();
        request.setTel(tel);
        request.setPwd(password);

        ApiClient.getInstance().sendSigned(context, ApiUrls.loginUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onSubmitted(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }

    /**
     * other_id and other_type are copied in unchanged. Unlike the two sign-ins, no phone is sent.
     */
    public void queryOtherParent(String other_id, String other_type) {
        HomeParentRequest request = new HomeParentRequest();
        request.setOther_id(other_id);
        request.setOther_type(other_type);

        ApiClient.getInstance().sendSigned(context, ApiUrls.otherLoginUrl, request,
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
