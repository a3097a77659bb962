/*
 * Composes launcher icon images for apps, groups, shortcuts and a sample preview, saves each one
 * as an image file and records the new path on the info object (app icons are also written through
 * LauncherInfoManager). Every composition configures the shared BitmapBuilder field by field and
 * then calls build(). Most entry points lock on this object, so one caller's builder settings
 * cannot mix with another's. A list of mask bitmaps, read from the icon-style preference, is kept
 * in iconBitmaps and its first entry becomes the builder's main bitmap. The list is loaded when
 * the object is first used, reloaded lazily wherever it is found null, and dropped by clear().
 */
package com.normevia.withu.launcher

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import app.log.FileLogger
import app.common.res.Drawables
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences
import app.launcher.data.RainbowColorPicker
import app.launcher.data.WallpaperResourceHolder
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.findGroupByName
import app.db.GroupInfoStoreKt.saveGroup
import app.db.ShortcutInfoStoreKt.saveShortcut
import app.icon.BitmapBuilder
import app.icon.LaunchableIconLoader
import com.evtaza.app.Callback
import com.evtaza.app.IconPathUtils
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.JsonUtils
import com.evtaza.utils.PermissionUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.SdkUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.log.Logger
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LaunchableResourceHolder {
    /**
     * Null means not loaded yet or cleared, while an empty list means loaded with no usable style;
     * only index 0 is ever read.
     */
    private var iconBitmaps: MutableList<Bitmap>? = null

    init {
        // Loads on a background thread; callers that find the list still null load it themselves,
        // and the @Synchronized loader serialises the two.
        GlobalScope.launch(Dispatchers.IO) {
            loadIconBitmaps()
        }

        ResourceUtils.getDrawable(android.R.drawable.sym_def_app_icon)
    }

    /**
     * 准备图标数据
     */
    suspend fun prepareAppIcons(activity: Activity) {
        // Only loads the wallpaper with the blur size and pick-color preferences; no icon is
        // composed here.
        WallpaperResourceHolder.loadWallpaper(
            activity,
            LauncherPreferences.getInstance().getBlurSize(),
            LauncherPreferences.getInstance().isPickColor()
        )
    }


    suspend fun processGroupIcon(info: GroupInfo?) {
        synchronized(this) {
            if (AppMaster.getInstance().isDebug()) {
                Logger.debug("processeGroupIcon")
                FileLogger.logInfo("processeGroupIcon")
            }

            // Without a background path there is nothing to compose, so the group is left
            // unchanged.
            if (info == null || StringUtils.isEmpty(
                    info.iconBackgroundPath
                )
            ) {
                return
            }


            BitmapBuilder.apply {
                // Tints with the group's primary color at alpha 100, with a 30dp margin and no
                // shadow.
                color = ColorUtil.withAlpha(info.colorPrimary, 100)
                margin = DimenUtils.dp2px(30)
                shadowColor = 0
                shadowSize = 0
                // Falls back to the bundled circle mask when no style bitmap is loaded, so group
                // icons always have a main bitmap.
                mainBitmap = iconBitmaps?.takeIf { it.isNotEmpty() }?.get(0)
                    ?: (ResourceUtils.getDrawable(Drawables.ic_mask_circle) as BitmapDrawable).bitmap
                sourceFile = info.iconBackgroundPath
                topPath = LauncherPreferences.getInstance().iconBackground
                val bitmap = build()

                val originFile = info.iconBackgroundPath
                // The source is deleted after build() and iconBackgroundPath is then pointed at
                // the saved file, so a later call uses the composed icon as its new source.
                FileUtils.deleteFile(originFile)


                val finalPath = IconPaths.getGroupIconPath(info)
                BitmapFileUtil.saveBitmap(bitmap, finalPath, false, false)
                info.iconBackgroundPath = finalPath
            }
        }
    }

    @Synchronized
    fun cacheLaunchableInfo(info: LaunchableInfo?) {
        if (info == null) {
            return
        }

        // Loads the masks lazily in case the init load has not run yet or clear() dropped them.
        if (iconBitmaps == null) {
            loadIconBitmaps()
        }

        LaunchableIconLoader.cacheIcon(info)
        // The icon is cached before the info is stored, so the stored record follows the cache
        // step.
        LauncherInfoManager.insertOrReplace(info)
    }

    @Synchronized
    fun processAppIconSync(info: LaunchableInfo?, origPath: String) {
        // Uses the preference background and foreground as layers and never runs in sample mode.
        processAppIconWithDefaults(info, origPath, false)
    }

    /**
     * Returns an empty string for a blank source path, or for a non-sample call without info;
     * otherwise returns the saved file's path. Sample mode allows a null info and takes its tint
     * from the source image instead.
     */
    fun processAppIconWithColors(
        info: LaunchableInfo?,
        origPath: String,
        topPath: String?,
        bottomPath: String?,
        isSample: Boolean
    ): String? {
        synchronized(this) {
            Logger.info("processedAppIcon processedAppIcon processedAppIcon")
            if (AppMaster.getInstance().isDebug()) {
                Logger.debug("processedAppIcon")
                FileLogger.logInfo("processedAppIcon")
            }

            if (origPath.isBlank()) {
                return ""
            } else if (!isSample && info == null) {
                return ""
            }


            BitmapBuilder.apply {
                margin = LauncherPreferences.getInstance().iconContentPadding
                // With pick-color off, the shadow uses the icon's own primary color, or black when
                // info is null, at alpha 98. With it on, the preferred shadow color is used, and a
                // value of 0 turns the shadow off.
                if (!LauncherPreferences.getInstance().isIconShadowPickColor) {
                    shadowColor = ColorUtil.withAlpha(info?.colorPrimary ?: Color.BLACK, 98)
                    shadowSize = LauncherPreferences.getInstance().appIconShadowSize
                } else {
                    if (LauncherPreferences.getInstance().iconShadowColor == 0) {
                        shadowColor = 0
                        shadowSize = 0
                    } else {
                        shadowColor =
                            ColorUtil.withAlpha(LauncherPreferences.getInstance().iconShadowColor, 98)
                        shadowSize = LauncherPreferences.getInstance().appIconShadowSize
                    }
                }

                color = if (isSample) {
                    RainbowColorPicker.instance
                        .pickRainbowColor(BitmapBuilder.loadSourceFile(origPath))
                } else {
                    // Cannot be null here, because the earlier check returns for non-sample calls
                    // without info.
                    info!!.colorPrimary
                }


                // There is no circle-mask fallback here, so app icons get a null main bitmap when
                // no style bitmap loaded.
                mainBitmap = iconBitmaps?.takeIf { it.isNotEmpty() }?.get(0)

                sourceFile = origPath
                this.topPath = topPath
                this.bottomPath = bottomPath

                val bitmap = build()
                // Sample output always goes to the same temp file, sample_processed.png, which
                // each preview overwrites; real icons get a per-launchable path.
                val finalPath: String =
                    if (isSample) IconPaths.getTempDir() + "sample_processed.png" else IconPaths.getReplacedLaunchableIconPath(
                        info!!
                    )
                BitmapFileUtil.saveBitmap(bitmap, finalPath, false, false)
                // Only non-sample calls have an info to receive the output path before it is
                // persisted.
                info?.replaceIconPath = finalPath

                LauncherInfoManager.updateIconInfo(info)
                return finalPath
            }
        }
    }

    fun processAppIconWithDefaults(
        info: LaunchableInfo?,
        origPath: String,
        isSample: Boolean
    ): String? {
        // The preference background is passed as the top layer and the foreground as the bottom
        // layer.
        return processAppIconWithColors(
            info,
            origPath, LauncherPreferences.getInstance().iconBackground,
            LauncherPreferences.getInstance().iconForeground, isSample
        )
    }

    @Synchronized
    fun loadOriginalIconBitmap(info: LaunchableInfo, isForceRefresh: Boolean): String? {
        // Returns null without storage read permission, and resetAllAppIconsSync skips any
        // launchable that gets null.
        if (!PermissionUtils.isGranted(AppMaster.getInstance().context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return null
        }

        // Re-caches when forced or when the icon file is missing; otherwise the existing path is
        // returned unchanged.
        if (isForceRefresh || !FileUtils.isFileExists(info.iconPath)) {
            cacheLaunchableInfo(info)
        }

        return info.iconPath
    }


    suspend fun processShortcutIcon(info: ShortcutInfoWrapper?) {

        synchronized(this) {
            if (AppMaster.getInstance().isDebug()) {
                Logger.debug("processeGroupIcon")
                FileLogger.logInfo("processeGroupIcon")
            }

            if (info == null || StringUtils.isEmpty(
                    info.iconPath
                )
            ) {
                return
            }
            // Loads the masks lazily, as cacheLaunchableInfo does.
            if (iconBitmaps == null) {
                loadIconBitmaps()
            }

            BitmapBuilder.apply {
                color = info.colorPrimary
                // Unlike app icons, shortcuts ignore the pick-color switch and take only the
                // preferred shadow color, where 0 means no shadow.
                if (LauncherPreferences.getInstance().iconShadowColor == 0) {
                    shadowColor = 0
                    shadowSize = 0
                } else {
                    shadowColor =
                        ColorUtil.withAlpha(LauncherPreferences.getInstance().iconShadowColor, 98)
                    shadowSize = LauncherPreferences.getInstance().appIconShadowSize
                }


                mainBitmap = iconBitmaps?.takeIf { it.isNotEmpty() }?.get(0)
                    ?: (ResourceUtils.getDrawable(Drawables.ic_mask_circle) as BitmapDrawable).bitmap
                sourceFile = info.iconPath

                topPath = LauncherPreferences.getInstance().iconBackground
                val bitmap = build()

                val originFile = info.replaceIconPath
                // Deletes the previous composed icon rather than the source iconPath, so the
                // source stays available for later rebuilds.
                FileUtils.deleteFile(originFile)

                val finalPath: String =
                    IconPaths.getReplacedShortcutIconPath(info)
                BitmapFileUtil.saveBitmap(bitmap, finalPath, false, false)

                // The primary color is re-derived from the composed bitmap, so the next rebuild
                // tints with it.
                info.colorPrimary = RainbowColorPicker.instance.pickRainbowColor(bitmap)

                info.replaceIconPath = finalPath
            }
        }
    }

    @Synchronized
    fun processSampleIcon(sampleIcon: String, topPath: String?, bottomPath: String?) {
        // Builds a preview from a null info; the returned path is discarded because sample output
        // always lands in the fixed temp file.
        processAppIconWithColors(null, sampleIcon, topPath, bottomPath, true)
    }

    suspend fun refreshAllIcons(isForceRefresh: Boolean) {
        // Like prepareAppIcons, this only reloads the wallpaper, passing the force flag through.
        WallpaperResourceHolder.reloadWallpaper(
            LauncherPreferences.getInstance().isPickColor(),
            LauncherPreferences.getInstance().getBlurSize(),
            isForceRefresh
        )
    }


    @Synchronized
    fun clear() {
        // The next lazy null check anywhere in this object reloads the masks.
        iconBitmaps = null
        BitmapBuilder.recycle()
    }

    fun refreshGroupIcon(groupName: String, callback: Callback<GroupInfo>?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The lookup and the refresh run off the main thread.
            val info = findGroupByName(groupName)
            info?.let { refreshGroupIconSync(it) }
            withContext(Dispatchers.Main) {
                // The callback runs on the main thread and receives null when no group has that
                // name.
                callback?.call(info)
            }
        }
    }


    suspend fun refreshGroupIconSync(info: GroupInfo?) {
        if (info == null) {
            return
        }

        if (iconBitmaps == null) {
            loadIconBitmaps()
        }
        // Loads the masks first, then reloads the group's icon and stores the group.
        LaunchableIconLoader.loadGroup(info)
        saveGroup(info)
    }

    suspend fun refreshShortcutIconSync(info: ShortcutInfoWrapper?) {
        if (info == null) {
            return
        }

        // Unlike groups, no mask check is made before reloading the shortcut.
        LaunchableIconLoader.loadShortcut(info)
        saveShortcut(info)
    }

    @Synchronized
    fun resetAllAppIconsSync(isForceRefresh: Boolean) {
        // An empty store returns at once, before the sorted list is read.
        if (LauncherInfoManager.count() <= 0) {
            return
        }

        val launchableInfos: List<LaunchableInfo> = LauncherInfoManager.listSorted()


        for (launchableInfo in launchableInfos) {
            // Gets each launchable's original icon (re-cached if needed), then recomposes it with
            // the default layers.
            val iconPath = loadOriginalIconBitmap(launchableInfo, isForceRefresh)
            if (iconPath == null) {
                continue
            }

            processAppIconSync(launchableInfo, iconPath)
        }


    }

     @Synchronized
     fun loadIconBitmaps() {
        val iconStyleStr: String? = LauncherPreferences.getInstance().getIconStyles()
        // The preference holds a JSON array of style paths, parsed through StringListTypeToken as
        // a list of strings.
        val paths: List<String>? = JsonUtils.fromJson(iconStyleStr, StringListTypeToken().type)

        // A fresh list replaces the old one even when no entry loads, leaving it empty rather than
        // null.
        iconBitmaps = ArrayList()
        if (paths != null && !paths.isEmpty()) {
            for (path in paths) {
                // "res" entries refer to bundled drawables, the others to image files
                if (path.startsWith("res")) {
                    // Bundled entries are skipped on a low SDK, and so are drawables that are not
                    // bitmaps.
                    if (SdkUtils.isLowSdk()) {
                        continue
                    }

                    val iconBitmap =
                        (ResourceUtils.getDrawable(
                            ConvertUtils.getResId(
                                IconPathUtils.getPath(
                                    path
                                )
                            )
                        ) as? BitmapDrawable)?.bitmap
                    if (iconBitmap == null) {
                        continue
                    }

                    iconBitmaps!!.add(iconBitmap)
                } else {
                    // File entries that are missing or cannot be decoded are skipped; the others
                    // are decoded at a sampled size bounded by 200dp square.
                    var figureShapePath = IconPathUtils.getPath(path)

                    if (StringUtils.isEmpty(figureShapePath) || !FileUtils.isFileExists(
                            figureShapePath
                        )
                    ) {
                        continue
                    }
                    val bitmap: Bitmap? = BitmapFileUtil.decodeSampledBitmap(
                        figureShapePath,
                        DimenUtils.dp2px(200),
                        DimenUtils.dp2px(200),
                        false
                    )

                    if (bitmap == null) {
                        continue
                    }

                    iconBitmaps!!.add(bitmap)
                }
            }
        } else {
            // The circle mask is the default only when no preference string is stored and the SDK
            // is not low. A stored string that yields no paths leaves the list empty, so group and
            // shortcut icons fall back to the circle while app icons get no main bitmap.
            if (SdkUtils.isLowSdk() || iconStyleStr != null) {
                return
            }

            val bitmap = (ResourceUtils.getDrawable(Drawables.ic_mask_circle) as BitmapDrawable).bitmap
            iconBitmaps!!.add(bitmap)
        }
    }

}
