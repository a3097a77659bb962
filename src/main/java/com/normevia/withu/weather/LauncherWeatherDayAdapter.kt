/*
 * Binds a list of DayWeather forecasts to cells that show an icon, the date and the weather text.
 * The icon URL is the night picture in night mode and the day picture otherwise. Each holder sizes
 * its cell once, when it is created, by splitting the screen width between the days.
 */
package com.normevia.withu.weather

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.request.ImageLoader
import app.res3.DimenRes
import app.res3.LayoutRes
import app.res3.ViewIds
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.launcher.DeviceHelper

class LauncherWeatherDayAdapter(
    val context: Activity,
    val dayList: List<BaiduWeatherEntity.DayWeather>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The non-null assertion holds because getItemCount returns 0 for a null list, so no
        // position is bound then.
        val data = dayList!![position]

        // 加载图片
        ImageLoader.create().apply {
            loadUrl(if (AppConfigHolder.isNightMode()) data.nightPictureUrl else data.dayPictureUrl)
            into(holder.weatherIcon)
        }

        // 日期
        holder.dayText.text = data.date

        // 天气
        holder.weatherText.text = data.weather

        // The shared no-op listener makes the cell clickable while a tap does nothing.
        holder.itemView.setOnClickListener(EmptyClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.weather_item_day, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val weatherIcon: ImageView = view.findViewById(ViewIds.ivWeather)
        val weatherText: TextView = view.findViewById(ViewIds.tvWeather)
        val dayText: TextView = view.findViewById(ViewIds.tvDay)
        init {
            // Width is the screen width minus two horizontal margins, divided by the day count (6
            // if the list is null), with a floor of 120dp: 1016 px over 7 days gives 145 px,
            // raised to 120dp whenever that is larger.
            val screenWidth = DeviceHelper.INSTANCE.getScreenWidth(context) -
                    2 * ResourceUtils.getDimension(DimenRes.activity_horizontal_margin)
            val width = (screenWidth / (dayList?.size ?: 6).toFloat()).toInt()
            itemView.layoutParams.width = if (width < DimenUtils.dpToPx(120)) DimenUtils.dpToPx(120) else width
        }
    }
}
