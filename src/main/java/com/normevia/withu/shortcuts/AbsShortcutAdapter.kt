/*
 * Binds launcher shortcuts to list rows, launches them on click and reorders them by drag. Each
 * adapter implements the interface, and its default methods pass the adapter to the shared
 * AdapterDefaults object. On each bind the label is set on the caller's thread, and the icon
 * source is chosen in a coroutine on the IO dispatcher; the image itself is set on the main
 * dispatcher. One pendingLoads map, shared by all adapters, holds the latest icon job for each
 * holder, so that a bind or a recycle can cancel an earlier load. TheViewHolder keeps the drag
 * flags that the drag library reads and writes, and gives each row a themed background.
 */
package com.normevia.withu.shortcuts

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.evtaza.app.IconPathUtils
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.FileUtils
import com.evtaza.utils.SignatureUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.launcher.LauncheManager
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import app.image.request.ImageLoader
import core.common.res.ColorIds
import java.util.WeakHashMap
import core.common.res.DimenIds
import core.common.res.DrawableIds
import app.res3.ViewIds
import app.common.shape.ShapeDrawableBuilder
import app.launcher.data.LauncherPreferences as ResourceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter data holds only shortcut items, so positions from data size up to data size plus footer
 * count minus one are footers; the drag checks below depend on this.
 */
interface AbsShortcutAdapter {
    fun getAdapterData(): MutableList<ShortcutInfoWrapper>

    fun getAdapterContext(): Context?

    fun getFooterCount(): Int

    val lifecycleScope: LifecycleCoroutineScope?

    fun recyclerView(): RecyclerView?

    fun notifyDataSetChanged()

    /**
     * Returns false when the wrapper is null or the adapter has no context; otherwise returns
     * whatever LauncheManager reports.
     */
    fun placeShortcut(animate: Boolean, position: Int, wrapper: ShortcutInfoWrapper?): Boolean =
        AdapterDefaults.placeShortcut(this, animate, position, wrapper)

    /**
     * Called by onMoveItem after the list has been reordered, with the target already clamped, so
     * the implementation only has to notify views.
     */
    fun onItemMoved(fromPosition: Int, tooPosition: Int)

    fun onAdapterViewRecycled(holder: QuickAdapter.QuickViewHolder) = AdapterDefaults.onViewRecycled(this, holder)

    fun bindItem(helper: QuickAdapter.QuickViewHolder, wrapper: ShortcutInfoWrapper?) =
        AdapterDefaults.doConvert(this, helper, wrapper)

    fun onMoveItem(fromPosition: Int, tooPosition: Int) = AdapterDefaults.onMoveItem(this, fromPosition, tooPosition)

    object AdapterDefaults {
        // The icon load started by the latest bind of each holder.
        private val pendingLoads = WeakHashMap<QuickAdapter.QuickViewHolder, Job>()

        // Clears the icon and cancels both the icon coroutine and any ImageLoader request, so a
        // reused holder does not show the old row's icon.
        fun onViewRecycled(adapter: AbsShortcutAdapter, holder: QuickAdapter.QuickViewHolder) {
            val image = holder.getViewOrNull<View>(android.R.id.icon) as ImageView?
            image?.setImageDrawable(null)
            pendingLoads.remove(holder)?.cancel()
            ImageLoader.create().cancelFor(holder.getViewOrNull<View>(android.R.id.icon))
        }

