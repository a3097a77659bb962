/*
 * Single-user fallback: every serial number resolves to the current user, every user's serial
 * number is 0, and the user list holds only the current user.
 */
package com.normevia.withu.compat;

import java.util.ArrayList;
import java.util.List;

public class LegacyUserManagerCompat extends UserManagerCompat {

    LegacyUserManagerCompat() {}

    @Override
    public long getSerialNumber(UserHandleCompat user) {
        return 0;
    }

    @Override
    public UserHandleCompat getUserForSerialNumber(long serialNumber) {
        return UserHandleCompat.myUserHandle();
    }

    @Override
    public List<UserHandleCompat> getUsers() {
        // Sized for the one entry added below.
        List<UserHandleCompat> users = new ArrayList<UserHandleCompat>(1);
        users.add(UserHandleCompat.myUserHandle());
        return users;
    }

}
