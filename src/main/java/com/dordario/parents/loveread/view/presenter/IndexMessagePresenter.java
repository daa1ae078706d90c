/*
 * Fetches the banner messages for an IndexMessageView. The request carries only a fixed mach_type
 * and reads no saved user data, so nothing has to be stored in SharedPrefs before it is sent.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.contract.IndexMessageView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.IndexMsgRequest;

public class IndexMessagePresenter {
    private IndexMessageView view;
    private Context context;

    public IndexMessagePresenter(IndexMessageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Requests banner messages. Success goes to onIndexMessagesLoaded and failure to onError2, and the view
     * receives the raw IResponse and must cast it itself.
     */
    public void loadIndexMessages() {
        IndexMsgRequest request = new IndexMsgRequest();
        // This is a string literal, so every call sends the same value, and changing it means
        // editing this line.
        request.setMach_type("0");

        // The int tag is always 0, because this presenter sends only one kind of request.
        ApiClient.getInstance().sendSigned(context, ApiUrls.bannerMessagesUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onIndexMessagesLoaded(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
