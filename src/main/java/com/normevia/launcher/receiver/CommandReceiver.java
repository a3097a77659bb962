/*
 * Turns launcher broadcasts into Command objects and runs them. onReceive returns early when the
 * intent, its extras or its action is missing, then picks a branch by substring match on the
 * action. The music control branch builds a MusicControl from the extras. The command branch reads
 * or builds a Command and passes it to execute, which LauncherAlarmReceiver also calls.
 */
package com.normevia.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.lib.common.music.MusicControl;
import app.widget.wisdom.WisdomWidget;

import com.evtaza.utils.log.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.assistant.Command;

import java.util.ArrayList;

public class CommandReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("CommandReceiver onReceive");
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.contains("com.normevia.withu.music.control")) {
            ArrayList list = bundle.getParcelableArrayList("musicInfos");
            String op = bundle.getString("operation");
            MusicControl param = new MusicControl();
            param.setOperation(op);
            param.setMusicInfos(list);
        } else if (action.contains("com.normevia.withu.command.WITHU_COMMAND")) {
            Command command = null;
            try {
                // A failed read or cast leaves command null, which the fallback below handles.
                command = (Command) bundle.getSerializable("command");
            } catch (Exception e) {
            }
            // For example, "com.normevia.withu.command.WITHU_COMMAND.OPEN" gives "OPEN". An action
            // without the trailing dot is left unchanged.
            String commandString = action.replace("com.normevia.withu.command.WITHU_COMMAND.", "");
            // A missing command, or one whose doWhat is empty, is replaced by one built from the
            // action suffix and the full action.
            if (command == null || StringUtils.isEmpty(command.doWhat)) {
                command = new Command(true, commandString, action, "", "");
            }
            execute(command);
        }
    }

    /**
     * Hands a command to what carries it out: a tap on the quote widget fetches a quote again.
     */
    static void execute(Command command) {
        // Only this doWhat does anything; every other command is ignored.
        if ("SET_REPEATING_UPDATE_WISDOM".equals(command.doWhat)) {
            WisdomWidget.getInstance().fetchWisdom(null);
        }
    }
}
