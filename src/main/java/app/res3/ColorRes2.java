package app.res3;

import com.normevia.soapoo.R;

/**
 * Colour ids, as aapt numbers them in R.
 */
public final class ColorRes2 {
    public static final int material_green = R.color.material_green;
    public static final int app_bg1 = R.color.app_bg1;
    public static final int text_color2 = R.color.text_color2;
    public static final int text_color4 = R.color.text_color4;
    public static final int text_color6 = R.color.text_color6;
    public static final int app_bg_trans_1 = R.color.app_bg_trans_1;
    public static final int app_bg_trans_1_select = R.color.app_bg_trans_1_select;
    public static final int text_color1 = R.color.text_color1;
    public static final int transparent_white10 = R.color.transparent_white10;

    private ColorRes2() {
    }
}
