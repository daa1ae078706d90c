/*
 * Connects LoginActivity's annotated fields and its onClick method to views in the inflated
 * layout. The constructor looks up each view by id, casts it, stores it in the activity's field,
 * and gives each click-bound view a DebouncingOnClickListener that calls target.onClick. Each
 * click-bound view is also kept here, so unbind can remove its listener. unbind then sets all the
 * activity's fields to null and may be called only once.
 */
package com.dordario.parents.loveread.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordario.parents.loveread.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds a value from construction until unbind; null means the bindings are already cleared.
     */
    private LoginActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. tv_forget_pwd and
     * tv_switch_version have no activity field, so the references here are the only ones to those
     * views.
     */
    private View registerUpTextView;
    private View codeTextView;
    private View loginTextView;
    private View codeLoginTextView;
    private View wechatLoginImgView;
    private View qqLoginImgView;
    private View sinaLoginImgView;
    private View fatherLayoutRView;
    private View forgetPwdView;
    private View switchVersionView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The quoted text names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.register_up_text, "field 'registerUpText' and method 'onClick'");
        target.registerUpText = Utils.castView(view, R.id.register_up_text, "field 'registerUpText'", TextView.class);
        registerUpTextView = view;
        // The debouncing listener ignores a repeat click that comes in the same burst, so a double
        // tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click binding are looked up and cast in one call, and no listener is set
        // on them.
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
        target.codeLayoutR = Utils.findRequiredViewAsType(source, R.id.code_layoutr, "field 'codeLayoutR'", RelativeLayout.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onClick'");
        target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
        codeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        // The listener is always attached. The activity allows or blocks clicks by toggling
        // loginText's clickable flag.
        view = Utils.findRequiredView(source, R.id.login_text, "field 'loginText' and method 'onClick'");
        target.loginText = Utils.castView(view, R.id.login_text, "field 'loginText'", TextView.class);
        loginTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_login_text, "field 'codeLoginText' and method 'onClick'");
        target.codeLoginText = Utils.castView(view, R.id.code_login_text, "field 'codeLoginText'", TextView.class);
        codeLoginTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login_img, "field 'wechatLoginImg' and method 'onClick'");
        target.wechatLoginImg = Utils.castView(view, R.id.wechat_login_img, "field 'wechatLoginImg'", ImageView.class);
        wechatLoginImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_login_img, "field 'qqLoginImg' and method 'onClick'");
        target.qqLoginImg = Utils.castView(view, R.id.qq_login_img, "field 'qqLoginImg'", ImageView.class);
        qqLoginImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sina_login_img, "field 'sinaLoginImg' and method 'onClick'");
        target.sinaLoginImg = Utils.castView(view, R.id.sina_login_img, "field 'sinaLoginImg'", ImageView.class);
        sinaLoginImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.father_layoutr, "field 'fatherLayoutR' and method 'onClick'");
        target.fatherLayoutR = Utils.castView(view, R.id.father_layoutr, "field 'fatherLayoutR'", RelativeLayout.class);
        fatherLayoutRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click. The activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_version, "method 'onClick'");
        switchVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerUpText = null;
        target.usernameEdit = null;
        target.codeLayoutR = null;
        target.codeEdit = null;
        target.codeText = null;
        target.passwordEdit = null;
        target.loginText = null;
        target.codeLoginText = null;
        target.wechatLoginImg = null;
        target.qqLoginImg = null;
        target.sinaLoginImg = null;
        target.passwordLayout = null;
        target.fatherLayoutR = null;

        registerUpTextView.setOnClickListener(null);
        registerUpTextView = null;
        codeTextView.setOnClickListener(null);
        codeTextView = null;
        loginTextView.setOnClickListener(null);
        loginTextView = null;
        codeLoginTextView.setOnClickListener(null);
        codeLoginTextView = null;
        wechatLoginImgView.setOnClickListener(null);
        wechatLoginImgView = null;
        qqLoginImgView.setOnClickListener(null);
        qqLoginImgView = null;
        sinaLoginImgView.setOnClickListener(null);
        sinaLoginImgView = null;
        fatherLayoutRView.setOnClickListener(null);
        fatherLayoutRView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        switchVersionView.setOnClickListener(null);
        switchVersionView = null;
    }
}
