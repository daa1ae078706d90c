/*
 * Queries or cancels a book purchase order for a PageView. Both methods wrap the given order id in
 * a ParentBuyRequest and send it signed through the shared ApiClient with the same int tag. The
 * query answers through onLoaded and the cancel through onUpdated, and a failure from either goes
 * to onError2. Neither method reads SharedPrefs, so the order id is the only field they set.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.PageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.ParentBuyRequest;

public class OrderPresenter {
    private PageView view;
    private Context context;

    public OrderPresenter(PageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * A null or empty order id is sent as it is, because nothing here checks it.
     */
    public void queryOrder(String order_id) {
        ParentBuyRequest request = new ParentBuyRequest();
        request.setOrder_id(order_id);
        ApiClient.getInstance().sendSigned(context, ApiUrls.queryBuyBookInfoUrl, request,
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

    /**
     * Posts to insertCancelBuyBookUrl. Both methods pass position 0, so
     * callers tell this one apart from queryOrder only by onUpdated firing instead of onLoaded.
     */
    public void cancelOrder(String order_id) {
        ParentBuyRequest request = new ParentBuyRequest();
        request.setOrder_id(order_id);
        ApiClient.getInstance().sendSigned(context, ApiUrls.insertCancelBuyBookUrl, request,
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
