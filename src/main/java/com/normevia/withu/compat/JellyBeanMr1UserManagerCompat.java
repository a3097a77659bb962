/*
 * Looks up user serial numbers and users through the platform UserManager. Both lookups first
 * check the protected serialNumbers and userCache maps, and while a map is set it alone supplies
 * the answer.
 */
package com.normevia.withu.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import app.sparse.IterableLongSparseArray;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class JellyBeanMr1UserManagerCompat extends LegacyUserManagerCompat {

    protected UserManager userManager;
    // We also cache user serial numbers.
    protected HashMap<UserHandleCompat, Long> serialNumbers;
    // Users by serial number, when cached.
    protected IterableLongSparseArray<UserHandleCompat> userCache;

    JellyBeanMr1UserManagerCompat(Context context) {
        userManager = (UserManager) context.getApplicationContext()
                .getSystemService(Context.USER_SERVICE);
    }

    @Override
    public long getSerialNumber(UserHandleCompat user) {
        // Zero is the fallback result, used for a user missing from the cache or when the platform
        // call throws SecurityException.
        long serialNumber = 0L;
        synchronized (this) {
            // Once serialNumbers is set, the cache decides the answer: a user not in it gets 0
            // without asking UserManager.
            if (serialNumbers != null) {
                Long value = serialNumbers.get(user);
                return value == null ? serialNumber : value;
            }
        }
        try {
            serialNumber = userManager.getSerialNumberForUser(user.getUserHandle());
        } catch (SecurityException ignored) {}
        return serialNumber;
    }

    @Override
    public UserHandleCompat getUserForSerialNumber(long serialNumber) {
        synchronized (this) {
            // While userCache is set, an unknown serial number gives null and no platform lookup
            // is made.
            if (userCache != null) {
                return userCache.get(serialNumber);
            }
        }
        return UserHandleCompat.of(userManager.getUserForSerialNumber(serialNumber));
    }

}
