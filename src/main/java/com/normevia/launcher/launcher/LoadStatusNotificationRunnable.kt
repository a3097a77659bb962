/*
 * A runnable singleton that loads status notifications into their holder when run.
 */
package com.normevia.launcher.launcher

import com.normevia.withu.notification.StatusNotificationHolder

object LoadStatusNotificationRunnable : Runnable {
    override fun run() {
        StatusNotificationHolder.loadNotifications()
    }
}
