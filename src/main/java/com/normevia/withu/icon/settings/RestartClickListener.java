/*
 * A single stateless click listener, reused for every restart action, that restarts the
 * application through AppMaster when tapped.
 */
package com.normevia.withu.icon.settings;

import android.view.View;

import com.evtaza.app.core.AppMaster;

final class RestartClickListener implements View.OnClickListener {

    public static final RestartClickListener instance = new RestartClickListener();

    @Override
    public final void onClick(View v) {
        AppMaster.getInstance().restart();
    }
}
