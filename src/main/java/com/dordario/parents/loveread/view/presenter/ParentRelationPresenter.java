/*
 * Looks up a home parent by phone together with an outside account id and type, sending all three
 * in one signed HomeParentRequest to loginSignAliasUrl. The result goes to a ResultView through
 * onLoaded and a failure through onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.ResultView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;

public class ParentRelationPresenter {
    private ResultView view;
    private Context context;

    public ParentRelationPresenter(ResultView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * All three arguments are copied in with no check for null or empty values. Unlike
     * queryOtherParent in ParentAccountPresenter, this also sends the phone.
     */
    public void queryHomeParent(String phone, String other_id, String other_type) {
        HomeParentRequest request = new HomeParentRequest();
        request.setTel(phone);
        request.setOther_id(other_id);
        request.setOther_type(other_type);

        ApiClient.getInstance().sendSigned(context, ApiUrls.loginSignAliasUrl, request,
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
