/*
 * Binds the index items to cells that show each item's title and its zs text. Every holder gives
 * the content view a rounded, translucent background built from the night-mode flag read when the
 * holder is created.
 */
package com.normevia.withu.weather

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.shape.ShapeDrawableBuilder
import app.res3.ColorRes2
import app.res3.LayoutRes
import app.res3.ViewIds
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils

class LauncherWeatherInfoAdapter(
    context: Activity,
    private val indexItems: List<BaiduWeatherEntity.IndexItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return indexItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The list is non-null here because getItemCount returns 0 for null, so binding never
        // happens then.
        val data = indexItems!![position]
        holder.titleView.text = data.title
        holder.contentView.text = data.zs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.weather_item_info, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Nested rather than inner, since it needs nothing from the adapter.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.tvTitle)
        val contentView: TextView = view.findViewById(ViewIds.tvContent)

        init {
            // Night mode is read only when the holder is built, so existing cells keep their
            // background until recreated; the corner radius is 5dp converted to pixels.
            val drawable = ShapeDrawableBuilder.create().apply {
                setDark(AppConfigHolder.isNightMode())
                setShape(0)
                setCornerRadius(DimenUtils.dpToPx(5).toFloat())
                setColorRes(ColorRes2.app_bg_trans_1)
                setAlpha(125)
            }.build(true)
            contentView.background = drawable
        }
    }

}
