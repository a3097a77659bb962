package com.normevia.withu.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutRes
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.bean.LaunchableInfo

/**
 * One row of a group's apps in the cards-flow group windows: app cells of a fixed width, with
 * notification badges, launched on tap and opening the quick-app panel on long press.
 */
class ApplicationDisplayWindowAdapter : QuickAdapter<LaunchableInfo, Any, Any, QuickAdapter.QuickViewHolder>(LayoutRes.app_item),
    LaunchAdapterHost, OnItemClickListener, OnItemLongClickListener {

    private var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    init {
        setOnItemClickListener(this)
        setOnItemLongClickListener(this)
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    override fun convert(holder: QuickAdapter.QuickViewHolder, item: LaunchableInfo?) {
        // Recycled cells keep their last layout params, so the width is set on every bind.
        holder.itemView.layoutParams?.width = itemWidth
        doConvert(holder, item)
    }

    override fun convert(holder: QuickAdapter.QuickViewHolder, item: LaunchableInfo?, payloads: List<Any>) {
        doConvert(holder, item, payloads)
    }

    override val adapterContext: Context? get() = context
    override val adapterItemWidth: Int get() = itemWidth
    override val adapterData: List<LaunchableInfo> get() = data
    override val adapterHeaderLayoutCount: Int get() = headerLayoutCount

    override fun recyclerView(): RecyclerView? = weakRecyclerView.get()

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super<LaunchAdapterHost>.onItemClick(adapter, view, position)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        return super<LaunchAdapterHost>.onItemLongClick(adapter, view, position)
    }

    override fun onViewRecycled(holder: QuickAdapter.QuickViewHolder) {
        onAdapterViewRecycled(holder)
        super.onViewRecycled(holder)
    }
}
