/*
 * Shows a weather screen for one city: a picture, the temperature, weather text, PM2.5,
 * temperature range, wind, an info list built from the result's index, and a horizontal strip of
 * later days. At start, initWidget picks the first city saved under the "weatherCity" setting. If
 * none is saved, it asks LocationHelper for the device's city instead. Either path ends in
 * getWeather, which stores the first result in weatherInfo and dailyForecasts; refreshWeather then
 * redraws every view from those two fields. The saved-city list and the add-city dialog read and
 * write that same setting key inside launchIO blocks and switch to Dispatchers.Main before
 * touching views.
 */
package com.normevia.withu.weather

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image.request.ImageLoader
import app.location.LocationHelper
import app.base.res.R
import app.launcher.pinyin.PinyinUtils as PingYinUtils
import app.launcher.data.WallpaperResourceHolder

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.baidu.location.BDLocation
import com.google.gson.reflect.TypeToken
import com.evtaza.app.theme.AppConfigHolder as ConfigHolder
import com.evtaza.app.listener.base.ResultListener
import com.evtaza.ui.base.launch as launchBackground
import com.evtaza.ui.base.launch as launchIO
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.CursorColorUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.setting.SettingData

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LauncherWeatherActivity : SimpleActivity() {

    /**
     * Kept so showCityDialog can return early while a dialog is still showing, instead of stacking
     * a second one.
     */
    private var cityDialog: MaterialDialog? = null

    /**
     * Set together with weatherInfo by getWeather: the first result's weatherData, or null when a
     * request brings back no usable result.
     */
    var dailyForecasts: List<BaiduWeatherEntity.DayWeather>? = null

    var weatherInfo: BaiduWeatherEntity.WeatherContent? = null

    /**
     * Fills the detail area from one day. When info is null, every text becomes empty and the
     * picture is loaded from an empty URL.
     */
    private fun showWeather(info: BaiduWeatherEntity.DayWeather?) {
        ImageLoader.create().apply {
            // The night picture is used in dark mode and the day picture otherwise.
            loadUrl(
                info?.let {
                    if (ConfigHolder.isDarkMode()) {
                        it.nightPictureUrl
                    } else {
                        it.dayPictureUrl
                    }
                } ?: ""
            )
            into(getView<ImageView>(R.id.ivWeather))
        }
        getTextView(R.id.tvWeatherWendu)
            .text = BaiduWeatherEntity.getCurrentTemperature(info)

        getTextView(R.id.tvWeather)
            .text = info?.weather ?: ""

        // PM2.5 is read from weatherInfo, not from info, so it always belongs to the whole result
        // rather than to the day passed in.
        getTextView(R.id.tvWeatherKongqi)
            .text = weatherInfo?.let { ResourceUtils.getFormattedString(R.string.pm25, it.pm25) } ?: ""

        getTextView(R.id.tvWeatherTempRange).text = info?.temperature ?: ""

        getTextView(R.id.tvWeatherOtherInfo).text = info?.let {
            it.wind
        } ?: ""
        // A new adapter is built on each call, so every refresh replaces the whole info list.
        getView<RecyclerView>(R.id.recyclerViewInfo)
            .adapter = LauncherWeatherInfoAdapter(this, weatherInfo?.index)
    }

    private fun showDailyForecast(list: List<BaiduWeatherEntity.DayWeather>?) {
        getView<RecyclerView>(R.id.recyclerView).adapter =
            LauncherWeatherDayAdapter(this, list)
    }

    /**
     * Only the city field of the location is used. A null city becomes "", and getWeather still
     * runs with that empty name.
     */
    private fun requestLocation() {
        LocationHelper.requestLocation(object : ResultListener {
            override fun onResult(vararg objects: Any?) {
                // Ignores a location that arrives after the screen has stopped showing.
                if (!isShowing) return
                if (objects.isNotEmpty() && objects[0] is BDLocation) {
                    val bdLocation = objects[0] as BDLocation
                    val addr = bdLocation.city ?: ""
                    getWeather(addr)
                }
            }
        })
    }


    /**
     * Rebuilds both views from the stored fields. The strip gets every day except index 0, because
     * that first day is shown in detail. For example, four forecast days give three cards, and a
     * null or empty list gives an empty strip.
     */
    private fun refreshWeather() {
        val list = mutableListOf<BaiduWeatherEntity.DayWeather>()
        if (dailyForecasts?.isNotEmpty() != true) {
            //什么都不加
        } else {
            dailyForecasts?.forEachIndexed { index, dayWeather ->
                if (index != 0) {
                    list.add(dayWeather)
                }
            }
        }
        // Reads weatherInfo's list directly; getOrNull keeps a missing list or an empty list from
        // throwing and passes null instead.
        showWeather(weatherInfo?.weatherData?.getOrNull(0))
        showDailyForecast(list)
    }

    /**
     * noAutoDismiss means no button closes the dialog by itself, so both the cancel action and the
     * input callback must call dismiss.
     */
    private fun showCityDialog() {
        if (cityDialog?.isShowing == true) return
        val width = ScreenUtils.getScreenWidth(this) / 2
        val height = ScreenUtils.getScreenWidth(this) / 10
        cityDialog = MaterialDialog(this).show {
            title(res = R.string.weather_city)
            cancelable(true)
            noAutoDismiss()
            negativeButton(R.string.cancel, null) {
                it.dismiss()
            }
            input(
                hint = ResourceUtils.getString(R.string.weather_city_desc),
                inputType = InputType.TYPE_CLASS_TEXT
            ) { dialogInput, input ->
                val city = input.toString()
                // A blank entry only closes the dialog and saves nothing.
                if (!StringUtils.isEmpty(city)) {
                    this@LauncherWeatherActivity.launchIO {
                        // Reads the stored list on the coroutine launched by launchIO. A missing
                        // setting starts a fresh list, and the new city is appended even if it is
                        // already saved.
                        var cityList: MutableList<String>? =
                            SettingData.getSetting(
                                "weatherCity",
                                object : TypeToken<MutableList<String>>() {}.type
                            )
                        if (cityList == null) {
                            cityList = mutableListOf()
                        }
                        cityList.let {
                            it.add(city)
                            SettingData.putData("weatherCity", it)
                            // The weather request and the dismiss touch views, so they run on the
                            // main thread after the save.
                            withContext(Dispatchers.Main) {
                                getWeather(city)
                                dialogInput.dismiss()
                            }
                        }
                    }
                } else {
                    dialogInput.dismiss()
                }
            }
        }
        cityDialog?.apply {
            getInputField()?.setCursorVisible(true)
            CursorColorUtils.setCursorColor(getInputField(), Color.LTGRAY)
            show()
        }
    }

    /**
     * Shows the saved cities, or opens the add-city dialog when none are saved. A
     * CopyOnWriteArrayList is read here so the long-press handler can remove from it inside a
     * separate launchIO block.
     */
    private fun tvCityClick() {
        launchIO {
            val cityList: CopyOnWriteArrayList<String>? =
                SettingData.getSetting(
                    "weatherCity",
                    object : TypeToken<CopyOnWriteArrayList<String>>() {}.type
                )
            if (cityList.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    showCityDialog()
                }
                return@launchIO
            }

            withContext(Dispatchers.Main) {
                getView<RecyclerView>(R.id.rvCity).visibility = View.VISIBLE
                val adapter = LauncherWeatherCityAdapter()
                getView<RecyclerView>(R.id.rvCity).adapter = adapter
                adapter.setNewData(cityList)
                // Long-press deletes that city, saves the shortened list, and hides the list. The
                // deleted entry stays in the adapter until the list is opened again.
                adapter.setOnItemLongClickListener { adapter, view, position ->
                    this@LauncherWeatherActivity.launchIO {
                        cityList.removeAt(position)
                        SettingData.putData("weatherCity", cityList)
                    }
                    getView<RecyclerView>(R.id.rvCity).visibility = View.GONE
                    return@setOnItemLongClickListener true
                }
                adapter.setOnItemClickListener { adapter, view, position ->
                    val city = if (position < cityList.size && position >= 0) {
                        cityList[position]
                    } else {
                        null
                    }
                    getWeather(city)
                    getView<RecyclerView>(R.id.rvCity).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Shows the cleaned name at once, then requests weather by the lowercase pinyin of that name.
     * The reply either fills or clears the stored fields, and both cases end in refreshWeather.
     */
    @SuppressLint("DefaultLocale")
    fun getWeather(city: String?) {
        val addr = city ?: ""
        // Drops the last character when the name ends with "市", so "北京市" becomes
        // "北京" before it is shown and sent.
        val cityName =
            if (addr.endsWith("市")) {
                addr.substring(0, addr.length - 1)
            } else {
                addr
            }
        getTextView(R.id.tvCity).visibility = View.VISIBLE
        getTextView(R.id.tvCity).text = cityName
        WeatherManager.getInstance()
            .requestWeather(
                PingYinUtils.toPinyin(cityName).toLowerCase(),
                object : WeatherManager.WeatherCallback {
                    override fun onWeather(baiduWeatherEntity: BaiduWeatherEntity) {
                        // Drops replies that arrive after the screen is no longer showing.
                        if (!isShowing) return
                        // Only a result list whose first entry has weatherData counts as usable.
                        // Anything else clears both fields, so the screen is redrawn empty.
                        if (!ListUtils.isEmpty(baiduWeatherEntity.results)
                            && baiduWeatherEntity
                                .results?.getOrNull(0)?.weatherData != null
                        ) {
                            // The fields are written inside the launched block, and refreshWeather
                            // is switched to Main because it sets views.
                            this@LauncherWeatherActivity.launchBackground {
                                weatherInfo = baiduWeatherEntity.results?.get(0)
                                dailyForecasts = weatherInfo?.weatherData ?: mutableListOf()
                                withContext(Dispatchers.Main) {
                                    refreshWeather()
                                }
                            }
                        } else {
                            weatherInfo = null
                            dailyForecasts = null
                            refreshWeather()
                        }
                    }
                }
            )
    }

    override fun finish() {
        super.finish()
        // Replaces the exit animation so the screen slides out toward the bottom.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_bottom_out)
    }

    /**
     * Sets up views and click handlers, then starts the first weather load from the saved cities
     * or from location.
     */
    override fun initWidget() {
        super.initWidget()
        val titleView = findViewById<View>(R.id.titleView) as TextView
        // The app bar sits above the navigation bar because initWindow lets content extend behind
        // the system bars.
        findViewById<View>(R.id.appBarLayout).apply {
            setBackgroundColor(Color.TRANSPARENT)
            (layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                ScreenUtils.getNavigationBarHeight(this@LauncherWeatherActivity)
        }
        titleView.text = ""

        getTextView(R.id.tvWeather).paint.strokeWidth = 1f

        getView<RecyclerView>(R.id.recyclerView).layoutManager =
            LauncherLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        getView<RecyclerView>(R.id.recyclerViewInfo).layoutManager =
            LauncherLinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The city list uses reverseLayout = true, so it lays out from the bottom edge.
        getView<RecyclerView>(R.id.rvCity).layoutManager =
            LauncherLinearLayoutManager(this, RecyclerView.VERTICAL, true)

        // Uses the blurred wallpaper when one exists. Without it, light mode fills the background
        // with the theme color and dark mode leaves it unset.
        if (WallpaperResourceHolder.blurredBitmap != null) {
            getImageView(R.id.ivBg).setImageBitmap(WallpaperResourceHolder.blurredBitmap)
        } else {
            if (ConfigHolder.isDarkMode()) {
                getImageView(R.id.ivBg).setImageBitmap(null)
            } else {
                getImageView(R.id.ivBg).setImageBitmap(null)
                getImageView(R.id.ivBg).setBackgroundColor(ConfigHolder.getBackgroundColor())
            }
        }

        if (ConfigHolder.isDarkMode()) {
            getTextView(R.id.tvWeatherWendu)?.setTextColor(Color.WHITE)
            getTextView(R.id.tvWeatherWendudu)?.setTextColor(Color.WHITE)
        } else {
            getTextView(R.id.tvWeatherWendu)?.setTextColor(Color.BLACK)
            getTextView(R.id.tvWeatherWendudu)?.setTextColor(Color.BLACK)
        }

        // The next statement pushes baseLineTop below the status bar plus 10dp, for the same
        // fullscreen layout reason.
        getView<View>(R.id.layoutRoot).setBackgroundColor(ConfigHolder.getPrimaryColor())

        (getView<View>(R.id.baseLineTop).layoutParams as RelativeLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(this) + DimenUtils.dpToPx(10)

        val tvCity = getTextView(R.id.tvCity)
        // A tap closes the city list if it is open, and otherwise loads it through tvCityClick.
        tvCity.clickWithQuickCheck { v ->
            if (getView<RecyclerView>(R.id.rvCity).visibility != View.GONE) {
                getView<RecyclerView>(R.id.rvCity).visibility = View.GONE
            } else {
                tvCityClick()
            }
        }

        // Long-press always hides the list before opening the add-city dialog.
        tvCity.setOnLongClickListener {
            getView<RecyclerView>(R.id.rvCity).visibility = View.GONE

            showCityDialog()
            true
        }

        // On start the first saved city wins. Location is requested only when nothing is saved,
        // and both calls run on Main.
        launchIO {
            val cityList =
                SettingData.getSetting<List<String>>(
                    "weatherCity",
                    object : TypeToken<MutableList<String>>() {}.type
                )
            withContext(Dispatchers.Main) {
                if (cityList.isNullOrEmpty()) {
                    requestLocation()
                } else {
                    getWeather(cityList[0])
                }
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_weather_baidu
    }

    override fun initWindow() {
        // FLAG_SHOW_WALLPAPER lets the system wallpaper show behind the window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER,
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
        )

        val isDarkTextStatus = ColorUtil.isLightColor(ConfigHolder.getPrimaryColor())
        // Dark status-bar icons are chosen only when all four hold: not dark mode, a light primary
        // color, a navigation bar height of zero or less, and support for a light status bar.
        // Otherwise the same layout flags are set without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (ConfigHolder.isDarkMode().not() && isDarkTextStatus
            && ScreenUtils.getNavigationBarHeight(this) <= 0 && AppConfig.supportLightStatusBar
        ) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        // When supported, the translucent flags are swapped for drawn bar backgrounds, and both
        // bars are made transparent so the background shows through.
        if (AppConfig.supportSystemBarColor) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
