package com.normevia.withu.tinytools.volume

import android.media.AudioManager
import android.view.ContextThemeWrapper
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import org.robolectric.util.ReflectionHelpers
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

    @Test
    fun theCardFollowsTheStoredSeekBarSetting() {
        val app = RuntimeEnvironment.getApplication()
        val themed = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val banned = { view: VolumeView -> ReflectionHelpers.getField<Boolean>(view.getChildAt(0).findViewById(R.id.seekBar), "ban") }

        assertEquals(true, banned(VolumeView(themed)))
        SettingData.putData("volumeSeekBarControl", 1)
        assertEquals(false, banned(VolumeView(themed)))
    }
}
