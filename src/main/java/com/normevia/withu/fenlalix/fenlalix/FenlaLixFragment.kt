package com.normevia.withu.fenlalix.fenlalix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.res3.DimenRes
import app.res3.DrawableRes2
import com.evtaza.app.Callback
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.mvpbase.MVPBaseFragment
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.app.widget.roundcornerlayout.RoundCornerRelativeLayout
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.fenlalix.fenlalix.contract.FenlaLixView
import com.normevia.withu.fenlalix.fenlalix.presenter.FenlaLixPresenter
import com.normevia.withu.fenlalix.fenlalix.presenter.SetNotificationCardsCoroutine
import com.normevia.withu.group.ApplicationDisplayWindowView
import com.normevia.withu.group.ApplicationGroupView
import com.normevia.withu.launcher.widget.BeneMindView
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.notification.StatusNotificationAdapter
import com.normevia.withu.notification.StatusRemoteViewsNotificationAdapter
import com.normevia.withu.shortcuts.ApplicationShortcutView
import com.normevia.withu.tinytools.brightness.BrightnessView
import com.normevia.withu.tinytools.stock.StockIndexLayout
import com.normevia.withu.tinytools.volume.VolumeView
import core.app.base.model.bean.DateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The cards flow page: the date and weather lines over a column of cards. The presenter decides
 * which cards load and in what order; each load call here shows or hides one card at the end of
 * containerLayout, so the column follows the saved order.
 */
abstract class FenlaLixFragment : MVPBaseFragment<FenlaLixView, FenlaLixPresenter>(), FenlaLixView {

    var containerLayout: LinearLayout? = null

    @get:JvmName("notificationRecyclerView")
    var notificationRecyclerView: RecyclerView? = null

    @get:JvmName("remoteViewsRecyclerView")
    var remoteViewsRecyclerView: RecyclerView? = null

    @get:JvmName("displayWindowView")
    var displayWindowView: ApplicationDisplayWindowView? = null

    @get:JvmName("groupView")
    var groupView: ApplicationGroupView? = null

    @get:JvmName("shortcutView")
    var shortcutView: ApplicationShortcutView? = null

    @get:JvmName("beneMindView")
    var beneMindView: BeneMindView? = null

    @get:JvmName("stockIndexLayout")
    var stockIndexLayout: StockIndexLayout? = null

    var brightnessView: BrightnessView? = null

    var volumeView: VolumeView? = null

    private var appWidgetManager: LauncherAppWidgetManager? = null

    override fun layoutResId(): Int = R.layout.fragment_fenlalix

    public override fun initWidget(layout: View) {
        super.initWidget(layout)
        containerLayout = getView<LinearLayout>(R.id.container)
        // A new view holds no cards yet, so this refresh lays out the whole saved list (storing the
        // default list when none is saved), whether or not the page is shown.
        presenter.setCardsTypes(null)
        presenter.refreshFenlaLixTypes()
        presenter.registerNotificationListener()
        lifecycleScope.launch(Dispatchers.IO) {
            suspendCoroutineUninterceptedOrReturn<Any?> { presenter.createChildrenIfNeed(it) }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The widget card settings set this flag after deleting a card; the flag forces a full
        // reload once and is cleared.
        KeepingData.observe("needRefreshFenlaLix", object : Callback<Boolean> {
            override fun call(b: Boolean?) {
                if (isDead()) {
                    return
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    presenter.refreshFenlaLixTypesIfNeed(b == true)
                }
                if (b == true) {
                    KeepingData.post("needRefreshFenlaLix", false)
                }
            }
        })
        presenter.refreshLocationAndWeather()
        // the group and shortcut editors leave flags for these cards to reload once
        groupView?.registerChangeListener()
        displayWindowView?.registerChangeListener()
        shortcutView?.observeDataChange()
    }

    override fun onDestroyView() {
        presenter.unregisterNotificationListener()
        super.onDestroyView()
        containerLayout = null
        notificationRecyclerView = null
        remoteViewsRecyclerView = null
        displayWindowView = null
        groupView = null
        shortcutView = null
        beneMindView = null
        stockIndexLayout = null
        brightnessView = null
        volumeView = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val appWidgetId = data?.extras?.getInt("appWidgetId") ?: -1
        when (requestCode) {
            // the bind permission screen
            2002 -> if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch(Dispatchers.IO) {
                    presenter.widgetBound(activity, appWidgetId)
                }
            }
            // the widget's configure activity
            2003 -> if (resultCode == Activity.RESULT_OK) {
                presenter.widgetConfigured(activity, appWidgetId)
            }
        }
    }

    fun getLine2TextView(): TextView? = getView<TextView>(R.id.tvLine2)

    fun getNotificationRecyclerView(): RecyclerView? = notificationRecyclerView

    fun getRemoteViewsRecyclerView(): RecyclerView? = remoteViewsRecyclerView

    fun getDisplayWindowView(): ApplicationDisplayWindowView? = displayWindowView

    fun getGroupView(): ApplicationGroupView? = groupView

    fun getShortcutView(): ApplicationShortcutView? = shortcutView

    fun getBeneMindView(): BeneMindView? = beneMindView

    fun getStockIndexLayout(): StockIndexLayout? = stockIndexLayout

    fun createBeneMindView(context: Context): BeneMindView = BeneMindView(context)

    suspend fun loadDisplayWindowView() = ApplicationTileCoroutine(this).run()

    suspend fun loadGroupView() = ApplicationGroupCoroutine(this).run()

