/*
 * A contract that lets a presenter hand a screen each reply together with the request code that
 * asked for it.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * Adds one success callback, onIndexMessagesLoaded, to the error callback from BaseView.
 */
public interface IndexMessageView extends BaseView {
    void onIndexMessagesLoaded(IResponse entity, int requestCode);
}
