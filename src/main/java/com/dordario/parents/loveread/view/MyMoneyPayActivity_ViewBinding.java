/*
 * Binds the four view fields of MyMoneyPayActivity and routes taps on the back image and the
 * submit button to the activity's onClick. Each view is found by id and cast to its field type.
 * The two clickable views are also kept here so that unbind can detach their listeners. unbind
 * nulls the fields and listeners and throws if called twice.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

/**
 * 充值（押金）
 */

public class MyMoneyPayActivity_ViewBinding implements Unbinder {

    private MyMoneyPayActivity target;
    private View headLeftImgView;
    /**
     * tv_submit has no field in the activity, so this reference is kept only to remove its
     * listener in unbind.
     */
    private View submitView;

    public MyMoneyPayActivity_ViewBinding(MyMoneyPayActivity target, View source) {
        this.target = target;

        View view;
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
        // The amount field and the pay-type list are bound as fields only and get no listeners
        // here.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);

        // The submit button is bound for its click alone, which leads to submitRecharge in the
        // activity.
        submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyMoneyPayActivity target = this.target;
        // target is cleared first, so a repeated unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.etMoney = null;
        target.rvPayType = null;

        headLeftImgView.setOnClickListener(null);
        this.headLeftImgView = null;

        this.submitView.setOnClickListener(null);
        submitView = null;
    }
}
