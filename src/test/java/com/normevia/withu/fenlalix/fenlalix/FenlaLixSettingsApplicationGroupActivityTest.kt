package com.normevia.withu.fenlalix.fenlalix

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.soapoo.R
import com.normevia.soapoo.setting.SettingsActivity
import com.normevia.soapoo.soapoo.activity.HomeStart
import com.normevia.soapoo.soapoo.activity.SoapooActivity
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.ApplicationGroupView
import com.normevia.withu.group.edit.GroupEditFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** 卡片设置 (the card list, the group card's switches and the new-group editor), from HOME and the settings hub. */
@RunWith(RobolectricTestRunner::class)
class FenlaLixSettingsApplicationGroupActivityTest {
    private fun waitFor(done: () -> Boolean) {
        HomeStart.waitFor({ done() }) { it == true }
    }

    /**
     * HOME on the cards page, with an app on the home group and one installed after the start (the
     * editor offers apps outside the groups); then the hub's cards row.
     */
    private fun start(): Pair<ActivityController<SoapooActivity>, FenlaLixSettingsApplicationGroupActivity> {
        HomeStart.install("c.mail")
        val home = HomeStart.start()
        HomeStart.gridApps(home.get(), 1)
        HomeStart.install("d.maps")
        home.get().sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:d.maps")))
        waitFor { LauncherInfoManager.count() == 2L }
        HomeStart.toCards(home.get())
        waitFor { SettingData.getFenlaLix() != null }
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.wttvCardFlowSettings).performClick()
        return home to Robolectric.buildActivity(FenlaLixSettingsApplicationGroupActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
    }

    private fun groupCard(home: SoapooActivity): ApplicationGroupView? {
        val container = home.fenlaLixFragment()!!.requireView().findViewById<LinearLayout>(R.id.container)
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<ApplicationGroupView>().singleOrNull()
    }

    /** The user adds a group and taps the app the editor offers into it. */
    private fun addGroup(screen: FenlaLixSettingsApplicationGroupActivity): GroupEditFragment {
        screen.findViewById<View>(R.id.wttvAddGroup).performClick()
        val editor = screen.supportFragmentManager.findFragmentById(R.id.replaceGroupEdit) as GroupEditFragment
        val bottom = editor.requireView().findViewById<RecyclerView>(R.id.bottomRecyclerView)
        waitFor { bottom.childCount == 1 }
        bottom.getChildAt(0).performClick()
        waitFor { GroupInfoStoreKt.getVisibleGroups().size == 1 }
        return editor
    }

    @Test
    fun theGroupCardSwitchPutsTheGroupCardWithTheUsersGroupOnThePageAndTurnedOffTakesItAwayAndShowsTheHomeGroupsAgain() {
        val (home, screen) = start()
        val cardSwitch = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvSwitchApplicationGroup)
        val homeRow = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvSwitchHomeGroup)
        waitFor { homeRow.visibility == View.GONE && homeRow.getChecked() }
        addGroup(screen)
        screen.onBackPressed()

        cardSwitch.performClick()
        waitFor { homeRow.visibility == View.VISIBLE && SettingData.getFenlaLix()!!.single { it.type == "APPLICATION_GROUP" }.isOpen }
        homeRow.performClick()
        waitFor { !SettingData.isSwitchHomeGroup() }
        home.pause().resume()
        waitFor { groupCard(home.get())?.recyclerView?.adapter?.itemCount == 1 }
        assertEquals(1, groupCard(home.get())!!.recyclerView.adapter!!.itemCount)

        cardSwitch.performClick()
        waitFor { homeRow.visibility == View.GONE && !SettingData.getFenlaLix()!!.single { it.type == "APPLICATION_GROUP" }.isOpen }
        home.pause().resume()
        waitFor { groupCard(home.get()) == null }
        assertNull(groupCard(home.get()))
        assertTrue(SettingData.isSwitchHomeGroup())
    }

    @Test
    fun aNewGroupTakesATappedAppGivesItBackWhenTappedAndIsDissolvedWhenClosedEmpty() {
        val (_, screen) = start()
        val editor = addGroup(screen)
        val name = GroupInfoStoreKt.getVisibleGroups().single().groupName
        assertEquals(listOf("d.maps"), LauncherInfoManager.listByGroup(name).map { it.packageName })

        val top = editor.requireView().findViewById<RecyclerView>(R.id.rvGroup)
        waitFor { top.childCount == 1 }
        top.getChildAt(0).performClick()
        waitFor { LauncherInfoManager.listByGroup(name).isEmpty() }
        // The tap-back saves the group on the screen's scope: let it finish before closing.
        waitFor { screen.lifecycleScope.coroutineContext[Job]!!.children.none() }
        assertNotNull(GroupInfoStoreKt.findGroupByName(name))

        screen.onBackPressed()
        waitFor { GroupInfoStoreKt.findGroupByName(name) == null }
        assertNull(GroupInfoStoreKt.findGroupByName(name))
    }
}
