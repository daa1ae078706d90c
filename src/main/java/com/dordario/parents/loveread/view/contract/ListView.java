/*
 * One success callback, onListed, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface ListView extends BaseView {
    void onListed(IResponse response, int requestCode);
}
