package com.normevia.withu.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user (profile) that is safe to use as a map key: two wrappers of the same UserHandle are
 * equal.
 */
public class UserHandleCompat {

    private final UserHandle user;

    private UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public static UserHandleCompat getMyUserHandle() {
        return myUserHandle();
    }

    /**
     * A null user gives null.
     */
    public static UserHandleCompat fromUser(UserHandle user) {
        if (user == null) {
            return null;
        }
        return new UserHandleCompat(user);
    }

    public static UserHandleCompat of(UserHandle user) {
        return fromUser(user);
    }

    public UserHandle getUser() {
        return user;
    }

    public UserHandle getUserHandle() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserHandleCompat)) {
            return false;
        }
        return user.equals(((UserHandleCompat) o).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
