/*
 * Declares the one error callback that every view contract here inherits.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.parents.loveread.net.ApiException;

public interface BaseView {
    void onError2(ApiException e);
}
