/*
 * Shows launchable items with alphabet headers, taking section bounds from a
 * LaunchableAlphabetScrollerAdapter. setLaunchableInfos sorts each new list with
 * LaunchableInfo.COMPARATOR and passes it to setNewData. convert asks the scroller adapter which
 * section an item's position falls in and writes that section's title only on its first item. Item
 * clicks and long clicks go to LaunchAdapterHost, which reads data, context, header count and item
 * width through the adapter* properties. Headers line up only when the scroller's sections come
 * from the same sorted order.
 */
package com.normevia.withu.search

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.bean.LaunchableInfo
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.common.shape.ShapeDrawableBuilder
import com.normevia.soapoo.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchableAlphabetAdapter(scrollerAdapter: LaunchableAlphabetScrollerAdapter?) :
        QuickAdapter<LaunchableInfo, Any, Any, LaunchableAlphabetAdapter.ContactViewHolder>(R.layout.layout_launchable_alphabet),
        LaunchAdapterHost,
        OnItemClickListener, OnItemLongClickListener {

    private var itemWidth: Int = 0
    private var scrollerAdapter: LaunchableAlphabetScrollerAdapter? = null
    private var filterText: String? = null
    /**
     * Each setLaunchableInfos call bumps this, and a sorted list is shown only if no newer call
     * came in while it was being sorted.
     */
    @Volatile
    private var dataVersion: Int = 0

    init {
        setScrollerAdapter(scrollerAdapter)
    }

    /**
     * Example with sections A (start 0, count 2) and B (start 2, count 3): position 2 finds B,
     * whose start is 2, so the header reads B; position 3 also finds B but gets an empty header.
     */
    override fun convert(holder: ContactViewHolder?, info: LaunchableInfo?) {
        doConvert(holder, info)
        // indexOf matches by equality and returns the first match, so a duplicate item resolves to
        // its first position. A missing item gives -1, which lands in the first section, whose
        // start is never -1, so no header is shown.
        val index: Int = if (info != null && data.isNotEmpty()) data.indexOf(info) else -1
        val section: Section? = scrollerAdapter!!.findSection(index)
        // Headers appear only when the filter is null, empty or blank; otherwise every item's
        // header is cleared.
        if (StringUtils.isEmpty(filterText) || filterText!!.trim() == "") {
            if (section != null && section.index == index) {
                // header
                holder?.getViewOrNull<TextView>(R.id.title_index)?.text = section.title
                return
            }
            // Views are reused, so non-first items must clear a title left from an earlier
            // binding.
            holder?.getViewOrNull<TextView>(R.id.title_index)?.text = ""
            return
        }
        holder?.getViewOrNull<TextView>(R.id.title_index)?.text = ""
    }

    /**
     * Also registers this adapter as its own click and long-click listener; the constructor calls
     * this, so listeners exist from construction.
     */
    fun setScrollerAdapter(adapter: LaunchableAlphabetScrollerAdapter?) {
        val size: Int = DimenUtils.dpToPx(80)
        itemWidth = size
        scrollerAdapter = adapter
        setOnItemClickListener(this)
        setOnItemLongClickListener(this)
    }


    fun setFilterText(text: String?) {
        filterText = text
    }

    @Synchronized
    fun setLaunchableInfos(list: MutableList<LaunchableInfo>?) {
        // A null or empty list is set at once without sorting, and its version bump still makes
        // any pending sort drop its result.
        val version: Int = ++dataVersion
        if (list == null || list.isEmpty()) {
            setNewData(list)
        } else {
            launch {
                // Sorts the caller's list in place, so the caller sees the new order too.
                Collections.sort(list, LaunchableInfo.COMPARATOR)
                withContext(Dispatchers.Main) {
                    if (version == dataVersion) {
                        setNewData(list)
                    }
                }
            }
        }
    }

    fun release() {
    }


    override val adapterHeaderLayoutCount: Int get() {
        return headerLayoutCount
    }
    override val adapterData: MutableList<LaunchableInfo> get() {
        return data
    }
    override val adapterContext: Context? get() {
        return context
    }

    override val adapterItemWidth: Int get() {
        return itemWidth
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super<LaunchAdapterHost>.onItemClick(adapter, view, position)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        return super<LaunchAdapterHost>.onItemLongClick(adapter, view, position)
    }

    override fun recyclerView(): RecyclerView? {
        return weakRecyclerView.get()
    }

    class ContactViewHolder(itemView: View) : QuickAdapter.QuickViewHolder(itemView) {

        init {
            val preferences: ResourceConfig = ResourceConfig.getInstance()
            // A 20px shadow gives -10, so the icon gets -10 left and right padding, 0 top and -5
            // bottom.
            val value: Int = -preferences.getAppIconShadowSize() / 2
            val iconView: View = getView<View>(android.R.id.icon)
            iconView.setPadding(value, 0, value, value / 2)

            // Because value is negative, this is 20% of 40dp plus the full shadow size: if 40dp is
            // 120px and value is -10, (120 + 20) * 0.2 = 28px. A non-positive result falls back to
            // 10dp.
            val notifyWidth: Int = ((DimenUtils.dpToPx(40) - 2 * value) * 0.2).toInt()
            val width: Int = if (notifyWidth > 0) notifyWidth else DimenUtils.dpToPx(10)
            getView<View>(R.id.appNotify).layoutParams.height = width
            getView<View>(R.id.appNotify).layoutParams.width = width

            val builder: ShapeDrawableBuilder = ShapeDrawableBuilder.create()
            builder.setColor(AppConfigHolder.getBackgroundColor())
            builder.setStrokeWidth(0)
            builder.setCornerRadius(0f)
            builder.setSelectedColorRes(R.color.app_bg_trans_1_select)
            itemView.background = builder.build(true)
        }

    }

}
