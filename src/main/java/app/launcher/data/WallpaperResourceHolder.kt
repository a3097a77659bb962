/*
 * Keeps the desktop wallpaper in slot 0 and a blurred copy in slot 1 of a SparseArray, backed by
 * two PNG files in the wallpaper directory. loadWallpaper fills the slots from those files when
 * they exist. Otherwise it calls reloadWallpaper, which reads the system wallpaper through
 * getLabel, saves it, and may reset the theme colours from it. blurWallpaper always derives slot 1
 * from whatever slot 0 holds, so slot 0 must be set first. Paths are built once on first request
 * and then cached.
 */
package app.launcher.data

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.widget.ImageView
import app.log.FileLogger
import app.res3.ArrayRes2
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder as ThemeEngine
import com.evtaza.utils.ColorExtractor
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.FileUtils
import com.evtaza.utils.LogMessage
import com.evtaza.utils.RandomUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.log.Logger
import jp.wasabeef.blurry.Blurry
import java.io.File

object WallpaperResourceHolder {

    val instance: WallpaperResourceHolder get() = this

    // index 0: wallpaper, index 1: blurred wallpaper
    private var bitmaps: SparseArray<Bitmap>? = null

    /**
     * Cached file paths, each filled by its getter on first call and never reset.
     */
    private var blurPath: String? = null
    private var wallpaperPath: String? = null
    private var windowPath: String? = null


    /**
     * Passes toggleBlur as false, so slots that are already filled are kept and a saved blur file
     * is preferred over blurring again.
     */
    suspend fun loadWallpaper(context: Activity, blurDegree: Int, hasThemeColor: Boolean) {
        loadWallpaper(context, blurDegree, hasThemeColor, false)
    }

