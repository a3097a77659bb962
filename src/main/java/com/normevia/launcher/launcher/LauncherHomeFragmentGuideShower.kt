/*
 * Shows the home menu guide overlay when the launcher database holds entries and the learned flag
 * is not true. The count and flag are read on the caller's dispatcher, and only the view work
 * switches to Main.
 */
package com.normevia.launcher.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.db.LauncherInfoManager
import com.normevia.withu.app.widget.guide.GuideViewMenu
import com.normevia.withu.data.keeping.KeepingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LauncherHomeFragmentGuideShower(private val fragment: LauncherHomeFragment) {
    suspend fun showGuideIfNeed() {
        val count = LauncherInfoManager.count()
        // A zero or negative count returns before any view is touched.
        if (count <= 0) {
            return
        }
        val oneAlready = KeepingData.get("homeMenuGuideLearned", Boolean::class.java)
        withContext(Dispatchers.Main) {
            if (oneAlready != true) {
                if (fragment.guideViewMenu != null) {
                    fragment.guideViewMenu!!.visibility = View.VISIBLE
                } else {
                    // The overlay is kept on the fragment, so later calls only make it visible
                    // again rather than adding a second copy.
                    fragment.guideViewMenu = GuideViewMenu(fragment.context)
                    (fragment.view as ViewGroup).addView(fragment.guideViewMenu, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                }
                fragment.guideViewMenu!!.show()
            }
        }
    }
}
