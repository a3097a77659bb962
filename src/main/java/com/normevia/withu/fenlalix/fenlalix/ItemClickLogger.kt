/*
 * Handles list item clicks by showing a toast with the clicked position, such as "position:3".
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evtaza.utils.ToastUtils

object ItemClickLogger : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ToastUtils.show("position:$position")
    }
}
