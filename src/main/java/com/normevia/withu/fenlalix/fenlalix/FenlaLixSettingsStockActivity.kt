/*
 * Settings screen for a stock-index card: it turns the card on or off in the saved card order,
 * lets the user fill index slots from a built-in asset list plus user-defined entries, and adds
 * custom codes whose quotes are fetched over HTTP. The shared stockList is loaded from the "stock"
 * setting or the default asset, changed by dialog and click callbacks, cut to three entries and
 * written back under "stock". Storage and network work runs in launchInBackground blocks, and each
 * view or dialog change is switched to Dispatchers.Main.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.gson.reflect.TypeToken
import com.evtaza.ui.base.launch as launchInBackground
import com.evtaza.utils.AssetUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.SerializeUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.tinytools.stock.StockInfo as StockIndex
import com.normevia.withu.tinytools.stock.StockIndexLayout
import com.normevia.withu.tinytools.stock.StockIndexView
import com.normevia.withu.tinytools.stock.StockParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.base.res.R
import app.network.HttpClient
import app.kit.prefs.PrefStore
import com.evtaza.app.core.AppMaster
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("DEPRECATION")
class FenlaLixSettingsStockActivity : SimpleActivity() {
    override fun layoutResID(): Int = R.layout.settings_activity_cards_flow_stock

    override fun initWidget() {
        super.initWidget()
        getView<TextView>(R.id.titleView).setText(R.string.settings_fenlalix_stock)
        launchInBackground {
            // The saved switch state is read off the main thread and applied to the view
            // afterwards.
            val switchOpen = SettingData.isSwitchFenlaLixStock()
            withContext(Dispatchers.Main) {
                getView<WithSwitchButtonTextView>(R.id.wsbtvSwitchStock).checked = switchOpen
            }
        }
        // Besides storing the switch, this flips isOpen on the first card of type
        // "TINY_TOOLS_STOCK" in the saved card order so both settings agree; with no saved card
        // order only the switch is stored.
        getView<WithSwitchButtonTextView>(R.id.wsbtvSwitchStock).setOnCheckedChangeListener { _, isChecked ->
            launchInBackground {
                SettingData.setSwitchFenlaLixStock(isChecked)
                val cs = SettingData.getFenlaLix() ?: return@launchInBackground //卡片顺序
                for (card in cs) {
                    if (card.type == "TINY_TOOLS_STOCK") {
                        card.isOpen = isChecked
                        break
                    }
                }
                SettingData.saveFenlaLix(cs)
            }
        }
        launchInBackground {
            val savedList: CopyOnWriteArrayList<StockIndex>? = SettingData.getSetting(
                "stock",
                object : TypeToken<CopyOnWriteArrayList<StockIndex>>() {}.type
            )
            // A missing or empty saved list falls back to a fresh parse of the default asset.
            // Until this block finishes stockList is null, so clicks made before then find nothing
            // to replace or remove.
            stockList = if (savedList == null || savedList.isEmpty()) {
                // 没有保存的指数时使用内置的默认列表
                val defaultStr = AssetUtils.readText("stock_index_default.json")
                val serializer = SerializeUtils.create()
                serializer.load(defaultStr)
                serializer.toObject(object : TypeToken<CopyOnWriteArrayList<StockIndex>>() {}.type)
            } else {
                savedList
            }
            withContext(Dispatchers.Main) {
                getView<StockIndexLayout>(R.id.stockIndexLayout).updateAddButtonVisibility(0, stockList)
            }
        }
        getView<StockIndexLayout>(R.id.stockIndexLayout).listener = object : StockIndexLayout.OnIndexActionListener {
            override fun onAddClick(addView: ImageView) {
                // The insert position is the number of indexes the layout shows, so the choice is
                // appended; with two shown, it goes into slot 2.
                val i = getView<StockIndexLayout>(R.id.stockIndexLayout)?.indexes?.size ?: 0
                showSingleChoiceDialog(i)
            }

            // Tapping an existing item reuses the same dialog, which replaces the entry at that
            // position.
            override fun onItemClick(stockIndexView: StockIndexView, position: Int, info: StockIndex?) {
                showSingleChoiceDialog(position)
            }

            override fun onItemLongClick(stockIndexView: StockIndexView, position: Int, info: StockIndex?) {
                // The bounds check runs on the main thread before the background removal, and the
                // shrunken list is saved and shown again.
                if (stockList != null && stockList!!.size > position) {
                    this@FenlaLixSettingsStockActivity.launchInBackground {
                        stockList!!.removeAt(position)
                        SettingData.putData("stock", stockList)
                        withContext(Dispatchers.Main) {
                            getView<StockIndexLayout>(R.id.stockIndexLayout).updateAddButtonVisibility(0, stockList)
                        }
                    }
                }
            }
        }
        getView<View>(R.id.stockUserDefine).setOnClickListener { showUserDefineDialog() }
        // A long press clears only the stored user-defined list; entries already copied into
        // stockList stay. Returning true consumes the press so the click dialog does not open as
        // well.
        getView<View>(R.id.stockUserDefine).setOnLongClickListener {
            launchInBackground {
                SettingData.putData("stock_user_define", null)
                withContext(Dispatchers.Main) {
                    ToastUtils.show(R.string.stock_user_define_cleared)
                }
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Shared by the UI callbacks and background blocks. A CopyOnWriteArrayList lets
     * showUserDefineDialog remove items while iterating over it, because its iterator walks a
     * snapshot.
     */
    private var stockList: CopyOnWriteArrayList<StockIndex>? = null

    /**
     * 显示列表选择框
     */
    private fun showSingleChoiceDialog(index: Int) {
        // titles and data are filled in the same order, defaults first and then user-defined
        // entries, so the dialog's which index picks the matching object; with 4 defaults and 2
        // custom entries, which = 5 is the second custom one. When both sources are empty no
        // dialog is shown.
        launchInBackground {
            //所有的股票指数
            val defaultData = AssetUtils.readText("stock_index_default.json")
            val data = ArrayList<StockIndex>()
            //内置的股票列表
            val serializer = SerializeUtils.create()
            serializer.load(defaultData)
            val defaultList: List<StockIndex>? = serializer.toObject(
                object : TypeToken<List<StockIndex>>() {}.type
            )
            val titles = ArrayList<String>()
            if (defaultList != null && defaultList.isNotEmpty()) {
                for (d in defaultList) {
                    titles.add(d.title)
                }
                data.addAll(defaultList)
            }

            //自定义的股票指数列表
            val userList: List<StockIndex>? = SettingData.getSetting(
                "stock_user_define",
                object : TypeToken<MutableList<StockIndex>>() {}.type
            )
            if (userList != null && userList.isNotEmpty()) {
                for (u in userList) {
                    titles.add(u.title)
                }
                data.addAll(userList)
            }
            if (data.isEmpty()) {
                return@launchInBackground
            }
            withContext(Dispatchers.Main) {
                val dialog = MaterialDialog(this@FenlaLixSettingsStockActivity)
                dialog.title(R.string.select)
                dialog.cancelable(true)
                // The dialog stays open until the chosen entry has been saved, then it is
                // dismissed on the main thread.
                dialog.noAutoDismiss()
                dialog.listItemsSingleChoice(
                    res = android.R.layout.simple_list_item_1,
                    items = titles
                ) { _, which, _ ->
                    this@FenlaLixSettingsStockActivity.launchInBackground {
                        // For an existing slot the entry is removed and the choice is inserted at
                        // the same index; when index equals the size the choice is appended.
                        // Example: with 3 entries and index 1, the old second entry is replaced.
                        if (stockList != null && stockList!!.size > index) {
                            stockList?.removeAt(index)
                        }
                        // data is parsed fresh for every dialog, so marking the chosen object open
                        // does not touch the default or user-defined lists.
                        data[which].apply {
                            isOpen = true
                        }
                        stockList?.add(index, data[which])
                        trimAndSaveStocks()
                        withContext(Dispatchers.Main) {
                            getView<StockIndexLayout>(R.id.stockIndexLayout).updateAddButtonVisibility(0, stockList)
                            dialog.dismiss()
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * Keeps only the first three entries, then always persists the list. With three entries
     * already present, an index appended by showUserDefineDialog is cut off here while remaining
     * stored under "stock_user_define".
     */
    private fun trimAndSaveStocks() {
        if (null != stockList && stockList!!.size > 3) {
            // The copy is needed because subList returns a view; taking it from stockList itself
            // and then clearing stockList would invalidate that view before addAll reads it.
            val temp = ArrayList<StockIndex>()
            temp.addAll(stockList!!)
            val i = temp.subList(0, 3)
            stockList!!.clear()
            stockList!!.addAll(i)
        }
        SettingData.putData("stock", stockList)
    }

    private fun showUserDefineDialog() {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.stock_user_define)
        dialog.cancelable(true)
        dialog.noAutoDismiss()
        dialog.input(
            hint = ResourceUtils.getString(R.string.stock_user_define_hint),
            inputType = InputType.TYPE_CLASS_TEXT,
            callback = { _, text ->
                val input = text.toString().trim()
                if (!StringUtils.isEmpty(input)) {
                    launchInBackground {
                        // The request URL is a base stored under "url" in the "stock" preferences
                        // (with a built-in default), followed by the typed code.
                        val url = PrefStore(AppMaster.getInstance().appContext, "stock").getString("url", "http://hq.sinajs.cn/list=") + input
                        // A null response becomes an empty string, which then fails the length
                        // check below.
                        val string = HttpClient.factory.create().fetch(url, null) ?: ""
                        val stockInfo = StockIndex()
                        stockInfo.url = url
                        stockInfo.code = input
                        // Responses of five characters or fewer count as no data; the dialog is
                        // then just dismissed without a message.
                        if (string.length > 5) {
                            //解析股票信息
                            StockParser.INSTANCE.parse(stockInfo, string)
                            val stockTitle = stockInfo.title
                            // The entry is kept only when the parser filled in a non-blank title.
                            if (stockTitle != null && !stockTitle.isBlank()) {
                                val userDefineStockList: CopyOnWriteArrayList<StockIndex> =
                                    SettingData.getSetting(
                                        "stock_user_define",
                                        object : TypeToken<CopyOnWriteArrayList<StockIndex>>() {}.type
                                    ) ?: CopyOnWriteArrayList()
                                // Older entries with the same title are dropped, so re-adding a
                                // code replaces it and moves it to the end.
                                for (s in userDefineStockList) {
                                    if (s.title == stockInfo.title) {
                                        userDefineStockList.remove(s)
                                    }
                                }
                                userDefineStockList.add(stockInfo)
                                SettingData.putData(
                                    "stock_user_define",
                                    userDefineStockList)
                                // The same title-based replacement is applied to the card list
                                // before the new entry is appended and trimmed.
                                for (s in stockList ?: emptyList()) {
                                    if (s.title == stockInfo.title) {
                                        stockList!!.remove(s)
                                    }
                                }
                                stockList?.add(stockInfo)
                                trimAndSaveStocks()
                                withContext(Dispatchers.Main) {
                                    ToastUtils.show(
                                        ResourceUtils.formatString(R.string.stock_user_define_added, stockInfo.title)
                                    )
                                    //更新UI
                                    getView<StockIndexLayout>(R.id.stockIndexLayout).updateAddButtonVisibility(
                                        0,
                                        stockList
                                    )
                                }
                            }
                        }
                        // Dismissal happens whether or not the entry was added, so a failed lookup
                        // closes the dialog silently.
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    // Blank input simply closes the dialog without any request.
                    dialog.dismiss()
                }
            })
        dialog.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() is called after the default back handling so the screen closes in either case.
        finish()
    }
}
