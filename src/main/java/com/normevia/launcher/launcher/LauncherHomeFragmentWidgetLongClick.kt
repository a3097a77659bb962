/*
 * Long-pressing a widget stores its provider wrapper in the header widget layout's tag, records
 * screen offsets for the menu, and then opens the menu anchored at the pressed view.
 */
package com.normevia.launcher.launcher

import android.view.View
import android.view.ViewGroup
import com.normevia.soapoo.R
import app.transition.IntArrayStore
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper

internal class LauncherHomeFragmentWidgetLongClick(private val wrapper: AppWidgetProviderInfoWrapper, private val fragment: LauncherHomeFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val layout = fragment.getView<ViewGroup>(fragment.mHeaderView, R.id.layoutHomeWindowAppWidgets)
        layout.tag = wrapper

        val location = intArrayOf(0, 0)
        v.getLocationOnScreen(location)
        // Horizontal center of the header, vertical center of the pressed view.
        val offsets = location.clone()
        // For example, a header 1080 px wide and a view at screen y 600 that is 200 tall give
        // offsets (540, 700).
        offsets[0] = fragment.mHeaderView.width / 2
        offsets[1] = offsets[1] + v.height / 2
        IntArrayStore.setOffsets(offsets)
        fragment.isContextMenuHandled = false
        fragment.showMenu(v)
        return true
    }
}
