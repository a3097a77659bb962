/*
 * Lets the user pick or adjust the launcher wallpaper over a see-through window that shows the
 * system wallpaper. initWidget builds the screen, wires the blur-size row and the set-wallpaper
 * row, and calls the open hooks so subclasses can add their own settings. Picking a setting swaps
 * the settings panel for the shared seek bar; releasing it saves the value and re-blurs the
 * wallpaper. A picked image comes back in onActivityResult, is copied into the wallpaper path,
 * reloaded and pushed to the system. Each change ends in a snackbar offering an app restart.
 */
package com.normevia.withu.wallpaper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.image.request.ImageLoader
import app.res3.AnimRes
import app.res3.ArrayRes2
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import core.media.picker.image.ImagePicker
import com.google.android.material.snackbar.Snackbar
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.launch as launchAsync
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ColorExtractor
import com.evtaza.utils.RandomUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.widget.textview.WithTitleTextView
import com.luck.picture.lib.PictureSelector
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.launcher.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can extend it through switchToSetting, resetSetting and the hooks that
 * initWidget calls.
 */
open class WallpaperSettingsActivity : SimpleActivity() {

    /**
     * Assigned in initWidget; showSnackBar anchors on it, so no snackbar may be shown before
     * initWidget has run.
     */
    protected lateinit var titleView: TextView

    /**
     * 记录当前设置项
     */
    protected var currentSetting = ""

