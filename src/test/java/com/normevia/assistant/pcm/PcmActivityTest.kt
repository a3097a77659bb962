package com.normevia.assistant.pcm

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.normevia.soapoo.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PcmActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    private val written = CopyOnWriteArrayList<ByteArray>()
    /** Holds the first write (on the player's thread) until the test lets it go on. */
    private val goOn = CountDownLatch(1)
    private val audio = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        written += data
        if (written.size == 1) goOn.await(5, TimeUnit.SECONDS)
    }

    @After
    fun removeListener() = ShadowAudioTrack.removeAudioDataListener(audio)

    private fun open(file: File): Pair<PcmActivity, TextView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PcmActivity::class.java).setData(Uri.fromFile(file))
        val activity = Robolectric.buildActivity(PcmActivity::class.java, intent).setup().get()
        idle()
        return activity to activity.findViewById(R.id.tv)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: PcmActivity, id: Int) {
        activity.findViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun playsTheFileItIsOpenedWithReportsEachStateAndPlaysItAgainAfterItsEnd() {
        ShadowAudioTrack.addAudioDataListener(audio)
        val pcm = ByteArray(4000) { it.toByte() }
        val file = tmp.newFile("a.pcm").apply { writeBytes(pcm) }
        val (activity, status) = open(file)
        assertEquals("准备就绪", status.text.toString())

        click(activity, R.id.bt_player)
        assertEquals("播放中", status.text.toString())
        val started = System.currentTimeMillis() + 5000
        while (written.isEmpty() && System.currentTimeMillis() < started) Thread.sleep(10)
        click(activity, R.id.bt_pause)
        assertEquals("暂停", status.text.toString())
        click(activity, R.id.bt_player)
        assertEquals("播放中", status.text.toString())
        click(activity, R.id.bt_stop)
        assertEquals("准备就绪", status.text.toString())
        assertArrayEquals(pcm, written[0])

        // The stopped run's end is not reported; a new run plays to its end.
        goOn.countDown()
        click(activity, R.id.bt_player)
        val deadline = System.currentTimeMillis() + 5000
        while (status.text.toString() != "未准备" && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        assertEquals("未准备", status.text.toString())
        assertEquals(2, written.count { it.contentEquals(pcm) })

        // Played to its end, the file plays again from the start.
        click(activity, R.id.bt_player)
        val again = System.currentTimeMillis() + 5000
        while (written.count { it.contentEquals(pcm) } < 3 && System.currentTimeMillis() < again) Thread.sleep(10)
        assertEquals(3, written.count { it.contentEquals(pcm) })
    }

    @Test
    fun aMissingFileLeavesThePlayerNotReady() {
        val (activity, status) = open(File(tmp.root, "gone.pcm"))

        click(activity, R.id.bt_player)

        assertEquals("未准备", status.text.toString())
    }
}
