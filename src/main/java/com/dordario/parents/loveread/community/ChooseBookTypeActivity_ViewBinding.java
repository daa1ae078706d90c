/*
 * Binds ChooseBookTypeActivity's five view fields by id and sends head_left_img clicks to
 * onViewClick through a debouncing listener. unbind sets those fields to null, removes the
 * listener, and throws if it is called a second time.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class ChooseBookTypeActivity_ViewBinding implements Unbinder {
  private ChooseBookTypeActivity target;

  private View viewHeadLeftImg;

  public ChooseBookTypeActivity_ViewBinding(final ChooseBookTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
    // The back view is both a field and a click source, so one lookup serves both, and a copy is
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = view;
    viewHeadLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // kong stays a plain View, so no cast is needed.
    target.kong = Utils.findRequiredView(source, R.id.kong, "field 'kong'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBookTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.kong = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
