/*
 * Reloads the "home" group from the database and sorts it by notification count. On the main
 * thread it then gives the result to the adapter as a diffed replacement list.
 */
package com.normevia.launcher.launcher

import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.bean.LaunchableInfo
import app.db.LauncherInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LauncherHomeFragment.loadHomeData() {
    // Without an adapter there is nothing to fill, so no query runs.
    if (this.launchInfoAdapter == null) return
    val listByGroup = LauncherInfoManager.listByGroup("home")
    val adapterData = LaunchAdapterHost.sortByNotifyCount(listByGroup)
    withContext(Dispatchers.Main) {
        val adapter = this@loadHomeData.launchInfoAdapter
        if (adapter != null) {
            // index 0 holds the launchables to display
            adapter.setDiffNewData(adapterData[0] as MutableList<LaunchableInfo?>)
        }
    }
}
