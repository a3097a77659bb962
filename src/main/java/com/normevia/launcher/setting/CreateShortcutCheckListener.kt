/*
 * Listener that copies a switch's checked state into SettingsStore's isEnableCreateShortcut flag,
 * with no other side effects.
 */
package com.normevia.launcher.setting

import android.widget.CompoundButton
import com.normevia.launcher.app.settings.SettingsStore

internal object CreateShortcutCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.getInstance().isEnableCreateShortcut = isChecked
    }
}
