/*
 * Connects SettingActivity to its layout. The constructor fills the five view fields that the
 * activity reads. It also attaches a click listener that forwards to the activity's onClick on
 * seven views: the back image plus six rows that are looked up only for their clicks and kept in
 * private fields. unbind reverses this by clearing the fields and detaching every listener, and it
 * can run only once per binding.
 */
package com.dordario.parents.loveread.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewHeadLeftImg;

  private View viewVersionBt;

  private View viewHuixiang;

  private View viewExitText;

  private View viewServiceAgreement;

  private View viewPrivacyPolicy;

  private View viewChangeAppVersion;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // For the back image, one lookup serves both the field and the click, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    viewHeadLeftImg = view;
    // Each listener ignores a repeat click that arrives before the previous one has been handled,
    // so a double tap does not start two update checks or open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvAccessCode = Utils.findRequiredViewAsType(source, R.id.tv_access_code, "field 'tvAccessCode'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // These rows are not fields of the activity; the view is stored here only so that unbind can
    // reach it again.
    view = Utils.findRequiredView(source, R.id.version_bt, "method 'onClick'");
    viewVersionBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.huixiang, "method 'onClick'");
    viewHuixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_text, "method 'onClick'");
    viewExitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_agreement, "method 'onClick'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The change-version row forwards to the same onClick, which builds the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.layout_change_app_version, "method 'onClick'");
    viewChangeAppVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then the listeners are detached, so no row keeps a reference
    // to the finished activity.
    target.headLeftImg = null;
    target.headText = null;
    target.phone = null;
    target.tvAccessCode = null;
    target.version = null;

    viewHeadLeftImg.setOnClickListener(null);
    viewHeadLeftImg = null;
    viewVersionBt.setOnClickListener(null);
    viewVersionBt = null;
    viewHuixiang.setOnClickListener(null);
    viewHuixiang = null;
    viewExitText.setOnClickListener(null);
    viewExitText = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewChangeAppVersion.setOnClickListener(null);
    viewChangeAppVersion = null;
  }
}
