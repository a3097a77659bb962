/*
 * Shared click listener that restarts the app through AppMaster; SimpleActivity uses it as the
 * snackbar action.
 */
package com.normevia.withu.app.ui;

import android.view.View;

import com.evtaza.app.core.AppMaster;

final class RestartAction implements View.OnClickListener {
    public static final RestartAction instance = new RestartAction();

    @Override
    public final void onClick(View view) {
        AppMaster.getInstance().restart();
    }
}
