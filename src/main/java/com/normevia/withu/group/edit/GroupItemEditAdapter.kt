/*
 * Shows the launchable items of one group as a list that can be reordered by dragging and emptied
 * by tapping. Row height, icon size and text size are worked out from screen width and launcher
 * preferences in onAttachedToRecyclerView, and onCreateViewHolder then applies them, so attaching
 * must come before holders are built. Each drag move or tap changes the in-memory list on the main
 * thread first. A coroutine then stores indexes, or the moved item, and re-saves the group off the
 * main thread. A tapped item goes into bottomEditAdapter's list under group "Default".
 */
package com.normevia.withu.group.edit

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.saveGroup
import app.icon.LaunchableIconLoader
import app.image.request.ImageLoader
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.res3.DrawableRes2
import app.res3.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.evtaza.app.IconPathUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupItemEditAdapter(val groupInfo: GroupInfo) :
    QuickAdapter<LaunchableInfo, Any, Any, GroupItemEditAdapter.GroupViewHolder>(LayoutRes.app_item),
    DraggableItemAdapter<GroupItemEditAdapter.GroupViewHolder>, OnItemClickListener {
    /**
     * Target list for tapped items; while it is null, taps leave this list untouched.
     */
    var bottomEditAdapter: BottomEditAdapter? = null
    /**
     * Told on the main thread after a non-"home" group has been saved; never called for "home".
     */
    var editCallback: GroupEditCallback? = null

    init {
        setOnItemClickListener(this)
        setHasStableIds(true)
    }

    /**
     * Ids come from object identity, masked to a non-negative 32-bit value (a hash of -1 becomes
     * 4294967295), so a moved item keeps its id; positions past the data use the position itself.
     */
    override fun getItemId(position: Int): Long =
        data.getOrNull(position)?.let { System.identityHashCode(it).toLong() and 0xFFFFFFFFL } ?: position.toLong()

    /**
     * Returning null sets no range, so an item may be dragged anywhere in the list.
     */
    override fun onGetItemDraggableRange(holder: GroupViewHolder, position: Int): ItemDraggableRange? {
        Logger.log("onGetItemDraggableRange:", position)
        return null
    }

    override fun onItemDragStarted(pos: Int) {
    }

    override fun onMoveItem(fromPos: Int, toPos: Int) {

        Logger.log("onMoveItem:", fromPos, " tooPosition:", toPos)
        if (fromPos == toPos) return
        val dataSize = data.size
        var newToPos = toPos
        // Clamps a target past the end to the last index: with 5 items, toPos 7 becomes 4.
        if (toPos >= dataSize) {
            newToPos = dataSize - 1
        }
        val item = data.removeAt(fromPos)
        // A negative target appends the item at the end instead.
        if (newToPos < 0) {
            data.add(item)
        } else {
            data.add(newToPos, item)
        }
        notifyItemMoved(fromPos, newToPos)
        //重新调整顺序
        KeepingData.save("launcherNeedNotifyDataChanged", true)
        // Copied so the background save sees this exact order even if the list changes again
        // before it runs.
        val snapshot = ArrayList(data)
        lifecycleScope?.launch(Dispatchers.IO) {
            LauncherInfoManager.saveIndexed(snapshot)
            // The "home" group only has its indexes stored; its icon reload and group save are
            // skipped.
            if ("home" == groupInfo.groupName) return@launch
            LaunchableIconLoader.loadGroup(groupInfo)
            saveGroup(groupInfo)
            withContext(Dispatchers.Main) {
                editCallback?.onGroupInfoUpdated(groupInfo)
            }
        }
    }

    /**
     * Rebinds every row once a drag ends successfully, so all rows match the final order.
     */
    override fun onItemDragFinished(fromPos: Int, toPos: Int, success: Boolean) {
        if (success) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: GroupViewHolder, item: LaunchableInfo?) {
        // A null item gets blank text and a transparent 1px image, so a recycled row shows no
        // leftover content.
        if (item == null) {
            helper.setText(android.R.id.text1, "")
            helper.getImageView(android.R.id.icon).setImageResource(DrawableRes2.trans_1px)
            return
        }
        // The text is set only when names are shown; replaceName wins unless it is empty.
        if (ResourceConfig.getInstance().isShowAppName) {
            helper.setText(android.R.id.text1, if (StringUtils.isEmpty(item.replaceName)) item.name else item.replaceName)
        }
        //显示图标
        val path = if (StringUtils.isEmpty(item.replaceIconPath) || !FileUtils.exists(item.replaceIconPath)) {
            item.iconPath
        } else {
            item.replaceIconPath
        }
        val builder = ImageLoader.create()
        builder.loadUrl(IconPathUtils.toUrl(path))
        builder.into(helper.getImageView(android.R.id.icon))
    }

    override fun onCheckCanDrop(fromPos: Int, toPos: Int): Boolean {
        return true
    }

    override fun onCheckCanStartDrag(holder: GroupViewHolder, position: Int, x: Int, y: Int): Boolean {
        Logger.log("onCheckCanStartDrag:", position)
        // Positions beyond the data, such as extra rows that are not items, cannot start a drag.
        return position < data.size
    }

    /**
     * Holds 180 until onAttachedToRecyclerView has computed the real height.
     */
    val itemHeight: Int
        get() = ITEM_HEIGHT

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Integer division happens before the float conversion: a 1080 px screen with 4 columns
        // gives 270.
        val columnWidth = (screenWidth / ResourceConfig.getInstance().desktopColumnCount).toFloat()
        // 270 × 0.52 gives an icon of 140 px unless appIconSize overrides it below.
        iconSize = (columnWidth * 0.52f).toInt()
        // Without a stored height, 270 becomes 297 when names are shown (×1.1), else 270.
        ITEM_HEIGHT = if (ResourceConfig.getInstance().appItemHeight == 0) {
            (columnWidth * (if (ResourceConfig.getInstance().isShowAppName) 1.1f else 1f)).toInt()
        } else {
            ResourceConfig.getInstance().appItemHeight
        }
        iconSize = if (ResourceConfig.getInstance().appIconSize == 0) {
            iconSize
        } else {
            ResourceConfig.getInstance().appIconSize
        }
        textSize = ResourceConfig.getInstance().appTextSize.toFloat()
        // A zero top margin is replaced by a quarter column (67 for 270) and written back into the
        // preferences, so later reads see it as set.
        if (ResourceConfig.getInstance().appIconTopMargin == 0) {
            val topMargin = (columnWidth * 0.25f).toInt()
            ResourceConfig.getInstance().appIconTopMargin = topMargin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Holders with one of these view types keep their layout as inflated; all other holders
        // get the computed sizes.
        if (!arrayOf(268435729, 268436002, 268436275, 268436821).contains(viewType)) {
            holder.itemView.layoutParams.height = itemHeight
            holder.getImageView(android.R.id.icon).layoutParams.width = iconSize
            holder.getImageView(android.R.id.icon).layoutParams.height = iconSize
            val imageViewLayoutParams = holder.getImageView(android.R.id.icon).layoutParams as RelativeLayout.LayoutParams
            imageViewLayoutParams.topMargin = ResourceConfig.getInstance().appIconTopMargin
            if (ResourceConfig.getInstance().isShowAppName) {
                holder.getTextView(android.R.id.text1).visibility = View.VISIBLE
                holder.getTextView(android.R.id.text1).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                val textViewLayoutParams = holder.getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams
                textViewLayoutParams.bottomMargin = ResourceConfig.getInstance().appTextBottomMargin
            } else {
                holder.getTextView(android.R.id.text1).visibility = View.GONE
                // Hidden labels also get zero size and no bottom margin, so they take no space.
                holder.getTextView(android.R.id.text1).textSize = 0f
                val textViewLayoutParams = holder.getTextView(android.R.id.text1).layoutParams as RelativeLayout.LayoutParams
                textViewLayoutParams.bottomMargin = 0
            }
        }

        return holder
    }

    /**
     * Moves the tapped item out of this group and into the bottom list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as LaunchableInfo?
        if (item != null && bottomEditAdapter != null) {
            data.remove(item)
            notifyDataSetChanged()

            //添加到最底部的列表里
            val layoutManager = bottomEditAdapter?.weakRecyclerView?.get()?.layoutManager
            // Inserts at the first visible row of the bottom list so the item appears where the
            // user is looking, or at 0 without a LinearLayoutManager.
            val firstIndex = if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                0
            }
            item.groupName = "Default"
            item.index = firstIndex
            // An empty bottom list takes the item by appending rather than at firstIndex.
            if (bottomEditAdapter!!.data.isEmpty()) {
                bottomEditAdapter!!.data.add(item);
            } else {
                bottomEditAdapter!!.data.add(firstIndex, item);
            }
            if (bottomEditAdapter != null) {
                bottomEditAdapter!!.notifyItemInserted(firstIndex)
                bottomEditAdapter!!.notifyDataSetChanged()
            }
            // Stores the moved item, then re-saves the group unless it is "home", as in
            // onMoveItem.
            lifecycleScope?.launch(Dispatchers.IO) {
                LauncherInfoManager.insertOrReplace(item)
                if ("home" == groupInfo.groupName) return@launch
                LaunchableIconLoader.loadGroup(groupInfo)
                saveGroup(groupInfo)
                withContext(Dispatchers.Main) {
                    editCallback?.onGroupInfoUpdated(groupInfo)
                }
            }
            KeepingData.save("launcherNeedNotifyDataChanged", true);
        }
    }

    /**
     * Stores the drag flags that the drag library sets and reads back for each row.
     */
    inner class GroupViewHolder(itemView: View) : QuickAdapter.QuickViewHolder(itemView), DraggableItemViewHolder {
        private var dragState: Int = 0

        override fun setDragStateFlags(flags: Int) {
            dragState = flags
        }

        override fun getDragStateFlags(): Int {
            return dragState
        }

        override fun getDragState() = DraggableItemState().apply { flags = dragState }
    }

    /**
     * Defaults, replaced in onAttachedToRecyclerView before any holder is created.
     */
    private var iconSize = 120
    private var textSize = 13f
    private var ITEM_HEIGHT = 180

}
