package app.res3;

import com.normevia.soapoo.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public final class LayoutRes {
    public static final int layout_info_show_dialog = R.layout.layout_info_show_dialog;
    public static final int layout_progress_dialog = R.layout.layout_progress_dialog;
}
