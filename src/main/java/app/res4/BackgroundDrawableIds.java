package app.res4;

import com.normevia.soapoo.R;

/**
 * Colour ids, as aapt numbers them in R.
 */
public final class BackgroundDrawableIds {
    public static final int temp_text_color1 = R.color.temp_text_color1;
    public static final int black = R.color.black;
    public static final int material_green = R.color.material_green;
    public static final int text_color4 = R.color.text_color4;
    public static final int white = R.color.white;

    public static final int transparent_black0_8 = R.color.transparent_black0_8;
    public static final int transparent_white0_8 = R.color.transparent_white0_8;
    public static final int app_bg_trans_1_select = R.color.app_bg_trans_1_select;
    private BackgroundDrawableIds() {
    }
}
