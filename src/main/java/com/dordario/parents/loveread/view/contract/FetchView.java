/*
 * One success callback, onFetched, plus the inherited onError2 for failures.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface FetchView extends BaseView {
    void onFetched(IResponse entity, int requestCode);
}