    suspend fun loadShortcutView() = ApplicationShortcutCoroutine(this).run()

    fun refreshWidgets() {
        presenter.loadWidgets()
    }

    fun setupNotificationList() {
        notificationRecyclerView?.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        notificationRecyclerView?.adapter = StatusNotificationAdapter()
    }

    fun setupRemoteViewsList() {
        remoteViewsRecyclerView?.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        remoteViewsRecyclerView?.adapter = StatusRemoteViewsNotificationAdapter()
    }

    /**
     * Puts the widget's host view in the rounded layout, sized by the saved aspect ratio and
     * margins, and appends it to the cards. A long press opens the widget card's settings.
     */
    fun bindWidgetToLayout(layout: RoundCornerRelativeLayout, bean: AppWidgetProviderInfoWrapper) {
        val container = containerLayout ?: return
        val hostView = presenter.getLauncherAppWidgetHostView(bean) ?: return
        (hostView.parent as? ViewGroup)?.removeView(hostView)
        val width = ScreenUtils.screenWidth(context) - container.paddingLeft - container.paddingRight
        val height = (width / bean.aspectRatio).toInt()
        val widthP = width - (bean.startMargin + bean.endMargin).toInt()
        val heightP = height - (bean.topMargin + bean.bottomMargin).toInt()
        layout.addView(hostView, RelativeLayout.LayoutParams(widthP, heightP).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
            setMargins(bean.startMargin.toInt(), bean.topMargin.toInt(), bean.endMargin.toInt(), bean.bottomMargin.toInt())
        })
        layout.setBackgroundResource(DrawableRes2.bg_round_corner_ripple_trans_1)
        layout.tag = bean.appWidgetId
        layout.setOnLongClickListener {
            startActivity(Intent(context, FenlaLixSettingsLauncherAppWidgetActivity::class.java)
                .putExtra("appWidgetId", bean.appWidgetId))
            true
        }
        hostView.setOnLongClickListener(LayoutLongClickListener(layout))
        val params = LinearLayout.LayoutParams(width, height)
        params.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
        container.addView(layout, params)
    }

    override fun launcherAppWidgetManager(): LauncherAppWidgetManager {
        return appWidgetManager ?: LauncherAppWidgetManager(AppMaster.getInstance().context).also {
            appWidgetManager = it
        }
    }

    override suspend fun clearCards() {
        containerLayout?.removeAllViews()
    }

    override suspend fun loadStockCard() {
        createStockLayoutIfNeed()
        presenter.refreshStockLayout()
    }

    override suspend fun loadBrightnessCard() {
        CreateBrightnessViewCoroutine(this).createBrightnessView()
    }

    /**
     * Shows or hides the volume card by its switch, like the brightness card.
     */
    override suspend fun loadVolumeCard() {
        if (SettingData.isSwitchFenlaLixVolume()) {
            // Without a stored setting, the seek bar control defaults on only for one app package
            val v = SettingData.getValue("volumeSeekBarControl", Int::class.java)
                ?: if (AppMaster.getInstance().getPackageName() == "com.example.popoo") 1 else 0
            withContext(Dispatchers.Main) {
                if (isDead) return@withContext
                if (context == null || containerLayout == null) return@withContext
                if (volumeView == null) {
                    volumeView = VolumeView(context!!)
                } else {
                    containerLayout!!.removeView(volumeView)
                }
                volumeView!!.setSeekBarsBanned(v != 1)
                val params = LinearLayout.LayoutParams(-1, -2)
                params.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
                containerLayout!!.addView(volumeView, params)
            }
        } else {
            withContext(Dispatchers.Main) {
                if (isDead) return@withContext
                containerLayout?.removeView(volumeView)
            }
        }
    }

    override suspend fun loadAppShortcutCard() {
        loadShortcutView()
    }

    override suspend fun loadAppGroupTileCard() {
        loadDisplayWindowView()
    }

    override suspend fun loadAppGroupCard() {
        loadGroupView()
    }

    override suspend fun loadAssistantSuggestCard() {
        CreateBeneMindViewCoroutine(this).createBeneMindView()
        withContext(Dispatchers.Main) {
            presenter.refreshBeneMindView()
        }
    }

    override suspend fun loadRemoteViewsNotificationCard() {
        createStatusNotificationRemoteViewsViewIfNeed()
        presenter.setNotificationRemoteViesCardsIfNeed()
    }

    override suspend fun loadRecentlyNotificationCard() {
        createStatusNotificationRecentlyViewIfNeed()
        coroutineScope {
            SetNotificationCardsCoroutine(this@FenlaLixFragment)(this)
        }
    }

    override suspend fun loadWidgetCard(appWidgetId: Int) {
        CreateLauncherWidgetViewCoroutine(this, appWidgetId).addLauncherWidgetView()
    }

    /**
     * The weather line opens the weather screen.
     */
    override fun createChildren() {
        getLine2TextView()?.setOnClickListener {
            startActivity(Intent().setClassName(requireContext(), "com.normevia.withu.weather.LauncherWeatherActivity"))
        }
    }

    override fun showDate(dateData: DateData) {
        getView<TextView>(R.id.tvLine0)?.text = dateData.date
        getView<TextView>(R.id.tvLine1)?.text = dateData.subtitle
    }

    /**
     * The cards flow lists only its saved widgets (state 0), which need nothing more here.
     */
    override fun showWidgetsIfNeed(widgets: List<AppWidgetProviderInfoWrapper>, stateCode: Int) {
    }
}
