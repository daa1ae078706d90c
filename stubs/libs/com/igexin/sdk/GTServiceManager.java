package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * Stand-in for Getui push's GTServiceManager (com.igexin.sdk, not served): the work of the app's push service. Told the
 * app's intent service, it "registers" the device and hands that service the client id: the system property
 * getui.clientid when set, else one generated for this process.
 */
public class GTServiceManager {
    static final String INTENT_SERVICE = "intentService";
    private static final GTServiceManager INSTANCE = new GTServiceManager();
    private final String clientId = System.getProperty("getui.clientid", UUID.randomUUID().toString().replace("-", ""));

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        String target = intent == null ? null : intent.getStringExtra(INTENT_SERVICE);
        if (target != null) service.startService(new Intent().setClassName(service, target).putExtra(GTIntentService.CLIENT_ID, clientId));
        return Service.START_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
