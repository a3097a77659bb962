/*
 * On a long press of key 1, sends onBackspace, empties the text, then reports the empty text
 * through onKeyInput and returns true so no tap follows.
 */
package com.normevia.withu.search.widget

import android.view.View
import android.widget.TextView
import app.res3.ViewIds

internal class Key1ClearLongClickListener(private val layoutView: T9LayoutView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        layoutView.listener?.onBackspace()
        layoutView.findCachedView<TextView>(ViewIds.textView).run {
            text = ""
        }
        T9LayoutView.appendToView(layoutView, "")
        return true
    }

}
