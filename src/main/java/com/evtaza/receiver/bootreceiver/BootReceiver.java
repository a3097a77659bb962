package com.evtaza.receiver.bootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtaza.utils.log.Logger;

/**
 * Base for receivers of the boot broadcasts (BOOT_COMPLETED, LOCKED_BOOT_COMPLETED, QUICKBOOT_POWERON);
 * it logs which one arrived. Subclasses add their work after calling super.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("boot: " + (intent == null ? null : intent.getAction()));
    }
}
