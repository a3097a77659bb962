/*
 * Minimal debug screen that uses the activity_debug layout, titles its bar "Debug" and keeps its
 * own id-to-view cache.
 */
package com.normevia.withu.activity;

import android.view.View;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.normevia.withu.app.ui.SimpleActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class DebugActivity extends SimpleActivity {

    /**
     * Holds views looked up by id; it is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, else calls findViewById and stores the result; a null result is
     * stored too but still counts as a miss, so absent ids are searched on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void initWidget() {
        // super.initWidget runs first, so the shared app bar styling is applied before the title
        // text is set.
        super.initWidget();
        View view = getView(ViewIds.titleView);
        Intrinsics.checkExpressionValueIsNotNull(view, "getView<TextView>(R.id.titleView)");
        ((TextView) view).setText("Debug");
    }

    @Override
    protected int layoutResID() {
        return LayoutRes.activity_debug;
    }

    /**
     * Only checks that view is non-null; passing null throws.
     */
    public void onClickTest(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
