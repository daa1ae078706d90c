/*
 * Routes taps on the school and community views to ChooseAppVersionActivity.onViewClick, and
 * detaches them in unbind. The activity has no bound fields, so the constructor only stores the
 * two views and their listeners. Butter Knife's Utils throws if either id is missing from the root
 * view.
 */
package com.dordario.parents.loveread.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class ChooseAppVersionActivity_ViewBinding implements Unbinder {
  private ChooseAppVersionActivity target;

  private View viewTvSchool;

  private View viewTvCommunity;

  /**
   * Both listeners forward to the same handler, which tells the two views apart by id.
   */
  public ChooseAppVersionActivity_ViewBinding(final ChooseAppVersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_school, "method 'onViewClick'");
    viewTvSchool = view;
    // Debouncing drops further taps until the current one is handled, so the login screen starts
    // only once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "method 'onViewClick'");
    viewTvCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call set target to null.
    ChooseAppVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases their captured activity reference.
    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
    viewTvCommunity.setOnClickListener(null);
    viewTvCommunity = null;
  }
}
