package com.normevia.launcher.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.receiver.BroadcastRegistrar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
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

    /** The platform's record of an installed app, its category as an update gives it. */
    private fun category(pkg: String, category: Int) = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; this.category = category }
    })

    private fun reGroup(screen: GroupsSettingsActivity) {
        screen.findViewById<View>(R.id.wttvReGroup).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun reGroupingPutsEachAppOffTheHomeInItsCategoryGroupAndRemovesAnEmptiedGroup() {
        // The first load puts 20 apps on the home; the other two stay in no group.
        val all = (10..31).map { "c.game$it" }
        all.forEach { HomeStart.install(it); category(it, ApplicationInfo.CATEGORY_GAME) }
        var stored = false
        BroadcastRegistrar.register(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { stored = true }
        }, "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED")
        val home = HomeStart.gridApps(HomeStart.home(), 20)!!.toSet()
        // The start's last step stores the apps it found; a re-group before it would be overwritten.
        HomeStart.waitFor({ stored }) { it == true }
        val off = all.toSet() - home
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()
        val games = ApplicationInfo.getCategoryTitle(screen, ApplicationInfo.CATEGORY_GAME).toString()

        reGroup(screen)
        HomeStart.waitFor({ LauncherInfoManager.listByGroup(games).map { it.packageName }.toSet() }) { it == off }
        assertEquals(off, LauncherInfoManager.listByGroup(games).map { it.packageName }.toSet())
        assertEquals(home, LauncherInfoManager.listByGroup("home").map { it.packageName }.toSet())
        assertEquals(listOf(games), GroupInfoStoreKt.getVisibleGroups().map { it.groupName })

        // Updated, both apps have no category: they go to Default and the emptied group is removed.
        off.forEach { category(it, ApplicationInfo.CATEGORY_UNDEFINED) }
        reGroup(screen)
        HomeStart.waitFor({ GroupInfoStoreKt.findGroupByName(games) }) { it == null }
        assertNull(GroupInfoStoreKt.findGroupByName(games))
        assertEquals(off, LauncherInfoManager.listByGroup("Default").map { it.packageName }.toSet())
    }
}
