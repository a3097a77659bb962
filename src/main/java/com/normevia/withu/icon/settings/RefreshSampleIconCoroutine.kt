/*
 * Holds an IconStyleSettingsActivity and, when run, calls its showSampleFrom().
 */
package com.normevia.withu.icon.settings

internal class RefreshSampleIconCoroutine(private val activity: IconStyleSettingsActivity) {

    fun run() {
        activity.showSampleFrom()
    }
}
