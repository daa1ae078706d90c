/*
 * Binds PayBookActivity to its inflated layout. The constructor fetches each required view by id
 * and stores it in the activity's fields. Clicks on the back image and the submit button go to the
 * activity's onClick. unbind detaches those listeners, nulls the fields, and throws if it is
 * called a second time.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class PayBookActivity_ViewBinding implements Unbinder {
    private PayBookActivity target;
    /**
     * Kept so unbind can remove the listeners. tv_submit has no activity field, so submitView is
     * its only reference.
     */
    private View headLeftImgView;
    private View submitView;

    public PayBookActivity_ViewBinding(PayBookActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing, and the string names the field and method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        this.headLeftImgView = view;
        // Clicks pass through a debouncing listener, so rapid repeat taps are filtered before
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        // rv_pay_type is cast to RecyclerView, so a view of another type under that id fails here.
        target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
        // Only a listener is bound. The tapped view reaches onClick with the tv_submit id, which
        // the activity maps to submitOrder.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled, so a second unbind finds null and throws.
        PayBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.headLeftImg = null;
            target.headText = null;
            target.tvMoney = null;
            target.tvBook = null;
            target.rvPayType = null;
            // Listeners are cleared before the references are dropped, so the views stop pointing
            // at the activity.
            this.headLeftImgView.setOnClickListener(null);
            this.headLeftImgView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
