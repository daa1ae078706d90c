/*
 * Binds DonateBookEditActivity's views by id from a root view and routes six clickable views to
 * onViewClick, which switches on the clicked view's id; unbind reverses this. The constructor must
 * find every id with the expected widget type, or the lookup fails with an error naming the field.
 * unbind may run only once. It clears the target first, nulls the activity's view fields, then
 * detaches each listener through the views kept here.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class DonateBookEditActivity_ViewBinding implements Unbinder {
    private DonateBookEditActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewBack;

    private View viewSubmit;

    private View viewType;

    private View viewPic;

    private View viewScan;

    private View viewCancel;

    public DonateBookEditActivity_ViewBinding(final DonateBookEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
        // Fetched once and then cast, so the stored field and the click source are the same view.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.head_left_img, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
        // Views that are only shown or typed into are found and cast in one call and are not kept
        // here.
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
        target.etBarCode = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'etBarCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClick'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClick'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        viewPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target before anything else, so a repeated call throws at the null check.
        DonateBookEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to the views.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvSubTitle = null;
        target.etName = null;
        target.etPrice = null;
        target.etAuthor = null;
        target.etIntroduction = null;
        target.tvType = null;
        target.etBarCode = null;
        target.ivScan = null;
        target.ivPic = null;
        target.tvSubmit = null;
        target.tvCancel = null;

        // Each listener captures target, so it is detached to stop the views from keeping the
        // activity reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewPic.setOnClickListener(null);
        viewPic = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
