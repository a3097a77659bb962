/*
 * Shows a settings screen that previews the home screen over the wallpaper and lets the user tune
 * the window wallpaper height, the blurred background height and the blur radius, and switch live
 * wallpaper and the window wallpaper on or off. setRecyclerView builds a non-scrolling grid of the
 * "home" group's launch infos under a header view whose height stands for the window wallpaper
 * height. initWidget wires the switches, the rows and one shared seekbar. switchToSetting stores
 * the chosen key in currentSetting and sets up that seekbar's range and progress, and the seekbar
 * listener reads currentSetting to pick which preference a drag writes and which preview view it
 * resizes. Heights are saved on every drag step; the blur radius is saved only when the finger
 * lifts, after which the wallpaper is blurred in the background and onWallpaperUpdated repaints it
 * on the main thread.
 */
package com.normevia.launcher.setting

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import app.res3.ViewIds
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.db.LauncherInfoManager
import core.media.picker.image.ImagePicker
import app.res4.LayoutIds
import app.common.ViewIds as WidgetIds

import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch as launchIO
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.log.Logger
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore as LauncherConfig
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.launcher.launcher.FakeLaunchInfoAdapter
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseGridLayoutManager
import com.normevia.withu.app.widget.edge.EdgeTransFrameLayout
import com.normevia.withu.launcher.DeviceHelper
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.wallpaper.WallpaperSettingsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperAndWindowSettingsActivity : WallpaperSettingsActivity() {
    /**
     * Adapter header whose height previews the window wallpaper height; lateinit and assigned only
     * in setRecyclerView, so the window-height seekbar branch throws
     * UninitializedPropertyAccessException if that has not run yet.
     */
    private lateinit var headerView: View

    /**
     * Reuses the single seekbar for three settings: the key sets the range here and stays in
     * currentSetting so the listener knows what a drag means. Any other key leaves the range as it
     * was but still swaps the list for the seekbar.
     */
    override fun switchToSetting(nowSetting: String) {
        this.currentSetting = nowSetting
        when(nowSetting) {
            "wttvWindowWallPaperHeight" -> {
                val maxWallpaperHeight = ScreenUtils.getScreenHeight(this)
                val minWallpaperHeight = DimenUtils.dp2px(0)
                // SeekBar.min exists only from API 26, so older devices rely on the tag alone,
                // which the listener checks before accepting progress. dp2px(0) is 0, so the range
                // is 0 to the screen height in pixels, e.g. 0..2400 on a 2400 px tall screen.
                if(AppConfig.isAtLeastOreo) {
                    getView<SeekBar>(WidgetIds.seekbar).min = minWallpaperHeight
                }
                // the tag keeps the smallest accepted progress
                getView<SeekBar>(WidgetIds.seekbar).tag = minWallpaperHeight
                getView<SeekBar>(WidgetIds.seekbar).max = maxWallpaperHeight

                // A progress set from code reports fromUser false, so onProgressChanged does not
                // write this value straight back.
                getView<SeekBar>(WidgetIds.seekbar).progress = LauncherConfig.getInstance().windowWallpaperHeight
            }
            "wttvBlurWallPaperHeight" -> {
                val maxWallpaperHeight = ScreenUtils.getScreenHeight(this)
                val minWallpaperHeight = DimenUtils.dp2px(0)
                if(AppConfig.isAtLeastOreo) {
                    getView<SeekBar>(WidgetIds.seekbar).min = minWallpaperHeight
                }
                getView<SeekBar>(WidgetIds.seekbar).tag = minWallpaperHeight
                getView<SeekBar>(WidgetIds.seekbar).max = maxWallpaperHeight

                // Same range as the window height, but progress comes from blurWallpaperHeight.
                getView<SeekBar>(WidgetIds.seekbar).progress = LauncherConfig.getInstance().blurWallpaperHeight
            }
            "wttvBlurSize" -> {
                if(AppConfig.isAtLeastOreo) {
                    getView<SeekBar>(WidgetIds.seekbar).min = 0
                }
                // The blur radius runs from 0 to 150 and, unlike the heights, is applied only in
                // onStopTrackingTouch.
                val minWallpaperHeight = 0
                getView<SeekBar>(WidgetIds.seekbar).tag = minWallpaperHeight
                getView<SeekBar>(WidgetIds.seekbar).max = 150

                getView<SeekBar>(WidgetIds.seekbar).progress = LauncherConfig.getInstance().appBlurRadius
            }
        }

        // Hides the settings list and app bar so only the seekbar sits over the preview.
        getView<View>(WidgetIds.scrollView).visibility = View.GONE
        getView<View>(WidgetIds.appBarLayout).visibility = View.GONE
        getView<View>(WidgetIds.seekbar).visibility = View.VISIBLE
    }

    override fun finish() {
        // Reads isUseLiveWallpaper from ResourceConfig, not from LauncherConfig, which the live
        // wallpaper switch writes; when set, the preview adapter's data is cleared before the
        // activity closes.
        if(ResourceConfig.getInstance().isUseLiveWallpaper) {
            ((getView<RecyclerView>(WidgetIds.appsContainer).adapter) as FakeLaunchInfoAdapter).setNewData(null)
        }
        super.finish()
    }

    override fun resetSetting() {
        // After the base reset, the two height rows are refreshed from the stored preferences so
        // their shown numbers match.
        super.resetSetting()
        getView<WithTitleTextView>(WidgetIds.wttvWindowWallPaperHeight).setRightString(ConvertUtils.toStr(LauncherConfig.getInstance().windowWallpaperHeight))
        getView<WithTitleTextView>(WidgetIds.wttvBlurWallPaperHeight).setRightString(ConvertUtils.toStr(LauncherConfig.getInstance().blurWallpaperHeight))
    }

    /**
     * Both the grid backdrop and the blur background show the same shared blurred bitmap; when
     * there is none, both fall back to the theme background color.
     */
    override fun onWallpaperUpdated() {
        if(WallpaperResourceHolder.blurredBitmap!=null) {
            getView<ImageView>(ViewIds.ivBgRecyclerview).setImageBitmap(WallpaperResourceHolder.blurredBitmap)
            getView<ImageView>(ViewIds.blurBackground).setImageBitmap(WallpaperResourceHolder.blurredBitmap)
        } else {
            getView<ImageView>(ViewIds.ivBgRecyclerview).setBackgroundColor(AppConfigHolder.getBackgroundColor())
            getView<ImageView>(ViewIds.blurBackground).setBackgroundColor(AppConfigHolder.getBackgroundColor())
        }
    }

    override fun onLayoutReady() {
        val navigationGestureHeight = ScreenUtils.getNavigationBarHeight(this)
        Logger.debug("navigationHeight:$navigationGestureHeight")
        // Docking height is the navigation bar height plus 50 dp, plus 10 dp more only when there
        // is no navigation bar. At density 3: a 0 px bar gives 0+150+30 = 180 px, a 126 px bar
        // gives 126+150+0 = 276 px.
        val dockingHeight =navigationGestureHeight+DimenUtils.dp2px(50) + if(navigationGestureHeight > 0) {
            DimenUtils.dp2px(0f)
        }  else {
            DimenUtils.dp2px(10f)
        }
        val lp = getView<View>(WidgetIds.edgeTransparentView).layoutParams
        lp.height = dockingHeight
        val blurBgLayoutParams = getView<View>(WidgetIds.edgeBlurBackground).layoutParams
        blurBgLayoutParams.height = LauncherConfig.getInstance().blurWallpaperHeight
        // The blur area keeps 50 dp rounded corners unless it covers the whole screen height, in
        // which case the radius is 0; the seekbar listener applies the same rule.
        if(LauncherConfig.getInstance().blurWallpaperHeight >= ScreenUtils.getScreenHeight(this)) {
            getView<EdgeTransFrameLayout>(WidgetIds.edgeBlurBackground).setRadius(0f)
        } else {
            getView<EdgeTransFrameLayout>(WidgetIds.edgeBlurBackground).setRadius(DimenUtils.dp2px(50).toFloat())
        }
        // Repaints the backgrounds once the sizes are set.
        onWallpaperUpdated()
    }

    override fun initWidget() {
        super.initWidget()

        getView<WithSwitchButtonTextView>(WidgetIds.wsbtvUseLiveWallpaper).setChecked(LauncherConfig.getInstance().isUseLiveWallpaper)
        // Writes the same flag to isUseLiveWallpaper and setAppUseImageResource. Turning it on
        // hides the set-wallpaper row and its divider and refreshes every icon in a launchIO
        // coroutine; turning it off only shows the row again.
        getView<WithSwitchButtonTextView>(WidgetIds.wsbtvUseLiveWallpaper).setOnCheckedChangeListener {
            buttonView, isChecked ->
            LauncherConfig.getInstance().isUseLiveWallpaper = isChecked
            LauncherConfig.getInstance().setAppUseImageResource(isChecked)
            if(isChecked) {
                getView<View>(WidgetIds.wsbtvSetWallpaper).visibility = View.GONE
                getView<View>(WidgetIds.dividerSetWallpaper).visibility = View.GONE
                launchIO {
                    LaunchableResourceHolder.refreshAllIcons(false)
                }
            } else {
                getView<View>(WidgetIds.wsbtvSetWallpaper).visibility = View.VISIBLE
                getView<View>(WidgetIds.dividerSetWallpaper).visibility = View.VISIBLE
            }
            showSnackBar()
        }
        (getView<SeekBar>(WidgetIds.seekbar).layoutParams as RelativeLayout.LayoutParams).apply {
            // Bottom margin is a third plus a sixth of the screen height, each rounded down: on a
            // 2400 px screen 800 + 400 = 1200 px, lifting the seekbar to about mid-screen.
            val marginBottom = ScreenUtils.getScreenHeight(this@WallpaperAndWindowSettingsActivity)/3
            bottomMargin = marginBottom+ScreenUtils.getScreenHeight(this@WallpaperAndWindowSettingsActivity)/6
        }

        getView<SeekBar>(WidgetIds.seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags count, so the programmatic progress set in switchToSetting never
                // writes a preference.
                if(seekBar != null && fromUser) {
                    when(currentSetting) {
                        "wttvWindowWallPaperHeight" -> {
                            // The tag holds the floor set in switchToSetting; values below it are
                            // dropped. This matters where SeekBar.min could not be set.
                            if (progress < ConvertUtils.toInt(getView<SeekBar>(WidgetIds.seekbar).tag)) {
                                return
                            }
                            LauncherConfig.getInstance().windowWallpaperHeight = progress
                            // Resizing the header moves the preview grid down or up live, so the
                            // user sees the new window wallpaper height while dragging.
                            val lp = headerView.layoutParams
                            lp.height = LauncherConfig.getInstance().windowWallpaperHeight
                            headerView.requestLayout()
                            showSnackBar()
                        }
                        "wttvBlurWallPaperHeight" -> {
                            if (progress < ConvertUtils.toInt(getView<SeekBar>(WidgetIds.seekbar).tag)) {
                                return
                            }
                            LauncherConfig.getInstance().blurWallpaperHeight = progress
                            // Resizes the blur area to the new height and reapplies the
                            // full-screen corner rule before requesting layout.
                            getView<View>(WidgetIds.edgeBlurBackground).layoutParams.height = LauncherConfig.getInstance().blurWallpaperHeight
                            if(LauncherConfig.getInstance().blurWallpaperHeight >= ScreenUtils.getScreenHeight(this@WallpaperAndWindowSettingsActivity)) {
                                getView<EdgeTransFrameLayout>(WidgetIds.edgeBlurBackground).setRadius(0f)
                            } else {
                                getView<EdgeTransFrameLayout>(WidgetIds.edgeBlurBackground).setRadius(DimenUtils.dp2px(50).toFloat())
                            }
                            getView<View>(WidgetIds.edgeBlurBackground).requestLayout()
                            showSnackBar()
                        }

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The blur radius is applied on release, so the wallpaper is blurred once per gesture
            // and not once per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) {
                    return
                }
                val str = seekBar.progress
                when (currentSetting) {
                    "wttvBlurSize" -> {
                        // Same floor check as the heights; with a floor of 0 and a range starting
                        // at 0 no value is dropped.
                        if (str < ConvertUtils.toInt(getView<SeekBar>(WidgetIds.seekbar).tag)) {
                            return
                        }
                        LauncherConfig.getInstance().appBlurRadius = str
                        // Blurring runs in a coroutine started by launchIO; the repaint is moved
                        // to Dispatchers.Main because it touches views.
                        this@WallpaperAndWindowSettingsActivity.launchIO {
                            WallpaperResourceHolder.blurWallpaper(LauncherConfig.getInstance().appBlurRadius)
                            withContext(Dispatchers.Main) {
                                this@WallpaperAndWindowSettingsActivity.onWallpaperUpdated()
                            }
                        }
                        showSnackBar()
                    }
                }
            }

        })

        // Each height row shows the stored value in pixels and, when clicked, turns the shared
        // seekbar over to that setting.
        getView<WithTitleTextView>(WidgetIds.wttvWindowWallPaperHeight).setRightString(ConvertUtils.toStr(LauncherConfig.getInstance().windowWallpaperHeight))
        getView<WithTitleTextView>(WidgetIds.wttvWindowWallPaperHeight).clickWithQuickCheck {
            switchToSetting("wttvWindowWallPaperHeight")
        }

        getView<WithTitleTextView>(WidgetIds.wttvBlurWallPaperHeight).setRightString(ConvertUtils.toStr(LauncherConfig.getInstance().blurWallpaperHeight))
        getView<WithTitleTextView>(WidgetIds.wttvBlurWallPaperHeight).clickWithQuickCheck {
            switchToSetting("wttvBlurWallPaperHeight")
        }

        getView<WithSwitchButtonTextView>(WidgetIds.wsbtvShowWindowWallpaper).setChecked(LauncherConfig.getInstance().isShowWindowWallpaper)
        // The switch stores the flag and shows or hides the set-window-wallpaper row; the same
        // visibility rule is applied once below for the first state.
        getView<WithSwitchButtonTextView>(WidgetIds.wsbtvShowWindowWallpaper).setOnCheckedChangeListener {
            buttonView, isChecked ->
            LauncherConfig.getInstance().isShowWindowWallpaper = isChecked
            getView<WithTitleTextView>(WidgetIds.wttvSetWindowWallpaper).visibility = if (LauncherConfig.getInstance().isShowWindowWallpaper) {
                View.VISIBLE
            } else {
                View.GONE
            }
            showSnackBar()
        }
        getView<WithTitleTextView>(WidgetIds.wttvSetWindowWallpaper).visibility = if (LauncherConfig.getInstance().isShowWindowWallpaper) {
            View.VISIBLE
        } else {
            View.GONE
        }
        getView<WithTitleTextView>(WidgetIds.wttvSetWindowWallpaper).setOnClickListener {
            // Opens the image picker for images only, passing the screen height and the current
            // window wallpaper height; request code 8000 marks the result.
            ImagePicker.create(this@WallpaperAndWindowSettingsActivity,
                    com.luck.picture.lib.config.PictureMimeType.ofImage(),
                    DeviceHelper.INSTANCE.getScreenHeight(this@WallpaperAndWindowSettingsActivity),
                    LauncherConfig.getInstance().windowWallpaperHeight,
                    true,
                    true,
                    true).forResult(8000) }
        // Loads the "home" group off the main thread, then hands the list to the preview adapter
        // on the main thread.
        launchIO {
            val launchableInfos = LauncherInfoManager.listByGroup("home")
            withContext(Dispatchers.Main) {
                ((getView<RecyclerView>(WidgetIds.appsContainer).adapter) as FakeLaunchInfoAdapter).setNewData(launchableInfos)
            }
        }

    }

    /**
     * Builds the preview grid. Bottom padding of a third of the screen with clipToPadding off lets
     * items draw into the padding. Clicks on the list, the header or any item are forwarded to the
     * background image's click handler.
     */
    override fun setRecyclerView() {
        ScreenUtils.setTranslucentSystemBars(this)
        getView<RecyclerView>(WidgetIds.appsContainer)?.apply {
            setClipToPadding(false)
            setPadding(0,0,0, ScreenUtils.getScreenHeight(this@WallpaperAndWindowSettingsActivity)/3)
            setOnClickListener {
                getView<ImageView>(WidgetIds.background).callOnClick()
            }
            // The column count follows the desktop setting so the preview matches the home screen;
            // vertical scrolling is turned off.
            val actualColumnNum = LauncherConfig.getInstance().desktopColumnCount
            layoutManager = object : BaseGridLayoutManager(this@WallpaperAndWindowSettingsActivity, actualColumnNum) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            setHasFixedSize(true)
            // Inflates with the grid as parent only for layout params, without attaching it,
            // because the adapter adds it as a header. Its params are then replaced with full
            // width and the window wallpaper height.
            headerView = layoutInflater.inflate(
                    LayoutIds.layout_launcher_header, getView<ViewGroup>(
                    WidgetIds.appsContainer), false)
                headerView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LauncherConfig.getInstance().windowWallpaperHeight)
                headerView.setOnClickListener {
                    getView<ImageView>(WidgetIds.background).callOnClick()
                }
            val homeAdapter = FakeLaunchInfoAdapter()
            homeAdapter.setAnimationEnable(true)
            // The diff callback lets setNewData work out item changes against the old list.
            homeAdapter.setDiffCallback(LaunchInfoDiffCallback())
            homeAdapter.setOnItemClickListener { adapter, view, position ->
                getView<ImageView>(WidgetIds.background).callOnClick()
            }
            homeAdapter.addHeaderView(headerView)
            adapter = homeAdapter
        }
    }

    /**
     * Layout resource inflated for this screen.
     */
    override fun layoutResID(): Int {
        return LayoutIds.activity_wallpaper_and_window_settings
    }
}
