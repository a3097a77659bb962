package app.res3;

import com.normevia.soapoo.R;

/**
 * Drawable ids, as aapt numbers them in R.
 */
public final class DrawableRes2 {
    public static final int ic_donate = R.drawable.ic_donate;

    private DrawableRes2() {
    }
}
