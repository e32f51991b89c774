/*
 * Keeps one shared, lazily created registry of live activities in a Stack. Activities are pushed
 * on add and removed by identity, so currentActivity returns the newest one still registered.
 * Removing an activity from the middle of the stack leaves the order of the others unchanged.
 */
package com.telrelix.accompany.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

/**
 * The stack of open activities. Every activity joins it in onCreate and leaves it in onDestroy
 * (see NoTtileActivity), so the top is the one most recently created that is still alive.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        // Removing an activity that was never added does nothing.
        activityStack.remove(activity);
    }

    /**
     * The top of the stack, which hosts the dialogs; null when no activity is open.
     */
    public AppCompatActivity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }
}
