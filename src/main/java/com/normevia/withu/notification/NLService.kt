/*
 * Android notification listener that registers itself with NotificationServiceHolder when bound,
 * rebound or connected, and clears that registration on disconnect or destroy. It relays
 * notification changes through the BroadcastRegistrar singleton by setting an action, optionally
 * adding the StatusBarNotification, then posting. Postings are funneled through one delayed job,
 * while removals are posted immediately.
 */
package com.normevia.withu.notification

import android.content.Intent
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.receiver.BroadcastRegistrar
import com.evtaza.utils.log.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class NLService : NotificationListenerService() {
    companion object {
    }

    /**
     * Shared by successive postings; it is launched in GlobalScope, so onDestroy does not cancel
     * it.
     */
    private var pendingJob: Job? = null
    override fun onBind(intent: Intent): IBinder? {
        val iBinder = super.onBind(intent)
        NotificationServiceHolder.setService(this)
        return iBinder
    }

    override fun onDestroy() {
        NotificationServiceHolder.setService(null)
        super.onDestroy()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Logger.log("onListenerConnected")
        NotificationServiceHolder.setService(this)

        // Connecting posts the changed action without a StatusBarNotification extra, so receivers
        // must tolerate its absence.
        val bus = BroadcastRegistrar.getInstance()
        bus.setAction("CARDS_FLOW_STATUS_NOTIFICATION_CHANGED")
        bus.post()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Logger.log("onListenerDisconnected")
        NotificationServiceHolder.setService(null)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        runBlocking {
            // Debounce bursts of postings: only the last one within 500 ms is broadcast
            pendingJob?.cancel()
            // Postings at 0, 200 and 400 ms cancel the first two jobs, so one broadcast leaves
            // near 900 ms carrying the third notification.
            pendingJob = GlobalScope.launch {
                delay(500L)
                val bus = BroadcastRegistrar.getInstance()
                bus.setAction("CARDS_FLOW_STATUS_NOTIFICATION_CHANGED")
                bus.putExtra("StatusBarNotification", sbn)
                bus.post()
            }
        }
    }

    /**
     * Removals neither wait nor cancel pendingJob, so this can arrive before a still-delayed
     * changed broadcast.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        val bus = BroadcastRegistrar.getInstance()
        bus.setAction("CARDS_FLOW_STATUS_NOTIFICATION_REMOVED")
        bus.putExtra("StatusBarNotification", sbn)
        bus.post()
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        // Rebinding clients reach onRebind, not onBind, so the registration is restored here.
        NotificationServiceHolder.setService(this)
    }

}
