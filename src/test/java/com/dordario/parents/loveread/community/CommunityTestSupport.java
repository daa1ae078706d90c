package com.dordario.parents.loveread.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;
import com.dordario.parents.loveread.util.SharedPrefs;

import org.robolectric.Robolectric;

/** Community screens: the user logs in through the real login screen first. */
abstract class CommunityTestSupport extends ScreenTestSupport {
    static CommunityLoginActivity openLogin() {
        return Robolectric.buildActivity(CommunityLoginActivity.class).setup().get();
    }

    static CommunityLoginActivity logIn(String phone, String password) {
        SharedPrefs.putInt(app(), "app_version", 2);
        CommunityLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.username_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        click(login.findViewById(R.id.login_text));
        return login;
    }

    /** A tap: ButterKnife's debounced listeners take the next tap only after the main looper ran. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn() {
        logIn("13800000001", "123456");
        waitFor(() -> SharedPrefs.getBoolean2(app(), "isLogin"));
    }
}
