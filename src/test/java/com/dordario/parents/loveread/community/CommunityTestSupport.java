/*
 * Shared helpers for the community tests, built on ScreenTestSupport: opening the login screen,
 * logging in with given or default credentials, tapping views, and checking that a paged list adds
 * its next page only once. logIn(phone, password) only taps login and returns at once, leaving the
 * wait to the caller; logIn() also waits until isLogin is stored, so tests that need a signed-in
 * user call that one.
 */
package com.dordario.parents.loveread.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
        // Stored before the login screen is built, so the value is in place when that screen
        // starts.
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

    /** Binds the footer twice before the next page answers, as scrolling it out and back does: that page comes once. */
    @SuppressWarnings("unchecked")
    static void bindFooterTwice(RecyclerView list, int rows) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The footer sits at position 10, right after the ten rows of the first page.
        waitFor(() -> adapter.getItemCount() == 11);  // the first page of 10 and the footer
        // Each bind of the footer at position 10 asks for the next page; the second bind comes
        // before the answer, so a duplicated page would show in the count.
        for (int i = 0; i < 2; i++) adapter.onBindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(10)), 10);
        waitFor(() -> adapter.getItemCount() > 11);
        long end = System.currentTimeMillis() + 500;  // a second answer would land by then
        waitFor(() -> System.currentTimeMillis() > end);
        // The list must hold every row once plus the footer: 13 rows give 14 items.
        assertEquals(rows + 1, adapter.getItemCount());
    }

    static void logIn() {
        logIn("13800000001", "123456");
        waitFor(() -> SharedPrefs.getBoolean(app(), "isLogin"));
    }
}
