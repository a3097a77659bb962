package app.icon

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.db.LauncherInfoManager
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences
import app.launcher.data.RainbowColorPicker
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.HashUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.log.Logger
import com.google.gson.reflect.TypeToken
import com.normevia.withu.compat.PackageInfoProvider
import com.normevia.withu.compat.UserHandleCompat
import com.normevia.withu.compat.UserManagerCompat
import com.normevia.withu.compat.shortcut.ShortcutInfoCompat
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import java.io.File

/**
 * Writes the source icons of apps, groups and shortcuts under IconPaths' icon folder and keeps
 * their paths and primary colours on the items. The styled copies are made by
 * LaunchableResourceHolder.
 */
object LaunchableIconLoader {

    /**
     * A group icon shows the icons of its first apps, two by two.
     */
    private const val GROUP_ICON_COLUMNS = 2

    /**
     * Draws the app's icon (the enabled icon packs' icon for it, else its activity icon) into its
     * file: [0] is the icon File, [1] the Int primary colour. Null when the app has no icon or the
     * file cannot be written.
     */
    fun extract(info: LaunchableInfo): Array<Any?>? {
        val drawable = findPackIcon(info, enabledPacks()) ?: loadActivityIcon(info) ?: return null
        return save(info, drawable)
    }

    private fun save(info: LaunchableInfo, drawable: Drawable): Array<Any?>? {
        val bitmap: Bitmap = BitmapFileUtil.drawableToBitmap(drawable) ?: return null
        val file = File(IconPaths.getLaunchableIconPath(info))
        if (!BitmapFileUtil.saveBitmap(bitmap, file, false, false)) {
            return null
        }
        return arrayOf(file, RainbowColorPicker.instance.pickRainbowColor(bitmap))
    }

    /**
     * Applies the chosen icon packs (their package names, in order) to the stored apps: an app the
     * packs cover gets the pack's icon as its source icon, the others get their own icon back, and
     * each is styled again. Apps whose icon the user replaced by hand are left alone. Returns the
     * number of apps that got a pack icon.
     */
    fun countMatches(packageNames: List<String>?, incrementMatch: Boolean): Int {
        val packs = choosePacks(packageNames, incrementMatch)
        LaunchableResourceHolder.loadIconBitmaps()
        var count = 0
        for (info in LauncherInfoManager.listSorted()) {
            if (info.isUserModified) continue
            val packIcon = findPackIcon(info, packs)
            if (packIcon != null) count++
            val data = save(info, packIcon ?: loadActivityIcon(info) ?: continue) ?: continue
            info.iconPath = (data[0] as File).path
            if (!info.isUserPickedColor) info.colorPrimary = data[1] as Int
            LauncherInfoManager.insertOrReplace(info)
            LaunchableResourceHolder.processAppIconSync(info, info.iconPath)
        }
        return count
    }

    /**
     * Without incremental matching only the first chosen pack counts; with it, a later pack gives
     * the apps that the packs before it lack.
     */
    private fun choosePacks(packageNames: List<String>?, incrementMatch: Boolean): List<IconPack> {
        if (packageNames.isNullOrEmpty()) return emptyList()
        val packs = IconPackManager.getInstance().getPacks(false)
        return (if (incrementMatch) packageNames else packageNames.subList(0, 1)).mapNotNull { packs[it] }
    }

    private fun enabledPacks(): List<IconPack> = choosePacks(
        SettingData.getSetting("enabledIconPacks", object : TypeToken<List<String>>() {}.type),
        LauncherPreferences.getInstance().isIncrementMatchIconPack)

    private fun findPackIcon(info: LaunchableInfo, packs: List<IconPack>): Drawable? {
        val component = info.componentName ?: return null
        return packs.firstNotNullOfOrNull { it.getIcon(component) }
    }

    fun cacheIcon(info: LaunchableInfo) {
        val data = extract(info) ?: return
        info.iconPath = (data[0] as File).path
        info.colorPrimary = data[1] as Int
    }

