/*
 * Binds launcher widget entries into RecyclerView rows. A row shows either a live widget host view
 * or, for other statuses, a preview image or a label with an icon or a text icon. Live hosts come
 * from the QuickAppFragment under the replaceQuickApp container and are sized from the list width
 * and the entry's aspect ratio and margins. Long-presses on a row or a host call onItemClick,
 * which tags the RecyclerView with the item, stores the pressed view's screen centre in
 * IntArrayStore and asks the fragment to show its menu.
 */
package com.normevia.withu.quickapp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.ViewIds

import app.transition.IntArrayStore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtaza.app.core.AppMaster
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.app.widget.imageview.MatchWidthImageView
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper

class QuickAppWidgetsAdapter @JvmOverloads constructor(
        layoutResId: Int = LayoutRes.item_quickapp_widgets
) : QuickAdapter<AppWidgetProviderInfoWrapper, Any, Any, QuickAdapter.QuickViewHolder>(layoutResId) {

    /**
     * This loads previews, labels and icons, and it must be assigned before the first row whose
     * status is not 2 is bound, or accessing it throws UninitializedPropertyAccessException.
     */
    lateinit var launcherAppWidgetManager: LauncherAppWidgetManager

    /**
     * Hides every part of the row and clears the widget container and preview, so a recycled
     * holder keeps nothing from its previous item; convert then shows only the parts it needs. The
     * wrapper argument is not read.
     */
    private fun resetItemViews(holder: QuickAdapter.QuickViewHolder, wrapper: AppWidgetProviderInfoWrapper) {
        holder.findView<ViewGroup>(ViewIds.widgetContainer).removeAllViews()
        holder.findView<ViewGroup>(ViewIds.widgetContainer).visibility = View.GONE
        holder.findView<MatchWidthImageView>(ViewIds.ivPreview).visibility = View.GONE
        holder.findView<MatchWidthImageView>(ViewIds.ivPreview).setImageResource(DrawableRes2.trans_1px)
        holder.getTextView(ViewIds.appLabel).visibility = View.GONE
        holder.findView<View>(ViewIds.layoutIcon).visibility = View.GONE
        holder.getTextView(ViewIds.appTextIcon).visibility = View.GONE
        holder.getImageView(ViewIds.appIcon).visibility = View.GONE
    }

    override fun convert(helper: QuickAdapter.QuickViewHolder, wrapper: AppWidgetProviderInfoWrapper?) {
        val info = wrapper ?: return
        this.resetItemViews(helper, info)
        // status 2 hosts the live widget view; any other status shows a preview or the app icon
        if (info.status != 2) {
            val previewDrawable = info.loadPreviewImage(launcherAppWidgetManager)
            if (previewDrawable != null) {
                helper.findView<MatchWidthImageView>(ViewIds.ivPreview).visibility = View.VISIBLE
                helper.findView<MatchWidthImageView>(ViewIds.ivPreview).setImageDrawable(previewDrawable)
            } else {
                // Without a preview image, the row falls back to the label plus an icon.
                helper.findView<MatchWidthImageView>(ViewIds.ivPreview).visibility = View.GONE
                helper.findView<View>(ViewIds.layoutIcon).visibility = View.VISIBLE
                helper.getTextView(ViewIds.appLabel).visibility = View.VISIBLE
                helper.getTextView(ViewIds.appLabel).text = info.loadLabel(launcherAppWidgetManager)
                val iconDrawable = info.loadIcon(launcherAppWidgetManager)
                // With no icon drawable, the label text itself is shown as the icon on a circular
                // background.
                if (iconDrawable == null) {
                    helper.getTextView(ViewIds.appTextIcon).setBackgroundResource(DrawableRes2.bg_ripple_circle_trans_2)
                    helper.getTextView(ViewIds.appTextIcon).visibility = View.VISIBLE
                    helper.getTextView(ViewIds.appTextIcon).text = info.label
                    helper.getCircleImageView(ViewIds.appIcon).visibility = View.GONE
                } else {
                    helper.getTextView(ViewIds.appTextIcon).visibility = View.GONE
                    helper.getTextView(ViewIds.appTextIcon).text = ""
                    helper.getCircleImageView(ViewIds.appIcon).visibility = View.VISIBLE
                    helper.getCircleImageView(ViewIds.appIcon).setSolidColor(Color.TRANSPARENT)
                    helper.getCircleImageView(ViewIds.appIcon).setImageDrawable(iconDrawable)
                }
            }
            // The menu from a row long-press is anchored to the preview view, whichever branch
            // above ran.
            helper.itemView.setOnLongClickListener {
                onItemClick(this@QuickAppWidgetsAdapter, helper.findView<View>(ViewIds.ivPreview), helper.adapterPosition)
                true
            }
        } else {
            // Drops any long-press handler left from an earlier preview-mode binding of this
            // holder; the host gets its own handler below.
            helper.itemView.setOnLongClickListener(null)
            val quickAppFragment = getFragment(ViewIds.replaceQuickApp) as QuickAppFragment?
            val host = quickAppFragment?.getLauncherAppWidgetHostView(info)
            // A missing fragment or a missing host leads to a generic error layout in the
            // container.
            if (host == null) {
                val appWidgetView = LayoutInflater.from(AppMaster.getInstance().getContext()).inflate(LayoutRes.errorview_appwidget, null, false)
                helper.findView<ViewGroup>(ViewIds.widgetContainer).visibility = View.VISIBLE
                helper.findView<RelativeLayout>(ViewIds.widgetContainer).addView(appWidgetView)
            } else {
                // A View can have only one parent and addView throws if it already has one, so the
                // host's previous parent is emptied first.
                if (host.parent is ViewGroup) {
                    (host.parent as ViewGroup).removeAllViews()
                }
                helper.findView<ViewGroup>(ViewIds.widgetContainer).visibility = View.VISIBLE
                host.id = ViewIds.appWidgetHostView

                // A host with widget id 0 gets its error view added instead of being sized.
                if (host.appWidgetId == 0) {
                    helper.findView<ViewGroup>(ViewIds.widgetContainer).addView(host.errorView)
                } else {
                    // For example, a list width of 1080 and an aspect ratio of 2.0 give a height
                    // of 540. Start and end margins of 16 with top and bottom margins of 8 then
                    // leave a 1048 by 524 widget. If the RecyclerView is gone, the width stays -1
                    // (MATCH_PARENT) and the height is WRAP_CONTENT.
                    val parentWidth = getWeakRecyclerView().get()?.measuredWidth ?: -1
                    val layoutParamsHeight = if (parentWidth > 0) (parentWidth / info.aspectRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT

                    val mainWidth = if (parentWidth > 0) parentWidth - (info.startMargin + info.endMargin).toInt() else parentWidth
                    val mainHeight = if (layoutParamsHeight > 0) layoutParamsHeight - (info.topMargin + info.bottomMargin).toInt() else layoutParamsHeight
                    val parentLayoutParams = RelativeLayout.LayoutParams(mainWidth, mainHeight)
                    parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    parentLayoutParams.setMargins(info.startMargin.toInt(), info.topMargin.toInt(), info.endMargin.toInt(), info.bottomMargin.toInt())
                    helper.findView<RelativeLayout>(ViewIds.widgetContainer).addView(host, parentLayoutParams)
                    // The size is only reported once both values are real pixel counts, and the
                    // same value is passed as minimum and maximum.
                    if (mainWidth > 0 && mainHeight > 0) {
                        host.updateAppWidgetSize(null, mainWidth, mainHeight, mainWidth, mainHeight)
                    }
                }

                host.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        onItemClick(this@QuickAppWidgetsAdapter, host, helper.adapterPosition)
                        return true
                    }

                })
            }
        }
    }

    /**
     * Returns null when there is no activity or when the fragment under replaceQuickApp is not a
     * QuickAppFragment.
     */
    fun findQuickAppFragment(): QuickAppFragment? {
        val fragment = getActivity<AppCompatActivity>()?.supportFragmentManager?.findFragmentById(ViewIds.replaceQuickApp)
        return if (fragment is QuickAppFragment) {
            getActivity<AppCompatActivity>()?.supportFragmentManager?.findFragmentById(ViewIds.replaceQuickApp) as QuickAppFragment
        } else {
            null
        }
    }

    /**
     * Tags the RecyclerView with the pressed item so that code holding the view can read it. It
     * then stores the pressed view's centre in screen coordinates before showing the fragment's
     * menu anchored to that view. For example, a 200 by 300 view at screen position (100, 400)
     * stores (200, 550).
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.getWeakRecyclerView().get()?.let {
            it.tag = adapter.data[position]
        }
        //获取图标在屏幕中的位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //获取View的中点坐标
        location[0] += view.width / 2
        location[1] = location[1] + view.height / 2
        IntArrayStore.setOffsets(location)

        findQuickAppFragment()?.showMenu(view)
    }
}
