package common.base.support.icon

import android.content.Context
import android.content.pm.LauncherApps
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.log.Logger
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
    }
}
