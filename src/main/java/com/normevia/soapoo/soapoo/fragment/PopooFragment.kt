/*
 * Shows a floating ball and, beside it, a horizontal row of the visible home groups that carry
 * notifications, and keeps that row in step with notification and wallpaper broadcasts.
 * setGroupsAndAssistant loads groups inside a coroutine, then switches to Dispatchers.Main to size
 * the ball, configure the RecyclerView and install a drag-and-drop wrapped HomeGroupAdapter. The
 * receiver registered in initWidget and removed in onDestroy routes status changes to
 * appNotifyChangedIfNeed and wallpaper loads to updateBackground. groupAdapter is the shared
 * state: it stays null until a notification row has been built, and per-item refreshes do nothing
 * until then. Whether a blurred wallpaper bitmap exists decides both the background image and the
 * theme.
 */
package com.normevia.soapoo.soapoo.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.common.ViewIds
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.evtaza.app.Callback
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils as ResWrapper
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.normevia.assistant.app.AppConfig as PopooConfig
import com.normevia.assistant.assistant.fragment.AssistantFragment
import com.normevia.soapoo.R
import com.normevia.withu.app.widget.edge.EdgeTransFrameLayout
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.GroupAdapter
import com.normevia.withu.group.GroupInfoDiffCallback
import com.normevia.withu.group.HomeGroupAdapter
import com.normevia.withu.launcher.bean.GroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopooFragment : AssistantFragment() {

    /**
     * Stays null until setGroupsAndAssistant finds groups with notifications; each rebuild
     * replaces it with a fresh adapter, and appNotifyChangedIfNeed returns early while it is null.
     */
    private var groupAdapter: HomeGroupAdapter? = null

    /**
     * Ignores broadcasts with a null context, null intent or empty action, and any that arrive
     * once the fragment is dead; other actions fall through the when and are dropped.
     */
    private val broadcastReceiver: ZhaoBroadcastReceiver = object : ZhaoBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null || StringUtils.isEmpty(intent.action) || isDead) {
                return
            }
            when (intent.action) {
                "ACTION_STATUS_NOTIFICATION_CHANGED" -> {
                    // A coroutine is needed because appNotifyChangedIfNeed is a suspend function.
                    launch {
                        appNotifyChangedIfNeed()
                    }
                }
                "ACTION_LAUNCHER_WALLPAPER_LOADED" -> updateBackground(true)
            }
        }
    }

    /**
     * Ends in one of three layouts: groups disabled or no notifying groups give a centred 45dp
     * ball and a hidden row; notifying groups give a 60dp vertically centred ball next to a
     * visible row. The ball is hidden in every case while Popoo is disabled, and without a context
     * nothing happens.
     */
    private fun setGroupsAndAssistant() {
        if (context == null) return

        launch {
            // Without the home groups the group row is hidden and only the centred 45dp ball is
            // shown.
            if (!SettingData.isShowGroups()) {
                withContext(Dispatchers.Main) {
                    if (!PopooConfig.getInstance().isPopooEnabled) {
                        getView<View>(R.id.layoutFloatBall).visibility = View.GONE
                    } else {
                        (getView<View>(R.id.layoutFloatBall).layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                            removeRule(RelativeLayout.CENTER_VERTICAL)
                            width = DimenUtils.dp(45)
                            height = DimenUtils.dp(45)
                        }
                        getView<View>(R.id.layoutFloatBall).visibility = View.VISIBLE
                    }
                    getView<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    floatBallView.setPulseEnabled(PopooConfig.getInstance().isPopooEnabled && PopooConfig.getInstance().isPopooBreathEnabled)
                }
                // This early return skips the shared pulse update at the end, so this branch sets
                // the pulse itself just above.
                return@launch
            }

            // Element 0 of computeNotifyCounts is taken as the groups that have notifications, and
            // their order becomes the row order.
            val groups = getVisibleGroups()
            val computeNotifyCounts = GroupAdapter.computeNotifyCounts(groups)
            val notifyGroups = computeNotifyCounts[0] as MutableList<GroupInfo>

            if (notifyGroups.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    if (!PopooConfig.getInstance().isPopooEnabled) {
                        getView<View>(R.id.layoutFloatBall).visibility = View.GONE
                    } else {
                        (getView<View>(R.id.layoutFloatBall).layoutParams as RelativeLayout.LayoutParams).apply {
                            removeRule(RelativeLayout.CENTER_IN_PARENT)
                            addRule(RelativeLayout.CENTER_VERTICAL)
                            width = DimenUtils.dp(60)
                            height = DimenUtils.dp(60)
                        }
                    }
                    getView<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

                    val layoutManager = LauncherLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Row width is the screen width, minus the 45dp ball and its margin when the
                    // ball is shown; with the ball hidden the full width is used, e.g. 1080px.
                    val width = if (PopooConfig.getInstance().isPopooEnabled) {
                        (ScreenUtils.getScreenWidth(context) - DimenUtils.dp(45) - ResWrapper.getDimension(R.dimen.float_ball_margin)).toInt()
                    } else {
                        ScreenUtils.getScreenWidth(context)
                    }

                    // Integer division gives how many 60dp slots fit: at density 3, 1080 / 180 =
                    // 6.
                    val maxCount = width / DimenUtils.dp(60)
                    val needScroll = notifyGroups.size >= maxCount
                    // With fewer groups than slots the row does not scroll, and the items are laid
                    // out from the end of the row.
                    layoutManager.stackFromEnd = !needScroll
                    getView<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

                    groupAdapter = HomeGroupAdapter()

                    if (!PopooConfig.getInstance().isPopooEnabled) {
                        // Without the ball, fewer groups than slots share the width equally: 4
                        // groups in 1080px get 270px each; 6 or more keep 60dp. notifyGroups is
                        // never empty here, so the division is always by a non-zero size.
                        groupAdapter!!.setItemWidth(if (notifyGroups.size < maxCount) ConvertUtils.toInt(width / notifyGroups.size) else DimenUtils.dp(60))
                        groupAdapter!!.animationEnable = false
                    } else {
                        // With the ball, only 3 up to maxCount - 1 groups are stretched; 1 or 2
                        // groups keep 60dp so a few icons are not spread across the row. For
                        // example, with 4 slots in 900px, 3 groups get 300px each.
                        val itemWidth: Int = if (notifyGroups.size in 3 until maxCount) {
                            ConvertUtils.toInt(width / notifyGroups.size)
                        } else {
                            DimenUtils.dp(60)
                        }
                        groupAdapter!!.setItemWidth(itemWidth)
                        groupAdapter!!.animationEnable = true
                    }

                    groupAdapter!!.setDiffCallback(GroupInfoDiffCallback())

                    // Drag-and-drop configuration for the group list
                    val mRecyclerViewDragDropManager = RecyclerViewDragDropManager()
                    // A drag starts only after a 750ms long press, never from movement alone; the
                    // lifted item keeps full opacity and no rotation and is scaled to 110%.
                    mRecyclerViewDragDropManager.setInitiateOnLongPress(true)
                    mRecyclerViewDragDropManager.setInitiateOnMove(false)
                    mRecyclerViewDragDropManager.setCheckCanDropEnabled(true)
                    mRecyclerViewDragDropManager.setLongPressTimeout(750)
                    mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250)
                    mRecyclerViewDragDropManager.setDraggingItemAlpha(1f)
                    mRecyclerViewDragDropManager.setDraggingItemScale(1.1f)
                    mRecyclerViewDragDropManager.setDraggingItemRotation(0f)

                    // The RecyclerView receives the manager's wrapper, while data and change
                    // notifications still go through groupAdapter directly.
                    val wrappedAdapter: RecyclerView.Adapter<*> = mRecyclerViewDragDropManager.createWrappedAdapter(groupAdapter!!)
                    val animator = DraggableItemAnimator()
                    getView<RecyclerView>(R.id.recyclerView)?.adapter = wrappedAdapter
                    getView<RecyclerView>(R.id.recyclerView)?.itemAnimator = animator

                    mRecyclerViewDragDropManager.attachRecyclerView(getView<RecyclerView>(R.id.recyclerView))
                    // Data is set only after the adapter, animator and drag manager are attached
                    // to the RecyclerView.
                    groupAdapter!!.setNewData(notifyGroups)
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (!PopooConfig.getInstance().isPopooEnabled) {
                        getView<View>(R.id.layoutFloatBall).visibility = View.GONE
                    } else {
                        (getView<View>(R.id.layoutFloatBall).layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                            removeRule(RelativeLayout.CENTER_VERTICAL)
                            width = DimenUtils.dp(45)
                            height = DimenUtils.dp(45)
                        }
                    }
                    getView<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
            }

            // Reached after both the notifying and the empty branches; the pulse runs only when
            // Popoo and its breathing option are both enabled.
            withContext(Dispatchers.Main) {
                val pulse = PopooConfig.getInstance().isPopooEnabled && PopooConfig.getInstance().isPopooBreathEnabled
                floatBallView.setPulseEnabled(pulse)
            }
        }
    }

    /**
     * Stores the bottom system inset, publishes it through ScreenUtils, and sizes the guideline
     * from it; the insets are consumed, so they are not passed on to child views.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(getView<View>(R.id.layoutContainer)) { view, insets ->
            navigationBarHeight = insets.systemWindowInsetBottom
            ScreenUtils.saveNavigationBarHeight(navigationBarHeight)

            val params: ViewGroup.LayoutParams = requireView().findViewById<View>(ViewIds.popooGuideline).layoutParams
            // A 10dp gap is added only when there is no bottom inset: an inset of 126px gives
            // 126px, and an inset of 0 gives dp(10f).
            params.height = DimenUtils.dp(if (navigationBarHeight > 0) 0f else 10f) + navigationBarHeight
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Alpha is tripled and capped at 1, so 0.2 becomes 0.6 and 0.4 or more becomes fully opaque.
     * Only an alpha of exactly 0 pushes the root down by the navigation bar height; any other
     * value resets it to 0.
     */
    fun updateLayoutRoot(alpha: Float) {
        val afterAlpha = if (alpha * 3 > 1) 1f else alpha * 3
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutRoot).alpha = afterAlpha
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutRoot).translationY = if (alpha == 0f) {
            ScreenUtils.getNavigationBarHeight(activity).toFloat()
        } else {
            0f
        }
    }

    fun setEdgeTranslation(oldTranslation: Float, newTranslation: Float) {
        // The edge view moves left by the new amount: 30 becomes translationX -30.
        requireView().findViewById<EdgeTransFrameLayout>(ViewIds.edgeTransparentView)
                .apply { translationX = -newTranslation }
    }

    /**
     * A placeholder drawable assigned first in initWidget; updateBackground compares the
     * background against it, so it must be set before that method first runs.
     */
    private lateinit var transDrawable: Drawable

    /**
     * onResume calls this unforced, while the wallpaper broadcast and onVisible force it.
     */
    fun updateBackground(force: Boolean) {
        // Only refresh while the placeholder drawable is still shown, unless forced
        if (transDrawable != recyclerBackground?.drawable && !force) {
            return
        }
        // A blurred wallpaper replaces the background with a transparent color. Otherwise the
        // placeholder is loaded again and the theme's background color shows through it.
        if (WallpaperResourceHolder.instance.blurredBitmap != null) {
            recyclerBackground?.setImageBitmap(WallpaperResourceHolder.instance.blurredBitmap)
            recyclerBackground?.setBackgroundColor(0)
        } else {
            ImageLoader.create().apply {
                loadDrawable(transDrawable)
                into(recyclerBackground)
            }
            recyclerBackground?.setBackgroundColor(AppConfigHolder.getBackgroundColor())
        }
    }

    override fun initWidget(layout: View) {
        // Assigned before the receiver is registered, so a wallpaper broadcast can never reach
        // updateBackground before the placeholder exists.
        transDrawable = ResWrapper.getDrawable(R.drawable.trans_1px_no_9_patch)
        super.initWidget(layout)
        setGroupsAndAssistant()
        setupWindowInsets()
        // Registered here and unregistered in onDestroy, not onDestroyView.
        BroadcastRegistrar.register(broadcastReceiver, "ACTION_LAUNCHER_WALLPAPER_LOADED", "ACTION_STATUS_NOTIFICATION_CHANGED")
    }

    /**
     * The light theme is chosen in the same case where updateBackground shows the blurred
     * wallpaper bitmap.
     */
    override fun applyTheme() = if (WallpaperResourceHolder.instance.blurredBitmap != null) {
        super.applyLightTheme()
    } else {
        super.applyTheme()
    }

    override fun layoutResId() = R.layout.fragment_popoo

    override fun onDestroy() {
        BroadcastRegistrar.unregister(broadcastReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // An unforced refresh leaves the background alone once something other than the
        // placeholder is shown.
        updateBackground(false)
        launch {
            appNotifyChangedIfNeed()
        }
    }

    /**
     * Visibility callbacks that arrive while the fragment is detached or being removed are
     * ignored.
     */
    override fun onVisible() = if (!isDetached && !isRemoving) {
        super.onVisible()
        updateBackground(true)
    } else {

    }

    override fun refresh() {
        reload()
    }

    /**
     * Recounts notifications over the adapter's current rows rather than reloading groups. Element
     * 1 maps an adapter position to its count, and each entry becomes a notifyItemChanged payload,
     * so { 2: 5 } rebinds only item 2 with payload 5.
     */
    suspend fun appNotifyChangedIfNeed() {
        if (!ResourceConfig.getInstance().isShowAppNotify) {
            return
        }

        withContext(Dispatchers.IO) {
            if (groupAdapter == null) return@withContext

            // The count is computed on Dispatchers.IO, and the adapter notifications are posted
            // back on Dispatchers.Main.
            val groups = groupAdapter?.data ?: mutableListOf()
            val computeNotifyCounts = GroupAdapter.computeNotifyCounts(groups)

            withContext(Dispatchers.Main) {
                val notifyMap = computeNotifyCounts[1] as MutableMap<Int, Int>
                for ((key, value) in notifyMap) {
                    groupAdapter?.notifyItemChanged(key, value)
                }
            }
        }
    }

    fun observeGroupChanges() {
        // Reacts only to a true value, rebuilds the row, then writes false back, so each raised
        // flag triggers one rebuild.
        KeepingData.observe("launcherGroupNeedNotifyDataChanged", object : Callback<Boolean?> {
            override fun call(aBoolean: Boolean?) {
                if (aBoolean == true) {
                    setGroupsAndAssistant()
                    KeepingData.put("launcherGroupNeedNotifyDataChanged", false)
                }
            }
        })
    }

    companion object Factory {

        /**
         * The direction goes into the arguments Bundle under "direction", which the framework
         * restores when it recreates the fragment.
         */
        fun newInstance(direction: Int): PopooFragment {
            val popooFragment = PopooFragment()
            val bundle = Bundle()
            bundle.putInt("direction", direction)
            popooFragment.arguments = bundle
            return popooFragment
        }
    }
}
