/*
 * Maps string names to fixed int identifiers through public static final int fields, with no
 * methods, no mutable state and no control flow. Each field is a constant expression, so the Java
 * compiler copies its value into every class that reads it, and a changed value reaches those
 * readers only when they are recompiled. The values rise strictly in declaration order and all 415
 * are distinct, so an int equal to one of them identifies exactly one name. They run from
 * 2131820544 to 2131821214, with unbroken runs in some places and gaps between neighbours in
 * others.
 */
package app.res3;

/**
 * The class declares no instance fields or methods, and final stops subclassing. Every member is a
 * compile-time constant, so any set of these fields can be case labels in one switch, and because
 * no two values are equal the labels never collide.
 */
public final class StringRes {
    /**
     * This is the lowest value in the class. It and the next 26 constants, through
     * abc_toolbar_collapse_description, take every integer from 2131820544 to 2131820570 with no
     * gap. So each one equals 2131820544 plus its position in the run; for example,
     * abc_capital_off is 2131820544 + 6 = 2131820550.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The run ends here at 2131820571, and the next constant jumps to 2131820574. So 2131820572
     * and 2131820573 match no name in this class, and code that maps an int back to a name must
     * handle such misses rather than assume every value in the range has a field.
     */
    public static final int about = 2131820571;
    public static final int accessibility_service_settings = 2131820574;
    public static final int accessibility_settings = 2131820575;
    public static final int accessibility_settings_desc = 2131820576;
    public static final int action_about = 2131820577;
    public static final int action_settings = 2131820578;
    /**
     * This skips 2131820579, one above action_settings, so neighbouring fields are not always one
     * apart.
     */
    public static final int action_system_settings = 2131820580;
    public static final int add = 2131820581;
    public static final int add_group = 2131820582;
    /**
     * add_group is 2131820582 and this is 2131820584, which leaves 2131820583 unmatched.
     */
    public static final int add_shortcut = 2131820584;
    public static final int add_widget = 2131820585;
    /**
     * The gap here is five: add_widget is 2131820585 and this is 2131820591, so 2131820586 through
     * 2131820590 correspond to no field.
     */
    public static final int api_level_too_low = 2131820591;
    public static final int app_detail = 2131820593;
    public static final int app_icon_selector = 2131820596;
    public static final int app_icon_settings = 2131820597;
    public static final int app_icon_settings_desc = 2131820598;
    /**
     * app_name sits at 2131820600, after a gap of one above app_icon_settings_desc at 2131820598.
     */
    public static final int app_name = 2131820600;
    public static final int app_settings = 2131820601;
    public static final int appbar_scrolling_view_behavior = 2131820602;
    public static final int application_group = 2131820604;
    public static final int application_group_tile = 2131820605;
    public static final int appmenu_clear_icon = 2131820606;
    public static final int appmenu_info = 2131820607;
    public static final int appmenu_onplaystore = 2131820608;
    public static final int appmenu_rename = 2131820609;
    /**
     * appmenu_rename is 2131820609 and this is 2131820616, so the six values 2131820610 to
     * 2131820615 match nothing here.
     */
    public static final int bene_mind = 2131820616;
    public static final int blur_size = 2131820619;
    public static final int bottom_sheet_behavior = 2131820621;
    /**
     * The four brvah_ constants take the consecutive values 2131820622 to 2131820625, in the same
     * order as their names.
     */
    public static final int brvah_load_complete = 2131820622;
    public static final int brvah_load_end = 2131820623;
    public static final int brvah_load_failed = 2131820624;
    public static final int brvah_loading = 2131820625;
    public static final int cancel = 2131820627;
    /**
     * A name and its numbered partner get adjacent values here, 2131820628 and 2131820629. The
     * suffix 2 is part of the identifier and does not relate to the value.
     */
    public static final int cards_flow_settings_desc = 2131820628;
    public static final int cards_flow_settings_desc2 = 2131820629;
    public static final int change_group_password = 2131820631;
    public static final int change_group_password_ok = 2131820633;
    public static final int character_counter_content_description = 2131820634;
    public static final int character_counter_overflowed_content_description = 2131820635;
    public static final int character_counter_pattern = 2131820636;
    public static final int chip_text = 2131820637;
    public static final int choice = 2131820638;
    public static final int clear_all_cache = 2131820640;
    public static final int clear_all_cache_desc = 2131820641;
    public static final int clear_group_wallpaper = 2131820643;
    public static final int clear_group_wallpaper_desc = 2131820644;
    public static final int clear_text_end_icon_content_description = 2131820645;
    public static final int close = 2131820647;
    public static final int collapse = 2131820649;
    public static final int confirm = 2131820650;
    public static final int copy_ok = 2131820652;
    public static final int create_shortcut_duplicate = 2131820653;
    public static final int create_shortcut_success = 2131820654;
    public static final int curr_launcher_theme = 2131820655;
    public static final int dark_mode = 2131820656;
    public static final int dark_mode_desc = 2131820657;
    public static final int default_home_set_error_go_to_sys_settings = 2131820660;
    public static final int default_weather_cards_flow = 2131820661;
    public static final int delete = 2131820662;
    public static final int delete_confirm = 2131820663;
    public static final int delete_group_confirm = 2131820664;
    public static final int desktop_changed = 2131820665;
    public static final int device_admin_permission_desc = 2131820674;
    public static final int donate = 2131820678;
    public static final int donate_desc = 2131820679;
    public static final int donate_desc1 = 2131820680;
    public static final int edit = 2131820685;
    /**
     * The nine emtpyview_ constants fill 2131820686 through 2131820694 with no gap. They must be
     * referenced with the exact spelling declared here, since Java matches identifiers character
     * for character.
     */
    public static final int emtpyview_application_group_empty = 2131820686;
    public static final int emtpyview_application_group_none = 2131820687;
    public static final int emtpyview_bene_mind_loading = 2131820688;
    public static final int emtpyview_notification_desc = 2131820689;
    public static final int emtpyview_notification_loading = 2131820690;
    public static final int emtpyview_notification_none_desc = 2131820691;
    public static final int emtpyview_shortcut_empty = 2131820692;
    public static final int emtpyview_shortcut_load_none = 2131820693;
    public static final int emtpyview_shortcut_loading = 2131820694;
    /**
     * ensure is 2131820699 while the last emtpyview_ constant is 2131820694, which leaves four
     * values unmatched between them.
     */
    public static final int ensure = 2131820699;
    public static final int error_activity_is_silence = 2131820700;
    public static final int error_activity_not_found = 2131820701;
    public static final int error_icon_content_description = 2131820705;
    /**
     * The error_ constants are spread out: 2131820700, 2131820701, 2131820705, 2131820709,
     * 2131820710, 2131820713 and 2131820719. A range test such as value >=
     * error_activity_is_silence && value <= error_widget would also catch icon and other unrelated
     * values that fall between them.
     */
    public static final int error_in_to_premission_setting = 2131820709;
    public static final int error_in_to_setting = 2131820710;
    public static final int error_no_icon_packs = 2131820713;
    public static final int error_widget = 2131820719;
    public static final int expand = 2131820722;
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    public static final int fab_transformation_scrim_behavior = 2131820727;
    public static final int fab_transformation_sheet_behavior = 2131820728;
    public static final int feedback = 2131820729;
    public static final int feedback_desc = 2131820730;
    public static final int find_out_puzzle = 2131820731;
    public static final int force_close = 2131820734;
    public static final int force_restart = 2131820735;
    public static final int group = 2131820737;
    public static final int group_edit_home = 2131820740;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820747;
    public static final int how_to_use = 2131820749;
    public static final int icon = 2131820750;
    /**
     * Names with a _desc suffix usually follow their base name on the next value, as with
     * icon_background at 2131820751 and icon_background_desc at 2131820752. This holds only where
     * the shown values line up, not as a rule for every pair.
     */
    public static final int icon_background = 2131820751;
    public static final int icon_background_desc = 2131820752;
    public static final int icon_changed = 2131820753;
    public static final int icon_content_description = 2131820754;
    public static final int icon_content_padding = 2131820755;
    public static final int icon_content_padding_desc = 2131820756;
    public static final int icon_foreground = 2131820757;
    public static final int icon_foreground_desc = 2131820758;
    public static final int icon_match = 2131820761;
    public static final int icon_settings = 2131820763;
    public static final int icon_settings_desc = 2131820764;
    public static final int icon_shadow_color = 2131820765;
    public static final int icon_shadow_pick_color = 2131820766;
    public static final int icon_shadow_size = 2131820767;
    public static final int icon_shape = 2131820768;
    public static final int icon_shape_desc = 2131820769;
    /**
     * The icon_ block is not contiguous; icon_match at 2131820761 and icon_settings at 2131820763
     * leave 2131820762 unmatched.
     */
    public static final int icon_size_settings = 2131820770;
    public static final int icon_size_settings_desc = 2131820771;
    public static final int icon_style_changed = 2131820772;
    public static final int icon_style_desc = 2131820773;
    public static final int icon_style_none = 2131820774;
    public static final int icon_style_settings = 2131820775;
    public static final int icon_style_settings_desc = 2131820776;
    public static final int icon_style_settings_item_desc = 2131820777;
    public static final int input_color = 2131820784;
    public static final int input_here = 2131820785;
    public static final int launch = 2131820788;
    public static final int launcher_app = 2131820789;
    public static final int launcher_group_delete = 2131820790;
    public static final int launcher_group_edit = 2131820791;
    public static final int launcher_shortcut = 2131820792;
    public static final int launcher_widget = 2131820793;
    public static final int manage = 2131820801;
    public static final int manage_apps = 2131820802;
    public static final int manage_icon_packs = 2131820804;
    public static final int manage_icon_packs_desc = 2131820805;
    public static final int master_weibo = 2131820808;
    public static final int master_weibo_desc = 2131820809;
    public static final int match_count = 2131820810;
    public static final int match_icons_from_iconpack_rule = 2131820811;
    public static final int match_none_icons = 2131820812;
    /**
     * The seven menu_widget_ constants are consecutive, 2131820813 to 2131820819. The add and
     * remove names come before the resize names because fields are ordered by value, not grouped
     * by action.
     */
    public static final int menu_widget_add_widget_to_quick_app = 2131820813;
    public static final int menu_widget_remove_widget_from_cards_flow = 2131820814;
    public static final int menu_widget_remove_widget_from_home_window = 2131820815;
    public static final int menu_widget_remove_widget_from_quick_app = 2131820816;
    public static final int menu_widget_resize_in_cards_flow = 2131820817;
    public static final int menu_widget_resize_in_home_window = 2131820818;
    public static final int menu_widget_resize_in_quick_app = 2131820819;
    public static final int more = 2131820820;
    /**
     * From here the 34 mtrl_ constants occupy 2131820824 to 2131820857 without a gap. So
     * mtrl_picker_toggle_to_year_selection, the last of them, is 2131820824 + 33.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820824;
    public static final int mtrl_chip_close_icon_content_description = 2131820825;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820826;
    /**
     * The 31 mtrl_picker_ constants begin at 2131820827. They are a sub-run of the mtrl_ block, so
     * a test against the first and last picker values alone covers exactly these names.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820827;
    public static final int mtrl_picker_a11y_prev_month = 2131820828;
    public static final int mtrl_picker_announce_current_selection = 2131820829;
    public static final int mtrl_picker_cancel = 2131820830;
    public static final int mtrl_picker_confirm = 2131820831;
    public static final int mtrl_picker_date_header_selected = 2131820832;
    public static final int mtrl_picker_date_header_title = 2131820833;
    public static final int mtrl_picker_date_header_unselected = 2131820834;
    public static final int mtrl_picker_day_of_week_column_header = 2131820835;
    public static final int mtrl_picker_invalid_format = 2131820836;
    public static final int mtrl_picker_invalid_format_example = 2131820837;
    public static final int mtrl_picker_invalid_format_use = 2131820838;
    public static final int mtrl_picker_invalid_range = 2131820839;
    public static final int mtrl_picker_navigate_to_year_description = 2131820840;
    public static final int mtrl_picker_out_of_range = 2131820841;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820842;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820843;
    public static final int mtrl_picker_range_header_selected = 2131820844;
    public static final int mtrl_picker_range_header_title = 2131820845;
    public static final int mtrl_picker_range_header_unselected = 2131820846;
    public static final int mtrl_picker_save = 2131820847;
    public static final int mtrl_picker_text_input_date_hint = 2131820848;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820849;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820850;
    public static final int mtrl_picker_text_input_day_abbr = 2131820851;
    public static final int mtrl_picker_text_input_month_abbr = 2131820852;
    public static final int mtrl_picker_text_input_year_abbr = 2131820853;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820854;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820855;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820856;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820857;
    public static final int need_sys_setting_permission = 2131820860;
    public static final int new_group = 2131820861;
    public static final int no_install_wechat = 2131820864;
    public static final int no_permission_call_phone = 2131820865;
    public static final int no_permission_read_external_storage = 2131820866;
    public static final int no_permission_read_message = 2131820867;
    public static final int no_permission_send_message = 2131820868;
    public static final int none = 2131820869;
    /**
     * The two objectbox_ constants are 2131820872 and 2131820873, and the next field jumps to
     * 2131820888. That leaves 14 values, 2131820874 to 2131820887, with no name.
     */
    public static final int objectbox_objectBrowserNotificationText = 2131820872;
    public static final int objectbox_objectBrowserNotificationTitle = 2131820873;
    public static final int password_toggle_content_description = 2131820888;
    /**
     * Four path_password_ constants follow password_toggle_content_description on consecutive
     * values, 2131820889 to 2131820892.
     */
    public static final int path_password_eye = 2131820889;
    public static final int path_password_eye_mask_strike_through = 2131820890;
    public static final int path_password_eye_mask_visible = 2131820891;
    public static final int path_password_strike_through = 2131820892;
    public static final int percent_value_format = 2131820893;
    /**
     * The 13 permission_ constants run without a gap from 2131820894 to 2131820906, including the
     * rationale entries at 2131820899 to 2131820905.
     */
    public static final int permission_fingerprint = 2131820894;
    public static final int permission_mount = 2131820895;
    public static final int permission_mount_on_never_ask_again = 2131820896;
    public static final int permission_need_accessibility = 2131820897;
    public static final int permission_need_notification_listener = 2131820898;
    public static final int permission_rationale_call_phone = 2131820899;
    public static final int permission_rationale_camera_flight = 2131820900;
    public static final int permission_rationale_camera_qrcode = 2131820901;
    public static final int permission_rationale_locate_weather = 2131820902;
    public static final int permission_rationale_read_external_storage = 2131820903;
    public static final int permission_rationale_read_message = 2131820904;
    public static final int permission_rationale_send_message = 2131820905;
    public static final int permission_record_mount = 2131820906;
    /**
     * The pick_color_ group of five runs from 2131820911 to 2131820915. The value 2131820916
     * before picture_all_audio is unmatched.
     */
    public static final int pick_color = 2131820911;
    public static final int pick_color_card = 2131820912;
    public static final int pick_color_desc = 2131820913;
    public static final int pick_color_from_picture = 2131820914;
    public static final int pick_color_image = 2131820915;
    /**
     * This starts the longest unbroken run in the class: 56 picture_ constants from 2131820917 to
     * 2131820972. So any picture_ field equals 2131820917 plus its position, for example
     * picture_warning at 2131820917 + 55.
     */
    public static final int picture_all_audio = 2131820917;
    public static final int picture_audio = 2131820918;
    public static final int picture_audio_empty = 2131820919;
    public static final int picture_audio_error = 2131820920;
    public static final int picture_camera = 2131820921;
    public static final int picture_camera_roll = 2131820922;
    public static final int picture_camera_roll_num = 2131820923;
    public static final int picture_cancel = 2131820924;
    public static final int picture_choose_limit_seconds = 2131820925;
    public static final int picture_choose_max_seconds = 2131820926;
    public static final int picture_choose_min_seconds = 2131820927;
    public static final int picture_completed = 2131820928;
    public static final int picture_confirm = 2131820929;
    public static final int picture_data_exception = 2131820930;
    public static final int picture_done = 2131820931;
    public static final int picture_done_front_num = 2131820932;
    public static final int picture_empty = 2131820933;
    public static final int picture_empty_audio_title = 2131820934;
    public static final int picture_empty_title = 2131820935;
    public static final int picture_error = 2131820936;
    public static final int picture_gif_tag = 2131820937;
    public static final int picture_jurisdiction = 2131820938;
    public static final int picture_long_chart = 2131820939;
    public static final int picture_message_audio_max_num = 2131820940;
    public static final int picture_message_max_num = 2131820941;
    public static final int picture_message_video_max_num = 2131820942;
    public static final int picture_min_img_num = 2131820943;
    public static final int picture_min_video_num = 2131820944;
    public static final int picture_not_crop_data = 2131820945;
    public static final int picture_original_image = 2131820946;
    public static final int picture_pause_audio = 2131820947;
    public static final int picture_photo_camera = 2131820948;
    public static final int picture_photograph = 2131820949;
    public static final int picture_play_audio = 2131820950;
    public static final int picture_please = 2131820951;
    public static final int picture_please_select = 2131820952;
    public static final int picture_preview = 2131820953;
    public static final int picture_preview_image_num = 2131820954;
    public static final int picture_preview_num = 2131820955;
    public static final int picture_prompt = 2131820956;
    public static final int picture_prompt_content = 2131820957;
    public static final int picture_quit_audio = 2131820958;
    public static final int picture_record_video = 2131820959;
    public static final int picture_recording_time_is_short = 2131820960;
    public static final int picture_rule = 2131820961;
    public static final int picture_save_error = 2131820962;
    public static final int picture_save_success = 2131820963;
    public static final int picture_select = 2131820964;
    public static final int picture_send = 2131820965;
    public static final int picture_send_num = 2131820966;
    public static final int picture_stop_audio = 2131820967;
    public static final int picture_take_picture = 2131820968;
    public static final int picture_tape = 2131820969;
    public static final int picture_video_error = 2131820970;
    public static final int picture_video_toast = 2131820971;
    public static final int picture_warning = 2131820972;
    /**
     * pm25 is 2131820974, one past the gap at 2131820973 that follows picture_warning.
     */
    public static final int pm25 = 2131820974;
    /**
     * The popoo_ constants come in base and _desc pairs on adjacent values. The enable pair, with
     * its identifiers spelled as declared, is 2131820979 and 2131820980.
     */
    public static final int popoo_enable_breath = 2131820975;
    public static final int popoo_enable_breath_desc = 2131820976;
    public static final int popoo_enable_chat = 2131820977;
    public static final int popoo_enable_chat_desc = 2131820978;
    public static final int popoo_enbale = 2131820979;
    public static final int popoo_enbale_desc = 2131820980;
    public static final int popoo_settings = 2131820981;
    public static final int popoo_settings_desc = 2131820982;
    /**
     * This is the widest gap so far: popoo_settings_desc is 2131820982 and this is 2131821002, so
     * the 19 values 2131820983 to 2131821001 match nothing.
     */
    public static final int pref_preferred_increment_match = 2131821002;
    public static final int pref_preferred_increment_match_desc = 2131821003;
    /**
     * Another gap of 19 lies here, 2131821004 to 2131821022, between the increment_match pair and
     * the show_app_notify pair.
     */
    public static final int pref_preferred_show_app_notify = 2131821023;
    public static final int pref_preferred_show_app_notify_desc = 2131821024;
    public static final int pref_preferred_use_dark_status_bar_icon = 2131821031;
    /**
     * The qq_group_ pair and qrcode_save_success occupy 2131821037 to 2131821039, after a
     * five-value gap above 2131821031.
     */
    public static final int qq_group_4_bene = 2131821037;
    public static final int qq_group_value_4_bene = 2131821038;
    public static final int qrcode_save_success = 2131821039;
    public static final int re_group = 2131821040;
    public static final int re_group_desc = 2131821041;
    public static final int reload_apps = 2131821044;
    public static final int rename_app = 2131821047;
    public static final int restart = 2131821048;
    public static final int save_failed = 2131821054;
    public static final int scan_in_market = 2131821055;
    public static final int search = 2131821057;
    public static final int search_menu_title = 2131821059;
    public static final int seek_bar_control = 2131821062;
    public static final int select = 2131821063;
    public static final int select_fail = 2131821065;
    public static final int select_launcher_shortcut = 2131821066;
    public static final int service_accessibility_desc = 2131821069;
    public static final int service_accessibility_service_name = 2131821070;
    public static final int service_launcher_name = 2131821071;
    public static final int service_notification_listener_service_name = 2131821073;
    /**
     * service_notification_listener_service_name is 2131821073 and this is 2131821100, so 26
     * values between them have no field.
     */
    public static final int set_wallpaper = 2131821100;
    public static final int set_wallpaper_desc = 2131821101;
    public static final int set_window_wallpaper = 2131821104;
    public static final int set_window_wallpaper_desc = 2131821105;
    public static final int settings_cards_flow = 2131821106;
    /**
     * The 24 settings_fenlalix_ constants fill 2131821107 to 2131821130 consecutively. Those with
     * a _desc suffix sit one above their base switch name, for example 2131821120 and 2131821121
     * for the brightness switch.
     */
    public static final int settings_fenlalix_brightness = 2131821107;
    public static final int settings_fenlalix_status_notification_recently = 2131821108;
    public static final int settings_fenlalix_status_notification_recently_desc = 2131821109;
    public static final int settings_fenlalix_status_notification_remote_views = 2131821110;
    public static final int settings_fenlalix_stock = 2131821111;
    public static final int settings_fenlalix_switch_application_group = 2131821112;
    public static final int settings_fenlalix_switch_application_group_desc = 2131821113;
    public static final int settings_fenlalix_switch_application_group_tile = 2131821114;
    public static final int settings_fenlalix_switch_application_group_tile_desc = 2131821115;
    public static final int settings_fenlalix_switch_application_shortcut = 2131821116;
    public static final int settings_fenlalix_switch_application_shortcut_desc = 2131821117;
    public static final int settings_fenlalix_switch_assistant_suggestion = 2131821118;
    public static final int settings_fenlalix_switch_assistant_suggestion_desc = 2131821119;
    public static final int settings_fenlalix_switch_brightness = 2131821120;
    public static final int settings_fenlalix_switch_brightness_desc = 2131821121;
    public static final int settings_fenlalix_switch_status_notification_recently = 2131821122;
    public static final int settings_fenlalix_switch_status_notification_recently_desc = 2131821123;
    public static final int settings_fenlalix_switch_status_notification_remote_views = 2131821124;
    public static final int settings_fenlalix_switch_status_notification_remote_views_desc = 2131821125;
    public static final int settings_fenlalix_switch_stock = 2131821126;
    public static final int settings_fenlalix_switch_stock_desc = 2131821127;
    public static final int settings_fenlalix_switch_volume = 2131821128;
    public static final int settings_fenlalix_switch_volume_desc = 2131821129;
    public static final int settings_fenlalix_volume = 2131821130;
    /**
     * This follows settings_fenlalix_volume by value (2131821131) even though its name sorts
     * earlier alphabetically. Neighbouring values therefore do not imply alphabetical neighbours.
     */
    public static final int settings_changed = 2131821131;
    public static final int settings_switch_home_group = 2131821132;
    public static final int settings_switch_home_group_desc = 2131821133;
    /**
     * Mixed-case and underscore names share one consecutive block, 2131821136 to 2131821140.
     * shareContent and share_to are separate identifiers with separate values.
     */
    public static final int share = 2131821136;
    public static final int shareContent = 2131821137;
    public static final int shareSucc = 2131821138;
    public static final int shareUrl = 2131821139;
    public static final int share_to = 2131821140;
    public static final int shortcut_disable_msg = 2131821142;
    /**
     * Like every field here, this is an int, 2131821143, and not any file name text. Using it
     * directly as a path would yield only the digits of the number.
     */
    public static final int shortcuts_json_file_name = 2131821143;
    /**
     * split_with_space is 2131821154, which leaves ten values unmatched above
     * shortcuts_json_file_name.
     */
    public static final int split_with_space = 2131821154;
    public static final int status_bar_notification_info_overflow = 2131821157;
    public static final int stock_user_define = 2131821158;
    /**
     * The five stock_user_define constants are consecutive, 2131821158 to 2131821162, with the
     * _added and _cleared names placed between the base name and its _desc by value.
     */
    public static final int stock_user_define_added = 2131821159;
    public static final int stock_user_define_cleared = 2131821160;
    public static final int stock_user_define_desc = 2131821161;
    public static final int stock_user_define_hint = 2131821162;
    public static final int stoped_apps = 2131821163;
    public static final int sys_setting_permission = 2131821164;
    public static final int tap_to_input_sth = 2131821165;
    public static final int thanks_open_source = 2131821167;
    public static final int theme_color_changed = 2131821168;
    public static final int this_shortcuts_cannot_use = 2131821172;
    public static final int tips = 2131821174;
    public static final int tips_drag_to_sort = 2131821175;
    public static final int title_activity_about = 2131821176;
    public static final int to_set = 2131821178;
    /**
     * The nine ucrop_ constants run unbroken from 2131821179 to 2131821187, so ucrop_scale is
     * 2131821179 + 8.
     */
    public static final int ucrop_crop = 2131821179;
    public static final int ucrop_error_input_data_is_absent = 2131821180;
    public static final int ucrop_gif_tag = 2131821181;
    public static final int ucrop_label_edit_photo = 2131821182;
    public static final int ucrop_label_original = 2131821183;
    public static final int ucrop_menu_crop = 2131821184;
    public static final int ucrop_mutate_exception_hint = 2131821185;
    public static final int ucrop_rotate = 2131821186;
    public static final int ucrop_scale = 2131821187;
    public static final int uninstall = 2131821189;
    public static final int uninstall_app = 2131821190;
    /**
     * version_code (2131821191) and version_name (2131821192) are identifiers like the rest, not a
     * version number or version text. Comparing them with a real version would compare against
     * these fixed ids.
     */
    public static final int version_code = 2131821191;
    public static final int version_name = 2131821192;
    public static final int wait_me = 2131821194;
    public static final int wallpaper_and_window_settings = 2131821195;
    public static final int wallpaper_and_window_settings_desc = 2131821196;
    public static final int wallpaper_cannot_get = 2131821197;
    /**
     * The wallpaper_ group ends here. It is consecutive from 2131821195 to 2131821198, and warning
     * takes the next value.
     */
    public static final int wallpaper_changed = 2131821198;
    public static final int warning = 2131821199;
    /**
     * weather and its four related constants fill 2131821201 to 2131821205. The values 2131821200
     * and 2131821206 around them are unmatched.
     */
    public static final int weather = 2131821201;
    public static final int weather_and_wendu = 2131821202;
    public static final int weather_city = 2131821203;
    public static final int weather_city_desc = 2131821204;
    public static final int weather_wendu = 2131821205;
    public static final int whats_new = 2131821207;
    public static final int widget_resize_desc = 2131821208;
    /**
     * This is the highest value. The span from 2131820544 to 2131821214 covers 671 integers, of
     * which the 415 fields use 415, leaving 256 values with no name. All are below
     * Integer.MAX_VALUE (2147483647) by 15662433 or more, so each fits in a positive int but not
     * in a short or char.
     */
    public static final int with_del_edittext_hint = 2131821214;
}
