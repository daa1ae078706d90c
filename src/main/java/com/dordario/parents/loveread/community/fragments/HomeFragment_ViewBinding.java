package com.dordario.parents.loveread.community.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dordario.parents.loveread.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewHeadRightImg;

  private View viewRulesText;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.head_father_layoutr, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
    target.head_right_img = Utils.castView(view, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    viewHeadRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", MZBannerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycle_listview = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recycle_listview'", RecyclerView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", TextView.class);
    target.allTypeCheck = Utils.findRequiredViewAsType(source, R.id.all_type_check, "field 'allTypeCheck'", CheckBox.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rules_text, "method 'onClick'");
    viewRulesText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.head_right_img = null;
    target.etKeywords = null;
    target.bannerView = null;
    target.swipe = null;
    target.recycle_listview = null;
    target.kong = null;
    target.allTypeCheck = null;
    target.appBarLayout = null;

    viewHeadRightImg.setOnClickListener(null);
    viewHeadRightImg = null;
    viewRulesText.setOnClickListener(null);
    viewRulesText = null;
  }
}
