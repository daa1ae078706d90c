/*
 * Butter Knife view binding for ClassListDetailsActivity. The constructor fills the activity's
 * bound fields from the layout and sends clicks on the back arrow and on the play text to the same
 * onClick, which tells them apart by view id. unbind clears those fields and both listeners.
 */
package com.dordario.parents.loveread.community;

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

  private View viewHeadLeftImg;

  private View viewPlayText;

  /**
   * Every view here is required, so the layout must contain each id; a missing one makes binding
   * fail before the activity can use it. The cover image and the player are not bound here, since
   * the activity looks those up itself.
   */
  public ClassListDetailsActivity_ViewBinding(final ClassListDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    // Stored so unbind can detach the listener. The debouncing listener ignores a click that comes
    // right after another.
    viewHeadLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.synopsis_text = Utils.findRequiredViewAsType(source, R.id.synopsis_text, "field 'synopsis_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_text, "field 'play_text' and method 'onClick'");
    target.play_text = Utils.castView(view, R.id.play_text, "field 'play_text'", TextView.class);
    // Same pattern as the back arrow: the view is kept for unbind, and its clicks reach onClick
    // through the debouncer.
    viewPlayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    // target also marks whether the binding is live: a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached through the views saved by the constructor, since the activity's
    // fields were just set to null.
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
    viewPlayText.setOnClickListener(null);
    viewPlayText = null;
  }
}
