/*
 * One success callback, onChecked, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface CheckView extends BaseView {
    void onChecked(IResponse response, int requestCode);
}
