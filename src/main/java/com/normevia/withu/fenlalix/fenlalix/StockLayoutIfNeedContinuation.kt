/*
 * Adds or removes the stock index layout in the fragment's container according to its setting, on
 * the main thread. The layout is built once and kept in stockIndexLayout. An existing layout is
 * detached and then appended again. Unlike the two status lists, the disabled branch also checks
 * context and containerLayout for null.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.LinearLayout
import app.res3.DimenRes
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.tinytools.stock.StockIndexLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FenlaLixFragment.createStockLayoutIfNeed() {
    if (SettingData.isStockIndexEnabled()) {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            if (context == null || containerLayout == null) return@withContext
            stockIndexLayout?.apply {
                containerLayout!!.removeView(this)
            } ?: let {
                // No setup call follows, unlike the lists in the other two files.
                stockIndexLayout = StockIndexLayout(context!!)
            }
            val params = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
            }
            containerLayout!!.addView(stockIndexLayout, params)
        }
    } else {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            if (context == null || containerLayout == null) return@withContext
            // The null check on the line above is what keeps this !! from throwing; the layout
            // stays in its field after removal.
            containerLayout!!.removeView(stockIndexLayout)
        }
    }
}
