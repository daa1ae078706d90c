package com.dordario.parents.loveread.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;
import com.dordario.parents.loveread.util.SharedPrefs;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Community screens: the user logs in through the real login screen first. */
abstract class CommunityTestSupport extends ScreenTestSupport {
    private static final List<ActivityController<CommunityLoginActivity>> logins = new ArrayList<>();

    /** A login screen, paused after the test so that its SMS handler leaves the SDK's static list. */
    static CommunityLoginActivity openLogin() {
        ActivityController<CommunityLoginActivity> login = Robolectric.buildActivity(CommunityLoginActivity.class).setup();
        logins.add(login);
        return login.get();
    }

    @After
    public void pauseLogins() {
        for (ActivityController<CommunityLoginActivity> login : logins) login.pause();
        logins.clear();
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
