/*
 * Shows today's log file in the markdown view, with a right-hand button that empties the file and
 * reloads it. Both loads run through CoroutineLauncher, and readLog switches to the main
 * dispatcher only to set the text.
 */
package com.normevia.withu.activity

import android.view.View
import app.log.FileLogger
import app.res3.R
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogActivity : MarkdownActivity() {

    override fun loadContent() {
        titleView.text = "Log"
        getTextView(R.id.tvRight).visibility = View.VISIBLE
        getTextView(R.id.tvRight).text = "清空"
        getTextView(R.id.tvRight).setOnClickListener {
            CoroutineLauncher.launch(this) {
                // Clearing and reloading share one coroutine, so the reload runs only after the
                // file has been emptied.
                FileUtils.clearFile(FileLogger.todayLogPath())
                readLog()
            }
        }

        CoroutineLauncher.launch(this) {
            readLog()
        }
    }

    private suspend fun readLog() {
        val text = FileUtils.readText(FileLogger.todayLogPath(), "\n")
        withContext(Dispatchers.Main) {
            markdownView.text = text
        }
    }
}
