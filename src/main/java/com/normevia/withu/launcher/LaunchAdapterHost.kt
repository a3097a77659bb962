/*
 * Gives a launcher list's adapter its binding, click and long-click behaviour through an interface
 * whose default methods forward to a shared helper object, while the implementing host supplies
 * the context, data, item width, header count, list and coroutine scope. Binding sets the label
 * and notification badge at once, then starts one icon job per view holder that prepares the icon
 * file on the IO dispatcher and loads it on the main thread. Rebinding or recycling a holder
 * cancels its earlier job. A click launches the item's intent and records its usage, and a long
 * press opens a quick-app fragment centred on the item. The companion recomputes notification
 * counts and reports which positions changed.
 */
package com.normevia.withu.launcher

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.receiver.BroadcastRegistrar
import app.image.request.ImageLoader
import app.res3.DrawableRes2
import app.res3.ViewIds
import app.launcher.data.LauncherPreferences
import app.launcher.data.LaunchableRepository
import app.transition.IntArrayStore
import app.db.LauncherInfoManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.app.IconPathUtils
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.FileUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.adapter.QuickAdapter
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.notification.StatusNotificationHolder
import com.normevia.withu.quickapp.QuickAppFragment
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动项适配器的宿主接口，提供数据、上下文、列表以及启动操作。
 */
interface LaunchAdapterHost {
    /**
     * May be null: launchItem then falls back to the application context, and openQuickApp does
     * nothing.
     */
    val adapterContext: Context?
    val adapterItemWidth: Int
    /**
     * Indexed by data position, which excludes header rows; adapter positions equal the data index
     * plus adapterHeaderLayoutCount.
     */
    val adapterData: List<LaunchableInfo>
    /**
     * Added to a data index to get the RecyclerView adapter position used to look up view holders.
     */
    val adapterHeaderLayoutCount: Int
    fun recyclerView(): RecyclerView?
    val lifecycleScope: LifecycleCoroutineScope?
    fun launchActivity(animation: Boolean, position: Int, launchInfo: LaunchableInfo?): Boolean =
        LaunchAdapterHostImpls.launchItem(this, animation, position, launchInfo)
    fun doConvert(holder: QuickAdapter.QuickViewHolder?, info: LaunchableInfo?) =
        LaunchAdapterHostImpls.convertItem(this, holder, info)
    fun doConvert(holder: QuickAdapter.QuickViewHolder?, info: LaunchableInfo?, payloads: List<Any>) =
        LaunchAdapterHostImpls.convertPayloads(this, holder, info, payloads)
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        LaunchAdapterHostImpls.onItemClick(this, adapter, view, position)
    /**
     * openQuickApp returns true on every path, so a long press is always reported as handled.
     */
    fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean =
        LaunchAdapterHostImpls.openQuickApp(this, adapter, view, position)
    fun onAdapterViewRecycled(holder: QuickAdapter.QuickViewHolder) = LaunchAdapterHostImpls.onViewRecycled(this, holder)
    fun memoryCache(): Boolean = false
    fun scrollToPosition(position: Int) = LaunchAdapterHostImpls.scrollToPosition(this, position)

    object LaunchAdapterHostImpls {
        fun getDefaultHeaderLayoutCount(host: LaunchAdapterHost) = 0

        // Keys are held weakly, so a holder the list drops is not kept alive by its entry; each
        // rebind cancels the earlier job, so a holder has at most one live job.
        private val iconJobs = WeakHashMap<QuickAdapter.QuickViewHolder, Job?>()

        // Expects an adapter position, which includes headers; returns null when that row is not
        // laid out or its holder is not a BaseViewHolder.
        private fun findViewHolder(host: LaunchAdapterHost, position: Int): BaseViewHolder? {
            return (host.recyclerView()?.findViewHolderForAdapterPosition(position) as? BaseViewHolder)
        }

        private fun applyRippleBackground(host: LaunchAdapterHost, view: View, info: LaunchableInfo) {
            view.setBackgroundResource(DrawableRes2.bg_ripple_white_circle)
            // The badge tint is the item's primary colour, lightened by 0.1 in dark mode
            // and darkened by 0.1 otherwise.
            view.backgroundTintList = ColorUtil.toStateList(if (AppConfigHolder.isDarkMode()) {
                ColorUtil.lighten(info.colorPrimary, 0.1f)
            } else {
                ColorUtil.darken(info.colorPrimary, 0.1f)
            })
        }

        // Converts the data index to an adapter position because launchItem uses it to find the
        // icon view, e.g. with one header, data index 0 becomes adapter position 1. Out-of-range
        // positions are ignored.
        fun onItemClick(host: LaunchAdapterHost, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (position in 0 until host.adapterData.size) {
                val launchInfo = host.adapterData[position]
                host.launchActivity(true, position + host.adapterHeaderLayoutCount, launchInfo)
            }
        }

        // Cancels the icon job and the image request so a late load cannot land in a holder that
        // is reused for another item.
        fun onViewRecycled(host: LaunchAdapterHost, holder: QuickAdapter.QuickViewHolder) {
            iconJobs.remove(holder)?.cancel()
            holder.findImageView(android.R.id.icon)?.setImageDrawable(null)
            ImageLoader.create().cancelFor(holder.findImageView(android.R.id.icon))
        }

