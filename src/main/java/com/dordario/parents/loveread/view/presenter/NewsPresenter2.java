/*
 * Loads messages of one type for the stored parent and hands them to a MessageView. The type
 * doubles as the request code, so a view that asks for several types can tell which list answered.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.MessageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.NewsRequest;

public class NewsPresenter2 {
    private MessageView view;
    private Context    context;

    public NewsPresenter2(MessageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadNews(String type) {
        NewsRequest request = new NewsRequest();
        request.setParentid(SharedPrefs.getString(context, "id"));
        request.setMessageType(type);
        // Integer.parseInt needs type to be a decimal integer string. For example, "2" gives
        // request code 2, while a non-numeric or null type throws NumberFormatException before any
        // request is sent.
        ApiClient.getInstance().sendSigned(context, ApiUrls.newInfoUrl, request, Integer.parseInt(type), new ResponseCallback() {
            @Override
            public void onError(ApiException e) {
                NewsPresenter2.this.view.onError2(e);
            }

            @Override
            public void onResponse(IResponse response, int requestCode) {
                NewsPresenter2.this.view.onMessage(response, requestCode);
            }
        });
    }
}
