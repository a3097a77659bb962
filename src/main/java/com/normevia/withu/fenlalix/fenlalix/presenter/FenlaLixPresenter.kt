/*
 * Runs a card-flow page for a launcher fragment. It reads the saved list of card types from
 * SettingData, or falls back to a bundled default JSON asset. It then asks the view to load one
 * card per type, in order, and finally loads launcher app widgets through the
 * LauncherAppWidgetsConverter interface. cardsTypes is the shared state:
 * refreshFenlaLixTypesIfNeed compares it with the saved list and either reloads every card or only
 * refreshes the data-driven children (BeneMind view, stock layout and date). The presenter also
 * tracks notification changes through StatusNotificationHolder and fetches weather text from a
 * saved or located city. Disk and network work mostly runs on IO, and UI changes switch to Main;
 * most entry points return early when the fragment is not showing.
 */
package com.normevia.withu.fenlalix.fenlalix.presenter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.baidu.location.BDLocation
import com.google.gson.reflect.TypeToken
import com.evtaza.app.listener.base.ResultListener
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.LunarUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.SerializeUtils
import com.evtaza.utils.StringUtils as StrUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.mvpbase.MVPBasePresenter
import com.normevia.withu.fenlalix.fenlalix.FenlaLixFragment
import com.normevia.withu.fenlalix.fenlalix.contract.FenlaLixContract
import com.normevia.withu.fenlalix.fenlalix.contract.FenlaLixView
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.LauncherAppWidgetsConverter
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import com.normevia.withu.notification.StatusNotificationAdapter
import com.normevia.withu.notification.StatusNotificationHolder
import com.normevia.withu.notification.StatusRemoteViewsNotificationAdapter
import com.normevia.withu.notification.model.StatusNotificationItem as RemoteViewStatusNotification
import com.normevia.withu.tinytools.stock.StockInfo as StockIndex
import com.normevia.withu.weather.BaiduWeatherEntity
import com.normevia.withu.weather.WeatherManager

import app.db.AppWidgetDbManager as CardsFlowDb
import app.fenlalix.model.FenlaLixType as CardsType
import core.app.base.model.bean.DateData
import app.launcher.pinyin.PinyinUtils as PingYinUtils
import app.location.LocationHelper
import com.evtaza.utils.log.Logger as TagLogger
import app.res3.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

open class FenlaLixPresenter : MVPBasePresenter<FenlaLixView>(), FenlaLixContract, LauncherAppWidgetsConverter {
    /**
     * The attached view, re-read and cast on each access; it is null when no view is attached,
     * which is why callers null-check each use.
     */
    private val fenlaLixFragment: FenlaLixFragment?
        get() = getView() as FenlaLixFragment?

    private var cardsTypes: CopyOnWriteArrayList<CardsType>? = null
    /**
     * True only while the IO block of refreshFenlaLixTypesIfNeed runs; widgetCreated reads it to
     * decide whether to wait before adding a widget card.
     */
    private var refreshingFenlaLixTypes: Boolean = false
    /**
     * Time of the last BeneMind refresh, used by refreshBeneMindView for its five-minute throttle.
     */
    private var lastBeneMindTime: Long = 0
    /**
     * Time of the last location/weather attempt, used by refreshLocationAndWeather for its
     * five-minute throttle.
     */
    private var lastLocateTime: Long = 0
    /**
     * Host views keyed by appWidgetId and held weakly, so a view no longer referenced elsewhere
     * can be collected and is rebuilt on the next lookup.
     */
    private val launcherWidgetViews = SparseArray<WeakReference<LauncherAppWidgetHostView>>()
    /**
     * The same number serves as the database type in findAppWidgetSavedSync and, converted to a
     * string, as the card type matched in loadCardsType.
     */
    override val launcherWidgetType: Int
        get() = 60007

