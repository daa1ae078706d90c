/*
 * Loads the saved user's money records page by page for a ListView. The request carries the "id"
 * from SharedPrefs, the requested page and a fixed page size of ten. Results go to onListed and
 * failures to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.ListView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.MoneyRequest;

public class MoneyPresenter {
    private ListView view;
    private Context context;

    public MoneyPresenter(ListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * pageNow is not checked, so the caller must track which page to load next and when to stop.
     */
    public void loadMoneyRecords(int pageNow) {
        MoneyRequest request = new MoneyRequest();
        request.setUserid(SharedPrefs.getString(context, "id"));
        request.setPageNow(pageNow);
        request.setPageSize(10);

        ApiClient.getInstance().sendSigned(context, ApiUrls.moneyHistoryUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onListed(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
