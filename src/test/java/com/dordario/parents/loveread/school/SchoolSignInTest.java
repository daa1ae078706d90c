/*
 * Tests signing in through the login, register, forgotten-password and phone-binding screens as a
 * user fills and taps them. Each test opens its own screen, types input that one rule refuses and
 * reads the toast, then corrects the input and follows the result into the school home or the
 * preferences. Codes are read back with SMSSDK.sentCode for the number they were sent to, and the
 * last tests show that a code only counts for that number. The third-party login reads its user id
 * from a system property, which the after method clears so no other test inherits it.
 */
package com.dordario.parents.loveread.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.dordario.parents.loveread.view.BindPhoneActivity;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.ForgetPasswordActivity;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.parents.loveread.view.LoginBindPhoneActivity;
import com.dordario.parents.loveread.view.RegisterActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.smssdk.SMSSDK;

/** School sign-in screens against the backend stand-in, as a user types and taps. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSignInTest extends SchoolScreens {

    @After
    public void signOutOfPlatform() {
        System.clearProperty("sharesdk.userId");
    }

    @Test
    public void passwordLoginOpensSchoolHomeAndRegistersThePushId() {
        // The push client id is stored before login so the login can send it on to the backend.
        SharedPrefs.putString(app(), "clientid", "cid-42");
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.username_edit, "13800000001");
        type(a, R.id.password_edit, "654321");
        tap(a, R.id.login_text);
        waitFor(() -> "手机号或密码错误".equals(toast()));
        // A wrong password leaves the login flag unset.
        assertFalse(SharedPrefs.getBoolean(app(), "isLogin"));

        type(a, R.id.password_edit, "123456");
        tap(a, R.id.login_text);
        started(a, TeacherHomeActivity.class);
        // The login screen finishes itself after opening the home.
        assertTrue(a.isFinishing());
        assertTrue(SharedPrefs.getBoolean(app(), "isLogin"));
        assertEquals("1", SharedPrefs.getString(app(), "id"));
        // The client id reaches the backend only after the login, hence the wait.
        waitFor(() -> "cid-42".equals(backend.cid("13800000001")));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = open(LoginActivity.class);
        tap(a, R.id.code_login_text);
        // The toggle's label flips to the other mode, and the password field is hidden.
        assertEquals("密码登录", ((TextView) a.findViewById(R.id.code_login_text)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.password_layout).getVisibility());
        type(a, R.id.username_edit, "13800000002");
        tap(a, R.id.code_text);
        String code = SMSSDK.sentCode("86", "13800000002");
        // Picks a four-digit code that is sure to differ from the one sent: 1111 if the real code
        // is 0000, otherwise 0000.
        type(a, R.id.code_edit, code.equals("0000") ? "1111" : "0000");
        tap(a, R.id.login_text);
        assertEquals("请输入正确的验证码!", toast());

        type(a, R.id.code_edit, code);
        tap(a, R.id.login_text);
        started(a, TeacherHomeActivity.class);
        assertEquals("13800000002", SharedPrefs.getString(app(), "phone"));
    }

    @Test
    public void unknownPlatformAccountBindsAPhoneThenLogsIn() {
        // The platform user id for the WeChat login; no account is bound to it yet, so login goes
        // on to the binding screen.
        System.setProperty("sharesdk.userId", "wx-777");
        LoginActivity a = open(LoginActivity.class);
        tap(a, R.id.wechat_login_img);
        Intent bind = started(a, BindPhoneActivity.class);
        assertEquals("wx-777", bind.getStringExtra("other_id"));
        // The binding screen gets the platform id and an other_type of 1 for this login.
        assertEquals("1", bind.getStringExtra("other_type"));

        BindPhoneActivity b = open(BindPhoneActivity.class, bind);
        type(b, R.id.username_edit, "1380000000");
        // Ten digits keep submit disabled; it is enabled only with an eleven-digit number and a
        // code.
        assertFalse(b.findViewById(R.id.tv_submit).isClickable());
        type(b, R.id.username_edit, "13800000002");
        tap(b, R.id.code_text);
        type(b, R.id.code_edit, SMSSDK.sentCode("86", "13800000002"));
        assertTrue(b.findViewById(R.id.tv_submit).isClickable());
        tap(b, R.id.tv_submit);
        started(b, TeacherHomeActivity.class);

        // Clearing the stored phone shows that the next login's phone comes from the account that
        // is now bound.
        SharedPrefs.putString(app(), "phone", "");
        LoginActivity again = open(LoginActivity.class);
        tap(again, R.id.wechat_login_img);
        started(again, TeacherHomeActivity.class);
        assertEquals("13800000002", SharedPrefs.getString(app(), "phone"));
    }

    @Test
    public void loginInputRulesLinksAndDoubleBack() {
        LoginActivity a = open(LoginActivity.class);
        View login = a.findViewById(R.id.login_text);
        EditText password = a.findViewById(R.id.password_edit);
        type(a, R.id.username_edit, "1380000000");
        type(a, R.id.password_edit, "123456");
        assertFalse(login.isClickable());
        // The keyboard's done action runs the same checks as the button and shows a toast for the
        // first one that fails.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请正确输入手机号!", toast());
        type(a, R.id.username_edit, "13800000001");
        assertTrue(login.isClickable());
        type(a, R.id.password_edit, "12345");
        // A five-character password disables login again, even with a valid number.
        assertFalse(login.isClickable());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("密码位数不少于6位!", toast());

        tap(a, R.id.code_login_text);
        type(a, R.id.code_edit, "123");
        // In code mode three digits keep login disabled, and four enable it.
        assertFalse(login.isClickable());
        ((EditText) a.findViewById(R.id.code_edit)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入完整的验证码", toast());
        type(a, R.id.code_edit, "1234");
        assertTrue(login.isClickable());
        type(a, R.id.username_edit, "123");
        tap(a, R.id.code_text);
        // A short number fails before any code is sent.
        assertEquals("获取验证码失败!", toast());

        tap(a, R.id.register_up_text);
        started(a, RegisterActivity.class);
        tap(a, R.id.tv_forget_pwd);
        started(a, ForgetPasswordActivity.class);
        // The first back press only shows a toast; a second one finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        // A new login screen is needed, since the first one has finished.
        LoginActivity b = open(LoginActivity.class);
        tap(b, R.id.tv_switch_version);
        started(b, ChooseAppVersionActivity.class);
        // Switching the version also finishes the login screen.
        assertTrue(b.isFinishing());
    }

    @Test
    public void registerWithPhoneCodeAndPassword() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.username_edit, "13800000001");
        tap(a, R.id.code_text);
        type(a, R.id.code_edit, SMSSDK.sentCode("86", "13800000001"));
        type(a, R.id.password_edit, "12345");
        // Register is enabled only once the password has at least six characters.
        assertFalse(a.findViewById(R.id.register_text).isClickable());
        type(a, R.id.password_edit, "abcdef");
        assertTrue(a.findViewById(R.id.register_text).isClickable());
        tap(a, R.id.register_text);
        // Only the server knows that the number is taken, so the test waits for its answer.
        waitFor(() -> "该手机号已注册".equals(toast()));

        type(a, R.id.username_edit, "13900000009");
        tap(a, R.id.register_text);
        assertEquals("请输入正确的验证码!", toast());  // a changed number needs its own code
        tap(a, R.id.code_text);
        type(a, R.id.code_edit, SMSSDK.sentCode("86", "13900000009"));
        tap(a, R.id.register_text);
        started(a, TeacherHomeActivity.class);
        // Registering also signs in: the phone is stored and the login flag is set.
        assertEquals("13900000009", SharedPrefs.getString(app(), "phone"));
        assertTrue(SharedPrefs.getBoolean(app(), "isLogin"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        type(a, R.id.et_phone, "1380000");
        tap(a, R.id.get_code);
        // A seven-digit number is refused before any code is sent.
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.et_phone, "13800000002");
        tap(a, R.id.get_code);
        String code = SMSSDK.sentCode("86", "13800000002");
        type(a, R.id.edit_code, "12");
        tap(a, R.id.update_phone);
        // A two-digit code is refused right away.
        assertEquals("请输入正确验证码", toast());
        type(a, R.id.edit_code, code);
        type(a, R.id.password_edit, "abc");
        type(a, R.id.password1_edit, "abc");
        tap(a, R.id.update_phone);
        assertEquals("密码不能少于6位", toast());
        type(a, R.id.password_edit, "abcdef");
        type(a, R.id.password1_edit, "abcdeg");
        tap(a, R.id.update_phone);
        assertEquals("两次密码不一致", toast());

        type(a, R.id.password1_edit, "abcdef");
        tap(a, R.id.update_phone);
        waitFor(a::isFinishing);
        assertEquals("abcdef", SharedPrefs.getString(app(), "password"));
        // Logging in with the new password confirms that the reset reached the server.
        logIn("13800000002", "abcdef");
    }

    @Test
    public void aPhoneChangedAfterItsCodeWasAcceptedGetsNoNewPassword() {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        type(a, R.id.et_phone, "13900000009");
        tap(a, R.id.get_code);
        type(a, R.id.edit_code, SMSSDK.sentCode("86", "13900000009"));
        type(a, R.id.password_edit, "abcdef");
        type(a, R.id.password1_edit, "abcdef");
        tap(a, R.id.update_phone);
        // The code is accepted, but the server knows no account with this number.
        waitFor(() -> "该手机号未注册".equals(toast()));
        type(a, R.id.et_phone, "13800000001");
        tap(a, R.id.update_phone);
        // The accepted code is not carried over to a changed number, which is refused at once as
        // having a wrong code.
        assertEquals("请输入正确的验证码!", toast());
    }

    @Test
    public void aPhoneChangedAfterItsCodeWasAcceptedIsNotBound() {
        BindPhoneActivity b = open(BindPhoneActivity.class, new Intent().putExtra("other_id", "wx-7").putExtra("other_type", "1"));
        type(b, R.id.username_edit, "13800000002");
        tap(b, R.id.code_text);
        type(b, R.id.code_edit, SMSSDK.sentCode("86", "13800000002"));
        backend.stop();  // the binding fails: no answer
        tap(b, R.id.tv_submit);
        // Any toast means the failed bind was reported, so the next tap starts from that state.
        waitFor(() -> toast() != null);
        type(b, R.id.username_edit, "13800000001");
        tap(b, R.id.tv_submit);
        // The code belongs to the first number, so the changed number is refused right away.
        assertEquals("请输入正确的验证码!", toast());
    }

    @Test
    public void loginBindPhoneShowsItsTitleAndGoesBack() {
        LoginBindPhoneActivity a = open(LoginBindPhoneActivity.class);
        assertTrue(showsText(a.findViewById(android.R.id.content), "绑定手机号"));
        tap(a, R.id.head_left_img);
        assertTrue(a.isFinishing());
        // The back arrow only finishes the screen; no other screen is started.
        assertNull(nextStarted(a));
    }
}
