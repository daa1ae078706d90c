/*
 * Places a book purchase for the parent whose id is kept in shared preferences, and reports the
 * outcome to a ReadView. buyBook fills a ParentBuyRequest and sends it signed with request code 0.
 * The callback passes failures to onError2 and the server's answer to onRead.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.ReadView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.ParentBuyRequest;

public class BookOrderPresenter {
    private ReadView view;
    private Context  context;

    public BookOrderPresenter(ReadView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void buyBook(String bookId, String unitId, String money) {
        ParentBuyRequest request = new ParentBuyRequest();
        // The parent id is read again on each call, so the request carries whatever id is stored
        // at send time.
        request.setParent_id(SharedPrefs.getString(context, "id"));
        request.setBook_id(bookId);
        request.setUnit_id(unitId);
        // The money argument is stored as the payment mode, not as an amount.
        request.setModeOfPayment(money);
        ApiClient.getInstance().sendSigned(context, ApiUrls.insertBuyBookUrl, request, 0, new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                BookOrderPresenter.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                BookOrderPresenter.this.view.onRead(response, requestCode);
            }
        });
    }
}
