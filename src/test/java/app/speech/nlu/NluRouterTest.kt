package app.speech.nlu

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NluRouterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<DomainEntity>()
    private val routed = mutableListOf<String>()

    private val listener = object : NluRouter.Listener {
        override fun onDomainError() { routed += "error" }
        override fun onDomainOpen(entity: DomainEntity) { opened += entity }
        override fun onDomainWeather(entity: DomainEntity) { routed += "weather:${entity.data!!["location"]}" }
        override fun parseUnitResult(json: String) { routed += "unit" }
    }

    @After
    fun forgetApps() = NluRouter.instance.release()

    private fun installLauncherActivity(pkg: String, label: String) {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = pkg
                name = "$pkg.Main"
                nonLocalizedLabel = label
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info
        )
    }

    @Test
    fun openPhraseWithAnInstalledLabelOpensThatPackage() {
        installLauncherActivity("a.weixin", "微信")
        installLauncherActivity("a.maps", "Google Maps")

        assertTrue(NluRouter.instance.handleFinalResult("打开微信。", listener))
        assertFalse(NluRouter.instance.handleFinalResult("打开地图", listener))
        assertTrue(NluRouter.instance.handleFinalResult("打开Google Maps", listener))

        assertEquals(listOf("a.weixin", "a.maps"), opened.map { it.data!!["packageName"] })
        assertEquals("app", opened[0].domain)
        assertEquals("a.weixin", opened[0].data!!["packageName"])
        assertEquals("微信", opened[0].data!!["appname"])
    }

    @Test
    fun onlineReplyGoesByItsFirstResultsDomain() {
        fun reply(domain: String) =
            """{"merged_res":{"semantic_form":{"err_no":0,"raw_text":"x","results":[{"domain":"$domain","intent":"i","object":{"location":"北京"},"score":0.9}]}}}"""

        NluRouter.instance.handleOnlineResult(reply("weather"), listener)
        NluRouter.instance.handleOnlineResult(reply("music"), listener)
        NluRouter.instance.handleOnlineResult("""{"merged_res":{"semantic_form":{"err_no":-1}}}""", listener)

        assertEquals(listOf("weather:北京", "unit", "error"), routed)
    }
}
