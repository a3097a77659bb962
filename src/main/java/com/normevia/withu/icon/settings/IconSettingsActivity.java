/*
 * Shows the icon settings screen and routes each row tap to another screen through IntentBuilder.
 * initWidget sets the title and wires the rows. The icon-size row and its divider are hidden when
 * the running package name equals one fixed value. Otherwise they are shown, and the row launches
 * by action string rather than by class. showSnackBar puts an indefinite restart prompt on
 * titleView, so it relies on initWidget having run first. _$_findCachedViewById keeps a lazily
 * created map from view id to looked-up view.
 */
package com.normevia.withu.icon.settings;

import android.view.View;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.StringRes;
import app.res3.ViewIds;

import com.google.android.material.snackbar.Snackbar;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.intent.IntentBuilder;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.icon.iconpack.IconPacksActivity;
import com.normevia.withu.icon.manage.ManageAppsActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class IconSettingsActivity extends SimpleActivity {

    /**
     * Assigned in initWidget. Until then it is null, and showSnackBar would have no anchor view.
     */
    @NotNull
    public TextView titleView;

    /**
     * Created on first lookup. Keys are boxed view ids.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int layoutResID() {
        return LayoutRes.activity_icon_settings;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        (titleView = getTextView(ViewIds.titleView)).setText(StringRes.icon_settings);

        getView(ViewIds.wttvIconStyleSettings).setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.getInstance();
            builder.setClass(this, IconStyleSettingsActivity.class);
            builder.start(this);
        });

        getView(ViewIds.wttvSetAppIcon).setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.getInstance();
            builder.setClass(this, ManageAppsActivity.class);
            builder.start(this);
        });

        // Calling equals on the literal means a null package name just takes the else branch. Both
        // branches set visibility explicitly, so the rows never rely on the layout's default.
        if ("com.example.popoo".equals(AppMaster.getInstance().getPackageName())) {
            View wttvIconSizeSettings = getView(ViewIds.wttvIconSizeSettings);
            wttvIconSizeSettings.setVisibility(View.GONE);

            View wttvIconSizeSettingsDivider = getView(ViewIds.wttvIconSizeSettingsDivider);
            wttvIconSizeSettingsDivider.setVisibility(View.GONE);
        } else {
            View wttvIconSizeSettings = getView(ViewIds.wttvIconSizeSettings);
            wttvIconSizeSettings.setVisibility(View.VISIBLE);

            View wttvIconSizeSettingsDivider = getView(ViewIds.wttvIconSizeSettingsDivider);
            wttvIconSizeSettingsDivider.setVisibility(View.VISIBLE);

            // The listener is attached only in this branch, so the hidden row gets no click
            // handler.
            getView(ViewIds.wttvIconSizeSettings).setOnClickListener(v -> {
                IntentBuilder builder = IntentBuilder.getInstance();
                builder.setAction(this, "TARGET_SETTINGS_ICON_SIZE");
                builder.start(this);
            });
        }

        getView(ViewIds.wttvIconPacks).setOnClickListener(v -> {
            IntentBuilder builder = IntentBuilder.getInstance();
            builder.setClass(this, IconPacksActivity.class);
            builder.start(this);
        });
    }

    @Override
    public void showSnackBar() {

        // Returning early keeps a second indefinite snackbar from being stacked on one that is
        // still visible.
        if (getSnackbar() != null && getSnackbar().isShown()) {
            return;
        }

        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or its action is tapped.
        Snackbar snackbar = Snackbar.make(titleView, StringRes.desktop_changed, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ResourceUtils.getColor(ColorRes2.material_green));
        // The one shared listener instance is reused on every call rather than creating a new one
        // each time.
        snackbar.setAction(StringRes.restart, RestartClickListener.instance);
        setSnackbar(snackbar);
        Snackbar current = getSnackbar();
        if (current != null) {
            current.show();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        // A null result from findViewById is stored too, but get cannot tell it from a missing
        // key, so that id is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only the entries are cleared. The map object is kept for the next lookups.
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }
}
