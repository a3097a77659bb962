/*
 * Shows a horizontal row of launchable items and fills it from the persistent store on a
 * background coroutine. The list it builds depends on `mode`. Construction inflates the layout,
 * sets up the adapter with a diff callback and a loading empty view, and makes the right-hand icon
 * open the alphabetical app list. `refresh()` queries on IO, orders the result through
 * `LaunchAdapterHost.sortByNotifyCount` and posts it on the main thread. After a one-second wait
 * it scrolls back to the start and rebinds the items that carry notification payloads. `refresh()`
 * and the adapter's `lifecycleScope` cast the context to `LifecycleOwner`, so the view has to be
 * created with such a context.
 */
package com.normevia.withu.launcher.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.app.listener.base.AllowNextOnClickListener
import com.evtaza.utils.ClickGuard
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FragmentUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.LaunchableInfoEntityInfo
import com.normevia.withu.search.AppsByAlphabetFragment
import app.transition.IntArrayStore
import app.db.LauncherInfoManager
import app.db.PersistentStore as Persistent
import app.common.shape.ShapeDrawableBuilder
import app.res3.ColorRes2
import app.res3.DimenRes
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can override `refresh()`. All four constructors end in `initView`, so the
 * child views and adapter exist whichever inflation path creates the view.
 */
