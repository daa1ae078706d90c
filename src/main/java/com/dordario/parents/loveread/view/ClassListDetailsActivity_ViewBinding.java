/*
 * Connects ClassListDetailsActivity's annotated fields to the views found by id under source. Taps
 * on both head_left_img and play_text go to the activity's single onClick, which tells them apart
 * by view id. unbind clears every bound field and both listeners, and can run only once. The cover
 * image and the video player are not bound here, because the activity looks them up itself.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class ClassListDetailsActivity_ViewBinding implements Unbinder {
    private ClassListDetailsActivity target;

    private View headLeftImgView;
    private View playTextView;

    public ClassListDetailsActivity_ViewBinding(final ClassListDetailsActivity target, View source) {
        this.target = target;

        View view;
        // titleView is kept as a plain View, so no cast is made.
        target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        // Each clickable view is stored so that unbind can remove its listener.
        headLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
        target.synopsis_text = Utils.findRequiredViewAsType(source, R.id.synopsis_text, "field 'synopsis_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_text, "field 'play_text' and method 'onClick'");
        target.play_text = Utils.castView(view, R.id.play_text, "field 'play_text'", TextView.class);
        playTextView = view;
        // The same debouncing as the back arrow: quick repeated taps on play reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.video_introduce_layout = Utils.findRequiredViewAsType(source, R.id.video_introduce_layout, "field 'video_introduce_layout'", LinearLayout.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
        target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassListDetailsActivity target = this.target;
        // A second unbind call fails here, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.headLeftImg = null;
        target.headText = null;
        target.name_text = null;
        target.synopsis_text = null;
        target.play_text = null;
        target.video_introduce_layout = null;
        target.video_layout = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.kong = null;

        // The listeners are removed through the stored views, since the activity's fields are
        // already null at this point.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;
        playTextView.setOnClickListener(null);
        playTextView = null;
    }
}
