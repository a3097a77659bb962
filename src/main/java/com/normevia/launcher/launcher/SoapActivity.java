/*
 * Hosts a HomeGroupFragment in the ViewIds.replace1 container and links launcher events to it.
 * initReplace1 creates the fragment and stores it in popooFragment, which the background and
 * data-refresh hooks then use. The pager-scroll, reset and translation hooks instead look up
 * whatever fragment is in replace1, so they also work after that fragment has been recreated. A
 * small lazily built map caches view lookups by id.
 */
package com.normevia.launcher.launcher;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.ViewIds;
import app.animation.AnimationConfig;

import com.evtaza.utils.ScreenUtils;
import com.normevia.withu.group.HomeGroupFragment;

import java.util.HashMap;

public final class SoapActivity extends LauncherActivity {
    private HomeGroupFragment popooFragment;

    @Override
    public void initBackgrounds() {
        super.initBackgrounds();
        // Only refreshes a fragment that is showing and not being removed, so a layout pass never
        // runs on a detached fragment.
        if (popooFragment != null && popooFragment.isVisible() && !popooFragment.isRemoving()) {
            popooFragment.refreshLayout();
        }
    }

    @Override
    public void initReplace1() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is built with the current animation config version and kept in
        // popooFragment for the data and background hooks.
        popooFragment = HomeGroupFragment.Companion.newInstance(AnimationConfig.instance.getVersion());
        ft.replace(ViewIds.replace1, popooFragment);
        // commit() is asynchronous, so findFragmentById may not see the new fragment until the
        // transaction runs.
        ft.commit();
    }

    @Override
    public void notifyHomeGroupDataSetChangedIfNeed() {
        // Does nothing until initReplace1 has created the fragment.
        if (null != popooFragment) {
            popooFragment.loadGroupsIfNeed();
        }
    }

    @Override
    public void replace1OnPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Screen dimensions are refreshed for the current orientation before the alpha is worked
        // out.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenUtils.updatePortraitWidth(this);
            ScreenUtils.updatePortraitHeight(this);
        } else {
            ScreenUtils.updateLandscapeWidth(this);
            ScreenUtils.updateLandscapeHeight(this);
        }
        // Turns the pager offset into an alpha: on the home page an offset of 0.3 gives 0.7, so
        // the group fades out while scrolling away from home. Page 0 keeps its offset, capped at
        // 1. Every other page gives 0, which hides it.
        if (position == getHomeInPagerPosition()) {
            positionOffset = 1 - positionOffset;
            if (positionOffset < 0) {
                positionOffset = 0;
            }
        } else if (position == 0) {
            if (positionOffset > 1) {
                positionOffset = 1;
            }
        } else {
            positionOffset = 0;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.replace1);
        if (fragment != null && fragment instanceof HomeGroupFragment) {
            final HomeGroupFragment hh = (HomeGroupFragment) fragment;
            if (hh.isVisible() && !hh.isRemoving()) {
                hh.updateRootAlpha(positionOffset);
            }
        }
    }

    @Override
    public void resetHomeDocker() {
        // Sets alpha back to fully opaque and, unlike the scroll hook, does not check visibility
        // first.
        Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentById(ViewIds.replace1);
        if (fragment != null && fragment instanceof HomeGroupFragment) {
            final HomeGroupFragment hh = (HomeGroupFragment) fragment;
            hh.updateRootAlpha(1);
        }
    }

    @Override
    public void translateXReplace1(float translationX) {
        Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentById(ViewIds.replace1);
        if (fragment != null && fragment instanceof HomeGroupFragment) {
            final HomeGroupFragment hh = (HomeGroupFragment) fragment;
            if (hh.isVisible() && !hh.isRemoving()) {
                // The left-slide translation from the base activity is passed along, so the
                // fragment can place its edge relative to that slide.
                hh.updateEdgeTranslation(translationX, getTranslateLeftSlide());
            }
        }
    }

    /**
     * Created on first lookup; maps view ids to views.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        // A lookup that finds null stores null, so that id is looked up again on every call until
        // a view exists.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
