package com.normevia.launcher.setting;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.ViewIds;
import app.res4.ArrayResources;
import app.res4.LayoutIds;
import app.res4.StringResources;

import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;

/**
 * Silence-space settings: the delay before an app goes silent (an index into
 * silence_delay_times) and whether silent apps show a mark on their icon.
 */
public class SilenceSettingsActivity extends SimpleActivity {

	@Override
	public void initWidget() {
		super.initWidget();
		findViewById(ViewIds.back).setOnClickListener(v -> finish());
		findViewById(ViewIds.appBarLayout).setBackgroundColor(ThemeManager.getInstance().getPrimaryColor());
		((TextView) findViewById(ViewIds.titleView)).setText(ResourceUtils.getString(StringResources.silence_space));

		WithSpinnerTextView delayView = findViewById(ViewIds.wstvSilenceDelayTime);
		String[] delays = ResourceUtils.getStringArray(ArrayResources.silence_delay_times);
		int delay = SettingsStore.getInstance().getSilenceDelayTime();
		delayView.setSelectedText(delays[delay < 0 || delay >= delays.length ? 0 : delay]);
		delayView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, delays));
		delayView.getSpinner().setMinimumWidth(DimenUtils.dp2px(this, 150.0F));
		delayView.setOnItemClickListener((parent, view, position, id) -> SettingsStore.getInstance().setSilenceDelayTime(position));

		WithSwitchButtonTextView iconSwitch = findViewById(ViewIds.wsbtvShowSilenceIcon);
		iconSwitch.setChecked(SettingsStore.getInstance().isShowSilenceIcon());
		iconSwitch.setOnCheckedChangeListener((button, checked) -> SettingsStore.getInstance().setShowSilenceIcon(checked));
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_silence_settings;
	}
}
