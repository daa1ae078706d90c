/*
 * Fetches a parent's personal data by phone number for a FetchView. The result goes to onFetched
 * and any failure to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.FetchView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.PersonalInfoRequest;

public class PersonalInfoPresenter {
    private FetchView view;
    private Context context;

    public PersonalInfoPresenter(FetchView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The phone is a parameter and is not read from SharedPrefs, so the caller chooses whose data
     * is requested. Nothing here checks that it is non-empty.
     */
    public void loadPersonalInfo(String parent_tel) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setParent_tel(parent_tel);

        ApiClient.getInstance().sendSigned(context, ApiUrls.currentDataUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onFetched(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
