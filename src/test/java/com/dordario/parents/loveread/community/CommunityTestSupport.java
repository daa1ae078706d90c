package com.dordario.parents.loveread.community;

import android.widget.EditText;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;
import com.dordario.parents.loveread.util.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Community screens: the user logs in through the real login screen first. */
abstract class CommunityTestSupport extends ScreenTestSupport {

    static CommunityLoginActivity logIn(String phone, String password) {
        SharedPrefs.putInt(app(), "app_version", 2);
        ActivityController<CommunityLoginActivity> screen = Robolectric.buildActivity(CommunityLoginActivity.class).setup();
        CommunityLoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_text).performClick();
        screen.pause(); // unregisters its SMS handler, which is static and would take later tests' SMS events
        return login;
    }

    static void logIn() {
        logIn("13800000001", "123456");
        waitFor(() -> SharedPrefs.getBoolean2(app(), "isLogin"));
    }
}
