/*
 * Runs the launcher home screen: a grid of launchable apps in a RecyclerView, topped by a header
 * that holds an optional window wallpaper and a row of home-window app widgets. Reloads start from
 * two broadcast receivers registered in initWidget, from onResume and from activity results; app
 * data goes through loadHomeData, and widget lists arrive through showWidgetsIfNeed, the
 * LauncherHomeContract view callback that fills the header. A KeepingData flag,
 * "launcherNeedNotifyDataChanged", links the two paths: a group-edit broadcast only sets it, and
 * the next resume reloads and clears it. When the list is a SailfishOSMenuRecyclerView, a pull
 * gesture opens a menu over a blurred background whose height follows the finger. Receivers,
 * widget-host listening and the adapter are all released in onDestroy.
 */
package com.normevia.launcher.launcher

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mmin18.widget.FixedRealtimeBlurView
import com.evtaza.app.Callback
import com.evtaza.app.IconPathUtils
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.receiver.DeviceAdminManagerReceiver
import com.evtaza.ui.base.launch
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.FragmentUtils
import com.evtaza.utils.NotificationAccessUtils
import com.evtaza.utils.PullDownUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.utils.log.Logger
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.launcher.contract.LauncherHomeContract
import com.normevia.launcher.launcher.presenter.LauncherHomePresenter
import com.normevia.launcher.setting.WallpaperAndWindowSettingsActivity
import com.normevia.withu.app.mvpbase.MVPBaseFragment
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseGridLayoutManager
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.widget.guide.GuideViewMenu
import com.normevia.withu.app.widget.recyclerview.SailfishOSMenuRecyclerView
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcher.LaunchInfoAdapter
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcherwidget.AppWidgetSelectFragment
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.LauncherHostViewProvider
import com.normevia.withu.launcherwidget.WidgetResizeFragment
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import com.normevia.withu.notification.StatusNotificationHolder
import com.normevia.withu.search.AppsByAlphabetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.receiver.BroadcastRegistrar
import app.image.request.ImageLoader
import app.launcher.data.LauncherPreferences
import app.launcher.data.WallpaperResourceHolder
import app.animation.SlideAnimation
import app.transition.IntArrayStore
import app.db.AppWidgetDbManager
import com.normevia.withu.notification.NotificationServiceHolder
import app.res4.ArrayResources
import app.res4.BackgroundDrawableIds
import app.res4.DrawableIds
import app.res4.LayoutIds
import app.res4.StringResources
import app.common.ViewIds
import com.normevia.launcher.launcher.loadHomeData as loadHomeItems
// The extension recounts the badges; the member of the same name only redraws.
import com.normevia.launcher.launcher.appNotifyChangedIfNeed as recountAppNotify

open class LauncherHomeFragment : MVPBaseFragment<LauncherHomeContract.View, LauncherHomePresenter>(), LauncherHomeContract.View, LauncherHostViewProvider, PopupMenu.OnMenuItemClickListener, ScrollListener {
    /**
     * Forwards every scroll delta to the hosting LauncherActivity; under any other activity the
     * event is dropped.
     */
    override fun onScrolled(view: RecyclerView, i: Int, i2: Int) {
        if (activity is LauncherActivity) {
            (activity as LauncherActivity).onScrolled(view, i, i2)
        }
    }

    override fun onScrollDown(view: ScrollRecyclerView, i: Int) {
    }

    override fun onScrollToBottom() {
    }

    override fun onScrollToTop() {
    }

    override fun onScrollUp(view: ScrollRecyclerView, i: Int) {
    }

    override fun onScrollStateChanged(view: ScrollRecyclerView, i: Int) {
    }

