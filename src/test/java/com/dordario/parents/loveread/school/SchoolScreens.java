/*
 * Shared steps for the school screen tests. Screens are opened through open, which records every
 * controller so that closeScreens can tear them down after the test. tap idles the main looper, so
 * work posted by a click has run before the test checks anything. logIn chains these steps through
 * the login screen, and started reads which screen an activity asked for next, so a test can open
 * that screen with the very intent that was sent.
 */
package com.dordario.parents.loveread.school;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordario.parents.loveread.R;
import com.dordario.parents.loveread.ScreenTestSupport;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Typing, tapping and opening school screens; every screen opened is closed after the test (SMS handlers are static). */
abstract class SchoolScreens extends ScreenTestSupport {
    /**
     * Every controller built by open, in opening order; it is read before each open and again
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // the school home is only stopped: its tab may still get an answer in flight, which needs its views
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) {
            // Screens that open already destroyed are skipped; the rest are paused and stopped
            // first, as on a device.
            c.pause().stop();
            if (!(c.get() instanceof TeacherHomeActivity)) c.destroy();
        }
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // as on a device, a screen that finished is destroyed (and its SMS handler unregistered) before the next opens
        for (ActivityController<?> c : opened) if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        // setup takes the screen through create, start and resume, so it is visible and its views
        // exist on return.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /**
     * Sets the text without idling the looper; text watchers still run during setText, so
     * clickable states can be checked right after.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the posted work here lets a test assert on toasts and started screens right
        // after a tap.
        shadowOf(getMainLooper()).idle();
    }

    /** Lays the view out on a tall screen, so every row is bound. */
    static <V extends View> V laidOut(V v) {
        // An exact height of 20000 pixels leaves room for every row, so a list binds them all
        // instead of only the visible ones.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    /** Waits for the first page (ten rows and the footer), binds the footer twice before the next page can answer (two quick
     *  layout passes), then lets the answers land. */
    @SuppressWarnings("unchecked")
    static void bindFooterTwice(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        waitFor(() -> a.getItemCount() == 11);
        // With 11 items, index 10 is the footer.
        int footer = a.getItemCount() - 1;
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(footer));
        a.bindViewHolder(h, footer);
        // Binding the same holder twice stands for two layout passes that reach the footer before
        // the next page has answered.
        a.bindViewHolder(h, footer);
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of wall time rather than for a condition, so that the page requests can
        // answer.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen the activity starts next and checks its class. */
    static Intent started(Activity a, Class<?> screen) {
        // A one-slot array lets the lambda keep the intent it found, since a lambda can't assign a
        // local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        // Compares class names taken from the intent's component, so the check fails if the
        // activity started some other screen.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in through the real login screen and returns the school home it opens. */
    TeacherHomeActivity logIn(String phone, String password) {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.username_edit, phone);
        type(a, R.id.password_edit, password);
        tap(a, R.id.login_text);
        // The home is opened with the intent the login screen sent, so it gets whatever extras the
        // login added.
        return open(TeacherHomeActivity.class, started(a, TeacherHomeActivity.class));
    }
}
