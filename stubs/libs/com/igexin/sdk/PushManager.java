package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Getui push's PushManager (com.igexin.sdk, not served): starts the push service and tells it which intent service gets the client id. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends Service> pushService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        this.pushService = pushService;
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        context.startService(new Intent(context, pushService).putExtra(GTServiceManager.INTENT_SERVICE, service.getName()));
    }
}
