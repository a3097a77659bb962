package app.res3;

import com.normevia.soapoo.R;

/**
 * Dimension ids, as aapt numbers them in R.
 */
public final class DimenRes {
    public static final int bottom_navigation_margin = R.dimen.bottom_navigation_margin;
    public static final int card_flow_group_item_size = R.dimen.card_flow_group_item_size;
    public static final int cards_flow_padding = R.dimen.cards_flow_padding;
    public static final int float_ball_circle_stoke_width = R.dimen.float_ball_circle_stoke_width;
    public static final int round_corner_radius = R.dimen.round_corner_radius;
    public static final int widget_min_size = R.dimen.widget_min_size;
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int divider_height_group_little = R.dimen.divider_height_group_little;

    private DimenRes() {
    }
}
