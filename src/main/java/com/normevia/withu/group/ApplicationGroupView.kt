/*
 * Shows the visible groups as a horizontal strip of cards that can be reordered by drag and drop.
 * Construction inflates the layout and calls setAdapter. setAdapter wraps a HomeGroupAdapter,
 * aliased FenlaLixGroupAdapter, in a RecyclerViewDragDropManager, loads the groups on the IO
 * dispatcher and applies them on the main thread. When no group is visible, an empty view is
 * shown, and clicking it opens GroupEditFragment. reload and the KeepingData listener both rebuild
 * the adapter and then refresh notify counts; the context must be a LifecycleOwner, because the
 * coroutines run in its lifecycle scope.
 */
package com.normevia.withu.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.adapter.SimpleWrapperAdapter
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.evtaza.app.Callback
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcher.bean.GroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.launcher.data.LauncherPreferences as ResourceConfig
import com.normevia.withu.group.HomeGroupAdapter as FenlaLixGroupAdapter
import app.transition.IntArrayStore
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.res3.DimenRes
import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds

class ApplicationGroupView(context: Context): LinearLayout(context) {
    /**
     * Assigned in setupRecyclerView during init, so it is set before any other method reads it.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first setAdapter call and is replaced on every rebuild.
     */
    private var dragDropManager: RecyclerViewDragDropManager? = null

    init {
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the background is set on the ApplicationGroupView itself.
        LayoutInflater.from(context).inflate(LayoutRes.application_group_view, this)
            .setBackgroundResource(DrawableRes2.bg_round_corner_ripple_trans_1)
        recyclerView = findViewById(ViewIds.recyclerView)
        recyclerView.layoutManager = BaseLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)

