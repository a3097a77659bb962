/*
 * Runs the base boot handling, then after 30000 ms (30 seconds) clears the cached exception log
 * and, when the vibration-disabled setting is on, turns the vibrator off.
 */
package com.normevia.launcher.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtaza.receiver.bootreceiver.BootReceiver;
import com.evtaza.utils.ThreadUtils;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.settings.DataCache;
import com.normevia.withu.launcher.DeviceHelper;

public class LauncherBootReceiver extends BootReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        // The lambda keeps the boot context so the delayed task can still use it.
        ThreadUtils.postDelayed(30000L, () -> {
            DataCache.getInstance().clearExceptionLog();
            if (SettingsStore.getInstance().isVibrationDisabled()) {
                DeviceHelper.setVibratorEnabled(context, false);
            }
        });
    }
}
