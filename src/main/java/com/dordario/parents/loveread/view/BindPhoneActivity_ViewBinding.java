/*
 * Connects BindPhoneActivity's annotated fields to views found in a source view. Clicks on the
 * code button, the submit button and the background container are forwarded to the activity's
 * onClick. The constructor performs every lookup at once, fails on any missing id with a message
 * naming the field, and keeps the three clickable views so unbind can detach their listeners.
 * unbind may run only once: it nulls the stored target and every field, and a second call throws
 * IllegalStateException.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewCodeText;

  private View viewTvSubmit;

  private View viewFatherLayoutR;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    // One lookup serves both the field and the click listener, and the separate cast makes a wrong
    // view type report the field's name.
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    viewCodeText = view;
    // Each click goes through DebouncingOnClickListener, which filters rapid repeated clicks,
    // before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.father_layoutr, "field 'fatherLayoutR' and method 'onClick'");
    target.fatherLayoutR = Utils.castView(view, R.id.father_layoutr, "field 'fatherLayoutR'", RelativeLayout.class);
    viewFatherLayoutR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.usernameEdit = null;
    target.codeEdit = null;
    target.codeText = null;
    target.tvSubmit = null;
    target.fatherLayoutR = null;
    target.viewLayout = null;

    // Removing the listeners releases the references they hold to the activity.
    viewCodeText.setOnClickListener(null);
    viewCodeText = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewFatherLayoutR.setOnClickListener(null);
    viewFatherLayoutR = null;
  }
}
