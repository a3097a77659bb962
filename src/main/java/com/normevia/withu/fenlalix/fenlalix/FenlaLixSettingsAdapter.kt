/*
 * Backs a draggable list of FenlaLixType cards, each shown as a WithTitleTextView built in code.
 * The drag manager asks it whether a row may be picked up and dropped, then calls onMoveItem,
 * which reorders data and saves a copy of the new order in the background. A tap either opens the
 * card's own settings screen or flips its isOpen and stores the change.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fenlalix.model.FenlaLixType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.common.res.R
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.log.Logger
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.data.setting.SettingData

class FenlaLixSettingsAdapter : QuickAdapter<FenlaLixType, Any?, Any?, FenlaLixSettingsAdapter.FenlaLixSettingViewHolder>(ArrayList()), DraggableItemAdapter<FenlaLixSettingsAdapter.FenlaLixSettingViewHolder>, OnItemClickListener {

    init {
        // Stable ids are turned on because the drag manager needs them.
        setOnItemClickListener(this)
        setHasStableIds(true)
    }

    // The drag manager follows the touched row by its id.
    override fun getItemId(position: Int): Long {
        // An item keeps its id while it moves, because the id comes from the object's identity
        // rather than its position.
        return System.identityHashCode(data[position]).toLong()
    }

    override fun onGetItemDraggableRange(holder: FenlaLixSettingViewHolder, position: Int): ItemDraggableRange? {
        Logger.log("onGetItemDraggableRange:", position)
        // Returning null places no range limit on the drag.
        return null
    }

    override fun onItemDragStarted(position: Int) {
    }

    override fun onMoveItem(fromPosition: Int, tooPosition: Int) {
        Logger.log("onMoveItem:", fromPosition, " tooPosition:", tooPosition)
        // A move onto its own position changes nothing and skips the save.
        if (fromPosition == tooPosition) {
            return
        }
        val themeListSize = data.size
        // A target past the end is clamped to the last index: with 5 items and tooPosition 7,
        // toPosition becomes 4.
        val toPosition = if (tooPosition >= themeListSize) themeListSize - 1 else tooPosition

        val item = data.removeAt(fromPosition)
        // A negative target appends the item after the others.
        if (toPosition < 0) {
            data.add(item)
        } else {
            data.add(toPosition, item)
        }
        notifyItemMoved(fromPosition, toPosition)
        // The copy is taken on the calling thread, so the background save writes this order even
        // if data changes before it runs.
        val snapshot = ArrayList(data)
        launchIO {
            SettingData.saveFenlaLix(snapshot)
        }
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        Logger.log("onItemDragFinished:", fromPosition, " ", toPosition, " ", result)
        // After a completed drag every row is rebound.
        if (result) {
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: FenlaLixSettingViewHolder, item: FenlaLixType?) {

        // A null item clears both texts of the row.
        if (item == null) {
            val v = helper.itemView
            if (v is WithTitleTextView) {
                v.setTitle("")
                (helper.itemView as WithTitleTextView).setContent("")
                return
            }
        }
        val v = helper.itemView
        if (v is WithTitleTextView) {

            val s = v
            s.setTitle(item!!.title)
            (helper.itemView as WithTitleTextView).setContent(if (item.type == ConvertUtils.convert(60007)) ResourceUtils.getString(R.string.launcher_widget) else item.content)
        }
    }

    override fun onCheckCanStartDrag(holder: FenlaLixSettingViewHolder, position: Int, x: Int, y: Int): Boolean {
        Logger.log("onCheckCanStartDrag:", position)
        // Only rows backed by an entry in data can start a drag.
        return position < data.size
    }

    override fun onCheckCanDrop(srcView: Int, proView: Int): Boolean {
        // Every drop target is accepted.
        return true
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FenlaLixSettingViewHolder {
        // Rows are created directly as WithTitleTextView, with no layout inflation.
        return FenlaLixSettingViewHolder(WithTitleTextView(parent.context, null, R.style.WithTitleTextView))
    }

    /**
     * A card with its own settings screen opens it; any other card is turned on or off through its
     * switch, together with its isOpen in the stored list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = data[position]
        // Types mapped to a screen open it, and all other types fall through to the toggle below.
        val screen = when (item.type) {
            "TINY_TOOLS_STOCK" -> FenlaLixSettingsStockActivity::class.java
            "TINY_TOOLS_VOLUME" -> FenlaLixSettingsVolumeActivity::class.java
            "TINY_TOOLS_BRIGHTNESS" -> FenlaLixSettingsBrightnessActivity::class.java
            "APPLICATION_GROUP" -> FenlaLixSettingsApplicationGroupActivity::class.java
            ConvertUtils.convert(60007) -> FenlaLixSettingsLauncherAppWidgetActivity::class.java
            else -> null
        }
        if (screen != null) {
            // Every settings screen receives the item's entityId under the appWidgetId extra.
            view.context.startActivity(Intent(view.context, screen).putExtra("appWidgetId", item.entityId))
            return
        }
        // isOpen is flipped on the calling thread before the background work starts.
        item.isOpen = !item.isOpen
        launchIO {
            // Only these five types also write a dedicated switch; other types change only isOpen
            // inside the saved list.
            when (item.type) {
                "APPLICATION_SHORTCUT" -> SettingData.setSwitchFenlaLixApplicationShortcut(item.isOpen)
                "APPLICATION_GROUP_TILE" -> SettingData.setSwitchFenlaLixApplicationGroupTile(item.isOpen)
                "ASSISTANT_SUGGEST" -> SettingData.setSwitchFenlaLixAssistantSuggestion(item.isOpen)
                "NOTIFICATION_RECENTLY" -> SettingData.setSwitchFenlaLixNotificationRecently(item.isOpen)
                "NOTIFICATION_REMOTE_VIEWS" -> SettingData.setSwitchFenlaLixRemoteViewsNotification(item.isOpen)
            }
            SettingData.saveFenlaLix(data)
        }
    }


    inner class FenlaLixSettingViewHolder(itemView: View) : QuickViewHolder(itemView), DraggableItemViewHolder {
        /**
         * The drag state flags are stored in this field despite its name.
         */
        private var position: Int = 0

        init {
            if (itemView is WithTitleTextView) {
                itemView.setStyle(R.style.WithTitleTextView)
                itemView.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                itemView.setPadding(ResourceUtils.getDimension(R.dimen.activity_horizontal_margin).toInt(), DimenUtils.dpToPx(15), ResourceUtils.getDimension(R.dimen.activity_horizontal_margin).toInt(), DimenUtils.dpToPx(15))
                itemView.setBackgroundResource(R.drawable.bg_item)
            }
        }

        override fun setDragStateFlags(position: Int) {
            this.position = position
        }

        override fun getDragStateFlags(): Int {
            return position
        }

        /**
         * The drag state is rebuilt on each call from the last flags set through
         * setDragStateFlags.
         */
        override fun getDragState() = DraggableItemState().apply { flags = position }
    }
}
