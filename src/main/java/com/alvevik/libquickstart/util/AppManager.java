/*
 * Holds a process-wide list of registered activities; BaseActivity adds itself in onCreate and
 * removes itself in onDestroy. finishActivity walks a copy, so the list can change while it closes
 * activities.
 */
package com.alvevik.libquickstart.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity registers them) so that one can be closed from elsewhere.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: subclasses of cls are left open, and every open instance of cls
            // is finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
