/*
 * NewsPresenter2 calls onMessage with the message type as the request code.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface MessageView extends BaseView {
    void onMessage(IResponse response, int requestCode);
}
