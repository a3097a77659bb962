/*
 * Drives a settings screen for the application-group card and home groups. It loads the card list
 * and two switch states from SettingData in a coroutine, then applies them on the main thread. A
 * draggable RecyclerView shows the cards through an adapter wrapped by a drag-drop manager. The
 * application-group switch writes its state to its own setting and to the matching card's isOpen
 * flag, and turning it off forces the home-group setting on and hides that switch. Home-group
 * changes set a KeepingData flag so launcher groups get refreshed, and the add button opens a
 * GroupEditFragment that a back press closes first.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.transition.IntArrayStore
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.launch as launchCoroutine
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ConvertUtils
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcher.bean.GroupInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenlaLixSettingsApplicationGroupActivity : SimpleActivity() {
    override fun layoutResID(): Int {
        return LayoutRes.settings_activity_cards_flow_application_group
    }

    override fun onBackPressed() {
        // Back closes an open group editor first; only when none was closed does the activity go
        // back and finish.
        if (!closeGroupEdit()) {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Returns true only when the fragment in the edit container is a visible, non-removing
     * GroupEditFragment, after starting its animated finish; every other case, including no
     * fragment at all, returns false.
     */
    fun closeGroupEdit(): Boolean {
        if (supportFragmentManager.findFragmentById(ViewIds.replaceGroupEdit)?.let {
                    if (it.isVisible && !it.isRemoving && it is GroupEditFragment) {
                        it.setAnimationEnabled(true)
                        it.callFinish()
                        return true
                    } else false
                } != false) {
            return false
        }
        return false
    }

    /**
     * Set in initWidget; the list shows it only through the drag-drop manager's wrapped adapter.
     */
    lateinit var adapter: FenlaLixSettingsAdapter

    override fun initWidget() {
        super.initWidget()
        getView<TextView>(ViewIds.titleView).setText(StringRes.application_group)
        getView<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = BaseLinearLayoutManager(this@FenlaLixSettingsApplicationGroupActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // Drag starts only after a 750 ms long press, not on move; the dragged row keeps full
        // opacity, scales to 1.01 and does not rotate.
        val recyclerViewDragDropManager = RecyclerViewDragDropManager().apply {
            setInitiateOnLongPress(true)
            setInitiateOnMove(false)
            setCheckCanDropEnabled(true)
            setLongPressTimeout(750)
            setDragStartItemAnimationDuration(250)
            setDraggingItemAlpha(1f)
            setDraggingItemScale(1.01f)
            setDraggingItemRotation(0f)
        }
        adapter = FenlaLixSettingsAdapter()
        val wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(adapter)
        val animator = DraggableItemAnimator()
        getView<RecyclerView>(ViewIds.recyclerView).adapter = wrappedAdapter
        getView<RecyclerView>(ViewIds.recyclerView).itemAnimator = animator
        recyclerViewDragDropManager.attachRecyclerView(getView(ViewIds.recyclerView))
        // This finishes after the synchronous updateHomeGroupVisibility call at the end of this
        // method, so when the stored switch is off it hides the home-group switch again.
        launchCoroutine {
            val isVisible = SettingData.isSwitchFenlaLixApplicationGroup()
            val cards = SettingData.getFenlaLix()
            withContext(Dispatchers.Main) {
                adapter.setNewData(cards)
                getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchApplicationGroup).setChecked(isVisible)
                if (isVisible) updateHomeGroupVisibility() else getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).visibility = View.GONE
            }
        }
        getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchApplicationGroup).setOnCheckedChangeListener { _, isCheck ->
            launchCoroutine {
                SettingData.setSwitchFenlaLixApplicationGroup(isCheck)
                // With no stored cards the switch value is still saved, but the card flag and the
                // home-group handling are skipped.
                val fenlaLix = SettingData.getFenlaLix() ?: return@launchCoroutine
                for (item in fenlaLix) {
                    // Only the first card of this type is updated.
                    if (item.type == "APPLICATION_GROUP") {
                        item.isOpen = isCheck
                        break
                    }
                }
                SettingData.saveFenlaLix(fenlaLix)
                if (isCheck) {
                    withContext(Dispatchers.Main) {
                        updateHomeGroupVisibility()
                    }
                } else {
                    // Turning application groups off resets home groups to shown and flags the
                    // launcher groups for a refresh.
                    SettingData.setSwitchHomeGroup(true)
                    KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
                    withContext(Dispatchers.Main) {
                        getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).visibility = View.GONE
                    }
                }
            }
        }
        launchCoroutine {
            val isVisible = SettingData.isSwitchHomeGroup()
            withContext(Dispatchers.Main) {
                // Checked while the home groups are shown, as its listener stores it.
                getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).setChecked(isVisible)
            }
        }
        getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).setOnCheckedChangeListener { _, isChecked ->
            launchCoroutine {
                val isVisible = SettingData.isSwitchHomeGroup()
                // Acts only when the new state differs from the stored one, so a setChecked that
                // matches the saved value changes nothing.
                if (!isVisible && !isChecked) {
                    // 不可见情况时，true -> false的转换，什么都不处理
                } else if (isVisible && isChecked) {
                    // 可见情况时，false -> true的转换，什么都不处理
                } else {
                    SettingData.setSwitchHomeGroup(isChecked)
                    if (isChecked) {
                        // 将特殊组放到最后
                        val groups = SettingData.launcherGroups
                        groups?.also {
                            // Takes the last no-history special group, so [A, S, B] becomes [A, B,
                            // S]; when none exists nothing moves, but the list is still saved.
                            val specialIndex = it.indexOfLast { group ->
                                group?.specialGroupType == GroupInfo.SPECIAL_GROUP_NO_HISTORY
                            }
                            if (specialIndex >= 0) {
                                // 删除
                                val specialGroup = it.get(specialIndex)
                                it.remove(specialGroup)
                                // 放到最后
                                it.add(specialGroup)
                            }
                        }?.let {
                            // The reordered list passes through getLauncherGroups before it is
                            // saved.
                            SettingData.saveLauncherGroups(SettingData.getLauncherGroups(it))
                        }
                    }
                    KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
                }
            }
        }
        getView<View>(ViewIds.wttvAddGroup).setOnClickListener {
            val point = IntArray(2)
            it.getLocationOnScreen(point)
            // Turns the view's top-left screen position into its centre, e.g. (100, 400) with size
            // 200x80 gives (200, 440), and stores it in IntArrayStore before the editor opens.
            point[0] = point[0] + it.width / 2
            point[1] = point[1] + it.height / 2
            IntArrayStore.setWidths(point)
            // The new GroupInfo is built from the current time converted to a string.
            val groupInfo = GroupInfo(ConvertUtils.asString(ContextUtils.getTime()))
            val fragment = GroupEditFragment.factory.newInstance(groupInfo).apply {
                setAnimationEnabled(true)
            }
            // commitNow attaches the fragment synchronously, so it is added before
            // enterWithAnimation runs.
            if (!fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                        .add(ViewIds.replaceGroupEdit, fragment)
                        .commitNow()
            } else {
                supportFragmentManager.beginTransaction()
                        .show(fragment)
                        .commit()
            }
            fragment.enterWithAnimation()
        }

        updateHomeGroupVisibility()
    }

    /**
     * 在 popoo 应用中隐藏主页分组开关
     */
    fun updateHomeGroupVisibility() {
        // Shows the home-group switch in every app except one specific package name, where it
        // stays hidden.
        if (AppMaster.getInstance().packageName != "com.example.popoo") {
            getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).visibility = View.VISIBLE
        } else {
            getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchHomeGroup).visibility = View.GONE
        }
    }

}
