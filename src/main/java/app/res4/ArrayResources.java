/*
 * Holds array resource ids as int constants, one per array name, rising from 2130903040 to
 * 2130903097 in declaration order. Seventeen of the 57 fields are blank finals assigned in the
 * static initializer. Those are read at run time, while the others are compile-time constants that
 * are inlined where they are used.
 */
package app.res4;

/**
 * 资源
 */

public final class ArrayResources {
    /**
     * Base of the run. Each field is one higher than the field before it, except for one skip
     * further down, so a field's id is not always the base plus its position.
     */
    public static final int alipay_shortcuts = 2130903040;
    public static final int alphabet_search_keyboard_items_in_home;
    public static final int app_icon_picture_level_values = 2130903042;
    public static final int app_icon_size_level_values;
    public static final int bottom_slides = 2130903044;
    public static final int change_voicer_command = 2130903045;
    public static final int check_bus = 2130903046;
    public static final int check_express = 2130903047;
    public static final int colors_rainbow = 2130903048;
    public static final int dark_mode_items;
    public static final int desktop_columns_values;
    public static final int desktop_double_click_launchables;
    public static final int desktop_effects = 2130903052;
    public static final int desktop_lines_values;
    public static final int desktop_style = 2130903054;
    public static final int dialer_shortcuts = 2130903055;
    public static final int edge_up_down_in_home;
    public static final int end_angel_mode_commond = 2130903057;
    public static final int end_flashlight_command = 2130903058;
    public static final int end_notification_command = 2130903059;
    public static final int finish_withu = 2130903060;
    public static final int group_show_item_count_styles;
    public static final int group_styles;
    public static final int home_pagers = 2130903063;
    public static final int icon_styles_order = 2130903064;
    public static final int menu_icon_select = 2130903065;
    public static final int menu_launcher_group = 2130903066;
    public static final int menu_launcher_home;
    public static final int message_shortcuts = 2130903068;
    public static final int mi_wallet_shortcuts = 2130903069;
    public static final int miui_shortcuts = 2130903070;
    public static final int mobike_shortcuts = 2130903071;
    public static final int ofo_shortcuts = 2130903072;
    public static final int oneplus_shortcuts = 2130903073;
    public static final int open_app = 2130903074;
    public static final int pull_down_items_in_home;
    public static final int qq_shortcuts = 2130903076;
    public static final int qrcode_command = 2130903077;
    public static final int seek_bar_control_items = 2130903078;
    /**
     * The values jump here: seek_bar_control_items is 2130903078 and this field gets 2130903080 in
     * the static block. No field holds 2130903079, so every id from here on is one more than the
     * field's position suggests. For example, settings_slide is 2130903082.
     */
    public static final int settings_scratch;
    public static final int settings_scratch_sensitivity;
    public static final int settings_slide = 2130903082;
    public static final int settings_slide_en = 2130903083;
    public static final int shady_command = 2130903084;
    public static final int side_bg_styles = 2130903085;
    public static final int silence_delay_times;
    public static final int start_angel_mode_command = 2130903087;
    public static final int start_flashlight_command = 2130903088;
    public static final int start_notification_command = 2130903089;
    public static final int tim_shortcuts = 2130903090;
    public static final int way_to_lock_screen;
    public static final int way_to_show_shortcuts;
    public static final int wechat_shortcuts = 2130903093;
    public static final int weibo_shortcuts = 2130903094;
    public static final int write_wechat_command = 2130903095;
    public static final int write_weibo_command = 2130903096;
    public static final int zoom_window_wallpaper_open_values;

    static {
        // Assigns each blank final exactly once when the class is initialized. The values slot
        // into the sequence, for example 2130903041 between alipay_shortcuts and
        // app_icon_picture_level_values.
        alphabet_search_keyboard_items_in_home = 2130903041;
        app_icon_size_level_values = 2130903043;
        dark_mode_items = 2130903049;
        desktop_columns_values = 2130903050;
        desktop_double_click_launchables = 2130903051;
        desktop_lines_values = 2130903053;
        edge_up_down_in_home = 2130903056;
        group_show_item_count_styles = 2130903061;
        group_styles = 2130903062;
        menu_launcher_home = 2130903067;
        pull_down_items_in_home = 2130903075;
        settings_scratch = 2130903080;
        settings_scratch_sensitivity = 2130903081;
        silence_delay_times = 2130903086;
        way_to_lock_screen = 2130903091;
        way_to_show_shortcuts = 2130903092;
        zoom_window_wallpaper_open_values = 2130903097;
    }
}
