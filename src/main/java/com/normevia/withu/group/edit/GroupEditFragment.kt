/*
 * Shows an edit screen for one launcher group: a drag-and-drop grid of the group's launchables on
 * top and a horizontal strip of installed launchables that belong to no group below, with the two
 * adapters holding references to each other. initWidget builds the views and calls
 * setRecyclerView, which sets the layout managers and bottom adapter and defers setupGroupEditList
 * to rvGroup's first global layout, where the group adapter is wrapped for dragging and both lists
 * are loaded. Entering and leaving use a circular reveal centred on the point kept in
 * IntArrayStore, which the back button fills with the centre of the ball view before calling
 * callFinish. callFinish deletes a group left empty, then collapses the screen; the collapse
 * animation removes the fragment when it ends.
 */
package com.normevia.withu.group.edit

import android.animation.Animator
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.shape.ShapeDrawableBuilder
import app.image.request.ImageLoader
import app.receiver.BroadcastRegistrar
import app.base.res.R
import app.launcher.data.IconPaths
import app.launcher.data.LauncherPreferences as ResourceConfig
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import app.db.LauncherInfoManager
import app.db.GroupInfoStoreKt.removeGroup

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.evtaza.app.Callback
import com.evtaza.app.IconPathUtils
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch as launchTask
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.widget.recyclerview.LauncherGridLayoutManager
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.LaunchInfoDiffCallback
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupEditFragment : BasicFragment(), GroupEditCallback {

  companion object factory {
    /**
     * The group travels under the key "GroupInfo", the same key getExtras reads and callFinish
     * puts into its deletion broadcast.
     */
    fun newInstance(groupInfo: GroupInfo): GroupEditFragment {
      val fragment = GroupEditFragment()
      val bundle = Bundle()
      bundle.putParcelable("GroupInfo", groupInfo)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Chooses a 500 ms or 0 ms reveal in buildTransitionAnimator; it starts false, so transitions
   * are instant unless setAnimationEnabled(true) is called.
   */
  private var animationEnabled = false
  private lateinit var rvGroup: RecyclerView
  private lateinit var bottomRecyclerView: RecyclerView
  /**
   * Stays null until setupGroupEditList runs on rvGroup's first layout; callFinish treats null
   * data the same as an empty group.
   */
  var groupLaunchInfoAdapter: GroupItemEditAdapter? = null
    private set

  var bottomAdapter: BottomEditAdapter? = null
    private set

  /**
   * Assigned only in getExtras, from the fragment arguments.
   */
  private lateinit var groupInfo: GroupInfo
  /**
   * These getters look the view up again on every access instead of caching it.
   */
  private val top get() = getView<View>(R.id.top)
  private val ivIcon get() = getView<ImageView>(R.id.ivIcon)
  private val baselineBottom get() = getView<View>(R.id.baselineBottom)

  // Circular reveal around the stored center point; reverse = true expands the layout.
  private fun createRevealAnimator(reverse: Boolean, duration: Long): Animator? {
    // No animator is built once the fragment is detached or being removed, and callers skip
    // start() through the safe call.
    if (isDetached || isRemoving) {
      return null
    }
    // A collapse is only built for a fragment that is currently visible.
    if (!reverse && !isVisible) {
      return null
    }
    // Without a stored centre no animator exists, so a collapse then neither runs nor removes the
    // fragment in onAnimationEnd.
    if (IntArrayStore.getWidths() != null) {
      // For reverse = true the radius grows from 0 to the screen's max radius (expand); for false
      // it shrinks from max to 0 (collapse).
      val anim = ViewAnimationUtils.createCircularReveal(
          getView<View>(R.id.layoutRoot),
          IntArrayStore.getWidths()[0],
          IntArrayStore.getWidths()[1],
          if (reverse) 0f else ScreenUtils.getScreenMaxRadius(),
          if (reverse) ScreenUtils.getScreenMaxRadius() else 0f
      ).setDuration(duration)
      anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // An animation that finishes after the fragment stops showing changes nothing.
          if (!isShowing) {
            return
          }
          // Only a collapse hides the root and removes this fragment; after an expand the screen
          // stays up.
          if (!reverse) {
            val top: View = getView<View>(R.id.layoutRoot)
            top.visibility = View.GONE

            fragmentManager?.beginTransaction()?.remove(this@GroupEditFragment)?.commit()
          }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
          // Making the root visible at the start lets an expand from radius 0 reveal a layout that
          // may have been hidden.
          val top: View = getView<View>(R.id.layoutRoot)
          top.visibility = View.VISIBLE
        }
      })
      return anim
    }
    return null
  }

  private fun buildTransitionAnimator(reverse: Boolean): Animator? {
    // A collapse clears the bottom strip before the animation runs.
    if (!reverse) {
      bottomAdapter?.setNewData(null)
    }
    // With animationEnabled false the duration is 0, so the reveal finishes at once and still
    // triggers onAnimationEnd.
    return createRevealAnimator(reverse, if (animationEnabled) 500 else 0)
  }

  private fun setupGroupEditList() {
    // A drag starts only after a 750 ms long press, never on a plain move; can-drop checking lets
    // the adapter refuse targets, and the dragged item is shown at 1.1x scale, full alpha and no
    // rotation.
    val recyclerViewDragDropManager = RecyclerViewDragDropManager()
    recyclerViewDragDropManager.setInitiateOnLongPress(true)
    recyclerViewDragDropManager.setInitiateOnMove(false)
    recyclerViewDragDropManager.setCheckCanDropEnabled(true)
    recyclerViewDragDropManager.setLongPressTimeout(750)
    recyclerViewDragDropManager.setDragStartItemAnimationDuration(250)
    recyclerViewDragDropManager.setDraggingItemAlpha(1f)
    recyclerViewDragDropManager.setDraggingItemScale(1.1f)
    recyclerViewDragDropManager.setDraggingItemRotation(0F)

    groupLaunchInfoAdapter = GroupItemEditAdapter(groupInfo)
    groupLaunchInfoAdapter!!.editCallback = this
    groupLaunchInfoAdapter!!.setDiffCallback(LaunchInfoDiffCallback())
    groupLaunchInfoAdapter!!.setAnimationEnable(true)
    // The RecyclerView gets the adapter returned by createWrappedAdapter(...), not groupLaunchInfoAdapter itself.
    val adapterWrapper: RecyclerView.Adapter<*> = recyclerViewDragDropManager.createWrappedAdapter(groupLaunchInfoAdapter!!)
    val animator = DraggableItemAnimator()

    rvGroup.adapter = adapterWrapper
    rvGroup.itemAnimator = animator

    // The drag manager is attached only after the wrapped adapter and item animator are set on
    // rvGroup.
    recyclerViewDragDropManager.attachRecyclerView(rvGroup)

    // bottomAdapter!! depends on setRecyclerView having created it, which happens synchronously
    // before this layout callback fires.
    groupLaunchInfoAdapter?.bottomEditAdapter = bottomAdapter!!
    bottomAdapter?.setItemEditAdapter(groupLaunchInfoAdapter)

    loadGroupLaunchables()
    loadAllLaunchables()
  }

  private fun setRecyclerView() {
    val params: RelativeLayout.LayoutParams = top.layoutParams as RelativeLayout.LayoutParams
    // Inside the settings group activity the header sits below the status bar; everywhere else it
    // gets a 10 dp margin.
    params.topMargin = if (activity is FenlaLixSettingsApplicationGroupActivity) StatusBarUtils.getStatusBarHeight(activity) else DimenUtils.dpToPx(10)


    rvGroup.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener removes itself first, so setupGroupEditList runs once per view even though
        // layout passes repeat.
        rvGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
        setupGroupEditList()
      }
    })


    // The "home" group shows no icon, has no padding and lays out top-down; other groups show
    // their icon and use a reversed grid.
    if ("home" == groupInfo.groupName) {
      ivIcon.visibility = View.GONE
      rvGroup.setPadding(0, 0, 0, 0)
      rvGroup.layoutManager = LauncherGridLayoutManager(activity, ResourceConfig.getInstance().desktopColumnCount, RecyclerView.VERTICAL, false)
    } else {
      ivIcon.visibility = View.VISIBLE
      val imageLoader = ImageLoader.create()
      imageLoader.loadUrl(IconPathUtils.fromFile(groupInfo.iconBackgroundPath))
      val request = imageLoader.getBuilder()
      request.setSize(DimenUtils.dpToPx(80), DimenUtils.dpToPx(80))
      // The iconVersion tag makes the loader treat a new version of the same file as a different
      // image.
      request.setTag(groupInfo.iconVersion)
      request.build().into(getView<ImageView>(R.id.ivIcon))
      rvGroup.layoutManager = LauncherGridLayoutManager(activity, ResourceConfig.getInstance().desktopColumnCount, RecyclerView.VERTICAL, true)
    }
    rvGroup.setHasFixedSize(true)
    (activity as? Activity)?.registerForContextMenu(rvGroup)

    bottomRecyclerView.layoutManager = LauncherLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    bottomAdapter = BottomEditAdapter(groupInfo)
    bottomAdapter!!.setEditCallback(this)
    bottomAdapter!!.setAnimationEnable(true)
    bottomAdapter!!.setDiffCallback(LaunchInfoDiffCallback())
    bottomRecyclerView.adapter = bottomAdapter

    // On the first pass groupLaunchInfoAdapter is still null, since it is created on layout, so
    // the pairing is repeated in setupGroupEditList and onStart.
    groupLaunchInfoAdapter?.bottomEditAdapter = bottomAdapter!!
    bottomAdapter?.setItemEditAdapter(groupLaunchInfoAdapter)
  }

  /**
   * Returns this so it can be chained after newInstance.
   */
  fun setAnimationEnabled(enabled: Boolean): GroupEditFragment {
    this.animationEnabled = enabled
    return this
  }

  /**
   * Deletes the group's icon file, saves the given list through saveIndexed and removes the group
   * record; callFinish passes null when the group is empty.
   */
  suspend fun saveGroupLaunchables(datas: List<LaunchableInfo>?) {
    FileUtils.delete(IconPaths.getGroupIconPath(groupInfo))
    LauncherInfoManager.saveIndexed(datas)
    removeGroup(groupInfo)
  }

  /**
   * Uses the passed groupInfo rather than the field, with the same 80 dp size and version tag as
   * setRecyclerView.
   */
  override fun onGroupInfoUpdated(groupInfo: GroupInfo) {
    if ("home" == groupInfo.groupName) {
      return
    }
    val imageLoader = ImageLoader.create()
    imageLoader.loadUrl(IconPathUtils.fromFile(groupInfo.iconBackgroundPath))
    val request = imageLoader.getBuilder()
    request.setSize(DimenUtils.dpToPx(80), DimenUtils.dpToPx(80))
    request.setTag(groupInfo.iconVersion)
    request.build().into(getView<ImageView>(R.id.ivIcon))
  }

  override fun callFinish() {
    launchTask {
      // A group left without items is deleted before the edit screen closes.
      if (groupLaunchInfoAdapter?.data.isNullOrEmpty()) {
        saveGroupLaunchables(null)
        val intent = BroadcastRegistrar.getInstance()
        intent.putExtra("GroupInfo", groupInfo)
        intent.action = "ACTION_LAUNCHER_GROUP_DELETED"
        intent.send()
      }
      // The deletion runs on the launchTask context; the animation, flag and edit-end broadcast
      // are switched to the main thread.
      withContext(Dispatchers.Main) {
        buildTransitionAnimator(false)?.start()
        // The flag is saved and the edit-end broadcast sent even when no collapse animator could
        // be built.
        KeepingData.save("notifyFenlaLixGroupChanged", true)
        val broadcastRegistrar = BroadcastRegistrar.getInstance()
        broadcastRegistrar.action = "ACTION_LAUNCHER_GROUP_EDIT_END"
        broadcastRegistrar.send()
      }
    }
  }

  override fun getExtras() {
    arguments?.let {
      if (it.containsKey("GroupInfo")) {
        it.getParcelable<GroupInfo>("GroupInfo")?.apply {
          groupInfo = this
        } ?: kotlin.run {
          callFinish()
          return
        }

      }
    }
  }


  override fun initWidget(layout: View) {
    super.initWidget(layout)
    val scrollView: TextView = getView(R.id.tvGroupName)
    bottomRecyclerView = getView(R.id.bottomRecyclerView)
    // Same top-margin rule as in setRecyclerView.
    val top: View = getView<View>(R.id.top)
    (top.layoutParams as RelativeLayout.LayoutParams).topMargin = if (activity is FenlaLixSettingsApplicationGroupActivity) StatusBarUtils.getStatusBarHeight(activity) else DimenUtils.dpToPx(10)

    val btnBack: View = getView<View>(R.id.btnBack)
    val shapeDrawableBuilder = ShapeDrawableBuilder.create()
    shapeDrawableBuilder.solidColor(AppConfigHolder.getBackgroundColor())
    shapeDrawableBuilder.setCornerRadius(DimenUtils.dp(1).toFloat())
    shapeDrawableBuilder.setStrokeWidth(0)
    shapeDrawableBuilder.setStrokeColor(ResourceUtils.getColor(R.color.app_bg_trans_1_select))
    btnBack.background = shapeDrawableBuilder.build()

    getView<View>(R.id.btnBack)!!.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        val location = IntArray(2)
        getView<View>(R.id.ball).getLocationOnScreen(location)
        // The stored point is the ball's screen centre: at (100, 400) with size 60 x 60 it becomes
        // (130, 430), the reveal centre for the collapse.
        location[0] = location[0] + getView<View>(R.id.ball).width / 2
        location[1] = location[1] + getView<View>(R.id.ball).height / 2
        IntArrayStore.setWidths(location)
        callFinish()
      }
    })

    rvGroup = getView<View>(R.id.rvGroup) as RecyclerView


    val imageView = getView<ImageView>(R.id.sdvIcon)
    // The settings activity gets a flat app_bg3 background; otherwise the blurred wallpaper is
    // used, falling back to the theme background colour when it is not available.
    if (activity is FenlaLixSettingsApplicationGroupActivity) {
      val imageLoader = ImageLoader.create()
      imageLoader.loadResource(R.drawable.trans_1px)
      imageLoader.into(imageView)
      imageView.setBackgroundColor(ResourceUtils.getColor(R.color.app_bg3))
    } else {
      if (WallpaperResourceHolder.blurredBitmap != null) {
        imageView.setImageBitmap(WallpaperResourceHolder.blurredBitmap)
      } else {
        val imageLoader = ImageLoader.create()
        imageLoader.loadResource(R.drawable.trans_1px)
        imageLoader.into(imageView)
        imageView.setBackgroundColor(AppConfigHolder.getBackgroundColor())
      }
    }

    // setRecyclerView must run after rvGroup and bottomRecyclerView are assigned above.
    setRecyclerView()
    adjustBaselineHeight()
  }

  fun enterWithAnimation() {
    buildTransitionAnimator(true)?.start()
  }

  override fun layoutResId(): Int {
    return R.layout.layout_group_edit
  }

  /**
   * Fills the bottom strip with installed launchables that are in no group, diffing against the
   * current data.
   */
  fun loadAllLaunchables() {
    LauncherInfoManager.selectAllInstalledNoGroup(object : Callback<MutableList<LaunchableInfo>> {
      override fun call(result: MutableList<LaunchableInfo>?) {
        bottomAdapter?.setDiffNewData(result)
      }
    })
  }

  fun adjustBaselineHeight() {
    // In portrait the spacer includes the navigation bar: a 48 px bar plus 10 dp at 30 px gives 78
    // px; in landscape it is only the 10 dp.
    val paddingBottom = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ScreenUtils.getNavigationBarHeight(activity) else 0
    baselineBottom.layoutParams.height = paddingBottom + DimenUtils.dpToPx(10)
  }

  fun loadGroupLaunchables() {
    LauncherInfoManager.selectByGroupName(groupInfo.groupName, object : Callback<List<LaunchableInfo>> {
      override fun call(datas: List<LaunchableInfo>?) {
        groupLaunchInfoAdapter?.setDiffNewData(datas)
        if (groupLaunchInfoAdapter != null && datas != null) {
          rvGroup.setPadding(0, 0, 0, if ("home" != groupInfo.groupName) {
            // Rows use integer division: 10 items in 4 columns count as 2, so with itemHeight 200
            // the test is height >= 400, giving 100 dp of bottom padding, else 20 raw pixels.
            if (rvGroup.height >= groupLaunchInfoAdapter!!.itemHeight * (datas.size / ResourceConfig.getInstance().desktopColumnCount)) {
              DimenUtils.dpToPx(100)
            } else {
              20
            }
          } else {
            20
          })
        }
      }
    })
  }

  override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
    // Runs the reveal for both enter and exit and keeps the default fragment animation; on exit
    // this also clears the bottom strip.
    buildTransitionAnimator(enter)?.start()
    return super.onCreateAnimation(transit, enter, nextAnim)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {

  }

  override fun onStart() {
    super.onStart()
    // bottomAdapter!! requires initWidget to have run; the adapters are paired again because
    // either may have been recreated with the view.
    groupLaunchInfoAdapter?.bottomEditAdapter = bottomAdapter!!
    bottomAdapter?.setItemEditAdapter(groupLaunchInfoAdapter)
    // A zero-length expand makes the root visible again whenever the fragment starts.
    createRevealAnimator(true, 0)?.start()
  }
}
