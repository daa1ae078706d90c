/*
 * Connects MySettingActivity to its layout. The constructor looks up each required view in the
 * source hierarchy, fills the activity's four view fields, and attaches a debouncing click
 * listener to nine views that forwards to the activity's onClick. It keeps its own reference to
 * every clickable view so unbind can detach those listeners later. unbind clears everything once;
 * a second call throws because target is already null.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here marks the binding as already released.
   */
  private MySettingActivity target;

  private View headLeftView;
  private View phoneLayoutView;
  private View passwordView;
  private View versionBtView;
  private View huixiangView;
  private View exitTextView;
  private View rlServiceAgreementView;
  private View rlPrivacyPolicyView;
  private View layoutChangeAppVersionView;

  /**
   * findRequiredView fails with the given description when an id is absent from the inflated
   * layout, so every id used below must exist there. The description names the field and method
   * for that error.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    // head_left_img is both an activity field and a click target, so the found view is cast to
    // ImageView and also given a listener.
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    headLeftView = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are display-only: they are looked up with a type check but get no
    // listener.
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // Click-only views are not stored on the activity. The binding keeps them in its own fields so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "method 'onClick'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_bt, "method 'onClick'");
    versionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.huixiang, "method 'onClick'");
    huixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_text, "method 'onClick'");
    exitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_agreement, "method 'onClick'");
    rlServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_app_version, "method 'onClick'");
    layoutChangeAppVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Guards against a second unbind, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbound.
    target.headLeftImg = null;
    target.headText = null;
    target.phone = null;
    target.version = null;

    // Each listener is removed before its reference is dropped, so a late tap cannot reach an
    // unbound activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    versionBtView.setOnClickListener(null);
    versionBtView = null;
    huixiangView.setOnClickListener(null);
    huixiangView = null;
    exitTextView.setOnClickListener(null);
    exitTextView = null;
    rlServiceAgreementView.setOnClickListener(null);
    rlServiceAgreementView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
    layoutChangeAppVersionView.setOnClickListener(null);
    layoutChangeAppVersionView = null;
  }
}
