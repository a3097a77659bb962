package com.evtaza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the screen broadcasts to the three hooks: screen on, screen off, and unlocked (the user
 * is present). Must be registered at run time, with those three actions.
 */
public abstract class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                onScreenOn(context, intent);
                break;
            case Intent.ACTION_SCREEN_OFF:
                onScreenOff(context, intent);
                break;
            case Intent.ACTION_USER_PRESENT:
                onScreenUnlock(context, intent);
                break;
        }
    }

    public abstract void onScreenOn(Context context, Intent intent);

    public abstract void onScreenOff(Context context, Intent intent);

    public abstract void onScreenUnlock(Context context, Intent intent);
}
