/*
 * Shows four on/off settings and keeps each one in step with SettingsStore. initWidget reads each
 * stored value into its switch, then attaches a listener that writes every later change back. The
 * vibration switch also applies its change to the device at once, while the other three only store
 * their value. The app bar takes the theme's primary color, and the back view closes the screen.
 */
package com.normevia.launcher.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.launcher.DeviceHelper;

public class ObsessionSettingsActivity extends SimpleActivity {
	WithSwitchButtonTextView useAppNameIconSwitch, transNavigationBarSwitch, vibrationDisabledSwitch, fullDisplayWallpaperSwitch;
	View appBar;
	TextView titleView;

	@Override
	public void initWidget() {
		super.initWidget();

		useAppNameIconSwitch = findViewById(ViewIds.wsbtvUseAppNameAsIcon);
		transNavigationBarSwitch = findViewById(ViewIds.wsbtvTransDesktopStyleTransNavigationBar);
		vibrationDisabledSwitch = findViewById(ViewIds.wsbtvVibrationDisabled);
		fullDisplayWallpaperSwitch = findViewById(ViewIds.wsbtvFullDisplayWindowWallpaper);

		appBar = findViewById(ViewIds.appBarLayout);
		titleView = findViewById(ViewIds.titleView);

		findViewById(ViewIds.back).setOnClickListener(v -> finish());

		int appBarColor = ThemeManager.getInstance().getPrimaryColor();
		appBar.setBackgroundColor(appBarColor);

		titleView.setText(ResourceUtils.getString(StringResources.obsession_settings));

		// The stored value is loaded before the listener is attached, so loading it does not write
		// it straight back.
		useAppNameIconSwitch.setChecked(SettingsStore.getInstance().isUseAppNameAsIcon());
		useAppNameIconSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				SettingsStore.getInstance().setUseAppNameAsIcon(b);

			}
		});

		vibrationDisabledSwitch.setChecked(SettingsStore.getInstance().isVibrationDisabled());
		vibrationDisabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// The stored flag means vibration is disabled, so the device call gets its
				// inverse. Checking the switch stores true and turns the vibrator off.
				SettingsStore.getInstance().setVibrationDisabled(b);
				DeviceHelper.setVibratorEnabled(ObsessionSettingsActivity.this, !b);
			}
		});


		fullDisplayWallpaperSwitch.setChecked(SettingsStore.getInstance().isFullDisplayWindowWallpaper());
		fullDisplayWallpaperSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				SettingsStore.getInstance().setFullDisplayWindowWallpaper(b);

			}
		});

		transNavigationBarSwitch.setChecked(SettingsStore.getInstance().isTransNavigationBar());
		transNavigationBarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				SettingsStore.getInstance().setTransNavigationBar(b);
			}
		});
	}

	/**
	 * This and the lifecycle overrides below only delegate to the superclass.
	 */
	@Override
	public void initWindow() {
		super.initWindow();
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_obsession_settings;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