    /**
     * Puts weather text into the fragment's second line. A null or blank city shows the default
     * weather string. Otherwise the city name is converted with PingYinUtils, lowercased and sent
     * to WeatherManager.
     */
    private fun updateWeather(city: String?) {
        // Shadows the parameter so the trailing-character trim can reassign it.
        var city = city
        // A name ending in 市 loses that last character before the pinyin conversion.
        if (city != null && city.endsWith("市")) {
            city = city.substring(0, city.length - 1)
        }
        // The null/blank check runs after trimming, so a city consisting only of 市 also falls back
        // to the default text.
        if (city.isNullOrBlank()) {
            if (fenlaLixFragment?.isDead() == true) {
                return
            }
            val line2TextView = fenlaLixFragment?.getLine2TextView()
            line2TextView?.setText(ResourceUtils.getString(R.string.default_weather_cards_flow))
            return
        }
        // The callback can arrive after the fragment is gone, so liveness is checked again inside
        // it.
        WeatherManager.getInstance().requestWeather(PingYinUtils.getPinyin(city).toLowerCase(), object : WeatherManager.WeatherCallback {
            override fun onWeather(baiduWeatherEntity: BaiduWeatherEntity) {
                val lifecycleFenlaLixFragment = fenlaLixFragment
                if (lifecycleFenlaLixFragment?.isDead() == true) {
                    return
                }
                val results = baiduWeatherEntity.results
                // Only the first entry of the first result is used. The text is built from its
                // weather (an empty string if null) and BaiduWeatherEntity.getCurrentTemperature;
                // an empty result leaves the line unchanged.
                if (!ListUtils.isEmpty(results) && results != null && !results.isEmpty() && results[0].weatherData != null) {
                    val weatherData = results[0].weatherData
                    val data = weatherData?.get(0)
                    fenlaLixFragment?.getLine2TextView()?.let {
                        it.setText(ResourceUtils.format(R.string.weather_and_wendu, data?.weather ?: "", BaiduWeatherEntity.getCurrentTemperature(data)))
                    }
                }
            }
        })
    }

    /**
     * Maps one card type string to one view load call; unrecognised types are skipped silently. No
     * dispatcher switch happens here, so the view call runs in the caller's context (IO from
     * refreshFenlaLixTypesIfNeed, Main from loadFenlaLixDefault).
     */
    protected open suspend fun loadCardsType(cardsType: CardsType) {
        when (cardsType.type) {
            "TINY_TOOLS_STOCK" -> {
                getView()?.loadStockCard()
            }
            "TINY_TOOLS_BRIGHTNESS" -> {
                getView()?.loadBrightnessCard()
            }
            "TINY_TOOLS_VOLUME" -> {
                getView()?.loadVolumeCard()
            }
            "APPLICATION_SHORTCUT" -> {
                getView()?.loadAppShortcutCard()
            }
            "APPLICATION_GROUP_TILE" -> {
                getView()?.loadAppGroupTileCard()
            }
            "APPLICATION_GROUP" -> {
                getView()?.loadAppGroupCard()
            }
            "ASSISTANT_SUGGEST" -> {
                getView()?.loadAssistantSuggestCard()
            }
            "NOTIFICATION_REMOTE_VIEWS" -> {
                getView()?.loadRemoteViewsNotificationCard()
            }
            "NOTIFICATION_RECENTLY" -> {
                getView()?.loadRecentlyNotificationCard()
            }
            // launcher widget cards
            ConvertUtils.toStr(60007) -> {
                getView()?.loadWidgetCard(cardsType.entityId)
            }
        }
    }

    /**
     * Rebuilds every card from cardsTypes. The view is cleared first on Main so new cards are not
     * appended to the old ones. Then each type is loaded in list order, and widgets are loaded
     * last, on Main.
     */
    protected open suspend fun loadCardsTypes() {
        withContext(Dispatchers.Main) {
            getView()?.clearCards()
        }
        // Iterates a snapshot, so concurrent changes to cardsTypes do not affect this pass; a null
        // list loads no cards but still clears and loads widgets.
        cardsTypes?.toList()?.forEach {
            loadCardsType(it)
        }
        withContext(Dispatchers.Main) {
            loadWidgets()
        }
    }

