/*
 * Extracts an icon file and primary color for one launchable entry, stores them on it, saves it,
 * then notifies the listener. Extraction and saving run on the caller's dispatcher; only the
 * callback switches to the main thread.
 */
package app.icon

import app.db.LauncherInfoManager
import app.image.request.ImageLoader
import com.evtaza.app.listener.icon.IconCreatedListener
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class AppIconCreateTask(private val launchableInfo: LaunchableInfo, private val listener: IconCreatedListener?) {
    suspend fun run() {
        val data = LaunchableIconLoader.extract(launchableInfo)

        // data[0] is the icon file, data[1] the primary color
        val file = if (data != null) {
            val file = data[0] as File?
            val colorPrimary = data[1] as Int?
            launchableInfo.colorPrimary = colorPrimary ?: 0
            file
        } else {
            null
        }

        // Without a file, iconPath keeps its previous value, yet the entry is still saved.
        file?.let {
            launchableInfo.iconPath = it.canonicalPath
        }

        LauncherInfoManager.save(launchableInfo)

        ImageLoader.create().cancel()

        // The listener receives the entry only after it has been saved.
        withContext(Dispatchers.Main) {
            listener?.onIconCreated(launchableInfo)
        }
    }
}
