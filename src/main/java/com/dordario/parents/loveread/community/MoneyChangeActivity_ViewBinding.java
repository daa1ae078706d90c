/*
 * Connects MoneyChangeActivity's annotated view fields to views found by id under a root view.
 * Clicks on the back image are sent to onClick through a listener that ignores rapid repeat
 * clicks. unbind clears every field and detaches that listener. Calling unbind a second time
 * throws.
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

public class MoneyChangeActivity_ViewBinding implements Unbinder {
    /**
     * This holds the activity until unbind, and null means the bindings are already cleared.
     */
    private MoneyChangeActivity target;

    /**
     * This is kept so unbind can remove the click listener.
     */
    private View headLeftImgView;

    public MoneyChangeActivity_ViewBinding(final MoneyChangeActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the headLeftImg field and the onClick handler.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        this.headLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        // A missing id or a view of the wrong type throws, and the quoted field name appears in
        // the message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
    }

    @Override
    public void unbind() {
        MoneyChangeActivity target = this.target;
        // A repeated unbind fails here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.kong = null;

        // The listener is removed so the view no longer calls into the activity.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;
    }
}
