/*
 * Exercises the login screen: password login, its input checks, SMS-code login, third-party login,
 * the links to other screens and the double-back exit. Password login must store phone, id, bar
 * code and a non-empty token in SharedPrefs, start the community home and get the stored
 * "clientid" recorded by the backend for that phone. SMS login reads back the code SMSSDK reports
 * for the number, entering first a wrong code and then that one. Third-party login takes its user
 * id from a system property, cleared in finally so later tests do not inherit it.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.BindPhoneActivity;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.ForgetPasswordActivity;
import com.dordario.parents.loveread.view.RegisterActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class CommunityLoginActivityTest extends CommunityTestSupport {

    @Test
    public void passwordLoginStoresTheAccountBindsThePushIdAndOpensTheHome() {
        // Stored before login so the flow has a push id to send; the last wait checks that the
        // backend recorded it for this phone.
        SharedPrefs.putString(app(), "clientid", "cid-42");
        CommunityLoginActivity login = logIn("13800000001", "123456");
        // The login screen finishes itself once login succeeds, so this wait marks the end of the
        // flow.
        waitFor(login::isFinishing);
        assertEquals(CommunityHomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("13800000001", SharedPrefs.getString(app(), "phone"));
        assertEquals("1", SharedPrefs.getString(app(), "id"));
        assertEquals("LR0001", SharedPrefs.getString(app(), "bar_code"));
        assertFalse(SharedPrefs.getString(app(), "token").isEmpty());
        waitFor(() -> "cid-42".equals(backend.cid("13800000001")));
    }

    @Test
    public void wrongPasswordIsRefused() {
        CommunityLoginActivity login = logIn("13800000001", "000000");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must also leave isLogin false, not just keep the screen open.
        assertFalse(SharedPrefs.getBoolean(app(), "isLogin"));
    }

    @Test
    public void inputRules() {
        CommunityLoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.username_edit), password = login.findViewById(R.id.password_edit);
        // Ten digits, one short of the eleven in 13800000001, so the login button stays
        // unclickable even with a valid password.
        phone.setText("1380000000");
        password.setText("123456");
        assertFalse(login.findViewById(R.id.login_text).isClickable());
        // The keyboard's done action still runs the checks and explains the refusal by toast.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请正确输入手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        assertTrue(login.findViewById(R.id.login_text).isClickable());
        // Five characters, one below the six-character minimum the toast names.
        password.setText("12345");
        assertFalse(login.findViewById(R.id.login_text).isClickable());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("密码位数不少于6位!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginSignsInAsTheCodeRoutesIt() {
        CommunityLoginActivity login = openLogin();
        click(login.findViewById(R.id.code_login_text));
        assertTrue(login.findViewById(R.id.code_layoutr).isShown());
        ((EditText) login.findViewById(R.id.username_edit)).setText("13800000001");
        click(login.findViewById(R.id.code_text));
        ((EditText) login.findViewById(R.id.code_edit)).setText("0000".equals(SMSSDK.sentCode("86", "13800000001")) ? "1111" : "0000");
        click(login.findViewById(R.id.login_text));
        waitFor(() -> "请输入正确的验证码!".equals(ShadowToast.getTextOfLatestToast()));
        click(login.findViewById(R.id.code_text));
        ((EditText) login.findViewById(R.id.code_edit)).setText(SMSSDK.sentCode("86", "13800000001"));
        click(login.findViewById(R.id.login_text));
        waitFor(login::isFinishing);
        // Code login ends on TeacherHomeActivity instead of the community home and leaves a
        // non-empty session.
        assertEquals(TeacherHomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(SharedPrefs.getString(app(), "session").isEmpty());
    }

    @Test
    public void thirdPartyLoginOfAnUnboundAccountAsksForAPhone() {
        // The property gives the QQ login its user id; for an account with no bound phone it must
        // come back as other_id, with other_type "2".
        System.setProperty("sharesdk.userId", "qq-777");
        try {
            CommunityLoginActivity login = openLogin();
            click(login.findViewById(R.id.qq_login_img));
            waitFor(login::isFinishing);
            Intent bind = nextStarted(login);
            assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals("qq-777", bind.getStringExtra("other_id"));
            assertEquals("2", bind.getStringExtra("other_type"));
        } finally {
            System.clearProperty("sharesdk.userId");
        }
    }

    @Test
    public void linksAndDoubleBackExit() {
        CommunityLoginActivity login = openLogin();
        click(login.findViewById(R.id.register_up_text));
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        click(login.findViewById(R.id.tv_forget_pwd));
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The first back only warns; the second finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        // A new login screen is needed because the first is already finishing.
        CommunityLoginActivity other = openLogin();
        click(other.findViewById(R.id.tv_switch_version));
        assertEquals(ChooseAppVersionActivity.class.getName(), nextStarted(other).getComponent().getClassName());
        // Switching version starts the chooser and also finishes the login screen.
        assertTrue(other.isFinishing());
    }
}
