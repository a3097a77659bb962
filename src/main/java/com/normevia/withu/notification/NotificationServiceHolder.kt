package com.normevia.withu.notification

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import com.evtaza.utils.NotificationAccessUtils

/**
 * Keeps the NLService the system has bound, for the rest of the app. The service is null while
 * notification access is off or the listener is not connected.
 */
open class NotificationServiceHolder {
    companion object {
        @Volatile
        private var current: NotificationListenerService? = null

        val service: NotificationListenerService?
            @JvmName("service") get() = current

        @JvmStatic
        fun getService(): NotificationListenerService? = current

        @JvmStatic
        fun setService(service: NotificationListenerService?) {
            current = service
        }

        /**
         * Enables the listener component again (the app disables it when it exits) and asks the
         * system to bind it. The system binds it only once the user has granted access.
         */
        @JvmStatic
        fun start(context: Context) {
            val component = ComponentName(context, NLService::class.java)
            val packageManager = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                NotificationListenerService.requestRebind(component)
            } else {
                // Before N a disable/enable round makes the system bind the listener again.
                packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
                packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            }
        }

        /**
         * Opens the system screen where the user grants notification access.
         */
        @JvmStatic
        fun requestAccess(context: Context) {
            NotificationAccessUtils.getInstance().requestAccess(context)
        }
    }
}
