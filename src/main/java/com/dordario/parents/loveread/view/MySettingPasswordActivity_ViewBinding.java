/*
 * Binds MySettingPasswordActivity to its layout. The constructor resolves seven required views
 * into the activity's fields and gives three views a debouncing click listener that forwards to
 * the activity's onClick. The update_phone view is clickable but has no field in the activity, so
 * only this binding holds it. unbind nulls the activity fields, detaches the listeners and drops
 * its own references; calling it twice throws.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class MySettingPasswordActivity_ViewBinding implements Unbinder {
  private MySettingPasswordActivity target;

  private View headLeftView;
  private View getCodeView;
  private View updatePhoneView;

  public MySettingPasswordActivity_ViewBinding(MySettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // get_code is both a field and a click target. The activity changes its text and clickability
    // during the countdown and receives its clicks through this listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    target.password1_edit = Utils.findRequiredViewAsType(source, R.id.password1_edit, "field 'password1_edit'", EditText.class);
    // The submit button's id is update_phone. It is the button that starts validation and the
    // password change in onClick.
    view = Utils.findRequiredView(source, R.id.update_phone, "method 'onClick'");
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingPasswordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.phone_text = null;
    target.edit_code = null;
    target.get_code = null;
    target.password_edit = null;
    target.password1_edit = null;

    // Listeners are detached so a late tap cannot reach the activity after its fields are null.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
  }
}
