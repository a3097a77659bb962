package com.normevia.soapoo.soapoo.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import app.speech.AsrManager
import app.speech.NluManager
import com.baidu.aip.unit.UnitClient
import com.normevia.assistant.app.AppConfig
import com.normevia.assistant.idea.fragment.IdeaFragment
import com.normevia.assistant.idea.manager.IdeaInfoManager
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.SoapooActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.util.ReflectionHelpers
import standin.server.StandInServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The assistant on the home screen as Android starts it: HOME or ASSIST, then the ball and speech. */
@RunWith(RobolectricTestRunner::class)
class PopooFragmentTest {
    companion object {
        /** The chat bot and weather service: one for the class, as the app keeps the bot's token once it has one. */
        private val server = StandInServer.start(0)

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val written = CopyOnWriteArrayList<ByteArray>()
    private val audio = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> written += data }

    @Before
    fun grantMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Chat mode (the settings switch) off: no chat bot here, so no token is asked for.
        AppConfig.getInstance().setChatModeEnabled(false)
        ShadowAudioTrack.addAudioDataListener(audio)
    }

    @After
    fun close() {
        ShadowAudioTrack.removeAudioDataListener(audio)
        (NluManager.getLazyInstance().value as NluManager).release()
        AsrManager.getInstance().release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(action: String, category: String? = null): ActivityController<SoapooActivity> {
        val intent = Intent(action).setPackage(app.packageName).apply { category?.let { addCategory(it) } }
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(resolved.packageName, resolved.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(resolved.name) as Class<SoapooActivity>, intent).setup()
    }

    private fun <T> waitFor(value: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(value()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return value()
    }

    private fun recognizer() = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    /** The platform recognizer hears the text (after the given audio). */
    private fun hear(text: String, pcm: ByteArray? = null) {
        val recognizer = recognizer()
        recognizer.triggerOnReadyForSpeech(Bundle())
        if (pcm != null) {
            val state = ReflectionHelpers.callInstanceMethod<Any>(recognizer, "getState")
            ReflectionHelpers.getField<RecognitionListener>(state, "recognitionListener").onBufferReceived(pcm)
        }
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** HOME, a tap on the ball and a sentence the understanding fails on: the memo screen. */
    private fun openMemos(): IdeaFragment {
        val activity = start(Intent.ACTION_MAIN, Intent.CATEGORY_HOME).get()
        val popoo = waitFor({ activity.supportFragmentManager.findFragmentById(R.id.q2) as PopooFragment? }) { it?.view != null }!!
        popoo.onClick()
        hear("ok")
        val memos = waitFor({ activity.supportFragmentManager.findFragmentById(ViewIds.replace) }) { it is IdeaFragment } as IdeaFragment
        return waitFor({ memos }) { it.ideaInfos != null }
    }

    private fun rows(memos: IdeaFragment): RecyclerView = memos.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun assistOnTheRunningHomeScreenStartsTheRecognizer() {
        val home = start(Intent.ACTION_MAIN, Intent.CATEGORY_HOME)
        shadowOf(Looper.getMainLooper()).idle()

        home.newIntent(Intent(Intent.ACTION_ASSIST).setClassName(app, SoapooActivity::class.java.name))

        val listening = waitFor({ ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { recognizer().lastRecognizerIntent } }) { it != null }
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening?.action)
    }

    /** With the chat bot at the stand-in and chat mode back on (its default), HOME, a tap on the ball and a weather question in the city. */
    private fun askWeatherIn(city: String): String {
        PrefStore(app, "unit").putString("url", server.address())
        AppConfig.getInstance().setChatModeEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        placePhoneIn(city)
        val activity = start(Intent.ACTION_MAIN, Intent.CATEGORY_HOME).get()
        val popoo = waitFor({ activity.supportFragmentManager.findFragmentById(R.id.q2) as PopooFragment? }) { it?.view != null }!!
        popoo.onClick()
        waitFor({ UnitClient.getAccessToken(UnitClient.INSTANCE) }) { it != null }
        hear("今天天气怎么样")
        val answer = popoo.requireView().findViewById<TextView>(R.id.tvPopooSay)
        return waitFor({ answer.text.toString() }) { it == "你好，请说点什么吧。" }
    }

    @Test
    fun aWeatherQuestionWithNoWeatherServiceSetIsAnsweredByTheChatBot() {
        assertEquals("你好，请说点什么吧。", askWeatherIn("北京市"))
    }

    @Test
    fun aWeatherQuestionInACityTheServiceHasNoDataForIsAnsweredByTheChatBot() {
        PrefStore(app, "weather").putString("url", server.address() + "/weather?location=")
        assertEquals("你好，请说点什么吧。", askWeatherIn("拉萨市"))
    }

    @Test
    fun aWeatherQuestionWhoseReplyIsNotAForecastIsAnsweredByTheChatBot() {
        // The stand-in serves no such path: it answers 404 with a line of text.
        PrefStore(app, "weather").putString("url", server.address() + "/forecast?city=")
        assertEquals("你好，请说点什么吧。", askWeatherIn("北京市"))
    }

    @Test
    fun aSentenceNotUnderstoodOpensTheMemosWhereASpokenMemoIsSavedAndPlaysItsRecording() {
        val memos = openMemos()
        val pcm = ByteArray(3200) { (it % 50).toByte() }

        memos.onClick()
        hear("买牛奶", pcm)

        assertEquals("买牛奶", IdeaInfoManager.getInstance().ideaInfos.single().displayContentStr)
        rows(memos).getChildAt(0).findViewById<View>(R.id.ibPlayRight).performClick()
        assertArrayEquals(pcm, waitFor({ written.firstOrNull() }) { it != null })
    }

    @Test
    fun aDeletedMemosRowGoes() {
        val memos = openMemos()
        val input = memos.requireView().findViewById<EditText>(R.id.etPopooInput)
        input.setText("买牛奶")
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        rows(memos).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        rows(memos).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ibDelete).performClick()

        assertEquals(0, waitFor({ rows(memos).childCount }) { it == 0 })
        assertEquals(0, IdeaInfoManager.getInstance().ideaInfos.size)
    }
}
