/*
 * Launcher activity that puts a PopooFragment into container q2 and passes launcher events on to
 * it. The popooFragment reference is set in initReplace1, and until then the methods that use it
 * do nothing. The pager scroll, translation and reset callbacks look the fragment up again through
 * the fragment manager, and the scroll and translation ones act only while it is visible and not
 * being removed. Quick app start and close switch the fragment's assistant state between NONE and
 * NORMAL.
 */
package com.normevia.soapoo.soapoo.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.assistant.state.AssistantState;
import app.animation.AnimationConfig;

import com.evtaza.utils.ScreenUtils;
import com.normevia.assistant.assistant.fragment.AssistantFragment;
import com.normevia.launcher.launcher.LauncherActivity;
import com.normevia.soapoo.R;
import com.normevia.soapoo.soapoo.fragment.PopooFragment;

import java.util.HashMap;

public final class SoapooActivity extends LauncherActivity {
    /**
     * Null until initReplace1 runs; it can also be used as an AssistantFragment, as
     * onQuickAppStarted shows.
     */
    private PopooFragment popooFragment;
    private HashMap viewCache;

    @Override
    public void assistListen() {
        PopooFragment fragment = this.popooFragment;
        if (fragment != null) {
            fragment.onClick();
        }

    }

    @Override
    public void initBackgrounds() {
        super.initBackgrounds();
        // The guideline height is refreshed only when the fragment exists, is not detached and is
        // not being removed.
        if (this.popooFragment != null) {
            PopooFragment fragment = this.popooFragment;

            if (!fragment.isDetached()) {
                fragment = this.popooFragment;

                if (!fragment.isRemoving()) {
                    PopooFragment current = this.popooFragment;
                    if (current != null) {
                        current.updateGuidelineHeight();
                    }
                }
            }
        }

    }

    @Override
    public void initReplace1() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Each call creates a new fragment for the current animation version and replaces whatever
        // q2 holds; commit is asynchronous, so the fragment may not be attached yet when later
        // callbacks run.
        this.popooFragment = PopooFragment.Factory.newInstance(AnimationConfig.instance.getVersion());
        PopooFragment fragment = this.popooFragment;

        transaction.replace(R.id.q2, (Fragment) fragment);
        transaction.commit();
    }

    @Override
    public void notifyHomeGroupDataSetChangedIfNeed() {
        PopooFragment fragment = this.popooFragment;
        if (fragment != null) {
            fragment.observeGroupChanges();
        }

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Group changes are observed again only when the home page becomes the selected page.
        if (position == this.getHomeInPagerPosition() && this.popooFragment != null) {
            PopooFragment fragment = this.popooFragment;
            if (fragment != null) {
                fragment.observeGroupChanges();
            }
        }

    }

    @Override
    public void onQuickAppStarted() {
        AssistantFragment fragment = this.popooFragment;
        if (fragment != null) {
            // The fragment is set to NONE while a quick app is open, and onQuickAppClosed sets it
            // back to NORMAL.
            fragment.setState(AssistantState.NONE);
        }

    }

    @Override
    public void onQuickAppClosed() {
        AssistantFragment fragment = this.popooFragment;
        if (fragment != null) {
            fragment.setState(AssistantState.NORMAL);
        }

    }

    @Override
    public void replace1OnPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        Resources resources = this.getResources();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; the measurements are taken for the
        // current orientation, and their return values are not used here.
        if (resources.getConfiguration().orientation == 1) {
            ScreenUtils.measurePortraitWidth(this);
            ScreenUtils.measurePortraitHeight(this);
        } else {
            ScreenUtils.measureLandscapeWidth(this);
            ScreenUtils.measureLandscapeHeight(this);
        }

        float percent;
        // Turns the scroll position into a fraction from 0 to 1: at the home position an offset of
        // 0.25 gives 0.75, at position 0 the same offset gives 0.25, and any other position gives
        // 0.
        if (position == this.getHomeInPagerPosition()) {
            percent = 1 - positionOffset;
            if (percent < 0) {
                percent = 0.0F;
            }
        } else if (position == 0) {
            if (positionOffset > 1) {
                percent = 1.0F;
            } else {
                percent = positionOffset;
            }
        } else {
            percent = 0;
        }

        // The fragment is looked up by container id rather than taken from the field, so whatever
        // q2 currently holds is used; the instanceof test also rules out null.
        Fragment popooFragment = this.getSupportFragmentManager().findFragmentById(R.id.q2);
        if (popooFragment != null && popooFragment instanceof PopooFragment) {
            PopooFragment p = (PopooFragment) popooFragment;

            if (p.isVisible() && !p.isRemoving()) {
                p.updateLayoutRoot(percent);
            }
        }

    }

    @Override
    public void translateXReplace1(float translationX) {
        Fragment popooFragment = this.getSupportFragmentManager().findFragmentById(R.id.q2);
        if (popooFragment != null && popooFragment instanceof PopooFragment) {
            PopooFragment p = (PopooFragment) popooFragment;
            if (p.isVisible() && !p.isRemoving()) {
                // The edge offset takes both the pager translation and the activity's left slide
                // translation.
                p.setEdgeTranslation(translationX, this.getTranslateLeftSlide());
            }
        }

    }

    @Override
    public void resetHomeDocker() {
        Fragment popooFragment = this.getSupportFragmentManager().findFragmentById(R.id.q2);
        if (popooFragment != null && popooFragment instanceof PopooFragment) {
            PopooFragment p = (PopooFragment) popooFragment;
            // Sets the same value that a fully shown home page gives (an offset of 0); unlike the
            // scroll path, it does not check whether the fragment is visible.
            p.updateLayoutRoot(1.0F);
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache is created on first use, and a null result is looked up again on the next
        // call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
