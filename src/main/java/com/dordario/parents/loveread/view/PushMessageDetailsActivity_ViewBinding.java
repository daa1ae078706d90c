/*
 * Connects PushMessageDetailsActivity's seven view fields and routes clicks on the header's left
 * image and right text to its onClick through DebouncingOnClickListener. Those two views are both
 * fields and click targets, so each is found once, cast, and kept for unbind. unbind clears every
 * field, removes both listeners and throws if it is called a second time.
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

public class PushMessageDetailsActivity_ViewBinding implements Unbinder {
    private PushMessageDetailsActivity target;
    private View headLeftImgView;
    private View headRightTextView;

    public PushMessageDetailsActivity_ViewBinding(final PushMessageDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
        // castView checks the type of the view already found instead of looking it up again; the
        // same view also gets the click listener.
        target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
        headLeftImgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // head_text is only a field, so it is found and typed in one step.
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onClick'");
        target.head_right_text = Utils.castView(view, R.id.head_right_text, "field 'head_right_text'", TextView.class);
        headRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
        target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
        target.message_details = Utils.findRequiredViewAsType(source, R.id.message_details, "field 'message_details'", TextView.class);

        target.recycle_listview = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recycle_listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PushMessageDetailsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeftImg = null;
        target.headText = null;
        target.head_right_text = null;

        target.message_title = null;
        target.message_time = null;
        target.message_details = null;
        target.recycle_listview = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        headLeftImgView.setOnClickListener(null);
        headLeftImgView = null;
        headRightTextView.setOnClickListener(null);
        headRightTextView = null;

    }
}
