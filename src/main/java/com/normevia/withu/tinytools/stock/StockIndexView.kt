/*
 * Shows one stock index as a card and keeps it refreshed. setStockIndex stores the StockInfo and
 * starts a coroutine. The coroutine fetches the quote over HTTP on the IO dispatcher, parses it
 * through StockParser into the info's valueMap, and writes the values to the views on the main
 * thread. Each run ends by posting refreshRunnable after refreshInterval milliseconds, so
 * refreshTask runs again. sameTimes counts runs that bring no change or fail. Once it passes 10
 * the loop stops and paused is set, and restartRefresh resumes it only then.
 */
package com.normevia.withu.tinytools.stock

import android.content.Context
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.kit.prefs.PrefStore
import app.network.HttpClient
import app.res.R
import com.evtaza.utils.AnimUtils
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.MathUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.log.Logger
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StockIndexView : RelativeLayout {

    /**
     * Last info passed to setStockIndex; restartRefresh refreshes this same object again.
     */
    var stockIndex: StockInfo? = null
        private set

    /**
     * Consecutive runs whose fetch failed, whose change value was unchanged, or which came right
     * after a reset; above 10 the loop stops.
     */
    private var sameTimes = 0
    /**
     * Set only by the end of a run; restartRefresh does nothing while it is false.
     */
    private var paused: Boolean = false
    val refreshInterval: Long = 5000
    /**
     * Change value shown last; 0 means nothing to compare yet, so the next value counts as
     * unchanged.
     */
    private var upDownValue = 0F
    private var refreshTask: Function0<Unit> = RefreshStockAction(this)

    // post 与 remove 须使用同一个 Runnable 实例
    private val refreshRunnable = Runnable { refreshTask() }

    private var fadeAnimation: Animation? = null

    private var refreshJob: Job? = null

    constructor(context: Context?) : super(context) {
        setupView()
    }

    /**
     * Each call launches one fetch; the loop continues only through the postDelayed at its end.
     */
    private fun refresh(stock: StockInfo) {
        // The view's context must be a LifecycleOwner or this cast throws; the job is tied to that
        // lifecycle's scope.
        refreshJob = (context as LifecycleOwner).lifecycle.coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.title).text = stock.title
            }
            // The built-in indexes carry only their code: they are fetched through the "stock"
            // setting, as the codes the user adds are.
            val url = stock.url ?: PrefStore(context, "stock").getString("url", "http://hq.sinajs.cn/list=") + stock.code
            val result = HttpClient.factory.create().fetch(url, null)
            // A null or short body (5 characters or fewer) counts as a failed fetch: the texts are
            // cleared, upDownValue resets and the run counts toward sameTimes.
            if (result == null || result.length <= 5) {
                upDownValue = 0F
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.content).text = ""
                    findViewById<TextView>(R.id.text1).text = ""
                    findViewById<TextView>(R.id.text2).text = ""
                }
                sameTimes++
            } else {
                StockParser.INSTANCE.parse(stock, result)
                val map = stock.valueMap
                val newUpDownValue = ConvertUtils.toFloat(map["up_down_value"], 0F)
                // Example: previous 12.5 and new 12.5 gives same; previous 0 and new 3.2 also
                // gives same, so the first value after a reset never animates.
                val same = upDownValue == newUpDownValue || upDownValue == 0F
                // A negative change is tinted green; zero or positive is tinted red.
                val colorTintId =
                    if (newUpDownValue < 0) R.color.material_green else R.color.material_red
                val colorTextId =
                    if (newUpDownValue < 0) R.color.material_dark_green else R.color.material_red
                val colorTint = ResourceUtils.getColor(colorTintId)
                val colorText = ResourceUtils.getColor(colorTextId)
                withContext(Dispatchers.Main) {
                    //显示数据
                    val tvContent: TextView = findViewById(R.id.content)
                    // Dividing by 1 at scale 2 fixes two decimals before the grouped format, e.g.
                    // 3123.4 shows as "3,123.40"; a missing value shows 0.00.
                    tvContent.text = ConvertUtils.toText(
                        DecimalFormat("#,##0.00").format(
                            MathUtils.divide(
                                ConvertUtils.toDecimal(map["stock_index"] ?: 0F),
                                ConvertUtils.toDecimal(1),
                                2
                            )
                        )
                    )
                    tvContent.setTextColor(colorText)
                    val tvText1: TextView = findViewById(R.id.text1)
                    tvText1.text = ConvertUtils.toText(
                        DecimalFormat("#,##0.00").format(
                            MathUtils.divide(
                                ConvertUtils.toDecimal(newUpDownValue),
                                ConvertUtils.toDecimal(1),
                                2
                            )
                        )
                    )
                    tvText1.setTextColor(colorText)
                    val tvText2: TextView = findViewById(R.id.text2)
                    tvText2.text = ResourceUtils.getString(
                        R.string.percent_value_format,
                        ConvertUtils.toText(
                            DecimalFormat("#,##0.00").format(
                                MathUtils.divide(
                                    ConvertUtils.toDecimal(map["up_down_percent"] ?: 0F),
                                    ConvertUtils.toDecimal(1),
                                    2
                                )
                            )
                        )
                    )
                    tvText2.setTextColor(colorText)

                    val background1: ImageView = findViewById(R.id.background1)
                    background1.imageTintList = ColorUtil.toTintList(colorTint)
                    val background2: ImageView = findViewById(R.id.background2)
                    background2.imageTintList = ColorUtil.toTintList(colorTint)
                    // The fade plays only when the change value moved; otherwise any running fade
                    // is cleared.
                    if (!same) {
                        if (fadeAnimation == null) {
                            fadeAnimation = AnimUtils.loadAnimation(context, R.anim.fade_in, null)
                        }
                        background1.startAnimation(fadeAnimation)
                        background2.startAnimation(fadeAnimation)
                    } else {
                        background1.clearAnimation()
                        background2.clearAnimation()
                    }
                }
                // Stored after the views are updated, so the next run compares against the value
                // now on screen.
                upDownValue = newUpDownValue
                if (same) {
                    sameTimes++
                    Logger.log("sameTimes:$sameTimes")
                } else {
                    sameTimes = 0
                }
            }
            // 数据多次不变,则停止刷新
            withContext(Dispatchers.Main) {
                // Example: the 11th unchanged run in a row makes sameTimes 11, so nothing is
                // posted and paused becomes true.
                if (sameTimes > 10) {
                    removeCallbacks(refreshRunnable)
                    paused = true
                } else {
                    postDelayed(refreshRunnable, refreshInterval)
                    paused = false
                }
            }
        }
    }

    /**
     * Starts a fetch at once rather than waiting for refreshInterval.
     */
    fun setStockIndex(stockIndex: StockInfo) {
        this.stockIndex = stockIndex
        refresh(stockIndex)
    }

    /**
     * Counters reset, so the loop needs another 11 unchanged runs before it pauses again.
     */
    fun restartRefresh() {
        val index = stockIndex
        if (paused && index != null) {
            upDownValue = 0F
            sameTimes = 0
            refresh(index)
        }
    }

    /**
     * Cancels the running fetch and the pending post. paused is not changed here, so
     * restartRefresh resumes afterwards only if a stop by sameTimes had already set it.
     */
    fun stopRefresh() {
        refreshJob?.cancel()
        removeCallbacks(refreshRunnable)
        upDownValue = 0F
        sameTimes = 0
    }

    /**
     * Inflates the layout that holds the title, texts and two background images, preloads the
     * fade, and sets full width with 10dp padding on every side.
     */
    fun setupView() {
        inflate(context, R.layout.tiny_tools_view_stock_index, this)
        fadeAnimation = AnimUtils.loadAnimation(context, R.anim.fade_in, null)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        setPadding(
            DimenUtils.dp(10),
            DimenUtils.dp(10),
            DimenUtils.dp(10),
            DimenUtils.dp(10)
        )
    }

    /**
     * Drops the pending refresh so it does not run for a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(refreshRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Lets code outside the class run the private refresh on a given view.
         */
        @JvmStatic
        fun refreshFrom(view: StockIndexView, stock: StockInfo) = view.refresh(stock)
    }
}