        fun convertItem(host: LaunchAdapterHost, holder: QuickAdapter.QuickViewHolder?, launchInfo: LaunchableInfo?) {
            if (holder == null) {
                return
            }
            // Cancels any earlier job first; otherwise an icon load for a previous item could
            // finish after this bind and show the wrong icon.
            iconJobs.remove(holder)?.cancel()

            // A null item is drawn as an empty slot: blank label, a 1-pixel drawable and no badge.
            if (launchInfo == null) {
                holder.setText(android.R.id.text1, "")
                holder.findImageView(android.R.id.icon).setImageResource(DrawableRes2.trans_1px)
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.GONE
                return
            }

            // Uses replaceName when it is non-empty and falls back to name otherwise. When the
            // preference is off, the label is not set here.
            if (LauncherPreferences.getInstance().isShowAppName) {
                holder.setText(android.R.id.text1, if (StringUtils.isEmpty(launchInfo.replaceName)) launchInfo.name else launchInfo.replaceName)
            }
            // The badge appears only when the preference is on and the stored count is above zero;
            // in every other case it is hidden.
            if (LauncherPreferences.getInstance().isShowAppNotify && launchInfo.notifyCount > 0) {
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.VISIBLE
                applyRippleBackground(host, holder.getViewOrNull(ViewIds.appNotify), launchInfo)
            } else {
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.GONE
            }

            // Uses the replacement icon only when its path is non-empty and the file exists;
            // otherwise it uses the item's own iconPath.
            val iconPath = if (!StringUtils.isEmpty(launchInfo.replaceIconPath) && FileUtils.isFileExist(launchInfo.replaceIconPath)) launchInfo.replaceIconPath else launchInfo.iconPath

            // Returns null when the host has no lifecycle scope, and then no icon is loaded. The
            // job also ends when that scope is cancelled.
            iconJobs[holder] = host.lifecycleScope?.launch(Dispatchers.IO) {
                if (!FileUtils.isFileExist(iconPath)) {
                    // 图标文件不存在时，先缓存该启动项的资源。
                    LaunchableResourceHolder.cacheLaunchableInfo(launchInfo)
                    val loadPath2Load = launchInfo.iconPath
                    // 原始图标文件存在时，用它重新处理图标。
                    if (FileUtils.isFileExist(loadPath2Load)) {
                        LaunchableResourceHolder.processAppIconSync(launchInfo, loadPath2Load)
                    }
                }
                // Views are touched only on the main thread. The icon is requested as a square
                // whose sides both equal adapterItemWidth, tagged with the item's iconVersion.
                withContext(Dispatchers.Main) {
                    val imageLoader = ImageLoader.create()
                    imageLoader.loadUrl(IconPathUtils.fromFile(iconPath))
                    val builder = imageLoader.builder
                    builder.setTag(launchInfo.iconVersion)
                    builder.setSize(host.adapterItemWidth, host.adapterItemWidth)
                    builder.build().into(holder.findImageView(android.R.id.icon))
                }
            }
        }

        // Partial rebind that updates only the badge: unlike convertItem, it does not cancel the
        // icon job or change the label or icon.
        fun convertPayloads(host: LaunchAdapterHost, holder: QuickAdapter.QuickViewHolder?, launchInfo: LaunchableInfo?, payloads: List<Any>) {
            if (holder == null) {
                return
            }

            if (launchInfo == null) {
                holder.setText(android.R.id.text1, "")
                holder.findImageView(android.R.id.icon).setImageResource(DrawableRes2.trans_1px)
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.GONE
                return
            }

            // 只处理通知数量。
            val notifyCount = if (payloads.isNotEmpty() && payloads[0] is Int) payloads[0] as Int else 0
            // The count comes only from the first payload, and only if it is an Int; the item's
            // stored notifyCount is ignored. For example, payloads [3] shows the badge, while []
            // or ["x"] hides it.
            if (LauncherPreferences.getInstance().isShowAppNotify && notifyCount > 0) {
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.VISIBLE
                applyRippleBackground(host, holder.getViewOrNull(ViewIds.appNotify), launchInfo)
            } else {
                holder.getViewOrNull<View>(ViewIds.appNotify).visibility = View.GONE
            }
        }

        // The position is an adapter position and is used only to find the icon view passed to the
        // launch call; a missing holder passes null.
        fun launchItem(host: LaunchAdapterHost, animation: Boolean, position: Int, launchInfo: LaunchableInfo?): Boolean {
            if (launchInfo == null) {
                return false
            }

            // The `!!` throws if the host has no context and the application context is also null.
            val context = host.adapterContext ?: AppMaster.getInstance().context!!
            val intent = launchInfo.launchIntent
            if (intent != null) {
                val holder = findViewHolder(host, position)
                val result = LauncheManager.launchIntent(context, holder?.getViewOrNull(android.R.id.icon), intent, false)
                // Only a successful launch updates the last launch time and usage count and
                // persists them, together with the priority, under the item's identification.
                if (result) {
                    launchInfo.setLastLaunchTime()
                    launchInfo.addUsage()
                    LauncherInfoManager.saveOrUpdate(launchInfo.identification, launchInfo.lastLaunchTime, launchInfo.priority, launchInfo.usages)
                }
                return result
            }
            return false
        }