open class BeneMindView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * `modeRecent` and `modeFrequent` copy the `var` values once, when the object is first
     * initialised, so later writes to `MODE_RECENT` or `MODE_FREQUENT` do not change them.
     */
    object ViewMode {
        private const val MODE_DEFAULT = 0
        internal var MODE_RECENT = 1
        internal var MODE_FREQUENT = 2
        val modeDefault: Int = MODE_DEFAULT
        val modeRecent: Int = MODE_RECENT
        val modeFrequent: Int = MODE_FREQUENT
    }

    /**
     * Read by `refresh()` each time it runs; any value other than `modeRecent` or `modeFrequent`
     * falls through to the mixed default query.
     */
    var mode = ViewMode.modeDefault

    /**
     * Both `lateinit` fields are assigned in `initView`, which every constructor calls, so they
     * are set before any other method can run.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var tvName: TextView
    private fun initView(context: Context) {
        LayoutInflater.from(context)
                .inflate(LayoutRes.bene_mind_view, this)
        findViewById<View>(ViewIds.layoutTitleView)
        recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        tvName = findViewById<TextView>(ViewIds.tvName)

        val tvManage = findViewById<TextView>(ViewIds.tvManage)

        tvName.setText(StringRes.bene_mind)

        // Horizontal and not reversed, so position 0 is the leftmost card and is the target of the
        // scroll in `refresh()`.
        recyclerView.layoutManager = BaseLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        val adapter = BeneMindAdapter()
        adapter.animationEnable = true
        // With the diff callback, `setDiffNewData` applies only the changed rows, so a refresh
        // does not reload the whole row.
        adapter.setDiffCallback(LaunchInfoDiffCallback())
        recyclerView.adapter = adapter
        // The empty view shows the loading text until `refresh()` posts a non-empty list.
        adapter.setEmptyView(LayoutInflater.from(context)
                .inflate(LayoutRes.emptyview_one_text, recyclerView, false).apply {
                    (this as TextView).setText(StringRes.emtpyview_bene_mind_loading)
                })
        //initial load data
        adapter.setDiffNewData(launchableInfos)

        // The dark flag is read once here, at construction, so the background keeps the theme that
        // was active when the view was built.
        val ivRight = findViewById<View>(ViewIds.ivRight)
        val backgroundBuilder = ShapeDrawableBuilder.create()
        backgroundBuilder.setDark(AppConfigHolder.isDark())
        backgroundBuilder.setShape(1)
        backgroundBuilder.setStrokeWidth(0)
        backgroundBuilder.setColorRes(ColorRes2.app_bg_trans_1_select)
        ivRight.background = backgroundBuilder.build()

        ivRight.setOnClickListener {
            // `next()` holds the click action that `ClickGuard.run` receives.
            ClickGuard.run(object : AllowNextOnClickListener() {
                override fun next() {
                    // centre of ivRight on screen, used as the origin of the page transition
                    val location = IntArray(2)
                    ivRight.getLocationOnScreen(location)
                    // Example: a top-left corner at (100, 400) with a measured size of 48 by 48
                    // becomes (124, 424).
                    location[0] = location[0] + ivRight.measuredWidth / 2
                    location[1] = location[1] + ivRight.measuredHeight / 2
                    // The point is stored before the fragment replace is issued, so it is already
                    // set when the transaction starts.
                    IntArrayStore.setHeights(location)
                    FragmentUtils.replace(findActivity()?.supportFragmentManager, ViewIds.replace2,
                            AppsByAlphabetFragment.newInstance())
                }
            })
        }
    }

    /**
     * Uses a safe cast, so a context that only wraps an activity yields null, and that null is
     * what the click handler passes on as the fragment manager.
     */
    private fun findActivity(): AppCompatActivity? {
        return this.context as? AppCompatActivity
    }

    /**
     * Kotlin initialises this property before any secondary constructor body runs, so `initView`
     * hands the adapter this empty list, and the empty view is what shows first.
     */
    private var launchableInfos: MutableList<LaunchableInfo> = ArrayList<LaunchableInfo>()

    /**
     * Index 1 of sortByNotifyCount is used as position-to-payload pairs. notifyItemChanged must run on the
     * main thread, hence the switch.
     */
    suspend fun appNotifyChangedIfNeed() {
        // `adapter.data` is read and sorted on the Default dispatcher; only the notify calls move
        // to Main.
        withContext(Dispatchers.Default) {
            val adapter = recyclerView.adapter
            if (adapter is BeneMindAdapter) {
                val list = LaunchAdapterHost.sortByNotifyCount(adapter.data)
                withContext(Dispatchers.Main) {
                    // Example: an entry 2 to 5 calls `notifyItemChanged(2, 5)`, which rebinds only
                    // position 2 with payload 5 and leaves the other rows alone.
                    for ((k, v) in list[1] as MutableMap<Int, Int>) {
                        adapter.notifyItemChanged(k, v)
                    }
                }
            }
        }
    }

    val isEmpty: Boolean
        get() {
            // Also true when the adapter is missing or is not a `BeneMindAdapter`, not only when
            // its data is empty.
            return (recyclerView.adapter as? BeneMindAdapter)?.data.isNullOrEmpty()
        }

    /**
     * Runs in the context's lifecycle coroutine scope, so the work stops when that lifecycle is
     * destroyed; a context that is not a `LifecycleOwner` throws a `ClassCastException` here.
     */
    open fun refresh() {
        (this.context as LifecycleOwner).lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val list = ArrayList<LaunchableInfo>()
            // In the recent and frequent modes `list` stays empty and only `last` is shown; the
            // default branch fills `list` and also returns `last`.
            val last = when {
                mode == ViewMode.modeFrequent -> {
                    LauncherInfoManager.listLimited(20)
                }
                mode == ViewMode.modeRecent -> {
                    LauncherInfoManager.listVisible(20)
                }
                else -> {
                    // Each id already picked goes into `exclude`, and every later query filters it
                    // out with `notIn`, so no item appears twice.
                    val exclude = ArrayList<Long>()
                    Persistent.get().boxFor(LaunchableInfo::class.java).query()
                            .orderDesc(LaunchableInfoEntityInfo.lastLaunchTimeProperty)
                            .build()
                            .find(0, 3).forEach { info ->
                                exclude.add(info.id)
                                // First come the 3 items launched most recently.
                                list.add(info)
                            }
                    // Adds the 2 most used items, after the 3 launched last.
                    Persistent.get().boxFor(LaunchableInfo::class.java).query()
                            .notIn(LaunchableInfoEntityInfo.idProperty, exclude.toLongArray())
                            .orderDesc(LaunchableInfoEntityInfo.usagesProperty)
                            .build()
                            .find(0, 2).forEach { info ->
                                exclude.add(info.id)
                                list.add(info)
                            }
                    // Since earlier picks are excluded, the offset of 3 skips a further 3 rows in
                    // launch order, then takes up to 5.
                    Persistent.get().boxFor(LaunchableInfo::class.java).query()
                            .notIn(LaunchableInfoEntityInfo.idProperty, exclude.toLongArray())
                            .orderDesc(LaunchableInfoEntityInfo.lastLaunchTimeProperty)
                            .build()
                            .find(3, 5).forEach { info ->
                                exclude.add(info.id)
                                list.add(info)
                            }
                    // Skips 2 of the remaining most-used rows and returns up to 15. The default
                    // list therefore holds at most 3 + 2 + 5 + 15 = 25 items.
                    Persistent.get().boxFor(LaunchableInfo::class.java).query()
                            .notIn(LaunchableInfoEntityInfo.idProperty, exclude.toLongArray())
                            .orderDesc(LaunchableInfoEntityInfo.usagesProperty)
                            .build()
                            .find(2, 15)
                }
            }
            // `last` goes after the picks in `list`, and `sortByNotifyCount` then orders the
            // combined list.
            list.addAll(last)
            // Index 0 of sortByNotifyCount is the list that is displayed.
            val lists = LaunchAdapterHost.sortByNotifyCount(list)
            val newData = lists[0] as MutableList<LaunchableInfo>
            // Adapter updates must happen on the main thread, so the coroutine switches from IO
            // before posting.
            withContext(Dispatchers.Main) {
                (recyclerView.adapter as BeneMindAdapter).setDiffNewData(newData)
            }
            // Waits one second after the new data is posted, then scrolls back to the first card
            // and refreshes the notification payloads.
            delay(1000L)

            withContext(Dispatchers.Main) {
                recyclerView.smoothScrollToPosition(0)
            }
            // Called from the IO coroutine; it switches to Default and then Main by itself.
            appNotifyChangedIfNeed()
        }
    }


    /**
     * Inflates `app_item` for each row and registers itself as its own click and long-click
     * listener. Binding, recycling, launching and clicks are forwarded to the `LaunchAdapterHost`
     * implementations through `super<LaunchAdapterHost>`.
     */
    class BeneMindAdapter : BaseQuickAdapter<LaunchableInfo, BeneMindViewHolder>(LayoutRes.app_item), LaunchAdapterHost, OnItemClickListener, OnItemLongClickListener {
        init {
            setOnItemClickListener(this)
            setOnItemLongClickListener(this)
        }

        /**
         * 80dp in pixels. It sets each card's height and is the base for the icon size in
         * `onCreateViewHolder`.
         */
        private val cardWidth: Int = DimenUtils.dp2px(80)

        override fun onAdapterViewRecycled(holder: QuickAdapter.QuickViewHolder) {
            super<LaunchAdapterHost>.onAdapterViewRecycled(holder)
        }

        /**
         * Runs the host's recycle hook before the base adapter's own recycling.
         */
        override fun onViewRecycled(holder: BeneMindViewHolder) {
            onAdapterViewRecycled(holder)

            super.onViewRecycled(holder)
        }

        override fun convert(helper: BeneMindViewHolder, item: LaunchableInfo?) {
            doConvert(helper, item)
        }

        override fun doConvert(helper: QuickAdapter.QuickViewHolder?, item: LaunchableInfo?) {
            super<LaunchAdapterHost>.doConvert(helper, item)
        }

        override fun launchActivity(anonymous: Boolean, position: Int, item: LaunchableInfo?): Boolean {
            return super<LaunchAdapterHost>.launchActivity(anonymous, position, item)
        }

        override val adapterItemWidth: Int get() {
            // Fits as many whole 80dp cards as the padded width allows, then spreads the leftover
            // width over them. Example: 1080 − 2×16 = 1048 px and 80dp = 240 px give 1048/240 → 4
            // cards, so each card is 1048/4 = 262 px wide.
            val screenWidth = ScreenUtils.getScreenWidth(context) - 2 * ResourceUtils.getDimension(DimenRes.cards_flow_padding)
            return (screenWidth / (screenWidth / DimenUtils.dp2px(80)).toInt()).toInt()
        }

        override val adapterHeaderLayoutCount: Int get() {
            return headerLayoutCount
        }

        override val adapterData: List<LaunchableInfo> get() {
            return data
        }

        /**
         * Reads the base adapter's weak reference, so the result can be null.
         */
        override fun recyclerView(): RecyclerView? {
            return weakRecyclerView.get()
        }

        override val adapterContext: Context? get() {
            return context
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneMindViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            // The empty view keeps its own layout; only item rows are resized.
            if (viewType != BaseQuickAdapter.EMPTY_VIEW) {
                holder.itemView.layoutParams.width = adapterItemWidth
                holder.itemView.layoutParams.height = cardWidth
                // Example: with a 240 px card, the icon is 240×0.56 → 134 px and the notification
                // mark is 134×0.2 → 26 px.
                val iconWidth = (cardWidth * 0.56).toInt()
                holder.findView<View>(ViewIds.appNotify)?.layoutParams?.width = (iconWidth * 0.2).toInt()
                holder.findView<View>(ViewIds.appNotify)?.layoutParams?.height = (iconWidth * 0.2).toInt()
                holder.findView<View>(android.R.id.icon)?.layoutParams?.width = iconWidth
                holder.findView<View>(android.R.id.icon)?.layoutParams?.height = iconWidth
                holder.findView<TextView>(android.R.id.text1)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                holder.findView<TextView>(android.R.id.text1)?.setTextColor(ResourceUtils.getColor(ColorRes2.text_color1))
                holder.findView<TextView>(android.R.id.text1)?.setShadowLayer(0.05f, 0f, 0f, ResourceUtils.getColor(ColorRes2.text_color1))
                (holder.findView<View>(android.R.id.icon)?.layoutParams as RelativeLayout.LayoutParams?)?.topMargin = DimenUtils.dp2px(5)
                (holder.findView<View>(android.R.id.text1)?.layoutParams as RelativeLayout.LayoutParams?)?.bottomMargin = DimenUtils.dp2px(10)
            }
            return holder
        }

        /**
         * Hard-casts the context, so it throws a `ClassCastException` if the context is not a
         * `LifecycleOwner`.
         */
        override val lifecycleScope: LifecycleCoroutineScope? get() {
            return (context as LifecycleOwner).lifecycle.coroutineScope
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            super<LaunchAdapterHost>.onItemClick(adapter, view, position)
        }

        override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
            return super<LaunchAdapterHost>.onItemLongClick(adapter, view, position)
        }


    }

    /**
     * Gives each item view a rounded background in the shared select colour, using the dark flag
     * read when the holder is created.
     */
    class BeneMindViewHolder : QuickAdapter.QuickViewHolder {
        constructor(itemView: View) : super(itemView) {
            val backgroundBuilder = ShapeDrawableBuilder.create()
            backgroundBuilder.setDark(AppConfigHolder.isDark())
            backgroundBuilder.setShape(0)
            backgroundBuilder.setCornerRadiusRes(DimenRes.round_corner_radius)
            backgroundBuilder.setStrokeWidth(0)
            backgroundBuilder.setColorRes(ColorRes2.app_bg_trans_1_select)
            itemView.background = backgroundBuilder.build(true)
        }
    }

}
