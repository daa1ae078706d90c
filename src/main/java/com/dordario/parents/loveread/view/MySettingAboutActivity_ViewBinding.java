/*
 * Binds the back image and title fields of MySettingAboutActivity and forwards taps on the back
 * image to its onClick. unbind nulls both fields, detaches the listener and throws if called a
 * second time.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

/**
 * 设置-关于我们
 */

public class MySettingAboutActivity_ViewBinding implements Unbinder {

    private MySettingAboutActivity target;
    private View headLeftImgView;

    public MySettingAboutActivity_ViewBinding(MySettingAboutActivity target, View source) {
        this.target = target;

        View view;
        // The back image is found once and used both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        headLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    }

    @Override
    public void unbind() {
        MySettingAboutActivity target = this.target;
        // target is nulled first, so a second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;

        headLeftImgView.setOnClickListener(null);
        this.headLeftImgView = null;
    }
}
