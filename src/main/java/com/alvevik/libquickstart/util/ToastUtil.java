/*
 * Keeps the last shown Toast in a static field so that each show cancels the previous one first.
 * All the named variants funnel into the four-argument show, with a short duration and the default
 * position unless told otherwise. Toasts are built from the application context, so the static
 * field never holds an activity.
 */
package com.alvevik.libquickstart.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One shared toast: a new message replaces the one on screen, and cancel hides it.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String msg, int duration, int gravity) {
        cancel();
        // A null message is shown as an empty toast rather than passed to makeText.
        toast = Toast.makeText(context.getApplicationContext(), msg == null ? "" : msg, duration);
        // NO_GRAVITY keeps the platform's default toast position.
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY);
    }

    public static void show(Context context, String msg, int gravity) {
        show(context, msg, Toast.LENGTH_SHORT, gravity);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, Gravity.NO_GRAVITY);
    }

    public static void showShort(Context context, String msg) { show(context, msg); }

    public static void showMessage(Context context, String msg) { show(context, msg); }

    public static void showText(Context context, String msg) { show(context, msg); }

    public static void showToast(Context context, String msg) { show(context, msg); }

    public static void showError(Context context, String msg) { show(context, msg); }

    public static void showHint(Context context, String msg) { show(context, msg); }

    public static void showWarning(Context context, String msg) { show(context, msg); }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
