/*
 * Runs once per process: after the base setup it sets the theme colour and debug mode, then starts
 * crash reporting, MobSDK, and the push service, in that order. The push intent service is
 * registered only after the push service has been initialised.
 */
package com.dordario.parents.loveread;

import com.dordario.parents.loveread.push.DemoIntentService;
import com.dordario.parents.loveread.push.DemoPushService;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.alvevik.libquickstart.base.BaseApplication;

/**
 * 程序入口
 */
public class MyApplication extends BaseApplication {
    /**
     * Static, so it is shared across the whole process; it starts false and is neither set nor
     * read in this class.
     */
    public static boolean hasUnreadMessages = false;

    @Override
    public void onCreate() {
        super.onCreate();
        setThemeColor(getResources().getColor(R.color.main));
        setDebugMode(false);
        // 异常日志监控
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MobSDK.init(this);
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }
}
