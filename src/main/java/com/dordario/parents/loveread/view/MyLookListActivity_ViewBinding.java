/*
 * Connects the annotated view fields of MyLookListActivity to views found under the given root and
 * routes taps on the back image to the activity's onClick. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it. unbind clears those fields and the
 * click listener, and it may run only once.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

/**
 * 观看历史
 */
public class MyLookListActivity_ViewBinding implements Unbinder {

    private MyLookListActivity target;
    /**
     * Keeps the back image so that unbind can detach its listener after the activity field has
     * been cleared.
     */
    private View headLeftImgView;

    public MyLookListActivity_ViewBinding(MyLookListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and Butterknife
        // puts it in the error it raises when the view is missing.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        headLeftImgView = view;
        // Butterknife's debouncing listener drops a click that comes too soon after another, so a
        // double tap cannot finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyLookListActivity target = this.target;
        // target is nulled first, so a second unbind fails at this check instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.kong = null;

        headLeftImgView.setOnClickListener(null);
        this.headLeftImgView = null;
    }
}
