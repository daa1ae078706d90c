package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * Single success callback, onDeleted. Failures use the inherited onError2.
 */
public interface DeleteView extends BaseView {
    void onDeleted(IResponse entity, int requestCode);
}
