package app.res.base;

import com.normevia.soapoo.R;

/**
 * Style ids, as aapt numbers them in R.
 */
public final class StyleRes {
    public static final int Dialog = R.style.Dialog;
}