        fun scrollToPosition(host: LaunchAdapterHost, position: Int) {
            host.recyclerView()?.scrollToPosition(position)
        }

        fun isLaunchEnabled(host: LaunchAdapterHost) = true

        /**
         * 打开快捷菜单内容
         */
        fun openQuickApp(host: LaunchAdapterHost, adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
            // Takes a data index. A missing context or an out-of-range index does nothing but
            // still returns true.
            val context = host.adapterContext
            if (context == null || position !in 0 until host.adapterData.size) {
                return true
            }

            val launchInfo = host.adapterData[position]
            val fragment = QuickAppFragment.newInstance(launchInfo)
            // Contexts that are not an AppCompatActivity create the fragment but never show it,
            // and send no broadcast.
            if (context is AppCompatActivity) {

                val transaction = context.supportFragmentManager.beginTransaction()

                // Stores the on-screen centre of the item. For example, an item at (100, 200)
                // measuring 80×80 stores (140, 240). If the row is not laid out, nothing is
                // stored.
                val holder = findViewHolder(host, position + host.adapterHeaderLayoutCount)
                if (holder != null) {
                    val points = IntArray(2)
                    holder.itemView.getLocationOnScreen(points)
                    points[0] += (holder.itemView.width / 2)
                    points[1] += (holder.itemView.height / 2)
                    IntArrayStore.setLevels(points)
                }

                if (!fragment.isAdded) {
                    transaction.add(ViewIds.replaceQuickApp, fragment)
                        .addToBackStack(null)
                        .commit()
                } else {
                    transaction.remove(fragment)
                        .addToBackStack(null)
                        .commit()
                    fragment.destroy()
                }

                // The broadcast is sent after commit() has only scheduled the transaction, so the
                // fragment may not be attached yet when it is received.
                val broadcastRegistrar = BroadcastRegistrar.getInstance()
                broadcastRegistrar.setAction("ACTION_QUICK_APP_STARTED")
                broadcastRegistrar.send()
            }
            return true
        }
    }

    /**
     * Returns a two-element list: the item list, then a map from data index to new count for the
     * positions whose badge needs redrawing.
     */
    companion object NotificationSorter {
        /**
         * 根据当前通知更新各项的通知数量。
         *
         * @param oldData 旧的数据列表。
         * @return 第一个元素为列表，第二个元素为通知数量有变化的位置及其数量。
         */
        fun sortByNotifyCount(oldData: List<LaunchableInfo>): ArrayList<Any> {
            // Keys are data indices in oldData, not adapter positions, so a caller must add any
            // header offset itself.
            val notifyList = mutableMapOf<Int, Int>()
            // 若在设置中未开启通知显示，则原样返回。
            if (!LauncherPreferences.getInstance().isShowAppNotify) {
                // With badges turned off, the caller gets the same list instance, an empty map and
                // unchanged counts.
                return arrayListOf(oldData, notifyList)
            }
            val size = oldData.size
            if (size <= 0) {
                return arrayListOf(oldData, notifyList)
            }

            val list = ArrayList<LaunchableInfo>(size)
            // Each item's count is the size of the key collection for its package name.
            val keysByPackage = StatusNotificationHolder.getNotificationKeysByPackage()
            // Only apps whose own switch is on in the badge list (ManageAppNotifyActivity, which
            // switches the repository's items) are counted.
            val switchedOn = LaunchableRepository.getInstance().visibleLaunchables?.filter { it.isShowNotify }?.map { it.identification } ?: emptyList()
            if (keysByPackage.isEmpty()) {
                // 若未获取到任何通知，则应将原列表全部设置为未通知，结束处理。
                oldData.forEachIndexed { index, it ->
                    if (it.notifyCount > 0) notifyList[index] = 0
                    // Items are changed in place. The returned list holds the same objects in the
                    // same order, so only the map tells the caller what changed.
                    it.notifyCount = 0
                    list.add(it)
                }
            } else {
                // A switched-on item whose package has notifications is always recorded, even if
                // its count did not change. For example, two keys give notifyCount 2 and an entry
                // of 2. Any other item is reset and recorded only if its count was above zero.
                oldData.forEachIndexed { index, info ->
                    if (info.identification in switchedOn && keysByPackage.containsKey(info.packageName)) {
                        val count = keysByPackage[info.packageName]?.size ?: 0
                        info.notifyCount = count
                        notifyList[index] = count
                    } else if (info.notifyCount > 0) {
                        // 原先有通知、现在已没有，记录下来以便更新界面。
                        info.notifyCount = 0
                        notifyList[index] = 0
                    }
                    list.add(info)
                }
            }

            // The map's key set can be empty even when the list is not, meaning no position needs
            // a partial update.
            return arrayListOf(list, notifyList)
        }
    }
}
