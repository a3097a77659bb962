package common.base.support.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.icon.IconPackManager
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.docker.Dockable
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper

class IconLoader {

    companion object {

        /**
         * The icon the platform holds for a shortcut built from a ShortcutInfo, at the screen
         * density. Null for other shortcuts, and when the launcher may not read shortcuts (it is not
         * the default home app) or the user is locked. The platform icon needs no theme.
         */
        fun loadIcon(shortcutInfo: ShortcutInfoWrapper, theme: Resources.Theme?): Drawable? {
            val info = shortcutInfo.shortcutInfo ?: return null
            val launcherApps = AppMaster.getInstance().context
                .getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps? ?: return null
            return try {
                launcherApps.getShortcutIconDrawable(info, DimenUtils.getDensityDpi())
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }

        /**
         * The icons that the installed icon packs give the dockable's app (a shortcut's target
         * app), one per pack that covers it, in the packs' order. Null for a group.
         */
        fun load(dockable: Dockable): MatchedIcons? {
            val component = when (dockable.dockableType) {
                1 -> dockable.launchableInfo?.componentName
                2 -> dockable.shortcutInfo?.targetPackage?.let { ComponentName(it, dockable.shortcutInfo?.targetClass ?: "") }
                else -> null
            } ?: return null
            return MatchedIcons(IconPackManager.getInstance().getPacks(false).values.mapNotNull { it.getIcon(component) })
        }
    }

    class MatchedIcons(val icons: List<Drawable>)
}
