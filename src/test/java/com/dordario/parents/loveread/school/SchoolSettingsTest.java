/*
 * Tests the school account's settings screens after a real login: the main settings screen's
 * texts, version check and links, then changing the phone number and then the password, each
 * confirmed with a code read back through SMSSDK.sentCode. Each link tap is followed at once by
 * started, so every screen that opens is matched to the one tap that opened it.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alvevik.libquickstart.ui.WebViewActivity;
import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.H5Activity;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.parents.loveread.view.MySettingAboutActivity;
import com.dordario.parents.loveread.view.MySettingActivity;
import com.dordario.parents.loveread.view.MySettingPasswordActivity;
import com.dordario.parents.loveread.view.MySettingPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class SchoolSettingsTest extends SchoolScreens {

    /**
     * Reads the current text of the view with this id on the given screen; the id must name a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowCheckOpenSwitchAndLogOut() {
        logIn("13800000001", "123456");
        MySettingActivity s = open(MySettingActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(s, R.id.phone));
        assertTrue(text(s, R.id.version).startsWith("当前版本：V"));
        tap(s, R.id.version_bt);
        // The first check finds no newer version and only shows a toast; after the backend reports
        // version 9, the same tap shows an update dialog instead.
        waitFor(() -> "已是最新版".equals(toast()));
        backend.setLatestVersion(9);
        tap(s, R.id.version_bt);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && showsText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "有新版本了"));

        tap(s, R.id.huixiang);
        started(s, WebViewActivity.class);
        tap(s, R.id.rl_service_agreement);
        // The H5 screen is told which page to show through its extras, so the title is looked for
        // in them.
        assertTrue(started(s, H5Activity.class).getExtras().toString().contains("服务协议"));
        tap(s, R.id.rl_privacy_policy);
        assertTrue(started(s, H5Activity.class).getExtras().toString().contains("隐私政策"));
        tap(s, R.id.phone_layout);
        started(s, MySettingPhoneActivity.class);
        tap(s, R.id.password);
        started(s, MySettingPasswordActivity.class);

        tap(s, R.id.exit_text);
        started(s, LoginActivity.class);
        // Logging out clears the login flag by the time the login screen is started.
        assertFalse(SharedPrefs.getBoolean(app(), "isLogin"));
        tap(s, R.id.layout_change_app_version);
        // Switching the version asks for confirmation in a dialog, and only confirming starts the
        // chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        started(s, ChooseAppVersionActivity.class);

        MySettingAboutActivity about = open(MySettingAboutActivity.class);
        assertEquals("关于我们", text(about, R.id.head_text));
        tap(about, R.id.head_left_img);
        assertTrue(about.isFinishing());
    }

    @Test
    public void newPhoneWithAnSmsCode() {
        logIn("13800000001", "123456");
        MySettingPhoneActivity p = open(MySettingPhoneActivity.class);
        assertEquals("138****0001", text(p, R.id.now_phone));
        type(p, R.id.username_edit, "13900000009");
        tap(p, R.id.get_code);
        // The code is the one issued for the new number, which get_code has just requested.
        type(p, R.id.edit_code, SMSSDK.sentCode("86", "13900000009"));
        tap(p, R.id.update_phone);
        waitFor(p::isFinishing);
        // The new number is written to the preferences once the change is accepted.
        assertEquals("13900000009", SharedPrefs.getString(app(), "phone"));
    }

    @Test
    public void newPasswordWithItsChecks() {
        logIn("13800000001", "123456");
        MySettingPasswordActivity p = open(MySettingPasswordActivity.class);
        assertEquals("138****0001", text(p, R.id.phone_text));
        tap(p, R.id.update_phone);
        // Before any code has been requested, the save is refused.
        assertEquals("请输入正确验证码", toast());
        tap(p, R.id.get_code);
        type(p, R.id.edit_code, SMSSDK.sentCode("86", "13800000001"));
        type(p, R.id.password_edit, "abc12");
        tap(p, R.id.update_phone);
        // The checks run in order: first the code, then a password of at least six characters,
        // then a matching repeat.
        assertEquals("密码不能少于6位", toast());
        type(p, R.id.password_edit, "abc123");
        type(p, R.id.password1_edit, "abc124");
        tap(p, R.id.update_phone);
        assertEquals("两次密码不一致", toast());
        type(p, R.id.password1_edit, "abc123");
        tap(p, R.id.update_phone);
        waitFor(p::isFinishing);
        assertEquals("abc123", SharedPrefs.getString(app(), "password"));
        // Logging in with the new password proves that the server took it, not only the
        // preferences.
        logIn("13800000001", "abc123");
    }
}
