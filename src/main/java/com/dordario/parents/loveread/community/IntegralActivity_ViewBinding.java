/*
 * Binds IntegralActivity's annotated view fields to views found by id under a given root view.
 * Clicks on the back image are routed to onViewClick through a listener that drops rapid repeat
 * clicks. unbind reverses this by clearing the fields and the click listener. Calling unbind a
 * second time throws.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * This holds the activity until unbind. A null value marks the bindings as cleared.
     */
    private IntegralActivity target;

    /**
     * This is kept only so unbind can detach the click listener.
     */
    private View headLeftImgView;

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws, and the quoted field name appears in
        // the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
        // The back image is looked up once and serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.head_left_img, "field 'ivBack'", ImageView.class);
        this.headLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second call fails here, before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvIntegral = null;
        target.kong = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;

    }
}
