/*
 * Saves the scratch on/off switch: each checked-state change is written to SettingsStore as the
 * scratch flag.
 */
package com.normevia.launcher.setting;

import android.widget.CompoundButton;

import com.normevia.launcher.app.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

final class ScratchSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared instance attached by ScratchSettingsActivity after the stored state is shown.
     */
    public static final ScratchSwitchListener instance = new ScratchSwitchListener();

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsStore launcherConfig = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(launcherConfig, "LauncherConfig.getInstance()");
        launcherConfig.setScratch(isChecked);
    }
}
