/*
 * Adapts LaunchInfoAdapter for the home screen: it passes the context through unchanged and
 * reports true from memoryCache, turning on the parent's memory caching.
 */
package com.normevia.launcher.launcher;

import android.content.Context;

import com.normevia.withu.launcher.LaunchInfoAdapter;

import org.jetbrains.annotations.Nullable;

public final class LaunchInfoHomeAdapter extends LaunchInfoAdapter {
    public LaunchInfoHomeAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public boolean memoryCache() {
        return true;
    }
}
