/*
 * Creates the fragment's widget manager from the view's context once, on the first global layout
 * after this listener is registered.
 */
package com.normevia.launcher.launcher

import android.view.View
import android.view.ViewTreeObserver
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager

class HeaderViewGlobalLayoutListener(
    private val view: View,
    private val fragment: LauncherHomeFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first keeps later layout passes from recreating the manager.
        this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.launcherAppWidgetManager = LauncherAppWidgetManager(this.view.context)
    }

}
