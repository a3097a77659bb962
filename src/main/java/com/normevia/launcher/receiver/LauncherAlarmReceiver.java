/*
 * Handles alarm broadcasts by the keys in their extras, and a punctuality key wins over a command
 * key when both are present. For punctuality it only logs the command's doWhat. For a command it
 * attaches the optional list extra as targetList, then hands the command to
 * CommandReceiver.execute.
 */
package com.normevia.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.log.Logger;
import com.normevia.launcher.model.timer.Punctuality;
import com.normevia.withu.assistant.Command;

import java.util.ArrayList;

public class LauncherAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("punctuality")) {
            Punctuality punctuality = bundle.getParcelable("punctuality");
            String doWhat = punctuality.command.doWhat;
            Logger.debug("onReceive!!! doWhat:" + doWhat);
            switch (doWhat) {
                case "ALARM_ALERT": {

                    break;
                }
            }
        } else if (bundle.containsKey("command")) {
            Command command = (Command) bundle.getSerializable("command");
            // The list is attached only when both the list extra and a non-null command exist.
            if (bundle.containsKey("list")) {
                ArrayList list = bundle.getParcelableArrayList("list");
                if (command != null) {
                    command.targetList = list;
                }
            }
            if (command != null) {
                CommandReceiver.execute(command);
            }
        }
    }
}
