/*
 * Sends the two book-lending requests and forwards their results to an OrderListView. loadLendInfo
 * asks for lend details and identifies the user by the phone saved under "phone". borrowBook
 * performs the lend. Each method builds a BookLendRequest, sends it signed through the shared
 * ApiClient, and routes success and failure to separate view callbacks, with failures from either
 * call going to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.OrderListView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.BookLendRequest;

public class BookLendPresenter {
    private OrderListView view;
    private Context context;

    public BookLendPresenter(OrderListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * book_id and unit_id go into the request unchanged. The phone is read from SharedPrefs at
     * call time, so it is whatever was last saved under that key.
     */
    public void loadLendInfo(String book_id, String unit_id) {
        BookLendRequest request = new BookLendRequest();
        request.setYzm("");
        request.setBook_id(book_id);
        request.setTel(SharedPrefs.getString(context, "phone"));
        request.setUnit_id(unit_id);

        // The callback keeps this presenter's view. On completion it passes the response and the
        // int that ApiClient hands back to onLoaded.
        ApiClient.getInstance().sendSigned(context, ApiUrls.lendBookInfoUrl, request,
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
     * Performs the lend itself, identifying the parent by the id saved under "id" instead of a
     * phone. It passes position 1 where loadLendInfo passes 0, and it reports through onUpdated rather
     * than onLoaded.
     */
    public void borrowBook(String book_id, String unit_id) {
        BookLendRequest request = new BookLendRequest();
        request.setBook_id(book_id);
        request.setUser_id(SharedPrefs.getString(context, "id"));
        request.setUnit_id(unit_id);

        // Only the URL, the int tag and the success callback differ from loadLendInfo; the failure
        // path is the same.
        ApiClient.getInstance().sendSigned(context, ApiUrls.lendBookUrl, request,
                1, new ResponseCallback() {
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
