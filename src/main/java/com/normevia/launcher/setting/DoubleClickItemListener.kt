/*
 * Listener that stores the clicked list position as SettingsStore's desktopDoubleClick index,
 * without raising any restart prompt.
 */
package com.normevia.launcher.setting

import android.view.View
import android.widget.AdapterView
import com.normevia.launcher.app.settings.SettingsStore

internal object DoubleClickItemListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        SettingsStore.getInstance().desktopDoubleClick = position
    }
}
