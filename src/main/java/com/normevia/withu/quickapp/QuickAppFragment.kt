/*
 * Builds a per-app quick panel over the launcher. It shows the app's name, four action icons
 * (details, uninstall, store page, permission settings) and lists of shortcuts, widgets and status
 * notifications, all on a background taken from color settings or wallpaper bitmaps. getExtras
 * reads the LaunchableInfo, and initWidget needs it already set, since bindAppInfo binds nothing
 * without it. After the first layout pass the presenter is asked to load the three lists and
 * answers through showShortcuts, showWidgetsIfNeed and showNotifications. Closing goes through
 * callFinish (circular collapse) or callFinishDirectly (no collapse), and both lead to
 * recycleBitmaps and popBackStack. createMenu and onMenuItemClick both read the widget list's tag
 * as the widget a popup menu acts on.
 */
package com.normevia.withu.quickapp

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.app.Callback
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder as ThemeConfig
import com.evtaza.ui.base.launch as launchIo
import com.evtaza.ui.base.launch as launchWork
import com.evtaza.utils.AppSettingsUtils
import com.evtaza.utils.AppUtils
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.AppConfig
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.utils.shell.ShellUtils
import com.evtaza.widget.scrollview.DirectionScrollView
import com.normevia.withu.app.mvpbase.MVPBaseFragment
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.LauncherHostViewProvider
import com.normevia.withu.launcherwidget.WidgetResizeFragment
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import com.normevia.withu.notification.StatusNotificationAdapter
import com.normevia.withu.notification.StatusNotificationView
import com.normevia.withu.notification.model.StatusNotificationItem
import com.normevia.withu.quickapp.service.QuickAppPresenter
import com.normevia.withu.quickapp.contract.QuickAppView
import app.receiver.BroadcastRegistrar
import app.image.request.ImageLoader
import core.common.res.R
import app.launcher.data.LaunchableRepository
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import app.db.AppWidgetDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickAppFragment : MVPBaseFragment<QuickAppView, QuickAppPresenter>(), QuickAppView,
        LauncherHostViewProvider, PopupMenu.OnMenuItemClickListener,
        DirectionScrollView.OnScrollChangeListener {

    /**
     * Footer row under the widget list, inflated once in showWidgetsIfNeed and reused for the
     * "more" and "collapse" labels; destroy clears its click listener.
     */
    private var footerView: View? = null

    /**
     * The scroll callbacks below have empty bodies; they exist only to satisfy
     * DirectionScrollView.OnScrollChangeListener.
     */
    override fun onScrollUp(recycler: DirectionScrollView, dy: Int) {}

    override fun onScrollChanged(scrollView: DirectionScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onScrollDown(recycler: DirectionScrollView, dy: Int) {}

    override fun onScrollToBottom() {
    }

    override fun onScrollToTop() {
    }

    /**
     * Returns early when launchableInfo is null, leaving the name, background and all three lists
     * unbound, and launcherAppWidgetManager unassigned. Otherwise it sets the background first and
     * then installs empty adapters, which the show* callbacks later fill.
     */
    private fun bindAppInfo() {
        val info = launchableInfo ?: return
        tvAppName.text = info.name
        initBackground()
        initAppShortcuts()
        initAppWidgets()
        initStatusNotifications()
    }

    /**
     * Assigned only in initAppWidgets, so reading it, directly or through
     * launcherAppWidgetManager(), before bindAppInfo has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcherAppWidgetManager: LauncherAppWidgetManager

    lateinit var tvAppName: TextView

    override var presenter: QuickAppPresenter = QuickAppPresenter()

    /**
     * Sizes the layout around the system bars, tints and wires the four action icons, binds the
     * app and schedules the presenter loads for after the first layout. It also registers the
     * receiver for widget edits.
     */
    override fun initWidget(layout: View) {
        super.initWidget(layout)
        val navHeight = ScreenUtils.getNavigationBarHeight(activity)
        val baselineBottom = getView<View>(R.id.baselineBottom)
        val bottomParams = baselineBottom.layoutParams as RelativeLayout.LayoutParams
        // Uses the navigation bar height when there is one, otherwise a fixed dimen. For example,
        // navHeight 126 gives a margin of 126 + 0, and navHeight 0 gives the
        // bottom_navigation_margin value.
        bottomParams.bottomMargin = navHeight + if (navHeight == 0) ResourceUtils.getDimension(R.dimen.bottom_navigation_margin).toInt() else 0
        val scrollView = getView<View>(R.id.scrollView)
        val scrollParams = scrollView.layoutParams as RelativeLayout.LayoutParams
        // Pushes the scroll content below the status bar plus 10dp of gap.
        scrollParams.topMargin = StatusBarUtils.getStatusBarHeight(activity) + DimenUtils.dp2px(10)
        getView<TextView>(R.id.tvAppName)?.setTextColor(if (ThemeConfig.isDarkMode()) Color.WHITE else Color.BLACK)
        tvAppName = getView(R.id.tvAppName)
        val quickAppInfo = getView<ImageView>(R.id.ivAppInfo)
        // The same rule tints all four icons: white in dark mode, black otherwise.
        quickAppInfo.imageTintList =
                if (ThemeConfig.isDarkMode()) ColorUtil.toColorStateList(Color.WHITE) else ColorUtil.toColorStateList(Color.BLACK)
        quickAppInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // callFinishDirectly only schedules the pop on a coroutine, so the settings screen
                // below is still started from this click.
                callFinishDirectly()
                val info = launchableInfo ?: return
                // opens the system details page of the app
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", info.packageName, null))
                quickAppInfo.context.startActivity(intent)
            }
        })
        ImageLoader.create().apply {
            load(R.drawable.ic_quickapp_info)
            into(quickAppInfo)
        }
        val quickAppUninstall = getView<ImageView>(R.id.ivAppUninstall)
        quickAppUninstall.imageTintList = if (ThemeConfig.isDarkMode()) ColorUtil.toColorStateList(Color.WHITE) else ColorUtil.toColorStateList(Color.BLACK)
        quickAppUninstall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callFinishDirectly()
                ivAppUninstallOnClick()
            }
        })
        ImageLoader.create().apply {
            load(R.drawable.ic_delete)
            into(quickAppUninstall)
        }
        val quickAppInMarket = getView<ImageView>(R.id.ivAppInMarket)
        quickAppInMarket.imageTintList = if (ThemeConfig.isDarkMode()) ColorUtil.toColorStateList(Color.WHITE) else ColorUtil.toColorStateList(Color.BLACK)
        quickAppInMarket.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callFinishDirectly()
                // A null launchableInfo or package name raises NullPointerException here, after
                // the close has already been scheduled.
                AppUtils.openInMarket(activity, launchableInfo?.packageName ?: throw NullPointerException())
            }
        })
        ImageLoader.create().apply {
            load(R.drawable.ic_quickapp_open_in_market)
            into(quickAppInMarket)
        }
        val quickAppPermission = getView<ImageView>(R.id.ivAppPermission)
        quickAppPermission.imageTintList = if (ThemeConfig.isDarkMode()) ColorUtil.toColorStateList(Color.WHITE) else ColorUtil.toColorStateList(Color.BLACK)
        quickAppPermission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Acts only when there is an info with a non-empty package name, and only then
                // closes the panel. If opening the settings throws, a toast is shown while the
                // panel is already closing.
                if (launchableInfo != null) {
                    if (!StringUtils.isEmpty(launchableInfo?.packageName ?: throw NullPointerException())) {
                        callFinishDirectly()
                        try {
                            AppSettingsUtils.openPermissionSettings(activity, launchableInfo?.packageName
                                    ?: throw NullPointerException())
                        } catch (e: Exception) {
                            ToastUtils.show(R.string.error_in_to_premission_setting)
                        }

                    }
                }
            }
        })
        ImageLoader.create().apply {
            load(R.drawable.ic_quickapp_permission)
            into(quickAppPermission)
        }
        // The loads wait for the first global layout. The listener removes itself first so the
        // three loads run once, and each result comes back through the matching show* method.
        tvAppName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvAppName.viewTreeObserver.removeOnGlobalLayoutListener(this)
                presenter.loadShortcuts(launchableInfo)
                presenter.loadWidgets(launchableInfo)
                presenter.loadStatusNotifications(launchableInfo)
            }
        })
        // Runs synchronously here, so the adapters already exist when the layout callback above
        // triggers the loads.
        bindAppInfo()

        // The back area is optional in the layout; when present, a tap starts the animated close.
        val backArea = getView<View>(R.id.backArea)
        if (backArea != null) {
            backArea.clickWithQuickCheck { callFinish() }
        }
        // Unregistered in destroy; the receiver handles only this action.
        BroadcastRegistrar.register(broadcastReceiver, "ACTION_QUICK_APP_WIDGET_EDITED")
    }

    /**
     * How the app is removed depends on launchableType. Type 1 uninstalls nothing and only drops
     * the entry from LaunchableRepository before closing. Type 2 runs "pm uninstall" through
     * ShellUtils on a coroutine, then removes the entry and closes on the main thread; the early
     * return keeps the shared tail below from running too. For any other type, an installed
     * package is handed to AppUtils.uninstall and left in the repository, while a package that is
     * not installed falls through to removal and close.
     */
    fun ivAppUninstallOnClick() {
        if (launchableInfo == null) return
        val type = (launchableInfo ?: return).launchableType
        when (type) {
            1 -> {
                // removed from the list below
            }
            2 -> {
                launchIo {
                    ShellUtils.exec("pm uninstall ${launchableInfo?.packageName ?: throw NullPointerException()}")
                    withContext(Dispatchers.Main) {
                        LaunchableRepository.getInstance().remove(launchableInfo)
                        callFinish()
                    }
                }
                return
            }
            else -> {
                if (AppUtils.isInstalled(launchableInfo?.packageName ?: throw NullPointerException())) {
                    AppUtils.uninstall(activity ?: throw NullPointerException(), launchableInfo?.packageName ?: throw NullPointerException())
                    return
                }
            }
        }
        LaunchableRepository.getInstance().remove(launchableInfo)
        callFinish()
    }

    /**
     * Written only by getExtras; the private setter keeps outside code from replacing it.
     */
    var launchableInfo: LaunchableInfo? = null
        private set

    /**
     * Reads the value newInstance stored under the same "launchableInfo" key. A missing key or a
     * null value closes the fragment straight away.
     */
    override fun getExtras() {
        val intentHelper = IntentCustomizer.getInstance().read(this)
        if (intentHelper != null && intentHelper.has("launchableInfo")) {
            launchableInfo = intentHelper.get("launchableInfo") as LaunchableInfo?
        }
        if (launchableInfo == null) {
            callFinish()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_quick_app
    }

    override fun isTouchPenetrable(): Boolean {
        return false
    }

    /**
     * Hands out the lateinit manager to host-view users, with the same unassigned-before-bind
     * caveat.
     */
    override fun launcherAppWidgetManager(): LauncherAppWidgetManager {
        return launcherAppWidgetManager
    }

    /**
     * True until callFinishDirectly clears it; only the exit branch of onCreateAnimation reads it.
     */
    private var animateClose: Boolean = true

    /**
     * Closes without the circular collapse. Clearing animateClose makes onCreateAnimation hide the
     * root and skip the fade-out. Bitmaps are recycled and the pop happens on the main thread, since
     * recycling touches the notification views.
     */
    fun callFinishDirectly() {
        animateClose = false
        // The flag is cleared before the coroutine switches to the main thread, so it is already
        // false when the pop leads to the exit animation.
        launchIo {
            withContext(Dispatchers.Main) {
                recycleBitmaps()
                popBackStack()
            }
        }
    }

    /**
     * Does nothing, and sends no broadcast, when there is no activity, the activity is finishing
     * or destroyed, or isDead() is true. Otherwise it broadcasts ACTION_QUICK_APP_CLOSED before
     * the base pop.
     */
    override fun popBackStack() {
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true || isDead()) return
        val broadcast = BroadcastRegistrar.create()
        broadcast.setAction("ACTION_QUICK_APP_CLOSED")
        broadcast.send()
        super.popBackStack()
    }

    /**
     * The item ids are the string resource ids that createMenu used when adding items, so they are
     * compared against those. With no widget in the list's tag, nothing happens. Remove frees the
     * host's appWidgetId and then the DB row, and reloads the widgets in the delete callback. Add
     * goes to the presenter. Resize stacks a WidgetResizeFragment on placeFragmentInner with a
     * back-stack entry; commitAllowingStateLoss lets the commit go through even after state has
     * been saved. The method always returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) return false
        val recyclerView = getView<RecyclerView>(R.id.rvAppWidgets)
        val appWidgetProviderInfoWrapper = recyclerView.tag as AppWidgetProviderInfoWrapper?
        if (appWidgetProviderInfoWrapper != null) {
            if (item.itemId == R.string.menu_widget_remove_widget_from_quick_app) {
                LauncherAppWidgetHostManager.getInstance().deleteAppWidgetId(appWidgetProviderInfoWrapper.appWidgetId)
                AppWidgetDbManager.delete(appWidgetProviderInfoWrapper.appWidgetId,
                        object : Callback<Boolean> {
                            override fun call(arg: Boolean?) {
                                presenter.loadWidgets(launchableInfo)
                            }
                        })
            } else if (item.itemId == R.string.menu_widget_add_widget_to_quick_app) {
                presenter.addWidget(appWidgetProviderInfoWrapper)
            } else if (item.itemId == R.string.menu_widget_resize_in_quick_app) {
                val resizeFragment = WidgetResizeFragment.newInstance(
                        appWidgetProviderInfoWrapper, this, DimenUtils.dp2px(20).toFloat())
                fragmentManager?.beginTransaction()
                        ?.add(R.id.placeFragmentInner, resizeFragment)
                        ?.addToBackStack(null)
                        ?.commitAllowingStateLoss()
            }
        }
        return false
    }

    /**
     * The widget host starts listening on resume; it is shared with the home, which stops it at
     * its destroy. The presenter is paused before the fragment itself.
     */
    override fun onResume() {
        super.onResume()
        LauncherAppWidgetHostManager.getInstance().startListening()

        presenter.registerNotificationListener()
    }

    override fun onPause() {
        // Mirrors onResume in reverse: the listener is unregistered before the base pause, as it
        // was registered after the base resume.
        presenter.unregisterNotificationListener()
        super.onPause()
    }

    /**
     * The adapter receives the app's colorPrimary, which may be null, and stays empty until
     * showShortcuts supplies data.
     */
    private fun initAppShortcuts() {
        val recyclerView = getView<RecyclerView>(R.id.rvAppShortcuts)
        recyclerView.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = QuickAppShortcutsAdapter(launchableInfo?.colorPrimary)
        getView<RecyclerView>(R.id.rvAppShortcuts).adapter = adapter
    }

    /**
     * Creates the widget manager here, so it exists only after bindAppInfo has run. The adapter
     * shares the same instance.
     */
    private fun initAppWidgets() {
        launcherAppWidgetManager = LauncherAppWidgetManager(context)
        val recyclerView = getView<RecyclerView>(R.id.rvAppWidgets)
        recyclerView.layoutManager = LauncherLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // space between widgets, none after the last one
                val position = recyclerView.getChildAdapterPosition(view)
                val count = recyclerView.adapter?.itemCount ?: 0
                // With 3 items, positions 0 and 1 get an 8dp bottom gap and position 2 gets 0. A
                // view with no adapter position (-1) in an empty list also gets 0, because -1
                // equals 0 - 1.
                outRect.bottom = if (position == count - 1) 0 else DimenUtils.dp2px(8)
            }
        })

        val adapter = QuickAppWidgetsAdapter()
        adapter.launcherAppWidgetManager = launcherAppWidgetManager
        recyclerView.adapter = adapter
    }

    /**
     * Picks one of three backgrounds. In color mode, the app's primary color is darkened or
     * lightened by 0.3 depending on the theme. In wallpaper mode with background type 0, the
     * primary wallpaper bitmap is used, then the secondary. With any other type, only the
     * secondary bitmap is tried. Whenever no bitmap applies, a 1px transparent image is loaded and
     * the view is filled with the app's primary color or the theme color.
     */
    private fun initBackground() {
        if (ResourceConfig.getInstance().isColorBackground()) {
            launchableInfo ?: return
            getImageView(R.id.background).setBackgroundColor(
                    if (ThemeConfig.isDarkMode())
                        ColorUtil.darken(launchableInfo!!.colorPrimary, 0.3f)
                    else
                        ColorUtil.lighten(launchableInfo!!.colorPrimary, 0.3f)
            )
        } else {
            if (ResourceConfig.getInstance().getBackgroundType() == 0) {
                if (WallpaperResourceHolder.getPrimaryBitmap() != null) {
                    getView<ImageView>(R.id.background).setImageBitmap(WallpaperResourceHolder.getPrimaryBitmap())
                } else if (WallpaperResourceHolder.getSecondaryBitmap() == null) {
                    ImageLoader.create().apply {
                        load(R.drawable.trans_1px)
                        into(getView<ImageView>(R.id.background))
                    }

                    getView<ImageView>(R.id.background)?.setBackgroundColor(
                            launchableInfo?.colorPrimary ?: ThemeConfig.getPrimaryColor()
                    )
                } else {
                    getView<ImageView>(R.id.background).setImageBitmap(WallpaperResourceHolder.getSecondaryBitmap())
                }
            } else {
                if (WallpaperResourceHolder.getSecondaryBitmap() == null) {
                    ImageLoader.create().apply {
                        load(R.drawable.trans_1px)
                        into(getView<ImageView>(R.id.background))
                    }
                    getView<ImageView>(R.id.background)?.setBackgroundColor(
                            launchableInfo?.colorPrimary ?: ThemeConfig.getPrimaryColor()
                    )
                } else {
                    getView<ImageView>(R.id.background).setImageBitmap(WallpaperResourceHolder.getSecondaryBitmap())
                }
            }
            // The cover tint, with alpha value 30, is applied only in wallpaper mode and only when
            // an info exists.
            launchableInfo ?: return
            getView<View>(R.id.cover)?.setBackgroundColor(
                    ColorUtil.withAlpha(launchableInfo?.colorPrimary ?: ThemeConfig.getPrimaryColor(), 30)
            )
        }
    }

    /**
     * Called on the main thread before closing. Shortcut icons, widget icons and previews are
     * recycled only when they are not already recycled. Notification views are released only at
     * positions that currently have a view holder.
     */
    private fun recycleBitmaps() {
        // Only shortcut icons that are BitmapDrawables are touched. A recycled bitmap can no
        // longer be drawn, which is why this runs just before the pop.
        getView<RecyclerView>(R.id.rvAppShortcuts).run {
            if (adapter is QuickAppShortcutsAdapter) {
                val data = (this.adapter as QuickAppShortcutsAdapter).data
                for (wrapper in data) {
                    if (wrapper.iconDrawable is BitmapDrawable) {
                        if ((wrapper.iconDrawable as BitmapDrawable).bitmap != null) {
                            if (!(wrapper.iconDrawable as BitmapDrawable).bitmap.isRecycled) {
                                (wrapper.iconDrawable as BitmapDrawable).bitmap.recycle()
                            }
                        }
                    }
                }
            }
        }
        // Each widget entry can hold two bitmaps, its icon and its preview, and each is checked
        // and recycled on its own.
        getView<RecyclerView>(R.id.rvAppWidgets).run {
            if (adapter is QuickAppWidgetsAdapter) {
                val data = (adapter as QuickAppWidgetsAdapter).data
                for (wrapper in data) {
                    if (wrapper.drawable is BitmapDrawable) {
                        if ((wrapper.drawable as BitmapDrawable).bitmap != null) {
                            if (!(wrapper.drawable as BitmapDrawable).bitmap.isRecycled) {
                                (wrapper.drawable as BitmapDrawable).bitmap.recycle()
                            }
                        }
                    }
                    if (wrapper.previewDrawable is BitmapDrawable) {
                        if ((wrapper.previewDrawable as BitmapDrawable).bitmap != null) {
                            if (!(wrapper.previewDrawable as BitmapDrawable).bitmap.isRecycled) {
                                (wrapper.previewDrawable as BitmapDrawable).bitmap.recycle()
                            }
                        }
                    }
                }
            }
        }
        // getViewHolderOfPosition yields holders only for bound rows, so off-screen notifications
        // are skipped; clearIcon is called on the row's StatusNotificationView when one is found.
        getView<RecyclerView>(R.id.rvStatusNotification).run {
            if (adapter is StatusNotificationAdapter) {
                for (item in (adapter as StatusNotificationAdapter).data.withIndex()) {
                    val holder: BaseViewHolder? = (this.adapter as StatusNotificationAdapter).getViewHolderOfPosition(item.index)
                    if (holder != null) {
                        val notificationView = holder.getViewOrNull<View>(R.id.statusNotificationView) as StatusNotificationView?
                        notificationView?.clearIcon()
                    }
                }
            }
        }
    }

    /**
     * Ignores everything while isShowing is false. For a widget edit, it needs a positive
     * appWidgetId and a positive aspectRatio. Bundle.getInt and getFloat return 0 for missing
     * keys, so an intent without those extras is dropped, and null extras fall back to -1. Missing
     * margins default to 0f. The bounds are saved to the DB and the widget list is reloaded.
     */
    private val broadcastReceiver = object : ZhaoBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            super.onReceive(context, intent)
            if (isShowing) {
                when (intent?.action) {
                    "ACTION_QUICK_APP_WIDGET_EDITED" -> {
                        this@QuickAppFragment.launchWork {
                            val appWidgetId = intent?.extras?.getInt("appWidgetId") ?: -1
                            if (appWidgetId > 0) {
                                val aspectRatio = intent?.extras?.getFloat("aspectRatio") ?: -1f
                                if (aspectRatio > 0) {
                                    val startMargin = intent?.extras?.getFloat("startMargin") ?: 0f
                                    val endMargin = intent?.extras?.getFloat("endMargin") ?: 0f
                                    val topMargin = intent?.extras?.getFloat("topMargin") ?: 0f
                                    val bottomMargin = intent?.extras?.getFloat("bottomMargin") ?: 0f
                                    AppWidgetDbManager
                                            .updateBounds(appWidgetId, aspectRatio, startMargin, endMargin, topMargin, bottomMargin)
                                    presenter.loadWidgets(launchableInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the widget host view and the preview get items. status 2 gets remove and resize; any
     * other status gets add. Returns null when no widget is tagged on the list. Other anchors
     * get an empty menu.
     */
    private fun createMenu(anchor: View): PopupMenu? {
        // The fragment is the click listener, so every choice lands in onMenuItemClick.
        val menu = PopupMenu(activity, anchor)
        menu.setOnMenuItemClickListener(this)
        when (anchor.id) {
            R.id.appWidgetHostView, R.id.ivPreview -> {
                val appWidgetProviderInfoWrapper = getView<RecyclerView>(R.id.rvAppWidgets).tag as AppWidgetProviderInfoWrapper?
                if (appWidgetProviderInfoWrapper != null) {
                    if (appWidgetProviderInfoWrapper.status == 2) {
                        menu.menu.add(0, R.string.menu_widget_remove_widget_from_quick_app, 0, R.string.menu_widget_remove_widget_from_quick_app)
                        menu.menu.add(0, R.string.menu_widget_resize_in_quick_app, 0, R.string.menu_widget_resize_in_quick_app)
                    } else {
                        menu.menu.add(0, R.string.menu_widget_add_widget_to_quick_app, 0, R.string.menu_widget_add_widget_to_quick_app)
                    }
                } else {
                    return null
                }
            }
        }
        return menu
    }

    /**
     * Delegates to the presenter, which owns the host views.
     */
    override fun getLauncherAppWidgetHostView(appWidgetWrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView? {
        return presenter.getLauncherAppWidgetHostView(appWidgetWrapper)
    }

    /**
     * Installs an empty adapter; showNotifications fills it or hides the list.
     */
    private fun initStatusNotifications() {
        val recyclerView = getView<RecyclerView>(R.id.rvStatusNotification)
        recyclerView.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        getView<RecyclerView>(R.id.rvStatusNotification).adapter = StatusNotificationAdapter()
    }

    /**
     * Animated close: the collapse runs, then bitmaps are recycled. Recycling and the pop happen in
     * the animator's end callback, not here, unless no animator can be built.
     */
    override fun callFinish() {
        launchIo {
            withContext(Dispatchers.Main) {
                // Builds the collapse animator, whose end callback recycles the bitmaps and pops.
                // When no animator can be built, only the bitmaps are recycled and no pop is
                // issued from this method.
                val animator = createRevealAnimator(false)
                if (animator == null) recycleBitmaps()
                animator?.start()
            }
        }
    }

    /**
     * Builds an animator only while the fragment is visible and not being removed, the root view
     * exists, and IntArrayStore holds levels. Levels [0] and [1] are the circle's centre. The
     * radius grows from 0 to the screen height on reveal and shrinks from the screen height to 0
     * on collapse, over 500 ms. For example, on a 2400px-tall screen a collapse runs the radius
     * from 2400 down to 0. Otherwise it returns null.
     */
    private fun createRevealAnimator(reveal: Boolean): Animator? {
        if (!isRemoving && isVisible) {
            if (getView<View>(R.id.layoutRoot) == null) return null
            if (IntArrayStore.getLevels() != null) {
                val anim = ViewAnimationUtils.createCircularReveal(
                        getView<View>(R.id.layoutRoot),
                        IntArrayStore.getLevels()[0],
                        IntArrayStore.getLevels()[1],
                        if (reveal) 0f else ScreenUtils.getScreenHeight().toFloat(),
                        if (reveal) ScreenUtils.getScreenHeight().toFloat() else 0f)
                anim.duration = 500
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Once isShowing is false, the end callback does nothing, so neither the
                        // hide nor the pop happens.
                        if (!isShowing) {
                            return
                        }
                        if (!reveal) {
                            getView<View>(R.id.layoutRoot)?.visibility = View.GONE
                            recycleBitmaps()
                            popBackStack()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                        // The root is made visible at the start, so a reveal shows its growing
                        // circle even if the root was hidden.
                        getView<View>(R.id.layoutRoot)?.visibility = View.VISIBLE
                    }
                })
                return anim
            }
        }
        return null
    }

    /**
     * Also starts a reveal on enter or a collapse on exit. On an exit caused by removal,
     * isRemoving is true and no collapse is built. Enter always fades in. Exit fades out when
     * animateClose is set; otherwise the root is hidden and the base animation is used.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val revealAnimator = createRevealAnimator(enter)
        revealAnimator?.start()
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        } else {
            if (animateClose) {
                AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            } else {
                getView<View>(R.id.layoutRoot)?.visibility = View.GONE
                super.onCreateAnimation(transit, enter, nextAnim)
            }
        }

    }

    fun showMenu(v: View) {
        // A null menu, when no widget is tagged, leads to nothing being shown.
        val createMenu = createMenu(v)
        // Menu gravity is set only where AppConfig reports support.
        if (AppConfig.isPopupMenuGravityEnabled) {
            createMenu?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        createMenu?.show()
    }

    companion object {

        /**
         * Stores the info under "launchableInfo" through IntentCustomizer; getExtras reads that
         * exact key back.
         */
        fun newInstance(launchableInfo: LaunchableInfo): QuickAppFragment {
            val fragment = QuickAppFragment()
            val customizer = IntentCustomizer.getInstance()
            customizer.put("launchableInfo", launchableInfo)
            customizer.into(fragment)
            return fragment
        }
    }

    /**
     * Ignored when there is no activity or it is finishing. appWidgetId is -1 when data or extras
     * are null, and 0 when extras lack the key. Request code 2002 goes to widgetBound, 2003 to
     * addWidgetById, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity == null || (activity?.isFinishing == true)) return

        val appWidgetId = data?.extras?.getInt("appWidgetId") ?: -1

        when (requestCode) {
            2002 ->
                presenter.widgetBound(appWidgetId)
            2003 ->
                presenter.addWidgetById(appWidgetId)
        }
    }

    /**
     * A null or empty list hides the shortcut list; otherwise the list is shown and its adapter
     * data replaced.
     */
    override fun showShortcuts(list: MutableList<ShortcutInfoWrapper>?) {
        if (list?.isNotEmpty() == true) {
            getView<RecyclerView>(R.id.rvAppShortcuts).visibility = View.VISIBLE
            (getView<RecyclerView>(R.id.rvAppShortcuts).adapter as QuickAppShortcutsAdapter?)?.setNewData(list)
        } else {
            getView<RecyclerView>(R.id.rvAppShortcuts).visibility = View.GONE
        }
    }

    /**
     * Same hide-or-replace rule as showShortcuts, applied to the notification list.
     */
    override fun showNotifications(list: MutableList<StatusNotificationItem>?) {
        if (list.isNullOrEmpty()) {
            getView<RecyclerView>(R.id.rvStatusNotification).visibility = View.GONE
        } else {
            getView<RecyclerView>(R.id.rvStatusNotification).visibility = View.VISIBLE
            (getView<RecyclerView>(R.id.rvStatusNotification).adapter as StatusNotificationAdapter?)?.setNewData(list)
        }
    }

    /**
     * Unregisters the widget-edit receiver and drops the footer's listener, which as an anonymous
     * object holds the fragment.
     */
    override fun destroy() {
        super.destroy()
        BroadcastRegistrar.unregister(broadcastReceiver)
        footerView?.setOnClickListener(null)
    }

    /**
     * A non-empty list is shown and replaces the adapter data, and status then decides the footer.
     * Status 0 shows "more", which reloads through loadWidgetsNoDb. Status 2 shows "collapse",
     * which reloads through loadWidgets. Any other status removes the footer. An existing footer
     * is removed before being re-added, so it never appears twice. The first time, it is inflated
     * against the list without being attached. A null or empty list only hides the widget list and
     * leaves the footer as it is.
     */
    override fun showWidgetsIfNeed(list: MutableList<AppWidgetProviderInfoWrapper>?, status: Int) {
        if (list?.isNotEmpty() == true) {
            getView<RecyclerView>(R.id.rvAppWidgets).visibility = View.VISIBLE
            (getView<RecyclerView>(R.id.rvAppWidgets).adapter as QuickAppWidgetsAdapter?)?.setNewData(list)
            when (status) {
                0 -> {
                    if (footerView != null) {
                        (getView<RecyclerView>(R.id.rvAppWidgets).adapter as BaseQuickAdapter<*, *>?)
                                ?.removeFooterView(footerView!!)
                    } else {
                        footerView = LayoutInflater.from(AppMaster.getInstance().context)
                                .inflate(R.layout.layout_item_quick_app_text, getView<ViewGroup>(R.id.rvAppWidgets), false)
                    }
                    footerView!!.findViewById<TextView>(R.id.textView).setText(R.string.more)
                    footerView!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            presenter.loadWidgetsNoDb(launchableInfo)
                        }
                    })
                    (getView<RecyclerView>(R.id.rvAppWidgets).adapter as BaseQuickAdapter<*, *>?)
                            ?.addFooterView(footerView!!)
                }
                2 -> {
                    if (footerView != null) {
                        (getView<RecyclerView>(R.id.rvAppWidgets).adapter as BaseQuickAdapter<*, *>?)
                                ?.removeFooterView(footerView!!)
                    } else {
                        footerView = LayoutInflater.from(AppMaster.getInstance().context)
                                .inflate(R.layout.layout_item_quick_app_text, getView<ViewGroup>(R.id.rvAppWidgets), false)
                    }
                    footerView!!.findViewById<TextView>(R.id.textView).setText(R.string.collapse)
                    footerView!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            presenter.loadWidgets(launchableInfo)
                        }
                    })
                    (getView<RecyclerView>(R.id.rvAppWidgets).adapter as BaseQuickAdapter<*, *>?)
                            ?.addFooterView(footerView!!)
                }
                else -> {
                    if (footerView != null) {
                        (getView<RecyclerView>(R.id.rvAppWidgets).adapter as BaseQuickAdapter<*, *>?)
                                ?.removeFooterView(footerView!!)
                    }
                }
            }
        } else {
            getView<RecyclerView>(R.id.rvAppWidgets).visibility = View.GONE
        }
    }
}
