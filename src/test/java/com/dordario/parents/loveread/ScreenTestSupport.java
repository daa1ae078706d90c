/*
 * Before each test, starts a new BackendStandIn and points the JVM's HTTP proxy properties at its
 * port, so the app's requests to its usual hostnames reach it. After each test, the order matters:
 * drain the main looper, cancel requests still in flight, stop the backend, then clear the static
 * bus channels and SMS handlers through reflection. The helpers poll the main looper until a
 * condition holds, take the next started activity, and search a view tree for shown text.
 */
package com.dordario.parents.loveread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevik.libquickstart.bus.EventBus;
import com.dordario.parents.loveread.backend.BackendStandIn;
import com.dordario.parents.loveread.net.ApiClient;

import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Base of the screen tests: a fresh backend stand-in per test, reached through the proxy settings, and waiting. */
public abstract class ScreenTestSupport {
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        // Whatever port start returns is the one the proxy properties are set to.
        int port = backend.start(0);
        // System properties are JVM-wide. Any HttpURLConnection opened without an explicit proxy
        // now goes through the backend, so these must be set before the screen makes a request.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void stopBackend() {
        // runs what a click left queued, e.g. ButterKnife's re-enabling of clicks, which a new test would drop
        shadowOf(Looper.getMainLooper()).idle();
        // a request still in flight must not answer into the next test
        if (ApiClient.instance != null && ApiClient.instance.requestQueue != null) {
            // The filter accepts every request, so the whole queue is cancelled.
            ApiClient.instance.requestQueue.cancelAll(request -> true);
        }
        backend.stop();
        // the app's bus and the SMS handlers are static: screens left over from this test must not hear the next test's events
        try {
            // Private field names are read reflectively. If one were renamed, the lookup would
            // throw and the test would fail here instead of leaking listeners into the next test.
            Field channels = EventBus.class.getDeclaredField("channels");
            channels.setAccessible(true);
            ((Map<?, ?>) channels.get(EventBus.get())).clear();
            Field handlers = SMSSDK.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            ((List<?>) handlers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (answers from the backend arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Deadline of ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before the first check, so a condition met by main-thread work that is already
            // queued passes without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity from) {
        // The shadow's list is consumed: each call returns the next recorded intent, and null once
        // none are left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** True when some shown TextView under the root has exactly this text. */
    protected static boolean showsText(View root, String text) {
        // Matches only exact text (contentEquals on the CharSequence) on a view that isShown,
        // which needs the view and all its ancestors visible and attached. The search is depth
        // first and stops at the first match.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
