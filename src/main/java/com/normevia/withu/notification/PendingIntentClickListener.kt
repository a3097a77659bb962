/*
 * Click handler that sends a status notification item's content PendingIntent, if it has one, and
 * ignores the error thrown when that intent was cancelled.
 */
package com.normevia.withu.notification

import android.app.PendingIntent
import android.view.View

import com.normevia.withu.notification.model.StatusNotificationItem

internal class PendingIntentClickListener(
        private val item: StatusNotificationItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            item.contentIntent?.send()
        } catch (ignored: PendingIntent.CanceledException) {
        }
    }
}
