/*
 * Reads a Punctuality from the broadcast extras and logs its command's doWhat. Only when doWhat is
 * ALARM_ALERT does it start an activity with the received intent.
 */
package com.normevia.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.log.Logger;
import com.normevia.launcher.model.timer.Punctuality;

public class CallAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        Punctuality punctuality = bundle.getParcelable("punctuality");
        String doWhat = punctuality.command.doWhat;
        Logger.debug("onReceive!!! doWhat:" + doWhat);
        switch (doWhat) {
            case "ALARM_ALERT": {
                // A receiver's context is not an Activity, so starting one from here needs the new
                // task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            default: {
                break;
            }
        }
    }
}
