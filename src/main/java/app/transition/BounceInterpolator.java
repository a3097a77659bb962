/*
 * Maps time to a pop that rises from 0 to 1 by a third of the way and falls back to 0 at the end.
 */
package app.transition;

import android.animation.TimeInterpolator;

/**
 * 一个插值器，模拟弹出效果
 */
public class BounceInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        final float scaled = input * 6;
        final float t = scaled;
        // Example: input 1/6 gives 0.5, 1/3 gives 1 and 2/3 gives 0.25. Inputs outside [0, 1),
        // including 1 itself, give 0.
        if (t >= 0 && t < (1 - 0.6666666f) * 6) {
            float f = 3.1416f / (0.33333334f * 6);
            double x = Math.sin(f * (t - 0.33333334f * 6 / 2 - 0));
            float out = (float) (0.5 + 0.5 * x);
            return out;
        } else if (t >= (1 - 0.6666666f) * 6 && t < 6) {
            float f = 3.1416f / (0.6666666f * 6);
            double x = Math.sin(f * (t - 2.6666667f * 6 / 2 - 0));
            float out = (float) Math.pow(0.5 + 0.5 * x, 2.0);
            return out;
        }
        return 0f;
    }

}
