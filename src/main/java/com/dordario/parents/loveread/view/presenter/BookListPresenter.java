/*
 * Loads the paged, filtered book list and the role-based school list for a SyncView. Both requests
 * take the user's "id" from SharedPrefs and are sent signed through the shared ApiClient. The book
 * list answers through onSynced and the school list through onUpdated, and a failure from either
 * goes to onError2.
 */
package com.dordario.parents.loveread.view.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.contract.SyncView;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.BookRequest;
import com.dordario.read.entites.request.HomeParentRequest;

public class BookListPresenter {
    private SyncView view;
    private Context context;

    public BookListPresenter(SyncView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Each call asks for one page of nine books, chosen by pageNow. The grade, book_type, search
     * and type strings are copied in without any check.
     */
    public void loadBookList(int pageNow, String grade, String book_type, String search, String type) {
        // unit_id comes from SharedPrefs and is not a parameter, so callers cannot ask for a
        // different unit through this method.
        String unit_id = SharedPrefs.getString(context, "unit_id");

        BookRequest request = new BookRequest();
        request.setPageSize(9);
        request.setPageNow(pageNow);
        request.setUser_id(SharedPrefs.getString(context, "id"));

        // 条件参数
        request.setGrade(grade);
        request.setBook_type(book_type);
        request.setUnit_id(unit_id);
        request.setSearch(search);
        request.setType(type);

        ApiClient.getInstance().sendSigned(context, ApiUrls.bookInfoUrl, request,
                0, new ResponseCallback() {
                    @Override
                    public void onResponse(IResponse response, int position) {
                        view.onSynced(response, position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.onError2(e);
                    }
                });
    }

    /**
     * flag takes the int slot of sendSigned that the other calls here fill with 0, so the caller
     * sets the tag attached to this request.
     */
    public void loadRoleInfo(String role_id, int flag) {
        HomeParentRequest request = new HomeParentRequest();
        request.setId(SharedPrefs.getString(context, "id"));

        // role_id is set only when it is non-empty. A null or empty value leaves that field unset
        // on the request.
        if (!TextUtils.isEmpty(role_id)) {
            request.setRole_id(role_id);
        }

        ApiClient.getInstance().sendSigned(context, ApiUrls.querySchoolListUrl, request,
                flag, new ResponseCallback() {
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
