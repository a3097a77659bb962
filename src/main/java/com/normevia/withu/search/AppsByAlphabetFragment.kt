/*
 * Shows a full-screen list of launchable apps grouped into alphabet sections and filters it from
 * text typed on either a T9 dial pad or a QWERTY keyboard view. initWidget binds the views and
 * keyboard listeners. After the bubble scroller's first layout, initAdapter connects the section
 * adapter, the list adapter and the scroller, then loads the sorted list off the main thread. Each
 * key press runs updateVisibleApps, which filters the shared launchable list and gives the same
 * result to both adapters on the main thread. The search bar stays in place through a
 * RelativeLayout ABOVE rule that points at the visible keyboard, or at the bottom baseline when
 * both are hidden. Entering and leaving play a circular reveal centred on the point held in
 * IntArrayStore, and only the closing reveal pops the back stack.
 */
package com.normevia.withu.search

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.res3.AnimRes
import app.res3.ArrayRes2
import app.res3.DimenRes
import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.MenuRes
import app.res3.ViewIds
import app.common.shape.ShapeDrawableBuilder
import app.res3.ViewIds as IdRes
import app.launcher.data.LaunchableRepository
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import app.db.LauncherInfoManager

import cdflynn.android.library.scroller.BubbleScroller
import cdflynn.android.library.scroller.ScrollerListener

import com.evtaza.app.Callback
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch as launchJob
import com.evtaza.ui.base.launch as launchTask
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.widget.recyclerview.ScrollListener
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.normevia.withu.activity.AboutActivity
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.launcher.LaunchAdapterHost
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.LauncheManager
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.search.widget.QWERTLayoutView
import com.normevia.withu.search.widget.T9InputListener
import com.normevia.withu.search.widget.T9LayoutView
import com.normevia.withu.t9.T9KeyGenerator
import com.normevia.withu.t9.T9Matcher
import com.normevia.withu.t9.T9Utils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers itself with the recycler through addScrollListener, but every ScrollListener callback
 * below does nothing; scrolling is tracked through the RecyclerView.OnScrollListener added in
 * initAdapter.
 */
class AppsByAlphabetFragment : BasicFragment(), ScrollListener {

    /**
     * Shared by the bubble scroller and the list adapter. It maps a section index to its first row
     * (getSectionStart) and a row to its section (getSectionIndex), so it must always hold the
     * same list as adapter.
     */
    private var sectionAdapter: LaunchableAlphabetScrollerAdapter? = null

    private var adapter: LaunchableAlphabetAdapter? = null
    /**
     * These references are non-null only between initWidget (or initAdapter for the adapters) and
     * destroy, which sets them back to null.
     */
    private var layoutManager: LinearLayoutManager? = null
    var overflowView: ImageView? = null
        private set
    var recyclerView: ScrollRecyclerView? = null
        private set
    var bubbleScroller: BubbleScroller? = null
        private set
    /**
     * Assigned in initWidget. Its height > 0 is the test used everywhere here to decide whether
     * the T9 pad, rather than the QWERTY view, is the active keyboard.
     */
    lateinit var t9LayoutView: T9LayoutView
    lateinit var qwertLayoutView: QWERTLayoutView

    /**
     * One third of the screen width, computed in initWidget; for example, a 1080 px wide screen
     * gives 360.
     */
    private var thirdScreenWidth: Int = 0

    /**
     * Passed as the pixel offset to scrollToPositionWithOffset when jumping to a section.
     * LinearLayoutManager measures it from the resolved layout start, which depends on
     * stackFromEnd.
     */
    val listOffset: Int
        get() = thirdScreenWidth

