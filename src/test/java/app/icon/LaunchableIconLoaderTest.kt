package app.icon

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import app.db.LauncherInfoManager
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchableIconLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPackWithoutAnAppfilterMatchesNoApp() {
        val appInfo = ApplicationInfo().apply { packageName = "com.pack"; nonLocalizedLabel = "Pack" }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.pack"; name = "com.pack.Main"; applicationInfo = appInfo }
        })
        IconPackManager.getInstance().getPacks(true)
        LauncherInfoManager.insertOrReplace(LaunchableInfo().apply {
            name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main"; identification = "c.mail/c.mail.Main"; groupName = "home"
        })

        assertEquals(0, LaunchableIconLoader.countMatches(listOf("com.pack"), false))
    }
}
