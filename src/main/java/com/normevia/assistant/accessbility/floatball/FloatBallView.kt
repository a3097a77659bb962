/*
 * Draws the floating ball and turns touches on its background image into gestures for a Listener.
 * A press swaps the small ball for the big one and arms a long-press check; after a long press,
 * moves drag the whole window, otherwise moves past the touch slop nudge the big ball toward one
 * of four edges, and holding it at the bottom dismisses the ball through FloatBallManager. Release
 * reports a click, a dock direction or nothing, then restores the images and returns to idle. The
 * AssistantState set from outside blocks moves while listening or thinking and drives visibility
 * and the pulse animation.
 */
package com.normevia.assistant.accessbility.floatball

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import app.assistant.state.AssistantState
import app.assistant.core.DimenIds
import app.assistant.core.LayoutIds
import app.resources.strings.ViewIds
import app.assistant.ui.anim.effects.PulseAnimations
import app.common.shape.ShapeDrawableBuilder
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ScreenUtils
import com.normevia.assistant.accessbility.FloatBallManager

class FloatBallView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    private var ballImage: ImageView? = null
    private var bigBallImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var downTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    private var longPressed = false
    private var touchDown = false
    /**
     * Scaled platform touch slop in pixels; moves smaller than this count as jitter.
     */
    private var touchSlop = 0f

    private var screenWidth = 0

    /**
     * One of the STATE_ constants; only idle allows a long press, and only idle or dragging allows
     * window moves after one.
     */
    private var state = 0

    /**
     * Resting position of the big ball inside this view; dock nudges offset from it and release
     * returns to it.
     */
    private var homeX = 0f
    private var homeY = 0f

    /**
     * 25dp in pixels, subtracted from raw touch coordinates so the finger sits that far inside the
     * window's corner while dragging.
     */
    private var touchOffset = 0
    private var rightBound = 0
    private var vibrator: Vibrator? = null
    private val vibratePattern: LongArray = longArrayOf(0, 100)
    private var pulseAnimator: ObjectAnimator? = null

    private var draggable = true
    /**
     * Window x and y of the last drag; both stay 0 until a drag happens, which FloatBallManager
     * treats as nothing to save.
     */
    private var layoutX = 0

    private var status: AssistantState = AssistantState.NORMAL

    private var pulseEnabled = false

    private var listener: Listener? = null
    private var layoutY = 0
    fun getLayoutX(): Int {
        return layoutX
    }

    fun getLayoutY(): Int {
        return layoutY
    }

    interface Listener {
        fun onClick()
        fun onLongPress()
        fun onDockBottom()
        fun onDockTop()
        fun onDockLeft()
        fun onDockRight()
    }


    init {
        initView()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        vibrator =
            context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        inflate(context, LayoutIds.layout_ball, this)

        ballImage = findViewById<ImageView>(ViewIds.img_ball)
        if (ballImage != null) {
            val builder = ShapeDrawableBuilder.create()
            builder.setFillColor(AppConfigHolder.getThemeColor())
            builder.setShape(1)
            builder.setStrokeWidth(DimenUtils.dp(2))
            builder.setStrokeColor(Color.WHITE)
            ballImage?.setImageDrawable(builder.build())
        }

        bigBallImage = findViewById<ImageView>(ViewIds.img_big_ball)
        backgroundImage = findViewById<ImageView>(ViewIds.img_bg)

        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.getScaledTouchSlop().toFloat()
        state = STATE_IDLE

        screenWidth = ScreenUtils.getScreenWidth(context)
        touchOffset = DimenUtils.dp(25f)
        rightBound = screenWidth + touchOffset


        // Read after the first layout pass, because the big ball has no position before then.
        bigBallImage!!.post(Runnable {
            if (draggable) {
                homeX = bigBallImage!!.getX()
                homeY = bigBallImage!!.getY()
            }
        })

        backgroundImage!!.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDown = true

                        // 记录按下事件
                        downTime = System.currentTimeMillis()
                        downX = event.getX()
                        downY = event.getY()
                        ballImage!!.setVisibility(INVISIBLE)
                        bigBallImage!!.setVisibility(VISIBLE)

                        // The check runs after 300 ms instead of being cancelled: lifting the
                        // finger or leaving idle state in the meantime makes isLongPressReady
                        // fail.
                        postDelayed(Runnable {
                            if (isLongPressReady()) {
                                longPressed = true
                                vibrate()
                                listener?.onLongPress()
                            }
                        }, LONG_PRESS_MS)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // While listening or thinking, moves are not consumed, so neither drags
                        // nor dock nudges happen.
                        if (status in listOf(
                                AssistantState.LISTENING,
                                AssistantState.THINKING
                            )
                        ) {
                            return false
                        }
                        // Before a long press, jitter inside the slop is swallowed without leaving
                        // idle, which keeps the pending long-press check alive.
                        if (!longPressed && isWithinTouchSlop(event)) {
                            return true
                        }
                        if (longPressed && (state == STATE_IDLE || state == STATE_DRAGGING)) {
                            if (layoutParams == null) return false;
                            if (draggable) {
                                // Example: with touchOffset 75 px, a finger at raw 500,900 moves
                                // the window to 425,825; home is refreshed so later nudges start
                                // from the current spot.
                                layoutX = (event.getRawX() - touchOffset).toInt()
                                layoutY = (event.getRawY() - touchOffset).toInt()
                                layoutParams?.x = layoutX
                                layoutParams?.y = layoutY
                                windowManager?.updateViewLayout(this@FloatBallView, layoutParams)

                                homeX = bigBallImage!!.getX()
                                homeY = bigBallImage!!.getY()

                                state = STATE_DRAGGING
                            }
                        } else {
                            // Reached without a long press, or after one once a dock state is set;
                            // the move becomes a dock nudge.
                            snapToEdge(event)
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        touchDown = false

                        // A long press, with or without a drag, ends without click or dock
                        // callbacks.
                        if (longPressed) {
                            longPressed = false
                        } else if (isClick(event)) {
                            listener?.onClick()
                        } else {
                            applyDockState()
                        }

                        // The small ball stays hidden while listening or thinking, matching
                        // setStatus; the big ball is hidden on every release.
                        if (status !in listOf(
                                AssistantState.LISTENING,
                                AssistantState.THINKING
                            )
                        ) {
                            ballImage!!.setVisibility(VISIBLE)
                        }
                        bigBallImage!!.setVisibility(INVISIBLE)
                        state = STATE_IDLE
                    }

                    else -> {}
                }
                return true
            }
        })
    }

    /**
     * The argument sets only the stroke color; the fill stays the theme color.
     */
    fun setBallColor(color: Int) {
        if (ballImage != null) {
            val builder = ShapeDrawableBuilder.create()
            builder.setFillColor(AppConfigHolder.getThemeColor())
            builder.setShape(1)
            builder.setStrokeWidthRes(DimenIds.float_ball_circle_stoke_width)
            builder.setStrokeColor(color)
            ballImage?.setImageDrawable(builder.build())
        }
    }

    fun setBigBallDrawable(drawable: Drawable) {
        bigBallImage?.setImageDrawable(drawable)
    }

    /**
     * NORMAL, EDITING and SPEAKING show the small ball and, if pulsing is enabled, create the
     * animator once or restart a stopped one; LISTENING and THINKING only hide it and keep the
     * animator; every other state hides it and discards the animator.
     */
    fun setStatus(popooStatus: AssistantState) {
        status = popooStatus

        when (popooStatus) {
            AssistantState.NORMAL, AssistantState.EDITING, AssistantState.SPEAKING -> {
                ballImage?.visibility = VISIBLE
                if (pulseEnabled) {
                    if (pulseAnimator == null) {
                        pulseAnimator = PulseAnimations.createPulse(ballImage)
                    } else if (!pulseAnimator!!.isRunning && !pulseAnimator!!.isStarted) {
                        pulseAnimator!!.start()
                    }
                }
            }
            AssistantState.LISTENING, AssistantState.THINKING -> {
                ballImage?.visibility = INVISIBLE
            }
            else -> {
                ballImage?.visibility = INVISIBLE
                pulseAnimator?.cancel()
                pulseAnimator = null
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The window parameters the ball was added with, when it is a window of its own.
     */
    fun setWindowLayoutParams(params: WindowManager.LayoutParams?) {
        layoutParams = params
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    /**
     * Disabling drops the animator; in both cases alpha is reset to 1.
     */
    fun setPulseEnabled(enabled: Boolean) {
        pulseEnabled = enabled
        if (!enabled) {
            pulseAnimator?.cancel()
            pulseAnimator = null
        }
        ballImage?.alpha = 1f
    }

    /**
     * Picks the dominant axis of the offset from the press point and moves the big ball
     * DOCK_OFFSET (30) pixels that way from home. Example: with slop 8, an offset of (20, -5) is
     * horizontal and positive, so state becomes RIGHT and x becomes homeX + 30. Repeating the same
     * direction returns early, so the nudge and the hide timer are not applied twice.
     */
    private fun snapToEdge(event: MotionEvent) {
        if (!draggable) {
            return
        }

        val offsetX: Float = event.getX() - downX
        val offsetY: Float = event.getY() - downY

        if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {
            return
        }

        if (Math.abs(offsetX) > Math.abs(offsetY)) {
            if (offsetX > 0) {
                if (state == STATE_RIGHT) {
                    return
                }
                state = STATE_RIGHT
                bigBallImage!!.x = homeX + DOCK_OFFSET
            } else {
                if (state == STATE_LEFT) {
                    return
                }
                state = STATE_LEFT
                bigBallImage!!.x = homeX - DOCK_OFFSET
            }
            bigBallImage!!.y = homeY
        } else {
            if (offsetY > 0) {
                if (state == STATE_BOTTOM || state == STATE_HIDDEN) {
                    return
                }
                state = STATE_BOTTOM
                bigBallImage!!.x = homeX
                bigBallImage!!.y = homeY + DOCK_OFFSET
                // If the finger is still down and the ball still at the bottom after 1500 ms, the
                // ball is dismissed, and HIDDEN stops later downward moves from arming the timer
                // again.
                postDelayed(object : Runnable {
                    override fun run() {
                        if (state == STATE_BOTTOM && touchDown) {
                            dismissBall()
                            state = STATE_HIDDEN
                        }
                    }
                }, HIDE_DELAY_MS)
            } else {
                if (state == STATE_TOP) {
                    return
                }
                state = STATE_TOP
                bigBallImage!!.x = homeX
                bigBallImage!!.y = homeY - DOCK_OFFSET
            }
        }
    }

    /**
     * A click needs less than twice the slop on both axes and under 200 ms; with slop 8 px, a 12
     * px wobble released at 150 ms still counts.
     */
    private fun isClick(event: MotionEvent): Boolean {
        val offsetX: Float = Math.abs(event.getX() - downX)
        val offsetY: Float = Math.abs(event.getY() - downY)
        val elapsedTime: Long = System.currentTimeMillis() - downTime
        return (offsetX < touchSlop * 2 && offsetY < touchSlop * 2
                && elapsedTime < CLICK_MAX_MS)
    }

    private fun isWithinTouchSlop(event: MotionEvent): Boolean {
        val moveX = event.getX()
        val moveY = event.getY()
        return Math.abs(moveX - downX) < touchSlop && Math.abs(moveY - downY) < touchSlop
    }

    /**
     * Reports the direction the ball was last nudged to, then returns the big ball home if
     * draggable; idle, dragging and hidden states report nothing.
     */
    private fun applyDockState() {
        when (state) {
            STATE_LEFT -> listener?.onDockLeft()
            STATE_RIGHT -> listener?.onDockRight()
            STATE_BOTTOM -> listener?.onDockBottom()
            STATE_TOP -> listener?.onDockTop()
        }
        if (draggable) {
            bigBallImage!!.x = homeX
            bigBallImage!!.y = homeY
        }
    }

    private fun isLongPressReady(): Boolean {
        val currentTime = System.currentTimeMillis()
        return touchDown
                && state == STATE_IDLE
                && currentTime - downTime >= LONG_PRESS_MS
    }

    /**
     * Removes the whole window through FloatBallManager, which also clears this view's listener
     * and sets its status to NONE.
     */
    private fun dismissBall() {
        vibrate()
        FloatBallManager.removeFloatBall(context)
    }

    /**
     * Both paths give one 100 ms buzz: a one-shot at amplitude 100 on Android O and later, or a
     * pattern with no delay that does not repeat.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(100, 100),
                null as AudioAttributes?
            )
        } else {
            vibrator?.vibrate(vibratePattern, -1)
        }
    }

    companion object {

        /**
         * The four dock states double as the direction applyDockState reports; DRAGGING and HIDDEN
         * report nothing.
         */
        private const val STATE_IDLE = 0
        private const val STATE_BOTTOM = 1
        private const val STATE_TOP = 2
        private const val STATE_LEFT = 3
        private const val STATE_RIGHT = 4
        private const val STATE_DRAGGING = 5
        private const val STATE_HIDDEN = 6

        private const val DOCK_OFFSET = 30
        private const val HIDE_DELAY_MS: Long = 1500
        private const val CLICK_MAX_MS: Long = 200
        private const val LONG_PRESS_MS: Long = 300
    }
}
