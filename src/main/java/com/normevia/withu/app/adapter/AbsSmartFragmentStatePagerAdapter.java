/*
 * Fragment pager adapter that remembers, per position, the fragment it has created, so callers can
 * reach live pages through getFragment. instantiateItem records each fragment under its position
 * and destroyItem drops the entry. The weak references let destroyed fragments be collected.
 */
package com.normevia.withu.app.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

public abstract class AbsSmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps position to a weak fragment reference; whichever method runs first creates it.
     */
    protected SparseArray<WeakReference<Fragment>> fragments;

    public AbsSmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        if (this.fragments == null) {
            this.fragments = new SparseArray<>(1);
        }
        this.fragments.remove(i);
        super.destroyItem(viewGroup, i, obj);
    }

    @Nullable
    public Fragment getFragment(int i) {
        if (this.fragments == null) {
            this.fragments = new SparseArray<>(1);
        }
        // Negative positions return null instead of throwing.
        if (i < 0) {
            return null;
        }
        // Positions removed in destroyItem have no entry any more.
        WeakReference<Fragment> reference = this.fragments.get(i);
        // Also null once the fragment has been collected, even while the entry remains.
        return reference == null ? null : (Fragment) reference.get();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        if (this.fragments == null) {
            this.fragments = new SparseArray<>(1);
        }
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // append replaces any existing entry for the same position, so the map points at the
        // latest fragment the superclass returned.
        this.fragments.append(i, new WeakReference<>(fragment));
        return fragment;
    }
}
