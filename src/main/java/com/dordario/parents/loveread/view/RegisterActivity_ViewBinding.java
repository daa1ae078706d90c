/*
 * Connects RegisterActivity's @BindView fields and its @OnClick method to the views of its layout.
 * The constructor looks up each view by ID in source, casts it to the field's type and assigns it
 * into the target's package-private fields. The four clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this and may
 * be called only once.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewLoginText;

  private View viewCodeText;

  private View viewRegisterText;

  private View viewFatherLayoutR;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description string when the ID is missing
    // from the layout. titleView is bound with no click handler.
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.login_text, "field 'loginText' and method 'onClick'");
    target.loginText = Utils.castView(view, R.id.login_text, "field 'loginText'", TextView.class);
    viewLoginText = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three input fields are bound without listeners, because RegisterActivity attaches its
    // own in initListeners.
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    viewCodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_text, "field 'registerText' and method 'onClick'");
    target.registerText = Utils.castView(view, R.id.register_text, "field 'registerText'", TextView.class);
    viewRegisterText = view;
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
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.loginText = null;
    target.usernameEdit = null;
    target.codeEdit = null;
    target.codeText = null;
    target.passwordEdit = null;
    target.registerText = null;
    target.fatherLayoutR = null;

    // Removing each forwarding listener stops the views from keeping the old target reachable
    // through it.
    viewLoginText.setOnClickListener(null);
    viewLoginText = null;
    viewCodeText.setOnClickListener(null);
    viewCodeText = null;
    viewRegisterText.setOnClickListener(null);
    viewRegisterText = null;
    viewFatherLayoutR.setOnClickListener(null);
    viewFatherLayoutR = null;
  }
}
