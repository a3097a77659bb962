package com.normevia.soapoo.soapoo.activity

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.launcher.data.WallpaperResourceHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The home screen drawn as the start command draws it (native graphics, so the wallpaper and its
 * blurred copy load). A class of its own: the store's native library loads once a JVM, and another
 * graphics mode is another sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenDrawnTest {
    @Test
    fun theAssistantPanelsBlurredWallpaperKeepsToItsStripBelowTheGrid() {
        HomeStart.install("c.mail")
        val activity = HomeStart.home()
        HomeStart.gridApps(activity, 1)
        val image = activity.findViewById<View>(ViewIds.replace1).findViewById<ImageView>(ViewIds.ivBgRecyclerview)
        // The start loads the device's wallpaper and its blurred copy in the background.
        val blurred = HomeStart.waitFor({ WallpaperResourceHolder.blurredBitmap }) { it != null }
        assertTrue(HomeStart.waitFor({ (image.drawable as? BitmapDrawable)?.bitmap }) { it == blurred } == blurred)
        fun rect(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        val cells = (0 until grid.childCount).map { rect(grid.getChildAt(it)) }.filter { !it.isEmpty }
        assertTrue(cells.isNotEmpty())
        assertTrue(cells.none { Rect.intersects(it, rect(image)) })
    }
}