    /**
     * Reloads cards only when needed, and only while the fragment is showing. An empty saved list
     * loads the default set if nothing is loaded yet, and otherwise keeps the current cards. Lists
     * are compared position by position with matchesTypeAndOpen. For example, old [A, B] against
     * saved [A, C] forces a reload, while equal sizes with every position matching only refreshes
     * the children. A null old list or a size change also reloads, and force always does.
     */
    suspend fun refreshFenlaLixTypesIfNeed(force: Boolean) {
        if (fenlaLixFragment?.isShowing() != true) {
            return
        }
        withContext(Dispatchers.IO) {
            // Set inside the IO block; the finally below clears it on normal end, early return or
            // exception.
            refreshingFenlaLixTypes = true
            try {
                val cardsList = SettingData.getFenlaLix()
                val oldCardsTypes = cardsTypes
                if (cardsList.isNullOrEmpty()) {
                    // When cards are already loaded, an empty saved list changes nothing.
                    if (oldCardsTypes == null) {
                        loadFenlaLixDefault()
                    }
                    return@withContext
                }
                // reload every card when the saved types differ from the loaded ones
                var isNeedLoad = true
                if (oldCardsTypes != null && oldCardsTypes.size == cardsList.size) {
                    // Assume no reload until a position fails to match.
                    isNeedLoad = false
                    var index = 0
                    for (cardsType in cardsList) {
                        if (index >= oldCardsTypes.size || !oldCardsTypes[index].matchesTypeAndOpen(cardsType)) {
                            isNeedLoad = true
                            break
                        }
                        index++
                    }
                }
                // Replaced even when nothing reloads, so later lookups such as
                // removeLauncherAppWidget work on the saved objects.
                cardsTypes = cardsList
                if (isNeedLoad || force) {
                    loadCardsTypes()
                } else {
                    // Children touch views, so this path switches to Main.
                    withContext(Dispatchers.Main) {
                        refreshChildrenIfNeed()
                    }
                }
            } finally {
                refreshingFenlaLixTypes = false
            }
        }
    }

