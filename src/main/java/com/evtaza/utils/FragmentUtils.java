package com.evtaza.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    /**
     * Puts the fragment into the container, on the back stack so popBackStack closes it.
     * Nothing happens without a manager.
     */
    public static void replace(FragmentManager manager, int containerId, Fragment fragment) {
        if (manager == null) {
            return;
        }
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    public static void remove(FragmentManager manager, Fragment fragment) {
        if (manager == null) {
            return;
        }
        manager.beginTransaction().remove(fragment).commit();
    }
}
