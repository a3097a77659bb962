package com.normevia.assistant.assistant.fragment

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.speech.SpeechRecognizer
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.assistant.state.AssistantState
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import app.resources.strings.StringResources
import app.speech.ErrorMessages
import app.speech.NluManager
import app.speech.nlu.NluRouter
import com.baidu.aip.unit.UnitClient
import com.evtaza.utils.ResourceUtils
import com.google.gson.Gson
import com.normevia.assistant.app.AppConfig
import com.normevia.assistant.app.settings.AssistantSettings
import com.normevia.soapoo.R
import com.normevia.withu.weather.BaiduWeatherEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.server.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AssistantFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: StandInServer? = null
    private lateinit var fragment: AssistantFragment

    @Before
    fun openAssistant() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)
        AssistantSettings.INSTANCE.navigationMode = AssistantState.NORMAL
        UnitClient.INSTANCE.reset()
        UnitClient.setBotSession(UnitClient.INSTANCE, null)
        AppConfig.getInstance().setChatModeEnabled(false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = AssistantFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @After
    fun close() {
        (NluManager.getLazyInstance().value as NluManager).release()
        NluRouter.instance.release()
        ShadowLooper.idleMainLooper()
        server?.stop()
    }

    private fun startServer(): StandInServer = StandInServer.start(0).also { server = it }

    /** A tap on the ball, then (once ready) the platform recognizer hears the text. */
    private fun say(text: String, ready: () -> Boolean = { true }) {
        fragment.onClick()
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (ready()) break
            Thread.sleep(50)
        }
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        })
        ShadowLooper.idleMainLooper()
    }

    private fun answer(): String = fragment.requireView().findViewById<TextView>(R.id.tvPopooSay).text.toString()

    private fun awaitAnswer(expected: String): String {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (answer() == expected) break
            Thread.sleep(50)
        }
        return answer()
    }

    @Test
    fun sayingOpenAndAnInstalledAppsLabelStartsThatApp() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "a.weixin"
            applicationInfo = ApplicationInfo().apply { packageName = "a.weixin"; nonLocalizedLabel = "微信" }
        })
        val main = ComponentName("a.weixin", "a.weixin.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        say("打开微信")

        assertEquals(main, shadowOf(app).nextStartedActivity.component)
        assertEquals("正在为你打开：微信", answer())
    }

    @Test
    fun aWeatherQuestionIsAnsweredWithTheLocatedCitysWeather() {
        val server = startServer()
        PrefStore(app, "weather").putString("url", server.address() + "/weather?location=")
        placePhoneIn("北京市")
        val today = Gson().fromJson(URL(server.address() + "/weather?location=beijing").readText(), BaiduWeatherEntity::class.java)
            .results!![0].weatherData!![0]

        say("今天天气怎么样")

        assertEquals("今天${today.weather}，${today.wind}，${today.temperature}", awaitAnswer("今天${today.weather}，${today.wind}，${today.temperature}"))
    }

    @Test
    fun aChatLineGetsTheBotsReplyWithOneTokenAndTheSessionKept() {
        val server = startServer()
        PrefStore(app, "unit").putString("url", server.address())
        AppConfig.getInstance().setChatModeEnabled(true)

        say("讲个笑话") { UnitClient.getAccessToken(UnitClient.INSTANCE) != null }
        assertEquals("你说“讲个笑话”，这是我们聊的第1句。", awaitAnswer("你说“讲个笑话”，这是我们聊的第1句。"))
        say("再讲一个")

        assertEquals("你说“再讲一个”，这是我们聊的第2句。", awaitAnswer("你说“再讲一个”，这是我们聊的第2句。"))
        assertEquals(1, server.tokensIssued())
    }

    @Test
    fun aRecognizerErrorAndAnUnreachableServerEndInTheirErrorTexts() {
        fragment.onClick()
        ShadowLooper.idleMainLooper()
        Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnError(SpeechRecognizer.ERROR_AUDIO)
        ShadowLooper.idleMainLooper()
        assertEquals(ResourceUtils.getString(StringResources.error_micphone_cannot_use), answer())

        val gone = StandInServer.start(0).apply { stop() }
        PrefStore(app, "unit").putString("url", gone.address())
        AppConfig.getInstance().setChatModeEnabled(true)
        say("你好")

        assertEquals(ErrorMessages.getDefaultErrorText(), awaitAnswer(ErrorMessages.getDefaultErrorText()))
    }

    @Test
    fun aKeyboardActionWithNoKeyEventLeavesTheTypedTextToTheField() {
        val input = fragment.requireView().findViewById<EditText>(R.id.etPopooInput)
        input.setText("讲个笑话")

        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertEquals("讲个笑话", input.text.toString())
    }
}
