package app.res4;

import com.normevia.soapoo.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public final class LayoutIds {
    public static final int activity_find_out_puzzle = R.layout.activity_find_out_puzzle;

    private LayoutIds() {
    }
}
