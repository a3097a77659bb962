package com.normevia.withu.fenlalix.fenlalix

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.fenlalix.model.FenlaLixType
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcher.bean.LaunchableInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenlaLixSettingsApplicationGroupActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun app(pkg: String) = LaunchableInfo().apply {
        name = pkg
        packageName = pkg
        launchClassName = "$pkg.Main"
        identification = "$pkg/.Main"
        groupName = "Default"
    }

    @Test
    fun theGroupCardSwitchIsStoredOnTheCardAndTurningItOffShowsTheHomeGroupsAgain() {
        runBlocking {
            SettingData.saveFenlaLix(listOf(FenlaLixType("APPLICATION_GROUP", "", "", false, 0, 1)))
            SettingData.setSwitchFenlaLixApplicationGroup(false)
            SettingData.setSwitchHomeGroup(false)
        }
        val screen = Robolectric.buildActivity(FenlaLixSettingsApplicationGroupActivity::class.java).setup().get()
        val cardSwitch = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvSwitchApplicationGroup)
        val homeRow = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvSwitchHomeGroup)
        waitFor { homeRow.visibility == View.GONE }

        cardSwitch.setChecked(true)
        waitFor { SettingData.getFenlaLix()?.single()?.isOpen == true && homeRow.visibility == View.VISIBLE }
        assertTrue(SettingData.isSwitchFenlaLixApplicationGroup())
        assertEquals(View.VISIBLE, homeRow.visibility)
        assertFalse(homeRow.getChecked())
        assertFalse(SettingData.isSwitchHomeGroup())

        cardSwitch.setChecked(false)
        waitFor { SettingData.getFenlaLix()?.single()?.isOpen == false && homeRow.visibility == View.GONE }
        assertFalse(SettingData.isSwitchFenlaLixApplicationGroup())
        assertTrue(SettingData.isSwitchHomeGroup())
        assertEquals(View.GONE, homeRow.visibility)
    }

    @Test
    fun aNewGroupTakesATappedAppGivesItBackWhenTappedAndIsDissolvedWhenClosedEmpty() {
        LauncherInfoManager.saveIndexed(listOf(app("c.mail"), app("a.notes")))
        val screen = Robolectric.buildActivity(FenlaLixSettingsApplicationGroupActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.wttvAddGroup).performClick()
        val editor = screen.supportFragmentManager.findFragmentById(R.id.replaceGroupEdit) as GroupEditFragment
        val bottom = editor.requireView().findViewById<RecyclerView>(R.id.bottomRecyclerView)
        waitFor { bottom.childCount == 2 }
        bottom.getChildAt(0).performClick()

        waitFor { LauncherInfoManager.listByGroup("Default").size == 1 && GroupInfoStoreKt.getVisibleGroups().size == 1 }
        val name = GroupInfoStoreKt.getVisibleGroups().single().groupName
        assertEquals(listOf("c.mail"), LauncherInfoManager.listByGroup(name).map { it.packageName })

        val top = editor.requireView().findViewById<RecyclerView>(R.id.rvGroup)
        waitFor { top.childCount == 1 }
        top.getChildAt(0).performClick()
        waitFor { LauncherInfoManager.listByGroup("Default").size == 2 }
        // The tap-back saves the group on the screen's scope: let it finish before closing.
        waitFor { screen.lifecycleScope.coroutineContext[Job]!!.children.none() }
        assertEquals(emptyList<String>(), LauncherInfoManager.listByGroup(name).map { it.packageName })
        assertNotNull(GroupInfoStoreKt.findGroupByName(name))

        screen.onBackPressed()
        waitFor { GroupInfoStoreKt.findGroupByName(name) == null }
        assertNull(GroupInfoStoreKt.findGroupByName(name))
    }
}
