package com.normevia.withu.tinytools.volume

import android.media.AudioManager
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeViewTest {
    @Test
    fun settingAPercentSetsThatShareOfTheMaxVolumeRoundedUp() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(AudioManager::class.java)
        shadowOf(audio).setStreamMaxVolume(15)
        val view = VolumeView(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))

        val readBack = view.setStreamPercent(AudioManager.STREAM_MUSIC, 50)

        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(53, readBack)
    }
}
