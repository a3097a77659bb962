/*
 * Shows a two-column grid of app widget choices over the wallpaper backdrop and stores the chosen
 * one as the pending widget before closing. Factory.newInstance puts the list in IntentHelper
 * extras, and getExtras reads it back. initWidget sets margins and the background, then setupTitle
 * fills the grid after each item's display data loads in a coroutine. Entering and leaving use a
 * circular reveal centred on the point held in IntArrayStore. The back area writes that point
 * before closing, while an item click reuses whatever point is already stored.
 */
package com.normevia.withu.launcherwidget

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image.request.ImageLoader
import app.base.res.R
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.intent.IntentCustomizer as IntentHelper
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseGridLayoutManager
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppWidgetSelectFragment : BasicFragment() {
    override fun layoutResId(): Int {
        return R.layout.fragment_app_widget_select
    }

    /**
     * Reads the list stored under "AppWidgetProviderInfoWrapperList" by newInstance. If there are
     * no extras or the list is null, callFinish runs at once.
     */
    override fun getExtras() {
        val extras = IntentHelper.getInstance().getExtras(this)
        if (extras != null && extras.has("AppWidgetProviderInfoWrapperList")) {
            appWidgets = extras.get("AppWidgetProviderInfoWrapperList") as List<AppWidgetProviderInfoWrapper>?
        }
        if (appWidgets == null) {
            callFinish()
        }
    }

    override fun initWidget(layout: View) {
        super.initWidget(layout)
        val height = ScreenUtils.getNavigationBarHeight(activity)
        getView<View>(R.id.baselineBottom)
            .let {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                // If the navigation bar height is 0, the margin falls back to
                // bottom_navigation_margin. For example, a height of 48 gives 48 + 0, while a
                // height of 0 gives 0 plus the dimension.
                params.bottomMargin =
                    height + (if (height != 0) 0 else ResourceUtils.getDimension(R.dimen.bottom_navigation_margin)
                        .toInt())
            }
        getView<View>(R.id.rvAppWidgets)
            .let {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                // Puts the grid 10dp below the status bar.
                params.topMargin = StatusBarUtils.getStatusBarHeight(activity) +
                        DimenUtils.dpToPx(10)
            }
        getView<TextView>(R.id.tvAppName)
            ?.setTextColor(if (AppConfigHolder.isDarkTheme()) Color.WHITE else Color.BLACK)

        tvAppName = getView(R.id.tvAppName)
        // The listener removes itself on the first layout pass and does nothing else.
        tvAppName.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvAppName.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        // The background uses the blurred bitmap first, then the wallpaper bitmap. With neither,
        // it loads a 1px transparent drawable over the theme background colour.
        if (WallpaperResourceHolder.instance.blurredBitmap != null) {

            getView<ImageView>(R.id.background)
                .setImageBitmap(WallpaperResourceHolder.instance.blurredBitmap)
        } else if (WallpaperResourceHolder.instance.wallpaperBitmap == null) {
            val imageLoader = ImageLoader.create()
            imageLoader.loadResource(R.drawable.trans_1px)
            imageLoader.into(getView<ImageView>(R.id.background))
            getView<ImageView>(R.id.background)
                .setBackgroundColor(AppConfigHolder.getBackgroundColor())
        } else {
            getView<ImageView>(R.id.background).setImageBitmap(
                WallpaperResourceHolder.instance.wallpaperBitmap
            )
        }

        setupTitle()

        getView<View>(R.id.backArea)?.clickWithQuickCheck {
            // Clears pending widget 0, so leaving through the back area keeps no selection.
            LauncherAppWidgetHostManager.getInstance()
                .setPendingWidget(0, null)
            // The center of the back area becomes the origin of the closing reveal
            val sizes = IntArray(2)
            it.getLocationOnScreen(sizes)
            sizes[0] += it.measuredWidth / 2
            sizes[1] += it.measuredHeight / 2
            IntArrayStore.setSizes(sizes)
            callFinish()
        }
    }

    /**
     * Returns null if the fragment isn't showing, the root view is missing or no point is stored.
     * The radius runs between 0 and the screen height. For example, with the point (540, 1200) and
     * a screen height of 2340, entering grows from 0 to 2340 and leaving shrinks from 2340 to 0.
     */
    private fun createAnimator(isIn: Boolean): Animator? {
        if (!isShowing) return null

        getView<View>(R.id.layoutRoot) ?: return null
        val sizes = IntArrayStore.getSizes() ?: return null
        val animation = ViewAnimationUtils.createCircularReveal(
            getView<View>(R.id.layoutRoot),
            sizes[0],
            sizes[1],
            if (isIn) 0f else ScreenUtils.getScreenHeight().toFloat(),
            if (isIn) ScreenUtils.getScreenHeight().toFloat() else 0f
        )
        animation.duration = 500L
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Only the leaving animation hides the root and pops the back stack, and it skips both
            // if the fragment stopped showing first.
            override fun onAnimationEnd(animation: Animator) {
                if (!isShowing) return
                if (!isIn) {
                    getView<View>(R.id.layoutRoot)?.visibility = View.GONE
                    popBackStack()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Makes the root visible so the growing reveal has something to show.
                getView<View>(R.id.layoutRoot)?.visibility = View.VISIBLE
            }

        })
        return animation
    }

    /**
     * Closing is deferred to the leaving animator's end callback. If createAnimator returns null,
     * this call does nothing.
     */
    override fun callFinish() {
        createAnimator(false)?.start()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The reveal runs alongside the fade that is returned.
        createAnimator(enter)?.start()
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        } else {
            // With animateOnExit false, the root is hidden at once and the default animation is
            // used.
            if (!animateOnExit) {
                getView<View>(R.id.layoutRoot)?.visibility = View.GONE
                return super.onCreateAnimation(transit, enter, nextAnim)
            }
            AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the host listens again each time the fragment returns to the
        // foreground.
        LauncherAppWidgetHostManager.getInstance().startListening()
    }

    override fun isTouchPenetrable(): Boolean {
        return false
    }

    /**
     * This override does not call super, so nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    private fun setupTitle() {
        // The title and grid are set up only when a list arrived.
        if (appWidgets == null) return
        tvAppName.setText(R.string.add_widget)
        initAppWidgets()
    }

    private fun initAppWidgets() {
        launcherAppWidgetManager = LauncherAppWidgetManager(context)
        getView<RecyclerView>(R.id.rvAppWidgets).let {
            // Two columns.
            it.layoutManager = BaseGridLayoutManager(it.context, 2, false)
            val adapter = AppWidgetSelectAdapter()
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemSelected(adapter, view, position)
            }
            it.adapter = adapter
            // The grid stays empty until every item has run loadDisplayData. The data is then
            // handed to the adapter on the main thread.
            launch {

                appWidgets?.forEach {
                    it.loadDisplayData(launcherAppWidgetManager)
                }

                withContext(Dispatchers.Main) {
                    getView<RecyclerView>(R.id.rvAppWidgets)
                        .let {
                            (it.adapter as AppWidgetSelectAdapter).setNewData(appWidgets)
                        }
                }
            }

        }
    }

    /**
     * Null until getExtras finds a list.
     */
    private var appWidgets: List<AppWidgetProviderInfoWrapper>? = null
    lateinit var tvAppName: TextView
    lateinit var launcherAppWidgetManager: LauncherAppWidgetManager
    private var animateOnExit = true

    fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val helper = LauncherAppWidgetHostManager.getInstance()
        // The position indexes the adapter's current data, which is set from appWidgets.
        helper.setPendingWidget(0, adapter.data[position] as AppWidgetProviderInfoWrapper)
        // Only when the context is a SimpleActivity is the close started and onActivityResult
        // called directly, with request code 2001, RESULT_OK and no Intent. For any other context,
        // the selection is stored but the fragment stays open.
        if (context is SimpleActivity) {
            callFinish()
            (context as SimpleActivity).onActivityResult(
                2001,
                Activity.RESULT_OK,
                null
            )
        }
    }


    companion object Factory {
        /**
         * The list goes into IntentHelper, and applyTo attaches it to the new fragment, where
         * getExtras reads it back under the same key.
         */
        fun newInstance(list: List<AppWidgetProviderInfoWrapper>?): com.normevia.withu.launcherwidget.AppWidgetSelectFragment {
            val fragment = com.normevia.withu.launcherwidget.AppWidgetSelectFragment()
            val intentHelper = IntentHelper.getInstance()
            intentHelper.put("AppWidgetProviderInfoWrapperList", list)
            intentHelper.applyTo(fragment)
            return fragment
        }
    }
}
