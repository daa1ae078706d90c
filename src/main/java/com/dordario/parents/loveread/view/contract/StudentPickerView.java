/*
 * Two success callbacks keep relation replies and class replies apart, and each also gets the
 * request code, so one screen can tell several calls apart.
 */
package com.dordario.parents.loveread.view.contract;

import com.dordario.read.entites.IResponse;

/**
 * onRelationsLoaded receives loadRelations replies. onClassesLoaded receives successful loadClasses replies.
 */
public interface StudentPickerView extends BaseView {
    void onRelationsLoaded(IResponse response, int requestCode);

    void onClassesLoaded(IResponse response, int requestCode);
}
