/*
 * Binds each Dockable to a row of the app management list and routes the row's two buttons to icon
 * actions. The label, label color, type tag, theme icon and replacement icon are all derived from
 * the Dockable's fields on every bind. Tapping the overflow button stores that row's position and
 * Dockable in adapter fields before its context menu opens, and setDockable/getDockable expose the
 * stored item. Tapping the replacement icon puts the Dockable on the RecyclerView tag and opens a
 * two-item dialog, which IconMatchListener turns into a start-for-result with request code 8005.
 */
package com.normevia.withu.icon.manage

import android.app.Activity
import android.view.View
import app.image.request.ImageLoader
import app.res3.ArrayRes2
import app.res3.ColorRes2.text_color2
import app.res3.ColorRes2.text_color4
import app.res3.ColorRes2.text_color6
import app.res3.DrawableRes2.ic_image_select_add
import app.res3.DrawableRes2.trans_1px
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds.appLabel
import app.res3.ViewIds.appReplaceIcon
import app.res3.ViewIds.overflow
import app.res3.ViewIds.themeIcon
import app.res3.ViewIds.tvType
import app.icon.LaunchableIconLoader
import core.media.picker.image.ImagePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.evtaza.app.IconPathUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.intent.IntentBuilder
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.app.adapter.QuickAdapter.QuickViewHolder
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.docker.Dockable
import com.normevia.withu.icon.selector.AppIconSelectorActivity

/**
 * 应用列表Adapter
 */
class ManageAppsAdapter : QuickAdapter<Dockable, Any, Any, QuickViewHolder>(LayoutRes.manage_apps_item) {

    private var dockable: Dockable? = null

    override fun convert(helper: QuickViewHolder, dockable: Dockable?) {
        if (dockable == null) return
        // The label is replaceName when it is non-empty, otherwise name.
        var label = dockable.name
        val replaceName = dockable.replaceName
        if (!StringUtils.isEmpty(replaceName)) label = replaceName

        helper.getTextView(appLabel).text = label
        // A serialNumberForUser of 0 gets text_color2, and any other value gets text_color4.
        if (dockable.serialNumberForUser == 0L) {
            helper.getTextView(appLabel).run {
                text = label
                setTextColor(ResourceUtils.getColor(text_color2))
            }
        } else {
            helper.getTextView(appLabel).run {
                text = label
                setTextColor(ResourceUtils.getColor(text_color4))
            }
        }

        // Type 1 shows the app tag and type 2 the shortcut tag, each in its own color. Any other
        // type clears and hides the tag, so a reused row does not keep an earlier item's tag.
        when (dockable.dockableType) {
            1 -> {
                helper.getTextView(tvType).run {
                    text = ResourceUtils.getString(StringRes.launcher_app)
                    visibility = View.VISIBLE
                    setTextColor(ResourceUtils.getColor(text_color2))
                }
            }
            2 -> {
                helper.getTextView(tvType).run {
                    text = ResourceUtils.getString(StringRes.launcher_shortcut)
                    visibility = View.VISIBLE
                    setTextColor(ResourceUtils.getColor(text_color6))
                }
            }
            else -> {
                helper.getTextView(tvType).run {
                    text = ""
                    visibility = View.GONE
                }
            }
        }

        // The theme icon is drawn only once isIconInited is true. Before that, a type 1 item with
        // launchableInfo is passed to cacheIcon, and this bind leaves the theme icon view
        // unchanged.
        if (!dockable.isIconInited) {
            when (dockable.dockableType) {
                1 -> {
                    if (dockable.launchableInfo != null) {
                        LaunchableIconLoader.cacheIcon(dockable.launchableInfo!!)
                    }
                }
                2 -> {
                    dockable.shortcutInfo
                }
            }
        } else {
            // The 1px transparent image is set before the asynchronous load starts, so a reused
            // row does not show the previous item's icon while it waits.
            helper.findImageView(themeIcon).setImageResource(trans_1px)
            ImageLoader.create().apply {
                loadUrl(IconPathUtils.fromFile(dockable.iconPath))
                builder.apply {
                    setTag(dockable.iconVersion)
                    build().into(helper.findImageView(themeIcon))
                }
            }
        }
        // The custom icon is shown only if its path is non-empty and the file exists. Otherwise
        // the default add image is loaded explicitly, which replaces any icon left over from the
        // item this row showed before.
        if (!StringUtils.isEmpty(dockable.replacedIconPath)
                && FileUtils.exists(dockable.replacedIconPath)) {
            helper.findImageView(appReplaceIcon).setImageResource(ic_image_select_add)
            ImageLoader.create().apply {
                loadUrl(IconPathUtils.fromFile(dockable.replacedIconPath))
                builder.apply {
                    setTag(dockable.iconVersion)
                    build().into(helper.findImageView(appReplaceIcon))
                }
            }
        } else {
            //清除旧的替换图标
            ImageLoader.create().apply {
                loadUrl(IconPathUtils.fromResource(ic_image_select_add))
                into(helper.findImageView(appReplaceIcon))
            }
        }

        //点击事件
        helper.findImageView(overflow).setOnClickListener {
            // Both fields are set before showContextMenu, so they already hold this row when the
            // menu appears.
            clickedPosition = helper.adapterPosition
            //更新Dockable
            this.dockable = dockable
            it.showContextMenu()
        }
        helper.findView<View>(appReplaceIcon).setOnClickListener {
            // The RecyclerView is held through a weak reference. If it is gone, the tag is skipped
            // but the dialog still opens.
            weakRecyclerView.get()?.tag = dockable
            DialogHelper.showItems(context, StringRes.icon_match, ArrayRes2.menu_icon_select, IconMatchListener(dockable))
        }
    }

    fun setDockable(dockable: Dockable?) {
        this.dockable = dockable
    }

    fun getDockable(): Dockable? {
        return dockable
    }

    var clickedPosition: Int = 0

    /**
     * Ids are the positions themselves, so an id follows the slot in the list, not the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both image views are emptied when a row is recycled, so an idle row does not keep its
     * bitmaps.
     */
    override fun onViewRecycled(holder: QuickViewHolder) {
        super.onViewRecycled(holder)
        holder.findImageView(themeIcon)?.setImageDrawable(null)
        holder.findImageView(appReplaceIcon)?.setImageDrawable(null)
    }

    inner class IconMatchListener(private val dockable: Dockable) : Function3<MaterialDialog, Int, CharSequence, Unit> {

        /**
         * Dialog item 0 opens the icon selector with this Dockable. Item 1 opens the image picker.
         */
        override fun invoke(dialog: MaterialDialog, position: Int, text: CharSequence) {
            when (position) {
                //打开图标选择页
                0 -> {
                    val intentBuilder = IntentBuilder.create()
                    intentBuilder.setTarget(context, AppIconSelectorActivity::class.java)
                    intentBuilder.put("matchIconFrom", 0)
                    intentBuilder.put("Dockable", dockable)
                    // The context must be an Activity, or the cast throws. Both choices use
                    // request code 8005, so their results come back under the same code.
                    intentBuilder.startForResult(context as Activity, 8005)
                }
                //从本地选择图片
                1 -> {
                    ImagePicker.create(context as Activity, com.luck.picture.lib.config.PictureMimeType.ofImage(), false, false).forResult(8005)
                }
            }
        }
    }
}
