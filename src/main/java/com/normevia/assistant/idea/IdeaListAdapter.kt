/*
 * Shows recorded ideas as cards in a RecyclerView and lets the user reorder them by dragging,
 * through the advrecyclerview draggable adapter interface. setIdeas hands in a mutable list that
 * the adapter keeps by reference. bindItem then draws each card in one of two layouts. A card is
 * expanded (full text, bottom action row, type button) when it equals expandedIdea, and collapsed
 * (two lines, side play button) otherwise. bindItem also wires the click listeners that change the
 * expanded idea, playback, sharing and deletion. Playback state lives in each IdeaInfo's
 * playStatus string. togglePlay clears the "playing" mark from every idea except the one it
 * toggles.
 */
package com.normevia.assistant.idea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.strings.Colors
import app.resources.strings.Drawables
import app.resources.strings.Layouts
import app.resources.strings.ViewIds
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.normevia.assistant.idea.manager2.IdeaManager
import com.normevia.assistant.idea.manager.IdeaInfoManager
import com.normevia.launcher.app.ShareHelper
import com.normevia.withu.idea.bean.IdeaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IdeaListAdapter : RecyclerView.Adapter<IdeaListAdapter.IdeaViewHolder>(), DraggableItemAdapter<IdeaListAdapter.IdeaViewHolder> {
    /**
     * Number of rows placed before the first idea. onMoveItem, bindItem and getItemCount subtract
     * or add it when converting between adapter positions and list indexes; nothing shown here
     * changes it from 0.
     */
    private var headerCount = 0
    /**
     * Adapter position of the last expanded row, used by refreshExpanded; collapsing a card resets
     * it to 0 rather than to a "none" value.
     */
    private var expandedPosition = 0
    /**
     * Row that was expanded before the current one; when another row expands it is notified so it
     * rebinds as collapsed.
     */
    private var selectedPosition = 0
    /**
     * bindItem compares each idea against this by equality to pick the layout. The play buttons
     * also assign it and delete clears it, so it holds the idea last acted on, not only the
     * expanded one.
     */
    private var expandedIdea: IdeaInfo? = null
    private var expandedHolder: IdeaViewHolder? = null
    /**
     * Held by reference, so moves and deletions change the caller's list too. Most members
     * dereference it with !!, so setIdeas with a non-null list must come before any binding or
     * drag.
     */
    private var ideas: MutableList<IdeaInfo>? = null

    init {
        // With stable ids on, getItemId supplies each row's id, and it returns the position
        // itself.
        setHasStableIds(true)
    }

    override fun onItemDragStarted(position: Int) {}
    /**
     * Called at each step of a drag to keep the list order matching the screen. Example with
     * headerCount 0 and a move from 3 to 1: the item at index 3 is removed, then inserted at index
     * 1, and the items that were at 1 and 2 shift down one.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        val movedItem = ideas!!.removeAt(fromPosition - headerCount)
        ideas!!.add(toPosition - headerCount, movedItem)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // Rebinds every row between the two drag ends, inclusive, so each holder gets listeners
        // and content for its new position. Example from 5 to 2: the range starts at 2 with count
        // |2-5|+1 = 4, which covers rows 2 through 5.
        notifyItemRangeChanged(if (toPosition < fromPosition) toPosition else fromPosition, Math.abs(toPosition - fromPosition) + 1)
    }

    override fun onBindViewHolder(ideaViewHolder: IdeaViewHolder, position: Int) {
        bindItem(ideaViewHolder, position)
    }

    override fun onCheckCanStartDrag(holder: IdeaViewHolder, position: Int, x: Int, y: Int): Boolean {
        // Drag can start only for positions from 1 up to size-1. Position 0 and any position at or
        // past the list size are refused; with 4 ideas, rows 1, 2 and 3 are draggable.
        return position < ideas!!.size && position > 0
    }

    override fun onGetItemDraggableRange(holder: IdeaViewHolder, position: Int): ItemDraggableRange? {
        // Returning null sets no range limit, and onCheckCanDrop accepts every target, so any
        // draggable row can be dropped anywhere.
        return null
    }

    fun setIdeas(ideas: MutableList<IdeaInfo>?) {
        // A null argument is ignored and the previous list stays in place.
        if (ideas == null) {
            return
        }
        this.ideas = ideas
        notifyDataSetChanged()
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    /**
     * Redraws only the expanded row when its position is inside the current count, and otherwise
     * redraws everything. Example: with 5 rows and expandedPosition 5, count <= expandedPosition
     * holds, so notifyDataSetChanged runs.
     */
    fun refreshExpanded() {
        val count = itemCount
        if (expandedPosition < 0 || count <= expandedPosition) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(expandedPosition)
        }
    }

    fun bindItem(ideaViewHolder: IdeaViewHolder, position: Int) {
        // Converts the adapter position to a list index. Rows at or past the end of the list
        // return early and keep whatever the holder last showed.
        val i = position - headerCount
        if (i >= ideas!!.size) {
            return
        }
        val idea = ideas!![i] ?: return
        applyTypeColor(idea, ideaViewHolder)
        // Expanded layout. Tapping the card collapses it: the holder and idea are dropped, the
        // idea is marked "collapsed", and only this row is rebound.
        if (idea == expandedIdea) {
            ideaViewHolder.contentText.maxLines = Int.MAX_VALUE
            ideaViewHolder.playRightButton.visibility = View.GONE
            ideaViewHolder.bottomLayout.visibility = View.VISIBLE
            ideaViewHolder.typeButton.visibility = View.VISIBLE
            ideaViewHolder.contentText.text = idea.getDisplayContentStr()
            ideaViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    expandedHolder = null
                    if (expandedIdea != null) {
                        expandedIdea!!.setOperateStatus("collapsed")
                    }
                    expandedIdea = null
                    expandedPosition = 0
                    val position = ideaViewHolder.adapterPosition
                    notifyItemChanged(position)
                }
            })
        } else {
            // Collapsed layout. Tapping shows the full text at once, then makes the tapped idea
            // the expanded one.
            ideaViewHolder.itemView.tag = "normal"
            ideaViewHolder.playRightButton.visibility = View.VISIBLE
            ideaViewHolder.bottomLayout.visibility = View.GONE
            ideaViewHolder.typeButton.visibility = View.GONE
            ideaViewHolder.contentText.maxLines = 2
            ideaViewHolder.contentText.text = idea.getDisplayContentStr()
            ideaViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    expandedHolder = ideaViewHolder
                    ideaViewHolder.contentText.maxLines = Int.MAX_VALUE
                    val position = ideaViewHolder.adapterPosition
                    if (position < 0 || position >= ideas!!.size) {
                        return
                    }
                    expandedIdea = ideas!![position]
                    // Both the tapped row and the previously selected row are notified, and only
                    // then is selectedPosition moved. Example: with row 2 expanded, tapping row 4
                    // rebinds rows 4 and 2, then selectedPosition and expandedPosition become 4.
                    notifyItemChanged(position)
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    expandedPosition = position
                    expandedIdea!!.setOperateStatus("expanded")
                }
            })
            ideaViewHolder.playRightButton.visibility = View.VISIBLE
        }
        // Sets the play icons from playStatus on every bind because holders are recycled. Any
        // status other than "playing" is rewritten to "stoped".
        updatePlayButtons(ideaViewHolder, i)
        // Both play buttons do the same work. Each bind re-registers them so they act on the idea
        // the holder now shows.
        ideaViewHolder.playRightButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val position = ideaViewHolder.adapterPosition
                if (position < 0 || position >= ideas!!.size) {
                    return
                }
                expandedIdea = ideas!![position]
                togglePlay(ideaViewHolder)
            }
        })
        ideaViewHolder.playButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val position = ideaViewHolder.adapterPosition
                if (position < 0 || position >= ideas!!.size) {
                    return
                }
                expandedIdea = ideas!![position]
                togglePlay(ideaViewHolder)
            }
        })
        // Only marks the current expandedIdea as "prepareEdit"; nothing happens when no idea is
        // set.
        ideaViewHolder.addToButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (expandedIdea != null) {
                    expandedIdea!!.setOperateStatus("prepareEdit")
                }
            }
        })
        ideaViewHolder.deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The stored record and the idea's directory are removed off the main thread. The
                // idea leaves the list on Main, with the refresh, because RecyclerView reads the
                // list and takes notifications on the main thread only.
                expandedIdea = null
                // expandedIdea is cleared before the position checks, so even a tap that returns
                // early leaves no card expanded at the next bind.
                val position = ideaViewHolder.adapterPosition
                if (position < 0) {
                    return
                }
                if (position >= ideas!!.size) {
                    return
                }
                // The idea is captured before the coroutine starts. The Main step removes it by
                // equality, not by index, so the right entry goes even if positions shift while
                // the IO work runs.
                val idea = ideas!![position]
                GlobalScope.launch(Dispatchers.IO) {
                    IdeaInfoManager.getInstance().deleteIdeaInfo(idea.getIdentification())
                    val feedbackPath: String? = IdeaManager.instance.getIdeaDir(idea)
                    FileUtils.deleteFile(feedbackPath)
                    withContext(Dispatchers.Main) {
                        ideas!!.remove(idea)
                        notifyDataSetChanged()
                    }
                }
            }
        })
        ideaViewHolder.shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val position = ideaViewHolder.adapterPosition
                if (position < 0 || position >= ideas!!.size) {
                    return
                }
                // Shares the tapped idea's display text from the button's context.
                ShareHelper.getInstance().share(v.context, "", ideas!![position].getDisplayContentStr(), "")
            }
        })
    }

    /**
     * Toggles playback of the tapped idea, which needs at least one PCM file; with none it returns
     * before any state changes. When starting, the wav path is ideaDir + identification + ".wav",
     * and it is rebuilt from the PCM files only when its last-modified time is not after
     * getLastDate. Example: wav modified at 1000 with last date 1200 triggers conversion, while
     * 1500 reuses the file. When already playing, the code calls playWavFile and sets the status
     * to "stoped".
     */
    private fun togglePlay(holder: IdeaViewHolder) {
        val position = holder.adapterPosition
        if (position < 0 || position >= ideas!!.size) {
            return
        }
        val changedItems: MutableList<Int> = ArrayList()
        val ideaInfo = ideas!![position]
        val ideaDir = IdeaManager.instance.getIdeaDir(ideaInfo)
        val files = IdeaManager.instance.listPcmFiles(ideaInfo)
        if (ListUtils.isEmpty(files)) {
            return
        }
        if (!"playing".equals(ideaInfo.playStatus, ignoreCase = true)) {
            val pcmFilePath = ideaDir + ideaInfo.identification + ".wav"
            val pcmLastModified = FileUtils.getLastModified(pcmFilePath)
            if (pcmLastModified <= ideaInfo.getLastDate()) {
                IdeaManager.instance.convertToWav(files, pcmFilePath, false)
            }
            IdeaManager.instance.playIdeaRecording(ideaInfo)
            ideaInfo.playStatus = "playing"
            holder.playRightButton.setImageResource(Drawables.ic_btn_stop)
            holder.playButton.setImageResource(Drawables.ic_btn_stop)
        } else {
            IdeaManager.instance.playWavFile(ideaInfo)
            ideaInfo.playStatus = "stoped"
            holder.playRightButton.setImageResource(Drawables.ic_btn_play)
            holder.playButton.setImageResource(Drawables.ic_btn_play)
        }
        // Only one idea may be playing: reset the others that are still marked as playing
        for (i in ideas!!.indices) {
            if (ideas!![i] == null) {
                continue
            }
            if (ideaInfo == ideas!![i]) {
                continue
            }
            if ("playing".equals(ideas!![i].playStatus, ignoreCase = true)) {
                ideas!![i].playStatus = "normal"
                changedItems.add(i)
            }
        }
        // The changed rows are notified only after the loop so they rebind with the play icon.
        // Their "normal" status is turned into "stoped" by updatePlayButtons during that bind.
        for (changedItem in changedItems) {
            notifyItemChanged(changedItem)
        }
    }

    /**
     * Maps ideaType 0 to 4 to a card colour and type icon. Any other value returns without
     * touching the holder, so a recycled holder keeps the colours from its previous idea.
     */
    private fun applyTypeColor(idea: IdeaInfo?, holder: IdeaViewHolder) {
        if (idea == null) {
            return
        }
        when (idea.ideaType) {
            0 -> {
                holder.cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_0))
                holder.typeButton.setImageResource(Drawables.ic_idea_type_0)
            }
            1 -> {
                holder.cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_1))
                holder.typeButton.setImageResource(Drawables.ic_idea_type_1)
            }
            2 -> {
                holder.cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_2))
                holder.typeButton.setImageResource(Drawables.ic_idea_type_2)
            }
            3 -> {
                holder.cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_3))
                holder.typeButton.setImageResource(Drawables.ic_idea_type_3)
            }
            4 -> {
                holder.cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_4))
                holder.typeButton.setImageResource(Drawables.ic_idea_type_4)
            }
            else -> return
        }
    }

    /**
     * Takes a list index, not an adapter position; bindItem passes the already offset value.
     */
    private fun updatePlayButtons(holder: IdeaViewHolder, position: Int) {
        val ideaInfo = ideas!![position]
        if (!"playing".equals(ideaInfo.playStatus, ignoreCase = true)) {
            ideaInfo.playStatus = "stoped"
            holder.playRightButton.setImageResource(Drawables.ic_btn_play)
            holder.playButton.setImageResource(Drawables.ic_btn_play)
        } else {
            ideaInfo.playStatus = "playing"
            holder.playRightButton.setImageResource(Drawables.ic_btn_stop)
            holder.playButton.setImageResource(Drawables.ic_btn_stop)
        }
    }

    override fun getItemCount(): Int {
        // Without a list only the header rows are counted, which is 0 here, so nothing is bound
        // before setIdeas.
        return if (ideas == null) {
            headerCount
        } else ideas!!.size + headerCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so all holders are interchangeable when recycled.
        return viewType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IdeaViewHolder {
        // Inflates from the app-wide context held by AppMaster with no parent, and does not use
        // the viewGroup argument.
        val view = LayoutInflater.from(AppMaster.getInstance().getContext()).inflate(Layouts.layout_bene_idea_item, null)
        return IdeaViewHolder(view)
    }

    /**
     * Finds the card's child views once, when the holder is created, so bindItem and the click
     * listeners reach them through fields.
     */
    inner class IdeaViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
        val cardView: CardView
        val contentText: TextView
        val playRightButton: ImageButton
        val typeButton: ImageButton
        val bottomLayout: View
        val deleteButton: ImageButton
        val playButton: ImageButton
        val addToButton: ImageButton
        val shareButton: ImageButton

        init {
            cardView = itemView.findViewById<View>(ViewIds.cardViewBg) as CardView
            val dateText = itemView.findViewById<View>(ViewIds.tvDate) as TextView
            contentText = itemView.findViewById<View>(ViewIds.tvContent) as TextView
            val iconView = itemView.findViewById<View>(ViewIds.iv) as ImageView
            playRightButton = itemView.findViewById<View>(ViewIds.ibPlayRight) as ImageButton
            typeButton = itemView.findViewById<View>(ViewIds.ibType) as ImageButton
            bottomLayout = itemView.findViewById<View>(ViewIds.layoutBottom)
            deleteButton = itemView.findViewById<View>(ViewIds.ibDelete) as ImageButton
            playButton = itemView.findViewById<View>(ViewIds.ibPlay) as ImageButton
            addToButton = itemView.findViewById<View>(ViewIds.ibAddTo) as ImageButton
            shareButton = itemView.findViewById<View>(ViewIds.ibShare) as ImageButton
            val typeListener: View.OnClickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    val idea = ideas!![position] ?: return
                    idea.setMenuStatus("closed")
                    when (v.id) {
                        3000 -> {
                            cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_0))
                            typeButton.setImageResource(Drawables.ic_idea_type_0)
                            idea.ideaType = 0
                        }
                        3001 -> {
                            cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_1))
                            typeButton.setImageResource(Drawables.ic_idea_type_1)
                            idea.ideaType = 1
                        }
                        3002 -> {
                            cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_2))
                            typeButton.setImageResource(Drawables.ic_idea_type_2)
                            idea.ideaType = 2
                        }
                        3003 -> {
                            cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_3))
                            typeButton.setImageResource(Drawables.ic_idea_type_3)
                            idea.ideaType = 3
                        }
                        3004 -> {
                            cardView.setCardBackgroundColor(ResourceUtils.getColor(Colors.idea_color_4))
                            typeButton.setImageResource(Drawables.ic_idea_type_4)
                            idea.ideaType = 4
                        }
                        else -> {
                        }
                    }
                }
            }
            typeButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    val idea = ideas!![position]
                }
            })
        }
    }

    companion object {
        private const val viewType = 0
    }
}
