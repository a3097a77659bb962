/*
 * Shows a full-screen editor for launcher shortcuts: a drag-sortable grid of shortcuts already
 * added, and below it a list of every shortcut that can be installed. The screen opens and closes
 * with a circular reveal centred on a point stored in IntArrayStore. initWidget styles the screen.
 * setRecyclerView then creates the bottom adapter and waits for rvGroup's first global layout
 * before setupAddedAdapter builds the grid adapter, links the two adapters and starts both loads.
 * The back button stores the ball view's centre and calls callFinish, which clears the bottom
 * list, frees its icon bitmaps, broadcasts the end of editing and plays the hide reveal. A
 * registered receiver reloads the grid on each shortcut-changed broadcast until onDestroy
 * unregisters it.
 */
package com.normevia.withu.shortcuts.edit

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.launch as launchBackground
import com.evtaza.ui.base.launch as launchLoading
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.app.widget.recyclerview.LauncherGridLayoutManager
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.shortcuts.ShortcutInfoDiffCallback
import com.normevia.withu.shortcuts.ShortcutInstaller
import app.receiver.BroadcastRegistrar
import app.image.request.ImageLoader
import core.base.res.R
import app.common.shape.ShapeDrawableBuilder
import app.db.ShortcutInfoStoreKt.loadShortcuts
import app.launcher.data.WallpaperResourceHolder
import app.transition.IntArrayStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutEditFragment : BasicFragment()
{
	/**
	 * When false, buildAnimator gives every reveal a duration of 0, so it jumps straight to its
	 * end state; set through the chaining setAnimated.
	 */
	private var animated = false

	private lateinit var rvGroup: RecyclerView
	/**
	 * Null until rvGroup's first layout runs setupAddedAdapter; readable from outside but only
	 * assigned in this class.
	 */
	var addedAdapter: ShortcutEditAddedAdapter? = null
		private set
	/**
	 * Created in setRecyclerView during initWidget, so it exists before addedAdapter; its data is
	 * set to null whenever a hide reveal is built.
	 */
	var bottomAdapter: ShortcutBottomEditAdapter? = null
		private set
	private lateinit var bottomRecyclerView: RecyclerView


	/**
	 * Show grows the radius from 0 to ScreenUtils.obtainMaxRadius(), and hide shrinks it back to
	 * 0, around the two stored coordinates. Returns null when the fragment is detached or being
	 * removed, when a hide is asked for while it is not visible, or when no centre has been
	 * stored, so callers start the result with a null-safe call.
	 */
	private fun createRevealAnimator( show: Boolean , duration: Long ): Animator?
	{
		if ( isDetached || isRemoving )
		{
			return null
		}
		if ( ! show && ! isVisible )
		{
			return null
		}
		if ( IntArrayStore.getSteps() == null )
		{
			return null
		}
		val view = getView< View >( R.id.layoutRoot )
		val animator = ViewAnimationUtils.createCircularReveal( view ,
		                                                        IntArrayStore.getSteps()[0] ,
		                                                        IntArrayStore.getSteps()[1] ,
		                                                        if ( show ) 0f else ScreenUtils.obtainMaxRadius() ,
		                                                        if ( show ) ScreenUtils.obtainMaxRadius() else 0f )
		animator.duration = duration
		animator.addListener( object : Animator.AnimatorListener
		                      {
			                      override fun onAnimationRepeat( animation: Animator )
			                      {
			                      }


			                      // Only the hide animation removes the fragment, and only while
			                      // it is still showing. The root goes GONE first so the collapsed
			                      // view is not drawn again before the removal commits. It was added
			                      // on the back stack, so it is popped from there.
			                      override fun onAnimationEnd( animation: Animator )
			                      {
				                      if ( ! isShowing )
				                      {
					                      return
				                      }
				                      if ( ! show )
				                      {
					                      val view = getView< View >( R.id.layoutRoot )
					                      view.visibility = View.GONE
					                      popBackStack()
				                      }
			                      }


			                      override fun onAnimationCancel( animation: Animator )
			                      {
			                      }


			                      // The root is made visible at the start so a show reveal, which
			                      // begins at radius 0, grows over a visible view.
			                      override fun onAnimationStart( animation: Animator )
			                      {
				                      val view = getView< View >( R.id.layoutRoot )
				                      view.visibility = View.VISIBLE
			                      }
		                      } )
		return animator
	}


	/**
	 * Duration comes from animated: 0 ms when false, 500 ms when true. A hide empties the bottom
	 * list before the animator is built, even if createRevealAnimator then returns null.
	 */
	private fun buildAnimator( show: Boolean ): Animator?
	{
		if ( ! show )
		{
			bottomAdapter?.setNewData( null )
		}
		val duration: Long = if ( ! animated )
		{
			0
		}
		else
		{
			500
		}
		return createRevealAnimator( show , duration )
	}


	/**
	 * Returns this so the call can be chained onto Factory.create().
	 */
	fun setAnimated( animated: Boolean ): ShortcutEditFragment
	{
		this.animated = animated
		return this
	}


	override fun callFinish()
	{
		// The bottom list is emptied on the main thread first, so it never draws a recycled bitmap.
		// Bitmaps of its icons are then recycled off the main thread and each drawable reference is
		// cleared. Only BitmapDrawable icons are handled, and already recycled ones are skipped.
		launchBackground {
			// The list is copied before setNewData(null), so the loop below still holds the
			// wrappers after the adapter drops them.
			val items = withContext( Dispatchers.Main ) {
				val list = bottomAdapter?.data?.toList()
				bottomAdapter?.setNewData( null )
				list
			}
			items?.forEach { wrapper ->
				val iconDrawable = wrapper.iconDrawable
				val bitmap = if ( iconDrawable != null && iconDrawable is BitmapDrawable ) iconDrawable.bitmap else null

				bitmap?.let {
					if ( !it.isRecycled ) {
						it.recycle()
						wrapper.iconDrawable = null
					}
				}
			}
			// Switches back to the main thread for the broadcast and the reveal; the hide reveal's
			// end is what pops the fragment.
			withContext(Dispatchers.Main) {
				BroadcastRegistrar.getInstance().apply {
					// Receivers registered for this action elsewhere learn that editing has ended.
					addAction("ACTION_SHORTCUT_EDIT_END")
					send()
				}
				val animator = buildAnimator(false)
				animator?.start()
			}
		}
	}


	override fun getExtras()
	{
	}


	/**
	 * bottomRecyclerView and rvGroup must be assigned before setRecyclerView, which reads both
	 * lateinit fields.
	 */
	override fun initWidget( layout: View )
	{
		super.initWidget( layout )
		val textView = getView< TextView >( R.id.tvGroupName )

		bottomRecyclerView = getView( R.id.bottomRecyclerView )
		val top = getView< View >( R.id.top )
		val layoutParams = top.layoutParams as RelativeLayout.LayoutParams
		// Inside FenlaLixSettingsApplicationGroupActivity the top bar is pushed down by the status
		// bar inset; elsewhere it gets a fixed DimenUtils.dp(10) margin.
		layoutParams.topMargin = if ( activity is FenlaLixSettingsApplicationGroupActivity )
		{
			StatusBarUtils.getTopInset( activity )
		}
		else
		{
			DimenUtils.dp( 10 )
		}

		val backView = getView< View >( R.id.btnBack )
		// Oval in the theme colour with no stroke, switching to app_bg_trans_1_select while
		// pressed.
		backView.background = ShapeDrawableBuilder.create().apply {
			solidColor( AppConfigHolder.getThemeColor() )
			setShape( GradientDrawable.OVAL )
			setStrokeWidth( 0 )
			setPressedColorRes( R.color.app_bg_trans_1_select )
		}.build()
		getView< View >( R.id.btnBack )!!.setOnClickListener( object : View.OnClickListener
		                             {
			                             override fun onClick( view: View )
			                             {
				                             // Stores the ball view's on-screen centre as the hide
				                             // reveal's origin before callFinish. For example, a
				                             // 100 x 100 ball with its top-left at (490, 1150)
				                             // gives (540, 1200).
				                             val steps = IntArray( 2 )
				                             val view = getView< View >( R.id.ball )
				                             view.getLocationOnScreen( steps )
				                             val parent = getView< View >( R.id.ball )
				                             val x = steps[0] + parent.width / 2
				                             val parent2 = getView< View >( R.id.ball )
				                             val y = steps[1] + parent2.height / 2
				                             steps[0] = x
				                             steps[1] = y
				                             IntArrayStore.setSteps( steps )
				                             callFinish()
			                             }
		                             } )

		rvGroup = getView< View >( R.id.rvGroup ) as RecyclerView

		val sdv = getView< ImageView >( R.id.sdvIcon )
		// In FenlaLixSettingsApplicationGroupActivity the icon shows a transparent 1 px image over
		// app_bg3. Elsewhere it shows the cached blurred wallpaper if there is one, or else the
		// same transparent image over the configured background colour.
		if ( activity is FenlaLixSettingsApplicationGroupActivity )
		{
			ImageLoader.create().apply {
				loadResource( R.drawable.trans_1px )
				into( sdv )
			}

			val color = ResourceUtils.getColor( R.color.app_bg3 )
			sdv.setBackgroundColor( color )
		}
		else
		{
			if ( WallpaperResourceHolder.blurredBitmap != null )
			{
				sdv.setImageBitmap( WallpaperResourceHolder.blurredBitmap )
			}
			else
			{
				ImageLoader.create().apply {
					loadResource( R.drawable.trans_1px )
					into( sdv )
				}

				val color = AppConfigHolder.getBackgroundColor()
				sdv.setBackgroundColor( color )
			}
		}
		setRecyclerView()
		updateBaselineHeight()
		// Paired with the unregister in onDestroy, so grid reloads can arrive for as long as the
		// fragment exists.
		BroadcastRegistrar.register( broadcastReceiver , "ACTION_SHORTCUT_CHANGED" )
	}


	override fun layoutResId(): Int
	{
		return R.layout.layout_group_edit
	}


	/**
	 * The reveal starts here alongside whatever animation the base class returns; when animated is
	 * false it runs in 0 ms.
	 */
	override fun onCreateAnimation( transit: Int , enter: Boolean , nextAnim: Int ): Animation?
	{
		val animator = buildAnimator( enter )
		animator?.start()
		return super.onCreateAnimation( transit , enter , nextAnim )
	}


	override fun onDestroy()
	{
		BroadcastRegistrar.unregister( broadcastReceiver )
		super.onDestroy()
	}


	override fun onDestroyView()
	{
		super.onDestroyView()
	}


	override fun onSaveInstanceState( outState: Bundle )
	{
	}


	/**
	 * Re-links the two adapters on each start; bottomAdapter!! throws if setRecyclerView has not
	 * yet run. The show reveal has no duration, so the root appears fully revealed at once.
	 */
	override fun onStart()
	{
		super.onStart()
		addedAdapter?.setBottomAdapter( bottomAdapter!! )
		bottomAdapter?.setAddedAdapter( addedAdapter )
		val animator = createRevealAnimator( true , 0 )
		animator?.start()
	}


	/**
	 * Runs once, from rvGroup's first global layout. rvGroup shows the drag manager's wrapper
	 * around addedAdapter, not addedAdapter itself, so drags go through the manager.
	 */
	private fun setupAddedAdapter()
	{
		// drag-and-drop setup for the grid of added shortcuts
		val delegate = RecyclerViewDragDropManager().apply {
			setInitiateOnLongPress( true )
			setInitiateOnMove( false )
			setCheckCanDropEnabled( true )
			// A press must last 750 ms to start a drag; the lifted item is scaled to 110% with
			// full opacity and no tilt.
			setLongPressTimeout( 750 )
			setDragStartItemAnimationDuration( 250 )
			setDraggingItemAlpha( 1f )
			setDraggingItemScale( 1.1f )
			setDraggingItemRotation( 0f )
		}

		addedAdapter = ShortcutEditAddedAdapter().apply {
			setDiffCallback( ShortcutInfoDiffCallback() )
			setAnimationEnable( true )
		}

		val adapter = delegate.createWrappedAdapter( addedAdapter!! )
		val itemAnimator = DraggableItemAnimator()
		rvGroup.adapter = adapter
		rvGroup.itemAnimator = itemAnimator
		delegate.attachRecyclerView( rvGroup )
		// Gives each adapter a reference to the other; bottomAdapter already exists from
		// setRecyclerView.
		addedAdapter?.setBottomAdapter( bottomAdapter!! )
		bottomAdapter?.setAddedAdapter( addedAdapter )

		// Both loads start only here, after both adapters exist, so their results have an adapter
		// to land in.
		setGroupData()
		setBottomData()
	}


	/**
	 * Shows a loading message as the bottom list's empty view and loads every shortcut through
	 * ShortcutInstaller. A null or empty result changes the message to the none text; otherwise
	 * the list is applied by diff.
	 */
	private fun setBottomData()
	{
		launchLoading {
			val emptyView = LayoutInflater.from( context )
			                              .inflate( R.layout.emptyview_one_text , bottomRecyclerView , false ) as TextView
			// The same emptyView stays attached, so changing its text later updates the visible
			// message.
			emptyView.setText( R.string.emtpyview_shortcut_loading )

			withContext( Dispatchers.Main ) {
				bottomAdapter?.setEmptyView( emptyView )
			}

			val dataList = ShortcutInstaller.loadAllShortcuts()
			withContext( Dispatchers.Main ) {
				if ( dataList == null || dataList.isEmpty() )
				{
					emptyView.setText( R.string.emtpyview_shortcut_load_none )
				}
				else
				{
					bottomAdapter?.setDiffNewData( dataList )
				}
			}
		}
	}


	/**
	 * Replaces the grid's whole list with loadShortcuts() on the main thread; the receiver calls
	 * this again on each change broadcast.
	 */
	private fun setGroupData()
	{
		launchLoading {
			val dataList = loadShortcuts()
			withContext( Dispatchers.Main ) {
				addedAdapter?.setNewData( dataList )
			}
		}
	}


	/**
	 * In portrait the height is the status bar height plus DimenUtils.dp(10). For example, if
	 * dp(10) is 30 px, a 24 px status bar gives 54 px. In landscape only the dp(10) part remains.
	 */
	private fun updateBaselineHeight()
	{
		// update status bar height
		var statusBarHeight = 0
		if ( resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
		{
			statusBarHeight = ScreenUtils.getStatusBarHeight( activity )
		}
		val baselineBottom = requireView().findViewById< View >( R.id.baselineBottom )
		val layoutParams = baselineBottom.layoutParams
		layoutParams.height = statusBarHeight + DimenUtils.dp( 10 )
	}


	/**
	 * Attaches the bottom adapter now, but leaves setupAddedAdapter to rvGroup's first global
	 * layout.
	 */
	private fun setRecyclerView()
	{
		val top = requireView().findViewById< View >( R.id.top )
		if ( activity is FenlaLixSettingsApplicationGroupActivity )
		{
			( top.layoutParams as RelativeLayout.LayoutParams ).topMargin = StatusBarUtils.getTopInset( activity )
		}

		rvGroup.getViewTreeObserver().addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener
		                                                                   {
			                                                                   override fun onGlobalLayout()
			                                                                   {
				                                                                   // The listener removes itself first, so
				                                                                   // setupAddedAdapter runs only once even though
				                                                                   // global layout fires repeatedly.
				                                                                   rvGroup.getViewTreeObserver()
				                                                                                    .removeOnGlobalLayoutListener( this )
				                                                                   setupAddedAdapter()
			                                                                   }
		                                                                   } )

		// Counts how many 80 dp columns fit in the screen width minus the padding on both sides,
		// truncated. For example, 1080 px width, 48 px padding and 240 px per column give (1080 -
		// 96) / 240 = 4.1, so 4.
		val spanCount = ( ( ScreenUtils.getScreenWidth( context ) - 2 * ResourceUtils.getDimen( R.dimen.cards_flow_padding ) )
			/ DimenUtils.dp(80) ).toInt()

		val addedLayoutManager = LauncherGridLayoutManager( activity, spanCount, 1, false)
		rvGroup.layoutManager = addedLayoutManager
		rvGroup.setHasFixedSize( true )
		activity?.registerForContextMenu( rvGroup )

		val linearLayoutManager = LauncherLinearLayoutManager(context, 0, false)
		bottomRecyclerView.layoutManager = linearLayoutManager
		bottomAdapter = ShortcutBottomEditAdapter().apply {
			setAnimationEnable( true )
			setDiffCallback( ShortcutInfoDiffCallback() )
		}
		bottomRecyclerView.adapter = bottomAdapter
		addedAdapter?.setBottomAdapter( bottomAdapter!! )
		bottomAdapter?.setAddedAdapter( addedAdapter )
	}


	/**
	 * Ignores broadcasts once the fragment has no context, or when the intent or its action is
	 * missing. Only ACTION_SHORTCUT_CHANGED acts, by reloading the grid.
	 */
	private val broadcastReceiver: ZhaoBroadcastReceiver = object : ZhaoBroadcastReceiver()
	{
		override fun onReceive( context: Context?, intent: Intent? )
		{
			if ( this@ShortcutEditFragment.context == null || intent == null || StringUtils.isEmpty( intent.getAction() ) )
			{
				return
			}
			when ( intent.getAction() )
			{
				"ACTION_SHORTCUT_CHANGED" ->
				{
					setGroupData()
				}
			}
		}
	}


	/**
	 * create() returns a new instance each time; callers can chain setAnimated onto it.
	 */
	companion object Factory
	{

		fun create(): ShortcutEditFragment
		{
			return ShortcutEditFragment()
		}
	}
}
