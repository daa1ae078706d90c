package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * ParentBuyPresenter2 routes loadPage here, cancelOrder to onUpdated and deleteOrder to onSaved.
 */
public interface OrderView extends BaseView {
    void onLoaded(IResponse response, int requestCode);

    void onUpdated(IResponse response, int requestCode);

    void onSaved(IResponse response, int requestCode);
}
