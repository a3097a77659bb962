/*
 * Shows shortcut items as fixed-size grid cells: each cell is an even share of the screen width
 * and 80dp tall, with a 55% icon and a small label. Binding, recycling, clicks and drag checks are
 * passed to the AdapterDefaults helpers and default methods of AbsShortcutAdapter, with this
 * adapter as the argument. When a drag ends in a move, the item is moved in the list, then a copy
 * of the list is saved on the IO dispatcher. The init block sets stable ids and registers the
 * adapter as its own click listener.
 */
package com.normevia.withu.shortcuts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.ShortcutInfoStoreKt.saveShortcuts
import app.res.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Grid adapter for application shortcuts. Cells share the screen width evenly and
 * a reordering done by dragging is saved in the background.
 */
open class ApplicationShortcutAdapter
    : QuickAdapter<ShortcutInfoWrapper, Any, Any, AbsShortcutAdapter.TheViewHolder>(R.layout.app_item),
    AbsShortcutAdapter, DraggableItemAdapter<AbsShortcutAdapter.TheViewHolder>, OnItemClickListener {
    // Used twice: as the target cell width that decides the column count, and as the fixed cell
    // height.
    private val itemSize = DimenUtils.dpToPx(80)
    // Zero means the width has not been computed yet; after the first read of adapterItemWidth it
    // holds the cached value.
    private var itemWidth = 0

    init {

        initListeners()
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so a moved item takes the id of the slot it lands in.
        return position.toLong()
    }

    /** Width of one cell, computed once from the screen width minus the side paddings. */
    val adapterItemWidth: Int
        get() {
            if (itemWidth != 0) return itemWidth
            val itemPadding = ResourceUtils.getDimension(R.dimen.cards_flow_padding) * 2
            val height: Float = (ScreenUtils.getScreenWidth(getAdapterContext()) - itemPadding).toFloat()
            // Columns are rounded down, then the width is split evenly among them, e.g. 1000px
            // usable and a 240px itemSize give 4 columns of 250px.
            val itemNum = (height / itemSize).toInt()
            itemWidth = (height / itemNum).toInt()
            return itemWidth
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsShortcutAdapter.TheViewHolder {

        val viewHolder = super.onCreateViewHolder(parent, viewType).apply {
            // BaseQuickAdapter's empty, footer and header views keep their own layout
            if (viewType != 268436821 && viewType != 268436275 && viewType != 268435729) {
                // The first real item view triggers the width computation, and later views reuse
                // the cached value.
                val widths = adapterItemWidth

                itemView.layoutParams.width = widths

                itemView.layoutParams.height = itemSize
                (getView<View>(R.id.appNotify) as View?)?.visibility = View.GONE
                // The icon is a square at 55% of the cell height, e.g. 240px gives 132px.
                val whImg = (itemSize * 0.55).toInt()

                (getView<View>(android.R.id.icon) as View?)?.layoutParams?.width = whImg
                (getView<View>(android.R.id.icon) as View?)?.layoutParams?.height = whImg

                // The label is 10dip in text_color1, with a faint shadow in the same color.
                with(getView<View>(android.R.id.text1) as TextView?) {
                    this?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    this?.setTextColor(ResourceUtils.getColor(R.color.text_color1))

                    this?.setShadowLayer(
                        0.05f,
                        0f,
                        0f,
                        ResourceUtils.getColor(R.color.text_color1)
                    )
                }

                (getView<View>(android.R.id.icon) as View?)?.layoutParams?.let {
                    (it as RelativeLayout.LayoutParams).topMargin = DimenUtils.dpToPx(8)
                }
                (getView<View>(android.R.id.text1) as View?)?.layoutParams?.let {
                    (it as RelativeLayout.LayoutParams).bottomMargin = DimenUtils.dpToPx(8)
                }
            }
        }

        return viewHolder
    }

    override fun onViewRecycled(viewHolder: AbsShortcutAdapter.TheViewHolder) {
        // The shared logic handles the holder before the base adapter recycles it.
        this.onAdapterViewRecycled(viewHolder)
        super.onViewRecycled(viewHolder)
    }

    override fun convert(helper: AbsShortcutAdapter.TheViewHolder, item: ShortcutInfoWrapper?) {
        this.bindItem(helper, item)
    }

    override fun getFooterCount(): Int {
        return getFooterLayoutCount()
    }

    fun initListeners() {
        setOnItemClickListener(this)
        // RecyclerView does not allow changing stable ids once observers are registered, so this
        // runs from init, before the adapter is attached.
        setHasStableIds(true)
    }

    override fun recyclerView(): RecyclerView? {
        // Returns null once the weakly held RecyclerView has been collected or was never set.
        return this.weakRecyclerView.get()
    }

    /** Moves the item, then saves the new order off the main thread. */
    override fun onMoveItem(from: Int, to: Int) {
        // Calls the interface's default move, which updates the list.
        super<AbsShortcutAdapter>.onMoveItem(from, to)
        // The copy is taken on the main thread, so the background save does not read the live list
        // while later moves change it.
        val snapshot = getAdapterData().toMutableList()
        // If lifecycleScope is null, the new order is not saved.
        lifecycleScope?.launch(Dispatchers.IO) {
            saveShortcuts(snapshot)
        }
    }

    override fun getAdapterContext(): Context? = this.context

    override fun onItemMoved(fromPos: Int, toPos: Int) {
        this.notifyItemMoved(fromPos, toPos)
    }

    override fun getAdapterData(): MutableList<ShortcutInfoWrapper> = super.getData()

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        AbsShortcutAdapter.AdapterDefaults.onItemClick(this, adapter, view, position)

    override fun onCheckCanStartDrag(holder: AbsShortcutAdapter.TheViewHolder, position: Int, x: Int, y: Int): Boolean =
        AbsShortcutAdapter.AdapterDefaults.onCheckCanStartDrag(this, holder, position, x, y)

    override fun onGetItemDraggableRange(holder: AbsShortcutAdapter.TheViewHolder, position: Int): ItemDraggableRange? =
        AbsShortcutAdapter.AdapterDefaults.onGetItemDraggableRange(this, holder, position)

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean =
        AbsShortcutAdapter.AdapterDefaults.canMoveItem(this, draggingPosition, dropPosition)

    override fun onItemDragStarted(position: Int) = AbsShortcutAdapter.AdapterDefaults.onDragStart(this, position)

    // Nothing happens here because saving is already done in onMoveItem.
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}
}
