package com.solrato.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base class. It keeps the live activities in a stack, filled by the lifecycle
 * callbacks registered in onCreate, so code without an activity at hand can reach the top screen,
 * close screens or leave the app.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * Oldest first, top last. An activity is pushed when it is created, moved to the top when it
     * resumes and removed when it is destroyed or popped.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * Null until onCreate has run.
     */
    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A screen that comes back to the front becomes the top again.
                pushActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    activityStack.remove(activity);
                }
            }
        });
    }

    /**
     * True for a debug build. Subclasses may override it; KLog prints debug and info lines only
     * while it is true.
     */
    public boolean isInDebugMode() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void pushActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /**
     * The most recently created or resumed activity that is still alive, or null when there is
     * none. One that is finishing is skipped while a live one lies below it.
     */
    public Activity getTopActivity() {
        synchronized (activityStack) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /**
     * Finishes the top activity. It leaves the stack at once, so calls in a row close one screen
     * each even before the finished ones are destroyed.
     */
    public void popActivity() {
        Activity activity;
        synchronized (activityStack) {
            if (activityStack.isEmpty()) {
                return;
            }
            activity = activityStack.remove(activityStack.size() - 1);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity and opens cls as the only screen of a new task, e.g. the login
     * screen after the account was logged out.
     */
    public void logout(Class<? extends Activity> cls) {
        finishAllActivities();
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Leaves the app by finishing every activity. The process itself is left to the system.
     */
    public void exit() {
        finishAllActivities();
    }

    private void finishAllActivities() {
        List<Activity> activities;
        synchronized (activityStack) {
            activities = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
