package com.normevia.withu.broadcast.receiver

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import app.db.PersistentStore
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import io.objectbox.BoxStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstallShortcutReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: BoxStore

    @Before
    fun openStore() {
        store = PersistentStore.getBoxStore()
    }

    @Suppress("DEPRECATION")
    @Test
    fun theOldInstallBroadcastStoresTheShortcutWithItsIconFile() {
        val target = Intent(Intent.ACTION_VIEW).setComponent(ComponentName("c.mail", "c.mail.Compose"))
        val icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val broadcast = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            .putExtra(Intent.EXTRA_SHORTCUT_NAME, "写邮件")
            .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
            .putExtra(Intent.EXTRA_SHORTCUT_ICON, icon)

        InstallShortcutReceiver().onReceive(app, broadcast)

        val box = store.boxFor(ShortcutInfoWrapper::class.java)
        val deadline = System.currentTimeMillis() + 10_000
        while (box.count() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val stored = box.all.single()
        assertEquals("写邮件", stored.shortLabel)
        assertEquals(target.component, stored.getIntent().component)
        assertTrue(File(stored.iconPath).length() > 0)
    }
}
