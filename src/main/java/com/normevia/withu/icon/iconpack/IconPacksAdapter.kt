/*
 * Backs a draggable list of icon packs, where each row shows a label and a switch. A row's switch
 * is on when its package name is in enabledIconPacks. Tapping a switch edits that list on the main
 * thread and stores it with putData. Tapping or dragging then calls
 * postIncrementMatchIconPackReady. That method rebuilds the list in the current row order, saves
 * it under a mutex on IO, and asks the host activity to show its apply button.
 */
package com.normevia.withu.icon.iconpack

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.icon.IconPack as IconInfo
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.res3.LayoutRes
import app.res3.ViewIds

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange

import com.google.gson.reflect.TypeToken
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.data.setting.SettingData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class IconPacksAdapter(private val activity: Activity) : QuickAdapter<IconInfo, Any, Any, IconPacksAdapter.LauncherItemViewHolder>(LayoutRes.icon_packs_item), DraggableItemAdapter<IconPacksAdapter.LauncherItemViewHolder> {
    /**
     * Rows are bound as unchecked while this is null, and the toggle code creates a new list on
     * first use.
     */
    var enabledIconPacks: MutableList<String>? = SettingData.getSetting(
            "enabledIconPacks",
            object : TypeToken<MutableList<String>>() {}.type)

    /**
     * Makes overlapping saves, such as a drag followed quickly by a toggle, take and write their
     * snapshots one at a time.
     */
    private val saveLock = Mutex()

    init {
        setHasStableIds(true)
    }

    /**
     * Ids follow the item's package name.
     */
    override fun getItemId(position: Int): Long {
        // Two different package names can hash to the same id. A row with no package name falls
        // back to its position.
        return data[position]?.packageName?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onCheckCanStartDrag(holder: LauncherItemViewHolder, position: Int, targetPosition: Int, direction: Int): Boolean {
        // This holds for every valid position, so any row can start a drag.
        return position <= data.size
    }

    override fun onGetItemDraggableRange(holder: LauncherItemViewHolder, position: Int): ItemDraggableRange? {
        // Null places no limit on where a dragged row may go.
        return null
    }

    override fun onItemDragStarted(position: Int) {
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        // Remove-then-insert shifts the rows in between, so moving from 0 to 2 in [A,B,C] gives
        // [B,C,A].
        data.removeAt(fromPosition).also {
            data.add(toPosition, it)
        }
        notifyItemMoved(fromPosition, toPosition)
        // Saving after each move keeps the stored order of enabled packs the same as the row
        // order.
        launchIO {
            postIncrementMatchIconPackReady()
        }
    }

    override fun onItemDragFinished(positionStart: Int, itemCount: Int, payload: Boolean) {
        // Starts from the smaller of the two positions. For 4 and 1, rows from 1 to the end are
        // rebound, which refreshes each switch's cached position tag after the move.
        val start = if (itemCount < positionStart) itemCount else positionStart
        notifyItemRangeChanged(start, getItemCount() - start)
    }

    private suspend fun postIncrementMatchIconPackReady() {
        saveLock.withLock {
            // Reads the data on Main, where it is changed. Only enabled packs are kept, in row
            // order, so data [A,B,C] with enabled [C,A] saves [A,C].
            val packages = withContext(Dispatchers.Main) {
                val packages = ArrayList<String>()
                for (i in 0 until data!!.size) {
                    val iconInfo = data[i]
                    if (iconInfo != null && !StringUtils.isEmpty(iconInfo.packageName)) {
                        if (enabledIconPacks?.contains(iconInfo.packageName) == true) {
                            packages.add(iconInfo.packageName)
                        }
                    }
                }
                packages
            }
            withContext(Dispatchers.IO) {
                SettingData.saveData("enabledIconPacks", packages)
            }
        }
        // May run off the main thread, so the UI call is switched to Main.
        withContext(Dispatchers.Main) {
            // Only an IconPacksActivity host gets the apply button.
            if (activity is IconPacksActivity) {
                activity.showApplyButton()
            }
        }
    }

    override fun convert(helper: LauncherItemViewHolder, item: IconInfo?) {
        // Rows with no item or an empty package name get no binding at all.
        if (item == null) return
        val pn = item.packageName
        if (StringUtils.isEmpty(pn)) return
        val label = item.label
        if (!StringUtils.isEmpty(label)) {
            (helper.getView<TextView>(ViewIds.appLabel) as TextView).text = label
        }
        (helper.getView<SwitchCompat>(ViewIds.switchButton) as SwitchCompat).isChecked = enabledIconPacks != null && enabledIconPacks!!.contains(pn)
        (helper.getView<SwitchCompat>(ViewIds.switchButton) as SwitchCompat).tag = helper.adapterPosition
        (helper.getView<SwitchCompat>(ViewIds.switchButton) as SwitchCompat).setOnClickListener { v ->
            val config = ResourceConfig.getInstance()
            // The mode is read once per click, before the coroutine starts.
            val isInc = config.isIncrementMatchIconPack
            val position = (helper.getView<SwitchCompat>(ViewIds.switchButton) as SwitchCompat).tag as Int
            var pkg: String? = null
            // If the lookup fails, for example with a stale position past the end of data, pkg
            // stays null and the switch is forced off below.
            try {
                pkg = data[position].packageName
            } catch (e: Exception) {
            }
            if (StringUtils.isEmpty(pkg)) {
                (helper.getView<SwitchCompat>(ViewIds.switchButton) as SwitchCompat).isChecked = false
                return@setOnClickListener
            }
            val packageName = pkg ?: return@setOnClickListener
            launchIO {
                // The list is edited on Main so that binding never reads it half-changed.
                withContext(Dispatchers.Main) {
                    // enable is true when there is no list yet or it lacks the package; clicking an
                    // enabled pack disables it.
                    val enable = enabledIconPacks == null || !enabledIconPacks!!.contains(packageName)
                    if (!isInc) {
                        // Without incremental matching only the clicked pack can stay enabled
                        if (enabledIconPacks == null) {
                            enabledIconPacks = ArrayList<String>()
                        } else {
                            enabledIconPacks!!.clear()
                        }
                        // With [A,B] enabled and this mode, clicking B leaves [] and clicking C
                        // leaves [C].
                        if (enable) enabledIconPacks!!.add(packageName)
                        SettingData.putData("enabledIconPacks", enabledIconPacks)
                        postIncrementMatchIconPackReady()
                    } else {
                        if (enabledIconPacks == null) enabledIconPacks = ArrayList<String>()
                        if (enable) {
                            // A new pack goes to the end here, but the saved copy is reordered to
                            // follow the rows.
                            enabledIconPacks!!.add(packageName)
                        } else {
                            enabledIconPacks!!.remove(packageName)
                        }
                        SettingData.putData("enabledIconPacks", enabledIconPacks)
                        postIncrementMatchIconPackReady()
                    }
                }
                withContext(Dispatchers.Main) {
                    // Rebinds every row so all the switches match the new list, including the one
                    // cleared in single-pack mode.
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class LauncherItemViewHolder(itemView: View) : QuickAdapter.QuickViewHolder(itemView), DraggableItemViewHolder {
        /**
         * Holds the flags that the drag library sets during a drag. getDragState returns a new
         * state object wrapping them on each call.
         */
        private var dragStateFlags = 0

        override fun setDragStateFlags(flags: Int) {
            dragStateFlags = flags
        }

        override fun getDragStateFlags(): Int {
            return dragStateFlags
        }

        override fun getDragState() = DraggableItemState().also { it.flags = dragStateFlags }
    }
}
