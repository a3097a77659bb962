/*
 * Holds animation resource ids as int constants, one per animation name, for code that expects an
 * animation id. The values rise by exactly one per field in declaration order, from 2130771968 to
 * 2130772056, so no two names share an id. Three fields are blank finals that get their values in
 * the static initializer. Every other field is initialized with a constant expression, which makes
 * it a compile-time constant. The class is final and declares only static fields, so it is used
 * only through these constants.
 */
package app.res4;

/**
 * 资源
 */

public final class AnimResources {
    /**
     * First id of the run. Each later field is one higher, so abc_fade_out is 2130771969 and the
     * last field, zoom_out, is 2130772056, which gives 89 ids.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_none = 2130771980;
    public static final int anim_right_in = 2130771981;
    public static final int anim_right_out = 2130771982;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
    public static final int custom_cycle = 2130771995;
    public static final int decelerate_cubic = 2130771996;
    public static final int decelerate_quart = 2130771997;
    public static final int decelerate_quint = 2130771998;
    public static final int design_bottom_sheet_slide_in = 2130771999;
    public static final int design_bottom_sheet_slide_out = 2130772000;
    public static final int design_snackbar_in = 2130772001;
    public static final int design_snackbar_out = 2130772002;
    public static final int dialog_enter_anim = 2130772003;
    public static final int dialog_exit_anim = 2130772004;
    public static final int dialog_push_in = 2130772005;
    public static final int dialog_push_out = 2130772006;
    public static final int fade_in = 2130772007;
    public static final int fade_out = 2130772008;
    public static final int flip = 2130772009;
    public static final int half_bottom_in = 2130772010;
    public static final int half_bottom_out = 2130772011;
    public static final int half_top_in = 2130772012;
    public static final int half_top_out = 2130772013;
    public static final int item_anim = 2130772014;
    public static final int loading_round = 2130772015;
    public static final int mtrl_bottom_sheet_slide_in = 2130772016;
    public static final int mtrl_bottom_sheet_slide_out = 2130772017;
    public static final int mtrl_card_lowers_interpolator = 2130772018;
    /**
     * Declared blank final and set in the static block to 2130772019, the slot between
     * mtrl_card_lowers_interpolator (2130772018) and picture_anim_album_dismiss (2130772020). It
     * has no constant initializer, so it is not a compile-time constant. Other classes read it at
     * run time instead of inlining it, and it cannot be used as a switch case label.
     */
    public static final int no_anim;
    public static final int picture_anim_album_dismiss = 2130772020;
    public static final int picture_anim_album_show = 2130772021;
    public static final int picture_anim_anticipate_interpolator = 2130772022;
    public static final int picture_anim_down_out = 2130772023;
    public static final int picture_anim_enter = 2130772024;
    public static final int picture_anim_exit = 2130772025;
    public static final int picture_anim_fade_in = 2130772026;
    public static final int picture_anim_fade_out = 2130772027;
    public static final int picture_anim_modal_in = 2130772028;
    public static final int picture_anim_modal_out = 2130772029;
    public static final int picture_anim_overshoot_interpolator = 2130772030;
    public static final int picture_anim_up_in = 2130772031;
    public static final int popup_enter = 2130772032;
    public static final int popup_exit = 2130772033;
    public static final int rotate_anticlockwise = 2130772034;
    public static final int rotate_clockwise = 2130772035;
    public static final int shake = 2130772036;
    /**
     * Blank final like no_anim. The static block gives it 2130772037, between shake (2130772036)
     * and slide_bottom_out (2130772038), which keeps the run unbroken.
     */
    public static final int slide_bottom_in;
    public static final int slide_bottom_out = 2130772038;
    public static final int slide_in_left = 2130772039;
    public static final int slide_in_right = 2130772040;
    public static final int slide_out_left = 2130772041;
    public static final int slide_out_right = 2130772042;
    public static final int slide_top_in = 2130772043;
    public static final int slide_top_out = 2130772044;
    /**
     * Blank final set to 2130772045 in the static block, between slide_top_out (2130772044) and
     * translate_from_buttom (2130772046). If it were left unassigned, the class would not compile.
     */
    public static final int task_open_enter;
    public static final int translate_from_buttom = 2130772046;
    public static final int translate_left = 2130772047;
    public static final int translate_right = 2130772048;
    public static final int ucrop_anim_fade_in = 2130772049;
    public static final int ucrop_close = 2130772050;
    public static final int ucrop_item_animation_fall_down = 2130772051;
    public static final int ucrop_layout_animation_fall_down = 2130772052;
    public static final int ucrop_loader_circle_path = 2130772053;
    public static final int ucrop_loader_circle_scale = 2130772054;
    public static final int zoom_in = 2130772055;
    public static final int zoom_out = 2130772056;

    static {
        // Runs once, when the class is initialized. Each blank final above must be assigned
        // exactly once here. A read of an inlined constant from another class does not trigger
        // this block, but a read of one of these three fields does.
        no_anim = 2130772019;
        slide_bottom_in = 2130772037;
        task_open_enter = 2130772045;
    }
}
