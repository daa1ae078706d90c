/*
 * Two success callbacks, onSubmitted and onUpdated, each receiving the response and its request
 * code.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface SubmitView extends BaseView {
    void onSubmitted(IResponse entity, int requestCode);

    void onUpdated(IResponse entity, int requestCode);
}