        val manager = LauncherLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = manager
        setAdapter()
    }

    /**
     * Opens GroupEditFragment for a new GroupInfo built from the current time, with the anchor
     * view's centre stored first in IntArrayStore.
     */
    private fun showEditFragment(anchor: View) {
        val anchors = IntArray(2)
        anchor.getLocationOnScreen(anchors)
        // Turns the top-left screen position into the centre: a 200x60 view at (100, 400) gives
        // (200, 430).
        anchors[0] += anchor.width/2
        anchors[1] += anchor.height/2

        IntArrayStore.setWidths(anchors)
        val info = GroupInfo(ConvertUtils.fromLong(ContextUtils.currentTime()))
        val fragment = GroupEditFragment.factory.newInstance(info)
        fragment.setAnimationEnabled(true)
        val fragmentManager = this.findFragmentManager()
        // When the context is not an AppCompatActivity there is no FragmentManager, so nothing is
        // shown.
        if (fragmentManager != null) {
            val added = fragment.isAdded
            val transaction = fragmentManager.beginTransaction()
            if (!added) {
                // A fragment not yet added is committed synchronously so that it is attached
                // before enterWithAnimation runs; an already added one is only shown again.
                transaction.add(ViewIds.replaceGroupEdit, fragment).commitNow()
            } else {
                transaction.show(fragment).commit()
            }
            // Runs after either branch, so the animation plays both for a fresh add and for a
            // re-show.
            fragment.enterWithAnimation()
        }
    }

    private fun appNotifyChangedIfNeed() {
        // Notify counts are refreshed only while the preference for app notifications is on.
        if (!ResourceConfig.getInstance().isShowAppNotify) {
            return
        }
        (context as LifecycleOwner).lifecycle.coroutineScope.launch (Dispatchers.Main) {
            val adapter = recyclerView.adapter
            adapter as SimpleWrapperAdapter<*>
            // A null wrapped adapter ends the coroutine without any change.
            val inAdapter = adapter.wrappedAdapter as FenlaLixGroupAdapter? ?: return@launch
            // Index 1 of the result is read as a map, and each entry goes to notifyItemChanged as
            // position and payload, so only the affected cards rebind.
            val list = GroupAdapter.computeNotifyCounts(inAdapter.data)
            withContext(Dispatchers.Main) {
                @Suppress("UNCHECKED_CAST")
                (list[1] as MutableMap<Int, Int>).forEach { (index, pos) ->
                    inAdapter.notifyItemChanged(index, pos)
                }
            }
        }
    }

    private fun setAdapter() {
        val cardsAdapter = FenlaLixGroupAdapter()
        cardsAdapter.setAnimationEnable(true)

        cardsAdapter.setDiffCallback(GroupInfoDiffCallback())

        // drag & drop manager: start conditions, timings and dragging item effects
        dragDropManager?.release()
        // Any earlier manager is released above, so only this one stays attached. A 750 ms long
        // press starts a drag, a plain move never does, and the dragged card is scaled to 1.1 at
        // full alpha with no rotation.
        val dragMgr = RecyclerViewDragDropManager()
        dragDropManager = dragMgr
        dragMgr.setInitiateOnLongPress(true)
        dragMgr.setInitiateOnMove(false)
        dragMgr.setCheckCanDropEnabled(true)
        dragMgr.setLongPressTimeout(750)
        dragMgr.setDragStartItemAnimationDuration(250)
        dragMgr.setDraggingItemAlpha(1f)
        dragMgr.setDraggingItemScale(1.1f)
        dragMgr.setDraggingItemRotation(0f)
        // The RecyclerView holds this wrapper, not cardsAdapter; other methods reach the inner
        // adapter through SimpleWrapperAdapter.wrappedAdapter.
        val wrapperAdapter = dragMgr.createWrappedAdapter(cardsAdapter)
        val animator = DraggableItemAnimator()


        recyclerView.adapter = wrapperAdapter
        recyclerView.itemAnimator = animator
        dragMgr.attachRecyclerView(recyclerView)

        // Width left for cards after the padding on both sides: a 1080 px screen with 24 px
        // padding gives 1032.
        val totalWidth = ScreenUtils.getScreenWidth(context) -
                ResourceUtils.getDimension(DimenRes.cards_flow_padding) * 2
        val itemCount = totalWidth / ResourceUtils.getDimension(DimenRes.card_flow_group_item_size).toInt()

        (context as LifecycleOwner).lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // Only index 0 of computeNotifyCounts, read as the group list, is used here.
            val innerGrouData = getVisibleGroups()
            val list = GroupAdapter.computeNotifyCounts(innerGrouData)
            @Suppress("UNCHECKED_CAST")
            val newData = list[0] as MutableList<GroupInfo>
            withContext(Dispatchers.Main) {
                if (newData.isNotEmpty()) {

                    val groupSize = newData.size.toFloat()
                    // With 1032 px and a 200 px item size, itemCount is 5.16; 3 groups each get
                    // 1032/3 = 344 px to fill the row, while 6 groups keep 200 px and scroll.
                    if (groupSize < itemCount) {
                        val f = totalWidth / groupSize
                        cardsAdapter.setItemWidth(ConvertUtils.toInt(f))
                    } else {
                        cardsAdapter.setItemWidth(ResourceUtils.getDimension(DimenRes.card_flow_group_item_size).toInt())
                    }
                    cardsAdapter.setNewData(newData)
                } else {
                    // No visible groups: the empty view replaces the card list.
                    showEmptyView()
                }
            }
        }
    }

    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(context)
            .inflate(LayoutRes.emptyview_one_text, recyclerView, false) as TextView
        emptyView.setText(StringRes.emtpyview_application_group_none)
        emptyView.height = DimenUtils.dp2px(60)

        ((recyclerView.adapter as SimpleWrapperAdapter<*>)
            .wrappedAdapter as FenlaLixGroupAdapter)
            .setNewData(null)
        ((recyclerView.adapter as SimpleWrapperAdapter<*>)
            .wrappedAdapter as FenlaLixGroupAdapter)
            .setEmptyView(emptyView)

        // The empty view doubles as the entry point for creating the first group, anchored at
        // itself.
        emptyView.setOnClickListener { v ->
            showEditFragment(v)
        }
    }

    /**
     * Returns null for any context that is not an AppCompatActivity.
     */
    fun findFragmentManager(): FragmentManager? {
        return if (context is AppCompatActivity) {
            (context as AppCompatActivity).supportFragmentManager
        } else {
            null
        }
    }

    fun reload() {
        // Rebuilds the adapter and reloads the groups first, then applies notify counts to the
        // adapter now attached.
        setAdapter()
        appNotifyChangedIfNeed()
    }

    fun registerChangeListener() {
        KeepingData.observe("notifyFenlaLixGroupChanged", Callback<Boolean> { isChanged ->
            if (isChanged == true) {
                setAdapter()
                // Resetting the flag to false stops the same change from triggering another
                // rebuild.
                KeepingData.put("notifyFenlaLixGroupChanged", false)
            }
        })
        // Applies notify counts once at registration, without waiting for a change.
        appNotifyChangedIfNeed()
    }

}
