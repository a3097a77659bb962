/*
 * A launcher-style activity that draws its window over the wallpaper with transparent system bars.
 * At start-up it clears leftover fragments and stale widget records, and it listens for
 * shortcut-install broadcasts from creation until destruction. Back presses go through a fixed
 * chain of close methods. Each one looks up a fragment in one container of the support fragment
 * manager and finishes it, and the first to report true ends the chain, so at most one pane closes
 * per press. Several members are open no-op hooks that return false or do nothing and can be
 * overridden by subclasses.
 */
package com.normevia.withu.launcher

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.receiver.ReceiverUtils
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.db.PersistentStore as Persistent
import com.google.android.material.snackbar.Snackbar
import com.evtaza.app.ActivityTracker
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.broadcast.receiver.InstallShortcutReceiver
import com.normevia.withu.group.LauncherGroupFragment
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapperEntityInfo
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.quickapp.QuickAppFragment

open class FakeLauncherActivity : SimpleActivity() {

    /**
     * Order sets priority: the top widget picker, then group edit, the inner quick app, the quick
     * app and the replace2 container. Only when none of these closed does closeHeaderMenu run, and
     * its result is ignored. So a back press never reaches super and never finishes the activity
     * from here.
     */
    override fun onBackPressed() {
        if (isFinishing) return
        if (closeWidgetsAddPannel()) {
            // make sure only close one pannel at the time
        } else if (closeGroupEdit()) {

        } else if (closeQuickAppInner()) {

        } else if (closeQuickApp()) {

        } else if (closeReplace2()) {

        } else closeHeaderMenu()
    }

    override fun layoutResID(): Int {
        return LayoutRes.activity_launcher_lite
    }

    override fun initWidget() {
        // initReplace1 runs before the widget cleanup, and the cleanup is launched on an IO
        // coroutine so it does not hold up widget setup.
        super.initWidget()
        initReplace1()
        removeUnavailableAppWidgetsIfNeed()
    }

    open fun initReplace1() {}

    /**
     * 把不可用的组件移除
     */
    private fun removeUnavailableAppWidgetsIfNeed() {
        CoroutineLauncher.launchIo(this) {
            // Matches every stored widget record whose status is anything other than 2; when
            // nothing matches, the id release and the batch remove below both do nothing.
            val allInvisible = Persistent.get().boxFor(AppWidgetProviderInfoWrapper::class.java)
                    .query()
                    .notEqual(AppWidgetProviderInfoWrapperEntityInfo.statusProperty, 2L)
                    .build()
                    .find()
            allInvisible.forEach {
                val appWidgetHost = LauncherAppWidgetHostManager.getAppWidgetHost()
                // Host ids are released before the records are deleted, so if a release throws,
                // the records stay stored and the next start-up's query finds them again.
                appWidgetHost.deleteAppWidgetId(it.appWidgetId)
            }
            Persistent.get().boxFor(AppWidgetProviderInfoWrapper::class.java).remove(allInvisible)
        }
    }

