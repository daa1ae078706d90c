package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * onPaid receives updateSex replies. onPaidFailed receives successful bindUnit replies.
 */
public interface PaymentView extends BaseView {
    void onPaid(IResponse response, int wxpay);

    void onPaidFailed(IResponse response, int i);
}
