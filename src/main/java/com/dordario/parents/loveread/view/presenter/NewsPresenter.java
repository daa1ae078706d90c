/*
 * Fetches new messages for the parent whose "id" is saved in SharedPrefs. The result goes to an
 * UpdateView through onUpdated on success and through onError2 on failure. The request names no
 * page and no page size.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.UpdateView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.NewsRequest;

public class NewsPresenter {
    private UpdateView view;
    private Context context;

    public NewsPresenter(UpdateView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The method takes no arguments. The parent id is read at call time, so a later change to the
     * stored id affects the next call.
     */
    public void loadNews() {
        NewsRequest request = new NewsRequest();
        request.setParentid(SharedPrefs.getString(context, "id"));

        ApiClient.getInstance().sendSigned(context, ApiUrls.newMessageUrl, request,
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
