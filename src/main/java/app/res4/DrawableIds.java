package app.res4;

import com.normevia.soapoo.R;

/**
 * Drawable ids, as aapt numbers them in R.
 */
public final class DrawableIds {
    public static final int ic_def_app_icon = R.drawable.ic_def_app_icon;
    public static final int ic_image_select_add = R.drawable.ic_image_select_add;
    public static final int trans_1px = R.drawable.trans_1px;

    public static final int trans_1px_no_9_patch = R.drawable.trans_1px_no_9_patch;
    public static final int ic_autorenew_black_24dp = R.drawable.ic_autorenew_black_24dp;
    public static final int ic_right_64 = R.drawable.ic_right_64;
    public static final int ic_info_gray = R.drawable.ic_info_gray;
    public static final int bg_sailfish_line = R.drawable.bg_sailfish_line;
    private DrawableIds() {
    }
}
