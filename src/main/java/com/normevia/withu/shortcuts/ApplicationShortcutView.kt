/*
 * Shows the user's shortcuts as a grid with long-press drag reordering, plus footer buttons or an
 * empty-state view that open the shortcut edit fragment. setAdapter2 is the one refresh path. It
 * sets the grid layout manager on the main thread and loads shortcuts on the IO dispatcher. It
 * then fills a fresh adapter through setGroup or showEmptyView and swaps in a new drag manager and
 * wrapped adapter. Refreshes happen on construction, on the "ACTION_SHORTCUT_EDIT_END" broadcast
 * while attached to a window, and from observeDataChange when the stored flag is true; each
 * refresh clears that flag.
 */
package com.normevia.withu.shortcuts

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.receiver.BroadcastRegistrar
import app.core.res.R
import app.common.shape.ShapeDrawableBuilder
import app.db.ShortcutInfoStoreKt.loadShortcuts
import app.transition.IntArrayStore
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.evtaza.app.Callback
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.widget.recyclerview.LauncherGridLayoutManager
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import com.normevia.withu.shortcuts.edit.ShortcutEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 快捷方式主页
 */
class ApplicationShortcutView(context: Context) : LinearLayout(context) {

    private lateinit var recyclerView: RecyclerView
    /**
     * These hold the drag manager and wrapped adapter from the last refresh, so the next refresh
     * can release them before installing new ones.
     */
    private var mDragDropManager: RecyclerViewDragDropManager? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_round_corner_ripple_trans_1)
        initView(context)
    }

    private fun initView(context: Context) {
        // Clears any existing children so the inflated layout is attached to this view only once.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.application_group_view, this, true)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)

        setAdapter2()
    }

    /**
     * Stores the anchor's on-screen centre in IntArrayStore before showing the fragment; for
     * example, an anchor at (100, 400) sized 80x40 stores (140, 420). Nothing is shown unless the
     * context is an AppCompatActivity.
     */
    private fun toggleEditFragment(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        location[0] += anchor.measuredWidth / 2
        location[1] += anchor.measuredHeight / 2
        IntArrayStore.setSteps(location)

        val framgnet = ShortcutEditFragment.create()
        framgnet.setAnimated(true)
        if (context is AppCompatActivity) {
            val manager = (context as AppCompatActivity).supportFragmentManager
            val transaction = manager.beginTransaction()
            if (!framgnet.isAdded) {
                // The fragment is added to placeFragmentTop and pushed on the back stack, so Back
                // removes it.
                transaction.add(R.id.placeFragmentTop, framgnet).addToBackStack(null).commit()
            } else {
                transaction.remove(framgnet).addToBackStack(null).commit()
                framgnet.destroy()
            }
        }
    }

    /**
     * Clears the adapter's data with setNewData(null), then shows a one-line text view sized like
     * a grid item; tapping it opens the edit fragment.
     */
    private fun showEmptyView(adapter: ApplicationShortcutAdapter) {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.emptyview_one_text, recyclerView, false) as TextView
        emptyView.apply {
            setText(R.string.emtpyview_shortcut_empty)
            height = ResourceUtils.getDimension(R.dimen.card_flow_group_item_size).toInt()
            setOnClickListener { toggleEditFragment(it) }
        }
        adapter.setNewData(null)
        adapter.setEmptyView(emptyView)
    }

    /**
     * Switches to the main thread because it touches views and the adapter. The previous footer is
     * removed before the new one is added, so repeated refreshes never stack footers.
     */
    private suspend fun setGroup(groups: List<ShortcutInfoWrapper>, adapter: ApplicationShortcutAdapter) {
        withContext(Dispatchers.Main) {
            if (!groups.isNullOrEmpty()) {
                adapter.apply {
                    removeAllFooterView()
                    notifyDataSetChanged()
                    setNewData(groups)
                    val footView = LayoutInflater.from(this@ApplicationShortcutView.context).inflate(R.layout.application_group_view_bottom, this@ApplicationShortcutView.recyclerView, false)
                    footView.findViewById<View>(R.id.btn0).apply {
                        background = ShapeDrawableBuilder.create().apply {
                            fillColor(AppConfigHolder.getBackgroundColor())
                            setStrokeWidth(0)
                            // This button gets a corner radius only on the last two of the eight
                            // corner values, while btn1 gets it on the fifth and sixth, so each
                            // button rounds a different corner.
                            setCornerRadii(0f, 0f, 0f, 0f, 0f, 0f, ResourceUtils.getDimension(R.dimen.round_corner_radius), ResourceUtils.getDimension(R.dimen.round_corner_radius))
                            setColorRes(R.color.app_bg_trans_1)
                            setSelectedColorRes(R.color.app_bg_trans_1_select)
                        }.build()
                        // Both footer buttons open the same edit fragment.
                        setOnClickListener { toggleEditFragment(it) }
                    }
                    footView.findViewById<View>(R.id.btn1).apply {
                        background = ShapeDrawableBuilder.create().apply {
                            fillColor(AppConfigHolder.getBackgroundColor())
                            setStrokeWidth(0)
                            setCornerRadii(0f, 0f, 0f, 0f, ResourceUtils.getDimension(R.dimen.round_corner_radius), ResourceUtils.getDimension(R.dimen.round_corner_radius), 0f, 0f)
                            setColorRes(R.color.app_bg_trans_1)
                            setSelectedColorRes(R.color.app_bg_trans_1_select)
                        }.build()

                        setOnClickListener { toggleEditFragment(it) }
                    }
                    addFooterView(footView)
                }
            } else {
                showEmptyView(adapter)
            }
        }
    }

    //组件状态
    private val broadcastReceiver: ZhaoBroadcastReceiver = object : ZhaoBroadcastReceiver() {
        // Returns early for a null intent or an empty action. Only "ACTION_SHORTCUT_EDIT_END"
        // reloads the list and clears the pending-refresh flag; any other action is ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (this@ApplicationShortcutView.context == null) return
            if (null == intent || StringUtils.isEmpty(intent.action)) {
                return
            }
            val action = intent.action
            when (action) {
                "ACTION_SHORTCUT_EDIT_END" -> {
                    setAdapter2()
                    KeepingData.put("shortcutNeedNotifyDataChanged", false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reloads only when the stored flag is exactly true; a false or null value leaves the list as
     * it is.
     */
    fun observeDataChange() {
        KeepingData.get("shortcutNeedNotifyDataChanged", object : Callback<Boolean> {
            override fun call(b: Boolean?) {
                if (b == true) {
                    setAdapter2()
                    KeepingData.put("shortcutNeedNotifyDataChanged", false)
                }
            }
        })
    }

    fun setAdapter2() {
        // The context must be a LifecycleOwner, or the cast throws. Launching in its lifecycle
        // scope cancels the work when that lifecycle ends.
        val lifecycle = (context as LifecycleOwner).lifecycle
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            //更新UI
            withContext(Dispatchers.Main) {
                // Column count is the screen width minus twice the padding, divided by 80 dp in
                // pixels and truncated. For example, (1080 − 2·24) / 240 = 4.3 gives 4 columns.
                recyclerView.layoutManager = LauncherGridLayoutManager(context,
                        ((ScreenUtils.getScreenWidth(context) - 2 * ResourceUtils.getDimension(R.dimen.cards_flow_padding)) / DimenUtils.dpToPx(80).toFloat()).toInt(), LinearLayoutManager.VERTICAL, false)
            }

            //通知数据改变
            val adapter = ApplicationShortcutAdapter()
            // A new adapter is built on every refresh and only later handed to the recycler view,
            // wrapped by the drag manager.
            adapter.setAnimationEnable(true)
            adapter.setDiffCallback(ShortcutInfoDiffCallback())

            //load info
            val groups = loadShortcuts()
            // A null or empty result from loadShortcuts shows the empty view instead of the grid
            // and footer.
            if (null == groups || groups.isEmpty()) {
                withContext(Dispatchers.Main) { showEmptyView(adapter) }
            } else {
                setGroup(groups, adapter)
            }
            //设置拖拽
            withContext(Dispatchers.Main) {
                // Releases the old drag manager and wrapped adapter before creating replacements,
                // so they don't stay attached to the recycler view.
                mDragDropManager?.release()
                mDragDropManager = null
                mWrappedAdapter?.let { WrapperAdapterUtils.releaseAll(it) }
                mWrappedAdapter = null
                val mRecyclerViewDragDropManager = RecyclerViewDragDropManager()
                // Dragging starts only after a 750 ms long press, never from a plain move. The
                // dragged item stays fully opaque, scaled to 1.1 and unrotated, and drop targets
                // are checked before a drop is allowed.
                mRecyclerViewDragDropManager.setInitiateOnLongPress(true)

                mRecyclerViewDragDropManager.setInitiateOnMove(false)

                mRecyclerViewDragDropManager.setCheckCanDropEnabled(true)
                mRecyclerViewDragDropManager.setLongPressTimeout(750)
                mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250)
                mRecyclerViewDragDropManager.setDraggingItemAlpha(1.0f)
                mRecyclerViewDragDropManager.setDraggingItemScale(1.1f)
                mRecyclerViewDragDropManager.setDraggingItemRotation(0f)

                // The drag manager wraps the new adapter. The wrapper and a DraggableItemAnimator
                // are set on the recycler view before the manager is attached to it.
                val wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adapter)
                val animator = DraggableItemAnimator()
                recyclerView.adapter = wrappedAdapter
                recyclerView.itemAnimator = animator
                mRecyclerViewDragDropManager.attachRecyclerView(recyclerView)
                mDragDropManager = mRecyclerViewDragDropManager
                mWrappedAdapter = wrappedAdapter
            }
            // Clears the pending-refresh flag once the reload has finished, whichever branch was
            // taken.
            KeepingData.put("shortcutNeedNotifyDataChanged", false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering in onDetachedFromWindow means edit-end broadcasts
        // reach this view only while it is attached to a window.
        BroadcastRegistrar.register(broadcastReceiver, "ACTION_SHORTCUT_EDIT_END")
    }

    override fun onDetachedFromWindow() {
        BroadcastRegistrar.unregister(broadcastReceiver)
        super.onDetachedFromWindow()
    }
}
