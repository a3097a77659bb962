package com.normevia.withu.search

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppsByAlphabetFragmentTest {
    @Test
    fun opensWithItsFadeIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val search = AppsByAlphabetFragment.newInstance()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()

        assertNotNull(search.onCreateAnimation(0, true, 0))
    }
}
