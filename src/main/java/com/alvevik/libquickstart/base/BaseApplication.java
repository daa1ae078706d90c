/*
 * Application subclass for app-wide switches; setDebugMode forwards to LogUtil's static flag,
 * which stays enabled until it is called.
 */
package com.alvevik.libquickstart.base;

import android.app.Application;

import com.alvevik.libquickstart.util.LogUtil;

public class BaseApplication extends Application {
    private int themeColor;

    public void setThemeColor(int color) {
        themeColor = color;
    }

    /**
     * Debug mode lets LogUtil write to the log.
     */
    public void setDebugMode(boolean debug) {
        LogUtil.setEnabled(debug);
    }
}
