/*
 * Shows shortcuts in the bottom edit panel and adds one when it is tapped. A tap is accepted only
 * when ShortcutHelper.addShortcut returns true; the install and the ACTION_SHORTCUT_CHANGED
 * broadcast then run in a background coroutine. Each row is bound through the shared bindItem and
 * then has its notify view hidden. The adapter data, context and RecyclerView are handed to the
 * AbsShortcutAdapter logic through the overrides at the end.
 */
package com.normevia.withu.shortcuts.edit

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.receiver.BroadcastRegistrar
import app.res3.LayoutRes
import app.res3.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evtaza.utils.DimenUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.compat.shortcut.ShortcutHelper
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import com.normevia.withu.shortcuts.AbsShortcutAdapter
import com.normevia.withu.shortcuts.ShortcutInstaller

class ShortcutBottomEditAdapter : QuickAdapter<ShortcutInfoWrapper, Any, Any, QuickAdapter.QuickViewHolder>(LayoutRes.app_item_edit_bottom), AbsShortcutAdapter, OnItemClickListener {

    init {
        DimenUtils.dp2px(70)
        setOnItemClickListener(this)
    }

    override fun getFooterCount(): Int {
        return 0
    }

    fun setAddedAdapter(adapter: ShortcutEditAddedAdapter?) {}

    override fun onItemMoved(from: Int, to: Int) {}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast as nullable, so an empty position does nothing.
        val data = adapter.getItem(position) as ShortcutInfoWrapper?
        if (null != data && ShortcutHelper.getInstance().addShortcut(data)) {
            // Installs the shortcut off the main thread, then announces the change.
            launchIO {
                ShortcutInstaller.installShortcut(data)
                // The action is added before send, so the broadcast carries it.
                val registrar = BroadcastRegistrar.getInstance()
                registrar.addAction("ACTION_SHORTCUT_CHANGED")
                registrar.send()
            }
        }
    }

    override fun convert(helper: QuickAdapter.QuickViewHolder, item: ShortcutInfoWrapper?) {
        bindItem(helper, item)
        // This runs after bindItem, so the notify view stays hidden whatever bindItem set.
        helper.getView<View>(ViewIds.appNotify).visibility = View.GONE
    }

    override fun getAdapterData(): MutableList<ShortcutInfoWrapper> {
        return data
    }

    override fun getAdapterContext(): Context? {
        return context
    }

    override fun onViewRecycled(holder: QuickAdapter.QuickViewHolder) {
        // The shared recycle handling runs before the base adapter's own recycling.
        onAdapterViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun recyclerView(): RecyclerView? {
        // This is null once the weakly held RecyclerView has been collected.
        return weakRecyclerView.get()
    }
}
