/*
 * Writes the clicked position in the sensitivity dropdown to SettingsStore;
 * ScratchSettingsActivity clamps it back into its array's range when displaying it.
 */
package com.normevia.launcher.setting;

import android.view.View;
import android.widget.AdapterView;

import com.normevia.launcher.app.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

final class ScratchSensitivityListener implements AdapterView.OnItemClickListener {

    public static final ScratchSensitivityListener instance = new ScratchSensitivityListener();

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsStore launcherConfig = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(launcherConfig, "LauncherConfig.getInstance()");
        // The position is stored as given, with no range check here.
        launcherConfig.setScratchSensitivity(position);
    }
}
