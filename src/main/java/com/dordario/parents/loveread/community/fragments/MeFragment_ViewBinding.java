package com.dordario.parents.loveread.community.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewLayoutIntegral;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.head_right_img = Utils.findRequiredViewAsType(source, R.id.head_right_img, "field 'head_right_img'", ImageView.class);
    target.my_data_layoutr = Utils.findRequiredViewAsType(source, R.id.my_data_layoutr, "field 'my_data_layoutr'", RelativeLayout.class);
    target.my_borrow_layoutr = Utils.findRequiredViewAsType(source, R.id.my_borrow_layoutr, "field 'my_borrow_layoutr'", RelativeLayout.class);
    target.video_history_layoutr = Utils.findRequiredViewAsType(source, R.id.video_history_layoutr, "field 'video_history_layoutr'", RelativeLayout.class);
    target.money_layoutr = Utils.findRequiredViewAsType(source, R.id.money_layoutr, "field 'money_layoutr'", RelativeLayout.class);
    target.setting_layoutr = Utils.findRequiredViewAsType(source, R.id.setting_layoutr, "field 'setting_layoutr'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_integral, "method 'onViewClick'");
    viewLayoutIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right_img = null;
    target.my_data_layoutr = null;
    target.my_borrow_layoutr = null;
    target.video_history_layoutr = null;
    target.money_layoutr = null;
    target.setting_layoutr = null;

    viewLayoutIntegral.setOnClickListener(null);
    viewLayoutIntegral = null;
  }
}
