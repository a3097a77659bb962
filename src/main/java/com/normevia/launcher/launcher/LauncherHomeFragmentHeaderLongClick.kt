/*
 * Long-pressing the header clears isContextMenuHandled, opens the fragment's menu anchored at the
 * header's headMenuAt view, and consumes the press.
 */
package com.normevia.launcher.launcher

import android.view.View
import com.normevia.soapoo.R

internal class LauncherHomeFragmentHeaderLongClick(private val thisApply: View, private val fragment: LauncherHomeFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.isContextMenuHandled = false
        fragment.showMenu(thisApply.findViewById<View>(R.id.headMenuAt))
        return true
    }
}
