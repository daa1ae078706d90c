/*
 * Runs with the real MyApplication (no application override in @Config). It checks that startup
 * initialises crash reporting and MobSDK and starts the push service. The push chain is then
 * driven by hand: the push service hands a client id to DemoIntentService, which stores it in
 * SharedPrefs. A second test checks that a notification reaching DemoIntentService posts a Flag
 * under "have_no_read" on EventBus, then resets the static unread state so later tests start
 * clean.
 */
package com.dordario.parents.loveread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alvevik.libquickstart.bus.EventBus;
import com.dordario.parents.loveread.push.DemoIntentService;
import com.dordario.parents.loveread.push.DemoPushService;
import com.dordario.parents.loveread.state.Flag;
import com.dordario.parents.loveread.util.SharedPrefs;
import com.igexin.sdk.message.GTNotificationMessage;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsWithTheSdksInitialisedAndStoresThePushClientId() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyApplication.class, app.getClass());
        // CrashReport keeps the app id the application passed it, so this compares against that
        // literal.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertSame(app, MobSDK.getContext());

        // Getui: the push service is started, then told the intent service, which it hands a client id
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), started.getComponent().getClassName());
        // The second service start is the registration intent that DemoPushService must handle.
        Intent register = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        DemoPushService push = Robolectric.buildService(DemoPushService.class, register).create().startCommand(0, 1).get();
        Intent clientId = shadowOf(push).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), clientId.getComponent().getClassName());
        // handleIntent runs the intent service's work on the test thread, so its effects are
        // visible at once.
        Robolectric.buildIntentService(DemoIntentService.class, clientId).create().handleIntent();
        assertNotNull(clientId.getStringExtra("clientid"));
        // The stored value must be the exact id carried in the intent's "clientid" extra.
        assertEquals(clientId.getStringExtra("clientid"), SharedPrefs.getString(app, "clientid"));
    }

    @Test
    public void pushNotificationPostsTheUnreadFlag() {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> unread = new ArrayList<>();
        // The observer is tied to the activity's lifecycle and records each delivered flag value.
        EventBus.get().with("have_no_read", Flag.class).observe(owner, flag -> unread.add(flag.getValue()));
        // A bare notification message, with the activity passed as the context.
        new DemoIntentService().onNotificationMessageArrived(owner, new GTNotificationMessage());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the last delivered value is checked, so any earlier delivery to this observer does
        // not affect the result.
        assertEquals(Boolean.TRUE, unread.get(unread.size() - 1));
        // MyApplication.hasUnreadMessages is static and the bus outlives the test, so both are
        // reset to "no unread" for later tests in the same JVM.
        MyApplication.hasUnreadMessages = false;
        EventBus.get().with("have_no_read", Flag.class).post(new Flag(false));
    }
}
