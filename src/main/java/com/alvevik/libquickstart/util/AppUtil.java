/*
 * Reads installed package info; flag 0 asks PackageManager for the basic PackageInfo, which
 * already carries versionName.
 */
package com.alvevik.libquickstart.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /**
     * The versionName of package pkg, or "" when it is not installed.
     */
    public static String getVersionName(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
