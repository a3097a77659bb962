package com.normevia.launcher.setting

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.launcher.data.LaunchableRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupsSettingsActivityTest {
    private fun typeColumns(column: WithTitleTextView, text: String) {
        column.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun storesTheFixNamesSwitchAndAPositiveColumnCountButRefusesZero() {
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()
        val fix = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvFixGroupNames)
        val column = screen.findViewById<WithTitleTextView>(R.id.wttvGroupColumn)

        fix.setChecked(!fix.getChecked())
        typeColumns(column, "4")

        assertEquals(fix.getChecked(), SettingsStore.getInstance().isFixGroupNames())
        assertEquals(4, SettingsStore.getInstance().getGroupItemPerLineColumn())
        assertEquals("4", column.getContent().toString())

        typeColumns(column, "0")

        assertEquals(4, SettingsStore.getInstance().getGroupItemPerLineColumn())
        assertEquals(screen.getString(R.string.group_column_rule), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedMaxLineKeepsTheLastOneAfterReopening() {
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()
        typeColumns(screen.findViewById(R.id.wttvGroupMaxLine), "3")
        typeColumns(screen.findViewById(R.id.wttvGroupMaxLine), "0")

        val reopened = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()
        assertEquals("3", reopened.findViewById<WithTitleTextView>(R.id.wttvGroupMaxLine).getContent().toString())
        assertEquals(screen.getString(R.string.group_max_line_rule), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearedGroupWallpapersStayClearedInTheStore() {
        val work = GroupInfo().apply { groupName = "Work"; groupWallpaper = "/sdcard/w.png" }
        GroupInfoStoreKt.saveGroup(work)
        LaunchableRepository.getInstance().setGroups(mutableListOf(work))
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()

        screen.findViewById<WithTitleTextView>(R.id.wttClearGroupWallpaper).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (GroupInfoStoreKt.findGroupByName("Work")!!.groupWallpaper != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertNull(GroupInfoStoreKt.findGroupByName("Work")!!.groupWallpaper)
    }

    @Test
    fun reGroupingPutsEachAppInItsCategoryGroupAndRemovesTheEmptiedGroup() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((pkg, category) in listOf("a.game" to ApplicationInfo.CATEGORY_GAME, "b.tool" to ApplicationInfo.CATEGORY_UNDEFINED)) {
            packages.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; this.category = category }
            })
        }
        GroupInfoStoreKt.saveGroup(GroupInfo("Mine"))
        LauncherInfoManager.saveAll(listOf("a.game" to "Mine", "b.tool" to "Mine", "c.home" to "home").map { (pkg, group) ->
            LaunchableInfo().apply { packageName = pkg; identification = "$pkg/.Main"; groupName = group }
        })
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.wttvReGroup).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val games = ApplicationInfo.getCategoryTitle(screen, ApplicationInfo.CATEGORY_GAME).toString()
        val deadline = System.currentTimeMillis() + 10_000
        while (GroupInfoStoreKt.findGroupByName("Mine") != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(listOf("a.game"), LauncherInfoManager.listByGroup(games).map { it.packageName })
        assertEquals(listOf("b.tool"), LauncherInfoManager.listByGroup("Default").map { it.packageName })
        assertEquals(listOf("c.home"), LauncherInfoManager.listByGroup("home").map { it.packageName })
        assertEquals(listOf(games), GroupInfoStoreKt.getVisibleGroups().map { it.groupName })
    }
}
