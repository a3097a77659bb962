package com.normevia.withu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the in-app receivers registered with BroadcastRegistrar. Subclasses override onReceive,
 * or only doReceive, which onReceive hands every broadcast to.
 */
public class ZhaoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        doReceive(context, intent);
    }

    public void doReceive(Context context, Intent intent) {
    }
}
