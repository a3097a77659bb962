/*
 * Forwards a long click from the view it is set on to the wrapped layout and returns that layout's
 * own result.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import com.normevia.withu.app.widget.roundcornerlayout.RoundCornerRelativeLayout

internal class LayoutLongClickListener(private val layout: RoundCornerRelativeLayout) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return layout.performLongClick()
    }
}
