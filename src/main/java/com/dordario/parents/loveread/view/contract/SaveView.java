/*
 * One success callback, onUpdated, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface SaveView extends BaseView {
    void onUpdated(IResponse entity, int requestCode);
}
