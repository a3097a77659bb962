package com.evtaza.utils.intent;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.app.core.AppMaster;

import java.util.Map;

/**
 * Builds an intent for an activity and starts it. The activity is named by class, by package
 * (its launcher activity) or by a route name from the map given to setTargets. The two-argument
 * forms such as start(Context, Class), startTarget and send(Context, String) only choose the
 * activity; start(Context), launch, send(Context), startForResult and restart start it. Extras
 * are kept when the activity is chosen after them.
 */
public class IntentBuilder {

    private static final long RESTART_DELAY_MS = 200L;

    // route name -> activity class; the map is kept as given, so later registrations count
    private static volatile Map<String, Class> targets;

    private Intent intent = new Intent();

    public static IntentBuilder create() {
        return new IntentBuilder();
    }

    public static IntentBuilder builder() {
        return new IntentBuilder();
    }

    public static IntentBuilder getInstance() {
        return new IntentBuilder();
    }

    /**
     * Sets the route map shared by all builders.
     */
    public void setTargets(Map<String, Class> targets) {
        IntentBuilder.targets = targets;
    }

    private static Context orApp(@Nullable Context context) {
        return context != null ? context : AppMaster.getInstance().getContext();
    }

    public IntentBuilder setClass(@Nullable Context context, Class<?> cls) {
        intent.setClass(orApp(context), cls);
        return this;
    }

    public IntentBuilder setTarget(@Nullable Context context, Class<?> cls) {
        return setClass(context, cls);
    }

    public IntentBuilder setTargetActivity(@Nullable Context context, Class<?> cls) {
        return setClass(context, cls);
    }

    public IntentBuilder forClass(@Nullable Context context, Class<?> cls) {
        return setClass(context, cls);
    }

    public IntentBuilder start(@Nullable Context context, Class<?> cls) {
        return setClass(context, cls);
    }

    /**
     * Chooses the activity registered under the route name; throws ActivityNotFoundException if
     * none is.
     */
    public IntentBuilder setTarget(@Nullable Context context, String route) {
        Map<String, Class> map = targets;
        Class cls = map == null ? null : map.get(route);
        if (cls == null) {
            throw new ActivityNotFoundException("No activity registered for " + route);
        }
        return setClass(context, cls);
    }

    public IntentBuilder setAction(@Nullable Context context, String route) {
        return setTarget(context, route);
    }

    public IntentBuilder startTarget(@Nullable Context context, String route) {
        return setTarget(context, route);
    }

    public IntentBuilder send(@Nullable Context context, String route) {
        return setTarget(context, route);
    }

    /**
     * Chooses the launcher activity of the package; throws ActivityNotFoundException if it has
     * none.
     */
    public IntentBuilder forPackage(@Nullable Context context, String packageName) {
        Intent launch = orApp(context).getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            throw new ActivityNotFoundException("No launcher activity in " + packageName);
        }
        launch.putExtras(intent);
        intent = launch;
        return this;
    }

    public IntentBuilder setAction(String action) {
        intent.setAction(action);
        return this;
    }

    public IntentBuilder put(String key, @Nullable Object value) {
        Bundle extras = new Bundle();
        IntentCustomizer.putValue(extras, key, value);
        intent.putExtras(extras);
        return this;
    }

    public IntentBuilder putExtra(String key, @Nullable String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Copies the customizer's values into the extras; null adds nothing.
     */
    public IntentBuilder customize(@Nullable IntentCustomizer customizer) {
        if (customizer != null) {
            Bundle extras = new Bundle();
            customizer.writeTo(extras);
            intent.putExtras(extras);
        }
        return this;
    }

    public IntentBuilder setCustomizer(@Nullable IntentCustomizer customizer) {
        return customize(customizer);
    }

    /**
     * The extras of a received intent, or an empty bundle when it has none.
     */
    @NonNull
    public Bundle of(@Nullable Intent received) {
        return IntentCustomizer.extrasOf(received);
    }

    private Intent buildFor(Context context) {
        Intent result = new Intent(intent);
        if (!(context instanceof Activity)) {
            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return result;
    }

    public void start(@Nullable Context context) {
        Context target = orApp(context);
        target.startActivity(buildFor(target));
    }

    public void start(@Nullable Context context, @Nullable ActivityOptions options) {
        Context target = orApp(context);
        target.startActivity(buildFor(target), options == null ? null : options.toBundle());
    }

    public void launch(@Nullable Context context) {
        start(context);
    }

    public void send(@Nullable Context context) {
        start(context);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(buildFor(activity), requestCode);
    }

    /**
     * Schedules the activity to start in a new task shortly from now, so that it comes up again
     * after the caller has ended the process.
     */
    public void restart(@Nullable Context context) {
        Context target = orApp(context);
        Intent restartIntent = buildFor(target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(target, 0, restartIntent, flags);
        AlarmManager alarmManager = (AlarmManager) target.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY_MS, pendingIntent);
    }
}