    /**
     * The group icon is made from its apps' icons, then masked and tinted by
     * LaunchableResourceHolder.processGroupIcon.
     */
    suspend fun loadGroup(info: GroupInfo) {
        val apps = LauncherInfoManager.listByGroup(info.groupName)
        val count = GROUP_ICON_COLUMNS * GROUP_ICON_COLUMNS
        val cellSize = DimenUtils.dp2px(48)
        val gap = cellSize / 6
        val size = cellSize * GROUP_ICON_COLUMNS + gap * (GROUP_ICON_COLUMNS - 1)
        val composite = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(composite)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        var drawn = 0
        for (app in apps) {
            if (drawn >= count) break
            val path = app.showIconPath
            if (StringUtils.isEmpty(path) || !FileUtils.isFileExists(path)) continue
            val icon = BitmapFileUtil.decodeSampledBitmap(path, cellSize, cellSize, false) ?: continue
            val left = (drawn % GROUP_ICON_COLUMNS) * (cellSize + gap)
            val top = (drawn / GROUP_ICON_COLUMNS) * (cellSize + gap)
            canvas.drawBitmap(icon, Rect(0, 0, icon.width, icon.height),
                Rect(left, top, left + cellSize, top + cellSize), paint)
            drawn++
        }

        val path = IconPaths.getTempDir() + "group_" + HashUtils.hash(info.groupName) + ".png"
        if (!BitmapFileUtil.saveBitmap(composite, path, false, false)) {
            return
        }
        info.colorPrimary = RainbowColorPicker.instance.pickRainbowColor(composite)
        info.iconBackgroundPath = path
        LaunchableResourceHolder.processGroupIcon(info)
        info.iconVersion++
    }

    /**
     * The shortcut's icon is written to its file and styled like an app icon. Without any icon
     * the shortcut is left as it is.
     */
    suspend fun loadShortcut(info: ShortcutInfoWrapper) {
        val drawable = info.iconDrawable ?: loadShortcutIcon(info) ?: return
        val bitmap: Bitmap = BitmapFileUtil.drawableToBitmap(drawable) ?: return
        val path = IconPaths.getShortcutIconPath(info)
        if (!BitmapFileUtil.saveBitmap(bitmap, path, false, false)) {
            return
        }
        info.setColorPrimary(RainbowColorPicker.instance.pickRainbowColor(bitmap))
        info.iconPath = path
        LaunchableResourceHolder.processShortcutIcon(info)
        info.iconVersion++
    }

    /**
     * The activity held since loading, or else the one LauncherApps lists for the app's user.
     */
    private fun loadActivityIcon(info: LaunchableInfo): Drawable? {
        val context = AppMaster.getInstance().context
        var activityInfo = info.activityInfo
        if (activityInfo == null && info.resolveInfo == null && info.packageName != null) {
            val user = UserManagerCompat.getInstance().getUserForSerialNumber(info.serialNumberForUser)
                ?: UserHandleCompat.myUserHandle()
            activityInfo = try {
                PackageInfoProvider.getInstance(context).loadApps(info.packageName, user)
                    .firstOrNull { it.identification == info.identification }?.activityInfo
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
        return try {
            activityInfo?.getIcon(DimenUtils.getDensityDpi())
                ?: info.resolveInfo?.loadIcon(context.packageManager)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * The platform's icon of a pinned or dynamic shortcut, else the icon resource it names in its
     * target package, else the target app's icon.
     */
    private fun loadShortcutIcon(info: ShortcutInfoWrapper): Drawable? {
        ShortcutInfoCompat.loadIcon(info)?.let { return it }
        val pkg = info.targetPackage ?: return null
        val pm = AppMaster.getInstance().context.packageManager
        return try {
            if (info.icon != 0) {
                pm.getResourcesForApplication(pkg).getDrawableForDensity(info.icon, DimenUtils.getDensityDpi(), null)
            } else {
                pm.getApplicationIcon(pkg)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }
}
