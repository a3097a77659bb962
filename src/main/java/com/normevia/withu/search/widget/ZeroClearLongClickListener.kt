/*
 * On a long press of 0, sends onBackspace, clears the text, reports it empty through onKeyInput
 * and sends onConfirm last; returning true means no tap follows.
 */
package com.normevia.withu.search.widget

import android.view.View
import android.widget.TextView
import app.res3.ViewIds

internal class ZeroClearLongClickListener(private val layoutView: T9LayoutView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        layoutView.listener?.onBackspace()
        layoutView.findCachedView<TextView>(ViewIds.textView).run {
            text = ""
        }
        T9LayoutView.appendToView(layoutView, "")
        layoutView.listener?.onConfirm()
        return true
    }

}
