/*
 * Extends the launcher settings screen with one more entry: after the parent builds its widgets,
 * view a1d opens PopooSettingsActivity. A map, created on first use, caches views by id until it
 * is cleared.
 */
package com.normevia.soapoo.setting;

import android.view.View;

import com.evtaza.utils.intent.IntentBuilder;
import com.normevia.assistant.settings.PopooSettingsActivity;
import com.normevia.soapoo.R;

import java.util.HashMap;

public final class SettingsActivity extends com.normevia.launcher.setting.SettingsActivity {
    private HashMap viewCache3;

    @Override
    protected void initWidget() {
        super.initWidget();
        this.getView(R.id.a1d).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                IntentBuilder builder = IntentBuilder.create();
                builder.setClass(SettingsActivity.this, PopooSettingsActivity.class);
                builder.start(SettingsActivity.this);
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup. A null result from findViewById is stored too,
        // but get then returns null, so that id is looked up again on the next call.
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }

        View view = (View) this.viewCache3.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache3.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache3 != null) {
            this.viewCache3.clear();
        }

    }
}
