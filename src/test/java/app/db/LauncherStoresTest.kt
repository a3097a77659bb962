package app.db

import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ObjectBox stores, opened the way the Application opens them. */
@RunWith(RobolectricTestRunner::class)
class LauncherStoresTest {
    private fun app(pkg: String, group: String) = LaunchableInfo().apply {
        packageName = pkg
        identification = "$pkg/.Main"
        groupName = group
    }

    @Test
    fun launchablesComeBackByGroupInTheirSavedOrder() {
        LauncherInfoManager.saveIndexed(
            listOf(app("c.mail", "Work"), app("a.notes", "Work"), app("z.clock", "home"), app("b.docs", "Work"))
        )
        LauncherInfoManager.saveAll(listOf(app("g.chess", "Games")))

        assertEquals(listOf("c.mail", "a.notes", "b.docs"), LauncherInfoManager.listByGroup("Work").map { it.packageName })
        assertEquals(listOf("z.clock"), LauncherInfoManager.listByGroup("home").map { it.packageName })
        assertEquals(listOf("g.chess"), LauncherInfoManager.listByGroup("Games").map { it.packageName })
    }

    @Test
    fun groupsComeBackInTheirSavedOrder() {
        GroupInfoStoreKt.saveGroups(mutableListOf(GroupInfo("Work"), GroupInfo("Games"), GroupInfo("Tools")))

        assertEquals(listOf("Work", "Games", "Tools"), GroupInfoStoreKt.getVisibleGroups().map { it.groupName })
        assertNotNull(GroupInfoStoreKt.findGroupByName("Games"))
    }

    @Test
    fun shortcutsComeBackAsSaved() {
        val shortcuts = listOf("compose", "inbox").map {
            ShortcutInfoWrapper().apply {
                shortcutId = it
                targetPackage = "c.mail"
                shortLabel = it
            }
        }
        ShortcutInfoStoreKt.saveShortcuts(shortcuts)

        val loaded = ShortcutInfoStoreKt.loadShortcuts()
        assertEquals(listOf("compose", "inbox"), loaded.map { it.shortLabel })
        assertEquals(shortcuts.map { it.identification }, loaded.map { it.identification })
    }

    @Test
    fun keyValueStoresReadBackTheLastValueWrittenForAKey() = runBlocking {
        KeepingData.saveDataSync("launcherGroupNeedNotifyDataChanged", "first")
        KeepingData.saveDataSync("launcherGroupNeedNotifyDataChanged", "second")
        assertEquals("second", KeepingData.loadData("launcherGroupNeedNotifyDataChanged", String::class.java))

        SettingData.putData(SettingData.KEY_SWITCH_VOLUME, true)
        SettingData.putData(SettingData.KEY_SWITCH_VOLUME, false)
        assertEquals(false, SettingData.getSetting(SettingData.KEY_SWITCH_VOLUME, Boolean::class.java))
    }

    @Test
    fun aReplacedIconKeepsItsUserFlagAndColour() {
        LauncherInfoManager.insertOrReplace(app("c.mail", "home"))
        val replaced = app("c.mail", "home").apply { replaceIconPath = "/icons/mail.png"; isUserModified = true; colorPrimary = 0xFF00FF00.toInt() }

        LauncherInfoManager.updateIconInfo(replaced)

        val stored = LauncherInfoManager.listByKey("c.mail").single()
        assertEquals("/icons/mail.png", stored.replaceIconPath)
        assertTrue(stored.isUserModified)
        assertEquals(0xFF00FF00.toInt(), stored.colorPrimary)
    }
}
