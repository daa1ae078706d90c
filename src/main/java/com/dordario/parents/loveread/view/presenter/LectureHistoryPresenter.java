/*
 * Loads the current parent's lecture history one page at a time for a QueryView. The parent is the
 * "id" saved in SharedPrefs and the page size is fixed at ten. Results go to onQueried and
 * failures to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.QueryView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.LectureHistRequest;

public class LectureHistoryPresenter {
    private QueryView view;
    private Context context;

    public LectureHistoryPresenter(QueryView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * pageNow is passed straight through with no bounds check, so the caller keeps track of which
     * page comes next. At ten per page, the second page would cover entries 11 to 20 if pages
     * start at 1.
     */
    public void loadLectureHistory(int pageNow) {
        LectureHistRequest request = new LectureHistRequest();
        request.setParent_id(SharedPrefs.getString(context, "id"));
        request.setPageNow(pageNow);
        request.setPageSize(10);

        ApiClient.getInstance().sendSigned(context, ApiUrls.lectureHistoryUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onQueried(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }
}