        fun doConvert(adapter: AbsShortcutAdapter, helper: QuickAdapter.QuickViewHolder, wrapper: ShortcutInfoWrapper?) {
            // Cancelling first matters: if an earlier load for this holder finished after the new
            // one, it would overwrite the new icon.
            pendingLoads.remove(helper)?.cancel()
            if (wrapper != null) {
                val mConfig: ResourceConfig = ResourceConfig.getInstance()
                // When names are hidden, the text view's visibility is left as it was.
                if (mConfig.isShowAppName) {
                    helper.setVisible(android.R.id.text1, true)
                    helper.setText(android.R.id.text1, if (!StringUtils.isEmpty(wrapper.shortLabel)) wrapper.shortLabel
                    else "-")
                }
                helper.findView<View>(ViewIds.appNotify).setVisibility(View.GONE)
                // With no lifecycle scope no icon load starts at all, and the row keeps whatever
                // image it had.
                val scope = adapter.lifecycleScope
                if (scope != null) {
                    pendingLoads[helper] = scope.launch(Dispatchers.IO) {
                        // The replacement icon is used only when its path is non-empty and the
                        // file exists; for example, a set but deleted replacement falls back to
                        // iconPath.
                        val icon: String? = if (!StringUtils.isEmpty(wrapper.replaceIconPath) && FileUtils.exists(wrapper.replaceIconPath)) wrapper.replaceIconPath else wrapper.iconPath
                        if (FileUtils.exists(icon)) {
                            withContext(Dispatchers.Main) {
                                val img = ImageLoader.create()
                                img.loadUrl(IconPathUtils.fromFile(icon))
                                val builder = img.builder
                                // The file branch tags with iconVersion, so the same version gives
                                // the same tag; the drawable branch below uses a fresh signature
                                // on every bind.
                                builder.setTag(wrapper.iconVersion)
                                builder.build().into(helper.findImageView(android.R.id.icon))
                            }
                        } else {
                            if (wrapper.iconDrawable != null) {
                                withContext(Dispatchers.Main) {
                                    val img = ImageLoader.create()
                                    img.loadDrawable(wrapper.iconDrawable)
                                    val builder = img.builder
                                    builder.setTag(SignatureUtils.newSignature())
                                    builder.build().into(helper.findImageView(android.R.id.icon))
                                }
                            } else {
                                // With no icon file and no drawable, nothing is set in this bind;
                                // the refresh runs synchronously on the IO thread inside the job.
                                LaunchableResourceHolder.refreshShortcutIconSync(wrapper)
                            }
                        }
                    }
                }
            } else {
                // A null wrapper renders an empty cell: blank text, a transparent one-pixel image
                // and a hidden badge.
                helper.setText(android.R.id.text1, "")
                val image = helper.findImageView(android.R.id.icon)
                image.setImageResource(DrawableIds.trans_1px)
                helper.findView<View>(ViewIds.appNotify).setVisibility(View.GONE)
            }
        }

        fun placeShortcut(adapter: AbsShortcutAdapter, animate: Boolean, position: Int, wrapper: ShortcutInfoWrapper?): Boolean {
            if (wrapper != null && adapter.getAdapterContext() != null) {
                val holder = findViewHolderAt(adapter, position)
                // The holder is null when the row is not laid out, and then a null view is passed
                // to the launcher.
                return LauncheManager.launchShortcut(adapter.getAdapterContext()!!, holder?.itemView, wrapper, false)
            }
            return false
        }

        fun onItemClick(shortcutAdapter: AbsShortcutAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Footer positions and stale positions fall outside the data list and are ignored.
            if (position >= 0 && position < shortcutAdapter.getAdapterData().size) {
                shortcutAdapter.placeShortcut(true, position, shortcutAdapter.getAdapterData()[position])
            }
        }

        // Logs and returns null, so drags are not limited to a sub-range.
        fun onGetItemDraggableRange(adapter: AbsShortcutAdapter, holder: QuickAdapter.QuickViewHolder, position: Int): ItemDraggableRange? {
            Logger.log("onGetItemDraggableRange:", position)
            return null
        }

        // Partial changes are ignored; only a full change redraws the list.
        fun onItemsChanged(adapter: AbsShortcutAdapter, positionStart: Int, itemCount: Int, isFullChange: Boolean) {
            if (isFullChange) {
                adapter.notifyDataSetChanged()
            }
        }

        fun onDragStart(adapter: AbsShortcutAdapter, position: Int) {}

