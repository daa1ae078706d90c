/*
 * Binds the four view fields of MyMoneyActivity and attaches click handlers to the back, detail,
 * recharge and refund views. Each handler forwards to the activity's onClick, which switches on
 * the view id. The recharge and refund views have listeners only and no activity field, so their
 * references are kept here just to be detached later. unbind nulls the fields, removes all four
 * listeners and throws if called twice.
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
 * 押金
 */
public class MyMoneyActivity_ViewBinding implements Unbinder {

    /**
     * Cleared first in unbind, so a second call hits the null check and throws.
     */
    private MyMoneyActivity target;
    /**
     * The four View fields below exist only so unbind can remove the listeners it attached.
     */
    private View headLeftImgView;
    private View headRightTextView;
    private View rechargeView;
    private View refundView;

    public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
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
        // head_right_text is needed both as a field and as a click target, so it is found once,
        // cast and then given a listener.
        view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
        target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
        headRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.money_text = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'money_text'", TextView.class);

        // chong_text is bound for its click only; no field in the activity receives it.
        rechargeView = Utils.findRequiredView(source, R.id.chong_text, "method 'onClick'");
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tui_text is likewise bound only for its click, which starts the refund confirmation in
        // the activity.
        refundView = Utils.findRequiredView(source, R.id.tui_text, "method 'onClick'");
        refundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.head_right_text = null;
        target.money_text = null;

        headLeftImgView.setOnClickListener(null);
        this.headLeftImgView = null;
        headRightTextView.setOnClickListener(null);
        this.headRightTextView = null;

        // Listeners on the listener-only views are removed the same way as on the field-backed
        // ones.
        this.rechargeView.setOnClickListener(null);
        rechargeView = null;
        this.refundView.setOnClickListener(null);
        refundView = null;

    }
}
