/*
 * Settings screen with a dark status bar icon switch, two choice spinners, and links to personal
 * settings and the home app chooser. Each control starts from the value in SettingsStore and
 * writes the user's change straight back to it. A spinner choice is stored as its position in a
 * string array resource. A stored position outside its array falls back to the first entry before
 * it is shown.
 */
package com.normevia.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.res4.ArrayResources;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StatusBarUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.dialog.DialogHelper;
import com.normevia.withu.launcher.LauncheManager;

public class OtherSettingsActivity extends SimpleActivity {

	WithSwitchButtonTextView darkStatusBarSwitch;
	WithSpinnerTextView zoomWallpaperSpinner, lockScreenSpinner;
	View appBar;
	TextView titleView;

	@Override
	public void initWidget() {
		super.initWidget();
		findViewById(ViewIds.layoutHeader);

		WithTitleTextView personalSettings = findViewById(ViewIds.wttvDefaultHome);
		titleView = findViewById(ViewIds.titleView);
		appBar = findViewById(ViewIds.appBarLayout);
		zoomWallpaperSpinner = findViewById(ViewIds.wstvZoomWindowWallpaperOpen);
		lockScreenSpinner = findViewById(ViewIds.wstvLockScreen);
		darkStatusBarSwitch = findViewById(ViewIds.wsbtvUseDarkStatusBarIcon);

		findViewById(ViewIds.back).setOnClickListener(v -> finish());
		findViewById(ViewIds.wttvPersonalSettings).setOnClickListener(v -> {
			IntentBuilder builder = IntentBuilder.create();
			builder.setClass(this, PersonalSettingsActivity.class);
			builder.start(this);
		});
		findViewById(ViewIds.wttvDefaultHome).setOnClickListener(v -> {
			LauncheManager.showHomeChooser(this);
		});

		int appBarColor = ThemeManager.getInstance().getPrimaryColor();
		appBar.setBackgroundColor(appBarColor);

		titleView.setText(ResourceUtils.getString(StringResources.other_settings));

		// The checked state is set before the listener is attached, so only changes the user makes
		// are stored.
		darkStatusBarSwitch.setChecked(SettingsStore.getInstance().isUseDarkStatusBarIcon());
		darkStatusBarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// The change is stored, then applied to this window's status bar icons at once,
				// and then initAppBar runs.
				SettingsStore.getInstance().setUseDarkStatusBarIcon(b);
				StatusBarUtils.setDarkIcon(OtherSettingsActivity.this, b);
				initAppBar();
			}
		});

		String[] zoomValues = ResourceUtils.getStringArray(ArrayResources.zoom_window_wallpaper_open_values);
		ArrayAdapter<String> zoomAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, zoomValues);

		int zoomOpen = SettingsStore.getInstance().getZoomWindowWallpaperOpen();
		// Replaces a stored index that does not fit the array: with three values, a stored 5 or -1
		// shows entry 0. The replaced value is only shown; it is not written back.
		zoomOpen = zoomOpen < 0 || zoomOpen >= zoomValues.length ? 0 : zoomOpen;

		// The selected text comes from the stored index, and the adapter set next supplies the
		// list of choices.
		zoomWallpaperSpinner.setSelectedText(zoomValues[zoomOpen]);
		zoomWallpaperSpinner.setAdapter(zoomAdapter);
		// The spinner's minimum width is 150 dp, converted to pixels for this screen's density.
		zoomWallpaperSpinner.getSpinner().setMinimumWidth(DimenUtils.dp2px(this, 150.0F));
		zoomWallpaperSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the clicked position, which is an index into
				// zoom_window_wallpaper_open_values.
				SettingsStore.getInstance().setZoomWindowWallpaperOpen(position);
			}
		});


		lockScreenSpinner.setOnTipsClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showConfirm(OtherSettingsActivity.this, StringResources.tips, StringResources.lock_screen_ways_desc, null);
			}
		});
		String[] lockWays = ResourceUtils.getStringArray(ArrayResources.way_to_lock_screen);
		ArrayAdapter<String> lockWaysAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lockWays);

		int lockWay = SettingsStore.getInstance().getWayToLockScreen();
		// Uses the same clamping as the zoom spinner, applied to the way_to_lock_screen array.
		lockWay = lockWay < 0 || lockWay >= lockWays.length ? 0 : lockWay;

		lockScreenSpinner.setSelectedText(lockWays[lockWay]);
		lockScreenSpinner.setAdapter(lockWaysAdapter);
		lockScreenSpinner.getSpinner().setMinimumWidth(DimenUtils.dp2px(this, 150.0F));
		lockScreenSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SettingsStore.getInstance().setWayToLockScreen(position);
				// Choosing position 1 also asks for root access right away. The choice is already
				// stored before the request, whatever the request's outcome.
				if (position == 1) {
					ShellUtils.requestRoot(OtherSettingsActivity.this);
				}
			}
		});
	}

	/**
	 * This and the lifecycle overrides below only call the superclass.
	 */
	@Override
	public void initWindow() {
		super.initWindow();
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_other_settings;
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
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
