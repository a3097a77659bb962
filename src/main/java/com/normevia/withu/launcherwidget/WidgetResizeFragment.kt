/*
 * Shows one launcher widget at full width over a background, lets the user drag to change its
 * height and drag to grow its margins, and reports the resulting aspect ratio and margins when the
 * screen closes. newInstance puts the wrapper and side margin into an IntentBundle attached to the
 * fragment, and getExtras reads them back. initWidget builds the screen and calls setupWidget,
 * which takes the host view from the launcher provider and wires the resize listener. That
 * listener writes its results straight into providerInfo, and popBackStack later broadcasts those
 * fields under an action chosen by the wrapper's type. Entering and leaving run a circular reveal,
 * and the end of the hide reveal triggers popBackStack.
 */
package com.normevia.withu.launcherwidget

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.res3.R
import app.res3.DimenRes
import app.res3.DrawableRes2
import app.res3.LayoutRes
import app.res3.ViewIds
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.RatioUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.intent.IntentCustomizer as IntentBundle
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.app.widget.drag.OneViewDragResizeLayout
import com.normevia.withu.app.widget.draglayout.DragResizeListener
import com.normevia.withu.app.widget.roundcornerlayout.RoundCornerRelativeLayout
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import java.lang.ref.WeakReference

class WidgetResizeFragment : BasicFragment() {
    /**
     * Set from the bundle in getExtras. The resize listener changes its aspectRatio and margins in
     * place, and popBackStack broadcasts those values.
     */
    private var providerInfo: AppWidgetProviderInfoWrapper? = null
    /**
     * Subtracted twice from the screen width to give the widget frame's starting width.
     */
    private var marginStartAndEnd: Float = 0f
    /**
     * Held weakly so this fragment does not keep the provider reachable. If the provider has been
     * collected, setupWidget shows the error layout instead.
     */
    private var launcherRef: WeakReference<LauncherHostViewProvider?>? = null
    private var animateExit = true

    companion object {
        /**
         * The launcher goes straight into a field, while the wrapper and margin travel through the
         * IntentBundle. Their key strings must match the ones getExtras checks.
         */
        fun newInstance(
            appWidgetProviderInfoWrapper: AppWidgetProviderInfoWrapper,
            launcher: LauncherHostViewProvider?,
            marginStartAndEnd: Float
        ): WidgetResizeFragment {
            val fragment = WidgetResizeFragment().apply {
                setLauncher(launcher)
            }
            IntentBundle.getInstance().apply {
                put("AppWidgetProviderInfoWrapper", appWidgetProviderInfoWrapper)
                put("marginStartAndEnd", marginStartAndEnd)
                attach(fragment)
            }
            return fragment
        }
    }

