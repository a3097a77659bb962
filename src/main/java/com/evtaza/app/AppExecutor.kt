package com.evtaza.app

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A shared background executor, plus a handler for posting back to the main thread.
 */
object AppExecutor {
    val mainHandler = Handler(Looper.getMainLooper())

    private val background: Executor = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable) {
        background.execute(runnable)
    }
}
