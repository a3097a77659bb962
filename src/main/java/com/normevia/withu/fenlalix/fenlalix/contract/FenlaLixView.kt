package com.normevia.withu.fenlalix.fenlalix.contract

import com.normevia.withu.app.mvpbase.MvpView
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import core.app.base.model.bean.DateData

/**
 * What the cards flow presenter asks of its page. Each load call shows or hides one card at the
 * end of the page, so calling them in the saved order lays the cards out in that order.
 */
interface FenlaLixView : MvpView {
    suspend fun clearCards()
    suspend fun loadStockCard()
    suspend fun loadBrightnessCard()
    suspend fun loadVolumeCard()
    suspend fun loadAppShortcutCard()
    suspend fun loadAppGroupTileCard()
    suspend fun loadAppGroupCard()
    suspend fun loadAssistantSuggestCard()
    suspend fun loadRemoteViewsNotificationCard()
    suspend fun loadRecentlyNotificationCard()
    suspend fun loadWidgetCard(appWidgetId: Int)

    /**
     * Builds the page's fixed children (the date and weather lines).
     */
    fun createChildren()
    fun showDate(dateData: DateData)
    fun showWidgetsIfNeed(widgets: List<AppWidgetProviderInfoWrapper>, stateCode: Int)
    fun launcherAppWidgetManager(): LauncherAppWidgetManager
}
