package com.normevia.withu.icon.selector

import android.app.Activity
import app.icon.IconPack
import com.normevia.withu.app.adapter.QuickAdapter

/**
 * The row of installed icon packs above the icon grid; the selected pack is drawn opaque, the
 * others faded.
 */
class IconPacksAdapter(
    private val activity: Activity?,
    iconPacks: List<IconPack>?
) : QuickAdapter<IconPack, Any, Any, QuickAdapter.QuickViewHolder>(R.layout.item_icon_pack_selector, iconPacks?.toMutableList()) {

    private var selected = 0

    val selectedPosition: Int
        get() = selected

    fun setSelectedPosition(position: Int) {
        selected = position
    }

    override fun convert(helper: QuickAdapter.QuickViewHolder, item: IconPack?) {
        if (item == null) return
        helper.getTextView(android.R.id.text1).text = item.label
        helper.getImageView(android.R.id.icon).setImageDrawable(
            try {
                activity?.packageManager?.getApplicationIcon(item.packageName)
            } catch (e: Exception) {
                null
            })
        helper.itemView.alpha = if (helper.adapterPosition == selected) 1f else 0.4f
    }
}
