/*
 * Connects PushMessageActivity's views to its fields and routes clicks on the two header views to
 * its onClick, using ButterKnife's Utils helpers. The constructor assigns five view fields and
 * keeps both clickable views so that unbind can remove their listeners. unbind clears everything
 * it set and works only once; a second call throws IllegalStateException.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class PushMessageActivity_ViewBinding implements Unbinder {
    private PushMessageActivity target;

    private View headLeftImgView;
    private View headRightTextView;

    public PushMessageActivity_ViewBinding(final PushMessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.redPoint1 = Utils.findRequiredViewAsType(source, R.id.red_point_1, "field 'redPoint1'", ImageView.class);
        target.redPoint2 = Utils.findRequiredViewAsType(source, R.id.red_point_2, "field 'redPoint2'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);

        target.recycle_listview = Utils.findRequiredViewAsType(source, R.id.recycleListView, "field 'recycle_listview'", RecyclerView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);

        View view;
        // head_left_img is not stored on the target. It is kept in headLeftImgView only so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.head_left_img, "method 'onClick'");
        headLeftImgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. onClick then picks the action by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.head_right_text, "method 'onClick'");
        headRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PushMessageActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPoint1 = null;
        target.redPoint2 = null;
        target.swipe = null;
        target.recycle_listview = null;
        target.kong = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the old activity.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;
        headRightTextView.setOnClickListener(null);
        headRightTextView = null;

    }
}
