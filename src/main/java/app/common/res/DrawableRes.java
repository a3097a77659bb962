package app.common.res;

import com.normevia.soapoo.R;

/**
 * Drawable ids, as aapt numbers them in R.
 */
public final class DrawableRes {
    public static final int bg_ripple_circle_trans_2 = R.drawable.bg_ripple_circle_trans_2;

    private DrawableRes() {
    }
}
