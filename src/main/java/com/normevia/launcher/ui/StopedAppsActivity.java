/*
 * Hosts the list of disabled apps from StopedAppsAdapter and lets the user re-enable the checked
 * ones. The adapter calls updateButtons whenever a switch changes, so the select-all and enable
 * buttons show only while something is checked. showWaitDialog enables each checked package
 * through PackageManager, and refreshView then reloads the list, which empties the selection.
 * Scrolling to rest and resuming both rebind every row.
 */
package com.normevia.launcher.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.recyclerview.ScrollListener;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.dialog.ProgressDialog;
import com.normevia.withu.dialog.DialogHelper;

/**
 * Shows a selectable list of apps with select-all and enable actions.
 */
public class StopedAppsActivity extends SimpleActivity implements ScrollListener {
	public LinearLayoutManager layoutManager;
	public StopedAppsAdapter adapter;
	TextView titleView;
	View appBarLayout;
	TextView selectAllButton;
	TextView enableButton;
	ScrollRecyclerView appsList;
	ProgressDialog progressDialog;

	private RecyclerViewDragDropManager swipeConfig;
	/**
	 * The drag manager's wrapper around adapter; this, not adapter itself, is what the list is
	 * given, and onDestroy releases it through WrapperAdapterUtils.
	 */
	RecyclerView.Adapter wrappedAdapter;

	@Override
	public void initWindow() {
		super.initWindow();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		titleView = findViewById(ViewIds.titleView);
		appBarLayout = findViewById(ViewIds.appBarLayout);
		selectAllButton = findViewById(ViewIds.tvRight1);
		enableButton = findViewById(ViewIds.tvRight);
		appsList = findViewById(ViewIds.appsContainer);
		enableButton.setOnClickListener(view -> showWaitDialog());
		selectAllButton.setOnClickListener(view -> toggleSelectAll());
		findViewById(ViewIds.back).setOnClickListener(view -> exitActivity());

		int tColor = ThemeManager.getInstance().getPrimaryColor();
		appBarLayout.setBackgroundColor(tColor);
		titleView.setText(ResourceUtils.getString(StringResources.all_apps));
		selectAllButton.setText(StringResources.select_all);
		enableButton.setText(StringResources.enable);
		layoutManager = new LauncherLinearLayoutManager(this);
		appsList.setLayoutManager(layoutManager);
		registerForContextMenu(appsList);
		appsList.setScrollListener(this);
		// Drags may begin on touch or after a 750 ms long press but not on move; a dragged row
		// keeps full opacity, grows to 1.1 times its size without rotating, and settles back over
		// 250 ms.
		swipeConfig = new RecyclerViewDragDropManager();
		swipeConfig.setInitiateOnLongPress(true);
		swipeConfig.setInitiateOnMove(false);
		swipeConfig.setInitiateOnTouch(true);
		swipeConfig.setLongPressTimeout(750);
		swipeConfig.setItemSettleBackIntoPlaceAnimationDuration(250);
		swipeConfig.setDraggingItemAlpha(1.0f);
		swipeConfig.setDraggingItemScale(1.1f);
		swipeConfig.setDraggingItemRotation(0.0f);
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_stoped_apps;
	}

	public void updateButtons() {
		// Both buttons hide when nothing is checked: checking one app shows them, and unchecking
		// the last hides them again.
		int visibility = View.VISIBLE;
		if (ListUtils.isEmpty(adapter.getSelectedApps())) {
			visibility = View.GONE;
		}
		enableButton.setVisibility(visibility);
		selectAllButton.setVisibility(visibility);
	}

	private void showWaitDialog() {
		// A dialog from an earlier run is dismissed and shown again instead of a new one being
		// built.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog.show();
		} else {
			progressDialog = DialogHelper.showProgress(this, ResourceUtils.getString(StringResources.wait_a_moment));
		}
		if (adapter != null) {
			enableButton.setVisibility(View.GONE);
			selectAllButton.setVisibility(View.GONE);
			// Each checked package is set to enabled with a flags value of 0; the buttons are
			// hidden first because refreshView then empties the selection.
			for (ApplicationInfo info : adapter.getSelectedApps()) {
				getPackageManager().setApplicationEnabledSetting(info.packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
			}
			progressDialog.dismiss();
			refreshView();
		}
	}

	public void toggleSelectAll() {
		// The button's tag holds the toggle state: null or selectNone means this press selects all
		// and sets the tag to selectAll, so the first press selects everything and the second
		// clears it.
		if (selectAllButton.getTag() == null || "selectNone".equals(selectAllButton.getTag())) {
			if (adapter != null)
				adapter.selectAll();
			selectAllButton.setText(StringResources.select_none);
			selectAllButton.setTag("selectAll");
		} else {
			if (adapter != null)
				adapter.clearSelection();
			selectAllButton.setText(StringResources.select_all);
			selectAllButton.setTag("selectNone");
		}
	}

	public void setupRecycler() {
		adapter = new StopedAppsAdapter(this);
		// The list gets the manager's wrapper rather than the plain adapter, and the manager is
		// attached only after the wrapper and animator are set on the list.
		wrappedAdapter = swipeConfig.createWrappedAdapter(adapter);
		final DraggableItemAnimator animator = new DraggableItemAnimator();
		appsList.setAdapter(wrappedAdapter);
		appsList.setItemAnimator(animator);
		swipeConfig.attachRecyclerView(appsList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupRecycler needs swipeConfig and refreshView needs appBarLayout, so initWidget must
		// have set both before these calls.
		setupRecycler();
		refreshView();
	}

	@Override
	protected void onDestroy() {
		// Teardown releases the drag manager, detaches the animator and adapter from the list,
		// then releases the wrapper chain, dropping each reference afterwards.
		if (swipeConfig != null) {
			swipeConfig.release();
			swipeConfig = null;
		}
		if (appsList != null) {
			appsList.setItemAnimator(null);
			appsList.setAdapter(null);
			appsList = null;
		}
		if (wrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
			wrappedAdapter = null;
		}
		adapter = null;
		swipeConfig = null;
		super.onDestroy();
	}

	public void refreshView() {
		if (adapter != null) {
			// loadApps rebuilds the list and empties the selection, so every row is rebound; the
			// app bar then takes the current primary color again.
			adapter.loadApps();
			adapter.notifyDataSetChanged();
		}
		int tColor = ThemeManager.getInstance().getPrimaryColor();
		appBarLayout.setBackgroundColor(tColor);
	}

	@Override
	public void onScrollDown(ScrollRecyclerView view, int dy) {

	}

	@Override
	public void onScrollStateChanged(ScrollRecyclerView view, int newState) {
		// Once scrolling comes to rest, every row is rebound, refreshing the switches and drag
		// colors on screen.
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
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
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}

	@Override
	public void onBackPressed() {
		clearState();
		super.onBackPressed();
	}

	private void clearState() {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			// Rows are rebound on return without reloading the app list.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void exitActivity() {
		clearState();
		finish();
	}
}
