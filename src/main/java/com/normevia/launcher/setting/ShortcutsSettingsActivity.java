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
 * App-shortcut settings: how shortcuts are shown (an index into way_to_show_shortcuts) and the
 * shortcuts-pro switch.
 */
public class ShortcutsSettingsActivity extends SimpleActivity {

	@Override
	public void initWidget() {
		super.initWidget();
		findViewById(ViewIds.back).setOnClickListener(v -> finish());
		findViewById(ViewIds.appBarLayout).setBackgroundColor(ThemeManager.getInstance().getPrimaryColor());
		((TextView) findViewById(ViewIds.titleView)).setText(ResourceUtils.getString(StringResources.shortcuts_settings));

		WithSpinnerTextView wayView = findViewById(ViewIds.wstvWayToShowShortcuts);
		String[] ways = ResourceUtils.getStringArray(ArrayResources.way_to_show_shortcuts);
		int way = SettingsStore.getInstance().getWayToShowShortcuts();
		wayView.setSelectedText(ways[way < 0 || way >= ways.length ? 0 : way]);
		wayView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ways));
		wayView.getSpinner().setMinimumWidth(DimenUtils.dp2px(this, 150.0F));
		wayView.setOnItemClickListener((parent, view, position, id) -> SettingsStore.getInstance().setWayToShowShortcuts(position));

		WithSwitchButtonTextView proSwitch = findViewById(ViewIds.wsbtvShortcutsPro);
		proSwitch.setChecked(SettingsStore.getInstance().isShortcutsPro());
		proSwitch.setOnCheckedChangeListener((button, checked) -> SettingsStore.getInstance().setShortcutsPro(checked));
	}

	@Override
	public int layoutResID() {
		return LayoutIds.activity_shortcuts_settings;
	}
}
