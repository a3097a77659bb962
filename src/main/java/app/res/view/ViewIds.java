/*
 * Holds named int ID constants whose values strictly ascend in declaration order, and that order
 * follows the names sorted by character code, uppercase first; so every value is distinct and the
 * table spans 0x7f090001 to 0x7f09037a. Most fields are initialized in place, but fifteen are
 * blank finals that the static block at the end assigns, so those fifteen are not constant
 * expressions.
 */
package app.res.view;

/**
 * Declared final so it cannot be subclassed; all its members are static final ints.
 */
public final class ViewIds {
   /**
    * The uppercase names sort before every lowercase name by character code, which is why this
    * group opens the table with the lowest values, starting at 0x7f090001 (2131296257 in decimal).
    */
   public static final int BOTTOM_END = 0x7f090001;
   public static final int BOTTOM_START = 0x7f090002;
   /**
    * Values skip 0x7f090003 through 0x7f090009 here, so an entry is not always its predecessor
    * plus one.
    */
   public static final int LEFT_RIGHT = 0x7f09000a;
   public static final int TOP_BOTTOM = 0x7f090013;
   public static final int TOP_END = 0x7f090014;
   public static final int TOP_START = 0x7f090015;
   public static final int accessibility_action_clickable_span = 0x7f090017;
   /**
    * The 32 custom action entries, _0 through _31, fill the unbroken range 0x7f090018 to
    * 0x7f090037; they follow string order, not numeric order, so _1 (0x7f090019) is followed by
    * _10 (0x7f09001a) and _2 comes only after _19, at 0x7f090024.
    */
   public static final int accessibility_custom_action_0 = 0x7f090018;
   public static final int accessibility_custom_action_1 = 0x7f090019;
   public static final int accessibility_custom_action_10 = 0x7f09001a;
   public static final int accessibility_custom_action_11 = 0x7f09001b;
   public static final int accessibility_custom_action_12 = 0x7f09001c;
   public static final int accessibility_custom_action_13 = 0x7f09001d;
   public static final int accessibility_custom_action_14 = 0x7f09001e;
   public static final int accessibility_custom_action_15 = 0x7f09001f;
   public static final int accessibility_custom_action_16 = 0x7f090020;
   public static final int accessibility_custom_action_17 = 0x7f090021;
   public static final int accessibility_custom_action_18 = 0x7f090022;
   public static final int accessibility_custom_action_19 = 0x7f090023;
   public static final int accessibility_custom_action_2 = 0x7f090024;
   public static final int accessibility_custom_action_20 = 0x7f090025;
   public static final int accessibility_custom_action_21 = 0x7f090026;
   public static final int accessibility_custom_action_22 = 0x7f090027;
   public static final int accessibility_custom_action_23 = 0x7f090028;
   public static final int accessibility_custom_action_24 = 0x7f090029;
   public static final int accessibility_custom_action_25 = 0x7f09002a;
   public static final int accessibility_custom_action_26 = 0x7f09002b;
   public static final int accessibility_custom_action_27 = 0x7f09002c;
   public static final int accessibility_custom_action_28 = 0x7f09002d;
   public static final int accessibility_custom_action_29 = 0x7f09002e;
   public static final int accessibility_custom_action_3 = 0x7f09002f;
   public static final int accessibility_custom_action_30 = 0x7f090030;
   public static final int accessibility_custom_action_31 = 0x7f090031;
   public static final int accessibility_custom_action_4 = 0x7f090032;
   public static final int accessibility_custom_action_5 = 0x7f090033;
   public static final int accessibility_custom_action_6 = 0x7f090034;
   public static final int accessibility_custom_action_7 = 0x7f090035;
   public static final int accessibility_custom_action_8 = 0x7f090036;
   public static final int accessibility_custom_action_9 = 0x7f090037;
   /**
    * action_bar starts at 0x7f090039, leaving 0x7f090038 unused after the last custom action
    * entry.
    */
   public static final int action_bar = 0x7f090039;
   public static final int action_bar_activity_content = 0x7f09003a;
   public static final int action_bar_container = 0x7f09003b;
   public static final int action_bar_root = 0x7f09003c;
   public static final int action_bar_spinner = 0x7f09003d;
   public static final int action_bar_subtitle = 0x7f09003e;
   public static final int action_bar_title = 0x7f09003f;
   public static final int action_container = 0x7f090040;
   public static final int action_context_bar = 0x7f090041;
   public static final int action_divider = 0x7f090042;
   public static final int action_image = 0x7f090043;
   /**
    * 0x7f090044 is skipped between action_image and action_menu_divider.
    */
   public static final int action_menu_divider = 0x7f090045;
   public static final int action_menu_presenter = 0x7f090046;
   public static final int action_mode_bar = 0x7f090047;
   public static final int action_mode_bar_stub = 0x7f090048;
   public static final int action_mode_close_button = 0x7f090049;
   public static final int action_text = 0x7f09004c;
   public static final int actions = 0x7f09004d;
   public static final int activity_chooser_view_content = 0x7f09004e;
   public static final int add = 0x7f09004f;
   public static final int alertTitle = 0x7f090050;
   /**
    * A wider gap: alertTitle is 0x7f090050 and async 0x7f090064, leaving 19 values unused between
    * them.
    */
   public static final int async = 0x7f090064;
   public static final int auto = 0x7f090065;
   public static final int blocking = 0x7f09007c;
   public static final int bottom = 0x7f09007e;
   public static final int butt = 0x7f09009d;
   public static final int buttonPanel = 0x7f09009e;
   public static final int cancel_button = 0x7f0900a1;
   public static final int center = 0x7f0900a5;
   public static final int checkbox = 0x7f0900b2;
   public static final int checked = 0x7f0900b3;
   public static final int chip = 0x7f0900b4;
   /**
    * chip1 to chip3 follow chip consecutively (0x7f0900b4 to 0x7f0900b7), and the run continues
    * without gaps through clear_text at 0x7f0900bb.
    */
   public static final int chip1 = 0x7f0900b5;
   public static final int chip2 = 0x7f0900b6;
   public static final int chip3 = 0x7f0900b7;
   public static final int chip_group = 0x7f0900b8;
   public static final int chronometer = 0x7f0900b9;
   public static final int clamp = 0x7f0900ba;
   public static final int clear_text = 0x7f0900bb;
   public static final int confirm_button = 0x7f0900c0;
   public static final int container = 0x7f0900c3;
   public static final int content = 0x7f0900c4;
   public static final int contentPanel = 0x7f0900c5;
   public static final int coordinator = 0x7f0900c8;
   public static final int custom = 0x7f0900cb;
   public static final int customPanel = 0x7f0900cc;
   public static final int cut = 0x7f0900cd;
   public static final int date_picker_actions = 0x7f0900d0;
   public static final int decor_content_parent = 0x7f0900d5;
   public static final int default_activity_button = 0x7f0900d6;
   public static final int design_bottom_sheet = 0x7f0900d8;
   public static final int design_menu_item_action_area = 0x7f0900d9;
   public static final int design_menu_item_action_area_stub = 0x7f0900da;
   public static final int design_menu_item_text = 0x7f0900db;
   public static final int design_navigation_view = 0x7f0900dc;
   public static final int dialog_button = 0x7f0900dd;
   public static final int dropdown_menu = 0x7f0900e8;
   public static final int edit_query = 0x7f0900f1;
   public static final int end = 0x7f0900f3;
   /**
    * This entry takes 0x7f0900f8; the next name, et_with_del_edittext, has no value here and gets
    * 0x7f0900f9 in the static block.
    */
   public static final int et_password_eidttext_edittext = 0x7f0900f8;
   /**
    * Blank final assigned only in the static block, so it is not a constant expression and cannot
    * be a switch case label or an annotation value, unlike the initialized fields around it.
    */
   public static final int et_with_del_edittext;
   public static final int expand_activities_button = 0x7f0900fb;
   public static final int expanded_menu = 0x7f0900fc;
   public static final int fade = 0x7f090100;
   public static final int fill = 0x7f090101;
   public static final int filled = 0x7f090104;
   public static final int fixed = 0x7f090107;
   public static final int floating = 0x7f09010a;
   public static final int forever = 0x7f09010c;
   public static final int ghost_view = 0x7f09010e;
   public static final int ghost_view_holder = 0x7f09010f;
   public static final int gone = 0x7f090111;
   public static final int group_divider = 0x7f090115;
   public static final int home = 0x7f09011e;
   /**
    * Also assigned in the static block; its value sits between home and icon in the ascending
    * order.
    */
   public static final int ibInfo;
   public static final int icon = 0x7f090136;
   public static final int icon_group = 0x7f090138;
   public static final int image = 0x7f09013d;
   public static final int info = 0x7f09014b;
   public static final int invisible = 0x7f09014e;
   public static final int italic = 0x7f09014f;
   public static final int item_touch_helper_previous_elevation = 0x7f090152;
   /**
    * Static-block field whose value, 0x7f090172, comes just before iv_with_del_eidttext_icon at
    * 0x7f090173, since "delete" sorts before "icon".
    */
   public static final int iv_with_del_eidttext_delete;
   public static final int iv_with_del_eidttext_icon = 0x7f090173;
   public static final int labeled = 0x7f090176;
   public static final int largeLabel = 0x7f090177;
   public static final int layoutText = 0x7f0901b0;
   public static final int layoutTitle = 0x7f0901b1;
   public static final int left = 0x7f0901be;
   public static final int line = 0x7f0901c1;
   /**
    * line1 and line3 are consecutive, 0x7f0901c3 and 0x7f0901c4, while line itself is 0x7f0901c1,
    * so a numeric suffix in a name does not predict a value offset.
    */
   public static final int line1 = 0x7f0901c3;
   public static final int line3 = 0x7f0901c4;
   public static final int listMode = 0x7f0901c6;
   public static final int list_item = 0x7f0901c7;
   /**
    * ll through llWithTitleEditText form a run of five consecutive values, 0x7f0901c9 to
    * 0x7f0901cd, in which only llSuffixAndDel is initialized here; the other four take their
    * values in the static block.
    */
   public static final int ll;
   public static final int llContainer;
   public static final int llSuffixAndDel = 0x7f0901cb;
   public static final int llWithSwitchButtonTextView;
   public static final int llWithTitleEditText;
   public static final int masked = 0x7f0901d6;
   public static final int message = 0x7f0901fc;
   public static final int mini = 0x7f0901fe;
   public static final int mirror = 0x7f0901ff;
   /**
    * The six month_ entries run 0x7f090201 to 0x7f090206, and 0x7f090207 is left unused before the
    * mtrl_ group.
    */
   public static final int month_grid = 0x7f090201;
   public static final int month_navigation_bar = 0x7f090202;
   public static final int month_navigation_fragment_toggle = 0x7f090203;
   public static final int month_navigation_next = 0x7f090204;
   public static final int month_navigation_previous = 0x7f090205;
   public static final int month_title = 0x7f090206;
   /**
    * The 20 entries prefixed mtrl_ fill 0x7f090208 to 0x7f09021b without gaps, and multiply
    * continues at 0x7f09021c.
    */
   public static final int mtrl_calendar_day_selector_frame = 0x7f090208;
   public static final int mtrl_calendar_days_of_week = 0x7f090209;
   public static final int mtrl_calendar_frame = 0x7f09020a;
   public static final int mtrl_calendar_main_pane = 0x7f09020b;
   public static final int mtrl_calendar_months = 0x7f09020c;
   public static final int mtrl_calendar_selection_frame = 0x7f09020d;
   public static final int mtrl_calendar_text_input_frame = 0x7f09020e;
   public static final int mtrl_calendar_year_selector_frame = 0x7f09020f;
   public static final int mtrl_card_checked_layer_id = 0x7f090210;
   public static final int mtrl_child_content_container = 0x7f090211;
   public static final int mtrl_internal_children_alpha_tag = 0x7f090212;
   public static final int mtrl_picker_fullscreen = 0x7f090213;
   public static final int mtrl_picker_header = 0x7f090214;
   public static final int mtrl_picker_header_selection_text = 0x7f090215;
   public static final int mtrl_picker_header_title_and_selection = 0x7f090216;
   public static final int mtrl_picker_header_toggle = 0x7f090217;
   public static final int mtrl_picker_text_input_date = 0x7f090218;
   public static final int mtrl_picker_text_input_range_end = 0x7f090219;
   public static final int mtrl_picker_text_input_range_start = 0x7f09021a;
   public static final int mtrl_picker_title_text = 0x7f09021b;
   public static final int multiply = 0x7f09021c;
   public static final int navigation_header_container = 0x7f090221;
   public static final int none = 0x7f090225;
   public static final int normal = 0x7f090226;
   public static final int notification_background = 0x7f090227;
   public static final int notification_main_column = 0x7f090228;
   public static final int notification_main_column_container = 0x7f090229;
   /**
    * off and on are consecutive, 0x7f09022b and 0x7f09022c, after 0x7f09022a is skipped following
    * the notification_ entries.
    */
   public static final int off = 0x7f09022b;
   public static final int on = 0x7f09022c;
   public static final int outline = 0x7f09022f;
   public static final int oval = 0x7f090230;
   public static final int parallax = 0x7f090234;
   public static final int parentPanel = 0x7f090236;
   public static final int parent_matrix = 0x7f090238;
   public static final int password_toggle = 0x7f09023a;
   public static final int pin = 0x7f09024d;
   public static final int progress_circular = 0x7f090259;
   public static final int progress_horizontal = 0x7f09025a;
   public static final int radio = 0x7f09025c;
   public static final int rectangle = 0x7f090260;
   public static final int repeat = 0x7f090266;
   public static final int right = 0x7f09026d;
   public static final int right_icon = 0x7f09026f;
   public static final int right_side = 0x7f090270;
   public static final int ring = 0x7f090271;
   /**
    * rl is initialized here as 0x7f090272, while rlEditText, the next name, is blank and gets
    * 0x7f090274 in the static block, leaving 0x7f090273 between them.
    */
   public static final int rl = 0x7f090272;
   public static final int rlEditText;
   public static final int round = 0x7f09027a;
   public static final int rounded = 0x7f09027b;
   public static final int row_index_key = 0x7f09027c;
   public static final int save_non_transition_alpha = 0x7f090285;
   public static final int save_overlay_view = 0x7f090286;
   public static final int scale = 0x7f090289;
   public static final int screen = 0x7f09028b;
   public static final int scrollIndicatorDown = 0x7f09028d;
   public static final int scrollIndicatorUp = 0x7f09028e;
   public static final int scrollView = 0x7f09028f;
   public static final int scrollable = 0x7f090290;
   /**
    * The ten search_ entries occupy 0x7f090293 to 0x7f09029c with no gaps.
    */
   public static final int search_badge = 0x7f090293;
   public static final int search_bar = 0x7f090294;
   public static final int search_button = 0x7f090295;
   public static final int search_close_btn = 0x7f090296;
   public static final int search_edit_frame = 0x7f090297;
   public static final int search_go_btn = 0x7f090298;
   public static final int search_mag_icon = 0x7f090299;
   public static final int search_plate = 0x7f09029a;
   public static final int search_src_text = 0x7f09029b;
   public static final int search_voice_btn = 0x7f09029c;
   public static final int select_dialog_listview = 0x7f0902a7;
   public static final int selected = 0x7f0902a8;
   public static final int shortcut = 0x7f0902ab;
   public static final int slide = 0x7f0902b2;
   public static final int smallLabel = 0x7f0902b4;
   public static final int snackbar_action = 0x7f0902b5;
   public static final int snackbar_text = 0x7f0902b6;
   public static final int spacer = 0x7f0902b9;
   /**
    * Set to 0x7f0902ba in the static block, one above spacer and two below split_action_bar.
    */
   public static final int spinner;
   public static final int split_action_bar = 0x7f0902bc;
   public static final int square = 0x7f0902bf;
   public static final int src_atop = 0x7f0902c0;
   public static final int src_in = 0x7f0902c1;
   public static final int src_over = 0x7f0902c2;
   public static final int start = 0x7f0902c4;
   public static final int stretch = 0x7f0902d0;
   public static final int submenuarrow = 0x7f0902d2;
   public static final int submit_area = 0x7f0902d3;
   /**
    * Assigned 0x7f0902d5 in the static block, between submit_area at 0x7f0902d3 and tabMode at
    * 0x7f0902d7.
    */
   public static final int switchButton;
   public static final int tabMode = 0x7f0902d7;
   /**
    * The eight tag_ entries run 0x7f0902d8 to 0x7f0902df, and the values stay consecutive through
    * text at 0x7f0902e3 before text2 skips to 0x7f0902e5.
    */
   public static final int tag_accessibility_actions = 0x7f0902d8;
   public static final int tag_accessibility_clickable_spans = 0x7f0902d9;
   public static final int tag_accessibility_heading = 0x7f0902da;
   public static final int tag_accessibility_pane_title = 0x7f0902db;
   public static final int tag_screen_reader_focusable = 0x7f0902dc;
   public static final int tag_transition_group = 0x7f0902dd;
   public static final int tag_unhandled_key_event_manager = 0x7f0902de;
   public static final int tag_unhandled_key_listeners = 0x7f0902df;
   public static final int tb_password_eidttext_toggle = 0x7f0902e0;
   public static final int test_checkbox_android_button_tint = 0x7f0902e1;
   public static final int test_checkbox_app_button_tint = 0x7f0902e2;
   public static final int text = 0x7f0902e3;
   public static final int text2 = 0x7f0902e5;
   public static final int textSpacerNoButtons = 0x7f0902e7;
   public static final int textSpacerNoTitle = 0x7f0902e8;
   public static final int text_input_end_icon = 0x7f0902ec;
   public static final int text_input_start_icon = 0x7f0902ed;
   /**
    * The six textinput_ entries span 0x7f0902f1 to 0x7f0902f6 without gaps.
    */
   public static final int textinput_counter = 0x7f0902f1;
   public static final int textinput_error = 0x7f0902f2;
   public static final int textinput_helper_text = 0x7f0902f3;
   public static final int textinput_placeholder = 0x7f0902f4;
   public static final int textinput_prefix_text = 0x7f0902f5;
   public static final int textinput_suffix_text = 0x7f0902f6;
   public static final int time = 0x7f0902fd;
   public static final int title = 0x7f0902fe;
   public static final int titleDividerNoCustom = 0x7f0902ff;
   public static final int title_template = 0x7f090306;
   public static final int top = 0x7f09030a;
   public static final int topPanel = 0x7f09030c;
   public static final int touch_outside = 0x7f090310;
   /**
    * The five transition_ entries are consecutive, 0x7f090313 to 0x7f090317.
    */
   public static final int transition_current_scene = 0x7f090313;
   public static final int transition_layout_save = 0x7f090314;
   public static final int transition_position = 0x7f090315;
   public static final int transition_scene_layoutid_cache = 0x7f090316;
   public static final int transition_transform = 0x7f090317;
   /**
    * tvContent through tvWithTitleTextViewTitle, five names in a row, are all blank finals; the
    * static block gives them 0x7f090323, 0x7f090336, 0x7f09033a, 0x7f090347 and 0x7f090348, so
    * only the last two are adjacent.
    */
   public static final int tvContent;
   public static final int tvSuffix;
   public static final int tvTitle;
   public static final int tvWithTitleTextViewContent;
   public static final int tvWithTitleTextViewTitle;
   /**
    * Initialized declarations resume here at 0x7f090360, above the highest static-block value,
    * 0x7f090348.
    */
   public static final int unchecked = 0x7f090360;
   public static final int uniform = 0x7f090361;
   public static final int unlabeled = 0x7f090362;
   public static final int up = 0x7f090363;
   public static final int view_offset_helper = 0x7f090372;
   public static final int visible = 0x7f090374;
   public static final int withinBounds = 0x7f090378;
   /**
    * Holds the largest value in the table, 0x7f09037a, as the last name in sort order.
    */
   public static final int wrap_content = 0x7f09037a;

   static {
      et_with_del_edittext = 0x7f0900f9;
      // Lies between home (0x7f09011e) and icon (0x7f090136), 12 above home and 12 below icon, so
      // eleven values go unused on each side.
      ibInfo = 0x7f09012a;
      iv_with_del_eidttext_delete = 0x7f090172;
      ll = 0x7f0901c9;
      llContainer = 0x7f0901ca;
      llWithSwitchButtonTextView = 0x7f0901cc;
      llWithTitleEditText = 0x7f0901cd;
      rlEditText = 0x7f090274;
      spinner = 0x7f0902ba;
      switchButton = 0x7f0902d5;
      tvContent = 0x7f090323;
      // 0x13 (19) above tvContent, leaving 18 values unused between them.
      tvSuffix = 0x7f090336;
      tvTitle = 0x7f09033a;
      tvWithTitleTextViewContent = 0x7f090347;
      // The highest static-block value; unchecked, the next declaration above, is 0x18 (24)
      // higher.
      tvWithTitleTextViewTitle = 0x7f090348;
   }
}
