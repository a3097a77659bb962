package com.normevia.assistant.idea.fragment

import android.media.AudioTrack
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.normevia.assistant.idea.manager.IdeaInfoManager
import com.normevia.assistant.idea.manager2.IdeaManager
import com.normevia.soapoo.R
import com.normevia.withu.idea.bean.IdeaInfo
import com.normevia.withu.idea.bean.SectionInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IdeaFragmentTest {
    /** Each write to an AudioTrack: the track, the bytes and whether it was playing then. */
    private val written = java.util.concurrent.CopyOnWriteArrayList<Triple<AudioTrack, ByteArray, Int>>()
    private val audio = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, _ ->
        written += Triple(track, data, track.playState)
    }

    @Before
    fun listenToAudio() {
        ShadowAudioTrack.addAudioDataListener(audio)
    }

    @After
    fun stopListening() {
        ShadowAudioTrack.removeAudioDataListener(audio)
    }

    private fun showIdeas(): IdeaFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = IdeaFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun firstRow(fragment: IdeaFragment): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /** A stored memo whose one line has a recording of the given bytes. */
    private fun memoWithRecording(pcm: ByteArray): IdeaInfo {
        val now = System.currentTimeMillis()
        val idea = IdeaInfo().apply {
            identification = now
            lastDate = now
            addContent(0, SectionInfo(now, "买牛奶"))
        }
        IdeaInfoManager.getInstance().saveIdeaInfo(idea)
        val dir = File(IdeaManager.instance.getIdeaDir(idea)!!)
        dir.mkdirs()
        File(dir, "$now.pcm").writeBytes(pcm)
        return idea
    }

    @Test
    fun aTypedMemoIsSavedAndItsRowShowsItsText() {
        val fragment = showIdeas()
        val input = fragment.requireView().findViewById<EditText>(R.id.etPopooInput)

        input.setText("明天买牛奶")
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()

        val stored = IdeaInfoManager.getInstance().ideaInfos.single()
        assertEquals("明天买牛奶", stored.displayContentStr)
        assertEquals(listOf("明天买牛奶"), stored.content!!.map { it.lineText })
        assertEquals("明天买牛奶", firstRow(fragment).findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun aMemosRecordingPlaysThroughThePcmPlayerUntilItEnds() {
        val pcm = ByteArray(3200) { (it % 50).toByte() }
        memoWithRecording(pcm)
        val fragment = showIdeas()

        firstRow(fragment).findViewById<View>(R.id.ibPlayRight).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while ((written.isEmpty() || written[0].first.state != AudioTrack.STATE_UNINITIALIZED)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }

        val (track, data, playState) = written.first()
        assertArrayEquals(pcm, data)
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, playState)
        // Played out, then the player let go of its track.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.state)
    }

    @Test
    fun anEmptyMemoFilePlaysNothing() {
        memoWithRecording(ByteArray(0))
        val fragment = showIdeas()

        firstRow(fragment).findViewById<View>(R.id.ibPlayRight).performClick()
        idle()
        Thread.sleep(100)
        idle()

        assertTrue(written.isEmpty())
    }
}
