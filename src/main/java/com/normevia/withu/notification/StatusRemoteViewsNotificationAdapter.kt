/*
 * Binds status notification items into RecyclerView rows by applying each item's stored big
 * RemoteViews into the row's container, with an error text view as the fallback. Clicks on the
 * container go through PendingIntentClickListener to the item's content intent. Payload updates
 * run the base binding and then pass the item to the row's StatusNotificationView.
 */
package com.normevia.withu.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.res3.DimenRes
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds

import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.notification.model.StatusNotificationItem

class StatusRemoteViewsNotificationAdapter :
        QuickAdapter<StatusNotificationItem, Any, Any, QuickAdapter.QuickViewHolder>(LayoutRes.item_status_notification_remote_views) {

    init {
        setHasStableIds(true)
    }

    override fun convert(helper: QuickAdapter.QuickViewHolder, data: StatusNotificationItem?) {
        val item = data ?: return
        val container = helper.findView<ViewGroup>(ViewIds.container)
        // Rows are recycled, so the previous item's applied view must be removed before the new
        // one is added.
        container.removeAllViews()

        var view: View? = null
        val bigContentView = item.bigView
        if (bigContentView != null) {
            view = bigContentView.apply(AppMaster.getInstance().getContext(), container)
        }
        // This is reached when the item has no big view, and the fallback then shows the error
        // string.
        if (view == null) {
            view = LayoutInflater.from(container.context).inflate(LayoutRes.emptyview_one_text, null)
            val textView = view as TextView
            textView.setText(StringRes.error_widget)
            // Inflating with a null parent drops the layout's own size, so the height is set here
            // from a dimension resource.
            textView.height = ResourceUtils.getDimension(DimenRes.card_flow_group_item_size).toInt()
        }
        container.addView(view)
        container.setOnClickListener(PendingIntentClickListener(item))
    }

    override fun convert(holder: QuickAdapter.QuickViewHolder?, data: StatusNotificationItem?, payloads: List<Any>) {
        super.convert(holder, data, payloads)
        holder?.findView<StatusNotificationView>(ViewIds.statusNotificationView)?.updateDate(data)
    }


}
