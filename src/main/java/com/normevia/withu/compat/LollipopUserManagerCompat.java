/*
 * Lists the user profiles visible to the app. While userCache is set it answers from the keys of
 * serialNumbers. Otherwise it wraps each UserHandle from UserManager.getUserProfiles() as a
 * UserHandleCompat, keeping the platform order.
 */
package com.normevia.withu.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopUserManagerCompat extends JellyBeanMr1UserManagerCompat {

    LollipopUserManagerCompat(Context ctx) {
        super(ctx);
        ctx.getPackageManager();
    }

    @Override
    public List<UserHandleCompat> getUsers() {
        synchronized (this) {
            if (userCache != null) {
                ArrayList<UserHandleCompat> users = new ArrayList<>();
                // The test checks userCache but the read uses serialNumbers, so both caches must
                // be set together or this throws NullPointerException.
                users.addAll(serialNumbers.keySet());
                return users;
            }
        }
        List<UserHandle> users = userManager.getUserProfiles();
        // A null profile list from the platform becomes an immutable empty list.
        if (users == null) {
            return Collections.emptyList();
        }
        ArrayList<UserHandleCompat> outUsers = new ArrayList<>(users.size());
        for (UserHandle user : users) {
            outUsers.add(UserHandleCompat.of(user));
        }
        return outUsers;
    }

}
