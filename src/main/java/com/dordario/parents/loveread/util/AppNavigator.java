/*
 * Routes the user based on two stored values read through SharedPrefs: app_version, where 0 means
 * none chosen and 1 or 2 selects a set of login and home screens, and isLogin. openStartPage picks
 * the first screen. resetToVersionChooser wipes the login keys and restarts at the chooser. logout
 * notifies the server endpoint for the stored version, then, if logged in, wipes the keys and
 * restarts at that version's login screen.
 */
package com.dordario.parents.loveread.util;

import android.content.Context;
import android.content.Intent;

import com.dordario.parents.loveread.community.CommunityHomeActivity;
import com.dordario.parents.loveread.community.CommunityLoginActivity;
import com.dordario.parents.loveread.community.api.ApiEndpoints;
import com.dordario.parents.loveread.net.ApiClient;
import com.dordario.parents.loveread.net.ApiException;
import com.dordario.parents.loveread.net.ApiUrls;
import com.dordario.parents.loveread.net.ResponseCallback;
import com.dordario.parents.loveread.view.ChooseAppVersionActivity;
import com.dordario.parents.loveread.view.LoginActivity;
import com.dordario.parents.loveread.view.fragment.TeacherHomeActivity;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.request.HomeParentRequest;

import java.util.HashMap;

/**
 * 类描述:  App页面导航 将指定的跳转逻辑放于此
 */

public class AppNavigator {
    /**
     * 开始页
     */
    public static void openStartPage(Context context) {
        Intent intent;
        // getInt returns 0 when the key is unset, so a fresh install lands in case 0.
        int version = SharedPrefs.getInt(context, "app_version");
        switch (version) {
            case 0: // no version , 重定向到选择页
                intent = new Intent(context, ChooseAppVersionActivity.class);
                break;
            case 1:
                // Version 1 opens TeacherHomeActivity only when logged in and bos is "1"; every
                // other combination opens LoginActivity.
                if(SharedPrefs.getBoolean(context, "isLogin")){
                    if("1".equals(SharedPrefs.getString(context, "bos"))){
                        //1老师
                        intent = new Intent(context, TeacherHomeActivity.class);
                    }else {
                    intent = new Intent(context, LoginActivity.class);
                    }
                }else {
                    intent = new Intent(context, LoginActivity.class);
                }
                break;
            case 2:
                if(SharedPrefs.getBoolean(context, "isLogin")){
                    intent = new Intent(context, CommunityHomeActivity.class);
                }else {
                    intent = new Intent(context, CommunityLoginActivity.class);
                }
                break;
            // Any other stored value opens nothing.
            default:
                return;
        }

        // No task flag is added, so the context should be an Activity; Android rejects this start
        // from other contexts.
        context.startActivity(intent);
    }

    /**
     * 选择版本
     */
    public static void resetToVersionChooser(Context context) {
        //退出登录时,记得清除所有信息
        SharedPrefs.putString(context, "phone", "");
        // Clears the same login keys as logout except token, and leaves app_version as stored.
        SharedPrefs.putString(context, "password", "");
        SharedPrefs.putString(context, "id", "");
        SharedPrefs.putString(context, "session", "");
        SharedPrefs.putString(context, "bos", "");

        SharedPrefs.putBoolean(context, "isLogin", false);
        SharedPrefs.putString(context,"compid", "");

        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so pressing back cannot
        // return to a logged-in screen.
        context.startActivity(new Intent(context, ChooseAppVersionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void logout(final Context context) {
        if (SharedPrefs.getInt(context, "app_version") == 1) {
            final HomeParentRequest request = new HomeParentRequest();
            request.setUser_id(SharedPrefs.getString(context, "id"));

            // Both callbacks are empty, so the local sign-out below neither waits for nor checks
            // the server reply.
            ApiClient.getInstance().sendSigned(context, ApiUrls.logoutUrl, request, 0, new ResponseCallback() {
                @Override
                public void onResponse(IResponse response, int id) {

                }

                @Override
                public void onError(ApiException error) {

                }
            });
        } else if (SharedPrefs.getInt(context, "app_version") == 2) {
            HashMap<String, Object> param = new HashMap<>();
            // Version 2 sends an empty parameter map with a null callback.
            ApiClient.getInstance().requestMapDefault(context, ApiEndpoints.logoutUrl, param, null);
        }
        // The wipe and redirect run only when isLogin is true; otherwise only the server call
        // above happens.
        if (SharedPrefs.getBoolean(context,"isLogin")) {

            SharedPrefs.putString(context, "phone", "");
            SharedPrefs.putString(context, "password", "");
            SharedPrefs.putString(context, "id", "");
            SharedPrefs.putString(context, "session", "");
            SharedPrefs.putString(context, "bos", "");
            SharedPrefs.putString(context, "token", "");

            SharedPrefs.putBoolean(context, "isLogin", false);
            SharedPrefs.putString(context,"compid", "");

            Intent intent;
            if (SharedPrefs.getInt(context, "app_version") == 1) {
                intent = new Intent(context, LoginActivity.class);
            } else if (SharedPrefs.getInt(context, "app_version") == 2) {
                intent = new Intent(context, CommunityLoginActivity.class);
            } else {
                // For any version other than 1 or 2 the keys are cleared, but no screen is opened.
                return;
            }
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

}
