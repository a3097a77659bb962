package app.res3;

import com.normevia.soapoo.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public final class LayoutRes {
    public static final int activity_debug = R.layout.activity_debug;
    public static final int activity_donate = R.layout.activity_donate;
    public static final int activity_markdown = R.layout.activity_markdown;
    public static final int layout_info_show_dialog = R.layout.layout_info_show_dialog;
    public static final int layout_progress_dialog = R.layout.layout_progress_dialog;
}
