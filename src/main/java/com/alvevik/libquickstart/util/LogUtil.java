/*
 * Static logging facade over android.util.Log with one global switch. The many aliases all end in
 * d or error, so the switch is checked only in d, i and error.
 */
package com.alvevik.libquickstart.util;

import android.util.Log;

/**
 * Writes to the Android log while debug mode is on (BaseApplication.setDebugMode).
 */
public class LogUtil {
    private static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(Class<?> cls, String msg) {
        d(cls.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void log(String tag, String msg) { d(tag, msg); }

    public static void log(Class<?> cls, String msg) { d(cls, msg); }

    public static void logError(String tag, String msg) { error(tag, msg); }

    /**
     * Writes the url, a space, then the body, at debug level.
     */
    public static void logRequest(String tag, String body, String url) {
        d(tag, url + " " + body);
    }
}
