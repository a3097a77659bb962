/*
 * Classifies incoming intents as headset, media button or other, checked in that order, and only
 * logs which one matched. The headset and media button callbacks do nothing.
 */
package com.normevia.launcher.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtaza.receiver.MediaButtonReceiver;
import com.evtaza.utils.log.Logger;

public class MediaControlReceiver extends MediaButtonReceiver {
    @Override
    public void onHeadset(Context context) {

    }

    @Override
    public void onMediaButton(Context context) {

    }

    @Override
    public boolean isMediaButtonIntent(Context context, Intent intent) {
        // The base check still runs, but its result is dropped and false is returned, so onReceive
        // never takes the media button branch.
        super.isMediaButtonIntent(context, intent);
        return false;
    }

    public boolean isOtherIntent(Context context, Intent intent) {
        String action = intent.getAction();
        // Only a web search action counts as other.
        switch (action) {
            case Intent.ACTION_WEB_SEARCH: {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isHeadsetIntent(context, intent)) {
            Logger.debug("onHeadset");
        } else if (isMediaButtonIntent(context, intent)) {
            Logger.debug("onMediaButton");
        } else if (isOtherIntent(context, intent)) {
            Logger.debug("onOther");
        }
    }
}
