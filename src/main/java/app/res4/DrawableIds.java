package app.res4;

import com.normevia.soapoo.R;

/**
 * Drawable ids, as aapt numbers them in R.
 */
public final class DrawableIds {
    public static final int ic_def_app_icon = R.drawable.ic_def_app_icon;
    public static final int ic_image_select_add = R.drawable.ic_image_select_add;
    public static final int trans_1px = R.drawable.trans_1px;

    private DrawableIds() {
    }
}
