/*
 * One success callback, onLoaded, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface LoadView extends BaseView {
    void onLoaded(IResponse entity, int requestCode);
}
