package com.normevia.soapoo.app

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Bugly's crash reporting is an outside service whose server is not reachable here: under
 * Robolectric its start does nothing (set in robolectric.properties), so it neither calls out nor
 * ends the test JVM when a background thread throws.
 */
@Implements(CrashReport::class)
class NoBuglyShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun initCrashReport(context: Context, appId: String, isDebug: Boolean, strategy: CrashReport.UserStrategy) {
        }
    }
}
