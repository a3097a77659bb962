package com.normevia.withu.quickapp

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.db.PersistentStore
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.LaunchableInfo
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuickAppFragmentTest {
    private lateinit var store: BoxStore

    @Before
    fun openStore() {
        store = PersistentStore.getBoxStore()
    }

    @After
    fun closeStore() {
        store.close()
        store.deleteAllFiles()
    }

    @Test
    fun showsTheNameOfTheAppItWasOpenedFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mail = LaunchableInfo().apply { name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main" }
        val panel = QuickAppFragment.newInstance(mail)

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()

        assertEquals("Mail", panel.requireView().findViewById<TextView>(R.id.tvAppName).text.toString())
    }
}
