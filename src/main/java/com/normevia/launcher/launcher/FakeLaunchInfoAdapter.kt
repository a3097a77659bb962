/*
 * Lays out and binds the fake desktop app grid, sizing each cell from screen width and the
 * configured column count, with stored launcher preferences able to override those sizes. The init
 * block computes iconSize, textSize and itemHeight once per adapter, so preference changes made
 * later only take effect in a new adapter. onCreateViewHolder then applies those sizes to each new
 * holder, and convert fills in the label and starts the icon load each time a holder is bound.
 */
package com.normevia.launcher.launcher

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.image.request.ImageLoader
import app.common.shape.ShapeDrawableBuilder
import app.res4.BackgroundDrawableIds
import app.res3.DimenRes as DimenIds
import app.res4.DrawableIds
import app.res4.LayoutIds

import com.evtaza.app.IconPathUtils
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.bean.LaunchableInfo
import app.launcher.data.LauncherPreferences as LauncherConfig

/**
 * 桌面图标Adapter
 */
class FakeLaunchInfoAdapter : QuickAdapter<LaunchableInfo, Any, Any, QuickAdapter.QuickViewHolder>(LayoutIds.app_item_fake) {

    private var iconSize = 120
    private var textSize = 13.0f
    var itemHeight   = 180

    init {
        val screenWidth = ScreenUtils.getScreenWidth()
        val columnCount = LauncherConfig.getInstance().desktopColumnCount
        // Integer division, so columnCount must be non-zero. Example: 1080 px wide with 4 columns
        // gives cellWidth 270, iconSize 140 (270 × 0.52 = 140.4, truncated), and, when names are
        // shown and no height is stored, itemHeight 297.
        val cellWidth =  screenWidth / columnCount
        iconSize = (cellWidth * 0.52f).toInt()
        itemHeight = LauncherConfig.getInstance().appItemHeight
        // A stored height of 0 means none is set, so the height is derived from the cell instead,
        // with 10% extra room for the label.
        if(LauncherConfig.getInstance().appItemHeight == 0) {
            val heightScale = if (LauncherConfig.getInstance().isShowAppName) 1.1f else 1.0f
            itemHeight = (cellWidth * heightScale).toInt()
        }

        if(LauncherConfig.getInstance().appIconSize != 0) {
            iconSize = LauncherConfig.getInstance().appIconSize
        }
        textSize = LauncherConfig.getInstance().appTextSize.toFloat()
        // Writes the derived margin back into preferences when none is stored (270 → 67). From
        // then on, other readers see it as a configured value.
        if(LauncherConfig.getInstance().appIconTopMargin == 0) {
           LauncherConfig.getInstance().appIconTopMargin = (cellWidth * 0.25f).toInt()
        }
    }

    override fun convert(helper: QuickViewHolder, info: LaunchableInfo?) {
        // Recycled holders keep their previous content, so a null item is cleared to empty text
        // and a transparent image.
        if (info == null) {
            helper.setText(android.R.id.text1, "")
            helper.getImageView(android.R.id.icon).setImageResource(DrawableIds.trans_1px)
            return
        }
        if(LauncherConfig.getInstance().isShowAppName) {
            helper.setText(android.R.id.text1, if(StringUtils.isEmpty(info.replaceName)) info.name else info.replaceName)
        }
        // The replacement icon is used only when its path is non-empty and the file exists.
        // Otherwise the loader falls back to the default iconPath.
        var icon_path = if(!StringUtils.isEmpty(info.replaceIconPath) && FileUtils.isFileExists(info.replaceIconPath)) info.replaceIconPath else info.iconPath
        val imageLoader = ImageLoader.create()
        imageLoader.loadUrl(IconPathUtils.fromFile(icon_path))
        val requestBuilder = imageLoader.builder
        requestBuilder.setTag(info.iconVersion)
        // Requests a square image at iconSize, which matches the view size set in
        // onCreateViewHolder.
        requestBuilder.setSize(iconSize, iconSize)
        requestBuilder.build().into(helper.getImageView(android.R.id.icon))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        val quickViewHolder = super.onCreateViewHolder(parent, viewType)
        // The view types listed here keep their layout's own sizes
        if (viewType !in intArrayOf(268435729, 268436002, 268436275, 268436821)){
            // Sizes are set once when the holder is created, not on each bind. Holders whose view
            // type is in the list above keep their layout's dimensions.
            quickViewHolder.itemView.layoutParams.height = itemHeight
            quickViewHolder.getImageView(android.R.id.icon).layoutParams.width = iconSize
            quickViewHolder.getImageView(android.R.id.icon).layoutParams.height = iconSize
            (quickViewHolder.getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams).topMargin = LauncherConfig.getInstance().appIconTopMargin;
            if (LauncherConfig.getInstance().isShowAppName) {
                quickViewHolder.getTextView(android.R.id.text1).visibility = View.VISIBLE
                // COMPLEX_UNIT_PX means the stored appTextSize is read as pixels, not sp.
                quickViewHolder.getTextView(android.R.id.text1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                (quickViewHolder.getTextView(android.R.id.text1).layoutParams  as RelativeLayout.LayoutParams).bottomMargin = LauncherConfig.getInstance().appTextBottomMargin;
            } else {
                quickViewHolder.getTextView(android.R.id.text1).visibility = View.GONE
                quickViewHolder.getTextView(android.R.id.text1).textSize = 0f
                (quickViewHolder.getTextView(android.R.id.text1).layoutParams  as RelativeLayout.LayoutParams).bottomMargin = 0
            }

        }


        // Every holder gets this theme-coloured rounded background, including the excluded view
        // types.
        quickViewHolder.itemView.background = ShapeDrawableBuilder.create().apply {
            setFillColor(AppConfigHolder.getThemeColor())
            setStrokeWidth(0)
            setCornerRadiusRes(DimenIds.round_corner_radius)
            setStrokeColor(0)
            setPressedColorRes(BackgroundDrawableIds.app_bg_trans_1_select)
        }.build(true)
        return quickViewHolder
    }


    fun recyclerView() : RecyclerView? {
        // Casts whatever the base class's weakRecyclerView returns, so callers must handle null.
        return weakRecyclerView.get() as RecyclerView?
    }
}
