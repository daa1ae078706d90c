/*
 * An Android Service that passes every start and bind call straight to the GTServiceManager
 * singleton. Its start-mode result and its binder are whatever that manager returns.
 */
package com.dordario.parents.loveread.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

/**
 * Getui's push service, run in the app's process: hands its work to GTServiceManager.
 */
public class DemoPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return GTServiceManager.getInstance().onBind(intent);
    }
}
