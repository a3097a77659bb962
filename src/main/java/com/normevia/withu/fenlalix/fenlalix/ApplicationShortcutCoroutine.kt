/*
 * Adds or removes the shortcut view in the fragment's container depending on the shortcut setting,
 * switching to the main thread for the view changes. The view lives on the fragment: it is built
 * on the first enable, and on later enables it is detached and appended again with a small top
 * margin. Disabling only detaches it and keeps the instance.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.LinearLayout
import app.res3.DimenRes
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.shortcuts.ApplicationShortcutView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplicationShortcutCoroutine(private val fragment: FenlaLixFragment) {
    suspend fun run() {
        if (SettingData.isShortcutEnabled()) {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    // A dead fragment, or one without a context or container, is left alone, and
                    // returning from the block ends run without touching the view.
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    if (fragment.shortcutView == null) {
                        fragment.shortcutView = ApplicationShortcutView(fragment.context!!)
                    } else {
                        fragment.containerLayout!!.removeView(fragment.shortcutView)
                    }
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
                    fragment.containerLayout!!.addView(fragment.shortcutView, layoutParams)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    fragment.containerLayout!!.removeView(fragment.shortcutView)
                }
            }
        }
    }
}
