/*
 * Adds the brightness view to the fragment's container or removes it, based on the setting. When
 * it is enabled, the liveness and context checks run first on the caller's dispatcher. A
 * main-thread block then creates the view once and detaches it from any parent. The layout params
 * and the seek bar flag are set outside that block. A second main-thread block appends the view to
 * the container.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.ViewGroup
import android.widget.LinearLayout
import app.res3.DimenRes
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.tinytools.brightness.BrightnessView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateBrightnessViewCoroutine(private val fragment: FenlaLixFragment) {
    suspend fun createBrightnessView() {
        if (SettingData.isBrightnessViewEnabled()) {
            // These checks run before any switch to the main dispatcher. They decide whether the
            // enabled path runs at all.
            if (fragment.isDead) return
            if (fragment.context == null || fragment.containerLayout == null) return
            withContext(Dispatchers.Main) {
                if (fragment.brightnessView == null) {
                    fragment.brightnessView = BrightnessView(fragment.context!!)
                }
                // The view is detached from whatever parent holds it, not only this container.
                // This keeps the later addView from failing on a view that already has a parent.
                if (fragment.brightnessView?.parent is ViewGroup) {
                    (fragment.brightnessView?.parent as ViewGroup).removeView(fragment.brightnessView)
                }
            }
            // The view fills the container's width and takes only the height its content needs.
            val brightnessLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            brightnessLayoutParams.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little)
                .toInt()
            // Without a stored setting, the seek bar control defaults on only for one app package
            val v = SettingData.getValue("brightnessSeekBarControl", Int::class.java)
                ?: if (AppMaster.getInstance().getPackageName() == "com.example.popoo") 1 else 0
            // Only a value of exactly 1 turns the seek bar on. For example, a stored 2 disables it
            // just like 0.
            fragment.brightnessView?.setSeekBarEnabled(v == 1)
            withContext(Dispatchers.Main) {
                fragment.containerLayout!!.addView(
                    fragment.brightnessView,
                    brightnessLayoutParams
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                if (fragment.isDead) return@withContext
                if (fragment.context == null || fragment.containerLayout == null) return@withContext
                fragment.containerLayout!!.removeView(fragment.brightnessView)
            }
        }
    }
}
