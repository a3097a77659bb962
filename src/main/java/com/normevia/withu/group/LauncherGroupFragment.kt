/*
 * Shows the apps of one launcher group in a grid that opens and closes with a circular reveal
 * centred on a point kept in IntArrayStore. initWidget lays out the views and waits for the list's
 * first global layout before it creates the adapter and runs the first data load. Later refreshes
 * come from a KeepingData observer, a notification broadcast and onResume; each starts its work
 * through CoroutineLauncher and changes the adapter only on Dispatchers.Main. A pull-down menu on
 * the list can edit the group, delete it by moving its apps to the Default group, or open a debug
 * screen, and callFinish dissolves an empty group before it plays the hide reveal that removes the
 * fragment.
 */
package com.normevia.withu.group

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.shape.ShapeDrawableBuilder
import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.core.res.R
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.removeGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.github.mmin18.widget.FixedRealtimeBlurView
import com.evtaza.app.Callback
import com.evtaza.app.IconPathUtils
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ResourceUtils as ResWrapper
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.normevia.withu.app.mvpbase.MVPBaseFragment
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseGridLayoutManager
import com.normevia.withu.app.widget.guide.GuideViewMenu
import com.normevia.withu.app.widget.recyclerview.SailfishOSMenuRecyclerView
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.group.presenter.GroupPresenterImpl
import com.normevia.withu.group.view.GroupView
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.LaunchInfoAdapter
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 所属分组界面
 */
