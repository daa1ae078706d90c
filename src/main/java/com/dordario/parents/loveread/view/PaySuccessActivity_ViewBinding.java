/*
 * Binds PaySuccessActivity's header. The back image is stored in headLeftImg and its clicks go to
 * onViewClick, and head_text is stored in headText. unbind nulls both fields and removes the click
 * listener. A second call to unbind throws.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;
    private View headLeftImgView;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;
        // The string names the field and method in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onViewClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        this.headLeftImgView = view;
        // A debouncing listener filters rapid repeat taps before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled, so the null check makes unbind usable only once.
        PaySuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.headLeftImg = null;
            target.headText = null;
            // The listener is removed before the reference is dropped, so the view no longer
            // reaches the activity.
            this.headLeftImgView.setOnClickListener(null);
            this.headLeftImgView = null;
        }
    }
}
