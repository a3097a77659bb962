/*
 * Appends timestamped debug lines to one log file per day under the app's external cache
 * directory, on an IO coroutine. getLogDir stores the directory path after first resolving it,
 * todayLogPath builds the day's file path from that, and addLog checks the debug config, makes
 * sure the directory and file exist, then appends. logInfo writes only to logcat.
 */
package app.log

import android.content.Context
import android.util.Log
import app.config.AppConfig
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.log.Logger
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileLogger {
    @JvmStatic
    fun todayLogPath(): String {
        // The yyyyMMdd stamp starts a new file whenever the formatted day changes.
        return getLogDir() + File.separator + ContextUtils.formatNow("yyyyMMdd") + ".log"
    }

    private var logsDir: String? = null
    private var cachedLogDir: String? = null

    // Resolved lazily under the app's external cache directory
    fun getLogDir(): String? {
        // While StringUtils.isEmpty reports the cache empty the path is rebuilt from the context;
        // after that the stored value is returned as is.
        if (StringUtils.isEmpty(cachedLogDir)) {
            val context: Context = AppMaster.getInstance().appContext
            logsDir = context.externalCacheDir.toString() + File.separator + "logs"
            cachedLogDir = logsDir
        }
        return cachedLogDir
    }

    fun logInfo(logStr: String) {
        Log.e("INFO", logStr)
    }

    // Appends a line to today's log file; only active in debug configurations
    fun addLog(tag: String?, msg: String?) {
        // Each call launches its own coroutine, so lines from concurrent calls can land out of
        // call order.
        GlobalScope.launch(Dispatchers.IO) {
            val config: AppConfig.IAppConfig? = AppConfig.getAppConfig()
            if (config == null || !config.isDebug) {
                return@launch
            }
            if (!FileUtils.isExists(getLogDir()) && !FileUtils.createDir(
                    getLogDir()
                )
            ) {
                return@launch
            }
            val path: String = todayLogPath()
            val file: File = File(path)
            // Starts true so a file that already exists passes the check below.
            var create: Boolean = true
            if (!file.exists()) {
                try {
                    create = file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Also proceeds if creation failed but the file now exists.
            if (!create && !file.exists()) {
                return@launch
            }
            try {
                // The true flag opens in append mode, keeping earlier lines.
                val fileWriter: FileWriter = FileWriter(path, true)
                val bufferedWriter: BufferedWriter = BufferedWriter(fileWriter)
                try {
                    bufferedWriter.write(" 【" + ContextUtils.formatNow("HH:mm:ss") + "】 " + tag + " " + msg + "\r\n")
                } finally {
                    bufferedWriter.close()
                    fileWriter.close()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
