/*
 * Binds the views of the phone-binding screen into LoginBindPhoneActivity's fields and sends
 * clicks on head_left_img to its onClick through a debouncing listener. The constructor looks up
 * each view by id under the given root. unbind later nulls those fields and detaches the listener,
 * so it can run only once per binding.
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

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginBindPhoneActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target's headLeftImg field
   * has been nulled.
   */
  private View headLeftImgView;

  public LoginBindPhoneActivity_ViewBinding(final LoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the exception thrown when this id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.head_left_img, "field 'headLeftImg' and method 'onClick'");
    target.headLeftImg = Utils.castView(view, R.id.head_left_img, "field 'headLeftImg'", ImageView.class);
    headLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
    target.code_text = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'code_text'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeftImg = null;
    target.headText = null;
    target.username_edit = null;
    target.code_edit = null;
    target.code_text = null;

    // Removing the listener drops the listener's reference to the activity captured in the
    // constructor.
    headLeftImgView.setOnClickListener(null);
    headLeftImgView = null;
  }
}
