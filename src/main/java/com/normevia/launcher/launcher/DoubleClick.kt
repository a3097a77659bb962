package com.normevia.launcher.launcher

import android.os.SystemClock
import android.view.View

/**
 * Runs [block] when a second click follows the first within [interval] ms.
 */
fun View.doubleClick(interval: Long = 300L, block: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime <= interval) {
            lastClickTime = 0L
            block(it)
        } else {
            lastClickTime = now
        }
    }
}