    /**
     * Set on the root so that taps on it are consumed there instead of reaching views behind the
     * fragment.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    /**
     * Builds a 500 ms circular reveal of the root, centred at the first two stored offsets,
     * without starting it. Showing grows the radius from 0 to the screen height, and hiding
     * shrinks it back to 0. Returns null when the fragment is being removed or is not visible,
     * when the root is missing, or when no offsets are stored, so every caller must handle a
     * missing animator.
     */
    private fun createRevealAnimator(show: Boolean): Animator? {
        if (isRemoving || !isVisible) return null
        val root = getView<View>(ViewIds.layoutRoot) ?: return null
        val offsets = IntArrayStore.getOffsets() ?: return null
        val revealAnimator = ViewAnimationUtils.createCircularReveal(
            root,
            offsets[0],
            offsets[1],
            if (show) {
                0f
            } else {
                ScreenUtils.screenHeight(activity).toFloat()
            },
            if (show) {
                ScreenUtils.screenHeight(activity).toFloat()
            } else {
                0f
            }
        ).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    getView<View>(ViewIds.layoutRoot)?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                // Does nothing once isShowing is false. A finished hide reveal makes the root gone
                // and then pops the back stack, which is what sends the edit broadcast.
                override fun onAnimationEnd(animation: Animator) {
                    if (isShowing == false)
                        return
                    if (show == false) {
                        getView<View>(ViewIds.layoutRoot)?.visibility = View.GONE
                        popBackStack()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
        return revealAnimator
    }

    /**
     * Closing goes through the hide reveal, whose end listener pops the back stack. Without a
     * reveal the back stack is popped directly.
     */
    override fun callFinish() {
        createRevealAnimator(false)?.start() ?: popBackStack()
    }

    private fun setLauncher(launcher: LauncherHostViewProvider?) {
        launcherRef = WeakReference(launcher)
    }

    /**
     * Asks the launcher for the wrapper's host view. If the launcher is gone or returns null, an
     * error layout goes into the container and the setup stops there. Otherwise the host view is
     * first removed from any earlier parent, because a view can have only one parent.
     */
    private fun setupWidget() {
        val currentProviderInfo = providerInfo ?: return
        val hostView = launcherRef?.get()?.getLauncherAppWidgetHostView(currentProviderInfo)
        if (hostView == null) {
            LayoutInflater.from(AppMaster.getInstance().applicationContext)
                .inflate(LayoutRes.errorview_appwidget, null).let {
                    getView<ViewGroup>(ViewIds.container).addView(it)
                }
            return
        } else {
            (hostView.parent as? ViewGroup)?.removeAllViews()
        }
        val minWidth = currentProviderInfo.info?.minResizeWidth ?: ResourceUtils.getDimen(
            DimenRes.widget_min_size
        )
        val minHeight = currentProviderInfo.info?.minResizeHeight ?: ResourceUtils.getDimen(
            DimenRes.widget_min_size
        )
        // The frame is the screen width less the side margin on both sides, and its height follows
        // the stored aspect ratio. For example, screen 1080, margin 40 and ratio 2 give a frame of
        // 1000 by 500.
        var originalWidth = (ScreenUtils.screenWidth(context) - 2 * marginStartAndEnd).toInt()
        var originalHeight = (originalWidth / currentProviderInfo.aspectRatio).toInt()
        val p = RoundCornerRelativeLayout(activity)
        // The host view's size leaves out the wrapper's own margins, which are applied as layout
        // margins around it. For example, start and end margins of 10 turn a width of 1000 into
        // 980.
        var widthP =
            originalWidth - (currentProviderInfo.startMargin + currentProviderInfo.endMargin).toInt()
        var heightP =
            originalHeight - (currentProviderInfo.topMargin + currentProviderInfo.bottomMargin).toInt()
        p.addView(hostView, RelativeLayout.LayoutParams(widthP, heightP).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
            setMargins(
                currentProviderInfo.startMargin.toInt(),
                currentProviderInfo.topMargin.toInt(),
                currentProviderInfo.endMargin.toInt(),
                currentProviderInfo.bottomMargin.toInt()
            )
        })
        // Passing the same size as both minimum and maximum tells the widget to lay out for
        // exactly this box.
        hostView.updateAppWidgetSize(null, widthP, heightP, widthP, heightP)
        p.setBackgroundResource(DrawableRes2.bg_round_corner_ripple_trans_1)
        // The resize layout drags the frame p and receives the full frame size, margins included.
        // setupDragView is chained last, after the listener has been set.
        getView<OneViewDragResizeLayout>(ViewIds.container).setDragView(p).setWidth(originalWidth)
            .setHeight(originalHeight)
            .setResizeListener(object : DragResizeListener {
                // A height drag keeps the width at originalWidth and gives both the frame and the
                // widget the new height. It then stores RatioUtils' ratio of originalWidth to that
                // height as the wrapper's aspectRatio.
                override fun onDragChanged(screeX: Int, screenY: Int, height: Int) {
                    p.layoutParams.height = height
                    hostView.layoutParams.height = height
                    hostView.updateAppWidgetSize(null, originalWidth, height, originalWidth, height)
                    hostView.requestLayout()
                    p.requestLayout()
                    providerInfo!!.aspectRatio = RatioUtils.ratio(originalWidth, height).toFloat()
                }

                override fun onResizeChanged(screenX: Float, screenY: Float) {
                    // Margins only shrink to zero or below, growing the widget on every side
                    var margin = providerInfo!!.startMargin - screenX / 10
                    if (margin > 0) {
                        margin = 0f
                    }
                    // Stops when the margin is already 0 and the clamp also returns 0, so no
                    // layout pass happens.
                    if (providerInfo!!.startMargin == 0f && margin == 0f) {
                        return
                    }
                    // Each call adds twice the change in margin since the last call to the current
                    // width and height. For example, width 1000 and margin going from 0 to -5
                    // give 1010.
                    val wP = hostView.layoutParams.width + (providerInfo!!.startMargin.toInt() - margin.toInt()) * 2
                    val hP = hostView.layoutParams.height + (providerInfo!!.startMargin.toInt() - margin.toInt()) * 2
                    (hostView.layoutParams as RelativeLayout.LayoutParams).setMargins(
                        margin.toInt(),
                        margin.toInt(),
                        margin.toInt(),
                        margin.toInt()
                    )
                    hostView.layoutParams.width = wP
                    hostView.layoutParams.height = hP
                    // All four margins are kept equal, so startMargin alone serves as the previous
                    // margin on the next call.
                    providerInfo!!.startMargin = margin
                    providerInfo!!.endMargin = margin
                    providerInfo!!.topMargin = margin
                    providerInfo!!.bottomMargin = margin


                    // As in the setup, the new size is reported as both minimum and maximum.
                    hostView.updateAppWidgetSize(null, wP, hP, wP, hP)
                    hostView.requestLayout()
                }
            }).setupDragView()
    }

    /**
     * Reads back the values put in by newInstance. The margin is read as a Number and converted to
     * Float. Without a wrapper the screen closes at once through callFinish.
     */
    override fun getExtras() {
        IntentBundle.getInstance().getCustomizer(this)?.apply {
            if (has("AppWidgetProviderInfoWrapper")) {
                providerInfo = get("AppWidgetProviderInfoWrapper") as AppWidgetProviderInfoWrapper?
            }
            if (has("marginStartAndEnd")) {
                marginStartAndEnd = (get("marginStartAndEnd") as Number).toFloat()
            }
        }
        if (providerInfo == null) {
            callFinish()
        }
    }

    override fun initWidget(layout: View) {
        super.initWidget(layout)
        layout.setOnTouchListener(this)
        var navigationBarHeight = ScreenUtils.navigationBarHeight(activity)
        val edt = getView<View>(ViewIds.baselineBottom).layoutParams as RelativeLayout.LayoutParams
        // When the navigation bar height is 0, a fixed dimen is used instead. For example, a bar
        // of 0 gives the dimen value, while a bar of 126 gives 126.
        edt.bottomMargin =
            navigationBarHeight + if (navigationBarHeight == 0) ResourceUtils.getDimen(DimenRes.bottom_navigation_margin)
                .toInt() else 0
        // Without the holder's bitmap, the trans_1px drawable is loaded into the image and the
        // configured background color is set behind it.
        val bitmap = WallpaperResourceHolder.instance.blurredBitmap
        if (bitmap != null) {
            (getView<ImageView>(ViewIds.background)).setImageBitmap(bitmap)
        } else {
            ImageLoader.create().apply {
                loadResource(DrawableRes2.trans_1px)
                into(getView<ImageView>(ViewIds.background))
            }
            getView<ImageView>(ViewIds.background)?.setBackgroundColor(
                AppConfigHolder.getBackgroundColor()
            )
        }
        (getView<View>(ViewIds.container).layoutParams as RelativeLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(activity) + DimenUtils.dpToPx(10)
        getView<View>(ViewIds.layoutRoot).setOnClickListener(NoOpClickListener)
        // The back area and the app name label both close through callFinish, so both run the hide
        // reveal when one can be built.
        getView<View>(ViewIds.backArea)?.clickWithQuickCheck {
            callFinish()
        }
        getView<TextView>(ViewIds.tvAppName).text = providerInfo?.label
        getView<View>(ViewIds.tvAppName)?.clickWithQuickCheck {
            callFinish()
        }
        setupWidget()
        setOnClickListener()
    }

    override fun layoutResId(): Int {
        return LayoutRes.fragment_widget_resize
    }


    /**
     * Empties the container so the host view taken from the launcher is detached before this view
     * hierarchy is torn down.
     */
    override fun onDestroyView() {
        getView<ViewGroup>(ViewIds.container).removeAllViews()
        super.onDestroyView()
    }

    /**
     * The reveal runs alongside the fade on both enter and exit, and it is skipped whenever
     * createRevealAnimator returns null. When exiting with animateExit false, the root is hidden
     * and the default animation is used.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        createRevealAnimator(enter)?.start()
        if (enter) {
            return AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        } else {
            if (animateExit == false) {
                getView<View>(ViewIds.layoutRoot)?.visibility = View.GONE
                return super.onCreateAnimation(transit, enter, nextAnim)
            }
            return AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        }
    }

    /**
     * The broadcast is sent only while the activity is neither finishing nor destroyed and isDead
     * is false. super.popBackStack runs in every case.
     */
    override fun popBackStack() {

        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed && !isDead()) {
            // Notify the screen that owns the widget, chosen by the wrapper's type code
            providerInfo?.apply {
                // Each of the three type codes gets its own action with the same extras, and any
                // other type sends nothing.
                if (type == 60006) {
                    BroadcastRegistrar.getInstance().also {
                        it.setAction("ACTION_QUICK_APP_WIDGET_EDITED")
                        it.put("appWidgetId", appWidgetId)
                        it.put("aspectRatio", aspectRatio)
                        it.put("startMargin", startMargin)
                        it.put("endMargin", endMargin)
                        it.put("topMargin", topMargin)
                        it.put("bottomMargin", bottomMargin)
                        it.send()
                    }
                } else if (type == 60008) {
                    BroadcastRegistrar.getInstance().also {
                        it.setAction("ACTION_HOME_WINDOW_WIDGET_EDITED")
                        it.put("appWidgetId", appWidgetId)
                        it.put("aspectRatio", aspectRatio)
                        it.put("startMargin", startMargin)
                        it.put("endMargin", endMargin)
                        it.put("topMargin", topMargin)
                        it.put("bottomMargin", bottomMargin)
                        it.send()
                    }
                } else if (type == 60007) {
                    BroadcastRegistrar.getInstance().also {
                        it.setAction("ACTION_CARDS_FLOW_WIDGET_EDITED")
                        it.put("appWidgetId", appWidgetId)
                        it.put("aspectRatio", aspectRatio)
                        it.put("startMargin", startMargin)
                        it.put("endMargin", endMargin)
                        it.put("topMargin", topMargin)
                        it.put("bottomMargin", bottomMargin)
                        it.send()
                    }
                }
            }
        }
        super.popBackStack()
    }

}
