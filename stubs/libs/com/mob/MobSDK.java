package com.mob;

import android.content.Context;

/** Stand-in for Mob's MobSDK (com.mob, not served): keeps the application context that Mob's SMS and sign-in need. */
public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
