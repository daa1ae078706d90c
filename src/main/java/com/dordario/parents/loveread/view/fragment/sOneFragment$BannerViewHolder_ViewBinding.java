/*
 * ButterKnife-style Unbinder for sOneFragment.BannerViewHolder: the constructor finds the required
 * image view R.id.image_view and stores it on the holder, and unbind clears that field.
 */
package com.dordario.parents.loveread.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class sOneFragment$BannerViewHolder_ViewBinding implements Unbinder {
  private sOneFragment.BannerViewHolder bannerHolder;

  public sOneFragment$BannerViewHolder_ViewBinding(sOneFragment.BannerViewHolder bannerHolder, View view) {
    this.bannerHolder = bannerHolder;
    bannerHolder.imageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    sOneFragment.BannerViewHolder bannerHolder = this.bannerHolder;
    if (bannerHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder reference first makes a second unbind call fail with the exception
    // above.
    this.bannerHolder = null;
    bannerHolder.imageView = null;
  }
}
