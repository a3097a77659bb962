/*
 * Lists launchable entries and, on a tap, moves the tapped entry into the group passed to the
 * constructor. onItemClick removes the entry from this adapter's data. On an IO coroutine it then
 * appends the entry to a copy of the data held by the GroupItemEditAdapter given to
 * setItemEditAdapter, pushes that copy to it on the main thread, persists indexes and the group,
 * and reports the updated GroupInfo to the callback given to setEditCallback.
 */
package com.normevia.withu.group.edit

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.saveGroup
import app.icon.LaunchableIconLoader
import core.ui.res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evtaza.utils.DimenUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomEditAdapter(val groupInfo: GroupInfo) : QuickAdapter<LaunchableInfo, Any, Any, QuickAdapter.QuickViewHolder>(R.layout.app_item_edit_bottom), LaunchAdapterHost,
    OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    /**
     * Rendering is delegated to doConvert; the appNotify view is then hidden on every bound item
     * in this list.
     */
    override fun convert(helper: QuickAdapter.QuickViewHolder, info: LaunchableInfo?) {
        doConvert(helper, info)
        helper.findView<View>(R.id.appNotify).visibility = View.GONE
    }

    override val adapterContext: Context? get() = context
    override val adapterHeaderLayoutCount: Int get() = headerLayoutCount

    override val adapterData: MutableList<LaunchableInfo>
        get() = data
    /**
     * Every item reports the same fixed width of 70 dp.
     */
    override val adapterItemWidth: Int
        get() = DimenUtils.dp(70)

    override fun recyclerView(): RecyclerView? = weakRecyclerView.get()


    @Override
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click does nothing unless the item, the target adapter and lifecycleScope are all
        // non-null.
        val data = adapter.getItem(position) as LaunchableInfo?
        if (data != null && itemEditAdapter != null && lifecycleScope != null) {
            // Move the clicked item from this list into the group being edited
            // Removal comes before notifyItemRemoved so the notified position matches the list
            // that was clicked.
            this@BottomEditAdapter.data.remove(data)
            notifyItemRemoved(position)
            lifecycleScope?.launch(Dispatchers.IO) {


                data.groupName = groupInfo.groupName
                // Appends after the target's current items; for example, if the target holds 4
                // items, the index becomes 5.
                data.index = itemEditAdapter!!.itemCount + 1

                // A new list is built so setDiffNewData gets a separate list to diff against the
                // target's current data.
                val list = ArrayList<LaunchableInfo>()
                list.addAll(itemEditAdapter!!.data)
                list.add(data)

                // The target list is updated on the main thread before indexes and the group are
                // written to storage.
                withContext(Dispatchers.Main) {
                    itemEditAdapter!!.setDiffNewData(list)
                }
                LauncherInfoManager.saveIndexed(list)
                // The group icon is reloaded for every group except the one named "home".
                if (groupInfo.groupName != "home") {
                    LaunchableIconLoader.loadGroup(groupInfo)
                }
                saveGroup(groupInfo)

                withContext(Dispatchers.Main) {
                    getEditCallback()?.onGroupInfoUpdated(groupInfo)
                }
                KeepingData.put("launcherNeedNotifyDataChanged", true)
            }

        }
    }
    /**
     * Stays null until setItemEditAdapter is called, and clicks are ignored while it is null.
     */
    private var itemEditAdapter: GroupItemEditAdapter? = null
    private var listener: GroupEditCallback? = null

    fun setItemEditAdapter(adapter: GroupItemEditAdapter?) {
        this@BottomEditAdapter.itemEditAdapter = adapter
    }

    fun setEditCallback(callback: GroupEditCallback?) {
        this@BottomEditAdapter.listener = callback
    }

    fun getEditCallback(): GroupEditCallback? = listener

}
