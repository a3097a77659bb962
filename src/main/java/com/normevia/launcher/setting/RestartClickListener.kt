package com.normevia.launcher.setting

import android.view.View
import com.evtaza.app.core.AppMaster

/**
 * Snackbar action that calls AppMaster's restart when the restart button is tapped.
 *
 * It is stateless, so every snackbar shares this single instance.
 */
object RestartClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        AppMaster.getInstance().restart()
    }
}
