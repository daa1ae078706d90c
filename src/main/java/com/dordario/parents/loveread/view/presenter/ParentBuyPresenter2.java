/*
 * Handles a parent's book orders for an OrderView. loadPage lists orders a page at a time,
 * deleteOrder removes one order and cancelOrder cancels one. Each call sends a signed
 * ParentBuyRequest and routes failures to onError2, while results go to onLoaded, onSaved and
 * onUpdated respectively. Only loadPage sends the stored parent id; the other two identify the
 * order by its id alone.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.OrderView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.ParentBuyRequest;

public class ParentBuyPresenter2 {
    private OrderView view;
    private Context  context;

    public ParentBuyPresenter2(OrderView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadPage(int pageNow) {
        ParentBuyRequest request = new ParentBuyRequest();
        request.setParent_id(SharedPrefs.getString(context, "id"));
        request.setPageNow(pageNow);
        // Page size is fixed at 10 here; callers choose only pageNow, which is passed through
        // unchanged.
        request.setPageSize(10);
        ApiClient.getInstance().sendSigned(context, ApiUrls.queryBuyBookListUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                ParentBuyPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                ParentBuyPresenter2.this.view.onLoaded(response, requestCode);
            }
        });
    }

    public void deleteOrder(String id) {
        ParentBuyRequest request = new ParentBuyRequest();
        request.setOrder_id(id);
        // deleteOrder always uses request code 0, so onSaved cannot say which row was deleted and
        // the caller must keep track of it.
        ApiClient.getInstance().sendSigned(context, ApiUrls.deleteBuyBookOrderUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                ParentBuyPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                ParentBuyPresenter2.this.view.onSaved(response, requestCode);
            }
        });
    }

    /**
     * position is sent as the request code and returns through onUpdated, so the view can tell which
     * action answered.
     */
    public void cancelOrder(String id, int position) {
        ParentBuyRequest request = new ParentBuyRequest();
        request.setOrder_id(id);
        ApiClient.getInstance().sendSigned(context, ApiUrls.insertCancelBuyBookUrl, request, position, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                ParentBuyPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                // For example, cancelOrder(id, 4) arrives here with requestCode 4, so the view can
                // update row 4.
                ParentBuyPresenter2.this.view.onUpdated(response, requestCode);
            }
        });
    }

}
