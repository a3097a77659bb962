/*
 * Shows the installed icon packs in a drag-sortable list and applies the enabled ones to app
 * icons. initWidget finds the views and configures the drag manager. initAdapters then wraps the
 * adapter with that manager, so initWidget must have run before onCreate calls initAdapters. Icon
 * packs are loaded and match counts computed on background coroutines, and results go back to the
 * main thread before touching the adapter or views. The incremental-match switch saves its setting
 * at once, but the choice takes effect only when the user presses the apply button it reveals.
 */
package com.normevia.withu.icon.iconpack

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.launcher.data.LauncherPreferences as ResourceConfig
import app.icon.IconPack
import app.icon.IconPackManager
import app.icon.LaunchableIconLoader
import app.image.request.ImageLoader
import app.main.res.R
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager as ItemTouchManager

import com.google.gson.reflect.TypeToken

import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.evtaza.app.callback.action.NextAction
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.launch as launchOnIO
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.AssetUtils
import com.evtaza.utils.ThreadUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.dialog.DialogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IconPacksActivity : com.normevia.withu.app.ui.SimpleActivity(), ScrollListener {

    private var recyclerView: ScrollRecyclerView? = null
    private var adapter: IconPacksAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Built and configured in initWidget, used by initAdapters to wrap the adapter, and released
     * and nulled in onDestroy.
     */
    private var itemTouchManager: ItemTouchManager? = null
    /**
     * The RecyclerView holds this wrapper, not adapter itself, so the wrapper must be released
     * separately in onDestroy.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null

    private lateinit var titleView: TextView
    private lateinit var wsbtvIncrementMatch: WithSwitchButtonTextView

    /**
     * The adapter is wrapped before it is set on the RecyclerView, and the manager is attached
     * only after that. The first load passes false, so the pack manager is not forced to rescan.
     */
    fun initAdapters() {
        this.adapter = IconPacksAdapter(this)
        this.wrappedAdapter = this.itemTouchManager!!.createWrappedAdapter(this.adapter!!)
        this.recyclerView!!.setAdapter(this.wrappedAdapter)
        this.recyclerView!!.setItemAnimator(DraggableItemAnimator())
        this.itemTouchManager!!.attachRecyclerView(this.recyclerView!!)
        loadIconPacks(false)
    }

    /**
     * The force flag goes straight to getPacks; only the refresh button passes true. Map keys are
     * ignored, and the list keeps the map's iteration order. The adapter is updated on Main
     * because setNewData changes what the RecyclerView shows.
     */
    private fun loadIconPacks(force: Boolean) {
        launchOnIO {
            val map = IconPackManager.getInstance().getPacks(force)

            val list = mutableListOf<IconPack>()

            for ((key, value) in map) {
                list.add(value)
            }

            withContext(Dispatchers.Main) {
                adapter?.setNewData(list)
            }

        }
    }

    /**
     * Replaces the right toolbar button with an apply button. Tapping it swaps the info button
     * back at once, so each change must be applied again.
     */
    fun showApplyButton() {
        setIbRight(
            true,
            R.drawable.ic_right_64,
            View.OnClickListener {
                showInfoButton()
                // With no enabled list nothing is counted and no loading dialog is shown.
                if (adapter?.enabledIconPacks != null) {
                    showLoadingDialog()
                    GlobalScope.launch(Dispatchers.IO) {
                        val list = adapter?.enabledIconPacks
                        val incrementMatch = ResourceConfig.getInstance().isIncrementMatchIconPack
                        // Counts use the current incremental-match preference. The restart
                        // snackbar appears only when at least one icon matched.
                        val count = LaunchableIconLoader.countMatches(list, incrementMatch)
                        withContext(Dispatchers.Main) {
                            showMatchCountToast(count)
                            if (count > 0) showSnackBar()
                        }
                    }
                }
            })
    }

    /**
     * The loading dialog closes only after a fixed 1000 ms delay, whatever the count. A count of 0
     * shows the "none" string; a count of 7 shows the formatted count string with 7.
     */
    private fun showMatchCountToast(count: Int) {
        ThreadUtils.postDelayed(1000, object: NextAction {
            override fun next() {
                dissmissLoadingDialog()
                showInfoButton()
                val text = if (count == 0) ResourceUtils.getString(R.string.match_none_icons)
                            else ResourceUtils.getFormattedString(R.string.match_count, count)
                ToastUtils.show(this@IconPacksActivity,
                    text)
            }
        })

    }

    /**
     * The info button shows the matching rules, read from a bundled text asset each time it is
     * tapped.
     */
    fun showInfoButton() {
        setIbRight(true, R.drawable.ic_info_gray, View.OnClickListener {
            val rule = AssetUtils.readAsset("match_from_iconpack_rule.txt")
            DialogHelper.showMessage(this@IconPacksActivity,
                ResourceUtils.getString(R.string.match_icons_from_iconpack_rule),
                rule
            )
        })
    }

    override fun initWidget() {
        super.initWidget()

        titleView = findViewById(R.id.titleView)
        titleView.text = (ResourceUtils.getString(R.string.manage_icon_packs))

        recyclerView = findViewById(R.id.recyclerView)

        wsbtvIncrementMatch = findViewById(R.id.wsbtvIncrementMatch)

        val pref: ResourceConfig = ResourceConfig.getInstance()
        // The saved state is set before the listener is attached, so restoring it does not trigger
        // a save.
        wsbtvIncrementMatch.setChecked(pref.isIncrementMatchIconPack)

        // Each toggle writes the preference on an IO coroutine. Turning it off trims the saved
        // list, so ["a","b","c"] becomes ["a"] both in storage and in the adapter.
        wsbtvIncrementMatch.setOnCheckedChangeListener { compoundButton, value ->
            launchOnIO {
                val pref: ResourceConfig = ResourceConfig.getInstance()
                pref.isIncrementMatchIconPack = value
                val st = object: TypeToken<MutableList<String>>() {}.type
                val enabledIconPacks = SettingData.getSetting("enabledIconPacks", st) as MutableList<String>?
                // Without incremental matching only the first enabled icon pack is kept
                if (!value && !enabledIconPacks.isNullOrEmpty()) {
                    val first = enabledIconPacks[0]
                    enabledIconPacks.clear()
                    enabledIconPacks.add(first)
                    adapter?.enabledIconPacks = enabledIconPacks
                    SettingData.saveData("enabledIconPacks", enabledIconPacks)
                }
                // The apply button appears even when nothing was trimmed, because the new
                // preference changes how later match counts are done.
                withContext(Dispatchers.Main) {
                    showApplyButton()
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        showInfoButton()

        // The refresh button forces the pack manager to reload instead of reusing its cached
        // packs.
        setIbRight1(true, R.drawable.ic_autorenew_black_24dp, View.OnClickListener{
            loadIconPacks(true)
        })

        this.linearLayoutManager = LauncherLinearLayoutManager(this)
        recyclerView!!.setLayoutManager(linearLayoutManager)
        registerForContextMenu(recyclerView)
        recyclerView!!.setScrollListener(this)

        // Drag starts only after a 750 ms long press, not on movement. The dragged row is scaled
        // by 1.1 with full opacity and no rotation.
        this.itemTouchManager = ItemTouchManager()
        this.itemTouchManager!!.setCheckCanDropEnabled(true)
        this.itemTouchManager!!.setInitiateOnMove(false)
        this.itemTouchManager!!.setInitiateOnLongPress(true)
        this.itemTouchManager!!.setLongPressTimeout(750)
        this.itemTouchManager!!.setDragStartItemAnimationDuration(250)
        this.itemTouchManager!!.setDraggingItemAlpha(1.0f)
        this.itemTouchManager!!.setDraggingItemScale(1.1f)
        this.itemTouchManager!!.setDraggingItemRotation(0f)
    }

    override fun layoutResID(): Int {
        return R.layout.activity_icon_packs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAdapters()
    }

    /**
     * Teardown runs in order: release the drag manager, detach the adapter and animator from the
     * RecyclerView, then release the wrapper chain. Each step is null-guarded, so it is safe if
     * initialization did not finish.
     */
    override fun onDestroy() {
        if (this.itemTouchManager != null) {
            this.itemTouchManager!!.release()
            this.itemTouchManager = null
        }

        if (this.recyclerView != null) {
            this.recyclerView!!.setItemAnimator(null)
            this.recyclerView!!.setAdapter(null)
            this.recyclerView = null
        }

        if (this.wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(this.wrappedAdapter!!)
            this.wrappedAdapter = null
        }

        this.adapter = null
        this.itemTouchManager = null

        super.onDestroy()
    }

    /**
     * These scroll callbacks are empty bodies required by ScrollListener; only the idle state is
     * acted on.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    override fun onScrollToTop() {

    }

    override fun onScrollUp(recycler: ScrollRecyclerView, dy: Int) {

    }

    override fun onScrollDown(recycler: ScrollRecyclerView, dy: Int) {

    }

    override fun onScrollToBottom() {

    }

    override fun onScrollStateChanged(recycler: ScrollRecyclerView, state: Int) {
        // The whole list is redrawn once scrolling stops.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns early when a snackbar is already visible, so repeated applies do not stack
     * snackbars. The snackbar stays until the user acts. Its restart action cancels pending image
     * loads before restarting the app.
     */
    override fun showSnackBar() {
        if (snackbar != null && snackbar!!.isShown()) return

        snackbar = Snackbar.make(getView<View>(R.id.appBarLayout), R.string.icon_changed, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setActionTextColor(ResourceUtils.getColor(R.color.material_green))
        snackbar?.setAction(R.string.restart) {
            showLoadingDialog()
            ImageLoader.create().cancel()
            dissmissLoadingDialog()
            AppMaster.getInstance().restart()
        }

        snackbar?.show()
    }
}
