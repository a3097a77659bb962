/*
 * Shows a horizontal strip of visible groups over a blurred wallpaper backdrop, and lets users
 * reorder it by long-press drag. Broadcasts for wallpaper loading and notification status drive
 * background refreshes and per-item count updates. onResume reads a persisted flag to decide
 * whether to rebuild the list. Group loading reads on the IO dispatcher and switches to Main for
 * view work. Each rebuild releases the previous drag manager before installing a new one, and
 * onDestroyView releases it as well.
 */
package com.normevia.withu.group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.R
import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.db.GroupInfoStoreKt as SpiderDB
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.ui.SimpleFragment
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeGroupFragment : SimpleFragment() {

    companion object {
        /**
         * Direction goes into the arguments bundle under the key "direction", so it survives
         * fragment recreation.
         */
        fun newInstance(direction: Int): HomeGroupFragment {
            val fragment = HomeGroupFragment()
            val bundle = Bundle()
            bundle.putInt("direction", direction)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until setGroupsAndAssistant finds at least one visible group; each such rebuild
     * replaces it with a fresh adapter.
     */
    private var adapter: HomeGroupAdapter? = null

    /**
     * Keeps the drag manager from the latest rebuild so that the next rebuild or onDestroyView can
     * release it.
     */
    private var recyclerViewDragDropManager: RecyclerViewDragDropManager? = null

    private val ivBgRecyclerview get() = getView<ImageView>(R.id.ivBgRecyclerview)
    private val bottomGuideline get() = getView<View>(R.id.bottomGuideline)
    private val layoutRoot get() = getView<View>(R.id.layoutRoot)
    private val edgeTransparentView get() = getView<View>(R.id.edgeTransparentView)
    private val recyclerView get() = getView<RecyclerView>(R.id.recyclerView)

    private val broadcastReceiver = object : ZhaoBroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Drops broadcasts that have a null context or intent or an empty action, and all
            // broadcasts once isDead is true.
            if (context == null || intent == null || StringUtils.isEmpty(intent.action) || isDead) return
            when (intent.action) {
                "ACTION_LAUNCHER_WALLPAPER_LOADED" -> {
                    // Forced, so a newly loaded wallpaper replaces a blur that is already shown.
                    updateBackground(true)
                }

                "ACTION_STATUS_NOTIFICATION_CHANGED" -> launch {
                    appNotifyChangedIfNeed()
                }

            }
        }
    }

    /**
     * With applyForce false, the view is filled only when it does not already show a
     * BitmapDrawable; true always replaces it. Without a blurred wallpaper, a 1-px transparent
     * drawable is loaded and the theme background colour shows through.
     */
    private fun updateBackground(applyForce: Boolean) {
        val preDrawable = ivBgRecyclerview?.drawable
        if (preDrawable !is BitmapDrawable || applyForce) {
            if (WallpaperResourceHolder.instance.blurredBitmap != null) {
                ivBgRecyclerview.setImageBitmap(WallpaperResourceHolder.instance.blurredBitmap)
                ivBgRecyclerview.setBackgroundColor(Color.TRANSPARENT)
            } else {
                ImageLoader.create().apply {
                    loadResource(R.drawable.trans_1px)
                    into(ivBgRecyclerview)
                }
                ivBgRecyclerview.setBackgroundColor(AppConfigHolder.getBackgroundColor())
            }
        }

    }

    private fun adjustBottomGuideline() {
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity)
        Logger.debug("navigationHeight:$navigationBarHeight")
        // A 48 px navigation bar gives a 48 px guideline; with no bar (height 0) it gets 10 dp, so
        // content keeps a gap above the bottom edge.
        bottomGuideline.layoutParams.height = navigationBarHeight + DimenUtils.dpToPx(if (navigationBarHeight > 0) 0f else 10f)
    }

    /**
     * Alpha 0 also moves the root one screen height down, off screen; any other alpha resets the
     * translation to 0.
     */
    fun updateRootAlpha(alpha: Float) {
        layoutRoot.alpha = alpha
        layoutRoot.translationY =
            if (alpha == 0f)
                ScreenUtils.getScreenHeight(activity)
                .toFloat()
            else 0f
    }

    fun updateEdgeTranslation(offset: Float, maxOffset: Float) {
        edgeTransparentView.translationX = -maxOffset
    }

    override fun layoutResId(): Int = R.layout.fragment_home_group

    /**
     * Background and guideline are set synchronously and the group list asynchronously; both
     * broadcasts are then registered, and onDestroy unregisters them.
     */
    override fun initWidget(layout: View) {
        super.initWidget(layout)
        refreshLayout()

        launch {
            setGroupsAndAssistant()
        }

        BroadcastRegistrar.register(broadcastReceiver,
                "ACTION_LAUNCHER_WALLPAPER_LOADED",
                "ACTION_STATUS_NOTIFICATION_CHANGED")
    }

    fun refreshLayout() {
        // Does nothing while the fragment is detached or being removed.
        if (isDetached || isRemoving) return

        updateBackground(applyForce = true)

        adjustBottomGuideline()
    }

    suspend fun setGroupsAndAssistant() {
        // Returns without touching any views when the fragment has no context.
        if (context == null) return

        withContext(Dispatchers.IO) {
            // The setting is read on IO; every view change below switches to Main.
            val showGroups = SettingData.isShowGroups()

            if (!showGroups) {
                withContext(Dispatchers.Main) {
                    getView<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
            } else {
                val groupList = SpiderDB.getVisibleGroups()

                withContext(Dispatchers.Main) {
                    // A null or empty list hides the strip, just as when groups are turned off,
                    // and leaves the adapter and drag manager as they were.
                    if (groupList.isNullOrEmpty()) {
                        getView<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    } else {
                        getView<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

                        //init groups
                        val linearLayoutManager = LauncherLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        val activityHorizontalMargin = ResourceUtils.getDimension(R.dimen.activity_horizontal_margin)
                        val recyclerviewWidth = ScreenUtils.getScreenWidth(context) - 2 * activityHorizontalMargin
                        val perGroupWidth = DimenUtils.dpIntToPx(60)
                        // Example: a 1000 px screen with 50 px margins gives a 900 px strip; with
                        // 180 px per group, maxItemCount is 5.
                        val maxItemCount = recyclerviewWidth / perGroupWidth
                        val groupCount = groupList.size

                        getView<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager

                        adapter = HomeGroupAdapter()
                        // When fewer groups exist than fit, they share the full width: 3 groups in
                        // 900 px get 300 px each. With maxItemCount groups or more, each keeps 60
                        // dp and the strip scrolls.
                        adapter!!.setItemWidth(if (groupCount < maxItemCount) {
                            ConvertUtils.toInt((recyclerviewWidth / groupCount).toFloat())
                        } else {
                            DimenUtils.dpIntToPx(60)
                        })

                        adapter!!.animationEnable = true

                        adapter!!.setDiffCallback(GroupInfoDiffCallback())

                        val recyclerViewDragDropManager = RecyclerViewDragDropManager()
                        // The old manager is released first, so repeated loads from onResume or
                        // loadGroupsIfNeed do not leave one attached.
                        this@HomeGroupFragment.recyclerViewDragDropManager?.release()
                        this@HomeGroupFragment.recyclerViewDragDropManager = recyclerViewDragDropManager
                        recyclerViewDragDropManager.setInitiateOnLongPress(true)
                        recyclerViewDragDropManager.setInitiateOnMove(false)
                        recyclerViewDragDropManager.setCheckCanDropEnabled(true)
                        // Dragging starts only after a 750 ms long press, never on plain movement.
                        recyclerViewDragDropManager.setLongPressTimeout(750)
                        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250)
                        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f)
                        recyclerViewDragDropManager.setDraggingItemScale(1.1f)
                        recyclerViewDragDropManager.setDraggingItemRotation(0.0f)

                        // The RecyclerView gets the wrapped adapter, while data and change
                        // notifications still go through adapter itself.
                        val wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(adapter!!)
                        val animator = DraggableItemAnimator()
                        recyclerView.adapter = wrappedAdapter
                        recyclerView.itemAnimator = animator
                        recyclerViewDragDropManager.attachRecyclerView(recyclerView)

                        // Data is set last, after the wrapped adapter, animator and drag manager
                        // are attached.
                        adapter!!.setNewData(groupList)
                    }
                }
            }
        }
    }

    fun loadGroupsIfNeed() {
        launch {
            setGroupsAndAssistant()
        }
    }

    /**
     * Returns early when app notifications are turned off in preferences, and also while no
     * adapter exists yet.
     */
    suspend fun appNotifyChangedIfNeed() {
        val preferences = ResourceConfig.getInstance()

        if (!preferences.isShowAppNotify) return

        withContext(Dispatchers.IO) {
            if (adapter == null) return@withContext

            val result = GroupAdapter.computeNotifyCounts(adapter?.data ?: ArrayList())

            withContext(Dispatchers.Main) {
                // Only the second element of the result is used, as a map from item position to
                // count; each entry triggers a partial rebind with the count as its payload.
                for ((key, value) in result[1] as MutableMap<Int, Int>) {
                    adapter?.notifyItemChanged(key, value)
                }
            }
        }
    }

    override fun onDestroy() {
        // Registration lives until onDestroy, not onDestroyView, so broadcasts can still arrive
        // after the view is gone.
        BroadcastRegistrar.unregister(broadcastReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Released together with the view, so the manager does not outlive its RecyclerView; the
        // next load creates a new one.
        recyclerViewDragDropManager?.release()
        recyclerViewDragDropManager = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Not forced, so an existing blurred bitmap stays and only an empty or non-bitmap
        // background is filled.
        updateBackground(false)

        launch {
            // A persisted flag requests a rebuild. It is cleared after each check, whether or not
            // it was set, so each request causes exactly one rebuild.
            val updated = KeepingData.get("launcherGroupNeedNotifyDataChanged", Boolean::class.java)

            if (updated == true) {
                setGroupsAndAssistant()
            }

            KeepingData.put("launcherGroupNeedNotifyDataChanged", false)

            appNotifyChangedIfNeed()
        }
    }
}
