/*
 * Lists the shortcuts that have already been added, as a draggable list with stable ids that
 * accepts a drop at any position. A tap removes a shortcut only when setBottomAdapter has set a
 * bottom adapter and ShortcutHelper.removeShortcut returns true. The stored entry is deleted on
 * the IO dispatcher, the list is updated on Main, and then a flag is saved.
 */
package com.normevia.withu.shortcuts.edit

import android.view.View

import app.db.ShortcutInfoStoreKt.removeShortcut
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter as DraggableModule

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.normevia.withu.compat.shortcut.ShortcutHelper
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import com.normevia.withu.shortcuts.AbsShortcutAdapter
import com.normevia.withu.shortcuts.ApplicationShortcutAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortcutEditAddedAdapter : ApplicationShortcutAdapter(), DraggableModule<AbsShortcutAdapter.TheViewHolder>, OnItemClickListener {
    private var bottomAdapter: ShortcutBottomEditAdapter? = null

    init {
        setOnItemClickListener(this)
        setHasStableIds(true)
    }

    override fun onViewRecycled(holder: AbsShortcutAdapter.TheViewHolder) {
        onAdapterViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    fun setBottomAdapter(bottomAdapter: ShortcutBottomEditAdapter?) {
        this.bottomAdapter = bottomAdapter
    }

    /**
     * Every move is accepted, so no drop target is refused.
     */
    override fun onCheckCanDrop(from: Int, to: Int): Boolean {
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as ShortcutInfoWrapper?
        if (null != data && bottomAdapter != null && ShortcutHelper.getInstance().removeShortcut(data)) {
            // Removes the shortcut in the background, then refreshes the list on the main thread.
            lifecycleScope?.launch(Dispatchers.IO) {
                removeShortcut(data)
                withContext(Dispatchers.Main) {
                    // The match is by identity, so equal copies of the tapped wrapper stay in the
                    // list.
                    this@ShortcutEditAddedAdapter.data.removeAll { it === data }
                    this@ShortcutEditAddedAdapter.notifyDataSetChanged()
                }
                // This runs only after the Main block has finished, because withContext suspends
                // until then.
                KeepingData.save("shortcutNeedNotifyDataChanged", true)
            }
        }
    }
}
