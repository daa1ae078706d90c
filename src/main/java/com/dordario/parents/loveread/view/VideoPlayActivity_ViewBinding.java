/*
 * Binds VideoPlayActivity's header image and text to their layout views and forwards clicks on the
 * header image to its onClick. unbind clears both fields and the click listener, and throws if
 * called a second time.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Kept so unbind can remove the click listener after target.headLeftImg is cleared.
   */
  private View viewHeadLeftImg;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    viewHeadLeftImg = view;
    // The debouncing wrapper drops rapid repeat taps, so a quick double tap calls finish through
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // headText is bound without a listener.
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Nulling target here makes any second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;

    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
  }
}
