/*
 * Sizes and draws launcher app tiles for a grid RecyclerView. The init block works out icon size,
 * tile height and label size from the screen width divided by the configured column count, unless
 * the preferences give fixed values. onCreateViewHolder applies those sizes and a rounded
 * background to each new holder, and binding goes to doConvert. Clicks, long clicks, recycling,
 * scrolling and launching are passed to LaunchAdapterHost's default implementations. The interface
 * reads the context, data, header count and icon size through the adapter* properties.
 */
package com.normevia.withu.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.res3.ColorRes2 as ColorRes
import app.res3.DimenRes
import app.res3.LayoutRes
import app.res3.ViewIds

import app.common.shape.ShapeDrawableBuilder

import app.launcher.data.LauncherPreferences as ResourceConfig

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.app.adapter.QuickAdapter.QuickViewHolder
import com.normevia.withu.launcher.bean.LaunchableInfo

open class LaunchInfoAdapter(context: Context?) : QuickAdapter<LaunchableInfo?, Any?, Any?, QuickViewHolder>(
    LayoutRes.app_item,
), LaunchAdapterHost, OnItemClickListener, OnItemLongClickListener {

    /**
     * Public and mutable, but only read in onCreateViewHolder, so a change affects only holders
     * created afterwards; init always replaces this default.
     */
    var itemHeight = DimenUtils.dp2px(180)

    /**
     * Placeholder only: init always overwrites it, from the column width or from appIconSize.
     */
    private var iconSize = 120;

    private var textSize = 13f;


    init {
        setOnItemClickListener(this)
        setOnItemLongClickListener(this)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Example: a 1080 px screen with 4 columns gives 270, so the icon is 140 (140.4
        // truncated). The tile is 297 with names shown, otherwise 270. The top margin is 67.
        val columnWidth = screenWidth / ResourceConfig.getInstance().desktopColumnCount.toFloat()
        iconSize = (columnWidth * .52f).toInt()
        itemHeight = if (ResourceConfig.getInstance().appItemHeight == 0) {
            (columnWidth * (if (ResourceConfig.getInstance().isShowAppName) 1.1f else 1.0f)).toInt()
        } else {
            ResourceConfig.getInstance().appItemHeight
        }
        // Zero in preferences means "derive from the column width"; any other value is used as is.
        if (ResourceConfig.getInstance().appIconSize != 0) {
            iconSize = ResourceConfig.getInstance().appIconSize
        }
        // Applied later in pixel units (COMPLEX_UNIT_PX), not sp.
        textSize = ResourceConfig.getInstance().appTextSize.toFloat()
        // Writes the derived margin back into the shared preferences, so later adapters see a
        // nonzero value and reuse it instead of recomputing.
        if (ResourceConfig.getInstance().appIconTopMargin == 0) {
            ResourceConfig.getInstance().appIconTopMargin = (columnWidth * 0.25f).toInt()
        }
    }


    override fun convert(
        holder: QuickViewHolder?,
        info: LaunchableInfo?,
    ) {
        doConvert(holder, info);
    }

    override fun convert(
        holder: QuickViewHolder?,
        info: LaunchableInfo?,
        payloads: List<Any>,
    ) {
        doConvert(holder, info, payloads);
    }

    override val adapterContext: Context? get() {
        return context
    }

    override val adapterData: List<LaunchableInfo> get() {
        // The cast is unchecked because of type erasure, so null entries are not filtered out
        // here.
        return data as List<LaunchableInfo>;
    }

    override val adapterHeaderLayoutCount: Int get() {
        return headerLayoutCount
    }

    override val adapterItemWidth: Int get() {
        // Reports the icon size, not the column width.
        return iconSize
    }

    override fun launchActivity(
        viewClick: Boolean,
        modeFlags: Int,
        item: LaunchableInfo?,
    ): Boolean {
        return super<LaunchAdapterHost>.launchActivity(viewClick, modeFlags, item)
    }

    override fun memoryCache(): Boolean {
        return super<LaunchAdapterHost>.memoryCache()
    }


    override fun onAdapterViewRecycled(holder: QuickViewHolder) {
        super<LaunchAdapterHost>.onAdapterViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // header, load-more, footer and empty view types keep their own layout
        if (viewType !in arrayOf(
                268435729,
                268436002,
                268436275,
                268436821
            )
        ) {
            val itemView: View = holder.itemView
            itemView.layoutParams.height = itemHeight
            holder.getImageView(android.R.id.icon).layoutParams.width = iconSize
            holder.getImageView(android.R.id.icon).layoutParams.height = iconSize
            (holder.getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).topMargin =
                ResourceConfig.getInstance().appIconTopMargin
            // The notification badge is a fifth of the icon, e.g. 28 px for a 140 px icon.
            holder.findView<View>(ViewIds.appNotify).layoutParams.width = (iconSize * 0.2).toInt()
            holder.findView<View>(ViewIds.appNotify).layoutParams.height = (iconSize * 0.2).toInt()
            if (ResourceConfig.getInstance().isShowAppName) {
                holder.getTextView(android.R.id.text1).visibility = View.VISIBLE
                holder.getTextView(android.R.id.text1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                (holder.getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    ResourceConfig.getInstance().appTextBottomMargin

            } else {
                // Hiding the label with zero size and margin lets the icon use the whole tile
                // height, which matches the 1.0 height factor in init.
                holder.getTextView(android.R.id.text1).visibility = View.GONE
                holder.getTextView(android.R.id.text1).textSize = 0f
                (holder.getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
            }
        }
        // Runs for every view type, including the excluded ones, so they also get the rounded
        // primary-colour background with a pressed colour.
        val it: View = holder.itemView
        val drawable: Drawable
        val builder = ShapeDrawableBuilder.create()
        builder.setSolidColor(AppConfigHolder.getPrimaryColor())
        builder.setStrokeWidth(0)
        builder.setCornerRadiusRes(DimenRes.round_corner_radius)
        builder.setStrokeColor(0)
        builder.setPressedColorRes(ColorRes.app_bg_trans_1_select)
        drawable = builder.build(true)
        it.background = drawable
        return holder
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super<LaunchAdapterHost>.onItemClick(adapter, view, position)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        return super<LaunchAdapterHost>.onItemLongClick(adapter, view, position)
    }

    override fun onViewRecycled(holder: QuickViewHolder) {
        // The host's recycle hook runs before the base adapter's recycling logic.
        onAdapterViewRecycled(holder)
        super.onViewRecycled(holder)
    }


    override fun recyclerView(): RecyclerView? {
        // Returns null once the weak reference is cleared, so callers must handle a missing
        // RecyclerView.
        return weakRecyclerView.get()
    }

    override fun scrollToPosition(position: Int) {
        super<LaunchAdapterHost>.scrollToPosition(position)
    }

    companion object {
        const val REQUEST_PERMISSION_CALL_PHONE: Int = 13
    }
}
