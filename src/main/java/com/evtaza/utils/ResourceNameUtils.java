package com.evtaza.utils;

import android.content.Context;

public class ResourceNameUtils {

    /**
     * The id of the app's drawable with this name, or 0 if there is none.
     */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
