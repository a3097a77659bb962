/*
 * Writes the clicked position in the left scratch dropdown to SettingsStore, where
 * ScratchSettingsActivity reads it back as an index into its scratch item array.
 */
package com.normevia.launcher.setting;

import android.view.View;
import android.widget.AdapterView;

import com.normevia.launcher.app.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

final class ScratchLeftListener implements AdapterView.OnItemClickListener {

    public static final ScratchLeftListener instance = new ScratchLeftListener();

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsStore launcherConfig = SettingsStore.getInstance();
        // Throws IllegalStateException if getInstance returns null.
        Intrinsics.checkExpressionValueIsNotNull(launcherConfig, "LauncherConfig.getInstance()");
        launcherConfig.setLeftScratch(position);
    }
}