    override fun initWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER,
            WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
        )

        // Dark status-bar icons are chosen when the stored preference asks for them or the theme
        // colour is light, but in both cases only if light status bars are supported. For example,
        // a light theme without that support yields false.
        val lightMode = if ((ResourceConfig.getInstance())
                        .isDarkStatusBarIcon && AppConfig.supportsLightStatusBar) {
            true
        } else if (ColorUtil.isLight(AppConfigHolder.getThemeColor()) && AppConfig.supportsLightStatusBar) {
            true
        } else {
            false
        }

        // Both variants lay content out behind the status and navigation bars; the light variant
        // only adds dark status-bar icons.
        window.decorView.systemUiVisibility =
                if (lightMode) {
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        // Translucent flags are cleared so the bars take the colours set below; 0 is a fully
        // transparent colour, so the wallpaper shows through both bars.
        if (AppConfig.supportsSystemBarColor) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = 0
            window.statusBarColor = 0
        }
    }

    /**
     * No state is written to the bundle, so fragments are not restored from it when the activity
     * is recreated.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // intentionally does not call super
    }

    open fun closePane(): Boolean {
        return false
    }

    open fun closeHeaderMenu(): Boolean {
        return false
    }

    open fun notifyHomeGroupDataSetChangedIfNeed() {}

    /**
     * Finishes the replace2 fragment if it is a BasicFragment or a LauncherGroupFragment. Unlike
     * the other close methods, it does not check visibility or removal, so it reports true even
     * for a fragment already being removed.
     */
    open fun closeReplace2(): Boolean {
        val anyFragment = supportFragmentManager.findFragmentById(ViewIds.replace2)
        if (anyFragment is BasicFragment) {
            anyFragment.callFinish()
            return true
        } else if (anyFragment is LauncherGroupFragment) {
            anyFragment.callFinish()
            return true
        }
        return false
    }

    open fun onQuickAppStarted() {}

    open fun onQuickAppClosed() {}

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    val installShortcutReceiver = InstallShortcutReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.getInstance().register(
            FakeLauncherActivity::class.java, true,
            -1
        )
        super.onCreate(savedInstanceState)
        ScreenUtils.prepareWindow(this)
        ScreenUtils.prepareSystemBars(this)

        // The drawable results are discarded; each icon is tinted black when isLightColor holds
        // and white otherwise.
        CoroutineLauncher.launchMain(this) {
            ScaleUtils.getTintedDrawable(
                DrawableRes2.ic_autorenew_black_24dp,
                (if (isLightColor) Color.BLACK else Color.WHITE)
            )
            ScaleUtils.getTintedDrawable(
                DrawableRes2.ic_right_64,
                (if (isLightColor) Color.BLACK else Color.WHITE)
            )
            ScaleUtils.getTintedDrawable(
                DrawableRes2.ic_info_gray,
                (if (isLightColor) Color.BLACK else Color.WHITE)
            )
        }

        // Empties the group edit, replace2 and quick app containers before the shortcut receiver
        // is registered.
        resetFragments()

        ReceiverUtils.register(this, installShortcutReceiver, "com.android.launcher.action.INSTALL_SHORTCUT")
    }

    override fun onStop() {
        super.onStop()
        // Hides any loading dialog once the activity stops, including one shown by the snackbar's
        // restart action.
        dissmissLoadingDialog()
    }

    override fun onDestroy() {
        // Unregister errors are swallowed so that super.onDestroy always runs.
        try {
            ReceiverUtils.unregister(this, installShortcutReceiver)
        } catch (ignore: Exception) {
        }

        super.onDestroy()
    }

    open fun isPaneOpening(): Boolean {
        return false
    }


    open fun notifyGroupDataSetChangedIfNeed() {
        // Does nothing when replace2 holds no LauncherGroupFragment, because groupFragment then
        // returns null.
        groupFragment()?.registerDataListener()
    }

    fun groupFragment(): LauncherGroupFragment? {
        return supportFragmentManager.findFragmentById(ViewIds.replace2) as? LauncherGroupFragment
    }

    fun showWallpaperChangedSnackBar() {
        // Shows at most one indefinite snackbar at a time, and only while the activity is showing.
        if (!isShowing) {
            return
        }
        if (snackbar?.isShown == true) {
            return
        }
        val newSnackbar = Snackbar.make(
            getView(ViewIds.container),
            ResourceUtils.getString(StringRes.wallpaper_changed),
            Snackbar.LENGTH_INDEFINITE
        )
        newSnackbar.setActionTextColor(ResourceUtils.getColor(ColorRes2.material_green))
        // The restart action shows a loading dialog, then on an IO coroutine refreshes all icons,
        // hides the dialog and restarts through AppMaster, in that order.
        newSnackbar.setAction(StringRes.restart) {
            this@FakeLauncherActivity.showLoadingDialog()
            CoroutineLauncher.launchIo(this@FakeLauncherActivity) {
                LaunchableResourceHolder.refreshAllIcons(true)
                this@FakeLauncherActivity.dissmissLoadingDialog()
                AppMaster.getInstance().restart()
            }
        }
        snackbar = newSnackbar
        // Lifts the snackbar content above the navigation bar by adding the bar height plus 10 dp
        // to the bottom margin. For example, a 48 px bar with 10 dp converting to 30 px adds 78
        // px. If either cast yields null, the margins stay unchanged.
        val snackbarLayout = snackbar?.view as FrameLayout?
        val params = snackbarLayout?.getChildAt(0)?.layoutParams as FrameLayout.LayoutParams?
        params?.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin + ScreenUtils.getNavigationBarHeight(this) + DimenUtils.dpToPx(10)
        )
        // The params are assigned back so the child view picks up the changed margins.
        snackbarLayout?.getChildAt(0)?.layoutParams = params

        snackbar?.show()
    }

    open fun closeGroupEdit(): Boolean {
        val groupEditFragment =
            supportFragmentManager.findFragmentById(ViewIds.replaceGroupEdit)
        // Only a visible GroupEditFragment that is not already being removed is finished.
        // Animation is switched on just before callFinish so the close is animated.
        if (groupEditFragment != null && groupEditFragment.isVisible
            && !groupEditFragment.isRemoving && groupEditFragment is GroupEditFragment
        ) {
            groupEditFragment.setAnimationEnabled(true)
            groupEditFragment.callFinish()
            return true
        }
        return false
    }

    open fun closeWidgetsAddPannel(): Boolean {
        val anyFragment = supportFragmentManager.findFragmentById(ViewIds.placeFragmentTop)
        // Any BasicFragment in the top container counts as the widget picker, under the same
        // visible and not-removing checks as group edit.
        if (anyFragment != null && anyFragment.isVisible && !anyFragment.isRemoving
            && anyFragment is BasicFragment
        ) {
            anyFragment.callFinish()
            return true
        }
        return false
    }

    open fun closeQuickAppInner(): Boolean {
        val quickAppInnerFragment = quickAppInnerFragment()
        // Uses isHidden rather than isVisible, so a fragment that is added and not hidden counts
        // as open even before its view is shown.
        if (quickAppInnerFragment != null && !quickAppInnerFragment.isHidden) {
            quickAppInnerFragment.callFinish()
            return true
        }
        return false
    }

    fun quickAppInnerFragment(): BasicFragment? {
        return (supportFragmentManager.findFragmentById(ViewIds.placeFragmentInner)
                )  as? BasicFragment
    }

    open fun closeQuickApp(): Boolean {
        val quickAppFragment = quickAppFragment()
        // Applies the same not-hidden rule as closeQuickAppInner to the outer quick app container.
        if (quickAppFragment != null && !quickAppFragment.isHidden) {
            quickAppFragment.callFinish()
            return true
        }
        return false
    }

    fun quickAppFragment(): QuickAppFragment? {
        return (supportFragmentManager.findFragmentById(ViewIds.replaceQuickApp)
                )  as? QuickAppFragment
    }

    fun resetFragments() {
        // Each removal uses commitNow so the container is empty when this returns; the top and
        // inner containers are not touched.
        supportFragmentManager.findFragmentById(ViewIds.replaceGroupEdit)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        supportFragmentManager.findFragmentById(ViewIds.replace2)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        supportFragmentManager.findFragmentById(ViewIds.replaceQuickApp)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }
}
