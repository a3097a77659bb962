package com.normevia.withu.launcher

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserHandle
import android.Manifest
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLauncherApps
import org.robolectric.util.ReflectionHelpers

/** LaunchableLoader over the platform LauncherApps (Robolectric's shadow) and the ObjectBox store. */
@RunWith(RobolectricTestRunner::class)
class LaunchableLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val user: UserHandle = Process.myUserHandle()
    private val launcherApps = app.getSystemService(LauncherApps::class.java)
    private val platformFlags = "com.android.internal.hidden_from_bootclasspath.android.content.pm"
    private lateinit var flagsBefore: Any

    @Before
    fun readLabelsWithoutTheGlyphCheck() {
        // Robolectric's Paint has no glyphs, so on SDK 35 LauncherActivityInfo.getLabel would trim
        // every label away as invisible; the label is read as on devices without that check.
        val flags = Class.forName("$platformFlags.Flags")
        flagsBefore = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS")
        val fake = Class.forName("$platformFlags.FakeFeatureFlagsImpl").getConstructor(
            Class.forName("$platformFlags.FeatureFlags")
        ).newInstance(flagsBefore)
        fake.javaClass.getMethod("setFlag", String::class.java, Boolean::class.javaPrimitiveType)
            .invoke(fake, "android.content.pm.lightweight_invisible_label_detection", false)
        ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", fake)
    }

    @After
    fun restoreTheGlyphCheck() {
        ReflectionHelpers.setStaticField(Class.forName("$platformFlags.Flags"), "FEATURE_FLAGS", flagsBefore)
    }

    /** The shadow has no way to take an activity back, so its list is edited directly. */
    private fun uninstall(info: LauncherActivityInfo) {
        val activities = ReflectionHelpers.getStaticField<Any>(ShadowLauncherApps::class.java, "activityList")
        Class.forName("com.google.common.collect.Multimap")
            .getMethod("remove", Any::class.java, Any::class.java)
            .invoke(activities, user, info)
        shadowOf(app.packageManager).removePackage(info.componentName.packageName)
    }

    /** The packages in the order the platform hands them to the launcher. */
    private fun platformOrder() = launcherApps.getActivityList(null, user).map { it.componentName.packageName }

    @Test
    fun firstRunStoresEveryLauncherActivityOnHomeInPlatformOrderWithPinyin() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.weixin", "微信")
        HomeStart.install("b.notes", "Notes")
        val expected = platformOrder()

        LaunchableLoader.loadAllAppsWhenFirstRunSync()

        val home = LauncherInfoManager.listByGroup("home")
        assertEquals(expected, home.map { it.packageName })
        assertEquals((1..3).toList(), home.map { it.index })
        assertEquals(3L, LauncherInfoManager.count())
        val weixin = home.single { it.packageName == "a.weixin" }
        assertEquals("微信", weixin.name)
        assertEquals("weixin", weixin.pinyin)
        assertEquals("wx", weixin.alphabet4Pinyin)
        assertEquals("Mail", home.single { it.packageName == "c.mail" }.pinyin)
    }

    @Test
    fun resyncKeepsTheOrderOfTheRestAddsTheNewOneLastAndDropsTheGoneOne() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.weixin", "微信")
        val notes = HomeStart.install("b.notes", "Notes")
        LaunchableLoader.loadAllAppsWhenFirstRunSync()
        val before = LauncherInfoManager.listSorted().map { it.packageName }

        uninstall(notes)
        HomeStart.install("d.map", "地图")
        LaunchableLoader.whenNewAppsInstalledOrUnInstalledSync()

        val after = LauncherInfoManager.listSorted()
        assertEquals(before.filter { it != "b.notes" } + "d.map", after.map { it.packageName })
        assertEquals((1..3).toList(), after.map { it.index })
        assertEquals(before.filter { it != "b.notes" }, LauncherInfoManager.listByGroup("home").map { it.packageName })
        val map = after.last()
        assertEquals("ditu", map.pinyin)
        assertEquals("dt", map.alphabet4Pinyin)
        assertEquals(0, LauncherInfoManager.listByKey("b.notes").size)
    }

    @Test
    fun firstRunWritesEachAppsIconFileAndItsStyledCopy() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.weixin", "微信")

        LaunchableLoader.loadAllAppsWhenFirstRunSync()

        val stored = LauncherInfoManager.listSorted()
        assertEquals(2, stored.size)
        for (info in stored) {
            assertTrue(info.iconPath, File(info.iconPath).length() > 0)
            assertTrue(info.replaceIconPath, File(info.replaceIconPath).length() > 0)
        }
        assertTrue(stored[0].iconPath != stored[1].iconPath)
    }

    @Test
    fun launchingAStoredAppFromItsAdapterStartsItAndRecordsTheLaunch() {
        HomeStart.install("c.mail", "Mail")
        LaunchableLoader.loadAllAppsWhenFirstRunSync()
        val mail = LauncherInfoManager.listSorted().single()
        val adapter = LaunchInfoAdapter(app)
        RecyclerView(app).adapter = adapter

        assertTrue(adapter.launchActivity(true, 0, mail))

        assertEquals("c.mail.Main", shadowOf(app).nextStartedActivity.component!!.className)
        // The launch is written on the IO dispatcher.
        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listSorted().single().usages == 0L && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val stored = LauncherInfoManager.listSorted().single()
        assertEquals(1L, stored.usages)
        assertTrue(System.currentTimeMillis() / 1000 - stored.lastLaunchTime < 60)
    }
}
