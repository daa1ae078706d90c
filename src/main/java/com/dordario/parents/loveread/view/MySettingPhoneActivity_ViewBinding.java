/*
 * Binds MySettingPhoneActivity to its inflated layout. The constructor looks up each required id
 * under source and stores the typed views in the activity's fields. Clicks on the back image, the
 * get-code text and the update-phone view all go to the activity's single onClick, which can tell
 * them apart by view id. unbind undoes all of this and can succeed only once per binding object.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class MySettingPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind runs. A null value afterwards marks the binding as
     * already cleared.
     */
    private MySettingPhoneActivity target;
    /**
     * Views that receive clicks are kept here so unbind can detach their listeners. The
     * update-phone view has no activity field, so updatePhoneView is its only reference.
     */
    private View headLeftImgView;
    private View getCodeView;
    private View updatePhoneView;

    public MySettingPhoneActivity_ViewBinding(MySettingPhoneActivity target, View source) {
        this.target = target;
        // findRequiredView fails if the id is absent from source, and the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        this.headLeftImgView = view;
        // The debouncing listener filters out rapid repeat taps. It passes the tapped view through
        // so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        target.now_phone = Utils.findRequiredViewAsType(source, R.id.now_phone, "field 'now_phone'", TextView.class);
        target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
        target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only a listener is bound here; this view is never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.update_phone, "method 'onClick'");
        this.updatePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled, so a second call sees null and throws instead of
        // clearing twice.
        MySettingPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.headLeftImg = null;
            target.headText = null;
            target.now_phone = null;
            target.username_edit = null;
            target.edit_code = null;
            target.get_code = null;
            // Listeners are removed before the references are dropped, so the views no longer
            // point back to the activity.
            this.headLeftImgView.setOnClickListener(null);
            this.headLeftImgView = null;
            this.getCodeView.setOnClickListener(null);
            this.getCodeView = null;
            this.updatePhoneView.setOnClickListener(null);
            this.updatePhoneView = null;
        }
    }
}
