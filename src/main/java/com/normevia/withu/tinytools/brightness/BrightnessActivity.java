package com.normevia.withu.tinytools.brightness;

import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StringRes;
import app.res3.ViewIds;

import com.normevia.withu.app.ui.SimpleActivity;

/**
 * Brightness tool: hosts a BrightnessView under the app bar. The view follows the system settings
 * itself, so the activity only sets its title.
 */
public class BrightnessActivity extends SimpleActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) getView(ViewIds.titleView)).setText(StringRes.settings_fenlalix_brightness);
    }

    @Override
    protected int layoutResID() {
        return LayoutRes.activity_brightness;
    }
}
