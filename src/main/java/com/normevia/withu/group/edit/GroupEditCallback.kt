package com.normevia.withu.group.edit

import com.normevia.withu.launcher.bean.GroupInfo

/**
 * Told by the group editor's lists when a group's members, and so its icon, have changed.
 */
interface GroupEditCallback {
    fun onGroupInfoUpdated(groupInfo: GroupInfo)
}
