/*
 * Two success callbacks, onSynced and onUpdated, each receiving the response and its request code.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

public interface SyncView extends BaseView {
    void onSynced(IResponse entity, int requestCode);

    void onUpdated(IResponse entity, int requestCode);
}
