/*
 * Adds the bene-mind view to the fragment's container or removes it, depending on the setting.
 * Every view change runs on the main dispatcher. The view is created once and kept on the
 * fragment. Later calls take it out of the container and add it back at the end.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.LinearLayout
import app.res3.DimenRes
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateBeneMindViewCoroutine(private val fragment: FenlaLixFragment) {
    suspend fun createBeneMindView() {
        if (SettingData.isBeneMindViewEnabled()) {
            withContext(Dispatchers.Main) {
                // The fragment can be torn down before the main-thread block runs, so this check
                // sits inside the block.
                if (fragment.isDead) return@withContext
                if (fragment.context != null && fragment.containerLayout != null) {
                    if (fragment.beneMindView == null) {
                        fragment.beneMindView = fragment.createBeneMindView(fragment.context!!)
                    } else {
                        // The reused view may still be in this container. Removing it first means
                        // addView below never gets a child that already has a parent here.
                        fragment.containerLayout!!.removeView(fragment.beneMindView)
                    }
                    val layoutParams =
                        LinearLayout.LayoutParams(-1, DimenUtils.dpToPx(120))
                    layoutParams.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little)
                        .toInt()
                    fragment.containerLayout!!.addView(fragment.beneMindView, layoutParams)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                if (fragment.isDead) return@withContext
                // The safe call makes this do nothing when the container is null.
                fragment.containerLayout?.removeView(fragment.beneMindView)
            }
        }
    }
}