class LauncherGroupFragment : MVPBaseFragment<GroupView, GroupPresenterImpl>(), GroupView,
    ScrollListener {

    /**
     * Set in initWidget and cleared in onDestroy, so any code that may run after destruction must
     * allow for null; only this class can assign it.
     */
    var recyclerView: RecyclerView? = null
        private set
    /**
     * Must be set by getExtras from the GroupInfo argument that newInstance supplies; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var groupInfo: GroupInfo
    /**
     * Created only in setupAdapter after the list's first layout, and set back to null in
     * onDestroy; loadGroupData and appNotifyChangedIfNeed stop early while it is null.
     */
    var launchInfoAdapter: LaunchInfoAdapter? = null

    override var presenter: GroupPresenterImpl = GroupPresenterImpl()

    /**
     * 在进入时，是否有动画
     */
    private var animateOnShow = false

    /**
     * Builds a circular reveal on layoutRoot centred at the point from
     * IntArrayStore.getPageIndices. When appearing, the radius grows from 0 to the screen
     * diagonal; when hiding, it shrinks back to 0. Returns null when the fragment is detached or
     * being removed, when asked to hide while not visible, or when no point has been stored, so
     * callers must check for null before start.
     */
    private fun createRevealAnimator(isAppear: Boolean, duration: Long): Animator? {
        if (isDetached || isRemoving) return null
        if (isAppear || isVisible) {
            val position: IntArray? = IntArrayStore.getPageIndices()
            if (position != null) {
                val anim = ViewAnimationUtils.createCircularReveal(
                    getView(R.id.layoutRoot),
                    position[0],
                    position[1],
                    if (isAppear) 0f else ScreenUtils.getScreenDiagonal(),
                    if (isAppear) ScreenUtils.getScreenDiagonal() else 0f
                )
                    .setDuration(duration)
                anim.addListener(object : Animator.AnimatorListener {
                    // Makes the root visible as soon as the reveal begins, whichever way it runs.
                    override fun onAnimationStart(animation: Animator) {
                        getView<View>(R.id.layoutRoot).visibility =
                            View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Nothing happens once the fragment no longer reports isShowing. After a
                        // hide, the root is set GONE and the fragment removes itself with a plain
                        // commit; an appear leaves the views as they are.
                        if (!isShowing) return
                        if (!isAppear) {
                            // 在动画结束后，隐藏View
                            getView<View>(R.id.layoutRoot).visibility =
                                View.GONE
                            fragmentManager?.beginTransaction()?.remove(this@LauncherGroupFragment)
                                ?.commit()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                return anim
            }
        }
        return null
    }


    /**
     * Duration is 500 ms after setAnimateOnShow(true) and 0 otherwise, so without it the reveal
     * jumps straight to its end state.
     */
    private fun createShowAnimator(isAppear: Boolean): Animator? {
        return createRevealAnimator(isAppear, if (animateOnShow) 500 else 0)
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    fun setAnimateOnShow(animateOnShow: Boolean): LauncherGroupFragment {
        this.animateOnShow = animateOnShow
        return this
    }

    /**
     * Starts the appear reveal; does nothing when createRevealAnimator returns null, for example
     * when no page point has been stored yet.
     */
    fun playShowAnimation() {
        val animator = createShowAnimator(true)
        animator?.start()
    }

    private var guideViewMenu: GuideViewMenu? = null
    /**
     * Both getters look the view up again on every access instead of caching it.
     */
    private val baselineBottom get() = getView<View>(R.id.baselineBottom)
    private val bgSailfishOSMenu get() = getView<FixedRealtimeBlurView>(R.id.bgSailfishOSMenu)

    /**
     * In portrait the bottom baseline reserves the navigation bar height plus 10 dp; in landscape
     * it reserves only 10 dp. For example, a 126 px bar with dp(10) = 30 px gives 156 px. The
     * existing layout params object is changed in place.
     */
    private fun adjustBottomBaseline() {
        // 设置 baseline 的高度
        val bottomInset = if ( // 底部的 inset
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) ScreenUtils.getNavigationBarHeight(
            activity
        ) else 0
        val baselineLayoutParams: ViewGroup.LayoutParams =
            baselineBottom.layoutParams
        baselineLayoutParams.height = bottomInset + DimenUtils.dp(10)
    }

    /**
     * Loads the group's background image as an 80 dp square into ivIcon and tags the request with
     * the group's iconVersion.
     */
    private fun bindGroupIcon() {
        var iconPath: String? = groupInfo.iconBackgroundPath
        if (iconPath == null) iconPath = ""
        val imageLoader = ImageLoader.create()
        imageLoader.loadUrl(IconPathUtils.fromFile(iconPath))
        val builder = imageLoader.builder
        builder.setSize(DimenUtils.dp(80), DimenUtils.dp(80))
        builder.setTag(groupInfo.iconVersion)
        builder.build()
            .into(getView<ImageView>(R.id.ivIcon))
    }

    /**
     * Any value published under launcherNeedNotifyDataChanged, true or false, reloads the list and
     * the group icon; the callback then writes false back to the same key.
     */
    fun registerDataListener() {

        KeepingData.observe("launcherNeedNotifyDataChanged", object : Callback<Boolean?> {
            override fun call(aBoolean: Boolean?) {
                loadGroupData()
                // 为了文件夹，更新图标
                bindGroupIcon()
                KeepingData.put("launcherNeedNotifyDataChanged", false)
            }
        })
    }


    /**
     * Uses the shared blurred wallpaper when one exists; otherwise it loads a 1 px transparent
     * drawable and paints the theme colour behind it.
     */
    private fun loadBackground() {
        if (WallpaperResourceHolder.blurredBitmap != null) {
            getView<ImageView>(R.id.background)
                .setImageBitmap(WallpaperResourceHolder.blurredBitmap)
        } else {
            val imageLoader = ImageLoader.create()
            imageLoader.loadResource(R.drawable.trans_1px)
            imageLoader.into(getView<ImageView>(R.id.background))
            // 如果没有壁纸的话，则采用主题色
            getView<ImageView>(R.id.background)
                .setBackgroundColor(AppConfigHolder.getThemeColor())
        }
    }

    /**
     * Builds the adapter with item animation and a diff callback so loadGroupData can apply new
     * lists through setDiffNewData. It must run before loadGroupData, which stops while the
     * adapter is null.
     */
    private fun setupAdapter() {
        launchInfoAdapter = LaunchInfoAdapter(context).apply {
            // 动画
            animationEnable = true
            setDiffCallback(LaunchInfoDiffCallback())
        }
        recyclerView?.adapter = launchInfoAdapter
    }

    /**
     * Assigned only in setRecyclerView, and only when recyclerView was found; reading it in any
     * other case throws.
     */
    lateinit var gridLayoutManager: BaseGridLayoutManager
    /**
     * Sets up the grid with the desktop column count from LauncherPreferences and moves
     * appsContainer below the status bar. It wires the pull-down menu only when the list is a
     * SailfishOSMenuRecyclerView, and it defers adapter setup and the first load to the first
     * layout.
     */
    private fun setRecyclerView() {
        if (recyclerView == null) return
        // 裁剪内边距
        recyclerView!!.clipToPadding = false
        // 列数
        val col: Int = ResourceConfig.getInstance().desktopColumnCount
        gridLayoutManager = BaseGridLayoutManager(activity, col, true)
        recyclerView!!.layoutManager = gridLayoutManager
        recyclerView!!.setHasFixedSize(true)
        if (recyclerView is ScrollRecyclerView) {
            (recyclerView as ScrollRecyclerView).setScrollListener(this)
        }
        // The status bar height becomes the top margin of appsContainer, whose params must be
        // RelativeLayout params or the cast throws.
        val height: Int = StatusBarUtils.getStatusBarHeight(activity)
        getView<View>(R.id.appsContainer)!!
            .layoutParams.let {
                it as RelativeLayout.LayoutParams
            }.topMargin = height
        if (recyclerView is SailfishOSMenuRecyclerView) {
            val bgSailfishOSMenu: FixedRealtimeBlurView = bgSailfishOSMenu
            val preferences: ResourceConfig = ResourceConfig.getInstance()
            // The blur radius comes from preferences, and the overlay colour follows the dark or
            // light theme setting; the divider line is the theme colour with alpha 95.
            bgSailfishOSMenu.setBlurRadius(preferences.blurSize.toFloat())
            bgSailfishOSMenu.setOverlayColor(
                ResWrapper.getColor(if (AppConfigHolder.isDark()) R.color.transparent_black0_8 else R.color.transparent_white0_8)
            )
            (recyclerView as SailfishOSMenuRecyclerView).setLineDrawable(
                ScaleUtils.getTintedDrawable(
                    R.drawable.bg_sailfish_line,
                    ColorUtil.setAlpha(AppConfigHolder.getThemeColor(), 95)
                )
            )
            // Menu labels come from a string array, and debug builds append a Debug entry. The
            // menu items are laid out with a third of the screen width.
            val menus: MutableList<String> =
                ResWrapper.getStringArray(R.array.menu_launcher_group).toMutableList()
            if (AppMaster.getInstance().isDebug) menus.add("Debug")
            (recyclerView as SailfishOSMenuRecyclerView).setMenuItems(
                ScreenUtils.getScreenWidth(activity) / 3,
                menus,
                R.layout.item_sailfish_os_menu_of_launcher
            )
            (recyclerView as SailfishOSMenuRecyclerView)
                .setMenuListener(object :
                    SailfishOSMenuRecyclerView.MenuListener {


                    // Sizes the blur background to the pull distance minus pullOffset plus 40 dp,
                    // never below zero. With distance 300.7, pullOffset 200 and dp(40) = 120, the
                    // height is 300 - 200 + 120 = 220; with distance 50 the result is -30, which
                    // is clamped to 0.
                    override fun onSailfishOSMenuPulling(distance: Float) {
                        val menuRealHeight: Int =
                            (distance.toInt() - (recyclerView as SailfishOSMenuRecyclerView).pullOffset) + DimenUtils.dp(
                                40
                            )
                        this@LauncherGroupFragment.bgSailfishOSMenu.layoutParams.height =
                            if (menuRealHeight <= 0) 0 else menuRealHeight
                    }

                    // When the pull ends, the background collapses to zero height and its blur is
                    // released.
                    override fun onSailfishOSMenuPullEnd() {
                        this@LauncherGroupFragment.bgSailfishOSMenu.layoutParams.height = 0
                        this@LauncherGroupFragment.bgSailfishOSMenu.release()
                    }

                    override fun onSailfishOSMenuSelected(
                        index: Int,
                        itemView: TextView,
                        menuView: View
                    ) {
                        // Any selection marks the menu guide as learned, so showGuideIfNeed stops
                        // showing it from then on.
                        KeepingData.put("groupMenuGuideLearned", true)
                        when (index) {
                            0 -> {
                                // Stores the tapped item's centre with IntArrayStore.setWidths
                                // before the edit fragment is shown: an item at (100, 400) sized
                                // 300 by 120 stores (250, 460).
                                val loc = IntArray(2)
                                itemView.getLocationOnScreen(loc)
                                loc[0] += itemView.width / 2
                                loc[1] += itemView.height / 2
                                IntArrayStore.setWidths(loc)
                                //启动编辑分组界面
                                val f: GroupEditFragment =
                                    GroupEditFragment.newInstance(groupInfo)
                                f.setAnimationEnabled(true)
                                val transaction = fragmentManager
                                if (transaction != null) {
                                    // commitNow attaches a newly added fragment before
                                    // enterWithAnimation is called on it. An already added one is
                                    // only shown.
                                    if (!f.isAdded) transaction
                                        .beginTransaction()
                                        .add(R.id.replaceGroupEdit, f)
                                        .commitNow()
                                    else transaction.beginTransaction().show(f).commit()
                                    f.enterWithAnimation()
                                }
                            }

                            1 -> {
                                // Without a context the handler returns before any dialog is
                                // built.
                                val dialog = context?.let { MaterialDialog(it) } ?: return
                                dialog.title(res = R.string.tips)
                                dialog.message(res = R.string.delete_group_confirm)
                                // The dialog is not cancelable, so it closes only through its
                                // buttons; the negative button runs no action.
                                dialog.cancelable(false)
                                dialog.negativeButton { }
                                dialog.positiveButton {
                                    CoroutineLauncher.launch(this@LauncherGroupFragment) {
                                        // Each app of the group moves to the Default group and is
                                        // appended after all existing entries: with 30 entries in
                                        // total and three apps, their indices become 30, 31 and
                                        // 32.
                                        val itemCount: Long =
                                            LauncherInfoManager.count()
                                        val list: MutableList<LaunchableInfo> =
                                            LauncherInfoManager
                                                .listByGroup(
                                                    groupInfo.groupName
                                                )
                                        var i: Int = 0

                                        for (info in list) {
                                            info.groupName = "Default"
                                            info.index = ConvertUtils.toInt(itemCount) + i++
                                        }
                                        // persistGroup deletes the icon file, saves the moved apps
                                        // and removes the group record. Only after that does the
                                        // main dispatcher finish the fragment and send the
                                        // deletion broadcast with the GroupInfo.
                                        persistGroup(list)

                                        //瓦解
                                        withContext(Dispatchers.Main) {
                                            this@LauncherGroupFragment.callFinish()

                                            //删除一个组 广播
                                            // 删除一个组
                                            val broadcast = BroadcastRegistrar.getInstance()
                                            broadcast.putExtra(
                                                "GroupInfo",
                                                groupInfo
                                            )
                                            broadcast.action = "ACTION_LAUNCHER_GROUP_DELETED"
                                            broadcast.send()
                                        }
                                    }
                                }
                                dialog.show()
                            }

                            2 -> {
                            }

                            else -> {
                                // Any index other than 0, 1 or 2, such as an appended Debug entry,
                                // opens the TARGET_DEBUG screen from the hosting activity.
                                val intentBuilder = IntentBuilder.getInstance()
                                intentBuilder.setTarget(activity, "TARGET_DEBUG")
                                intentBuilder.start(activity)
                            }
                        }
                    }

                    override fun onSailfishOSMenuSelectedCancel(menuView: View) {

                    }

                    override fun onSailfishOSMenuSelectedNone(menuView: View) {
                    }
                })
        }
        // Runs once: the listener removes itself on the first layout. It then creates the adapter
        // and loads data only if the activity is neither destroyed nor finishing. Waiting for
        // layout means loadGroupData reads a measured list height when it chooses the padding.
        recyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val context = activity
                if (context != null && !context.isDestroyed && !context.isFinishing) {
                    setupAdapter()
                    loadGroupData()
                }
            }
        })
    }

    /**
     * Reacts only to ACTION_STATUS_NOTIFICATION_CHANGED, and only while the fragment is not dead,
     * by refreshing item notification state. A null context or intent, or an empty action, is
     * ignored.
     */
    private val broadcastReceiver = object : ZhaoBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            if (StringUtils.isEmpty(intent.action)) return
            if (isDead) return
            when (intent.action) {
                "ACTION_STATUS_NOTIFICATION_CHANGED" -> {
                    CoroutineLauncher.launch(this@LauncherGroupFragment) {
                        appNotifyChangedIfNeed()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Queries the group's apps in a coroutine, then on Dispatchers.Main it sets the first element
     * of sortByNotifyCount's result as the adapter's new list and chooses the bottom padding.
     */
    fun loadGroupData() {
        CoroutineLauncher.launch(this) {
            if (launchInfoAdapter == null) return@launch

            val apps = LauncherInfoManager.listByGroup(groupInfo.groupName)
            val mAppList = LaunchAdapterHost.sortByNotifyCount(apps)
            withContext(Dispatchers.Main) {
                launchInfoAdapter?.setDiffNewData(mAppList[0] as MutableList<LaunchableInfo?>)
                if (recyclerView != null && null != launchInfoAdapter) {
                    val height: Int = recyclerView!!.height
                    // 计算一屏的item数
                    // 计算一屏的item数
                    val hasItem: Int = launchInfoAdapter!!.itemHeight * (apps.size / ResourceConfig.getInstance().desktopColumnCount)
                    if (height < hasItem) recyclerView!!.setPadding(
                        0, 0, 0,
                        DimenUtils.dp(20)
                    ) else recyclerView!!.setPadding(
                        0, 0, 0,
                        DimenUtils.dp(100)
                    )
                }
            }
        }
    }


    /**
     * If GroupInfo is present but reads as null, the fragment closes at once; if the key is
     * absent, groupInfo stays unset.
     */
    override fun getExtras() {
        val arguments = arguments
        if (arguments != null && arguments.containsKey("GroupInfo")) {
            val info: GroupInfo? = arguments.getParcelable("GroupInfo")

            if (info == null) {
                this.callFinish()
                return
            }

            groupInfo = info
        }
    }

    override fun layoutResId(): Int {
        return R.layout.launcher_fragment_group
    }

    /**
     * Starts the reveal as a side effect of the fragment transition, the appear reveal on enter
     * and the hide reveal on exit, and still returns the base class's animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val anim = createShowAnimator(enter)
        anim?.start()
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Order matters: recyclerView must be found before setRecyclerView, which returns early when
     * it is null. The receiver registered at the end is unregistered in onDestroy.
     */
    override fun initWidget(view: View) {
        super.initWidget(view)
        recyclerView = findViewById(R.id.recyclerView)
        // 防止 Fragment 透明时点透
        getView<View>(R.id.layoutRoot).setOnClickListener { }
        adjustBottomBaseline()
        setRecyclerView()
        loadBackground()
        val btnBack: View = getView(R.id.btnBack)
        val drawableBuilder = ShapeDrawableBuilder.create()
        drawableBuilder.setDark(AppConfigHolder.isDark())
        drawableBuilder.setCornerRadius(1f)
        drawableBuilder.setStrokeWidth(0)
        drawableBuilder.setColorRes(R.color.app_bg_trans_1_select)
        btnBack.background = drawableBuilder.build()
        // The back button stores the centre of the ball view as the page point, so the hide reveal
        // started by callFinish shrinks towards it.
        getView<View>(R.id.btnBack)!!.setOnClickListener { v: View? ->
            val loc = IntArray(2)
            getView<View>(R.id.ball).getLocationOnScreen(loc)
            loc[0] += getView<View>(R.id.ball).width / 2
            loc[1] += getView<View>(R.id.ball).height / 2
            IntArrayStore.setPageIndices(loc)
            callFinish()
        }
        bindGroupIcon()
        BroadcastRegistrar.register(
            broadcastReceiver,
            "ACTION_STATUS_NOTIFICATION_CHANGED",
        )
    }

    override fun onViewClick(view: View) {
        when (view.id) {
        }
    }


    /**
     * Each resume first checks the menu guide and then refreshes notification state, in that
     * order, inside one coroutine.
     */
    override fun onResume() {
        super.onResume()
        CoroutineLauncher.launch(this) {
            showGuideIfNeed()
            appNotifyChangedIfNeed()
        }
    }

    /**
     * Shows the guide only until groupMenuGuideLearned is true. The guide view is created once,
     * added to the fragment's root view at full size, and afterwards only made visible again; the
     * root must be a ViewGroup for the cast to work.
     */
    suspend fun showGuideIfNeed() {
        val animatorLearnt: Any? = KeepingData.get("groupMenuGuideLearned", Boolean::class.java)
        if (animatorLearnt == true) return

        withContext(Dispatchers.Main) {
            if (guideViewMenu != null) guideViewMenu!!.visibility = View.VISIBLE
            else {
                guideViewMenu = GuideViewMenu(context)
                (view as ViewGroup).addView(
                    guideViewMenu,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            guideViewMenu!!.show()
        }
    }

    /**
     * Launches its own coroutine instead of doing the work inline, so it returns before any item
     * is refreshed. It sorts a snapshot of the adapter's current data and then notifies changed
     * items on the main dispatcher.
     */
    suspend fun appNotifyChangedIfNeed() {
        CoroutineLauncher.launch(this@LauncherGroupFragment) {
            if (launchInfoAdapter == null) return@launch

            val list = (launchInfoAdapter?.data ?: ArrayList()) as List<LaunchableInfo>

            val mAppList = LaunchAdapterHost.sortByNotifyCount(list)
            withContext(Dispatchers.Main) {
                // The second element of the sort result maps item index to payload. Positions are
                // shifted by the header count, so key 4 with one header notifies position 5.
                val notifyMap = mAppList[1] as MutableMap<Int, Int>
                for (entry in notifyMap) {
                    val index: Int = entry.key
                    val size: Int = entry.value
                    launchInfoAdapter?.notifyItemChanged(
                        index + (launchInfoAdapter?.adapterHeaderLayoutCount ?: 0),
                        size
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Detaches the item animator and the adapter, then nulls both fields so coroutines still
     * running see null and stop. The receiver is unregistered before the base class's onDestroy.
     */
    override fun onDestroy() {
        recyclerView?.let {
            it.itemAnimator = null
            it.adapter = null
            recyclerView = null
        }
        launchInfoAdapter = null
        BroadcastRegistrar.unregister(broadcastReceiver)
        super.onDestroy()
    }

    /**
     * When the adapter is missing or empty, the group is dissolved: persistGroup runs with no
     * items, and a deletion broadcast carries the GroupInfo. In every case the hide reveal then
     * starts on the main dispatcher, and its end removes the fragment.
     */
    override fun callFinish() {
        CoroutineLauncher.launch(this) {
            val data = launchInfoAdapter?.data

            if (data == null || data.isEmpty()) {
                //瓦解
                persistGroup(null)

                //删除一个组 广播
                // 删除一个组
                val broadcast = BroadcastRegistrar.getInstance()
                broadcast.putExtra("GroupInfo", groupInfo)
                broadcast.action = "ACTION_LAUNCHER_GROUP_DELETED"
                broadcast.send()
            }

            withContext(Dispatchers.Main) {
                this@LauncherGroupFragment.createShowAnimator(
                    false
                )?.start()
            }
        }
    }

    /**
     * Writes in this order: the group's icon file is deleted, the given items are saved, and the
     * group record is removed. After that, two KeepingData flags are set to true.
     */
    suspend fun persistGroup(list: List<LaunchableInfo>?) {
        FileUtils.delete(IconPaths.getGroupIconPath(groupInfo))
        LauncherInfoManager.saveIndexed(list)
        removeGroup(groupInfo)
        KeepingData.put("notifyFenlaLixGroupChanged", true)
        KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
    }

    companion object {
        /**
         * Stores the group under the GroupInfo key that getExtras reads back.
         */
        fun newInstance(groupInfo: GroupInfo): LauncherGroupFragment {
            val f = LauncherGroupFragment()
            val args = Bundle()
            args.putParcelable("GroupInfo", groupInfo)
            f.arguments = args
            return f
        }
    }

    /**
     * setRecyclerView registers the fragment as the ScrollRecyclerView's listener; these scroll
     * callbacks take no action.
     */
    override fun onScrollUp(recycler: ScrollRecyclerView, dy: Int) {

    }

    override fun onScrollDown(recycler: ScrollRecyclerView, dy: Int) {

    }

    override fun onScrollToTop() {
    }

    override fun onScrollToBottom() {

    }

    override fun onScrollStateChanged(recycler: ScrollRecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {


    }
}
