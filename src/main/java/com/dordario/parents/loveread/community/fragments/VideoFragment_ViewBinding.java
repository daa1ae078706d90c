package com.dordario.parents.loveread.community.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;
import com.zhouwei.mzbanner.MZBannerView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View headRightView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
    target.head_right_img = Utils.castView(view, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycle_listview = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recycle_listview'", RecyclerView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right_img = null;
    target.bannerView = null;
    target.swipe = null;
    target.recycle_listview = null;
    target.kong = null;

    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
