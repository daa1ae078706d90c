/*
 * Binds MyBorrowActivity's header, swipe layout, list and empty-state image by id, and forwards
 * clicks on head_left_img to its onClick through a debouncing listener. Each lookup is required,
 * so a layout missing any of these ids fails at bind time. unbind clears the same fields, detaches
 * the listener, and throws if it is called a second time.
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

public class MyBorrowActivity_ViewBinding implements Unbinder {
  private MyBorrowActivity target;

  /**
   * Keeps the clicked view so that unbind can detach its listener after the target's field has
   * been cleared.
   */
  private View headLeftImgView;

  public MyBorrowActivity_ViewBinding(final MyBorrowActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    headLeftImgView = view;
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
    MyBorrowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.kong = null;

    // Detaching the listener releases the activity reference that the listener captured.
    headLeftImgView.setOnClickListener(null);
    headLeftImgView = null;
  }
}
