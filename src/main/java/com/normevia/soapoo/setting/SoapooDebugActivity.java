/*
 * Debug screen built on DebugActivity with its own layout. Its click handlers start a screen in
 * another package, open the brightness tool, or disable another package, and a map caches views by
 * id.
 */
package com.normevia.soapoo.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.intent.IntentBuilder;
import com.normevia.soapoo.R;
import com.normevia.withu.activity.DebugActivity;
import com.normevia.withu.tinytools.brightness.BrightnessActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class SoapooDebugActivity extends DebugActivity {
    private HashMap viewCache4;

    @Override
    protected int layoutResID() {
        return R.layout.ab;
    }

    public final void onClickShortcuts(@NotNull View view) {
        // Setting the component, the MAIN action and the package means only that package's
        // activity can receive the intent; if it is not installed, startActivity throws
        // ActivityNotFoundException.
        ComponentName name = new ComponentName("com.miui.voiceassist", "com.xiaomi.voiceassistant.LauncherRouterActivity");
        Intent intent = new Intent("android.intent.action.MAIN").setComponent(name)
                .setPackage("com.miui.voiceassist")
                .putExtra("shortcut_id", "ai_key_shortcut");
        this.startActivity(intent);
    }

    @Override
    public void onClickTest(@NotNull View view) {
        IntentBuilder builder = IntentBuilder.create();
        builder.setClass(this, BrightnessActivity.class);
        builder.start(this);
    }

    public final void onClickTest2(@NotNull View view) {
        try {
            // Uses the application context from AppMaster rather than this activity.
            Context context = AppMaster.getInstance().getAppContext();
            // State 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED and flag 1 is
            // DONT_KILL_APP, so the named package is disabled without killing its process right
            // away.
            context.getPackageManager().setApplicationEnabledSetting("com.tencent.mm", 2, 1);
        } catch (Exception e) {
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Same cache as the other activities: it is created on first use, and ids whose lookup
        // returned null are looked up again each time.
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }

        View view = (View) this.viewCache4.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache4.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache4 != null) {
            this.viewCache4.clear();
        }

    }
}
