/*
 * Callback that shows on a spinner row the item matching a received index, treating a null or
 * out-of-range index as 0. The activity and adapter arguments are accepted but not stored.
 */
package com.normevia.launcher.setting

import android.widget.ArrayAdapter
import com.evtaza.app.Callback
import com.evtaza.widget.textview.WithSpinnerTextView

internal class SpinnerValueCallback internal constructor(
    private val stv: WithSpinnerTextView,
    settingsActivity: DesktopSettingsActivity,
    private val items: Array<String>,
    arrayAdapter: ArrayAdapter<String>
) : Callback<Int> {
    override fun call(position: Int?) {
        var pos = position ?: 0
        if (pos < 0 || pos >= items.size) {
            pos = 0
        }
        stv.setSpinnerText(items[pos])
    }
}
