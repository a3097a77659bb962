/*
 * Stores a widget entry in the database. Only when its status is 2, and both the card list and the
 * launcher widget manager exist, it then appends a card type, saves the list to settings and hands
 * it back to the presenter.
 */
package com.normevia.withu.fenlalix.fenlalix.presenter

import com.evtaza.utils.ConvertUtils
import app.fenlalix.model.FenlaLixType
import app.db.AppWidgetDbManager
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import kotlinx.coroutines.CoroutineScope

// 说明: 作用于 saveOrUpdate 的协程, 保存卡片并更新列表.
internal class SaveOrUpdateCoroutine(
    private val presenter: FenlaLixPresenter,
    private val cardInfo: AppWidgetProviderInfoWrapper
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // 说明: 保存 widget 卡片; 状态为 2 时再加入卡片列表并写入设置.
        var cards = presenter.getCardsTypes()
        // The save happens before every early return, so the widget is stored even when the list
        // stays unchanged.
        AppWidgetDbManager.save(cardInfo)
        val launcherManager = presenter.launcherAppWidgetManager() ?: return
        if (cards == null) return
        if (cardInfo.status != 2) return
        // 说明: 60007 为卡片流 widget 的类型.
        val cardType = FenlaLixType(ConvertUtils.toString(60007), cardInfo.loadLabel(launcherManager), cardInfo.loadLabel(launcherManager), true, cards.size, cardInfo.appWidgetId)
        cards.add(cardType)
        SettingData.Companion.saveFenlaLix(cards)
        presenter.setCardsTypes(cards)
    }
}
