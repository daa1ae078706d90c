/*
 * BookOrderPresenter delivers the book purchase result through onRead, and its failures through
 * onError2.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface ReadView extends BaseView {
    void onRead(IResponse response, int requestCode);
}
