/*
 * Shows a horizontal row of up to three stock index cells and an optional add button, and loads
 * the list to show on its own. The constructors call initView, which builds the children and then
 * reads the saved list, or a bundled default, on an IO coroutine. It hands that list back to the
 * main thread through the indexes setter. That setter fills the cells in order, and the listener
 * setter wires each cell's clicks to callbacks that carry the cell's position. The start and stop
 * methods pass refresh control only to cells that are visible when they are called.
 */
package com.normevia.withu.tinytools.stock

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.gson.reflect.TypeToken
import com.evtaza.res.R
import com.evtaza.utils.ActionUtils
import com.evtaza.utils.AssetUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.SerializeUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.tinytools.stock.StockInfo as StockIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//指数区域的布局
class StockIndexLayout : LinearLayout {


    /**
     * The three cells are fixed slots, and slot n always reports indexPos n to the listener.
     */
    private lateinit var stockIndexView0: StockIndexView
    private lateinit var stockIndexView1: StockIndexView
    private lateinit var stockIndexView2: StockIndexView
    private lateinit var addView: ImageView
    /**
     * Handlers are attached only when a non-null listener is set, and each handler reads the
     * current listener when it fires, so setting null later makes clicks do nothing.
     */
    var listener: OnIndexActionListener? = null
        set(value) {
            field = value
            if (value != null) {
                stockIndexView0.setOnClickListener {
                    ActionUtils.execute {
                        listener?.onItemClick(
                            stockIndexView0,
                            0,
                            stockIndexView0.stockIndex
                        )
                    }
                }
                stockIndexView1.setOnClickListener {
                    ActionUtils.execute {
                        listener?.onItemClick(
                            stockIndexView1,
                            1,
                            stockIndexView1.stockIndex
                        )
                    }
                }
                stockIndexView2.setOnClickListener {
                    ActionUtils.execute {
                        listener?.onItemClick(
                            stockIndexView2,
                            2,
                            stockIndexView2.stockIndex
                        )
                    }
                }
                // Returning true consumes the long press, so no ordinary click is sent after it.
                stockIndexView0.setOnLongClickListener {
                    listener?.onItemLongClick(
                        stockIndexView0,
                        0,
                        stockIndexView0.stockIndex
                    )
                    return@setOnLongClickListener true
                }
                stockIndexView1.setOnLongClickListener {
                    listener?.onItemLongClick(
                        stockIndexView1,
                        1,
                        stockIndexView1.stockIndex
                    )
                    return@setOnLongClickListener true
                }
                stockIndexView2.setOnLongClickListener {
                    listener?.onItemLongClick(
                        stockIndexView2,
                        2,
                        stockIndexView2.stockIndex
                    )
                    return@setOnLongClickListener true
                }
                addView.setOnClickListener {
                    ActionUtils.execute {
                        listener?.onAddClick(
                            addView
                        )
                    }
                }
            }
        }
    /**
     * Only the first three entries are shown: a list of five fills cells 0 to 2 and skips the
     * rest, and a list of one shows only cell 0.
     */
    var indexes: List<StockIndex>? = null
        set(indexes) {
            field = indexes
            // All cells are hidden first so a shorter new list doesn't leave older cells visible;
            // a null or empty list leaves every cell hidden.
            stockIndexView0.visibility = View.GONE
            stockIndexView1.visibility = View.GONE
            stockIndexView2.visibility = View.GONE
            if (indexes != null && indexes.isNotEmpty()) {
                var i = 0
                for (index in indexes) {
                    when (i) {
                        0 -> {
                            stockIndexView0.visibility = View.VISIBLE
                            stockIndexView0.setStockIndex(index)
                        }
                        1 -> {
                            stockIndexView1.visibility = View.VISIBLE
                            stockIndexView1.setStockIndex(index)
                        }
                        2 -> {
                            stockIndexView2.visibility = View.VISIBLE
                            stockIndexView2.setStockIndex(index)
                        }
                    }
                    i++
                }
            }
        }

