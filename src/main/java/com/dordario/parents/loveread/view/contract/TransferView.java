/*
 * MoneyPresenter2 sends its balance result to onLoaded and its withdrawal result to onUpdated.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface TransferView extends BaseView {
    void onLoaded(IResponse response, int requestCode);

    void onUpdated(IResponse response, int requestCode);
}
