package com.normevia.soapoo.app

import android.app.WallpaperManager
import android.graphics.drawable.Drawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric 4.18.1's own WallpaperManager shadow keeps fields of an SDK 36 type, so on SDK 35 the
 * class cannot load; this one stands in for it (set in robolectric.properties): no wallpaper is set.
 */
@Implements(WallpaperManager::class)
class NoWallpaperShadow {
    @Implementation
    fun getDrawable(): Drawable? = null
}
