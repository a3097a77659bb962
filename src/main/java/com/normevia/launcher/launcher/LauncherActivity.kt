/*
 * Home-screen activity that hosts a ViewPager with a FenlaLixFragment page and a home page, and
 * paints wallpaper, blur and cover layers from the bitmaps held in WallpaperResourceHolder.
 * onCreate registers an in-app receiver, a package-change receiver and a home-key watcher.
 * initWidget builds the pager, whose scroll callbacks fade the blur cover, and purges stale
 * app-widget records. Broadcasts, new intents and home presses then route into initBackgrounds,
 * reset2Home and the fragment refresh hooks, sharing the isHomeKeyPressed flag and the accumulated
 * scrollY. Both destroy paths unregister the receivers.
 */
package com.normevia.launcher.launcher

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.assistant.state.AssistantState
import app.db.PersistentStore
import app.image.request.ImageLoader
import app.launcher.data.WallpaperResourceHolder
import app.receiver.BroadcastRegistrar
import app.res4.DrawableIds
import app.res4.LayoutIds
import app.common.ViewIds
import com.evtaza.app.ActivityTracker
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ScaleUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.utils.log.Logger
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.receiver.PackageChangeReceiver
import com.normevia.launcher.widget.LauncherViewPager
import com.normevia.withu.app.widget.edge.EdgeTransFrameLayout
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.fenlalix.fenlalix.FenlaLixFragment
import com.normevia.withu.group.HomeGroupFragment
import com.normevia.withu.group.edit.GroupEditFragment
import com.normevia.withu.launcher.FakeLauncherActivity
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapperEntityInfo
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.shortcuts.ShortcutInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 桌面界面
 */
open class LauncherActivity : FakeLauncherActivity() {

	var translateLeftSlide: Float = 0f

	/**
	 * Page indexes that homeFragment, fenlaLixFragment, reset2Home and the pager listener all
	 * read; they are open, so a subclass can reorder pages, but every index must stay valid for
	 * the adapter.
	 */
	open var fenlaLixInPagerPosition = 0
	open var homeInPagerPosition = 1

	/**
	 * Running total of vertical scroll; only onScrolled changes it, adding each dy, and it is
	 * added to the configured blur height.
	 */
	private var scrollY: Int = 0
	/**
	 * Time of the last onNewIntent call, used to drop intents that arrive within 1000 ms of the
	 * previous one.
	 */
	private var onNewIntentTime: Long = 0
	/**
	 * Set by HomeWatcherReceiver on a home key or gesture; while true, onPageScrolled leaves the
	 * blur cover alone, and starting a drag clears it again.
	 */
	open var isHomeKeyPressed: Boolean = false

	open var homeWatcherReceiver: HomeWatcherReceiver? = null
	open var packageChangeReceiver: PackageChangeReceiver? = null

	open var broadcastReceiver: ZhaoBroadcastReceiver? = null

	/**
	 * Assigned in initWidget; homeFragment, fenlaLixFragment and homeScroll2Top throw
	 * UninitializedPropertyAccessException if called before that.
	 */
	open lateinit var pagerAdapter: SoapooPagerAdapter

	/**
	 * Hook run 1000 ms after an assist intent reaches onNewIntent; it does nothing here.
	 */
	open fun assistListen() {

	}

