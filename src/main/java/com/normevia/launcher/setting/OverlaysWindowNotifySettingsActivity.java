/*
 * Screen that lists launchables in a drag-and-drop RecyclerView, with a search box that filters
 * the list by name. onCreate builds the adapter, wraps it for dragging and attaches the search
 * watcher, using the views and drag manager that initWidget sets up. onStop clears the search so
 * the full list returns, then saves that list to LaunchableRepository and the database. onDestroy
 * takes the drag setup apart. A floating menu hides while the list scrolls down and shows again
 * when it scrolls up.
 */
package com.normevia.launcher.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.data.LaunchableRepository;
import app.launcher.core.common.anim.TransitionHelper;
import app.db.LauncherInfoManager;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.recyclerview.ScrollListener;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class OverlaysWindowNotifySettingsActivity extends SimpleActivity implements ScrollListener {

	/**
	 * The adapter whose getItems list is the one the search filters and onStop saves. The
	 * RecyclerView shows it through wrappedAdapter.
	 */
	public OverlaysWindowNotifySettingsAdapter notifyAdapter;
	public LinearLayoutManager layoutManager;
	View appBar;
	TextView titleText;
	/**
	 * Adapter that swipeManager builds around notifyAdapter. This wrapper, not notifyAdapter, is
	 * what is set on the RecyclerView.
	 */
	RecyclerView.Adapter wrappedAdapter;
	ScrollRecyclerView recyclerView;
	public EditText searchEdit;

	LinearLayout fabMenu;
	/**
	 * Drag-and-drop manager that wraps the adapter and handles touches on the list.
	 */
	private RecyclerViewDragDropManager swipeManager;

	public void applyTheme() {
		// Skips the refresh when called before setupRecycler has built the adapter.
		if (notifyAdapter != null) {
			notifyAdapter.notifyDataSetChanged();
		}
		int appBarColor = ThemeManager.getInstance().getPrimaryColor();
		appBar.setBackgroundColor(appBarColor);
	}

	public void hideFabMenu() {
		// Reads the menu's measured height, which is 0 before layout, and passes it with the view
		// to TransitionHelper.
		int h = fabMenu.getHeight();
		TransitionHelper.instance.hide(fabMenu,h,true);
	}

	@Override
	public void initWidget() {
		super.initWidget();

		titleText = findViewById(ViewIds.titleView);
		fabMenu = findViewById(ViewIds.fabMenu);
		TextView fab0 = findViewById(ViewIds.fab0);

		recyclerView = findViewById(ViewIds.appsContainer);

		findViewById(ViewIds.btnClear).setOnClickListener(v -> searchEdit.setText(""));
		findViewById(ViewIds.back).setOnClickListener(v -> finish());

		appBar = findViewById(ViewIds.appBarLayout);
		int appBarColor = ThemeManager.getInstance().getPrimaryColor();
		appBar.setBackgroundColor(appBarColor);

		titleText.setText(ResourceUtils.getString(StringResources.overlays_window_notification_settings));

		searchEdit = findViewById(ViewIds.editText1);

		layoutManager = new LauncherLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Registers the list for context menus, so onCreateContextMenu runs when one opens on it.
		registerForContextMenu(recyclerView);
		recyclerView.setScrollListener(this);


		swipeManager = new RecyclerViewDragDropManager();
		// Drags start on touch and on a long press of 750 ms, but not on movement. A dropped row
		// settles back in 250 ms, and a row being dragged is drawn fully opaque, 10 percent larger
		// and unrotated.
		swipeManager.setInitiateOnLongPress(true);
		swipeManager.setInitiateOnMove(false);
		swipeManager.setInitiateOnTouch(true);
		swipeManager.setLongPressTimeout(750);
		swipeManager.setItemSettleBackIntoPlaceAnimationDuration(250);
		swipeManager.setDraggingItemAlpha(1.0f);
		swipeManager.setDraggingItemScale(1.1f);
		swipeManager.setDraggingItemRotation(0.0f);

		getApplicationContext();


	}

	@Override
	public void initWindow() {
		super.initWindow();
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_overlays_window_notify_settings;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new HashMap<>();
		new ArrayList<>();

		// setupRecycler needs recyclerView, swipeManager and searchEdit to be set already.
		// applyTheme runs after it so that notifyAdapter exists when it refreshes the list.
		setupRecycler();
		applyTheme();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

	}

	/**
	 * Teardown order: swipeManager is released first, then the recycler drops its animator and
	 * adapter. Only then is the wrapped adapter released. super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		if (this.swipeManager != null) {
			this.swipeManager.release();
			this.swipeManager = null;
		}

		if (this.recyclerView != null) {
			this.recyclerView.setItemAnimator((RecyclerView.ItemAnimator)null);
			this.recyclerView.setAdapter((RecyclerView.Adapter)null);
			this.recyclerView = null;
		}

		if (this.wrappedAdapter != null) {
			com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
			this.wrappedAdapter = null;
		}

		this.notifyAdapter = null;
		this.swipeManager = null;

		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Emptying the search fires the watcher, so the full list comes back each time the screen
		// resumes before the rows are redrawn.
		searchEdit.setText("");
		searchEdit.clearFocus();
		if (notifyAdapter != null) {
			notifyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollDown(ScrollRecyclerView view, int dy) {
		// Scrolling down hides the floating menu, and scrolling up shows it again.
		hideFabMenu();
	}

	@Override
	public void onScrollStateChanged(ScrollRecyclerView view, int state) {
		// Every row is rebound once scrolling comes to rest.
		if (state == RecyclerView.SCROLL_STATE_IDLE) {
			if (notifyAdapter != null) {
				notifyAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onScrollToBottom() {

	}

	@Override
	public void onScrollToTop() {

	}

	@Override
	public void onScrollUp(ScrollRecyclerView view, int dy) {
		showFabMenu();
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

	}

	/**
	 * Saving runs after super.onStop. A null or empty list skips it, so an empty list never
	 * overwrites stored launchables. The repository is updated before the database write.
	 * Clearing the search first puts the whole list back before it is saved.
	 */
	@Override
	protected void onStop() {

		super.onStop();
		searchEdit.setText("");

		ArrayList<LaunchableInfo> allLaunchableInfos = notifyAdapter.getItems();
		if (ListUtils.isEmpty(allLaunchableInfos))
			return;


		LaunchableRepository repository = LaunchableRepository.Companion.getInstance();
        // The repository is given this same list object, now refilled by the cleared search.
        repository.setLaunchables(allLaunchableInfos);

		LauncherInfoManager.saveOrUpdateAllQuiet(allLaunchableInfos, true, null);


	}


	public void setupRecycler() {
		notifyAdapter = new OverlaysWindowNotifySettingsAdapter(this);
		// Needs swipeManager from initWidget. The wrapper, not notifyAdapter, is what goes on the
		// RecyclerView.
		wrappedAdapter = swipeManager.createWrappedAdapter(notifyAdapter);

		DraggableItemAnimator animator = new DraggableItemAnimator();

		recyclerView.setAdapter(wrappedAdapter);
		recyclerView.setItemAnimator(animator);
		// Hooks the manager's touch handling into the list so that drags can start.
		swipeManager.attachRecyclerView(recyclerView);

		// Each change of the search text keeps the launchables whose name holds it.
		final ArrayList<LaunchableInfo> allItems = new ArrayList<>(notifyAdapter.getItems());
		searchEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Clears and refills the adapter's own list in place, because that list is both
				// the one shown and the one onStop saves.
				notifyAdapter.getItems().clear();
				for (LaunchableInfo info : allItems) {
					// The match is a case-insensitive substring test, so empty text matches every
					// name.
					if (info.getName().toLowerCase().contains(s.toString().toLowerCase())) {
						notifyAdapter.getItems().add(info);
					}
				}
				notifyAdapter.notifyDataSetChanged();
			}
		});
	}


	public void showFabMenu() {
		int h = fabMenu.getHeight();
		// Passes the menu's current height and a null last argument to TransitionHelper to show
		// the menu.
		TransitionHelper.instance.show(fabMenu, (float) h, null);
	}

}
