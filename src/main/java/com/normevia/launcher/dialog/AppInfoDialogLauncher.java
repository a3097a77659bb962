/*
 * Builds, binds, shows and returns an AppInfoDialog for one launchable app in a single call; a
 * null info still shows the dialog, with its views unfilled.
 */
package com.normevia.launcher.dialog;

import android.content.Context;

import com.normevia.withu.launcher.bean.LaunchableInfo;

public class AppInfoDialogLauncher {
    public static AppInfoDialog show(Context context, LaunchableInfo launchInfo) {
        AppInfoDialog.Builder mBuilder = new AppInfoDialog.Builder(context);
        mBuilder.bind(launchInfo);
        AppInfoDialog dialog = mBuilder.build();
        dialog.show();
        return dialog;
    }
}
