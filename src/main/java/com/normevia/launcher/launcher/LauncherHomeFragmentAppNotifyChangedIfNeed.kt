/*
 * Reorders the adapter's current items by notification count, then switches to the Main dispatcher
 * and notifies only the changed positions, each with its payload.
 */
package com.normevia.launcher.launcher

import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.LaunchInfoAdapter
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LauncherHomeFragment.appNotifyChangedIfNeed() {
    if (this.launchInfoAdapter == null) return
    val list: List<LaunchableInfo> = this.launchInfoAdapter?.data?.filterNotNull() ?: ArrayList()
    val pair: List<*> = LaunchAdapterHost.sortByNotifyCount(list)
    withContext(Dispatchers.Main) {
        // index 1 holds the changed positions mapped to their payloads
        val notifyCountMap = pair[1] as MutableMap<Int, Int>
        for ((key, value) in notifyCountMap) {
            val adapter1: LaunchInfoAdapter? = this@appNotifyChangedIfNeed.launchInfoAdapter
            if (adapter1 != null) {
                // Keys index the data list, so adding the header count gives the adapter position;
                // with one header, key 3 notifies position 4.
                val i: Int = (this@appNotifyChangedIfNeed.launchInfoAdapter?.adapterHeaderLayoutCount ?: 0) + key
                adapter1.notifyItemChanged(i, value)
            }
        }
    }
}
