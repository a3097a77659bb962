/*
 * Settings hub screen whose rows each open another settings screen. initWidget finds the back
 * button, app bar and title, and gives each of the seven rows a click listener that builds an
 * intent with IntentBuilder, targets one settings activity and starts it from this activity.
 * onCreate then paints the app bar with the theme's primary color and sets the title text. It uses
 * fields that only initWidget assigns, so initWidget must have run by the time super.onCreate
 * returns.
 */
package com.normevia.launcher.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.evtaza.utils.intent.IntentBuilder;
import com.evtaza.utils.ResourceUtils;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;

/**
 * AdvancedSettingsActivity 高级设置
 */

public class AdvancedSettingsActivity extends SimpleActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Kept as fields because onCreate reads appBarLayout and titleView after initWidget has found
     * them.
     */
    ImageButton backButton;
    View appBarLayout;
    TextView titleView;

    @Override
    public void initWidget() {
        super.initWidget();
        ScrollView scrollView = findViewById(ViewIds.scrollView);
        backButton = findViewById(ViewIds.back);
        // Back only finishes this screen; it holds no state that needs saving.
        backButton.setOnClickListener(view -> AdvancedSettingsActivity.this.finish());
        titleView = findViewById(ViewIds.titleView);
        appBarLayout = findViewById(ViewIds.appBarLayout);
        // Each row repeats one pattern: a fresh builder, this activity as context plus the target
        // class, then start from this activity, so the target opens on top and back returns here.
        // Every ID looked up here must exist in the layout from layoutResID, or findViewById
        // returns null and setOnClickListener throws.
        findViewById(ViewIds.wttvOtherSettings).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, OtherSettingsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvTinyTools).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, TinyToolsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvSlienceSpaceSettings).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, SilenceSettingsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvManageSlienceSpace).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, ManageSilenceActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvObsessionSettings).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, ObsessionSettingsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvShortcutsSettings).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, ShortcutsSettingsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
        findViewById(ViewIds.wttvScratch).setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(AdvancedSettingsActivity.this, ScratchSettingsActivity.class);
            intentBuilder.start(AdvancedSettingsActivity.this);
        });
    }

    @Override
    public int layoutResID() {
        return LayoutIds.activity_advanced_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color is read from ThemeManager only at creation, and onResume does not repaint, so
        // a theme change made while this screen stays open shows only after it is recreated.
        int appearanceColor = ThemeManager.getInstance().getPrimaryColor();
        appBarLayout.setBackgroundColor(appearanceColor);
        titleView.setText(ResourceUtils.getString(StringResources.advanced_settings));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
