package com.normevia.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;

/**
 * Settings screen listing small tools; each entry opens its own activity and the back button only
 * finishes this one.
 */
public class TinyToolsActivity extends SimpleActivity {
    TextView titleView;
    View appBarLayout;
    @Override
    public void initWidget() {
        super.initWidget();
        titleView = findViewById(ViewIds.titleView);
        appBarLayout = findViewById(ViewIds.appBarLayout);
        // A fresh IntentBuilder is made per click, so no intent state carries over between taps.
        findViewById(ViewIds.wttvWisdomToolbox).setOnClickListener(view -> {
            IntentBuilder intentBuilder = IntentBuilder.create();
            intentBuilder.setClass(this, WisdomToolsboxActivity.class);
            intentBuilder.start(this);
        });
        findViewById(ViewIds.wttvWifiToolbox).setOnClickListener(view -> {
            IntentBuilder intentBuilder = IntentBuilder.create();
            intentBuilder.setClass(this, WifiToolsboxActivity.class);
            intentBuilder.start(this);
        });

        findViewById(ViewIds.back).setOnClickListener((view) -> {
            finish();
        });
        // The theme color is read once here, so a theme change shows only after the screen is set
        // up again.
        int toolbarColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(toolbarColor);
        titleView.setText(ResourceUtils.getString(StringResources.tiny_tools));
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public int layoutResID() {
        return LayoutIds.activity_tiny_tools;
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
