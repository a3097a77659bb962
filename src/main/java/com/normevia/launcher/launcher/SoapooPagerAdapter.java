package com.normevia.launcher.launcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.normevia.launcher.fenlalix.LauncherFenlaLixFragment;
import com.normevia.withu.app.adapter.AbsSmartFragmentStatePagerAdapter;

/**
 * The home pager: page 0 is the cards flow, page 1 the app grid (LauncherActivity opens on 1).
 */
public class SoapooPagerAdapter extends AbsSmartFragmentStatePagerAdapter {

    public SoapooPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return LauncherFenlaLixFragment.Companion.createInstance();
        }
        return LauncherHomeFragment.Companion.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
