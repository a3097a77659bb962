/*
 * Hands each received intent to ShortcutInstaller on the IO dispatcher, so onReceive returns at
 * once without waiting for the install.
 */
package com.normevia.withu.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.normevia.withu.shortcuts.ShortcutInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstallShortcutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, data: Intent) {
        GlobalScope.launch(Dispatchers.IO) {
            ShortcutInstaller.installShortcut4Broadcaster(data)
        }
    }
}
