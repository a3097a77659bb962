/*
 * Holds animation resource ids as int constants, one per name, listed alphabetically with literal
 * values that rise by one from entry to entry. Most fields have a literal initializer and are
 * therefore compile-time constants, which Java copies into any class that reads them. Six fields
 * are blank finals set in the static block, four from another R.anim class and two from literals.
 * These six are not constants, so readers load them at run time after this class initializes, and
 * they cannot serve as switch case labels.
 */
package app.res3;

public final class AnimRes {
    /**
     * Because literal ids are inlined, changing one has no effect in other classes until those
     * classes are recompiled.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int anim_none = 0x7f01000c;
    public static final int anim_right_in = 0x7f01000d;
    public static final int anim_right_out = 0x7f01000e;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;
    public static final int custom_cycle = 0x7f01001b;
    public static final int decelerate_cubic = 0x7f01001c;
    public static final int decelerate_quart = 0x7f01001d;
    public static final int decelerate_quint = 0x7f01001e;
    public static final int design_bottom_sheet_slide_in = 0x7f01001f;
    public static final int design_bottom_sheet_slide_out = 0x7f010020;
    public static final int design_snackbar_in = 0x7f010021;
    public static final int design_snackbar_out = 0x7f010022;
    public static final int dialog_enter_anim = 0x7f010023;
    public static final int dialog_exit_anim = 0x7f010024;
    /**
     * Blank final set in the static block from the other R.anim class, so its value is whatever
     * that class holds when this one initializes.
     */
    public static final int fade_in;
    public static final int fade_out;
    public static final int flip = 0x7f010029;
    public static final int half_bottom_in = 0x7f01002a;
    public static final int half_bottom_out = 0x7f01002b;
    public static final int half_top_in = 0x7f01002c;
    public static final int half_top_out = 0x7f01002d;
    public static final int item_anim = 0x7f01002e;
    public static final int loading_round = 0x7f01002f;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010030;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010031;
    public static final int mtrl_card_lowers_interpolator = 0x7f010032;
    /**
     * Blank final copied from the other R.anim class in the static block, like fade_in.
     */
    public static final int no_anim;
    public static final int picture_anim_album_dismiss = 0x7f010034;
    public static final int picture_anim_album_show = 0x7f010035;
    public static final int picture_anim_anticipate_interpolator = 0x7f010036;
    public static final int picture_anim_down_out = 0x7f010037;
    public static final int picture_anim_enter = 0x7f010038;
    public static final int picture_anim_exit = 0x7f010039;
    public static final int picture_anim_fade_in = 0x7f01003a;
    public static final int picture_anim_fade_out = 0x7f01003b;
    public static final int picture_anim_modal_in = 0x7f01003c;
    public static final int picture_anim_modal_out = 0x7f01003d;
    public static final int picture_anim_overshoot_interpolator = 0x7f01003e;
    public static final int picture_anim_up_in = 0x7f01003f;
    public static final int popup_enter = 0x7f010040;
    public static final int popup_exit = 0x7f010041;
    public static final int rotate_anticlockwise = 0x7f010042;
    public static final int rotate_clockwise = 0x7f010043;
    public static final int shake = 0x7f010044;
    /**
     * slide_bottom_in gets its literal in the static block, where it fills the gap between shake
     * and slide_in_left; slide_bottom_out is copied from the other R class.
     */
    public static final int slide_bottom_in;
    public static final int slide_bottom_out;
    public static final int slide_in_left = 0x7f010047;
    public static final int slide_in_right = 0x7f010048;
    public static final int slide_out_left = 0x7f010049;
    public static final int slide_out_right = 0x7f01004a;
    public static final int slide_top_in = 0x7f01004b;
    public static final int slide_top_out = 0x7f01004c;
    /**
     * Its static-block literal fills the gap between slide_top_out and translate_from_buttom.
     */
    public static final int task_open_enter;
    public static final int translate_from_buttom = 0x7f01004e;
    public static final int translate_left = 0x7f01004f;
    public static final int translate_right = 0x7f010050;
    public static final int ucrop_anim_fade_in = 0x7f010051;
    public static final int ucrop_close = 0x7f010052;
    public static final int ucrop_item_animation_fall_down = 0x7f010053;
    public static final int ucrop_layout_animation_fall_down = 0x7f010054;
    public static final int ucrop_loader_circle_path = 0x7f010055;
    public static final int ucrop_loader_circle_scale = 0x7f010056;
    public static final int zoom_in = 0x7f010057;
    public static final int zoom_out = 0x7f010058;

    static {
        // The static block runs once, at class initialization; these four reads tie the values to
        // the other R class at that moment.
        fade_in = com.normevia.soapoo.R.anim.fade_in;
        fade_out = com.normevia.soapoo.R.anim.fade_out;
        no_anim = com.normevia.soapoo.R.anim.no_anim;
        // These are assigned from literals but are still blank finals, so unlike the literal
        // declarations they are not inlined into readers.
        slide_bottom_in = 0x7f010045;
        slide_bottom_out = com.normevia.soapoo.R.anim.slide_bottom_out;
        task_open_enter = 0x7f01004d;
    }
}