	/**
	 * Creates the receiver once and returns the same instance on later calls; onCreate registers
	 * it for seven actions, and actions not matched in the when are ignored.
	 */
	private fun initBroadcastReceiver(): ZhaoBroadcastReceiver {
		if (broadcastReceiver != null) {
			return broadcastReceiver!!
		}
		broadcastReceiver = object : ZhaoBroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				// Drops null or action-less broadcasts and anything arriving while the activity is
				// finishing, so the views are not touched during teardown.
				if (context == null || intent == null || StringUtils.isEmpty(intent.action) || isFinishing) {
					return
				}
				when (intent.action) {
					"ACTION_LAUNCHER_WALLPAPER_LOADED" -> {
						//壁纸加载完成
						initBackgrounds()
					}
					"ACTION_LAUNCHER_GROUP_DELETED" -> {
						notifyHomeGroupDataSetChangedIfNeed()
					}
					"ACTION_QUICK_APP_CLOSED" -> {//快捷应用已关闭
						onQuickAppClosed()
					}
					"ACTION_LAUNCHER_GROUP_EDIT_END" -> {
						// After a group edit, the home list, the group fragment and the home group
						// view are all refreshed; the home group hook is an empty override in this
						// class.
						notifyHomeDataSetChangedIfNeed()

						notifyGroupDataSetChangedIfNeed()
						notifyHomeGroupDataSetChangedIfNeed()
					}
				}
			}
		}
		return broadcastReceiver!!
	}

	/**
	 * Picks one of three layouts from blurWallpaperHeight (H) and the live-wallpaper flag. If H >
	 * 0, no live wallpaper and H reaches screen height, the edge layer is hidden and the
	 * background shows the blurred bitmap. If 0 < H < screen height, a rounded edge layer shows
	 * the blur over the plain wallpaper. Otherwise only the plain wallpaper is shown. Example:
	 * screen 2000 px and H 600 gives the rounded case. A missing bitmap falls back to a
	 * transparent 1px resource.
	 */
	open fun initBackgrounds() {
		// The height is applied before branching, so the layer's height always matches the setting
		// even in the branches that hide it.
		getView<View>(ViewIds.edgeBlurBackground)
				.layoutParams
				.height = SettingsStore.getInstance().blurWallpaperHeight
		if (SettingsStore.getInstance().blurWallpaperHeight > 0
				&& !SettingsStore.getInstance().isUseLiveWallpaper) {
			if (SettingsStore.getInstance().blurWallpaperHeight
					>= ScreenUtils.getScreenHeight(this)) {

				getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).setRadius(0F)
				getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).visibility = View.GONE

				if (WallpaperResourceHolder.blurredBitmap != null) {
					//已加载到毛玻璃
					getView<ImageView>(ViewIds.background)
							.setImageBitmap(WallpaperResourceHolder.blurredBitmap)
				} else if (WallpaperResourceHolder.wallpaperBitmap != null) {
					//未加载到毛玻璃
					getView<ImageView>(ViewIds.background)
							.setImageBitmap(WallpaperResourceHolder.wallpaperBitmap)
				} else {
					ImageLoader.create().apply {
						loadResource(DrawableIds.trans_1px)
						into(getView<ImageView>(ViewIds.background))
					}
				}
				// This branch returns early, so it calls setBlurCover itself in place of the call
				// at the end of the method.
				setBlurCover()
				return
			}

			getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).setRadius(DimenUtils.dpToPx(50))
			getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).visibility = View.VISIBLE
			val blurredBitmap = WallpaperResourceHolder.blurredBitmap
			if (blurredBitmap != null) {
				//已加载到毛玻璃
				getView<ImageView>(ViewIds.blurBackground).setImageBitmap(blurredBitmap)
			} else {
				//未加载到毛玻璃
				ImageLoader.create().apply {
					loadResource(DrawableIds.trans_1px)
					into(getView<ImageView>(ViewIds.blurBackground))
				}

				// Paints the theme background color behind the transparent placeholder, so the
				// edge layer is not see-through while the blur is missing.
				getView<ImageView>(ViewIds.blurBackground).setBackgroundColor(
						AppConfigHolder.getBackgroundColor())
			}

			if (WallpaperResourceHolder.wallpaperBitmap != null) {
				getView<ImageView>(ViewIds.background)
						.setImageBitmap(
								WallpaperResourceHolder.wallpaperBitmap)
			} else {
				ImageLoader.create().apply {
					loadResource(DrawableIds.trans_1px)
					into(getView<ImageView>(ViewIds.background))
				}
			}
		} else {

			getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).setRadius(0F)
			getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).visibility = View.GONE

			if (WallpaperResourceHolder.wallpaperBitmap == null) {
				ImageLoader.create().apply {
					loadResource(DrawableIds.trans_1px)
					into(getView<ImageView>(ViewIds.background))
				}
			} else {
				getView<ImageView>(ViewIds.background)
						.setImageBitmap(
								WallpaperResourceHolder.wallpaperBitmap)
			}
		}
		setBlurCover()
	}

	/**
	 * Fills the cover that fades in during page swipes: blurred bitmap first, then the plain
	 * wallpaper, then a transparent placeholder.
	 */
	fun setBlurCover() {
		val blurredBitmap = WallpaperResourceHolder.blurredBitmap
		if (blurredBitmap != null) {
			//已加载到毛玻璃
			getView<ImageView>(ViewIds.backgroundCoverBlur).setImageBitmap(blurredBitmap)
		} else if (WallpaperResourceHolder.wallpaperBitmap != null) {
			getView<ImageView>(ViewIds.backgroundCoverBlur)
					.setImageBitmap(
							WallpaperResourceHolder.wallpaperBitmap)
		} else {
			ImageLoader.create().apply {
				loadResource(DrawableIds.trans_1px_no_9_patch)
				into(getView<ImageView>(ViewIds.backgroundCoverBlur))
			}
		}
	}


	/**
	 * super is not called, so this override writes nothing to the bundle; the lint suppression
	 * covers that skipped call.
	 */
	@SuppressLint("MissingSuperCall")
	override fun onSaveInstanceState(outState: Bundle) {
		// 不保存状态
	}

	override fun initWidget() {
		super.initWidget()

		pagerAdapter = SoapooPagerAdapter(supportFragmentManager)
		val viewPager = getView<LauncherViewPager>(ViewIds.viewPager)

		viewPager.adapter = pagerAdapter
		// With a limit of 1, the pages next to the current one stay alive, so homeFragment and
		// fenlaLixFragment can return their fragments while another page is shown.
		viewPager.offscreenPageLimit = 1
		viewPager.currentItem = homeInPagerPosition
		viewPager.addOnPageChangeListener(
				object : ViewPager.OnPageChangeListener {
					// Idle on the home page re-enables swiping and hides the cover; idle on any
					// other page disables swiping.
					override fun onPageScrollStateChanged(state: Int) {
						if (state == ViewPager.SCROLL_STATE_DRAGGING) {
							isHomeKeyPressed = false
						}
						if (state == ViewPager.SCROLL_STATE_IDLE) {
							if (viewPager.currentItem == homeInPagerPosition) {
								viewPager.setSwipeEnabled(true)
								if (getView<View>(ViewIds.backgroundCoverBlur).visibility != View.GONE) {
									getView<View>(ViewIds.backgroundCoverBlur).visibility = View.GONE
								}
							} else {
								viewPager.setSwipeEnabled(false)
							}
						}
					}

					override fun onPageScrolled(position: Int,
							positionOffset: Float,
							positionOffsetPixels: Int) {
						// Resting exactly on the home page needs no cover change.
						if (position == homeInPagerPosition && positionOffset == 0f
								&& positionOffsetPixels == 0) {
							return
						}

						if (isHomeKeyPressed) {
							return
						}

						replace1OnPageScrolled(position,
								positionOffset,
								positionOffsetPixels)

						// localOffset is 0 on home and rises toward 1 away from it. With home at
						// 1, dragging toward page 0 reports position 0, and positionOffset 0.9
						// gives 0.1. Other positions count as fully away.
						var localOffset: Float
						if (position == homeInPagerPosition) {
							localOffset = positionOffset
						} else {
							localOffset = if (position == 0) 1 - positionOffset else 1f
						}

						// Tiny offsets snap to 0 so the cover is hidden near rest, not left at a
						// faint alpha.
						if (localOffset < 0.01) {
							localOffset = 0.0f
						}

						// Alpha reaches full at a third of a page: 0.1 gives 0.3, and 0.5 gives
						// 1.5, which is clamped to 1.
						var localLocation = localOffset * 3f
						if (localLocation > 1) {
							localLocation = 1f
						}

						getView<View>(ViewIds.backgroundCoverBlur).alpha = localLocation
						// Visibility is written only when it changes, so scroll callbacks do not
						// set it every frame.
						if (localOffset == 0.0f) {
							if (getView<View>(ViewIds.backgroundCoverBlur).visibility == View.GONE) return
							getView<View>(ViewIds.backgroundCoverBlur).visibility = View.GONE
						} else {
							if (getView<View>(ViewIds.backgroundCoverBlur).visibility == View.VISIBLE) return

							getView<View>(ViewIds.backgroundCoverBlur).visibility = View.VISIBLE
						}

					}

					override fun onPageSelected(position: Int) {
						this@LauncherActivity.onPageSelected(position)
					}
				})

		initReplace1()

		removeUnavailableAppWidgetsIfNeed()
	}

	//删除不可用的小部件
	private fun removeUnavailableAppWidgetsIfNeed() {
		// On a background task, finds widget records whose status is anything but 2, releases each
		// widget id from the host before deleting the records, and then removes them in one call.
		CoroutineLauncher.launchBackgroundTask(this) {
			val wrapperClass = AppWidgetProviderInfoWrapper::class.java
			val builder = PersistentStore.getBoxStore().boxFor(wrapperClass).query()
			val filteredBuilder = builder.notEqual(AppWidgetProviderInfoWrapperEntityInfo.statusProperty, 2L)
			val query = filteredBuilder.build()
			val wrappers = query.find()
			for (item in wrappers) {
				LauncherAppWidgetHostManager.instance.deleteAppWidgetId(item.appWidgetId)
			}
			PersistentStore.getBoxStore().boxFor(wrapperClass).remove(wrappers)
		}

	}

	open fun onPageSelected(position: Int) {

	}

	/**
	 * Closes the first open overlay in priority order, and only that one; super is never called,
	 * so back never finishes the launcher.
	 */
	override fun onBackPressed() {
		if (isFinishing) {
			return
		}

		if (closeWidgetsAddPannel()) {
			return
		}
		if (closeHomeEdit()) {
			return
		}
		if (closeQuickAppInner()) {
			return
		}
		if (closeQuickApp()) {
			return
		}
		//关闭替换界面2
		if (closeReplace2()) {
			return
		}
		closeHeaderMenu()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Registered before super.onCreate, so the tracker knows the activity before base setup
		// runs.
		ActivityTracker.getInstance().register(LauncherActivity::class.java, true, -1)

		super.onCreate(savedInstanceState)
		ScreenUtils.getScreenWidth(this)
		ScreenUtils.getScreenHeight(this)

		// Tints three drawables, black when isLightColor() is true and white otherwise; the third
		// checks the negated condition but gives the same mapping.
		CoroutineLauncher.launchTask(this) {
			ScaleUtils.getTintedDrawable(DrawableIds.ic_autorenew_black_24dp,
					if (this@LauncherActivity.isLightColor()) Color.BLACK else Color.WHITE)
			ScaleUtils.getTintedDrawable(DrawableIds.ic_right_64,
					if (this@LauncherActivity.isLightColor()) Color.BLACK else Color.WHITE)
			ScaleUtils.getTintedDrawable(DrawableIds.ic_info_gray,
					if (!this@LauncherActivity.isLightColor()) Color.WHITE else Color.BLACK)
		}

		resetFragments()
		initBroadcastReceiver()
		BroadcastRegistrar.register(broadcastReceiver,
				"ACTION_LAUNCHER_WALLPAPER_LOADED",
				"ACTION_LAUNCHER_NEW_GROUP_CREATED",
				"ACTION_LAUNCHER_GROUP_UPDATED",
				"ACTION_LAUNCHER_GROUP_DELETED",
				"ACTION_QUICK_APP_CLOSED",
				"ACTION_LAUNCHER_GROUP_EDIT_END",
				"app_icons_net_download_over")

		//注册应用安装广播
		packageChangeReceiver = PackageChangeReceiver()
		packageChangeReceiver?.register(this)
		//注册home键监听事件
		homeWatcherReceiver = HomeWatcherReceiver()
		// The system sends this action with a reason extra when the home key or gesture is used;
		// HomeWatcherReceiver reads it.
		registerReceiver(homeWatcherReceiver,
				IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
	}

	open fun loadWallpaper() {
		// Prepares app icons off the main thread, refreshes the backgrounds on Main, then
		// broadcasts the wallpaper-loaded action, which the receiver answers with initBackgrounds.
		CoroutineLauncher.launchBackgroundTask(this) {
			//加载app图标
			LaunchableResourceHolder.prepareAppIcons(this@LauncherActivity)

			withContext(Dispatchers.Main) {
				layoutRefresh()
			}
			val broadcastHelper = BroadcastRegistrar.create()
			broadcastHelper.setAction("ACTION_LAUNCHER_WALLPAPER_LOADED")
			broadcastHelper.send()
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)

		//1秒内的事件 不处理
		if (ContextUtils.currentTime() - onNewIntentTime > 1000) {
			// The timestamp is updated on every call, so steady intents keep being dropped: with
			// calls at 0, 600 and 1500 ms, only the first passes, because 1500 - 600 = 900 is
			// under 1000.
			ActivityTracker.getInstance()
					.finishAllExcept(LauncherActivity::class.java)
			notifyHomeDataSetChangedIfNeed()
			checkWallpaperChanged()

			//当通过assist触发时
			if (intent != null) {
				// The float ball's "打开并开始聆听" asks for the same with the extra PopooStatus.
				when {
					// An assist action or a PopooStatus extra equal to the LISTENING name both
					// start listening, delayed 1000 ms via a post on the background view.
					intent.action == Intent.ACTION_ASSIST || intent.getStringExtra("PopooStatus") == AssistantState.LISTENING.name -> {
						getView<View>(ViewIds.background).postDelayed(
								Runnable {
									assistListen()
								},
								1000)
					}


				}
			}

		}
		onNewIntentTime = ContextUtils.currentTime()
	}

	/**
	 * 解除广播
	 */
	private fun unregisterBroadcast() {
		// Called from both destory and onDestroy; nulling the fields makes the second call skip
		// the platform unregister calls. Any exception is swallowed and skips the steps after it.
		try {
			BroadcastRegistrar.unregister(broadcastReceiver)
			broadcastReceiver = null
			if (homeWatcherReceiver != null) {
				unregisterReceiver(homeWatcherReceiver)
				homeWatcherReceiver = null
			}
			if (packageChangeReceiver != null) {
				unregisterReceiver(packageChangeReceiver)
				packageChangeReceiver = null
			}
		} catch (e: Exception) {

		}
	}

	/**
	 * Restores full opacity on the HomeGroupFragment in the replace1 container, if that is what it
	 * holds.
	 */
	open fun resetHomeDocker() {
		val fragment = supportFragmentManager.findFragmentById(ViewIds.replace1)
		if (fragment != null && fragment is HomeGroupFragment) {
			fragment.updateRootAlpha(1F)
		}
	}

	override fun notifyHomeGroupDataSetChangedIfNeed() {
	}

	open fun notifyHomeDataSetChangedIfNeed() {
		// The home fragment refresh runs on a background task; if the home page is not a
		// LauncherHomeFragment, nothing happens.
		CoroutineLauncher.launchBackgroundTask(this) {
			homeFragment()?.notifyDataSetChangedIfNeed()
		}
	}

	open fun replace1OnPageScrolled(currentPage: Int,
			positionOffset: Float,
			positionOffsetPixels: Int) {

	}

	open fun translateXReplace1(offsetY: Float) {

	}


	fun fenlaLixFragment(): FenlaLixFragment? {
		// The safe cast returns null when the adapter's page at that index is another type.
		return pagerAdapter.getFragment(fenlaLixInPagerPosition) as? FenlaLixFragment
	}

	fun homeFragment(): LauncherHomeFragment? {
		return pagerAdapter.getFragment(homeInPagerPosition) as? LauncherHomeFragment
	}


	/**
	 * 关闭桌面编辑界面
	 */
	open fun closeHomeEdit(): Boolean {
		// Returns true only for a visible GroupEditFragment that is not already being removed; the
		// animation is turned on before callFinish so the close is animated.
		val _f = supportFragmentManager
				.findFragmentById(ViewIds.replaceGroupEdit)

		// 关闭
		if (_f != null && _f.isVisible && !_f.isRemoving
				&& _f is GroupEditFragment) {
			_f.setAnimationEnabled(true)
			_f.callFinish()
			return true
		}
		return false
	}

	override fun notifyGroupDataSetChangedIfNeed() {
		(groupFragment())?.registerDataListener()
	}

	private fun checkWallpaperChanged() {
		// Live wallpapers skip the check; otherwise the theme-color match is tested on a
		// background task, and a snackbar is shown on mismatch.
		if (SettingsStore.getInstance().isUseLiveWallpaper) {
			return
		}
		CoroutineLauncher.launchBackgroundTask(this) {
			if (!WallpaperResourceHolder.isThemeColorMatched()) {
				showWallpaperChangedSnackBar()
			}
		}
	}


	// 监听home键
	inner class HomeWatcherReceiver : BroadcastReceiver() {
		/**
		 * Extra key and reason values sent with ACTION_CLOSE_SYSTEM_DIALOGS; only the home key and
		 * fs_gesture reasons are acted on.
		 */
		private val SYSTEM_DIALOG_REASON_KEY = "reason"
		private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
		private val SYSTEM_DIALOG_REASON_FS_GESTURE = "fs_gesture"

		override fun onReceive(context: Context, intent: Intent) {
			val action = intent.action
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
				val reason = intent.getStringExtra(
						SYSTEM_DIALOG_REASON_KEY)

				Logger.log("reason ================= $reason   ${isShowing()}")

				// Reason-less broadcasts, such as other dialog dismissals, are ignored.
				if (reason == null) {
					return
				}
				if (reason == SYSTEM_DIALOG_REASON_HOME_KEY || reason == SYSTEM_DIALOG_REASON_FS_GESTURE) {
					// Set before reset2Home so the page change it starts does not fade the blur
					// cover.
					isHomeKeyPressed = true
					reset2Home()
					val viewPager = getView<LauncherViewPager>(ViewIds.viewPager)
					if (viewPager.currentItem == homeInPagerPosition && isShowing()) {
						homeScroll2Top()
					}
				}
			}
		}
	}

	/**
	 * Unlike onBackPressed, this closes every overlay and then returns to the home page; the
	 * backgrounds are redrawn only when the page actually changes.
	 */
	fun reset2Home() {
		if (isFinishing) {
			return
		}

		closeWidgetsAddPannel()
		closeQuickAppInner()
		closeQuickApp()
		closeReplace2()
		closeHomeEdit()

		closeHeaderMenu()
		if (getView<ViewPager>(ViewIds.viewPager)
						.currentItem != homeInPagerPosition && isShowing()) {
			getView<ViewPager>(ViewIds.viewPager).setCurrentItem(homeInPagerPosition, true)
			resetHomeDocker()
			initBackgrounds()
		}
		notifyHomeDataSetChangedIfNeed()
	}

	private fun homeScroll2Top() {
		if (pagerAdapter.getFragment(homeInPagerPosition) is LauncherHomeFragment) {
			val launcherHomeFragment = (pagerAdapter.getFragment(
					homeInPagerPosition) as LauncherHomeFragment)
			launcherHomeFragment.scroll2Top()
		}
	}

	/**
	 * Grows the edge blur layer as the list scrolls, returning early when the setting is 0 or a
	 * live wallpaper is used. The new height is the setting plus scrollY, capped at screen height
	 * with square corners. Example: screen 2000, setting 600 and scroll 500 gives 1100 with a 50dp
	 * radius; scroll 1500 caps at 2000 with radius 0.
	 */
	fun onScrolled(recyclerView: RecyclerView,
			dx: Int,
			dy: Int) {
		if (SettingsStore.getInstance()
						.blurWallpaperHeight != ScreenUtils.getScreenHeight(this)) {
			if (SettingsStore.getInstance().blurWallpaperHeight == 0) {
				return
			}
			if (SettingsStore.getInstance().isUseLiveWallpaper) {
				return
			}

			scrollY += dy
			var result: Int =
					SettingsStore.getInstance().blurWallpaperHeight + this.scrollY
			if (result >= ScreenUtils.getScreenHeight(this)) {
				getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground).setRadius(0f)
				result = ScreenUtils.getScreenHeight(this)
			} else {
				getView<EdgeTransFrameLayout>(ViewIds.edgeBlurBackground)
						.setRadius(DimenUtils.dpToPx(50))
			}

			getView<View>(ViewIds.edgeBlurBackground).layoutParams.height =
					result
			getView<View>(ViewIds.edgeBlurBackground).requestLayout()
		}
	}


	override fun layoutResID(): Int {
		return LayoutIds.activity_launcher_lite
	}

	override fun onActivityResult(requestCode: Int,
			resultCode: Int,
			intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		// Extras are processed first; if ShortcutInstaller reports the result as handled, it is
		// not forwarded, and otherwise each fragment present gets it.
		val bundle = intent?.extras
		//在onActivityResult中 调用
		IntentCustomizer.processExtras(bundle)

		if (ShortcutInstaller.onActivityResult(this, requestCode, resultCode, intent)) {
			return
		}

		(fenlaLixFragment())?.onActivityResult(requestCode, resultCode, intent)
		(quickAppFragment())?.onActivityResult(requestCode, resultCode, intent)
		(homeFragment())?.onActivityResult(requestCode, resultCode, intent)
	}

	fun layoutRefresh() {
		// Skipped while finishing, because the views may be torn down.
		if (isFinishing) {
			return
		}
		// 设置壁纸
		initBackgrounds()
	}

	/**
	 * Base-class teardown hook; unregistering here as well as in onDestroy is harmless because
	 * unregisterBroadcast nulls what it releases.
	 */
	override fun destory() {
		super.destory()
		unregisterBroadcast()
	}

	override fun onDestroy() {
		unregisterBroadcast()
		super.onDestroy()
	}

	override fun onStop() {
		super.onStop()
		// Dismisses any loading dialog whenever the launcher leaves the foreground.
		dissmissLoadingDialog()
	}
}