    /**
     * Animates the grid back to its first position; does nothing before initWidget has found the
     * list or after onDestroy has cleared it.
     */
    fun scroll2Top() {
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Menu item ids are string resource ids, the same values createMenu uses as both id and title.
     * The two widget branches read the wrapper from the tag of the header's widget container and
     * return false when the tag is missing. Every path returns false.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        if (menuItem == null) {
            return false
        }
        val itemId = menuItem.itemId
        if (itemId == StringResources.add_widget) {
            presenter.loadWidgetsNoDb(null)
        } else if (itemId == StringResources.window_wallpaper_height_resize) {
            val intentBuilder = IntentBuilder.create()
            intentBuilder.setTarget(activity, WallpaperAndWindowSettingsActivity::class.java)
            intentBuilder.launch(activity)
        } else if (itemId == StringResources.menu_widget_remove_widget_from_home_window) {
            val appWidgetHostLayout = getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets)
            val wrapper = appWidgetHostLayout?.tag as AppWidgetProviderInfoWrapper? ?: return false
            // Frees the id in the widget host first, then deletes the database row asynchronously.
            // The callback reloads the widgets whatever Boolean it receives, so the header is
            // rebuilt even when the delete reports failure.
            LauncherAppWidgetHostManager.instance.deleteAppWidgetId(wrapper.appWidgetId)
            AppWidgetDbManager.deleteAsync(wrapper.appWidgetId, object : Callback<Boolean> {
                override fun call(b: Boolean?) {
                    presenter.loadWidgets(null)
                }
            })
        } else if (itemId == StringResources.menu_widget_resize_in_home_window) {
            val appWidgetHostLayout = getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets)
            val wrapper = appWidgetHostLayout?.tag as AppWidgetProviderInfoWrapper? ?: return false
            showWidgetResizeFragment(wrapper)
        }
        return false
    }

    companion object {
        fun newInstance(): LauncherHomeFragment {
            return LauncherHomeFragment()
        }
    }

    /**
     * Time of the last request to open the alphabet search, used by showAlphabetSearchApp as a
     * one-second debounce.
     */
    private var showAlphabetSearchAppTime: Long = 0

    public override var presenter: LauncherHomePresenter = LauncherHomePresenter()

    /**
     * Assigned only by setHeaderView; the widget code and showAppWidgetSelectFragment read it, and
     * they throw if it is still unset.
     */
    lateinit var mHeaderView: View

    /**
     * Set in initWidget and nulled in onDestroy, so every use goes through a null check.
     */
    internal var recyclerView: RecyclerView? = null
    var launchInfoAdapter: LaunchInfoAdapter? = null
    /**
     * Set by createMenu when it builds a menu for the header or a widget; while it stays true,
     * further menu requests for those views return null.
     */
    internal var isContextMenuHandled = false
    var launcherAppWidgetManager: LauncherAppWidgetManager? = null

    /**
     * Handles app-list and notification broadcasts. Icon refreshes and install or uninstall events
     * reload the home grid at once, while a group edit only marks the grid stale for the next
     * onResume.
     */
    private val broadcastReceiver = object : ZhaoBroadcastReceiver() {
        override fun doReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "ACTION_LAUNCHABLES_ICONS_REFRESH",
                    "ACTION_LAUNCHABLES_ICONS_REFRESHED",
                    "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED" -> {
                        launch {
                            loadHomeData()
                        }
                    }
                    "ACTION_LAUNCHER_GROUP_ITEMS_EDITED" -> {
                        KeepingData.put("launcherNeedNotifyDataChanged", true)
                    }
                    "ACTION_STATUS_NOTIFICATION_CHANGED" -> {
                        launch {
                            StatusNotificationHolder.loadNotifications()
                        }
                    }
                    "ACTION_HOME_WINDOW_WIDGET_EDITED" -> {
                        presenter.loadWidgets(null)
                    }
                    else -> {

                    }
                }
            }
        }
    }
    /**
     * Registered for two actions that broadcastReceiver also handles, so both receivers react to
     * those events.
     */
    private val homeBroadcastReceiver = LauncherHomeBroadcastReceiver(this)
    internal var guideViewMenu: GuideViewMenu? = null

    override fun layoutResId(): Int {
        return LayoutIds.launcher_fragment_home
    }

    /**
     * Order matters: the list must be found before setRecyclerView, which returns at once when
     * recyclerView is null.
     */
    override fun initWidget(layout: View) {
        super.initWidget(layout)
        BroadcastRegistrar.register(broadcastReceiver,
                "ACTION_HOME_WINDOW_WIDGET_EDITED",
                "app_icons_net_download_over",
                "ACTION_LAUNCHABLES_ICONS_REFRESH",
                "ACTION_LAUNCHABLES_ICONS_REFRESHED",
                "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED",
                "ACTION_LAUNCHER_GROUP_ITEMS_EDITED",
                "ACTION_STATUS_NOTIFICATION_CHANGED"
        )
        BroadcastRegistrar.register(homeBroadcastReceiver, "ACTION_HOME_WINDOW_WIDGET_EDITED", "ACTION_STATUS_NOTIFICATION_CHANGED")
        recyclerView = findViewById(ViewIds.appsContainer) as RecyclerView?
        setRecyclerView()
        loadStatusNotificationIfNeed()
    }

    /**
     * Each resume shows a pending guide, applies a deferred group edit, recounts badges and
     * reloads status notifications, in that order inside one coroutine.
     */
    override fun onResume() {
        super.onResume()
        launch {
            showGuideIfNeed()
            notifyDataSetChangedIfNeed()
            recountAppNotify()
            StatusNotificationHolder.loadNotifications()
        }
    }

    /**
     * Nothing happens when notification access is on and the service already exists. With access
     * on and no service, the service starts at once. Whenever the app-notify preference is on,
     * another start is posted for 3000 ms later, even when access is off; that post is skipped
     * when the list view is missing.
     */
    private fun loadStatusNotificationIfNeed() {
        val isEnabledNotificationActive = NotificationAccessUtils.getInstance().isEnabled(context)
        if (!isEnabledNotificationActive || NotificationServiceHolder.service == null) {
            if (isEnabledNotificationActive) {
                NotificationServiceHolder.start(AppMaster.getInstance().context)
            }
            if (LauncherPreferences.getInstance().isShowAppNotify) {
                val runnableDelayTime = 3000L
                val view = getView<View>(ViewIds.recyclerView)
                view?.postDelayed({
                    NotificationServiceHolder.start(AppMaster.getInstance().context)
                }, runnableDelayTime)
            }
        }
    }

    suspend fun showGuideIfNeed() {
        LauncherHomeFragmentGuideShower(this).showGuideIfNeed()
    }

    /**
     * Applies a group edit deferred by the broadcast receiver. The flag is cleared only after
     * loadHomeData returns, so a load that throws leaves it set and the next resume tries again.
     */
    suspend fun notifyDataSetChangedIfNeed() {
        withContext(Dispatchers.Main) {
            val changed = KeepingData.get("launcherNeedNotifyDataChanged", Boolean::class.java)
            if (changed != true) {
                return@withContext
            }
            loadHomeData()
            KeepingData.put("launcherNeedNotifyDataChanged", false)

            recountAppNotify()
        }
    }

    /**
     * Member version: it only redraws the current adapter on the main thread and recounts nothing.
     */
    suspend fun appNotifyChangedIfNeed() {
        withContext(Dispatchers.Main) {
            launchInfoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new adapter with diff-based updates and item animation. The header is attached only
     * when the window wallpaper height setting is non-zero; a height of 0 removes it.
     */
    fun setAdapter(view: View) {
        launchInfoAdapter = LaunchInfoHomeAdapter(context)
        launchInfoAdapter!!.animationEnable = true
        launchInfoAdapter!!.setDiffCallback(LaunchInfoDiffCallback())
        if (SettingsStore.getInstance().windowWallpaperHeight != 0) {
            launchInfoAdapter!!.addHeaderView(view)
        } else {
            launchInfoAdapter!!.removeHeaderView(view)
        }
        recyclerView?.adapter = launchInfoAdapter
    }

    /**
     * Grid columns come from the desktop column setting. Everything after the
     * SailfishOSMenuRecyclerView check (blur background, line drawable, pull menu) applies only to
     * that list type.
     */
    private fun setRecyclerView() {
        val rv = recyclerView ?: return
        rv.clipToPadding = false
        val n = SettingsStore.getInstance().desktopColumnCount
        rv.layoutManager = BaseGridLayoutManager(activity, n)
        rv.setHasFixedSize(true)
        if (rv is ScrollRecyclerView) {
            rv.setScrollListener(this)
        }
        if (rv !is SailfishOSMenuRecyclerView) {
            return
        }
        // Blur radius comes from settings, and the overlay is a translucent black in dark mode and
        // a translucent white otherwise.
        val bgSailfishOSMenu = getView<FixedRealtimeBlurView>(ViewIds.bgSailfishOSMenu)
        bgSailfishOSMenu.setBlurRadius(SettingsStore.getInstance().appBlurRadius.toFloat())
        bgSailfishOSMenu.setOverlayColor(ResourceUtils.getColor(
                if (AppConfigHolder.isDarkMode()) BackgroundDrawableIds.transparent_black0_8
                else BackgroundDrawableIds.transparent_white0_8))
        // Touches on the list's right edge open the alphabet search at the touch point.
        rv.setRightHotListener(object : SailfishOSMenuRecyclerView.RightHotListener {
            override fun onTouchRightHot(event: MotionEvent) {
                showAlphabetSearchAppWhenTouch(event)
            }
        })

        // Line tint is the theme color darkened by 0.3 in dark mode or lightened by 0.3 otherwise,
        // then given alpha 95.
        val sailfishColor = if (AppConfigHolder.isDarkMode())
            ColorUtil.getDarkColor(AppConfigHolder.getThemeColor(), 0.3f)
        else
            ColorUtil.getLightColor(AppConfigHolder.getThemeColor(), 0.3f)
        rv.setLineDrawable(ScaleUtils.getTintedDrawable(
                DrawableIds.bg_sailfish_line,
                ColorUtil.setAlpha(sailfishColor, 95)))

        // One-shot listener: after the first layout it removes itself and collapses the blur
        // background to zero height, so it stays hidden until a pull grows it.
        rv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                getView<FixedRealtimeBlurView>(ViewIds.bgSailfishOSMenu).layoutParams.height = 0
            }
        })
        rv.viewTreeObserver.addOnGlobalLayoutListener(LauncherHomeFragmentGlobalLayoutListener(rv, this))
        // The "Debug" entry is appended only in debug builds, after the items from the resource
        // array.
        val stringArray = ResourceUtils.getStringArray(ArrayResources.menu_launcher_home)
        val menus = stringArray.toMutableList()
        if (AppMaster.getInstance().isDebug) {
            menus.add("Debug")
        }
        // A slide height of 0 in settings means one third of the screen width; on a 1080 px wide
        // screen that is 360 px.
        rv.setMenuItems(
                if (SettingsStore.getInstance().homeMenuSlideHeight == 0)
                    ScreenUtils.getScreenWidth(activity) / 3
                else
                    SettingsStore.getInstance().homeMenuSlideHeight,
                menus,
                LayoutIds.item_sailfish_os_menu_of_launcher)
        rv.setMenuListener(object : SailfishOSMenuRecyclerView.MenuListener {
            // Background height is the pull distance past the list's pull offset plus 40 dp, never
            // below zero. At density 2, offsetY 300 and pullOffset 200 give 300 - 200 + 80 = 180
            // px; offsetY 100 gives -20, which is clamped to 0.
            override fun onSailfishOSMenuPulling(offsetY: Float) {
                val bottomOffset = DimenUtils.dpToPx(40)
                val heightOffset = bottomOffset
                val height = offsetY.toInt() - (recyclerView as SailfishOSMenuRecyclerView).pullOffset + heightOffset
                val bgmenu = getView<FixedRealtimeBlurView>(ViewIds.bgSailfishOSMenu)
                bgmenu.layoutParams.height = if (height > 0) height else 0
            }

            override fun onSailfishOSMenuSelected(pos: Int, itemView: TextView, menuView: View) {
                // Any selection records that the home menu has been learned, before the action
                // runs.
                KeepingData.put("homeMenuGuideLearned", true)
                when (pos) {
                    0 -> {
                        if (activity == null) return
                        val intentBuilder = IntentBuilder.create()
                        intentBuilder.setTarget(activity, "TARGET_SETTINGS")
                        intentBuilder.launch(activity)
                    }
                    1 -> {
                        editHome(itemView)
                    }
                    2 -> {
                        newGroup(itemView)
                    }
                    else -> {
                        val intentBuilder = IntentBuilder.create()
                        intentBuilder.setTarget(activity, "TARGET_DEBUG")
                        intentBuilder.launch(activity)
                    }
                }
            }

            // Ending a pull collapses the blur background and releases the blur view.
            override fun onSailfishOSMenuPullEnd() {
                val bgmenu = getView<FixedRealtimeBlurView>(ViewIds.bgSailfishOSMenu)
                bgmenu.layoutParams.height = 0
                getView<FixedRealtimeBlurView>(ViewIds.bgSailfishOSMenu).release()
            }

            override fun onSailfishOSMenuSelectedCancel(menuView: View) {

            }

            // Releasing without choosing an item runs the configured pull-down action: index 0
            // expands and 1 collapses; any other index does nothing.
            override fun onSailfishOSMenuSelectedNone(menuView: View) {
                val index = SettingsStore.getInstance().pullDownItemsIndex
                when (index) {
                    0 -> {
                        PullDownUtils.expand(activity)
                    }
                    1 -> {
                        PullDownUtils.collapse(activity)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Center of the last tapped menu item relative to its parent; a view with left 100 and width
     * 200 gives x = 200.
     */
    private var touchHeaderPositon = arrayOf(0, 0)
    fun editHome(view: View) {
        touchHeaderPositon[0] = view.left + view.width / 2
        touchHeaderPositon[1] = view.top + view.height / 2
        toEditHome(view)
    }

    /**
     * Raw screen coordinates of the most recent touch on the header, later used as the origin of
     * the double-click search.
     */
    var headerTouchPosition = intArrayOf(0, 0)
    fun setHeaderView(): View {
        mHeaderView = layoutInflater.inflate(LayoutIds.layout_launcher_header, recyclerView, false)
        val view = mHeaderView
        // Returns false so the touch still reaches the header's other click and long-click
        // listeners after its position is recorded.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                headerTouchPosition[0] = event.rawX.toInt()
                headerTouchPosition[1] = event.rawY.toInt()
                return false
            }
        })
        // The double-click action comes from settings: 1 checks device admin and shows a
        // permission toast when it is not active, 2 opens the alphabet search at the last touch
        // point, and other values do nothing.
        view.doubleClick {
            when (SettingsStore.getInstance().desktopDoubleClick) {
                1 -> {
                    if (!ScreenUtils.isAdminActive(activity, DeviceAdminManagerReceiver::class.java)) {
                        ToastUtils.showToast(StringResources.device_admin_permission_desc)
                    }
                }
                2 -> {
                    showAlphabetSearchApp(headerTouchPosition)
                }
                else -> {

                }
            }
        }

        // Inflated with attachToRoot false, so the layout params are set here; the height equals
        // the window wallpaper height setting.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SettingsStore.getInstance().windowWallpaperHeight)
        // Widgets are loaded again once the header has been laid out, so showWidgetsIfNeed can see
        // a measured header width; before layout that width is 0 and the widgets fall back to
        // WRAP_CONTENT.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                presenter.loadWidgets(null)
            }
        })
        mHeaderView.setOnLongClickListener(LauncherHomeFragmentHeaderLongClick(mHeaderView, this))

        val ivWindowWallpaper = view.findViewById<View>(ViewIds.ivWindowWallpaper) as ImageView
        // The wallpaper image loads only when the setting is on and the file exists on disk;
        // otherwise the ImageView keeps its layout default.
        if (SettingsStore.getInstance().isShowWindowWallpaper && FileUtils.exists(WallpaperResourceHolder.instance.windowWallpaperPath)) {
            val imageLoader = ImageLoader.create()
            imageLoader.loadUrl(IconPathUtils.getPath(WallpaperResourceHolder.instance.windowWallpaperPath))
            imageLoader.into(ivWindowWallpaper)
        }

        presenter.loadWidgets(null)
        return mHeaderView
    }

    override fun onViewClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            // 1: move up
            SlideAnimation.create(1, enter, 500)
        } else {
            // 2: move down
            SlideAnimation.create(2, enter, 500)
        }
    }

    /**
     * No-op when there is no activity, when it is finishing, when it is not a SimpleActivity, or
     * when this fragment is being removed or is detached.
     */
    override fun showLoadingDialog() {
        val act = activity ?: return
        if (!act.isFinishing) {
            if (act is SimpleActivity) {
                if (!isRemoving && !isDetached) {
                    act.showLoadingDialog()
                }
            }
        }
    }

    /**
     * Same guards as showLoadingDialog, so a dismiss never reaches a finishing or foreign
     * activity.
     */
    override fun dismissLoadingDialog() {
        val act = activity ?: return
        if (!act.isFinishing) {
            if (act is SimpleActivity) {
                if (!isRemoving && !isDetached) {
                    act.dissmissLoadingDialog()
                }
            }
        }
    }

    /**
     * Loads group "home" into the adapter that the first layout set. A new adapter here would wrap
     * the grid's span lookup around the old, empty one's, and every app would take a full row.
     */
    override suspend fun loadHomeData() {
        loadHomeItems()
    }

    /**
     * Results are ignored when there is no activity or it is finishing. In the branches that read
     * an app widget id, -1 means the data or its extras were null; a Bundle without the key yields
     * 0 from getInt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val act = activity ?: return
        if (act.isFinishing) {
            return
        }
        when (requestCode) {
            2001 -> {
                // The bind step uses the host's widget info for index 0 and stops when there is
                // none.
                val wrapper = LauncherAppWidgetHostManager.instance.getWidgetInfo(0)
                        ?: return
                presenter.widgetBind(act, wrapper)
            }
            2002 -> {
                val appWidgetId = data?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: -1
                // Runs in a coroutine because widgetBound is a suspend call; it reads the live
                // activity, not the captured one.
                launch {
                    presenter.widgetBound(activity, appWidgetId)
                }
            }
            2003 -> {
                val appWidgetId = data?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: -1
                presenter.widgetConfigured(act, appWidgetId)
            }
            8000 -> {
            }
            10000 -> {
                // Redraws the grid without reloading its data.
                launchInfoAdapter?.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    override fun notifyLaunchableDataSetChanged() {
        launchInfoAdapter?.notifyDataSetChanged()
    }

    /**
     * Stores the header's center, shifted down by the status bar height, before the transaction. A
     * 1080 x 600 header with a 72 px status bar gives (540, 372). The fragment is created before
     * the context check, so a non-AppCompatActivity context discards it unused.
     */
    fun showAppWidgetSelectFragment(widgets: MutableList<AppWidgetProviderInfoWrapper>?) {
        val fragment = AppWidgetSelectFragment.newInstance(widgets)

        val baseActivity = context
        if (baseActivity !is AppCompatActivity) {
            return
        }
        val ft = baseActivity.supportFragmentManager.beginTransaction()
        val w = mHeaderView.width / 2
        val h = StatusBarUtils.getHeight(activity) + mHeaderView.height / 2
        IntArrayStore.setSizes(intArrayOf(w, h))
        if (!fragment.isAdded) {
            ft.add(ViewIds.placeFragmentTop, fragment)
                    .addToBackStack(null).commit()
        } else {
            ft.remove(fragment)
                    .addToBackStack(null).commit()
            fragment.destroy()
        }
    }

    /**
     * Opens the resize panel for one widget in the inner fragment container, passing this fragment
     * and 0f to the panel.
     */
    private fun showWidgetResizeFragment(wrapper: AppWidgetProviderInfoWrapper) {
        val fragment = WidgetResizeFragment.newInstance(wrapper, this, 0f)

        val baseActivity = context
        if (baseActivity !is AppCompatActivity) {
            return
        }
        val ft = baseActivity.supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            ft.add(ViewIds.placeFragmentInner, fragment)
                    .addToBackStack(null).commit()
        } else {
            ft.remove(fragment)
                    .addToBackStack(null).commit()
            fragment.destroy()
        }
    }

    /**
     * Debounced to one opening per second. The timestamp is updated on every call, even a
     * suppressed one, so taps at 0, 600 and 1200 ms open the search only once, because each tap
     * restarts the window. Any fragment already in the container is removed first, and the origin
     * point is stored before the replace.
     */
    private fun showAlphabetSearchApp(touchEventorHeaderTouch: IntArray) {
        val time = ContextUtils.now()
        if (time - showAlphabetSearchAppTime >= 1000) {
            val fragment: Fragment? = activity?.supportFragmentManager?.findFragmentById(ViewIds.replace2)
            if (fragment != null) {
                FragmentUtils.remove(activity?.supportFragmentManager, fragment)
            }
            IntArrayStore.setHeights(touchEventorHeaderTouch)
            FragmentUtils.replace(activity?.supportFragmentManager, ViewIds.replace2, AppsByAlphabetFragment.newInstance())
        }
        showAlphabetSearchAppTime = ContextUtils.now()
    }

    private fun showAlphabetSearchAppWhenTouch(event: MotionEvent) {
        showAlphabetSearchApp(intArrayOf(event.rawX.toInt(), event.rawY.toInt()))
    }

    /**
     * Records the item's center relative to its parent, then opens a new group at the item's
     * on-screen center.
     */
    fun newGroup(view: View) {
        touchHeaderPositon[0] = view.left + view.width / 2
        touchHeaderPositon[1] = view.top + view.height / 2
        toNewGroup(view)
    }

    private fun toNewGroup(view: View) {
        // Converts the view's on-screen top-left corner to its center and stores it for the group
        // editor's entry animation.
        val locations = IntArray(2).apply {
            view.getLocationOnScreen(this)
            this[0] += view.width / 2
            this[1] += view.height / 2
            IntArrayStore.setWidths(this)
        }
        // A new group takes the current time, as formatted by ConvertUtils, as its title.
        val title = ConvertUtils.formatTime(ContextUtils.now())
        val groupInfo = GroupInfo(title)
        val groupEditFragment = GroupEditFragment.newInstance(groupInfo)
        groupEditFragment.setAnimationEnabled(true)
        fragmentManager?.apply {
            if (!groupEditFragment.isAdded) {
                // commitNow adds the fragment synchronously, so it is attached before
                // enterWithAnimation runs. When it is already added, it is only shown, with an
                // asynchronous commit.
                beginTransaction().add(ViewIds.replaceGroupEdit, groupEditFragment).commitNow()
            } else {
                beginTransaction().show(groupEditFragment).commit()
            }
            groupEditFragment.enterWithAnimation()
        }
        // Marks groups as changed as soon as the editor opens, whether or not the user saves
        // anything.
        KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
    }

    /**
     * Opens the group editor on the fixed group "home", the same group loadHomeData fills, using
     * the same center-point and commit sequence as toNewGroup but without setting the
     * groups-changed flag.
     */
    private fun toEditHome(view: View) {
        val locations = IntArray(2).apply {
            view.getLocationOnScreen(this)
            this[0] += view.width / 2
            this[1] += view.height / 2
            IntArrayStore.setWidths(this)
        }

        val groupInfo = GroupInfo("home")
        val groupEditFragment = GroupEditFragment.newInstance(groupInfo)
        groupEditFragment.apply {
            setAnimationEnabled(true)
        }
        fragmentManager?.apply {
            if (!groupEditFragment.isAdded) {
                beginTransaction().add(ViewIds.replaceGroupEdit, groupEditFragment).commitNow()
            } else {
                beginTransaction().show(groupEditFragment).commit()
            }
            groupEditFragment.enterWithAnimation()
        }
    }

    /**
     * Mode 0 rebuilds the header's widget row, mode 2 opens the widget picker, and any other mode
     * is ignored. An empty or null list clears the row and returns before the widget host starts
     * listening.
     */
    override fun showWidgetsIfNeed(widgets: MutableList<AppWidgetProviderInfoWrapper>?, mode: Int) {
        when (mode) {
            0 -> {
                Logger.d("home window widget list:" + (widgets?.size ?: 0))
                if (widgets == null || widgets.isEmpty()) {
                    getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets).removeAllViews()
                    return
                }
                getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets).removeAllViews()
                for (wrapper in widgets) {
                    val launcherAppWidgetHostView: LauncherAppWidgetHostView? = presenter.getLauncherAppWidgetHostView(wrapper)
                    // A wrapper with no host view is shown as an inflated error layout so the row
                    // keeps one entry per wrapper.
                    if (launcherAppWidgetHostView == null) {
                        val view = LayoutInflater.from(AppMaster.getInstance().context).inflate(LayoutIds.errorview_appwidget, null, false)
                        getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets).addView(view)
                        continue
                    }
                    // A host view can only have one parent, so it is taken out of any earlier
                    // container before being added; this clears every child of that old parent.
                    if (launcherAppWidgetHostView.parent is ViewGroup) {
                        (launcherAppWidgetHostView.parent as ViewGroup).removeAllViews()
                    }
                    launcherAppWidgetHostView.background = null

                    // Widget id 0 gets the host view's error view in the row instead of the host
                    // view itself.
                    if (launcherAppWidgetHostView.appWidgetId == 0) {
                        getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets).addView(launcherAppWidgetHostView.errorView)
                    } else {
                        // Despite their names, leftMargin and topMargin are the widget's width and
                        // height: the header width minus horizontal margins, and width divided by
                        // aspect ratio minus vertical margins. For a width of 1080, aspect ratio
                        // 2.0, horizontal margins totaling 40 and vertical margins totaling 20,
                        // the result is 1040 x 520.
                        val mWidth = mHeaderView.measuredWidth
                        val pixelWidth = mWidth
                        val pixelHeight = if (mWidth <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else (mWidth / wrapper.aspectRatio).toInt()
                        val leftMargin = if (mWidth <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else pixelWidth - (wrapper.startMargin + wrapper.endMargin).toInt()
                        val topMargin = if (mWidth <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else pixelHeight - (wrapper.topMargin + wrapper.bottomMargin).toInt()
                        val layoutParams = LinearLayout.LayoutParams(leftMargin, topMargin)
                        layoutParams.setMargins(wrapper.startMargin.toInt(), wrapper.topMargin.toInt(), wrapper.endMargin.toInt(), wrapper.bottomMargin.toInt())
                        val appWidgetHostLayout = getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets)
                        appWidgetHostLayout.addView(launcherAppWidgetHostView, layoutParams)
                        // The size is reported to the widget only once the header has a measured
                        // width; before that all three values are WRAP_CONTENT.
                        if (mWidth > 0) {
                            launcherAppWidgetHostView.updateAppWidgetSize(null, leftMargin, topMargin, leftMargin, topMargin)
                        }
                    }
                    // This id is what createMenu matches to offer the remove and resize items for
                    // a widget.
                    launcherAppWidgetHostView.id = ViewIds.appWidgetHostView
                    launcherAppWidgetHostView.setOnLongClickListener(LauncherHomeFragmentWidgetLongClick(wrapper, this))
                }
                // Listening starts only after the row is rebuilt, so updates reach the host views
                // just added.
                LauncherAppWidgetHostManager.instance.startListening()
            }
            2 -> {
                showAppWidgetSelectFragment(widgets)
            }
            else -> {
            }
        }
    }

    override fun getLauncherAppWidgetHostView(appWidgetWrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView? {
        return presenter.getLauncherAppWidgetHostView(appWidgetWrapper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters both receivers and stops widget listening before the list is emptied. Detaching
     * the adapter and item animator, then nulling both fields, lets later null-checked calls such
     * as scroll2Top or notifyLaunchableDataSetChanged do nothing.
     */
    override fun onDestroy() {
        BroadcastRegistrar.unregister(broadcastReceiver)
        BroadcastRegistrar.unregister(homeBroadcastReceiver)
        LauncherAppWidgetHostManager.instance.stopListening()
        recyclerView?.let {
            it.itemAnimator = null
            it.adapter = null
            recyclerView = null
        }
        launchInfoAdapter = null
        super.onDestroy()
    }

    /**
     * Created lazily from the current context on first call and reused afterwards.
     */
    override fun launcherAppWidgetManager(): LauncherAppWidgetManager {
        if (launcherAppWidgetManager == null) {
            launcherAppWidgetManager = LauncherAppWidgetManager(context)
        }
        return launcherAppWidgetManager!!
    }

    /**
     * Gravity is applied only when the popup-gravity flag is on; a null menu from createMenu shows
     * nothing.
     */
    fun showMenu(v: View) {
        val popupMenu = createMenu(v)
        if (AppConfig.isPopupMenuGravityEnabled && popupMenu != null) {
            popupMenu.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        popupMenu?.show()
    }

    /**
     * The header menu offers adding a widget and resizing the wallpaper height; the widget menu
     * offers remove and resize, but only when the widget container carries a tag. Any other view
     * gets an empty menu.
     */
    private fun createMenu(view: View): PopupMenu? {
        val popupMenu = PopupMenu(activity, view)
        popupMenu.setOnMenuItemClickListener(this)
        when (view.id) {
            ViewIds.headMenuAt -> {
                if (isContextMenuHandled) return null
                isContextMenuHandled = true
                popupMenu.menu.add(0, StringResources.add_widget, 0, StringResources.add_widget)
                popupMenu.menu.add(0, StringResources.window_wallpaper_height_resize, 0, StringResources.window_wallpaper_height_resize)
            }
            ViewIds.appWidgetHostView -> {
                if (isContextMenuHandled) return null
                isContextMenuHandled = true
                val appWidgetHostLayout = getView<ViewGroup>(mHeaderView, ViewIds.layoutHomeWindowAppWidgets)
                appWidgetHostLayout.tag ?: return null
                popupMenu.menu.add(0, StringResources.menu_widget_remove_widget_from_home_window, 0, StringResources.menu_widget_remove_widget_from_home_window)
                popupMenu.menu.add(0, StringResources.menu_widget_resize_in_home_window, 0, StringResources.menu_widget_resize_in_home_window)
            }
            else -> {

            }
        }
        return popupMenu
    }
}
