/*
 * A static wrapper over the private SharedPreferences file HX_WX, which holds the login and
 * version values that AppNavigator and others read. Every write uses commit, so it finishes on the
 * calling thread before returning. Getters fall back to "", false, 0 or null for missing keys. The
 * String, boolean and object getters also return those values for a null context, while getInt and
 * every put method need a non-null one.
 */
package com.dordario.parents.loveread.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordario.read.entites.response.PersonalInfoResponse;
import com.alvevik.libquickstart.util.JsonUtil;

/**
 * describe: 共享信息
 */

public class SharedPrefs {
    public static String getString(Context context, String key) {
        if (context == null) {
            // A null context returns "", the same as a missing key, so callers cannot tell the two
            // cases apart.
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "HX_WX", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void putObject(Context context, String key, PersonalInfoResponse value) {
        SharedPreferences session = context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = session.edit();//获取编辑器
        // Stores the object as a JSON string, which getObject parses back.
        editor.putString(key, JsonUtil.toJson(value));
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences session = context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = session.edit();//获取编辑器
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences session = context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = session.edit();//获取编辑器
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // Returns 0 for a missing key, which AppNavigator reads as no version chosen.
        return context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "HX_WX", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static PersonalInfoResponse getObject(Context context, String key) {

        PersonalInfoResponse info = null;
        if (context != null) {
            SharedPreferences session = context.getSharedPreferences("HX_WX", Context.MODE_PRIVATE);
            String json = session.getString(key, "");
            // A missing or empty entry gives null instead of a parse, so an entry overwritten with
            // "" through putString also yields null.
            if (json != null && !"".equals(json)) {
                info = JsonUtil.fromJson(json, PersonalInfoResponse.class);
            }
        }
        return info;
    }
}
