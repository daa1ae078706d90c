/*
 * Checks that a value posted from a background thread under one key reaches only the observers
 * registered under that key, and is delivered on the main thread once the looper is idled. The
 * observers are tied to a Fragment that is attached to a real activity. Observing goes through
 * EventBus.get() and posting goes through getInstance(), so the test also expects both accessors
 * to reach the same bus.
 */
package com.alvevik.libquickstart.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvevik.libquickstart.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventBusTest {

    @Test
    public void aValuePostedUnderAKeyReachesItsObserversOnly() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment owner = new Fragment();
        // commitNow attaches the fragment at once, so its lifecycle is active before the observers
        // register.
        activity.getSupportFragmentManager().beginTransaction().add(owner, "f").commitNow();
        List<String> got = new ArrayList<>();
        EventBus.get().with("refresh", String.class).observe(owner, got::add);
        EventBus.get().with("other", String.class).observe(owner, v -> got.add("other " + v));

        Thread poster = new Thread(() -> EventBus.getInstance().with("refresh", String.class).post("done"));
        poster.start();
        poster.join();
        // The worker's post is queued to the main looper. Idling runs it; without this step the
        // list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // The observer under "other" must not fire, so the list holds only the one value.
        assertEquals(List.of("done"), got);
    }
}
