package com.normevia.withu.app.ui

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores clicks coming less than [interval] ms after the last one it
 * passed on, so a double tap does not run [block] twice.
 */
fun <T : View> T.clickWithQuickCheck(interval: Long = 500L, block: (T) -> Unit) {
    var lastClickTime = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            block(this)
        }
    }
}