        fun canMoveItem(adapter: AbsShortcutAdapter, fromPosition: Int, tooPosition: Int): Boolean {
            // The last position overall is data size plus footers minus one; with 5 items and 1
            // footer, position 5 can be neither source nor target.
            return fromPosition != adapter.getAdapterData().size + adapter.getFooterCount() - 1 && tooPosition != adapter.getAdapterData().size + adapter.getFooterCount() - 1
        }

        fun onCheckCanStartDrag(adapter: AbsShortcutAdapter, holder: QuickAdapter.QuickViewHolder, position: Int, x: Int, y: Int): Boolean {
            Logger.log("onCheckCanStartDrag:", position)
            // With 5 items and 2 footers, position 6 is refused here and position 5 by the next
            // check, so only data rows can start a drag.
            if (position == adapter.getAdapterData().size + adapter.getFooterCount() - 1) {
                return false
            }
            return if (position >= adapter.getAdapterData().size) false else true
        }

        fun onMoveItem(adapter: AbsShortcutAdapter, fromPosition: Int, tooPosition: Int) {
            Logger.log("onMoveItem:", fromPosition, " tooPosition:", tooPosition)
            if (fromPosition != tooPosition) {
                var tot: Int = tooPosition
                val size = adapter.getAdapterData().size
                // Size is read before removal; for example, with size 4 and target 6, tot becomes
                // 3, and after removal the list has 3 items, so add(3) appends.
                if (tooPosition >= size) {
                    tot = size - 1
                }
                val fromWrapper: ShortcutInfoWrapper = adapter.getAdapterData().removeAt(fromPosition)
                val toData = adapter.getAdapterData()
                // A negative target appends the item at the end.
                if (tot < 0) {
                    toData.add(fromWrapper)
                } else {
                    toData.add(tot, fromWrapper)
                }
                adapter.onItemMoved(fromPosition, tot)
            }
        }

        // Returns null when there is no RecyclerView, when no holder is laid out at that position,
        // or when the holder is not a BaseViewHolder.
        private fun findViewHolderAt(adapter: AbsShortcutAdapter, position: Int): BaseViewHolder? {
            val rv = adapter.recyclerView()
            val holder: RecyclerView.ViewHolder? = rv?.findViewHolderForAdapterPosition(position)
            if (holder != null && holder is BaseViewHolder) {
                return holder
            }
            return null
        }
    }

    /**
     * Drag flags live in this holder's own DraggableItemState, so each row tracks its own drag
     * state.
     */
    class TheViewHolder : QuickAdapter.QuickViewHolder, DraggableItemViewHolder {
        private val dragState = DraggableItemState()

        constructor(itemView: View) : super(itemView) {
            val mConfig: ResourceConfig = ResourceConfig.getInstance()
            // Negative half of the shadow size: a shadow of 8 gives padding of -4 on the sides, -2
            // at the bottom and 0 at the top.
            val padding: Int = (-mConfig.appIconShadowSize) / 2
            val image = getViewOrNull<View>(android.R.id.icon) as ImageView?
            image?.setPadding(padding, 0, padding, padding / 2)
            // The background is a theme-coloured rounded shape with no stroke, and a separate
            // colour while pressed.
            val builder = ShapeDrawableBuilder.create()
            builder.setSolidColor(AppConfigHolder.getThemeColor())
            builder.setStrokeWidth(0)
            builder.setCornerRadiusRes(DimenIds.round_corner_radius)
            builder.setStrokeColor(0)
            builder.setPressedColorRes(ColorIds.app_bg_trans_1_select)
            val shapeDrawable: Drawable? = builder.build(true)
            itemView.setBackground(shapeDrawable)
        }

        override fun setDragStateFlags(flags: Int) {
            dragState.flags = flags
        }

        override fun getDragStateFlags(): Int {
            return dragState.flags
        }

        override fun getDragState(): DraggableItemState {
            return dragState
        }
    }
}
