package com.dordario.parents.loveread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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
    public void startsWithAllSdksInitialisedAndPushStoresTheClientId() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertSame(app, MobSDK.getContext());

        // Getui: the push service, told the intent service, hands it the client id, which it stores
        Intent started, toIntentService = null;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DemoPushService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(DemoPushService.class, started).create().startCommand(0, 1);
            } else {
                toIntentService = started;
            }
        }
        assertEquals(DemoIntentService.class.getName(), toIntentService.getComponent().getClassName());
        Robolectric.buildIntentService(DemoIntentService.class, toIntentService).create().handleIntent();
        assertEquals(toIntentService.getStringExtra("clientid"), SharedPrefs.getString2(app, "clientid"));
        assertFalse(SharedPrefs.getString2(app, "clientid").isEmpty());

        // a notification posts the unread flag
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> unread = new ArrayList<>();
        EventBus.get().with("have_no_read", Flag.class).observe(owner, flag -> unread.add(flag.getValue()));
        new DemoIntentService().onNotificationMessageArrived(app, new GTNotificationMessage());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, unread.get(unread.size() - 1));
        MyApplication.debugMode = false;
        EventBus.get().with("have_no_read", Flag.class).post(new Flag(false));
    }
}
