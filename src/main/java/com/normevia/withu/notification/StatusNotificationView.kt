/*
 * Renders one StatusNotificationItem as a card. initViews inflates the layout and looks up the
 * child views once, at construction. bind first hides every child, then fills the view in one of
 * two ways. For items from three listed music packages that carry a bigView, the notification's
 * own RemoteViews is inflated into remoteViewContainer. Otherwise it shows the title, text, date
 * and icon, plus up to three action buttons tinted from launchInfo when present. Tapping the small
 * icon reveals the buttons over menuCover, and tapping menuCover hides them again. Each click
 * fires one of the notification's PendingIntents.
 */
package com.normevia.withu.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import lib.ui.res.ColorRes
import app.res3.DimenRes
import lib.ui.res.DrawableRes
import app.res3.LayoutRes
import app.res3.ViewIds

import app.image.request.ImageLoader

import app.common.shape.ShapeDrawableBuilder

import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.ColorUtil
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.StringUtils


import com.normevia.withu.notification.model.StatusNotificationItem

class StatusNotificationView : LinearLayout {

	/**
	 * Doubles as the toggle that reveals the action buttons when the item has actions.
	 */
	private lateinit var smallIcon: ImageView
	private lateinit var tvTitle: TextView
	private lateinit var tvContent: TextView
	private lateinit var tvDate: TextView

	private lateinit var btn0: Button

	private lateinit var btn1: Button

	private lateinit var btn2: Button

	private lateinit var menu: ImageView
	/**
	 * Overlay behind the action buttons. Its tint follows the item's color, and tapping it hides
	 * the buttons again.
	 */
	private lateinit var menuCover: View

	/**
	 * Only used for RemoteViews content, which is cleared on every reset.
	 */
	private lateinit var remoteViewContainer: RelativeLayout