    /**
     * Being a nested object, it holds no reference to any activity instance, and every snackbar
     * reuses it.
     */
    private object RestartClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            AppMaster.getInstance().restart()
        }
    }

    /**
     * Points the single shared seek bar at one setting and hides the panel and app bar so only the
     * bar stays visible. The seek bar listener in initWidget reads currentSetting to know which
     * value to save.
     */
    open fun switchToSetting(nowSetting: String) {
        currentSetting = nowSetting
        when (nowSetting) {
            "wttvBlurSize" -> {
                // SeekBar.min exists only from Oreo on, so older devices keep their default
                // minimum.
                if (AppConfig.isOreo) getView<SeekBar>(ViewIds.seekbar).min = 0
                // The tag holds the lowest value onStopTrackingTouch will accept for this setting.
                getView<SeekBar>(ViewIds.seekbar).tag = 0
                getView<SeekBar>(ViewIds.seekbar).max = 150
                getView<SeekBar>(ViewIds.seekbar).progress =
                    ResourceConfig.getInstance().getBlurSize()
            }
        }
        getView<View>(ViewIds.scrollView).visibility = View.GONE
        getView<View>(ViewIds.appBarLayout).visibility = View.GONE
        getView<View>(ViewIds.seekbar).visibility = View.VISIBLE
    }

    /**
     * The exit animation is set after super.finish so it replaces the default close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.no_anim, AnimRes.slide_bottom_out)
    }

    /**
     * Reverses switchToSetting only in part: it clears the active setting, refreshes the blur row
     * with the saved value and hides the seek bar. Showing the panel again is left to the
     * background click handler.
     */
    open fun resetSetting() {
        currentSetting = ""
        getView<WithTitleTextView>(ViewIds.wttvBlurSize).setContentText(
            ConvertUtils.toStringValue(
                ResourceConfig.getInstance().getBlurSize()
            )
        )
        getView<View>(ViewIds.seekbar).visibility = View.GONE
    }

    open fun onExtraInit() {}

    open fun setRecyclerView() {}

    open fun onWallpaperUpdated() {

    }

    open fun onLayoutReady() {
    }

    /**
     * Shows the held wallpaper bitmap, or a 1px transparent drawable when none is loaded. Tapping
     * the background also closes any open seek bar.
     */
    open fun initBackgrounds() {
        (if (WallpaperResourceHolder.wallpaperBitmap != null) {
            ImageLoader.create().apply { loadBitmap(WallpaperResourceHolder.wallpaperBitmap) }
        } else {
            ImageLoader.create().apply { loadResource(DrawableRes2.trans_1px) }
        }).into(getView(ViewIds.background))
        getView<ImageView>(ViewIds.background).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                resetSetting()

                // The app bar decides the toggle. After switchToSetting has hidden it, one tap
                // brings the panel, app bar and bottom bar back together.
                val visible =
                    if (getView<View>(ViewIds.appBarLayout).visibility != View.VISIBLE) View.VISIBLE else View.GONE
                getView<View>(ViewIds.scrollView).visibility = visible
                getView<View>(ViewIds.appBarLayout).visibility = visible
                getView<View>(ViewIds.bottom).visibility = visible
            }
        })
    }

    /**
     * The hooks run in a fixed order after the shared views are set up: backgrounds, list, layout
     * ready, extra init. The seek bar listener is only attached once they have returned.
     */
    override fun initWidget() {
        super.initWidget()

        titleView = findViewById(ViewIds.titleView)
        titleView.setText(ResourceUtils.getString(StringRes.wallpaper_and_window_settings))
        getView<View>(ViewIds.bottom).setBackgroundColor(
            if (AppConfigHolder.isDefaultBackground()) ResourceUtils.getColor(ColorRes2.app_bg1) else AppConfigHolder.getBackgroundColor()
        )
        (getView<View>(ViewIds.bottom).layoutParams as RelativeLayout.LayoutParams).height = ScreenUtils.getNavigationBarHeight(this)
        // Example: on a 1920px-tall screen the settings panel is 640px tall.
        getView<View>(ViewIds.scrollView).layoutParams.height = ScreenUtils.getScreenHeight(this) / 3

        // Without a wallpaper file, a message naming the app is shown in place of a preview.
        if (!WallpaperResourceHolder.hasWallpaperFile()) {
            getTextView(ViewIds.tvDesc).visibility = View.VISIBLE
            getTextView(ViewIds.tvDesc).setText(
                ResourceUtils.getFormattedString(StringRes.wallpaper_cannot_get, ResourceUtils.getString(StringRes.app_name))
            )
        } else getTextView(ViewIds.tvDesc).visibility = View.GONE

        initBackgrounds()

        setRecyclerView()

        onLayoutReady()

        onExtraInit()

        (getView<SeekBar>(ViewIds.seekbar).layoutParams as RelativeLayout.LayoutParams).bottomMargin =
            ScreenUtils.getScreenHeight(this) / 3 + ScreenUtils.getScreenHeight(this) / 6
        getView<SeekBar>(ViewIds.seekbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.let {
                    if (fromUser) when (currentSetting) {
                        else -> {
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Values are saved only when the finger lifts, so dragging does not start a blur on
            // every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekBarNow = seekBar ?: return
                val nowProgress = seekBarNow.progress
                when (currentSetting) {
                    "wttvBlurSize" -> {
                        // With the tag set to 0 and the minimum at 0, any blur value passes this
                        // check.
                        if (nowProgress >= ConvertUtils.toInt(getView<SeekBar>(ViewIds.seekbar).tag)) {
                            ResourceConfig.getInstance().setBlurSize(nowProgress)
                            // The snackbar below appears at once; onWallpaperUpdated runs on
                            // Dispatchers.Main only after blurWallpaper returns.
                            this@WallpaperSettingsActivity.launchAsync {
                                WallpaperResourceHolder.blurWallpaper(
                                    ResourceConfig.getInstance().getBlurSize()
                                )
                                withContext(Dispatchers.Main) {
                                    onWallpaperUpdated()
                                }
                            }
                            showSnackBar()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        getView<WithTitleTextView>(ViewIds.wsbtvSetWallpaper).let { view ->
            if (ResourceConfig.getInstance().isUseLiveWallpaper) {
                getView<View>(ViewIds.dividerSetWallpaper).visibility = View.GONE
                view.visibility = View.GONE
            } else view.setOnClickListener {
                // The request code 8001 sends the result to the matching branch of
                // onActivityResult.
                ImagePicker.create(
                    this, com.luck.picture.lib.config.PictureMimeType.ofImage(), DeviceHelper.INSTANCE.getScreenHeight(this),
                    DeviceHelper.INSTANCE.getScreenWidth(this),
                    true, true, true
                ).forResult(8001)
            }
        }
        getView<WithTitleTextView>(ViewIds.wttvBlurSize).setContentText(
            ConvertUtils.toStringValue(
                ResourceConfig.getInstance().getBlurSize()
            )
        )
        getView<WithTitleTextView>(ViewIds.wttvBlurSize).clickWithQuickCheck {
            switchToSetting("wttvBlurSize")
        }
    }

    override fun layoutResID(): Int = LayoutRes.activity_wallpaper_settings

    /**
     * FLAG_SHOW_WALLPAPER draws the system wallpaper behind this window, and that is what the
     * settings preview shows.
     */
    override fun initWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER,
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
        )
        // The first flag set is used when dark status-bar icons are wanted or the app background
        // is light, and only on Marshmallow or later.
        window.decorView.systemUiVisibility =
            if (ResourceConfig.getInstance().isDarkStatusBarIcon
                && AppConfig.isMarshmallow
                || (ColorUtil.isLightColor(AppConfigHolder.getBackgroundColor())
                        && AppConfig.isMarshmallow)
            ) 9984
            else 1792
        // From Lollipop on, the translucent flags are cleared so the transparent bar colours set
        // below take effect.
        if (AppConfig.isLollipop) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Both branches take the cropped path of the first picked item and copy it with overwrite over
     * a fixed target, then delete the source. The work runs in launchAsync and the UI is updated
     * on Dispatchers.Main.
     */
    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks change nothing.
        if (resultCode != Activity.RESULT_OK) return
        // Set inside the coroutine; the Main-thread block reads it to decide whether to report
        // success.
        var hasSuccess = false
        val resultList = PictureSelector.obtainMultipleResult(data)
        when (requestCode) {
            // Replaces only the file at windowWallpaperPath and cancels pending ImageLoader work;
            // no wallpaper is reloaded here.
            8000 -> {
                showLoadingDialog()
                launchAsync {
                    if (!ListUtils.isEmpty(resultList)) {
                        val path = resultList[0].cutPath
                        FileUtils.checkPath(path)
                        FileUtils.copyFile(path, WallpaperResourceHolder.windowWallpaperPath, true)
                        FileUtils.deleteFile(path)
                        ImageLoader.create().cancel()
                        hasSuccess = true
                    }
                    withContext(Dispatchers.Main) {
                        if (hasSuccess) {
                            dissmissLoadingDialog()
                            showSnackBar()
                        }
                    }
                }
            }
            // Handles the image chosen from the set-wallpaper row.
            8001 -> {
                showLoadingDialog()
                launchAsync {
                    if (!ListUtils.isEmpty(resultList)) {
                        val path = resultList[0].cutPath
                        FileUtils.checkPath(path)
                        FileUtils.copyFile(path, WallpaperResourceHolder.getWallpaperPath(), true)
                        FileUtils.deleteFile(path)
                        // The wallpaper is reloaded with the saved blur size and the pick-colour
                        // setting, so the preview matches the current options.
                        WallpaperResourceHolder.loadWallpaper(
                            this@WallpaperSettingsActivity,
                            ResourceConfig.getInstance().getBlurSize(),
                            ResourceConfig.getInstance().isPickColor,
                            true
                        )
                        BitmapFileUtil.decodeFile(
                            WallpaperResourceHolder.getWallpaperPath(),
                            ConvertUtils.toNumber(1)
                        )?.let {
                            // When no colour has been picked by hand, a theme colour is taken from
                            // the image. A random colors_rainbow entry from RandomUtils.nextInt(0,
                            // 6) is passed in with it, and darker and lighter variants are made at
                            // a factor of 0.3.
                            if (!ResourceConfig.getInstance().isPickColor) {
                                val color = ColorExtractor.extractThemeColor(
                                    it,
                                    ResourceUtils.getIntArray(ArrayRes2.colors_rainbow)[RandomUtils.nextInt(0, 6)]
                                )
                                AppConfigHolder.setMainColor(color)
                                AppConfigHolder.setDarkColor(
                                    ColorUtil.darker(
                                        color,
                                        0.3f
                                    )
                                )
                                AppConfigHolder.setLightColor(
                                    ColorUtil.lighter(
                                        color,
                                        0.3f
                                    )
                                )
                            }
                            // The decoded bitmap becomes the system wallpaper unless the package
                            // name equals the one excluded string. This call needs the wallpaper
                            // permission that the lint suppression above covers.
                            if (AppMaster.getInstance().getPackageName() != "com.example.popoo")
                                WallpaperManager.getInstance(this@WallpaperSettingsActivity)
                                .setBitmap(it)
                        }
                        hasSuccess = true
                    }
                    withContext(Dispatchers.Main) {
                        if (hasSuccess) {
                            dissmissLoadingDialog()
                            showSnackBar()

                            // Called after the new file is loaded, so the background shows the new
                            // image.
                            initBackgrounds()
                            onWallpaperUpdated()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early if a snackbar is already shown, so repeated changes do not stack. The snackbar
     * stays until the user acts on it, and its action restarts the app.
     */
    override fun showSnackBar() {
        if (snackbar?.isShown == true) return
        snackbar = Snackbar
            .make(titleView, StringRes.desktop_changed, Snackbar.LENGTH_INDEFINITE)
            .apply {
                setActionTextColor(ResourceUtils.getColor(ColorRes2.material_green))
                setAction(StringRes.restart, RestartClickListener)
            }
        snackbar?.show()
    }

}
