/*
 * Connects DonateBooksFragment to its inflated layout in the ButterKnife style: the constructor
 * looks up each required view by id, casts it and stores it into the fragment's package-visible
 * fields, and routes clicks on head_right_text to onViewClick. unbind reverses this, clearing the
 * fields and the click listener, and may be called only once.
 */
package com.dordario.parents.loveread.community.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class DonateBooksFragment_ViewBinding implements Unbinder {
  private DonateBooksFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View headRightTextView;

  @UiThread
  public DonateBooksFragment_ViewBinding(final DonateBooksFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'tvHeadRight' and method 'onViewClick'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right_text, "field 'tvHeadRight'", TextView.class);
    headRightTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the editor only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.kong = Utils.findRequiredView(source, R.id.kong, "field 'kong'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DonateBooksFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHeadRight = null;
    target.radioGroup = null;
    target.kong = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener stops the view from holding a reference to the fragment after
    // unbinding.
    headRightTextView.setOnClickListener(null);
    headRightTextView = null;

  }
}