    /**
     * Every constructor must run initView, because the lateinit cells and add button are used by
     * the property setters.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // task 为 0 时指数少于 3 个则显示添加按钮，为 1 时隐藏添加按钮
    fun updateAddButtonVisibility(task: Int, indexes: List<StockIndex>?) {
        // The cells are updated before the task check, so they change even when task is neither 0
        // nor 1, which leaves the add button as it was.
        this.indexes = indexes
        when (task) {
            0 -> {
                // A null list counts as 0, so task 0 shows the button; with two entries it is
                // shown, and with three or more it is hidden.
                val length = indexes?.size ?: 0
                if (length < 3) {
                    addView.visibility = View.VISIBLE
                } else {
                    addView.visibility = View.GONE
                }
            }
            1 -> addView.visibility = View.GONE
            else -> {
            }
        }
    }

    fun initView() {
        orientation = HORIZONTAL
        background = ResourceUtils.getDrawable(R.drawable.bg_round_corner_ripple_trans_1)
        val params =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        // Each cell gets weight 1, so the visible cells share the row width equally.
        stockIndexView0 = StockIndexView(context)
        stockIndexView0.visibility = View.GONE
        addView(stockIndexView0, params)
        stockIndexView1 = StockIndexView(context)
        stockIndexView1.visibility = View.GONE
        addView(stockIndexView1, params)
        stockIndexView2 = StockIndexView(context)
        stockIndexView2.visibility = View.GONE
        addView(stockIndexView2, params)
        // The field has the same name as the ViewGroup method, so addView(addView, params) adds
        // the button field through the inherited method.
        addView = ImageView(context)
        addView.visibility = View.GONE
        params.gravity = Gravity.CENTER_VERTICAL
        params.topMargin = DimenUtils.dp2px(10)
        params.bottomMargin = DimenUtils.dp2px(10)
        addView.setImageResource(R.drawable.ic_image_select_add)
        addView(addView, params)
        // 加载存储的数据
        val lifecycle = (context as LifecycleOwner).lifecycle
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // Gson needs a TypeToken to keep the generic element type of the list when it reads
            // the stored value.
            val type = object : TypeToken<MutableList<StockIndex>>() {}.type
            // 加载保存的股票
            var indexInfoList =
                SettingData.getSetting("stock", type) as List<StockIndex>?
            if (indexInfoList == null || indexInfoList.isEmpty()) {
                // An absent or empty saved list falls back to the bundled default file, so the
                // first run still shows indexes.
                val string = AssetUtils.readText("stock_index_default.json")
                val serializeUtils = SerializeUtils.getInstance()
                serializeUtils.setSource(string)
                val type1 = object : TypeToken<MutableList<StockIndex>>() {}.type
                indexInfoList = serializeUtils.parse(type1) as List<StockIndex>?
            }
            // The result is assigned on the main thread because the indexes setter changes view
            // visibility.
            withContext(Dispatchers.Main) {
                indexes = indexInfoList
            }
        }
    }

    /**
     * The callbacks receive the tapped cell, its slot from 0 to 2, and that cell's current
     * stockIndex.
     */
    interface OnIndexActionListener {
        //        点击不同的位置，回调不一样
        fun onItemClick(view: StockIndexView, indexPos: Int, index: StockIndex?)
        fun onItemLongClick(view: StockIndexView, indexPos: Int, index: StockIndex?)
        fun onAddClick(view: ImageView)
    }

    /**
     * Visibility is checked at call time, so only cells that are showing then restart refreshing.
     */
    fun startIndexViews() {
        if (this.stockIndexView0.visibility == View.VISIBLE) {
            this.stockIndexView0.restartRefresh()
        }
        if (this.stockIndexView1.visibility == View.VISIBLE) {
            this.stockIndexView1.restartRefresh()
        }
        if (this.stockIndexView2.visibility == View.VISIBLE) {
            this.stockIndexView2.restartRefresh()
        }
    }

    /**
     * This mirrors startIndexViews: only cells visible at call time are stopped, so a cell that
     * was hidden after starting is skipped here.
     */
    fun stopIndexViews() {
        if (this.stockIndexView0.visibility == View.VISIBLE) {
            this.stockIndexView0.stopRefresh()
        }
        if (this.stockIndexView1.visibility == View.VISIBLE) {
            this.stockIndexView1.stopRefresh()
        }
        if (this.stockIndexView2.visibility == View.VISIBLE) {
            this.stockIndexView2.stopRefresh()
        }
    }

    companion object

}
