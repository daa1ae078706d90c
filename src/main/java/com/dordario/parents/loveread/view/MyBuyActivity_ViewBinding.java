/*
 * Connects MyBuyActivity's annotated fields to views found by id in the given root view and routes
 * clicks on the back image to its onClick. Each lookup is required, so a layout missing any of
 * these ids fails in the constructor. unbind reverses the work by nulling the fields and removing
 * the click listener, and may run only once.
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

public class MyBuyActivity_ViewBinding implements Unbinder {
  private MyBuyActivity target;

  private View headLeftView;

  public MyBuyActivity_ViewBinding(final MyBuyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    // Kept so unbind can remove the listener it sets.
    headLeftView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBuyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.kong = null;

    // Removing the listener stops the view from keeping the activity reachable after unbinding.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
