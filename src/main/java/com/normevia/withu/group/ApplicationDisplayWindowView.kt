/*
 * Builds a vertical list of app groups, with one row per visible group, and each row is a
 * horizontal RecyclerView of that group's launchable items. Construction and refresh both run
 * init, which clears the rows and loads the groups on the IO dispatcher inside the host's
 * lifecycle scope. For each group, setGroup inflates a row, sizes its items and attaches it on the
 * main thread. registerChangeListener ties refresh to a shared flag, and appNotifyChangedIfNeed
 * pushes per-item notification counts into the rows' adapters as change payloads.
 */
package com.normevia.withu.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.app.Callback
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.LaunchAdapterHost
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.db.LauncherInfoManager.listByGroup
import core.ui.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplicationDisplayWindowView(context: Context) : LinearLayout(context) {
    /**
     * Holds the load started by the latest init call; it is cancelled before the next load starts,
     * so an older load stops appending rows at its next suspension point once the views are
     * cleared.
     */
    private var loadJob: Job? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_round_corner_ripple_trans_1)
        // Bottom padding equals the divider size because each row gets top and side margins but no
        // bottom margin, so this closes the gap below the last row.
        setPadding(0, 0, 0, ResourceUtils.getDimension(R.dimen.divider_height_group_fenlalix).toInt())
        init(context)
    }

    private fun init(context: Context) {
        removeAllViews()
        // The cast throws ClassCastException unless the view was created with a LifecycleOwner
        // context, and it smart-casts context for the launch below.
        context as LifecycleOwner
        loadJob?.cancel()
        loadJob = context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val groupInfoList = getVisibleGroups()
            // A null or empty group list hides the whole view rather than leaving an empty
            // container.
            if (groupInfoList.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { this@ApplicationDisplayWindowView.visibility = View.GONE }
                return@launch
            }
            withContext(Dispatchers.Main) { this@ApplicationDisplayWindowView.visibility = View.VISIBLE }
            // Groups are handled one after another, and each setGroup attaches its row before the
            // next starts, so rows appear in list order.
            groupInfoList.forEach { groupInfo -> setGroup(groupInfo) }
        }
    }

    private fun appNotifyChangedIfNeed() {
        val launcherPref: ResourceConfig = ResourceConfig.getInstance()
        if (!launcherPref.isShowAppNotify) {
            return
        }
        val context = context as LifecycleOwner
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // Walks the rows attached when this coroutine runs; children without a recyclerView,
            // or with a different adapter type, are skipped.
            for (i in 0 until this@ApplicationDisplayWindowView.childCount) {
                val view = getChildAt(i)
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                if (recyclerView != null && recyclerView.adapter is ApplicationDisplayWindowAdapter) {
                    val adapter = recyclerView.adapter as ApplicationDisplayWindowAdapter
                    // Index 1 of the result is read as a map from item position to count, and each
                    // count is passed as a change payload so only those items rebind.
                    val it: ArrayList<Any> = LaunchAdapterHost.sortByNotifyCount(adapter.data)
                    withContext(Dispatchers.Main) {
                        val mMapProfileCount: MutableMap<Int, Int> =
                            it[1] as MutableMap<Int, Int>
                        for ((key, value) in mMapProfileCount) {
                            adapter.notifyItemChanged(key, value)
                        }
                    }
                }
            }
        }
    }

    private suspend fun setGroup(groupInfo: GroupInfo) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.application_group_view, this, false)
        itemView.setBackgroundResource(R.drawable.bg_round_corner_ripple_trans_2)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = BaseLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = ApplicationDisplayWindowAdapter()
        adapter.animationEnable = true
        adapter.setDiffCallback(LaunchInfoDiffCallback())
        recyclerView.adapter = adapter
        // 简单计算下 ItemSize
        val totalWidth =
            (ScreenUtils.getScreenWidth(context) - ResourceUtils.getDimension(R.dimen.cards_flow_padding) * 2 - 2 * ResourceUtils.getDimension(
                R.dimen.divider_height_group_fenlalix
            ))
        // Number of fixed-size items that fit across the row: with totalWidth 1000 and item size
        // 200, this gives 5.0.
        val availableWidth = totalWidth / ResourceUtils.getDimension(R.dimen.card_flow_group_item_size).toInt()
        val data: List<LaunchableInfo> = listByGroup(groupInfo.groupName)
        // Index 0 of the result is the group's items sorted by notify count.
        val mData: MutableList<LaunchableInfo> = LaunchAdapterHost.sortByNotifyCount(data)[0] as MutableList<LaunchableInfo>
        withContext(Dispatchers.Main) {
            if (mData.isNotEmpty()) {
                // 初始化recyclerView
                val itemCount: Float = mData.size.toFloat()
                // When fewer items are present than fit, they are stretched to fill the row: 4
                // items over 1000 get 250 each, while 6 items keep 200 each and scroll.
                adapter.setItemWidth(if (itemCount < availableWidth) ConvertUtils.toInt(totalWidth / itemCount) else ResourceUtils.getDimension(R.dimen.card_flow_group_item_size).toInt())
                adapter.setNewData(mData)
            } else {
                // An empty group still gets a row, which shows a 60dp text view as the adapter's
                // empty view.
                val view = LayoutInflater.from(context).inflate(R.layout.emptyview_one_text, recyclerView, false) as TextView
                view.setText(R.string.emtpyview_application_group_empty)
                view.height = DimenUtils.dpToPx(60)
                (recyclerView.adapter as ApplicationDisplayWindowAdapter).setNewData(null)
                (recyclerView.adapter as ApplicationDisplayWindowAdapter).setEmptyView(view)
            }
            // The row was inflated with this view as parent but not attached, so it carries
            // LinearLayout.LayoutParams and this cast holds.
            val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(
                ResourceUtils.getDimension(R.dimen.divider_height_group_fenlalix).toInt(),
                ResourceUtils.getDimension(R.dimen.divider_height_group_fenlalix).toInt(),
                ResourceUtils.getDimension(R.dimen.divider_height_group_fenlalix).toInt(),
                0
            )
            // The row keeps its sorted item list as its tag.
            itemView.tag = mData
            addView(itemView, layoutParams)
        }
    }

    fun refresh() {
        removeAllViews()
        init(context)
        appNotifyChangedIfNeed()
    }


    fun registerChangeListener() {
        KeepingData.observe(
            "notifyFenlaLixGroupChanged",
            object : Callback<Boolean> {
                override fun call(b: Boolean?) {
                    // Only a true value triggers a refresh, so the false posted back afterwards
                    // fails this same check.
                    if (b == true) {
                        refresh()
                        KeepingData.post("notifyFenlaLixGroupChanged", false)
                    }
                }
            })
        // Applies notification counts once at registration, independent of any later flag change.
        appNotifyChangedIfNeed()
    }
}
