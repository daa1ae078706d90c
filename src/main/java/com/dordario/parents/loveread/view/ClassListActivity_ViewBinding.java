/*
 * Connects ClassListActivity's annotated fields to the views found by id under source, and routes
 * taps on head_left_img to the activity's onClick. unbind undoes this once; a second call throws
 * because target has already been cleared.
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

public class ClassListActivity_ViewBinding implements Unbinder {
    private ClassListActivity target;

    private View headLeftImgView;

    public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that failure.
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        // Kept so that unbind can remove the listener after the activity's fields are cleared.
        headLeftImgView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
        // double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.kong = null;

        // Removing the listener drops the view's reference back to the activity.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;
    }
}