    /**
     * Deletes a widget card. It frees the host's widget id, deletes its database row, removes the
     * first card whose entityId equals the widget id, saves the list, and reloads widgets on Main.
     * Only one matching card is removed, because of the break. With cardsTypes null, only the host
     * and database cleanup and the widget reload happen. If lifecycleCoroutine() is null, nothing
     * runs.
     */
    open fun removeLauncherAppWidget(appWidgetWrapper: AppWidgetProviderInfoWrapper) {
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            LauncherAppWidgetHostManager.getInstance().deleteAppWidgetId(appWidgetWrapper.appWidgetId)
            CardsFlowDb.deleteById(appWidgetWrapper.appWidgetId)
            val list = cardsTypes
            if (list != null) {
                for (type in list) {
                    if (type.entityId == appWidgetWrapper.appWidgetId) {
                        list.remove(type)
                        break
                    }
                }
                SettingData.saveFenlaLix(list)
                cardsTypes = list
            }

            withContext(Dispatchers.Main) {
                loadWidgets()
            }
        }
    }

    /**
     * Loads the bundled default card list. It deserializes the asset into cardsTypes, saves it so
     * the next refresh finds a saved list, then loads cards and refreshes the children on Main.
     */
    internal suspend fun loadFenlaLixDefault() {
        withContext(Dispatchers.IO) {
            val cardsJson = StringUtils.readAsset("config_fenlalix_default.json")
            val serializer = SerializeUtils.create()
            serializer.load(cardsJson)
            cardsTypes = serializer.deserialize(object : TypeToken<CopyOnWriteArrayList<CardsType>>() {}.type) as CopyOnWriteArrayList<CardsType>?
            val list = cardsTypes ?: CopyOnWriteArrayList()
            SettingData.saveFenlaLix(list)
            withContext(Dispatchers.Main) {
                loadCardsTypes()
                refreshChildrenIfNeed()
            }
        }
    }

    /**
     * Runs in a fixed order: BeneMind view, then stock layout (through refreshFragmentIfNeed),
     * then date.
     */
    internal suspend fun refreshChildrenIfNeed() {
        refreshBeneMindView()
        refreshFragmentIfNeed()
        refreshMainIfNeed()
    }

    /**
     * Refreshes the stock layout when showing. refreshStockLayout starts its own coroutine, so
     * this returns before the stock work finishes.
     */
    open suspend fun refreshFragmentIfNeed() {
        if (fenlaLixFragment?.isShowing() != true) {
            return
        }
        withContext(Dispatchers.IO) {
            refreshStockLayout()
        }
    }

    /**
     * The fragment is captured once, so the showing check and the refreshWidgets call use the same
     * instance; refreshWidgets is called on IO.
     */
    open suspend fun refreshWidgetsIfNeed() {
        val fragment = fenlaLixFragment
        if (fragment == null || !fragment.isShowing()) {
            return
        }
        withContext(Dispatchers.IO) {
            fragment.refreshWidgets()
        }
    }

    /**
     * updateDate starts its own coroutine, so the IO switch here only covers launching it.
     */
    open suspend fun refreshMainIfNeed() {
        withContext(Dispatchers.IO) {
            updateDate()
        }
    }

    /**
     * Ignores info and returns every saved widget row stored under launcherWidgetType.
     */
    override suspend fun findAppWidgetSavedSync(info: LaunchableInfo?): List<AppWidgetProviderInfoWrapper> {
        return CardsFlowDb.findByType(launcherWidgetType)
    }

    /**
     * Returns a cached host view for the widget id when its weak reference is still alive.
     * Otherwise it asks the host manager, or builds a blank view tagged with the wrapper's package
     * name, and caches that. For example, a first call for id 5 creates and caches a view; later
     * calls return the same object while something else still references it.
     */
    override fun getLauncherAppWidgetHostView(appWidgetWrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView? {
        val appWidgetId = appWidgetWrapper.appWidgetId
        var weakReference: WeakReference<LauncherAppWidgetHostView>? = launcherWidgetViews[appWidgetId]
        var launcherAppWidgetHostView = weakReference?.get()
        if (launcherAppWidgetHostView == null) {
            launcherAppWidgetHostView = LauncherAppWidgetHostManager.getInstance().getHostView(appWidgetWrapper)
            if (launcherAppWidgetHostView == null) {
                val context = AppMaster.getInstance().getContext()
                launcherAppWidgetHostView = LauncherAppWidgetHostView(context)
                launcherAppWidgetHostView.setPackageName(appWidgetWrapper.packageName)
            }
            weakReference = WeakReference<LauncherAppWidgetHostView>(launcherAppWidgetHostView)
            launcherWidgetViews.put(appWidgetId, weakReference)
        }
        return launcherAppWidgetHostView
    }

    /**
     * A single instance, so registerNotificationListener and unregisterNotificationListener add
     * and remove the same object. Every callback does nothing while the fragment is not showing.
     */
    private val notificationListener = object : StatusNotificationHolder.StatusNotificationChangedListener {
        // Updates row i of the recent-notifications list: removed rows animate out, other rows are
        // redrawn.
        override fun onNotificationShown(i: Int, isRemoved: Boolean) {
            if (fenlaLixFragment?.isShowing() != true) {
                return
            }
            val adapter = fenlaLixFragment?.getNotificationRecyclerView()?.adapter as StatusNotificationAdapter?
            if (adapter != null) {
                if (isRemoved) {
                    adapter.notifyItemRemoved(i)
                } else {
                    adapter.notifyItemChanged(i)
                }
            }
        }

        // Feeds the remote-views list and hides it when there are no entries. The first non-empty
        // list is handed over with setNewData. Once the adapter holds data, later calls only call
        // notifyDataSetChanged without passing the new list.
        override fun onFullNotificationsChanged(remotes: List<RemoteViewStatusNotification>) {
            if (fenlaLixFragment?.isShowing() != true) {
                return
            }
            fenlaLixFragment?.getRemoteViewsRecyclerView()?.let {
                if (ListUtils.isEmpty(remotes)) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    if ((it.adapter as StatusRemoteViewsNotificationAdapter).data.isEmpty()) {
                        (it.adapter as StatusRemoteViewsNotificationAdapter).setNewData(remotes)
                    } else {
                        (it.adapter as StatusRemoteViewsNotificationAdapter).notifyDataSetChanged()
                    }
                }
            }
        }

        // Feeds the recent-notifications list. An empty list shows an inflated one-text empty
        // view. The first non-empty list is set with setNewData; later ones only notify the
        // adapter.
        override fun onLittleNotificationsChanged(recently: List<RemoteViewStatusNotification>) {
            if (fenlaLixFragment?.isShowing() != true) {
                return
            }
            val adapter = fenlaLixFragment?.getNotificationRecyclerView()?.adapter as StatusNotificationAdapter?
            if (adapter != null) {
                if (ListUtils.isEmpty(recently)) {
                    // Inflated against the recycler view for layout params but not attached, so
                    // the adapter decides where the view goes.
                    val emptyView = LayoutInflater.from(AppMaster.getInstance().getContext())
                        .inflate(R.layout.emptyview_one_text, fenlaLixFragment?.getNotificationRecyclerView(), false)
                    (emptyView as TextView).setText(R.string.emtpyview_notification_none_desc)
                    adapter.setEmptyView(emptyView)
                } else {
                    if (adapter.data.isEmpty()) {
                        adapter.setNewData(recently)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Updates row i of the remote-views list. A removal that empties the adapter hides the
        // list, and a change makes the list visible again.
        override fun onNotificationHidden(i: Int, isRemoved: Boolean) {
            if (fenlaLixFragment?.isShowing() != true) {
                return
            }
            fenlaLixFragment?.getRemoteViewsRecyclerView()?.let {
                if (isRemoved) {
                    (it.adapter as StatusRemoteViewsNotificationAdapter).notifyItemRemoved(i)
                    if ((it.adapter as StatusRemoteViewsNotificationAdapter).data.isEmpty()) {
                        it.visibility = View.GONE
                    }
                } else {
                    it.visibility = View.VISIBLE
                    (it.adapter as StatusRemoteViewsNotificationAdapter).notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The holder keeps the listener until unregisterNotificationListener is called, so the two
     * must be paired.
     */
    fun registerNotificationListener() {
        StatusNotificationHolder.addListener(notificationListener)
    }

    /**
     * Skips the refresh when the second line already shows non-default text and the last attempt
     * was under five minutes ago (300,000 ms). Text still at the default is retried on every call.
     * For example, a refresh two minutes after weather was shown returns early.
     */
    open fun refreshLocationAndWeather() {
        val oldWeather = ResourceUtils.getString(R.string.default_weather_cards_flow)
        if (oldWeather != fenlaLixFragment?.getLine2TextView()?.text.toString() && ContextUtils.currentTimeMillis() - lastLocateTime < 5 * 60 * 1000) {
            return
        }
        // Stamped before the request, so an attempt that fails also starts the five-minute wait.
        lastLocateTime = ContextUtils.currentTimeMillis()
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            // The first saved weather city wins; only when none is saved is the device location
            // requested, on Main.
            val list = SettingData.getSetting("weatherCity", object : TypeToken<MutableList<String>>() {}.type) as MutableList<String>?
            withContext(Dispatchers.Main) {
                if (list.isNullOrEmpty()) {
                    LocationHelper.requestLocation(object : ResultListener {
                        override fun onResult(vararg params: Any?) {
                            // Anything other than a BDLocation in the first parameter is ignored.
                            if (params.isNullOrEmpty() || params[0] !is BDLocation) {
                                return
                            }
                            val currentCity = (params[0] as BDLocation).city
                            this@FenlaLixPresenter.updateWeather(currentCity)
                        }
                    })
                } else {
                    this@FenlaLixPresenter.updateWeather(list[0])
                }
            }
        }
    }

    /**
     * Loads the display-window view on IO if the fragment has not built it yet; otherwise
     * refreshes the existing one in place.
     */
    open fun refreshAppGroupTileView() {
        val lifecycleFenlaLixFragment = fenlaLixFragment ?: return
        if (!lifecycleFenlaLixFragment.isShowing()) {
            return
        }
        if (fenlaLixFragment?.getDisplayWindowView() == null) {
            lifecycleCoroutine()?.launch(Dispatchers.IO) {
                fenlaLixFragment?.loadDisplayWindowView()
            }
        } else {
            fenlaLixFragment?.getDisplayWindowView()?.refresh()
        }
    }

    /**
     * Same pattern for the group view: build it on IO if missing, otherwise reload it.
     */
    open fun refreshAppGroupView() {
        val lifecycleFenlaLixFragment = fenlaLixFragment ?: return
        if (!lifecycleFenlaLixFragment.isShowing()) {
            return
        }
        if (fenlaLixFragment?.getGroupView() == null) {
            lifecycleCoroutine()?.launch(Dispatchers.IO) {
                fenlaLixFragment?.loadGroupView()
            }
        } else {
            fenlaLixFragment?.getGroupView()?.reload()
        }
    }

    /**
     * Same pattern for the shortcut view: build it on IO if missing, otherwise call setAdapter2 on
     * it.
     */
    open fun refreshAppShortcutView() {
        val lifecycleFenlaLixFragment = fenlaLixFragment ?: return
        if (!lifecycleFenlaLixFragment.isShowing()) {
            return
        }
        if (fenlaLixFragment?.getShortcutView() == null) {
            lifecycleCoroutine()?.launch(Dispatchers.IO) {
                fenlaLixFragment?.loadShortcutView()
            }
        } else {
            fenlaLixFragment?.getShortcutView()?.setAdapter2()
        }
    }

    /**
     * Delegates to the view, so it is null when no view is attached.
     */
    override fun launcherAppWidgetManager(): LauncherAppWidgetManager? {
        return getView()?.launcherAppWidgetManager()
    }

    /**
     * Calls the LauncherAppWidgetsConverter default implementation with no LaunchableInfo.
     */
    fun loadWidgets() {
        super<LauncherAppWidgetsConverter>.loadWidgets(null)
    }

    /**
     * Calls the interface's loadWidgetsNoDb default, also with no LaunchableInfo.
     */
    fun loadWidgetsNoDb() {
        super<LauncherAppWidgetsConverter>.loadWidgetsNoDb(null)
    }

    /**
     * A non-zero stateCode is passed to the view together with the widgets. A zero code with at
     * least one widget starts host listening. A zero code with no widgets does nothing.
     */
    override fun loadedWidgets(widgets: List<AppWidgetProviderInfoWrapper>, stateCode: Int) {
        if (stateCode != 0) {
            getView()?.showWidgetsIfNeed(widgets, stateCode)
        } else {
            if (widgets.isNotEmpty()) {
                Logger.d("cards flow widget list:" + widgets.size)
                LauncherAppWidgetHostManager.getInstance().startListening()
            }
        }
    }

    /**
     * Refreshes the BeneMind view when it is empty or more than five minutes have passed since the
     * last refresh. For example, a non-empty view refreshed four minutes ago is skipped. The
     * timestamp only moves when a refresh happens.
     */
    open fun refreshBeneMindView() {
        val lifecycleFenlaLixFragment = fenlaLixFragment ?: return
        if (!lifecycleFenlaLixFragment.isShowing()) {
            return
        }
        val currentRefreshTime = ContextUtils.currentTimeMillis()

        if (fenlaLixFragment?.getBeneMindView() != null) {
            if (fenlaLixFragment?.getBeneMindView()!!.isEmpty || currentRefreshTime - lastBeneMindTime > 5 * 60 * 1000) {
                fenlaLixFragment?.getBeneMindView()?.refresh()
                lastBeneMindTime = currentRefreshTime
            }
        }
    }

    /**
     * Non-forced refresh started in the lifecycle scope; nothing runs when that scope is null.
     */
    open fun refreshFenlaLixTypes() {
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            refreshFenlaLixTypesIfNeed(false)
        }
    }

    /**
     * Chooses the stock indexes to show. Saved ones are used if present; otherwise the bundled
     * default list is used, capped at three. The defaults are saved only when capping happened.
     * For example, five defaults become the first three and are saved, while two defaults are used
     * but not saved, so the asset is read again next time.
     */
    open fun refreshStockLayout() {
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            var stockList: List<StockIndex>
            val savedStockList = SettingData.getSetting("stock", object : TypeToken<MutableList<StockIndex>>() {}.type) as List<StockIndex>?
            if (savedStockList.isNullOrEmpty()) {
                val stockJson = StringUtils.readAsset("stock_index_default.json")
                val serializer = SerializeUtils.create()
                serializer.load(stockJson)
                val defaultStockList = serializer.deserialize(object : TypeToken<MutableList<StockIndex>>() {}.type) as List<StockIndex>?
                stockList = defaultStockList ?: ArrayList()
                if (stockList.size > 3) {
                    stockList = stockList.subList(0, 3)
                    SettingData.putData("stock", stockList)
                }
            } else {
                // The saved list is used as is, with no three-item cap.
                stockList = savedStockList
            }
            // whether the layout already shows the same stock indexes in the same order
            val shownStockList = fenlaLixFragment?.getStockIndexLayout()?.indexes
            // A layout with no indexes yet counts as different, so the chosen list is assigned.
            var isSame: Boolean
            if (shownStockList == null) {
                isSame = false
            } else {
                isSame = shownStockList.size == stockList.size
                if (isSame) {
                    var index = 0
                    for (stockIndex in shownStockList) {
                        isSame = isSame && stockIndex.code == stockList[index].code
                        index++
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Checked again on Main because the fragment may have been hidden during the IO
                // work.
                if (fenlaLixFragment?.isShowing() != true) {
                    return@withContext
                }
                if (fenlaLixFragment?.getStockIndexLayout() != null) {
                    // An unchanged list only restarts the existing index views; a changed list is
                    // assigned, replacing what the layout shows.
                    if (isSame) {
                        fenlaLixFragment?.getStockIndexLayout()?.startIndexViews()
                    } else {
                        fenlaLixFragment?.getStockIndexLayout()?.indexes = stockList
                    }
                }
            }
        }
    }

    /**
     * Restarts the index views without rereading settings; use refreshStockLayout to pick up a
     * changed list.
     */
    open fun refreshStockIndex() {
        val lifecycleFenlaLixFragment = fenlaLixFragment ?: return
        if (!lifecycleFenlaLixFragment.isShowing()) {
            return
        }
        if (fenlaLixFragment?.getStockIndexLayout() != null) {
            fenlaLixFragment?.getStockIndexLayout()?.startIndexViews()
        }
    }

    fun unregisterNotificationListener() {
        StatusNotificationHolder.removeListener(notificationListener)
    }

    /**
     * Open hook; the default only updates the date text.
     */
    open fun updateDate() {
        updateDateText()
    }

    /**
     * Runs SaveOrUpdateCoroutine for this presenter and wrapper, with the IO block's scope as its
     * argument.
     */
    override suspend fun saveOrUpdate(wrapper: AppWidgetProviderInfoWrapper) {
        withContext(Dispatchers.IO) {
            SaveOrUpdateCoroutine(this@FenlaLixPresenter, wrapper)(this)
        }
    }

    /**
     * If a card refresh is running, waits a single 500 ms without checking the flag again, then
     * asks the view to load the widget card.
     */
    override suspend fun widgetCreated(awiw: AppWidgetProviderInfoWrapper) {
        // give a running cards flow refresh time to finish before adding the widget card
        if (refreshingFenlaLixTypes) {
            TagLogger.d("widgetCreated refreshingFenlaLixTypes:$refreshingFenlaLixTypes")
            delay(500)
        }
        getView()?.loadWidgetCard(awiw.appWidgetId)
    }

    /**
     * Builds the date and subtitle, then shows them on Main. Chinese locales get the month and day
     * numbers with 月 and 日, two spaces and the weekday. Their subtitle is the lunar festival, else
     * the solar term, else the solar festival, else the lunar month and day. Other locales get
     * PATTERN_DATE without a leading zero, with the weekday as subtitle.
     */
    private fun updateDateText() {
        lifecycleCoroutine()?.launch {
            val dateData = DateData()
            val resources = ResourceUtils.getResources()
            val configuration = resources.configuration
            val locale = configuration.locale
            val day: String
            if ("zh" == locale.language) {
                val cal = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so January (0) becomes 1.
                val month = cal.get(Calendar.MONTH) + 1
                val date = cal.get(Calendar.DAY_OF_MONTH)
                dateData.date = "" + month + "月" + date + "日  " + ContextUtils.formatDate(ContextUtils.PATTERN_WEEK)
                val detail = LunarUtils.getLunarDetail(ContextUtils.now())
                // a lunar festival, solar term or solar festival wins over the plain lunar date
                day = if (!StrUtils.isEmpty(detail.getLunarFestival()) || !StrUtils.isEmpty(detail.getSolarTerms()) || !StrUtils.isEmpty(detail.getSolarFestival())) {
                    when {
                        !StrUtils.isEmpty(detail.getLunarFestival()) -> detail.getLunarFestival().trim()
                        !StrUtils.isEmpty(detail.getSolarTerms()) -> detail.getSolarTerms().trim()
                        StrUtils.isEmpty(detail.getSolarFestival()) -> "${detail.getLunarMonth()}${detail.getLunarDay()}"
                        else -> detail.getSolarFestival().trim()
                    }
                } else {
                    "${detail.getLunarMonth()}${detail.getLunarDay()}"
                }
            } else {
                var formattedDate = ContextUtils.formatDate(ContextUtils.PATTERN_DATE)
                // Only one leading zero is removed: a string starting with 0 has indexOf 0, so
                // substring starts at 1, turning 05… into 5….
                if (formattedDate.startsWith("0")) {
                    formattedDate = formattedDate.substring(formattedDate.indexOf("0") + 1, formattedDate.length)
                }
                dateData.date = formattedDate
                day = ContextUtils.formatDate(ContextUtils.PATTERN_WEEK)
            }
            dateData.subtitle = day
            withContext(Dispatchers.Main) {
                getView()?.showDate(dateData)
            }
        }
    }

    /**
     * Shows or hides the notification list according to the setting. When shown, it also runs
     * refreshFragmentIfNeed, which refreshes the stock layout.
     */
    suspend fun setNotificationCardsIfNeed() {
        if (SettingData.isNotificationCardsEnabled()) {
            withContext(Dispatchers.Main) {
                fenlaLixFragment?.notificationRecyclerView?.visibility = View.VISIBLE
                refreshFragmentIfNeed()
            }
        } else {
            withContext(Dispatchers.Main) {
                fenlaLixFragment?.notificationRecyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the remote-views list. When it is enabled but regular notification cards are
     * not, notifications are loaded here first, then the adapter is told its data changed.
     */
    suspend fun setNotificationRemoteViesCardsIfNeed() {
        if (SettingData.isNotificationRemoteViewsCardsEnabled()) {
            if (!SettingData.isNotificationCardsEnabled()) {
                StatusNotificationHolder.loadNotifications()
            }
            withContext(Dispatchers.Main) {
                fenlaLixFragment?.remoteViewsRecyclerView?.visibility = View.VISIBLE
                fenlaLixFragment?.remoteViewsRecyclerView?.adapter?.notifyDataSetChanged()
            }
        } else {
            withContext(Dispatchers.Main) {
                fenlaLixFragment?.remoteViewsRecyclerView?.visibility = View.GONE
            }
        }
    }

    fun getCardsTypes(): CopyOnWriteArrayList<CardsType>? = cardsTypes

    /**
     * Replaces the list only; nothing is reloaded or saved, so a later refreshFenlaLixTypesIfNeed
     * compares the saved list against this one.
     */
    fun setCardsTypes(list: CopyOnWriteArrayList<CardsType>?) {
        cardsTypes = list
    }

    /**
     * Builds the page's fixed children on Main, then refreshes the children that depend on data.
     * A state machine over CreateChildrenIfNeedContinuation: label 0 runs the view step, label 1
     * the refresh step (the two-argument overload), label 2 ends.
     */
    fun createChildrenIfNeed(continuation: Continuation<Any?>): Any? {
        // A continuation of this type with the top bit of label set is a resumption. The bit is
        // cleared and execution continues from the saved label. Any other continuation is wrapped
        // in a new one starting at label 0.
        val cont = if (continuation is CreateChildrenIfNeedContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            CreateChildrenIfNeedContinuation(this, continuation)
        }
        (cont.result as? Result<*>)?.getOrThrow()
        if (cont.label == 0) {
            // The label advances before the step starts, so a resume after suspension continues
            // with the refresh step instead of repeating the view step.
            cont.label = 1
            val step: suspend () -> Unit? = {
                withContext(Dispatchers.Main) { CreateChildrenViewCoroutine(this@FenlaLixPresenter)(this) }
            }
            // A suspended step returns the marker up the chain; completion later resumes cont and
            // re-enters this method.
            if (step.startCoroutineUninterceptedOrReturn(cont) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        if (cont.label == 1) {
            cont.label = 2
            // Passes cont as the caller, so completion of the refresh step resumes here at label
            // 2.
            if (createChildrenIfNeed(null, cont) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached when both steps finished without suspending, or on the final resume.
        return Unit
    }

    /**
     * The refresh step of createChildrenIfNeed, over CreateChildrenStepsContinuation: label 0 runs
     * refreshChildrenIfNeed, label 1 ends.
     */
    fun createChildrenIfNeed(scope: CoroutineScope?, continuation: Continuation<Any?>): Any? {
        // Same resumption check as the one-argument overload, using
        // CreateChildrenStepsContinuation.
        val cont = if (continuation is CreateChildrenStepsContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            CreateChildrenStepsContinuation(this, continuation)
        }
        (cont.result as? Result<*>)?.getOrThrow()
        if (cont.label == 0) {
            cont.label = 1
            // A null scope falls back to the coroutineScope's own scope, so
            // CreateChildrenCoroutine always receives one.
            val step: suspend () -> Unit = {
                coroutineScope { CreateChildrenCoroutine(this@FenlaLixPresenter)(scope ?: this) }
            }
            // Suspension is passed up through cont; otherwise the method finishes here with Unit.
            if (step.startCoroutineUninterceptedOrReturn(cont) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
