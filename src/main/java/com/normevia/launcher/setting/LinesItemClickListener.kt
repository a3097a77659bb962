/*
 * Listener that stores the clicked list position as SettingsStore's desktopLines index, without
 * raising any restart prompt.
 */
package com.normevia.launcher.setting

import android.view.View
import android.widget.AdapterView
import com.normevia.launcher.app.settings.SettingsStore

internal object LinesItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        SettingsStore.getInstance().desktopLines = position
    }
}
