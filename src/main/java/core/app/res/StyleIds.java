package core.app.res;

import com.normevia.soapoo.R;

/**
 * Style ids, as aapt numbers them in R.
 */
public final class StyleIds {
    public static final int Dialog = R.style.Dialog;

    private StyleIds() {
    }
}