    /**
     * Dragging along the bubble scroller or tapping a section jumps the list to that section's
     * first row. scrollSuppressed makes the onScrolled that follows this jump skip recomputing the
     * highlight, so the section the user picked stays highlighted.
     */
    private val scrollerListener = object : ScrollerListener {
        override fun onScrollPositionChanged(percent: Float, position: Int) {
            layoutManager!!.scrollToPositionWithOffset(sectionAdapter!!.getSectionStart(position), listOffset)
            layoutManager!!.stackFromEnd = true
            scrollSuppressed = true
        }

        override fun onSectionClicked(position: Int) {
            layoutManager!!.scrollToPositionWithOffset(sectionAdapter!!.getSectionStart(position), listOffset)
            layoutManager!!.stackFromEnd = true
            scrollSuppressed = true
        }

        // Does nothing here; hiding the keyboard when the finger lifts is handled by the touch
        // listener set on the scroller in initWidget.
        override fun onTouchUp() {}
    }

    /**
     * Returns null if the fragment is being removed, is not visible, has no root view, or
     * IntArrayStore holds no centre. Otherwise it builds an unstarted reveal centred on the stored
     * point, using x at index 0 and y at index 1. An opening reveal grows from radius 0 to the
     * screen diagonal; a closing one shrinks back to 0. The caller must start it.
     */
    private fun createRevealAnimator(open: Boolean): Animator? {
        if (isRemoving || !isVisible) {
            return null
        }
        getView<View>(ViewIds.layoutRoot) ?: return null
        val position = IntArrayStore.getHeights()
        if (position != null) {
            val maxRadius = ScreenUtils.getScreenDiagonal()
            val animator = ViewAnimationUtils.createCircularReveal(
                getView<View>(ViewIds.layoutRoot),
                position[0],
                position[1],
                if (open) 0f else maxRadius,
                if (open) maxRadius else 0f
            ).apply {
                // Milliseconds.
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    // At the end, only a closing reveal acts, and only while isShowing is still
                    // true: it hides the root and pops the fragment. callFinish relies on this
                    // path to dismiss the fragment.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isShowing) {
                            return
                        }
                        if (!open) {
                            val v = getView<View>(ViewIds.layoutRoot)
                            v?.visibility = View.GONE
                            popBackStack()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    // The root is made visible at the start of any reveal, so a root left GONE by
                    // an earlier close is drawn again.
                    override fun onAnimationStart(animation: Animator) {
                        val v = getView<View>(ViewIds.layoutRoot)
                        v?.visibility = View.VISIBLE
                    }
                })
            }
            return animator
        }
        return null
    }

    /**
     * Starts true so the first onScrolled after the adapter is attached is skipped, keeping
     * section 0 highlighted as set in initAdapter. Each programmatic section jump sets it again,
     * and the next onScrolled clears it.
     */
    private var scrollSuppressed = true
    /**
     * Runs once, from the bubble scroller's first global layout. The section adapter is built
     * first because the list adapter takes it, and the scroller gets its adapter before the first
     * highlight is shown.
     */
    private fun initAdapter() {
        sectionAdapter = LaunchableAlphabetScrollerAdapter(bubbleScroller)
        adapter = LaunchableAlphabetAdapter(sectionAdapter).apply {
            setDiffCallback(LaunchInfoDiffCallback())
            setAnimationEnable(true)
        }
        bubbleScroller!!.setSectionScrollAdapter(sectionAdapter)
        recyclerView!!.adapter = adapter
        bubbleScroller!!.showSectionHighlight(0)

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollSuppressed) {
                    scrollSuppressed = false
                    return
                }
                // The first fully visible row decides the highlighted section, so the highlight
                // follows the top of the list as the user scrolls by hand.
                val firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                bubbleScroller!!.showSectionHighlight(sectionAdapter!!.getSectionIndex(firstVisible))
            }
        })

        // Reads and sorts the launchables in a coroutine, then switches to the main thread to
        // touch the adapters. Element 0 of the result of sortByNotifyCount is the ordered list.
        // Both adapters get the same list so section starts line up with rows.
        launchTask {
            val launchableInfoList = LauncherInfoManager.listSorted();
            val sortedPair = LaunchAdapterHost.sortByNotifyCount(launchableInfoList);
            val list = sortedPair[0] as MutableList<LaunchableInfo>;
            withContext(Dispatchers.Main) {
                sectionAdapter?.setLaunchableInfos(list)
                adapter?.setLaunchableInfos(list)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Launches the adapter's row 0, passing null when the data is empty, and returns the adapter's
     * own result. Returns false when adapter is null, which is the case before initAdapter and
     * after destroy.
     */
    private fun launchFirstApp(): Boolean {
        return adapter?.let { adapter ->
            val activities = adapter.getData() as MutableList<LaunchableInfo>?
            val first: LaunchableInfo? = if (activities.isNullOrEmpty()) null else activities[0]
            adapter.launchActivity(true, 0, first)
        } ?: false
    }

    /**
     * The active keyboard is chosen by the T9 pad's height. If reading the text throws, text stays
     * null: the bubble scroller is then hidden and the coroutine returns without changing the
     * list. The scroller is shown only when the text is non-empty.
     */
    @SuppressLint("DefaultLocale")
    private fun updateVisibleApps() {
        val isT9=t9LayoutView.height > 0
        var text: String? = null
        try {
            text = if (isT9) t9LayoutView.inputText else qwertLayoutView.inputText
        } catch (e: Exception) {
            //ignore exception
        }

        bubbleScroller!!.visibility = if (StringUtils.isNotEmpty(text)) View.VISIBLE else View.GONE


        launchJob {
            val filterText = text ?: return@launchJob
            var activities =
                LaunchableRepository.getInstance().sharedLaunchables
            if (ListUtils.isEmpty(activities)) {
                activities = arrayListOf()
            }

            // The adapter gets the filter text before the new list arrives.
            adapter?.setFilterText(filterText)
            val filtered: MutableList<LaunchableInfo> = ArrayList()
            // A blank filter, such as a string of spaces, restores every launchable unfiltered.
            if (filterText.isBlank()) {
                filtered.addAll(activities)
            } else {

                // T9 matching builds two digit keys per app and keeps the app if either matches.
                // The first key comes from the name; its generator ignores the character it is
                // given and returns the app's whole lowercase pinyin for every character. The
                // second key comes from alphabet4Pinyin in the same way. A blank source falls back
                // to the key "#".
                if (isT9) {
                    for (info in activities) {
                        val key = if (info.name.isNullOrBlank()) "#" else  {
                            T9Utils.buildT9Key(info.name,object :
                                T9KeyGenerator {
                                override fun keys(c: Char): Array<String> {
                                    return arrayOf(info.pinyin.lowercase(Locale.getDefault()))
                                }
                            })
                        };
                        val keyMatchInfo = T9Matcher.matches(key,filterText)

                        var pinyin = "#";
                        if (!info.alphabet4Pinyin.isNullOrBlank()) {
                            pinyin = T9Utils.buildT9Key(info.alphabet4Pinyin,object :
                                T9KeyGenerator {
                                override fun keys(c: Char): Array<String> {
                                    return arrayOf(info.alphabet4Pinyin.lowercase(Locale.getDefault()))
                                }
                            })
                        }
                        val pinyinMatchInfo = T9Matcher.matches(pinyin,filterText)


                        // contains() uses equals, so an entry equal to one already kept is added
                        // only once.
                        if( keyMatchInfo.found()|| pinyinMatchInfo.found() ){
                            if(filtered.contains(info)) continue;
                            filtered.add(info)
                        }
                    }
                }else{
                    // QWERTY matching is a case-insensitive substring test in the default locale
                    // against the name, pinyin or alphabet4Pinyin. For example, the filter "cAm"
                    // becomes "cam", which is found in "camera", the lowercase form of the name
                    // "Camera", so the app is kept.
                    for (info in activities) {
                        val matchInName =
                            !info.name.isNullOrBlank() && info.name.lowercase(Locale.getDefault()).contains(
                                filterText.lowercase(Locale.getDefault())
                            )



                        val pinyin = info.pinyin
                        val matchInPinyin =
                            !pinyin.isNullOrBlank() && pinyin.lowercase(Locale.getDefault())
                                .contains(filterText.lowercase(Locale.getDefault()))

                        val pinyinAlphabet = info.alphabet4Pinyin
                        val matchInPinyinAlphabet =
                            !pinyinAlphabet.isNullOrBlank() && pinyinAlphabet.lowercase(Locale.getDefault())
                                .contains(filterText.lowercase(Locale.getDefault()))

                        if (matchInName || matchInPinyin || matchInPinyinAlphabet) {
                            if(filtered.contains(info)) continue;
                            filtered.add(info)
                        }
                    }
                }
            }
            // The filtered apps are ordered by notification count on the main thread, and the list
            // scrolls to row 0 so the first match is in view.
            withContext(Dispatchers.Main) {
                val sortedPair = LaunchAdapterHost.sortByNotifyCount(filtered);
                val list = sortedPair[0] as MutableList<LaunchableInfo>;
                withContext(Dispatchers.Main) {
                    sectionAdapter?.setLaunchableInfos(list)
                    adapter?.setLaunchableInfos(list)
                }
                recyclerView!!.scrollToPosition(0)
            }
        }
    }

    /**
     * Builds a new popup anchored to the given view on every call; item clicks go to
     * OverflowMenuListener.
     */
    fun showOverflowMenu(view: View) {
        val popupMenu = PopupMenu(activity, view)
        popupMenu.also {
            it.setOnMenuItemClickListener(OverflowMenuListener())
            it.getMenuInflater().inflate(MenuRes.menu_in_apps_by_alphabet_fragment, it.menu)
            it.show()
        }
    }

    /**
     * Only starts the closing reveal; the fragment is popped in the reveal's onAnimationEnd. When
     * createRevealAnimator returns null, this call has no effect.
     */
    override fun callFinish(): Unit {
        val animator = createRevealAnimator(false)
        animator?.start()
    }

    /**
     * Hides the keyboard while the views are still assigned, then unregisters the receiver so
     * install or uninstall broadcasts stop calling updateVisibleApps. Finally it releases the
     * adapters and clears every view reference.
     */
    override fun destroy() {
        super.destroy()
        updateKeyboardLayout()
        BroadcastRegistrar.unregister(broadcastReceiver)
        adapter?.release()
        adapter = null

        sectionAdapter?.detach()
        sectionAdapter = null
        layoutManager = null
        recyclerView = null
        bubbleScroller = null
        overflowView = null

    }

    override fun initBall() {
        val ballView = getView<ImageView>(IdRes.ball) ?: return
        var ballUseBack: Boolean = true
        // For the two package names listed, the ball is drawn as a filled circle in the float ball
        // colour with a white stroke; any other package gets a white back icon.
        when (AppMaster.getInstance().packageName) {
            "com.example.popoo", "com.example.soapoo" -> {
                ballUseBack = false
            }
        }
        if (ballUseBack) {
            ballView.setImageResource(DrawableRes2.ic_back_no_padding);
            ballView.imageTintList = ColorStateList.valueOf(Color.WHITE)
        } else {
            val drawableBuilder = ShapeDrawableBuilder.create();
            drawableBuilder.setColor(AppConfigHolder.getFloatBallColor());
            drawableBuilder.setShape(1);
            drawableBuilder.setStrokeWidthRes(DimenRes.float_ball_circle_stoke_width);
            drawableBuilder.setStrokeColor(Color.WHITE);
            ballView.setImageDrawable(drawableBuilder.build());
        }

    }

    /**
     * Binds views, listeners and the background, then defers adapter setup to the bubble
     * scroller's first layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initWidget(layout: View): Unit {
        super.initWidget(layout)
        findViewById<View>(ViewIds.layoutRoot)
        overflowView = findViewById(ViewIds.ivOverflow)
        overflowView!!.setOnClickListener { showOverflowMenu(overflowView!!) }

        findViewById<View>(ViewIds.layoutSearch)
        recyclerView = findViewById(ViewIds.recycler)
        // Pushes this view down by the status bar height so it starts below the status bar.
        val edgeTransparentView = getView<View>(ViewIds.edgeTransparentView)!!
        (edgeTransparentView.layoutParams as RelativeLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(activity)
        // Both touch listeners return false so the event still reaches the list and the scroller;
        // lifting a finger from either one hides the keyboard.
        recyclerView!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                updateKeyboardLayout()
            }
            false
        }
        bubbleScroller = findViewById(ViewIds.bubble_scroller)
        bubbleScroller!!.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                updateKeyboardLayout()
            }
            false
        }
        layoutManager = LauncherLinearLayoutManager(activity)
        recyclerView!!.addScrollListener(this)
        recyclerView!!.layoutManager = layoutManager
        bubbleScroller!!.setScrollerListener(scrollerListener)


        // Uses the blurred wallpaper when it is available. Otherwise it loads a transparent 1 px
        // image and sets the configured background colour behind it.
        val bitmap = WallpaperResourceHolder.blurredBitmap
        if (bitmap != null) {
            getView<ImageView>(ViewIds.background).setImageBitmap(bitmap)
        } else {
            val loader = ImageLoader.create()
            loader.loadResource(DrawableRes2.trans_1px)
            loader.into(getView<ImageView>(ViewIds.background))
            getView<ImageView>(ViewIds.background)
                ?.setBackgroundColor(AppConfigHolder.getBackgroundColor())
        }

        val screenWidth = ScreenUtils.getScreenWidth(activity)
        thirdScreenWidth = screenWidth / 3
        val ivSearchBarIcon = getView<View>(ViewIds.ivSearchBarIcon)

        // Stores the ball's centre in window coordinates so the closing reveal shrinks toward the
        // ball. For example, a 56×56 ball at (40, 1800) gives the centre (68, 1828). It then
        // starts the close.
        ivSearchBarIcon?.setOnClickListener {
            val location = IntArray(2)
            getView<View>(ViewIds.ball)?.getLocationInWindow(location)
            location[0] += getView<View>(ViewIds.ball)!!.width / 2
            location[1] += getView<View>(ViewIds.ball)!!.height / 2;
            IntArrayStore.setHeights(location);
            callFinish();
        }


        (getView<View>(ViewIds.bottomBaseLine)?.layoutParams as RelativeLayout.LayoutParams).height =
            ScreenUtils.getNavigationBarHeight(activity)
        // One listener serves both keyboards. A launch hides the keyboard only if it succeeded.
        // Typing switches to stackFromEnd before filtering. Backspace only switches stacking back
        // and does not run the filter. Confirm swaps keyboards.
        val l = object : T9InputListener {
            override fun onLaunch() {
                val launchSucc = launchFirstApp();
                if(launchSucc){
                    updateKeyboardLayout()
                }
            }


            override fun onKeyInput(text: String) {
                layoutManager!!.stackFromEnd = true
                updateVisibleApps()
            }

            override fun onBackspace() {
                layoutManager!!.stackFromEnd = false
            }


            override fun onConfirm() {
                toggleKeyboard()
            }
        }
        t9LayoutView = getView(ViewIds.t9LayoutView)!!

        // The padding covers the navigation bar plus 10 dp, so the keys sit above it.
        t9LayoutView!!.setBottomPadding(
            ScreenUtils.getNavigationBarHeight(activity) + DimenUtils.dp2px(10))
        t9LayoutView!!.listener = l
        qwertLayoutView = getView(ViewIds.qwertLayoutView)!!

        qwertLayoutView!!.setBottomPadding(
            ScreenUtils.getNavigationBarHeight(activity) + DimenUtils.dp2px(10))
        qwertLayoutView!!.setListener(l)

        // Each emitted index updates the board icon: 0, null or an index outside the string array
        // shows the keyboard icon, and anything else shows the dial pad icon. For example, with
        // two items, the value 5 is treated as 0. The array is used only for this range check.
        SettingData.observeInt("alphabetSearchKeyboardItemsIndex",object : Callback<Int> {
            override fun call(type: Int?) {
                val alphabetSearchKeyboardItems = ResourceUtils.getStringArray(ArrayRes2.alphabet_search_keyboard_items_in_home)
                val typeValue: Int = type ?: 0
                val safeIndex = if (typeValue < 0 || typeValue >= alphabetSearchKeyboardItems.size) 0 else typeValue
                getView<ImageView>(ViewIds.ivBoard)!!.setImageResource(
                    if (safeIndex == 0) DrawableRes2.ic_keyboard_white_24dp
                    else DrawableRes2.ic_dialpad_white_24dp
                )
            }
        })
        // The view's tag acts as the shown flag. A null or false tag shows the preferred keyboard
        // and sets the tag to true; a true tag hides the keyboard and sets it to false.
        getView<ImageView>(ViewIds.ivBoard)!!.setOnClickListener {
            if (getView<ImageView>(ViewIds.ivBoard)!!.tag == null || !ConvertUtils.toBoolean(getView<ImageView>(ViewIds.ivBoard)!!.tag)) {
                applyKeyboardSetting()
                getView<ImageView>(ViewIds.ivBoard)!!.tag = true
            } else {
                updateKeyboardLayout()
                getView<ImageView>(ViewIds.ivBoard)!!.tag = false
            }
        }
        // The listener removes itself on its first call, so initAdapter runs once, after the
        // scroller has been laid out. It is skipped if the activity is gone or finishing by then.
        bubbleScroller!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bubbleScroller!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val act = activity
                if (act == null || act.isDestroyed || act.isFinishing) return
                initAdapter()
            }
        })
        // Must match the action checked in broadcastReceiver; destroy unregisters it.
        BroadcastRegistrar.register(broadcastReceiver, "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED")
    }

    override fun isTouchPenetrable(): Boolean {
        return false;
    }

    override fun layoutResId(): Int {
        return LayoutRes.fragment_apps_by_alphabet
    }


    /**
     * Hides the T9 pad and re-anchors the search bar above the bottom baseline. Nothing changes
     * when the fragment has no activity.
     */
    fun hideT9Keyboard(){
        activity?.let {
            t9LayoutView.hide(it)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.bottomBaseLine)
        }
    }


    /**
     * Same re-anchoring as hideT9Keyboard, applied after hiding the QWERTY view.
     */
    fun hideQwertKeyboard(){
        activity?.let {
            qwertLayoutView.hide(it)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.bottomBaseLine)
        }
    }

    /**
     * Starts the circular reveal as a side effect, whenever createRevealAnimator gives one, and
     * returns a fade, so both play together on enter and exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animator = createRevealAnimator(enter)
        animator?.start()
        val animation =
            AnimationUtils.loadAnimation(activity, if (enter) AnimRes.fade_in else AnimRes.fade_out)
        return animation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Every return to the fragment shows the list from row 0.
     */
    override fun onResume() {
        super.onResume()
        recyclerView!!.scrollToPosition(0)
    }



    /**
     * Nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle): Unit = Unit
    override fun onScrollDown(view: ScrollRecyclerView, dy: Int): Unit = Unit
    override fun onScrollStateChanged(view: ScrollRecyclerView, newState: Int): Unit = Unit
    override fun onScrollToBottom(): Unit = Unit

    override fun onScrollToTop(): Unit = Unit
    override fun onScrollUp(view: ScrollRecyclerView, dy: Int): Unit = Unit
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int): Unit = Unit

    override fun onStop() {
        super.onStop()
    }

    /**
     * Hides whichever keyboard is active, judged by the T9 pad's height, then observes the
     * keyboard setting again to refresh the board icon with the same index rule as initWidget.
     */
    fun updateKeyboardLayout(){
        if (t9LayoutView.height > 0) {
            hideT9Keyboard();
        } else {
            hideQwertKeyboard()
        }

        SettingData.observeInt("alphabetSearchKeyboardItemsIndex",object : Callback<Int> {
            override fun call(type: Int?) {
                val alphabetSearchKeyboardItems = ResourceUtils.getStringArray(ArrayRes2.alphabet_search_keyboard_items_in_home)
                val typeValue: Int = type ?: 0
                val safeIndex = if (typeValue < 0 || typeValue >= alphabetSearchKeyboardItems.size) 0 else typeValue
                getView<ImageView>(ViewIds.ivBoard)?.setImageResource(
                    if (safeIndex == 0) DrawableRes2.ic_keyboard_white_24dp
                    else DrawableRes2.ic_dialpad_white_24dp
                )
            }
        })
    }

    /**
     * Shows the QWERTY view and anchors the search bar directly above it.
     */
    fun attachSearchAboveQwert(){
        activity?.let {
            qwertLayoutView.show(it)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.qwertLayoutView)
        }
    }

    /**
     * Shows the T9 pad and anchors the search bar directly above it.
     */
    fun attachSearchAboveT9(){
        activity?.let {
            t9LayoutView.show(it)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.t9LayoutView)
        }
    }

    /**
     * Index 0 or an invalid index selects QWERTY, and any other index selects T9. This matches the
     * icon rule, where index 0 means the keyboard icon.
     */
    fun applyKeyboardSetting(){
        SettingData.observeInt("alphabetSearchKeyboardItemsIndex",object : Callback<Int> {
            override fun call(type: Int?) {
                val alphabetSearchKeyboardItems = ResourceUtils.getStringArray(ArrayRes2.alphabet_search_keyboard_items_in_home)
                val typeValue: Int = type ?: 0
                val safeIndex = if (typeValue < 0 || typeValue >= alphabetSearchKeyboardItems.size) 0 else typeValue
                when(safeIndex){
                    0-> {
                        attachSearchAboveQwert()
                    }
                    else ->{
                        attachSearchAboveT9()
                    }
                }
            }
        })
    }

    /**
     * Swaps to the other keyboard, sets the icon that matches the one now shown and moves the
     * search bar above it. With no activity, nothing changes.
     */
    fun toggleKeyboard(){
        if (t9LayoutView.height > 0) {
            val act = activity ?: return
            t9LayoutView.hide(act)
            qwertLayoutView.show(act)
            getView<ImageView>(ViewIds.ivBoard)?.setImageResource(DrawableRes2.ic_keyboard_white_24dp)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.qwertLayoutView)
        } else {
            val act = activity ?: return
            qwertLayoutView.hide(act)
            t9LayoutView.show(act)
            getView<ImageView>(ViewIds.ivBoard)?.setImageResource(DrawableRes2.ic_dialpad_white_24dp)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ABOVE)
            (getView<View>(ViewIds.layoutSearch)
                ?.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ABOVE, ViewIds.t9LayoutView)
        }
    }
    /**
     * Refilters the list when the install-or-uninstall action arrives; other actions are ignored.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED" -> updateVisibleApps()
            }
        }
    }
    /**
     * A null item or id 0 returns false at once. Known ids open their screen, and any exception
     * while doing so is printed rather than thrown. The result then always comes from the
     * fragment's onOptionsItemSelected.
     */
    inner class OverflowMenuListener : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            if (null == item || 0 == item.itemId) {

                return false
            }

            try {
                if (ViewIds.action_settings == item.itemId) {
                    val intentBuilder = IntentBuilder.create()
                    intentBuilder.setTarget(AppMaster.getInstance().context, "TARGET_SETTINGS")
                    intentBuilder.start(AppMaster.getInstance().context)
                } else if (ViewIds.action_system_settings == item.itemId) {
                    LauncheManager.openSettings(AppMaster.getInstance().context)
                } else if (ViewIds.action_manage_apps == item.itemId) {
                    val intentBuilder = IntentBuilder.create()
                    intentBuilder.setTarget(AppMaster.getInstance().context, "TARGET_MANAGE_APPS")
                    intentBuilder.start(AppMaster.getInstance().context)
                } else if (ViewIds.action_about == item.itemId) {
                    val intentBuilder = IntentBuilder.create()
                    intentBuilder.setTargetActivity(AppMaster.getInstance().context, AboutActivity::class.java)
                    intentBuilder.start(AppMaster.getInstance().context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this@AppsByAlphabetFragment.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun newInstance(): AppsByAlphabetFragment {
            return AppsByAlphabetFragment()
        }
    }
}
