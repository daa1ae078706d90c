/*
 * One success callback, onQueried, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface QueryView extends BaseView {
    void onQueried(IResponse entity, int requestCode);
}
