/*
 * Activity base for the MVP pattern. Subclasses supply a presenter through createPresenter, which
 * is attached to the activity in onCreate and detached in onDestroy. It also keeps its own
 * id-to-view cache.
 */
package com.normevia.withu.app.mvpbase;

import android.os.Bundle;
import android.view.View;

import com.normevia.withu.app.ui.SimpleActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MVPBaseActivity<V extends MvpView, P extends MVPBasePresenter<V>> extends SimpleActivity implements MvpView {

    @NotNull
    protected abstract P createPresenter();

    private HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks each id up once and caches the result; a null lookup is not treated as a hit, so
     * missing ids are searched on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The presenter is attached only after the superclass onCreate returns.
        super.onCreate(bundle);
        ((MVPBasePresenter) createPresenter()).attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MVPBasePresenter) createPresenter()).detachView();
    }
}