	/**
	 * Every constructor funnels into initViews, so the child fields are assigned before any other
	 * method can run.
	 */
	constructor(context: Context) : super(context) {
		initViews(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initViews(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initViews(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
		initViews(context)
	}

	private fun initViews(context: Context) {
		// Inflating with this as the root attaches the layout to this LinearLayout and returns
		// this. The background set on root below therefore styles the whole view.
		val root = LayoutInflater.from(context).inflate(LayoutRes.layout_status_notification, this)
		val background: ImageView = findViewById(ViewIds.background)
		smallIcon = findViewById(ViewIds.smallIcon)
		tvTitle = findViewById(ViewIds.title)
		tvContent = findViewById(ViewIds.content)
		tvDate = findViewById(ViewIds.date)
		btn0 = findViewById(ViewIds.btn0)
		btn1 = findViewById(ViewIds.btn1)
		btn2 = findViewById(ViewIds.btn2)
		menu = findViewById(ViewIds.menu)
		menuCover = findViewById(ViewIds.menuCover)
		remoteViewContainer = findViewById(ViewIds.remoteViewContainer)

		// Solid -1 is opaque white as an ARGB int. bind later recolors it through
		// backgroundTintList.
		menuCover.run {
			setBackground(ShapeDrawableBuilder.create().run {
				setCornerRadius(AppConfigHolder.getCornerRadius())
				setStrokeWidth(0)
				setCornerRadiusRes(DimenRes.round_corner_radius)
				setSolidColor(-1)
				setSelectedColorRes(ColorRes.app_bg_trans_1_select)
				build(true)
			})
		}
		// Solid 0 is fully transparent, so only the shape's selected color shows.
		root.run {
			setBackground(ShapeDrawableBuilder.create().run {
				setCornerRadius(AppConfigHolder.getCornerRadius())
				setStrokeWidth(0)
				setCornerRadiusRes(DimenRes.round_corner_radius)
				setSolidColor(0)
				setSelectedColorRes(ColorRes.app_bg_trans_1_select)
				build(true)
			})
		}
	}

    /**
     * Clears the icon and asks ImageLoader to cancel work tied to this view, so a reused view does
     * not keep the old icon.
     */
    fun clearIcon() {
        smallIcon.setImageDrawable(null)
        ImageLoader.create().cancelFor(smallIcon)
    }

    /**
     * GONE frees the layout space of the text, icon and menu views. INVISIBLE keeps the space of
     * menuCover and the buttons. bind calls this first so that a reused view carries nothing over
     * from the previous item.
     */
    fun resetViews() {
		smallIcon.visibility = View.GONE
		tvTitle.visibility = View.GONE
		tvContent.visibility = View.GONE
		tvDate.visibility = View.GONE
		menu.visibility = View.GONE
		menuCover.visibility = View.INVISIBLE
		btn0.visibility = View.INVISIBLE
		btn1.visibility = View.INVISIBLE
		btn2.visibility = View.INVISIBLE

		remoteViewContainer.removeAllViews()
	}

	fun bind(status: StatusNotificationItem) {
		resetViews()

		val bigView = status.bigView
		// For these packages the notification's own RemoteViews is shown
        if (bigView != null &&
			listOf("com.tencent.qqmusic", "com.netease.cloudmusic", "fm.xiami.main").contains(status.packageName)) {
			// RemoteViews.apply inflates a fresh view, using remoteViewContainer only as the
			// parent for layout params. The result is then added by hand. Clicks are left to the
			// RemoteViews' own intents, and the listener from any earlier bind is cleared.
			val view = bigView.apply(AppMaster.getInstance().appContext, remoteViewContainer)
			remoteViewContainer.addView(view)
			setOnClickListener(null)
		} else {
			var title = status.title
			var content = status.text
			// An empty title clears the text and leaves the view GONE from resetViews.
			if (!StringUtils.isEmpty(title)) {
				tvTitle.visibility = View.VISIBLE
				tvTitle.text = title
			} else {
				tvTitle.text = ""
			}
			// Without content, the lone title's top margin becomes 20dp instead of 10dp, so it
			// sits lower in the card.
			if (StringUtils.isEmpty(content)) {
				tvContent.text = ""
				tvContent.visibility = View.GONE
				(tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimenUtils.dpToPx(20)
			} else {
				tvContent.visibility = View.VISIBLE
				(tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimenUtils.dpToPx(10)
				tvContent.text = content
			}
			tvDate.visibility = View.VISIBLE
			// Shows only month and day of postTime, for example 03/07.
			tvDate.text = ContextUtils.formatTime(status.postTime, "MM/dd")
			smallIcon.visibility = View.VISIBLE

			// Defaults to the theme's primary color. launchInfo overrides it, and the result tints
			// the menu and picks the button colors.
			var color = AppConfigHolder.getColorPrimary()
			if (status.launchInfo != null) {
				val launchInfo = status.launchInfo!!
				color = launchInfo.colorPrimary

				val path = launchInfo.replaceIconPath
				ImageLoader.create().run {
					// replaceIconPath is used only when it is non-empty and its file exists.
					// Otherwise iconPath is loaded.
					loadUrl(if (!StringUtils.isEmpty(path) && FileUtils.exists(path)) path else launchInfo.iconPath)
					into(smallIcon)
				}
			} else {
				if (!status.packageName.isNullOrEmpty()) {
					var drawable: Drawable? = null
					try {
						// getApplicationIcon throws NameNotFoundException for a package that is
						// not installed. The catch leaves drawable null, and the default
						// notification icon is set as placeholder.
						drawable = AppMaster.getInstance().appContext.packageManager.getApplicationIcon(status.packageName!!)
					} catch (e: PackageManager.NameNotFoundException) {
					}
					ImageLoader.create().run {
						loadDrawable(drawable)
						builder.run {
							setPlaceholderResId(DrawableRes.ic_notification_default)
							build()
						}.into(smallIcon)
					}
				} else {
					ImageLoader.create().run {
						loadResource(DrawableRes.ic_notification_default)
						into(smallIcon)
					}
				}
			}

			var btnColor: Int
			val menuBtnBgColor: Int

			// Each button starts as a white pill with a 60dp radius and no listener. Slots this
			// item does not fill therefore keep nothing from an earlier bind.
			btn0.visibility = View.INVISIBLE
			btn0.run {
				background = ShapeDrawableBuilder.create().run {
					setSolidColor(-1)
					setCornerRadius(DimenUtils.dpToPx(60).toFloat())
					build()
				}
				setOnClickListener(null)
			}
			btn1.visibility = View.INVISIBLE
			btn1.run {
				background = ShapeDrawableBuilder.create().run {
					setSolidColor(-1)
					setCornerRadius(DimenUtils.dpToPx(60).toFloat())
					build()
				}
				setOnClickListener(null)
			}
			btn2.visibility = View.INVISIBLE
			btn2.run {
				background = ShapeDrawableBuilder.create().run {
					setSolidColor(-1)
					setCornerRadius(DimenUtils.dpToPx(60).toFloat())
					build()
				}
				setOnClickListener(null)
			}

			menuCover.setOnClickListener(null)
			menu.visibility = View.INVISIBLE
			menuCover.visibility = View.INVISIBLE

			when {
				// With no actions the icon is made non-clickable, so tapping it cannot reveal the
				// buttons.
				status.actions.isNullOrEmpty() -> {
					smallIcon.isClickable = false
				}
				else -> {
					smallIcon.isClickable = true
					smallIcon.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							menuCover.visibility = View.VISIBLE
							// At most three buttons show, matching the three buttons bound
							// below.
							when (status.actions!!.size) {
								// For example, two actions show btn0 and btn1, and five actions
								// show all three buttons.
								1 -> {
									btn0.visibility = View.VISIBLE
								}
								2 -> {
									btn0.visibility = View.VISIBLE
									btn1.visibility = View.VISIBLE
								}
								else -> {
									btn0.visibility = View.VISIBLE
									btn1.visibility = View.VISIBLE
									btn2.visibility = View.VISIBLE
								}
							}
						}
					})
				}
			}

			// Set whether or not there are actions, since menuCover can only become visible
			// through the icon's listener.
			menuCover.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					menuCover.visibility = View.INVISIBLE
					btn0.visibility = View.INVISIBLE
					btn1.visibility = View.INVISIBLE
					btn2.visibility = View.INVISIBLE
				}
			})

			val launchInfo = status.launchInfo
			val actions = status.actions
			if (!actions.isNullOrEmpty()) {
				menu.visibility = View.VISIBLE
				menu.imageTintList = ColorUtil.toColorStateList(color)
				// The item color with alpha adjusted to 100 tints menuCover and is the base for
				// the button fills.
				menuBtnBgColor = ColorUtil.adjustAlpha(color, 100)
				menuCover.backgroundTintList = ColorUtil.toColorStateList(menuBtnBgColor)

				// btnColor is black when there is no launchInfo, when menuBtnBgColor is 0, or when
				// ColorUtil judges color light. Otherwise it is white. For example, an item with
				// launchInfo and a dark color gets white button text.
				status.actions!!.forEachIndexed { i, a ->
					btnColor = if (launchInfo == null || menuBtnBgColor == 0 || ColorUtil.isLightColor(color))
						Color.BLACK
					else
						Color.WHITE

					// Indices above 2 match no branch, so a fourth or later action gets no button.
					// Without launchInfo, a button keeps its white pill and default text color.
					when (i) {
						0 -> {
							btn0.text = a!!.title
							if (launchInfo != null) {
								btn0.setTextColor(btnColor)
								btn0.background = ShapeDrawableBuilder.create().run {
									setCornerRadius(AppConfigHolder.getCornerRadius())
									setStrokeWidth(0)
									setCornerRadiusRes(DimenRes.round_corner_radius)
									// Alpha 200 for the normal fill and 180 for the selected
									// state, both derived from menuBtnBgColor.
									setSolidColor(ColorUtil.adjustAlpha(menuBtnBgColor, 200))
									setSelectedColor(ColorUtil.adjustAlpha(menuBtnBgColor, 180))
									build()
								}
							}
							// The a!! assertion throws if the actions list holds a null entry.
							btn0.setOnClickListener(Btn0ActionListener(a))
						}
						1 -> {
							btn1.text = a!!.title
							if (launchInfo != null) {
								btn1.setTextColor(btnColor)
								btn1.background = ShapeDrawableBuilder.create().run {
									setCornerRadius(AppConfigHolder.getCornerRadius())
									setStrokeWidth(0)
									setCornerRadiusRes(DimenRes.round_corner_radius)
									setSolidColor(ColorUtil.adjustAlpha(menuBtnBgColor, 200))
									setSelectedColor(ColorUtil.adjustAlpha(menuBtnBgColor, 180))
									build()
								}
							}
							btn1.setOnClickListener(Btn1ActionListener(a))
						}
						2 -> {
							btn2.text = a!!.title
							if (launchInfo != null) {
								btn2.setTextColor(btnColor)
								btn2.background = ShapeDrawableBuilder.create().run {
									setCornerRadius(AppConfigHolder.getCornerRadius())
									setStrokeWidth(0)
									setCornerRadiusRes(DimenRes.round_corner_radius)
									setSolidColor(ColorUtil.adjustAlpha(menuBtnBgColor, 200))
									setSelectedColor(ColorUtil.adjustAlpha(menuBtnBgColor, 180))
									build()
								}
							}
							btn2.setOnClickListener(Btn2ActionListener(a))
						}
					}
				}
			}

			// The listener is set only when contentIntent is non-null. A null argument clears the
			// listener left by an earlier bind.
			setOnClickListener(status.contentIntent?.let { NotificationClickListener(status) })
		}
	}

	/**
	 * The date is refreshed only when it is visible, that is, after bind took the standard branch.
	 * A null item is ignored.
	 */
	fun updateDate(item: StatusNotificationItem?) {
        if (tvDate.visibility == View.VISIBLE && item != null) {
			tvDate.text = ContextUtils.formatTime(item.postTime, "MM/dd")
		}
	}

	/**
	 * Sends the action's PendingIntent. If its owner has cancelled it, the CanceledException is
	 * swallowed and the tap does nothing.
	 */
	private class Btn0ActionListener internal constructor(private val action: Notification.Action) : View.OnClickListener {
		override fun onClick(v: View) {
			try {
				this.action.actionIntent.send()
			} catch (e: PendingIntent.CanceledException) {
			}
		}
	}

	private class Btn1ActionListener internal constructor(private val action: Notification.Action) : View.OnClickListener {
		override fun onClick(v: View) {
			try {
				this.action.actionIntent.send()
			} catch (e: PendingIntent.CanceledException) {
			}
		}
	}

	private class Btn2ActionListener internal constructor(private val action: Notification.Action) : View.OnClickListener {
		override fun onClick(v: View) {
			try {
				this.action.actionIntent.send()
			} catch (e: PendingIntent.CanceledException) {
			}
		}
	}

	/**
	 * Opens the notification's content intent, then asks the service to remove the notification by
	 * its key.
	 */
	private class NotificationClickListener internal constructor(private val item: StatusNotificationItem) : View.OnClickListener {
		override fun onClick(v: View) {
			try {
				item.contentIntent?.send()
			} catch (e: PendingIntent.CanceledException) {
			}

			// The cancel is skipped when no service is available, and a SecurityException from it
			// is swallowed.
			NotificationServiceHolder.getService()?.run {
				try {
					cancelNotification(item.key)
				} catch (e: SecurityException) { }
			}
		}
	}
}
