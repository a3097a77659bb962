/*
 * Backs a drag-to-reorder list of launcher groups, with one row per LaunchableInfo showing its
 * group name. The drag library calls onCheckCanStartDrag, then onMoveItem for each step as the row
 * passes others, and onItemDragFinished once at the drop. onMoveItem edits the groups list in
 * place; that list is the only state and is shared with getGroups. Callers read the final order
 * through getGroups, which also renumbers each item.
 */
package com.normevia.launcher.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.R
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.evtaza.app.core.AppMaster
import com.normevia.withu.launcher.bean.LaunchableInfo

class ManageGroupsAdapter : RecyclerView.Adapter<ManageGroupsAdapter.GroupViewHolder>(), DraggableItemAdapter<ManageGroupsAdapter.GroupViewHolder> {

    companion object {
        private val defaultViewType = 0
    }

    private var groups: MutableList<LaunchableInfo> = ArrayList()

    /**
     * Writes a 1-based index into every item in the current list order, then returns the backing
     * list itself. For example, after reordering [A,B,C] to [C,A,B], C gets 1, A gets 2 and B gets
     * 3.
     */
    fun getGroups(): List<LaunchableInfo> {
        var index = 0
        for (group in groups) {
            group.index = ++index
        }
        return groups
    }

    init {
        this.setHasStableIds(true)
    }

    override fun onItemDragStarted(fromPosition: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // Rows from the lower of the two positions to the end are refreshed. Dragging from 5 to 2
        // with 8 items notifies start 2 and count 6.
        val minPositionStart = if (toPosition < fromPosition) toPosition else fromPosition
        notifyItemRangeChanged(minPositionStart, itemCount - minPositionStart)
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }

        // Removing and then inserting shifts the rows in between by one. For example, [A,B,C,D]
        // moving from 0 to 2 becomes [B,C,A,D].
        val item = groups.removeAt(fromPosition + 0)
        groups.add(toPosition + 0, item)
        notifyDataSetChanged()
    }

    override fun onCheckCanStartDrag(holder: GroupViewHolder, position: Int, x: Int, y: Int): Boolean {
        return position <= groups.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        bindGroup(holder, position)
    }

    override fun onGetItemDraggableRange(holder: GroupViewHolder, position: Int): ItemDraggableRange? {
        return null
    }

    fun bindGroup(holder: GroupViewHolder, position: Int) {
        // Positions at or past the list end get a blank label and the empty-item listener instead
        // of group data.
        val index = position + 0
        if (index >= groups.size) {
            holder.appLabel.text = ""
            holder.itemView.setOnClickListener(EmptyItemClickListener)
            return
        }

        val item = groups[index] ?: return
        val appName = item.groupName
        holder.appLabel.text = appName
        holder.itemView.setOnClickListener(GroupItemClickListener)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return defaultViewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupViewHolder {
        val resId = R.layout.manage_groups_item
        val inflater = LayoutInflater.from(AppMaster.getInstance().getContext())
        val view = inflater.inflate(resId, null)
        val holder = GroupViewHolder(view)
        return holder
    }

    inner class GroupViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
        val appLabel: TextView

        init {
            // Each lookup is cast to a concrete widget type, so a missing id or a different view
            // type in the layout throws when the holder is created.
            val appIcon = itemView.findViewById<View>(R.id.itemContainer) as RelativeLayout
            this.appLabel = itemView.findViewById<View>(R.id.appLabel) as TextView
            val appIconImage = itemView.findViewById<View>(R.id.overflow) as ImageView
            val className = itemView.findViewById<View>(R.id.tvClassName) as TextView
        }
    }

    private object GroupItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    private object EmptyItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }
}
