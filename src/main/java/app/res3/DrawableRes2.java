package app.res3;

import com.normevia.soapoo.R;

/**
 * Drawable ids, as aapt numbers them in R.
 */
public final class DrawableRes2 {
    public static final int ic_image_select_add = R.drawable.ic_image_select_add;
    public static final int bg_ripple_circle_trans_2 = R.drawable.bg_ripple_circle_trans_2;
    public static final int bg_ripple_white_circle = R.drawable.bg_ripple_white_circle;
    public static final int bg_round_corner_ripple_trans_1 = R.drawable.bg_round_corner_ripple_trans_1;
    public static final int ic_back_no_padding = R.drawable.ic_back_no_padding;
    public static final int ic_brightness = R.drawable.ic_brightness;
    public static final int ic_brightness_auto = R.drawable.ic_brightness_auto;
    public static final int ic_donate = R.drawable.ic_donate;
    public static final int ic_dialpad_white_24dp = R.drawable.ic_dialpad_white_24dp;
    public static final int ic_keyboard_white_24dp = R.drawable.ic_keyboard_white_24dp;
    public static final int trans_1px = R.drawable.trans_1px;
    public static final int ic_volume_music = R.drawable.ic_volume_music;
    public static final int ic_volume_ring = R.drawable.ic_volume_ring;
    public static final int ic_volume_voice_call = R.drawable.ic_volume_voice_call;

    public static final int ic_autorenew_black_24dp = R.drawable.ic_autorenew_black_24dp;
    public static final int ic_right_64 = R.drawable.ic_right_64;
    public static final int ic_info_gray = R.drawable.ic_info_gray;
    private DrawableRes2() {
    }
}
