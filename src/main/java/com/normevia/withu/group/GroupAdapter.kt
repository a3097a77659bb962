/*
 * Shows launcher groups as round icons in a RecyclerView that the user can drag to reorder and tap
 * to open. Items are drawn by convert, which loads each group's icon background and shows a tinted
 * notification dot. The payload overload of convert refreshes only that dot, using a count passed
 * as the first payload. computeNotifyCounts produces those counts, and the drag callbacks move
 * items in the shared data list and save a copy of the new order on an IO coroutine. A click
 * records the item's screen center in IntArrayStore, then adds or shows a LauncherGroupFragment.
 */
package com.normevia.withu.group

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.image.request.ImageLoader
import app.common.res.R
import app.common.shape.ShapeDrawableBuilder
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.transition.IntArrayStore
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.saveGroups
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evtaza.app.IconPathUtils
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.BaseActivity
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils as ResWrapper
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.notification.StatusNotificationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Combines the quick adapter's binding with the drag-and-drop adapter and item-click interfaces,
 * so one object keeps the data list that all of them read and change.
 */
open class GroupAdapter constructor(
    itemLayout: Int
) : QuickAdapter<GroupInfo, Any, Any, GroupAdapter.TheViewHolder>(itemLayout),
    DraggableItemAdapter<GroupAdapter.TheViewHolder>, OnItemClickListener {


    /**
     * Written to each bound item's layout width. Until setItemWidth runs, -1 is the platform's
     * MATCH_PARENT value.
     */
    private var itemWidth: Int = -1

    /**
     * The top compound drawable for a null item, so an empty slot still has its text view laid
     * out.
     */
    private val transparentDrawable: Drawable = ResWrapper.getDrawable(R.drawable.trans_1px)

    init {
        // Runs during construction, so a subclass override executes before that subclass's own
        // property initializers have run.
        registerItemClick()
        // The drag-and-drop wrapper follows items by their ids.
        setHasStableIds(true)
    }

    /**
     * A present item's id is its identity hash masked to a non-negative 32-bit value. A missing
     * position gets a negative id, for example 0 → -2 and 3 → -5, so the two kinds of id never
     * collide.
     */
    override fun getItemId(position: Int): Long =
        data.getOrNull(position)?.let { System.identityHashCode(it).toLong() and 0xFFFFFFFFL }
            ?: (-2L - position)

    /**
     * Puts a ripple circle behind the dot and tints it from the group's colorPrimary. ColorUtil
     * adjusts that color for the current dark or light theme with a 0.1 factor.
     */
    private fun applyItemStyle(view: View, info: GroupInfo) {
        view.setBackgroundResource(R.drawable.bg_ripple_white_circle)

        // 计算背景色
        val isDarkTheme = AppConfigHolder.isDarkTheme()
        val accentColor = info.colorPrimary
        val alpha = 0.1f

        // 应用主题色
        val themeColor = if (isDarkTheme) {
            ColorUtil.adjustForDark(accentColor, alpha)
        } else {
            ColorUtil.adjustForLight(accentColor, alpha)
        }

        view.backgroundTintList = ColorUtil.toColorStateList(themeColor)
    }

    override fun onItemDragStarted(position: Int) {

    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        Logger.log("onMoveItem:", fromPosition, " tooPosition:", toPosition)
        if (fromPosition == toPosition) {
            return
        }
        val size = data.size
        // Clamps targets past the end. With 5 items, a move from 1 to 7 gives pos 4; after
        // removeAt the list has 4 items, so add(4, item) puts it last.
        val pos = if (toPosition >= size) {
            size - 1
        } else {
            toPosition
        }
        val item = getData().removeAt(fromPosition)
        if (pos < 0) {
            data.add(item)
        } else {
            data.add(pos, item)
        }
        //通知adapter位置变化
        notifyItemMoved(fromPosition, pos)
        // The save works on a copy, so later moves on the main thread cannot change the list while
        // it is being written. If lifecycleScope is null, the new order is not saved.
        val snapshot = ArrayList(data)
        lifecycleScope?.launch(Dispatchers.IO) {
            saveGroups(snapshot)
        }

    }

    override fun onItemDragFinished(from: Int, to: Int, success: Boolean) {
        if (success) {
            // A full refresh after a successful drop rebinds every row to its final position.
            notifyDataSetChanged()
        }
    }


    override fun onBindViewHolder(holder: TheViewHolder?, position: Int) {
        super.onBindViewHolder(holder, position)
        // Runs after the base bind, so it overrides any width set by the item layout or by
        // convert.
        holder?.itemView?.layoutParams?.width = itemWidth
    }

    override fun onBindViewHolder(holder: TheViewHolder?, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder?.itemView?.layoutParams?.width = itemWidth
    }

    /**
     * A null item becomes a blank slot, with empty text, a transparent icon and no dot. For a real
     * group, the text is hidden and only the icon and the dot are drawn.
     */
    override fun convert(
        helper: TheViewHolder,
        item: GroupInfo?
    ) {
        if (item == null) {
            helper.setText(android.R.id.text1, "")
            helper.getTextView(android.R.id.text1)
                .setCompoundDrawables(null, transparentDrawable, null, null)
            helper.setGone(R.id.appNotify, true)
        } else {
            // The dot is 20% of baseSizeDp; if dpToPx(40) returns 80 px, the dot is 16 px square.
            helper.getView<View>(R.id.appNotify).layoutParams?.width = (baseSizeDp * 0.2).toInt()
            helper.getView<View>(R.id.appNotify).layoutParams?.height = (baseSizeDp * 0.2).toInt()
            helper.setGone(android.R.id.text1, true)
            var couerPath = ""
            item.iconBackgroundPath?.let { res ->
                couerPath = res
            }
            val icon: ImageView = helper.getImageView(android.R.id.icon)
            icon.backgroundTintList = ColorStateList.valueOf(item.colorPrimary)

            // The image is requested at 80 dp square and tagged with iconVersion, and the ripple
            // placeholder shows until the image arrives.
            ImageLoader.create()
                .apply { loadUrl(IconPathUtils.fromFile(couerPath)) }
                .getBuilder().apply {
                    setPlaceholderResId(R.drawable.bg_ripple_circle_trans_1)
                    setTag(item.iconVersion)
                    setSize(DimenUtils.dpToPx(80), DimenUtils.dpToPx(80))
                }.build().into(helper.getImageView(android.R.id.icon))

            // The dot shows only when the notify setting is on and the stored notifyCount is
            // positive.
            if (ResourceConfig.getInstance().isShowAppNotify && item.notifyCount > 0) {
                helper.getView<View>(R.id.appNotify).visibility = View.VISIBLE
                applyItemStyle(helper.getView<View>(R.id.appNotify),item)
            } else {
                helper.getView<View>(R.id.appNotify).visibility = View.GONE
            }
        }

    }

    /**
     * A partial rebind that touches only the dot and never reloads the icon. It takes the count
     * from the first payload, so an empty or non-Int payload counts as 0 and hides the dot.
     */
    override fun convert(holder: TheViewHolder?, item: GroupInfo?, payloads: MutableList<out Any>) {
        if (holder == null) return
        if (item == null) {
            holder.setText(android.R.id.text1, "")
            holder.getImageView(android.R.id.icon).setImageResource(R.drawable.trans_1px)
            holder.setGone(R.id.appNotify, true)
        } else {
            holder.getView<View>(R.id.appNotify).layoutParams?.width = (baseSizeDp * 0.2).toInt()
            holder.getView<View>(R.id.appNotify).layoutParams?.height = (baseSizeDp * 0.2).toInt()
            val count = payloads.firstOrNull() as? Int ?: 0
            if (ResourceConfig.getInstance().isShowAppNotify && count > 0) {
                holder.getView<View>(R.id.appNotify).visibility = View.VISIBLE
                applyItemStyle(holder.getView<View>(R.id.appNotify),item)
            } else {
                holder.getView<View>(R.id.appNotify).visibility = View.GONE
            }

        }
    }


    override fun onCheckCanStartDrag(holder: TheViewHolder, position: Int, x: Int, y: Int): Boolean {
        Logger.log( "onCheckCanStartDrag:", position)
        // Blocks drags from positions at or past the end of data.
        return position < data.size
    }

    override fun onGetItemDraggableRange(holder: TheViewHolder, position: Int): ItemDraggableRange? {
        Logger.log("onGetItemDraggableRange:", position)
        // Returning null leaves the draggable range unrestricted.
        return null
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        // Every target position is accepted; onMoveItem clamps targets that are out of range.
        return true
    }


    /**
     * Returns null when the context is not a BaseActivity, and onItemClick then stops before
     * opening anything.
     */
    fun getActivityFragmentManager(): FragmentManager? {
        if (context is BaseActivity) return (context as BaseActivity).supportFragmentManager
        return null
    }

    /**
     * Open so that subclasses can resize the dot, which is derived from this value.
     */
    open val baseSizeDp: Int
        get() = DimenUtils.dpToPx(40)

    open fun registerItemClick() {
        setOnItemClickListener(this)
    }


    companion object {

        // Returns [groups with updated notifyCount, position -> notification count]
        fun computeNotifyCounts(oldData: List<GroupInfo>): ArrayList<Any> {
            // Maps each list position to its count, so callers can pass the count as a payload to
            // the partial convert.
            val removeIndexMap = mutableMapOf<Int, Int>()
            val result = ArrayList<Any>(2)

            // When notifications are hidden or there are no groups, the caller gets back the same
            // list object with an empty map, and no counts change.
            if (!ResourceConfig.getInstance().isShowAppNotify || oldData.isEmpty()) {
                result.add(oldData)
                result.add(removeIndexMap)
                return result
            }

            val newData = mutableListOf<GroupInfo>()
            val statusNotificationMap = StatusNotificationHolder.getNotificationKeysByPackage()

            // With no status notifications, every count is reset to 0 and each position gets a 0.
            if (statusNotificationMap.isEmpty()) {
                // Changes the GroupInfo objects in place, so newData holds the same instances as
                // oldData.
                oldData.forEachIndexed { index, it ->
                    it.notifyCount = 0
                    removeIndexMap[index] = 0
                    newData += it
                }
            } else {
                oldData.forEachIndexed { index, groupInfo ->
                    var count = 0
                    // Adds up the notification keys of every app in the group. With app A mapping
                    // to 3 keys and app B absent from the map, the group's count is 3.
                    LauncherInfoManager.listByGroup(
                        groupInfo.groupName
                    ).forEach { app ->
                        if (statusNotificationMap.containsKey(app.packageName)) {
                            count += statusNotificationMap[app.packageName]?.size ?: 0
                        }
                    }
                    groupInfo.notifyCount = count
                    removeIndexMap[index] = count
                    newData += groupInfo
                }
            }

            result.add(newData)
            result.add(removeIndexMap)
            return result
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pageIndices = IntArray(2)
        //获取在整个屏幕内的绝对坐标
        view.getLocationOnScreen(pageIndices)
        //store center of the view
        pageIndices[0] += view.width / 2
        pageIndices[1] += view.height / 2
        // The center is stored before the fragment manager is checked, so it stays stored even
        // when no fragment opens.
        IntArrayStore.setPageIndices(pageIndices)
        val groupInfo = data[position]

        val listFragment = LauncherGroupFragment.newInstance(groupInfo)
        listFragment.setAnimateOnShow(true)
        val fragmentManager = getActivityFragmentManager() ?: return
        val isExist = listFragment.isAdded
        val transaction = fragmentManager.beginTransaction()
        if (!isExist) {
            transaction.add(
                R.id.replace2,
                listFragment
            )
            // commitNow attaches the fragment at once, so playShowAnimation below runs on a
            // fragment that is already added. The show branch uses an asynchronous commit.
            transaction.commitNow()
        } else {
            transaction.show(listFragment)
            transaction.commit()
        }

        //开启动画
        listFragment.playShowAnimation()

    }

     /**
      * Each item gets a rounded background with a transparent fill, no stroke and a color for the
      * selected state, built for the current theme.
      */
     class TheViewHolder(itemView: View) :
        QuickAdapter.QuickViewHolder(itemView), DraggableItemViewHolder {

        /**
         * This holds the value set through setDragStateFlags() and returned by getDragStateFlags().
         */
        private var position = 0

        init {
            itemView.background = ShapeDrawableBuilder.create().apply {
                setDark(AppConfigHolder.isDarkTheme())
                setSolidColor(0)
                setCornerRadiusRes(R.dimen.round_corner_radius)
                setStrokeWidth(0)
                setSelectedColorRes(R.color.app_bg_trans_1_select)
            }.build(true)
        }


        override fun setDragStateFlags(position: Int) {
            this.position = position
        }

        override fun getDragStateFlags(): Int {
            return this.position
        }

        /**
         * Builds a fresh state on every call, with its flags taken from the stored value.
         */
        override fun getDragState() = DraggableItemState().apply { flags = position }
    }
}
