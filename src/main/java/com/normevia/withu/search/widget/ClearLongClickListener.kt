/*
 * Clears the whole input on long press by calling onBackspace, emptying the field, then appending
 * nothing so onKeyInput reports "".
 */
package com.normevia.withu.search.widget

import android.view.View
import android.widget.TextView
import app.res3.ViewIds

/**
 * 长按清空
 */
internal class ClearLongClickListener(val owner:QWERTLayoutView):View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        owner.getListener()?.onBackspace();
        (owner.findAndCache(ViewIds.textView) as TextView).text = ""
        QWERTLayoutView.appendTextTo(owner,"");
        // Returning true consumes the long press, so the field's click handler does not also
        // delete a character.
        return true;
    }
}
