package com.evtaza.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the live activities of the app, in creation order, through the activity lifecycle
 * callbacks that AppStartup registers.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();
    private final Map<Class<?>, Integer> limits = new HashMap<>();
    private Activity topActivity;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Sets how many instances of the class may live at once. With single, a newly created instance
     * finishes the earlier ones; otherwise limit is the maximum (-1 for no limit) and the oldest
     * instances are finished when a new one goes over it.
     */
    public synchronized void register(Class<? extends Activity> activityClass, boolean single, int limit) {
        limits.put(activityClass, single ? 1 : limit);
    }

    public synchronized Activity getTopActivity() {
        return topActivity;
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        topActivity = null;
    }

    public synchronized void finishAllExcept(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != activityClass) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        topActivity = activity;
        final Integer limit = limits.get(activity.getClass());
        if (limit == null || limit < 0) {
            return;
        }
        int count = 0;
        for (Activity each : activities) {
            if (each.getClass() == activity.getClass()) {
                count++;
            }
        }
        for (Activity each : new ArrayList<>(activities)) {
            if (count <= limit) {
                break;
            }
            if (each != activity && each.getClass() == activity.getClass()) {
                each.finish();
                activities.remove(each);
                count--;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        topActivity = activity;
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
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (topActivity == activity) {
            topActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