    /**
     * When toggleBlur is true, the cache check is skipped and the blur is recomputed from slot 0
     * instead of being read from disk.
     */
    suspend fun loadWallpaper(context: Activity, blurDegree: Int, hasThemeColor: Boolean, toggleBlur: Boolean) {
        // With a live wallpaper, both slots are cleared and nothing is loaded. If the map was
        // never created, this does nothing.
        if (LauncherPreferences.getInstance().isUseLiveWallpaper) {
            bitmaps?.put(0, null)
            bitmaps?.put(1, null)
            return
        }
        // The cache counts as complete only when both slots are filled and the blurred bitmap has
        // a nonzero byteCount.
        if (!toggleBlur && bitmaps != null && bitmaps!!.get(0) != null && bitmaps!!.get(1) != null && bitmaps!!.get(1)!!.byteCount > 0) {
            return
        }
        if (FileUtils.exists(getWallpaperPath())) {
            // Decodes the saved wallpaper at screen size into slot 0. On a decode failure, slot 0
            // is left as it was.
            val wallpaper = BitmapFileUtil.loadBitmap(getWallpaperPath(), ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), false)
            if (wallpaper != null) {
                if (bitmaps == null) {
                    bitmaps = SparseArray(1)
                }
                bitmaps!!.append(0, wallpaper)
            }
            // Theme colours are recomputed only on a forced blur when no theme colour is set.
            // Light and dark variants are shifted by 0.3. The extractor's fallback colour is
            // chosen by RandomUtils.nextInt(0, 6) from the rainbow array.
            if (!hasThemeColor && toggleBlur) {
                val color = ColorExtractor.extractThemeColor(wallpaper, ResourceUtils.getIntArray(ArrayRes2.colors_rainbow)[RandomUtils.nextInt(0, 6)])
                ThemeEngine.setThemeColor(color)
                ThemeEngine.setThemeColorLight(ColorUtil.lighten(color, 0.3f))
                ThemeEngine.setThemeColorDark(ColorUtil.darken(color, 0.3f))
            }
            // The saved blur is decoded at one sixth of screen size; for example, a 1080x2340
            // screen gives 180x390. Without that file, or on a forced blur, it is recomputed.
            if (!toggleBlur && FileUtils.exists(getBlurPath())) {
                val blurHalf = BitmapFileUtil.loadBitmap(getBlurPath(), ScreenUtils.getScreenWidth(context) / 6, ScreenUtils.getScreenHeight(context) / 6, false)
                if (blurHalf != null) {
                    if (bitmaps == null) {
                        bitmaps = SparseArray(1)
                    }
                    bitmaps!!.append(1, blurHalf)
                }
            } else {
                blurWallpaper(blurDegree)
            }
        } else {
            // No saved wallpaper file: passing true skips reloadWallpaper's file-exists early
            // return.
            reloadWallpaper(hasThemeColor, blurDegree, true)
        }
    }

    /**
     * Skips null or recycled bitmaps, so a failed blur writes nothing.
     */
    private fun saveBlur(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            return
        }
        BitmapFileUtil.saveBitmap(bitmap, File(getBlurPath()), false, false)
    }

    private fun saveWallpaper(bitmap: Bitmap) {
        if (bitmap.isRecycled) {
            return
        }
        BitmapFileUtil.saveBitmap(bitmap, File(getWallpaperPath()), false, false)
    }

    /**
     * Tries WallpaperManager sources in a fixed order: drawable, getFastDrawable,
     * peekFastDrawable, peekDrawable, builtInDrawable. It returns the bitmap of the first one that
     * is a BitmapDrawable. Each exception is logged and the next source is tried. It returns null
     * when none yields a BitmapDrawable.
     */
    @SuppressLint("MissingPermission")
    private fun getLabel(): Bitmap? {
        var drawable: Drawable? = null
        try {
            @SuppressLint("MissingPermission") val wallpaperManager = WallpaperManager.getInstance(AppMaster.getInstance().getAppContext())
            drawable = wallpaperManager.drawable
        } catch (ex: Exception) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        }

        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        try {
            @SuppressLint("MissingPermission") val wallpaperManager = WallpaperManager.getInstance(AppMaster.getInstance().getAppContext())
            drawable = wallpaperManager.getFastDrawable()
            if (drawable is BitmapDrawable) {
                FileLogger.addLog("LaunchableResourceHolder", "fastDrawable: $drawable")
                return drawable.bitmap
            }
        } catch (ex: SecurityException) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        } catch (ex: Exception) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        }

        try {
            @SuppressLint("MissingPermission") val wallpaperManager = WallpaperManager.getInstance(AppMaster.getInstance().getAppContext())
            drawable = wallpaperManager.peekFastDrawable()
            if (drawable is BitmapDrawable) {
                FileLogger.addLog("LaunchableResourceHolder", "peekFastDrawable: $drawable")
                return drawable.bitmap
            }
        } catch (ex: SecurityException) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        } catch (ex: Exception) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        }

        try {
            @SuppressLint("MissingPermission") val wallpaperManager = WallpaperManager.getInstance(AppMaster.getInstance().getAppContext())
            drawable = wallpaperManager.peekDrawable()
            if (drawable is BitmapDrawable) {
                FileLogger.addLog("LaunchableResourceHolder", "peekDrawable: $drawable")
                return drawable.bitmap
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        }

        try {
            @SuppressLint("MissingPermission") val wallpaperManager = WallpaperManager.getInstance(AppMaster.getInstance().getAppContext())
            drawable = wallpaperManager.builtInDrawable
            if (drawable is BitmapDrawable) {
                FileLogger.addLog("LaunchableResourceHolder", "builtInDrawable: $drawable")
                return drawable.bitmap
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
            FileLogger.addLog("LaunchableResourceHolder", ex.toString())
        }

        return null
    }

    /**
     * Builds the log text only when the logger asks for it. The text pairs the extracted colour
     * with the current theme colour.
     */
    private class ThemeColorMessage(private val themeColor: Int) : LogMessage.Builder {

        override fun build(): String {
            return "themeColor:" +
                    themeColor +
                    "   ThemeEngine.themeColor:" +
                    ThemeEngine.getThemeColor()
        }
    }

    /**
     * Returns true when no usable system bitmap exists. Otherwise it compares a colour freshly
     * extracted from the system wallpaper with the stored theme colour.
     */
    suspend fun isThemeColorMatched(): Boolean {
        val bitmapDrawable = getLabel()
        if (bitmapDrawable == null || bitmapDrawable.isRecycled) {
            return true
        }

        val themeColor = ColorExtractor.extractThemeColor(
            bitmapDrawable,
            ResourceUtils.getIntArray(ArrayRes2.colors_rainbow)[RandomUtils.nextInt(0, 6)]
        )
        Logger.log(ThemeColorMessage(themeColor))

        return themeColor == ThemeEngine.getThemeColor()
    }

    /**
     * Unless toggleReload is true, an existing wallpaper file makes this a no-op. Any exception
     * inside ends the reload with slots in whatever state they reached.
     */
    suspend fun reloadWallpaper(hasThemeColor: Boolean, blurDegree: Int, toggleReload: Boolean) {
        if (!toggleReload && FileUtils.exists(getWallpaperPath())) {
            return
        }
        try {
            val bitmapDrawable = getLabel()
            FileLogger.addLog("LaunchableResourceHolder", "reloadWallpaper最终加载到的bitmapDrawable： $bitmapDrawable")
            if (bitmapDrawable == null || bitmapDrawable.isRecycled) {
                return
            }
            if (!hasThemeColor) {
                val themeColor = ColorExtractor.extractThemeColor(bitmapDrawable, ResourceUtils.getIntArray(ArrayRes2.colors_rainbow)[RandomUtils.nextInt(0, 6)])
                ThemeEngine.setThemeColor(themeColor)
                FileLogger.addLog("LaunchableResourceHolder", "reset themeColor:$themeColor")
                ThemeEngine.setThemeColorLight(ColorUtil.lighten(themeColor, 0.3f))
                ThemeEngine.setThemeColorDark(ColorUtil.darken(themeColor, 0.3f))
            }
            // Saving first lets a later loadWallpaper read the file. The bitmap must also be in
            // slot 0 before blurWallpaper, which reads it from there.
            saveWallpaper(bitmapDrawable)
            if (bitmaps == null) {
                bitmaps = SparseArray(1)
            }
            bitmaps!!.append(0, bitmapDrawable)
            blurWallpaper(blurDegree)
        } catch (e: Exception) {
        }
    }

    /**
     * The radius is a quarter of blurDegree. Anything above 25 is capped at 25, with the excess
     * moved into the sampling factor. For example, blurDegree 200 gives radius 50, then scale
     * 4*50/25 = 8 and radius 25. blurDegree 40 gives radius 10 at scale 4. Zero or negative
     * degrees, or an empty slot 0, copy slot 0 unblurred into slot 1.
     */
    fun blurWallpaper(blurDegree: Int) {
        var radius = blurDegree
        var scale = 4
        // Reading through the getter creates the map if needed, so the bitmaps!! calls below
        // cannot hit null.
        val wallpaper = wallpaperBitmap
        if (blurDegree > 0 && wallpaper != null) {
            radius /= 4
            if (radius > 25) {
                scale = 4 * radius / 25
                radius = 25
            }
            var newBitmap: Bitmap? = null
            try {
                // Blurry hands its result only to an ImageView; this one is never shown.
                val target = ImageView(AppMaster.getInstance().appContext)
                // Overlay colour 0 is fully transparent, so only the blur is applied.
                Blurry.with(AppMaster.getInstance().appContext).radius(radius).sampling(scale).color(0).from(wallpaper).into(target)
                newBitmap = (target.drawable as BitmapDrawable).bitmap
            } catch (e: Exception) {

            }
            // If the blur threw, newBitmap is null. Nothing is saved and slot 1 is cleared.
            saveBlur(newBitmap)
            bitmaps!!.append(1, newBitmap)
        } else {
            saveBlur(wallpaper)
            bitmaps!!.append(1, wallpaper)
        }
    }

    fun hasWallpaperFile(): Boolean {
        return FileUtils.exists(getWallpaperPath())
    }

    /**
     * Both getters create an empty map on demand, so they return null for an empty slot rather
     * than failing.
     */
    val wallpaperBitmap: Bitmap? get() {
        if (bitmaps == null) {
            bitmaps = SparseArray(1)
        }
        return bitmaps!![0]
    }

    val blurredBitmap: Bitmap? get() {
        if (bitmaps == null) {
            bitmaps = SparseArray(1)
        }
        return bitmaps!![1]
    }

    /**
     * Aliases for the wallpaper and blurred slots.
     */
    fun getPrimaryBitmap() = wallpaperBitmap

    fun getSecondaryBitmap() = blurredBitmap

    /**
     * The directory string is joined directly to the file name with no separator added.
     */
    fun getBlurPath(): String {
        if (blurPath == null) {
            blurPath = IconPaths.getWallpaperDir() + "wallpaper_blur.png"
        }
        return blurPath!!
    }

    fun getWallpaperPath(): String {
        if (wallpaperPath == null) {
            wallpaperPath = IconPaths.getWallpaperDir() + "wallpaper.png"
        }
        return wallpaperPath!!
    }

    /**
     * Uses a separate window-wallpaper directory. Nothing in this object reads or writes that
     * file.
     */
    val windowWallpaperPath: String get() {
        if (windowPath == null) {
            windowPath = IconPaths.getWindowWallpaperDir() + "window_wallpaper.png"
        }
        return windowPath!!
    }
}
