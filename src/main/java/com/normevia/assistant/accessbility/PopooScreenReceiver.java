/*
 * Screen-state receiver that sets the refreshing flag of LaunchableRepository to true when the
 * screen turns off and back to false on unlock, while screen-on only logs. On both screen-off and
 * unlock, it sends "fingerprint_start" through BroadcastRegistrar and flushes, but only when the
 * stored "fingerPrint" click action is above zero.
 */
package com.normevia.assistant.accessbility;

import android.content.Context;
import android.content.Intent;

import app.receiver.BroadcastRegistrar;
import app.launcher.data.LaunchableRepository;

import com.evtaza.receiver.ScreenBroadcastReceiver;
import com.evtaza.utils.log.Logger;
import com.normevia.assistant.app.settings.AssistantSettings;

public class PopooScreenReceiver extends ScreenBroadcastReceiver {

    private void handleScreenOff(Context context) {

    }

    @Override
    public void onScreenOff(Context context, Intent intent) {
        LaunchableRepository.Companion.getInstance().setRefreshing(true);
        Logger.debug("######onScreenOff");
        handleScreenOff(context);
        // A click action of zero or a negative value skips the broadcast entirely. In that case
        // only the refreshing flag and the log line change.
        if (AssistantSettings.INSTANCE.getClickAction("fingerPrint") > 0) {
            BroadcastRegistrar instance = BroadcastRegistrar.getInstance();
            instance.send("fingerprint_start");
            instance.flush();
        }
    }

    @Override
    public void onScreenOn(Context context, Intent intent) {
        Logger.debug("######onScreenOn");

    }

    @Override
    public void onScreenUnlock(Context context, Intent intent) {
        Logger.debug("######onScreenUnlock");
        LaunchableRepository.Companion.getInstance().setRefreshing(false);
        if (AssistantSettings.INSTANCE.getClickAction("fingerPrint") > 0) {
            BroadcastRegistrar instance = BroadcastRegistrar.getInstance();
            instance.send("fingerprint_start");
            instance.flush();
        }
    }
}
