/*
 * Binds the login screen's views into a CommunityLoginActivity and routes its clickable views to
 * the activity's single onClick handler, then undoes both on unbind. The constructor looks up each
 * view by id under the given root view, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in this object's own fields. Ten views send clicks to
 * target.onClick, which must tell them apart by view id. unbind may run once, after the
 * constructor, and leaves every bound field on the activity null.
 */
package com.dordario.parents.loveread.community;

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

/**
 * Holds the target and each clickable view so unbind can detach the listeners; whether target is
 * null tells whether the bindings are still live.
 */
public class CommunityLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings were already cleared.
     */
    private CommunityLoginActivity target;

    /**
     * Each view* field keeps a clickable view only so unbind can remove its listener. The
     * forget-password and switch-version views have no field on the activity, so these fields are
     * the only references to them here.
     */
    private View viewRegisterUp;

    private View viewCode;

    private View viewLogin;

    private View viewCodeLogin;

    private View viewWechatLogin;

    private View viewQqLogin;

    private View viewFather;

    private View viewSinaLogin;

    private View viewSwitchVersion;

    private View viewForgetPwd;

    /**
     * source is the root searched for each id. Each lookup throws if the id is missing, and the
     * quoted text names the field or method in that error. A view of the wrong widget type also
     * fails the cast with an error, so the layout must contain every id used here with the
     * expected type.
     */
    public CommunityLoginActivity_ViewBinding(final CommunityLoginActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click source are fetched once with findRequiredView
        // and then cast, so the instance stored in the field is the same one that gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.register_up_text, "field 'registerUpText' and method 'onClick'");
        target.registerUpText = Utils.castView(view, R.id.register_up_text, "field 'registerUpText'", TextView.class);
        viewRegisterUp = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are fetched and cast in one call and are not kept in this
        // object, because unbind has no listener to remove from them.
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
        target.codeLayoutR = Utils.findRequiredViewAsType(source, R.id.code_layoutr, "field 'codeLayoutR'", RelativeLayout.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onClick'");
        target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_text, "field 'loginText' and method 'onClick'");
        target.loginText = Utils.castView(view, R.id.login_text, "field 'loginText'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_login_text, "field 'codeLoginText' and method 'onClick'");
        target.codeLoginText = Utils.castView(view, R.id.code_login_text, "field 'codeLoginText'", TextView.class);
        viewCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login_img, "field 'wechatLoginImg' and method 'onClick'");
        target.wechatLoginImg = Utils.castView(view, R.id.wechat_login_img, "field 'wechatLoginImg'", ImageView.class);
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_login_img, "field 'qqLoginImg' and method 'onClick'");
        target.qqLoginImg = Utils.castView(view, R.id.qq_login_img, "field 'qqLoginImg'", ImageView.class);
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sina_login_img, "field 'sinaLoginImg' and method 'onClick'");
        target.sinaLoginImg = Utils.castView(view, R.id.sina_login_img, "field 'sinaLoginImg'", ImageView.class);
        viewSinaLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.father_layoutr, "field 'fatherLayoutR' and method 'onClick'");
        target.fatherLayoutR = Utils.castView(view, R.id.father_layoutr, "field 'fatherLayoutR'", RelativeLayout.class);
        viewFather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click: the activity has no field for this view, so the description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_version, "method 'onClick'");
        viewSwitchVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a second call
        // hits the null check and throws instead of clearing twice.
        CommunityLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field on the activity so that it drops its references into the view
        // tree.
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

        // Each anonymous listener captures target, so it is detached as well; otherwise the views
        // would still keep the activity reachable through their listeners.
        viewRegisterUp.setOnClickListener(null);
        viewRegisterUp = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewCodeLogin.setOnClickListener(null);
        viewCodeLogin = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewSinaLogin.setOnClickListener(null);
        viewSinaLogin = null;
        viewFather.setOnClickListener(null);
        viewFather = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewSwitchVersion.setOnClickListener(null);
        viewSwitchVersion = null;
    }
}
