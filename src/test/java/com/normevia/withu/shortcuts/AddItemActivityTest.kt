package com.normevia.withu.shortcuts

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddItemActivityTest {
    @Test
    fun withoutAPinRequestItFinishesAtOnce() {
        val activity = Robolectric.buildActivity(AddItemActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }
}
