package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.StudentPickerView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.PersonalInfoRequest;

/**
 * Results of both calls go to a StudentPickerView, and failures of either call reach onError2.
 */
public class PersonalInfoPresenter2 {
    private StudentPickerView view;
    private Context     context;

    public PersonalInfoPresenter2(StudentPickerView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The last argument is sent as the request code and comes back with onRelationsLoaded.
     */
    public void loadRelations(String sex, int row) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setSex(sex);
        ApiClient.getInstance().sendSigned(context, ApiUrls.relationUrl, request, row, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                PersonalInfoPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                PersonalInfoPresenter2.this.view.onRelationsLoaded(response, requestCode);
            }
        });

    }

    /**
     * The request always goes out with request code 3. Only onClassesLoaded receives the caller's
     * value, and onError2 gets no code at all.
     */
    public void loadClasses(String unit_id, final int row) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setUnit_id(unit_id);
        ApiClient.getInstance().sendSigned(context, ApiUrls.classListUrl, request, 3, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                PersonalInfoPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                // reports the caller's code rather than the request code
                PersonalInfoPresenter2.this.view.onClassesLoaded(response, row);
            }
        });
    }
}
