/*
 * Lets a presenter hand a lecture screen each reply together with the request code that produced
 * it.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * Single success callback, onLoaded. Failures use the inherited onError2.
 */
public interface LectureInfoView extends BaseView {
    void onLoaded(IResponse entity, int requestCode);
}
