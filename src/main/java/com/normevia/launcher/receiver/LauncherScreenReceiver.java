/*
 * Tracks screen state for the launcher. Screen off marks the launchable repository as refreshing
 * and records the screen-off time, and unlock clears the refreshing flag.
 */
package com.normevia.launcher.receiver;

import android.content.Context;
import android.content.Intent;

import app.launcher.data.LaunchableRepository;

import com.evtaza.receiver.ScreenBroadcastReceiver;
import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.settings.SettingsStore;

public class LauncherScreenReceiver extends ScreenBroadcastReceiver {
    @Override
    public void onScreenOn(Context context, Intent intent) {
        Logger.info("######onScreenOn");

    }

    @Override
    public void onScreenOff(Context context, Intent intent) {
        LaunchableRepository.Companion.getInstance().setRefreshing(true);

        SettingsStore.getInstance().setScreenOffTime(ContextUtils.getCurrentTime());
        Logger.info("######onScreenOff");
        onScreenOffTasks(context);
    }

    @Override
    public void onScreenUnlock(Context context, Intent intent) {
        Logger.info("######onScreenUnlock");
        LaunchableRepository.Companion.getInstance().setRefreshing(false);
    }

    private void onScreenOffTasks(Context context) {


    }
}
