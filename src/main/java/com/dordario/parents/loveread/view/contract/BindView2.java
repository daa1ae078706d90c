/*
 * onBound takes a response and its request code; RechargePresenter delivers its top-up result
 * here.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface BindView2 extends BaseView {
    void onBound(IResponse response, int requestCode);

}
