package com.normevia.withu.compat;

import com.evtaza.app.core.AppMaster;

import java.util.List;

/**
 * Maps users (profiles) to the serial numbers that are stored with launchables, shortcuts and
 * widgets, and back. One instance per process.
 */
public abstract class UserManagerCompat {

    private static final Object LOCK = new Object();
    private static UserManagerCompat instance;

    UserManagerCompat() {
    }

    public static UserManagerCompat getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                // minSdk is LOLLIPOP, so the profile-aware implementation always applies.
                instance = new LollipopUserManagerCompat(AppMaster.getInstance().getContext());
            }
            return instance;
        }
    }

    public abstract List<UserHandleCompat> getUsers();

    public abstract long getSerialNumber(UserHandleCompat user);

    public abstract UserHandleCompat getUserForSerialNumber(long serialNumber);

    public long getSerialNumberForUser(UserHandleCompat user) {
        return getSerialNumber(user);
    }
}
