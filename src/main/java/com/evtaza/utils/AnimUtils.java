package com.evtaza.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimUtils {

    public static Animation loadAnimation(Context context, int animRes, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
