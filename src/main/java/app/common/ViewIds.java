package app.common;

/**
 * Holds one int constant per view id, each a compile-time constant, so Java copies the number into
 * every class that reads it; changing a value only reaches callers that are recompiled. The values
 * run without gaps in steps of 1, from 2131296256 for ALT to 2131297311 for wttvthanksOpenSource,
 * which is 1056 ids. The names are in plain character order, not natural order: capitals come
 * before lower case, and a numeric suffix sorts as text. For example,
 * accessibility_custom_action_10 is 2131296282, right after _1 at 2131296281, and _2 comes only at
 * 2131296292. Names that differ only in case are separate fields with separate values: FILL is
 * 2131296264 and fill is 2131296513, while STROKE is 2131296273 and stroke is 2131296977. Each
 * value appears once, so a lookup by id matches one name. Inserting a name in the middle would
 * shift every later value by one if the order and the gap-free run are kept.
 */
public final class ViewIds {
    /**
     * The View id value of 2131296256.
     */
    public static final int ALT = 2131296256;
    /**
     * The View id value of 2131296257.
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * The View id value of 2131296258.
     */
    public static final int BOTTOM_START = 2131296258;
    /**
     * The View id value of 2131296259.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    /**
     * The View id value of 2131296260.
     */
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    /**
     * The View id value of 2131296261.
     */
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    /**
     * The View id value of 2131296262.
     */
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * The View id value of 2131296263.
     */
    public static final int CTRL = 2131296263;
    /**
     * The View id value of 2131296264.
     */
    public static final int FILL = 2131296264;
    /**
     * The View id value of 2131296265.
     */
    public static final int FUNCTION = 2131296265;
    /**
     * The View id value of 2131296266.
     */
    public static final int LEFT_RIGHT = 2131296266;
    /**
     * The View id value of 2131296267.
     */
    public static final int META = 2131296267;
    /**
     * The View id value of 2131296268.
     */
    public static final int NO_DEBUG = 2131296268;
    /**
     * The View id value of 2131296269.
     */
    public static final int SHIFT = 2131296269;
    /**
     * The View id value of 2131296270.
     */
    public static final int SHOW_ALL = 2131296270;
    /**
     * The View id value of 2131296271.
     */
    public static final int SHOW_PATH = 2131296271;
    /**
     * The View id value of 2131296272.
     */
    public static final int SHOW_PROGRESS = 2131296272;
    /**
     * The View id value of 2131296273.
     */
    public static final int STROKE = 2131296273;
    /**
     * The View id value of 2131296274.
     */
    public static final int SYM = 2131296274;
    /**
     * The View id value of 2131296275.
     */
    public static final int TOP_BOTTOM = 2131296275;
    /**
     * The View id value of 2131296276.
     */
    public static final int TOP_END = 2131296276;
    /**
     * The View id value of 2131296277.
     */
    public static final int TOP_START = 2131296277;
    /**
     * The View id value of 2131296278.
     */
    public static final int accelerate = 2131296278;
    /**
     * The View id value of 2131296279.
     */
    public static final int accessibility_action_clickable_span = 2131296279;
    /**
     * The View id value of 2131296280.
     */
    public static final int accessibility_custom_action_0 = 2131296280;
    /**
     * The View id value of 2131296281.
     */
    public static final int accessibility_custom_action_1 = 2131296281;
    /**
     * The View id value of 2131296282.
     */
    public static final int accessibility_custom_action_10 = 2131296282;
    /**
     * The View id value of 2131296283.
     */
    public static final int accessibility_custom_action_11 = 2131296283;
    /**
     * The View id value of 2131296284.
     */
    public static final int accessibility_custom_action_12 = 2131296284;
    /**
     * The View id value of 2131296285.
     */
    public static final int accessibility_custom_action_13 = 2131296285;
    /**
     * The View id value of 2131296286.
     */
    public static final int accessibility_custom_action_14 = 2131296286;
    /**
     * The View id value of 2131296287.
     */
    public static final int accessibility_custom_action_15 = 2131296287;
    /**
     * The View id value of 2131296288.
     */
    public static final int accessibility_custom_action_16 = 2131296288;
    /**
     * The View id value of 2131296289.
     */
    public static final int accessibility_custom_action_17 = 2131296289;
    /**
     * The View id value of 2131296290.
     */
    public static final int accessibility_custom_action_18 = 2131296290;
    /**
     * The View id value of 2131296291.
     */
    public static final int accessibility_custom_action_19 = 2131296291;
    /**
     * The View id value of 2131296292.
     */
    public static final int accessibility_custom_action_2 = 2131296292;
    /**
     * The View id value of 2131296293.
     */
    public static final int accessibility_custom_action_20 = 2131296293;
    /**
     * The View id value of 2131296294.
     */
    public static final int accessibility_custom_action_21 = 2131296294;
    /**
     * The View id value of 2131296295.
     */
    public static final int accessibility_custom_action_22 = 2131296295;
    /**
     * The View id value of 2131296296.
     */
    public static final int accessibility_custom_action_23 = 2131296296;
    /**
     * The View id value of 2131296297.
     */
    public static final int accessibility_custom_action_24 = 2131296297;
    /**
     * The View id value of 2131296298.
     */
    public static final int accessibility_custom_action_25 = 2131296298;
    /**
     * The View id value of 2131296299.
     */
    public static final int accessibility_custom_action_26 = 2131296299;
    /**
     * The View id value of 2131296300.
     */
    public static final int accessibility_custom_action_27 = 2131296300;
    /**
     * The View id value of 2131296301.
     */
    public static final int accessibility_custom_action_28 = 2131296301;
    /**
     * The View id value of 2131296302.
     */
    public static final int accessibility_custom_action_29 = 2131296302;
    /**
     * The View id value of 2131296303.
     */
    public static final int accessibility_custom_action_3 = 2131296303;
    /**
     * The View id value of 2131296304.
     */
    public static final int accessibility_custom_action_30 = 2131296304;
    /**
     * The View id value of 2131296305.
     */
    public static final int accessibility_custom_action_31 = 2131296305;
    /**
     * The View id value of 2131296306.
     */
    public static final int accessibility_custom_action_4 = 2131296306;
    /**
     * The View id value of 2131296307.
     */
    public static final int accessibility_custom_action_5 = 2131296307;
    /**
     * The View id value of 2131296308.
     */
    public static final int accessibility_custom_action_6 = 2131296308;
    /**
     * The View id value of 2131296309.
     */
    public static final int accessibility_custom_action_7 = 2131296309;
    /**
     * The View id value of 2131296310.
     */
    public static final int accessibility_custom_action_8 = 2131296310;
    /**
     * The View id value of 2131296311.
     */
    public static final int accessibility_custom_action_9 = 2131296311;
    /**
     * The View id value of 2131296312.
     */
    public static final int action_about = 2131296312;
    /**
     * The View id value of 2131296313.
     */
    public static final int action_bar = 2131296313;
    /**
     * The View id value of 2131296314.
     */
    public static final int action_bar_activity_content = 2131296314;
    /**
     * The View id value of 2131296315.
     */
    public static final int action_bar_container = 2131296315;
    /**
     * The View id value of 2131296316.
     */
    public static final int action_bar_root = 2131296316;
    /**
     * The View id value of 2131296317.
     */
    public static final int action_bar_spinner = 2131296317;
    /**
     * The View id value of 2131296318.
     */
    public static final int action_bar_subtitle = 2131296318;
    /**
     * The View id value of 2131296319.
     */
    public static final int action_bar_title = 2131296319;
    /**
     * The View id value of 2131296320.
     */
    public static final int action_container = 2131296320;
    /**
     * The View id value of 2131296321.
     */
    public static final int action_context_bar = 2131296321;
    /**
     * The View id value of 2131296322.
     */
    public static final int action_divider = 2131296322;
    /**
     * The View id value of 2131296323.
     */
    public static final int action_image = 2131296323;
    /**
     * The View id value of 2131296324.
     */
    public static final int action_manage_apps = 2131296324;
    /**
     * The View id value of 2131296325.
     */
    public static final int action_menu_divider = 2131296325;
    /**
     * The View id value of 2131296326.
     */
    public static final int action_menu_presenter = 2131296326;
    /**
     * The View id value of 2131296327.
     */
    public static final int action_mode_bar = 2131296327;
    /**
     * The View id value of 2131296328.
     */
    public static final int action_mode_bar_stub = 2131296328;
    /**
     * The View id value of 2131296329.
     */
    public static final int action_mode_close_button = 2131296329;
    /**
     * The View id value of 2131296330.
     */
    public static final int action_settings = 2131296330;
    /**
     * The View id value of 2131296331.
     */
    public static final int action_system_settings = 2131296331;
    /**
     * The View id value of 2131296332.
     */
    public static final int action_text = 2131296332;
    /**
     * The View id value of 2131296333.
     */
    public static final int actions = 2131296333;
    /**
     * The View id value of 2131296334.
     */
    public static final int activity_chooser_view_content = 2131296334;
    /**
     * The View id value of 2131296335.
     */
    public static final int add = 2131296335;
    /**
     * The View id value of 2131296336.
     */
    public static final int alertTitle = 2131296336;
    /**
     * The View id value of 2131296337.
     */
    public static final int aligned = 2131296337;
    /**
     * The View id value of 2131296338.
     */
    public static final int all = 2131296338;
    /**
     * The View id value of 2131296339.
     */
    public static final int always = 2131296339;
    /**
     * The View id value of 2131296340.
     */
    public static final int animateToEnd = 2131296340;
    /**
     * The View id value of 2131296341.
     */
    public static final int animateToStart = 2131296341;
    /**
     * The View id value of 2131296342.
     */
    public static final int appBarLayout = 2131296342;
    /**
     * The View id value of 2131296343.
     */
    public static final int appIcon = 2131296343;
    /**
     * The View id value of 2131296344.
     */
    public static final int appLabel = 2131296344;
    /**
     * The View id value of 2131296345.
     */
    public static final int appNotify = 2131296345;
    /**
     * The View id value of 2131296346.
     */
    public static final int appReplaceIcon = 2131296346;
    /**
     * The View id value of 2131296347.
     */
    public static final int appTextIcon = 2131296347;
    /**
     * The View id value of 2131296348.
     */
    public static final int appView = 2131296348;
    /**
     * The View id value of 2131296349.
     */
    public static final int appWidgetHostView = 2131296349;
    /**
     * The View id value of 2131296350.
     */
    public static final int appmenu_clear_icon = 2131296350;
    /**
     * The View id value of 2131296351.
     */
    public static final int appmenu_onplaystore = 2131296351;
    /**
     * The View id value of 2131296352.
     */
    public static final int appmenu_pin_uninstall = 2131296352;
    /**
     * The View id value of 2131296353.
     */
    public static final int appmenu_rename = 2131296353;
    /**
     * The View id value of 2131296354.
     */
    public static final int appsContainer = 2131296354;
    /**
     * The View id value of 2131296355.
     */
    public static final int asConfigured = 2131296355;
    /**
     * The View id value of 2131296356.
     */
    public static final int async = 2131296356;
    /**
     * The View id value of 2131296357.
     */
    public static final int auto = 2131296357;
    /**
     * The View id value of 2131296358.
     */
    public static final int autoComplete = 2131296358;
    /**
     * The View id value of 2131296359.
     */
    public static final int autoCompleteToEnd = 2131296359;
    /**
     * The View id value of 2131296360.
     */
    public static final int autoCompleteToStart = 2131296360;
    /**
     * The View id value of 2131296361.
     */
    public static final int back = 2131296361;
    /**
     * The View id value of 2131296362.
     */
    public static final int backArea = 2131296362;
    /**
     * The View id value of 2131296363.
     */
    public static final int background = 2131296363;
    /**
     * The View id value of 2131296364.
     */
    public static final int background1 = 2131296364;
    /**
     * The View id value of 2131296365.
     */
    public static final int background2 = 2131296365;
    /**
     * The View id value of 2131296366.
     */
    public static final int backgroundCoverBlur = 2131296366;
    /**
     * The View id value of 2131296367.
     */
    public static final int badgeLeftBottom = 2131296367;
    /**
     * The View id value of 2131296368.
     */
    public static final int ball = 2131296368;
    /**
     * The View id value of 2131296369.
     */
    public static final int barrier = 2131296369;
    /**
     * The View id value of 2131296370.
     */
    public static final int baseLineBottom = 2131296370;
    /**
     * The View id value of 2131296371.
     */
    public static final int baseLineTop = 2131296371;
    /**
     * The View id value of 2131296372.
     */
    public static final int baseline = 2131296372;
    /**
     * The View id value of 2131296373.
     */
    public static final int baselineBottom = 2131296373;
    /**
     * The View id value of 2131296374.
     */
    public static final int beginning = 2131296374;
    /**
     * The View id value of 2131296375.
     */
    public static final int beneMindView4Often = 2131296375;
    /**
     * The View id value of 2131296376.
     */
    public static final int beneMindView4Recent = 2131296376;
    /**
     * The View id value of 2131296377.
     */
    public static final int bg = 2131296377;
    /**
     * The View id value of 2131296378.
     */
    public static final int bgBottom = 2131296378;
    /**
     * The View id value of 2131296379.
     */
    public static final int bgSailfishOSMenu = 2131296379;
    /**
     * The View id value of 2131296380.
     */
    public static final int blocking = 2131296380;
    /**
     * The View id value of 2131296381.
     */
    public static final int blurBackground = 2131296381;
    /**
     * The View id value of 2131296382.
     */
    public static final int bottom = 2131296382;
    /**
     * The View id value of 2131296383.
     */
    public static final int bottomBaseLine = 2131296383;
    /**
     * The View id value of 2131296384.
     */
    public static final int bottomGuideline = 2131296384;
    /**
     * The View id value of 2131296385.
     */
    public static final int bottomLayout = 2131296385;
    /**
     * The View id value of 2131296386.
     */
    public static final int bottomLeft = 2131296386;
    /**
     * The View id value of 2131296387.
     */
    public static final int bottomLine = 2131296387;
    /**
     * The View id value of 2131296388.
     */
    public static final int bottomPadding = 2131296388;
    /**
     * The View id value of 2131296389.
     */
    public static final int bottomRecyclerView = 2131296389;
    /**
     * The View id value of 2131296390.
     */
    public static final int bottomRight = 2131296390;
    /**
     * The View id value of 2131296391.
     */
    public static final int bottom_guideline = 2131296391;
    /**
     * The View id value of 2131296392.
     */
    public static final int bottom_line = 2131296392;
    /**
     * The View id value of 2131296393.
     */
    public static final int bounce = 2131296393;
    /**
     * The View id value of 2131296394.
     */
    public static final int bt_pause = 2131296394;
    /**
     * The View id value of 2131296395.
     */
    public static final int bt_player = 2131296395;
    /**
     * The View id value of 2131296396.
     */
    public static final int bt_stop = 2131296396;
    /**
     * The View id value of 2131296397.
     */
    public static final int btn0 = 2131296397;
    /**
     * The View id value of 2131296398.
     */
    public static final int btn1 = 2131296398;
    /**
     * The View id value of 2131296399.
     */
    public static final int btn2 = 2131296399;
    /**
     * The View id value of 2131296400.
     */
    public static final int btnAddWidget = 2131296400;
    /**
     * The View id value of 2131296401.
     */
    public static final int btnBack = 2131296401;
    /**
     * The View id value of 2131296402.
     */
    public static final int btnCard = 2131296402;
    /**
     * The View id value of 2131296403.
     */
    public static final int btnFenlaLixSettings = 2131296403;
    /**
     * The View id value of 2131296404.
     */
    public static final int btnCheck = 2131296404;
    /**
     * The View id value of 2131296405.
     */
    public static final int btnClear = 2131296405;
    /**
     * The View id value of 2131296406.
     */
    public static final int btnImage = 2131296406;
    /**
     * The View id value of 2131296407.
     */
    public static final int btnMore = 2131296407;
    /**
     * The View id value of 2131296408.
     */
    public static final int btnPickPicture = 2131296408;
    /**
     * The View id value of 2131296409.
     */
    public static final int btnSettings = 2131296409;
    /**
     * The View id value of 2131296410.
     */
    public static final int btn_cancel = 2131296410;
    /**
     * The View id value of 2131296411.
     */
    public static final int btn_commit = 2131296411;
    /**
     * The View id value of 2131296412.
     */
    public static final int bubble_scroller = 2131296412;
    /**
     * The View id value of 2131296413.
     */
    public static final int butt = 2131296413;
    /**
     * The View id value of 2131296414.
     */
    public static final int buttonPanel = 2131296414;
    /**
     * The View id value of 2131296415.
     */
    public static final int cameraView = 2131296415;
    /**
     * The View id value of 2131296416.
     */
    public static final int camera_view = 2131296416;
    /**
     * The View id value of 2131296417.
     */
    public static final int cancel_button = 2131296417;
    /**
     * The View id value of 2131296418.
     */
    public static final int capture_layout = 2131296418;
    /**
     * The View id value of 2131296419.
     */
    public static final int cardViewBg = 2131296419;
    /**
     * The View id value of 2131296420.
     */
    public static final int cb_original = 2131296420;
    /**
     * The View id value of 2131296421.
     */
    public static final int center = 2131296421;
    /**
     * The View id value of 2131296422.
     */
    public static final int centerBottom = 2131296422;
    /**
     * The View id value of 2131296423.
     */
    public static final int centerCrop = 2131296423;
    /**
     * The View id value of 2131296424.
     */
    public static final int centerHorizontal = 2131296424;
    /**
     * The View id value of 2131296425.
     */
    public static final int centerInside = 2131296425;
    /**
     * The View id value of 2131296426.
     */
    public static final int centerLeft = 2131296426;
    /**
     * The View id value of 2131296427.
     */
    public static final int centerRight = 2131296427;
    /**
     * The View id value of 2131296428.
     */
    public static final int centerTop = 2131296428;
    /**
     * The View id value of 2131296429.
     */
    public static final int center_horizontal = 2131296429;
    /**
     * The View id value of 2131296430.
     */
    public static final int center_vertical = 2131296430;
    /**
     * The View id value of 2131296431.
     */
    public static final int chain = 2131296431;
    /**
     * The View id value of 2131296432.
     */
    public static final int chains = 2131296432;
    /**
     * The View id value of 2131296433.
     */
    public static final int check = 2131296433;
    /**
     * The View id value of 2131296434.
     */
    public static final int checkbox = 2131296434;
    /**
     * The View id value of 2131296435.
     */
    public static final int checked = 2131296435;
    /**
     * The View id value of 2131296436.
     */
    public static final int chip = 2131296436;
    /**
     * The View id value of 2131296437.
     */
    public static final int chip1 = 2131296437;
    /**
     * The View id value of 2131296438.
     */
    public static final int chip2 = 2131296438;
    /**
     * The View id value of 2131296439.
     */
    public static final int chip3 = 2131296439;
    /**
     * The View id value of 2131296440.
     */
    public static final int chip_group = 2131296440;
    /**
     * The View id value of 2131296441.
     */
    public static final int chronometer = 2131296441;
    /**
     * The View id value of 2131296442.
     */
    public static final int clamp = 2131296442;
    /**
     * The View id value of 2131296443.
     */
    public static final int clear_text = 2131296443;
    /**
     * The View id value of 2131296444.
     */
    public static final int clip_horizontal = 2131296444;
    /**
     * The View id value of 2131296445.
     */
    public static final int clip_vertical = 2131296445;
    /**
     * The View id value of 2131296446.
     */
    public static final int collapseActionView = 2131296446;
    /**
     * The View id value of 2131296447.
     */
    public static final int colorPickerView = 2131296447;
    /**
     * The View id value of 2131296448.
     */
    public static final int confirm_button = 2131296448;
    /**
     * The View id value of 2131296449.
     */
    public static final int contact_img = 2131296449;
    /**
     * The View id value of 2131296450.
     */
    public static final int contact_name = 2131296450;
    /**
     * The View id value of 2131296451.
     */
    public static final int container = 2131296451;
    /**
     * The View id value of 2131296452.
     */
    public static final int content = 2131296452;
    /**
     * The View id value of 2131296453.
     */
    public static final int contentPanel = 2131296453;
    /**
     * The View id value of 2131296454.
     */
    public static final int controls_shadow = 2131296454;
    /**
     * The View id value of 2131296455.
     */
    public static final int controls_wrapper = 2131296455;
    /**
     * The View id value of 2131296456.
     */
    public static final int coordinator = 2131296456;
    /**
     * The View id value of 2131296457.
     */
    public static final int cos = 2131296457;
    /**
     * The View id value of 2131296458.
     */
    public static final int cover = 2131296458;
    /**
     * The View id value of 2131296459.
     */
    public static final int custom = 2131296459;
    /**
     * The View id value of 2131296460.
     */
    public static final int customPanel = 2131296460;
    /**
     * The View id value of 2131296461.
     */
    public static final int cut = 2131296461;
    /**
     * The View id value of 2131296462.
     */
    public static final int dataBinding = 2131296462;
    /**
     * The View id value of 2131296463.
     */
    public static final int date = 2131296463;
    /**
     * The View id value of 2131296464.
     */
    public static final int date_picker_actions = 2131296464;
    /**
     * The View id value of 2131296465.
     */
    public static final int datetime = 2131296465;
    /**
     * The View id value of 2131296466.
     */
    public static final int decelerate = 2131296466;
    /**
     * The View id value of 2131296467.
     */
    public static final int decelerateAndComplete = 2131296467;
    /**
     * The View id value of 2131296468.
     */
    public static final int decimal = 2131296468;
    /**
     * The View id value of 2131296469.
     */
    public static final int decor_content_parent = 2131296469;
    /**
     * The View id value of 2131296470.
     */
    public static final int default_activity_button = 2131296470;
    /**
     * The View id value of 2131296471.
     */
    public static final int deltaRelative = 2131296471;
    /**
     * The View id value of 2131296472.
     */
    public static final int design_bottom_sheet = 2131296472;
    /**
     * The View id value of 2131296473.
     */
    public static final int design_menu_item_action_area = 2131296473;
    /**
     * The View id value of 2131296474.
     */
    public static final int design_menu_item_action_area_stub = 2131296474;
    /**
     * The View id value of 2131296475.
     */
    public static final int design_menu_item_text = 2131296475;
    /**
     * The View id value of 2131296476.
     */
    public static final int design_navigation_view = 2131296476;
    /**
     * The View id value of 2131296477.
     */
    public static final int dialog_button = 2131296477;
    /**
     * The View id value of 2131296478.
     */
    public static final int dimensions = 2131296478;
    /**
     * The View id value of 2131296479.
     */
    public static final int direct = 2131296479;
    /**
     * The View id value of 2131296480.
     */
    public static final int disableHome = 2131296480;
    /**
     * The View id value of 2131296481.
     */
    public static final int dividerPopooEnabled = 2131296481;
    /**
     * The View id value of 2131296482.
     */
    public static final int dividerSetWallpaper = 2131296482;
    /**
     * The View id value of 2131296483.
     */
    public static final int dragBubbleView = 2131296483;
    /**
     * The View id value of 2131296484.
     */
    public static final int dragDown = 2131296484;
    /**
     * The View id value of 2131296485.
     */
    public static final int dragLeft = 2131296485;
    /**
     * The View id value of 2131296486.
     */
    public static final int dragRight = 2131296486;
    /**
     * The View id value of 2131296487.
     */
    public static final int dragUp = 2131296487;
    /**
     * The View id value of 2131296488.
     */
    public static final int dropdown_menu = 2131296488;
    /**
     * The View id value of 2131296489.
     */
    public static final int easeIn = 2131296489;
    /**
     * The View id value of 2131296490.
     */
    public static final int easeInOut = 2131296490;
    /**
     * The View id value of 2131296491.
     */
    public static final int easeOut = 2131296491;
    /**
     * The View id value of 2131296492.
     */
    public static final int edgeBlurBackground = 2131296492;
    /**
     * The View id value of 2131296493.
     */
    public static final int edgeLightingView = 2131296493;
    /**
     * The View id value of 2131296494.
     */
    public static final int edgeMaskView = 2131296494;
    /**
     * The View id value of 2131296495.
     */
    public static final int edgeTransparentView = 2131296495;
    /**
     * The View id value of 2131296496.
     */
    public static final int editText1 = 2131296496;
    /**
     * The View id value of 2131296497.
     */
    public static final int edit_query = 2131296497;
    /**
     * The View id value of 2131296498.
     */
    public static final int email = 2131296498;
    /**
     * The View id value of 2131296499.
     */
    public static final int end = 2131296499;
    /**
     * The View id value of 2131296500.
     */
    public static final int enterAlways = 2131296500;
    /**
     * The View id value of 2131296501.
     */
    public static final int enterAlwaysCollapsed = 2131296501;
    /**
     * The View id value of 2131296502.
     */
    public static final int etPopooInput = 2131296502;
    /**
     * The View id value of 2131296503.
     */
    public static final int etSearchbar = 2131296503;
    /**
     * The View id value of 2131296504.
     */
    public static final int et_password_eidttext_edittext = 2131296504;
    /**
     * The View id value of 2131296505.
     */
    public static final int et_with_del_edittext = 2131296505;
    /**
     * The View id value of 2131296506.
     */
    public static final int exitUntilCollapsed = 2131296506;
    /**
     * The View id value of 2131296507.
     */
    public static final int expand_activities_button = 2131296507;
    /**
     * The View id value of 2131296508.
     */
    public static final int expanded_menu = 2131296508;
    /**
     * The View id value of 2131296509.
     */
    public static final int fab0 = 2131296509;
    /**
     * The View id value of 2131296510.
     */
    public static final int fab1 = 2131296510;
    /**
     * The View id value of 2131296511.
     */
    public static final int fabMenu = 2131296511;
    /**
     * The View id value of 2131296512.
     */
    public static final int fade = 2131296512;
    /**
     * The View id value of 2131296513.
     */
    public static final int fill = 2131296513;
    /**
     * The View id value of 2131296514.
     */
    public static final int fill_horizontal = 2131296514;
    /**
     * The View id value of 2131296515.
     */
    public static final int fill_vertical = 2131296515;
    /**
     * The View id value of 2131296516.
     */
    public static final int filled = 2131296516;
    /**
     * The View id value of 2131296517.
     */
    public static final int first_image = 2131296517;
    /**
     * The View id value of 2131296518.
     */
    public static final int fitToContents = 2131296518;
    /**
     * The View id value of 2131296519.
     */
    public static final int fixed = 2131296519;
    /**
     * The View id value of 2131296520.
     */
    public static final int flip = 2131296520;
    /**
     * The View id value of 2131296521.
     */
    public static final int floatBallView = 2131296521;
    /**
     * The View id value of 2131296522.
     */
    public static final int floating = 2131296522;
    /**
     * The View id value of 2131296523.
     */
    public static final int folder_list = 2131296523;
    /**
     * The View id value of 2131296524.
     */
    public static final int forever = 2131296524;
    /**
     * The View id value of 2131296525.
     */
    public static final int front = 2131296525;
    /**
     * The View id value of 2131296526.
     */
    public static final int ghost_view = 2131296526;
    /**
     * The View id value of 2131296527.
     */
    public static final int ghost_view_holder = 2131296527;
    /**
     * The View id value of 2131296528.
     */
    public static final int glide_custom_view_target_tag = 2131296528;
    /**
     * The View id value of 2131296529.
     */
    public static final int gone = 2131296529;
    /**
     * The View id value of 2131296530.
     */
    public static final int graph = 2131296530;
    /**
     * The View id value of 2131296531.
     */
    public static final int graph_wrap = 2131296531;
    /**
     * The View id value of 2131296532.
     */
    public static final int groupDivider = 2131296532;
    /**
     * The View id value of 2131296533.
     */
    public static final int group_divider = 2131296533;
    /**
     * The View id value of 2131296534.
     */
    public static final int groupmenu_pin_to_top = 2131296534;
    /**
     * The View id value of 2131296535.
     */
    public static final int groupmenu_rename = 2131296535;
    /**
     * The View id value of 2131296536.
     */
    public static final int groups = 2131296536;
    /**
     * The View id value of 2131296537.
     */
    public static final int headCenter = 2131296537;
    /**
     * The View id value of 2131296538.
     */
    public static final int headContainer = 2131296538;
    /**
     * The View id value of 2131296539.
     */
    public static final int headMenuAt = 2131296539;
    /**
     * The View id value of 2131296540.
     */
    public static final int hideable = 2131296540;
    /**
     * The View id value of 2131296541.
     */
    public static final int hint_tv = 2131296541;
    /**
     * The View id value of 2131296542.
     */
    public static final int home = 2131296542;
    /**
     * The View id value of 2131296543.
     */
    public static final int homeAsUp = 2131296543;
    /**
     * The View id value of 2131296544.
     */
    public static final int honorRequest = 2131296544;
    /**
     * The View id value of 2131296545.
     */
    public static final int ibAdd = 2131296545;
    /**
     * The View id value of 2131296546.
     */
    public static final int ibAddTo = 2131296546;
    /**
     * The View id value of 2131296547.
     */
    public static final int ibAllRight = 2131296547;
    /**
     * The View id value of 2131296548.
     */
    public static final int ibClose = 2131296548;
    /**
     * The View id value of 2131296549.
     */
    public static final int ibDelete = 2131296549;
    /**
     * The View id value of 2131296550.
     */
    public static final int ibGroups = 2131296550;
    /**
     * The View id value of 2131296551.
     */
    public static final int ibIconBackground = 2131296551;
    /**
     * The View id value of 2131296552.
     */
    public static final int ibIconForeground = 2131296552;
    /**
     * The View id value of 2131296553.
     */
    public static final int ibIconStyle = 2131296553;
    /**
     * The View id value of 2131296554.
     */
    public static final int ibInfo = 2131296554;
    /**
     * The View id value of 2131296555.
     */
    public static final int ibMore = 2131296555;
    /**
     * The View id value of 2131296556.
     */
    public static final int ibOK = 2131296556;
    /**
     * The View id value of 2131296557.
     */
    public static final int ibPlay = 2131296557;
    /**
     * The View id value of 2131296558.
     */
    public static final int ibPlayRight = 2131296558;
    /**
     * The View id value of 2131296559.
     */
    public static final int ibRight = 2131296559;
    /**
     * The View id value of 2131296560.
     */
    public static final int ibRight1 = 2131296560;
    /**
     * The View id value of 2131296561.
     */
    public static final int ibSearch = 2131296561;
    /**
     * The View id value of 2131296562.
     */
    public static final int ibShare = 2131296562;
    /**
     * The View id value of 2131296563.
     */
    public static final int ibSort = 2131296563;
    /**
     * The View id value of 2131296564.
     */
    public static final int ibType = 2131296564;
    /**
     * The View id value of 2131296565.
     */
    public static final int ib_delete = 2131296565;
    /**
     * The View id value of 2131296566.
     */
    public static final int icon = 2131296566;
    /**
     * The View id value of 2131296567.
     */
    public static final int iconContent = 2131296567;
    /**
     * The View id value of 2131296568.
     */
    public static final int icon_group = 2131296568;
    /**
     * The View id value of 2131296569.
     */
    public static final int id_recycler = 2131296569;
    /**
     * The View id value of 2131296570.
     */
    public static final int ifRoom = 2131296570;
    /**
     * The View id value of 2131296571.
     */
    public static final int ignore = 2131296571;
    /**
     * The View id value of 2131296572.
     */
    public static final int ignoreRequest = 2131296572;
    /**
     * The View id value of 2131296573.
     */
    public static final int image = 2131296573;
    /**
     * The View id value of 2131296574.
     */
    public static final int imageButton = 2131296574;
    /**
     * The View id value of 2131296575.
     */
    public static final int imageView = 2131296575;
    /**
     * The View id value of 2131296576.
     */
    public static final int image_flash = 2131296576;
    /**
     * The View id value of 2131296577.
     */
    public static final int image_preview = 2131296577;
    /**
     * The View id value of 2131296578.
     */
    public static final int image_switch = 2131296578;
    /**
     * The View id value of 2131296579.
     */
    public static final int image_view_crop = 2131296579;
    /**
     * The View id value of 2131296580.
     */
    public static final int image_view_logo = 2131296580;
    /**
     * The View id value of 2131296581.
     */
    public static final int image_view_state_aspect_ratio = 2131296581;
    /**
     * The View id value of 2131296582.
     */
    public static final int image_view_state_rotate = 2131296582;
    /**
     * The View id value of 2131296583.
     */
    public static final int image_view_state_scale = 2131296583;
    /**
     * The View id value of 2131296584.
     */
    public static final int img_ball = 2131296584;
    /**
     * The View id value of 2131296585.
     */
    public static final int img_bg = 2131296585;
    /**
     * The View id value of 2131296586.
     */
    public static final int img_big_ball = 2131296586;
    /**
     * The View id value of 2131296587.
     */
    public static final int info = 2131296587;
    /**
     * The View id value of 2131296588.
     */
    public static final int integer = 2131296588;
    /**
     * The View id value of 2131296589.
     */
    public static final int interceptView = 2131296589;
    /**
     * The View id value of 2131296590.
     */
    public static final int invisible = 2131296590;
    /**
     * The View id value of 2131296591.
     */
    public static final int italic = 2131296591;
    /**
     * The View id value of 2131296592.
     */
    public static final int itemContainer = 2131296592;
    /**
     * The View id value of 2131296593.
     */
    public static final int itemLayout = 2131296593;
    /**
     * The View id value of 2131296594.
     */
    public static final int item_touch_helper_previous_elevation = 2131296594;
    /**
     * The View id value of 2131296595.
     */
    public static final int iv = 2131296595;
    /**
     * The View id value of 2131296596.
     */
    public static final int ivAppInMarket = 2131296596;
    /**
     * The View id value of 2131296597.
     */
    public static final int ivAppInfo = 2131296597;
    /**
     * The View id value of 2131296598.
     */
    public static final int ivAppPermission = 2131296598;
    /**
     * The View id value of 2131296599.
     */
    public static final int ivAppUninstall = 2131296599;
    /**
     * The View id value of 2131296600.
     */
    public static final int ivArrow = 2131296600;
    /**
     * The View id value of 2131296601.
     */
    public static final int ivBg = 2131296601;
    /**
     * The View id value of 2131296602.
     */
    public static final int ivBgRecyclerview = 2131296602;
    /**
     * The View id value of 2131296603.
     */
    public static final int ivBoard = 2131296603;
    /**
     * The View id value of 2131296604.
     */
    public static final int ivContent = 2131296604;
    /**
     * The View id value of 2131296605.
     */
    public static final int ivDragBar = 2131296605;
    /**
     * The View id value of 2131296606.
     */
    public static final int ivEdgeEndColor = 2131296606;
    /**
     * The View id value of 2131296607.
     */
    public static final int ivEdgeStartColor = 2131296607;
    /**
     * The View id value of 2131296608.
     */
    public static final int ivFlag = 2131296608;
    /**
     * The View id value of 2131296609.
     */
    public static final int ivIcon = 2131296609;
    /**
     * The View id value of 2131296610.
     */
    public static final int ivImage = 2131296610;
    /**
     * The View id value of 2131296611.
     */
    public static final int ivLogo = 2131296611;
    /**
     * The View id value of 2131296612.
     */
    public static final int ivOverflow = 2131296612;
    /**
     * The View id value of 2131296613.
     */
    public static final int ivPhone = 2131296613;
    /**
     * The View id value of 2131296614.
     */
    public static final int ivPicture = 2131296614;
    /**
     * The View id value of 2131296615.
     */
    public static final int ivPreview = 2131296615;
    /**
     * The View id value of 2131296616.
     */
    public static final int ivRight = 2131296616;
    /**
     * The View id value of 2131296617.
     */
    public static final int ivSMS = 2131296617;
    /**
     * The View id value of 2131296618.
     */
    public static final int ivSearchBarIcon = 2131296618;
    /**
     * The View id value of 2131296619.
     */
    public static final int ivSearchClear = 2131296619;
    /**
     * The View id value of 2131296620.
     */
    public static final int ivWeather = 2131296620;
    /**
     * The View id value of 2131296621.
     */
    public static final int ivWindowWallpaper = 2131296621;
    /**
     * The View id value of 2131296622.
     */
    public static final int iv_dot = 2131296622;
    /**
     * The View id value of 2131296623.
     */
    public static final int iv_photo = 2131296623;
    /**
     * The View id value of 2131296624.
     */
    public static final int iv_play = 2131296624;
    /**
     * The View id value of 2131296625.
     */
    public static final int iv_video = 2131296625;
    /**
     * The View id value of 2131296626.
     */
    public static final int iv_with_del_eidttext_delete = 2131296626;
    /**
     * The View id value of 2131296627.
     */
    public static final int iv_with_del_eidttext_icon = 2131296627;
    /**
     * The View id value of 2131296628.
     */
    public static final int jumpToEnd = 2131296628;
    /**
     * The View id value of 2131296629.
     */
    public static final int jumpToStart = 2131296629;
    /**
     * The View id value of 2131296630.
     */
    public static final int labeled = 2131296630;
    /**
     * The View id value of 2131296631.
     */
    public static final int largeLabel = 2131296631;
    /**
     * The View id value of 2131296632.
     */
    public static final int layout = 2131296632;
    /**
     * The View id value of 2131296633.
     */
    public static final int layout0 = 2131296633;
    /**
     * The View id value of 2131296634.
     */
    public static final int layout1 = 2131296634;
    /**
     * The View id value of 2131296635.
     */
    public static final int layout10 = 2131296635;
    /**
     * The View id value of 2131296636.
     */
    public static final int layout11 = 2131296636;
    /**
     * The View id value of 2131296637.
     */
    public static final int layout12 = 2131296637;
    /**
     * The View id value of 2131296638.
     */
    public static final int layout2 = 2131296638;
    /**
     * The View id value of 2131296639.
     */
    public static final int layout3 = 2131296639;
    /**
     * The View id value of 2131296640.
     */
    public static final int layout4 = 2131296640;
    /**
     * The View id value of 2131296641.
     */
    public static final int layout5 = 2131296641;
    /**
     * The View id value of 2131296642.
     */
    public static final int layout6 = 2131296642;
    /**
     * The View id value of 2131296643.
     */
    public static final int layout7 = 2131296643;
    /**
     * The View id value of 2131296644.
     */
    public static final int layout8 = 2131296644;
    /**
     * The View id value of 2131296645.
     */
    public static final int layout9 = 2131296645;
    /**
     * The View id value of 2131296646.
     */
    public static final int layoutA = 2131296646;
    /**
     * The View id value of 2131296647.
     */
    public static final int layoutAppWidgets = 2131296647;
    /**
     * The View id value of 2131296648.
     */
    public static final int layoutB = 2131296648;
    /**
     * The View id value of 2131296649.
     */
    public static final int layoutBar = 2131296649;
    /**
     * The View id value of 2131296650.
     */
    public static final int layoutBottom = 2131296650;
    /**
     * The View id value of 2131296651.
     */
    public static final int layoutBottomScroll = 2131296651;
    /**
     * The View id value of 2131296652.
     */
    public static final int layoutC = 2131296652;
    /**
     * The View id value of 2131296653.
     */
    public static final int layoutCatchException = 2131296653;
    /**
     * The View id value of 2131296654.
     */
    public static final int layoutContainer = 2131296654;
    /**
     * The View id value of 2131296655.
     */
    public static final int layoutD = 2131296655;
    /**
     * The View id value of 2131296656.
     */
    public static final int layoutDebug = 2131296656;
    /**
     * The View id value of 2131296657.
     */
    public static final int layoutDone = 2131296657;
    /**
     * The View id value of 2131296658.
     */
    public static final int layoutE = 2131296658;
    /**
     * The View id value of 2131296659.
     */
    public static final int layoutEdit = 2131296659;
    /**
     * The View id value of 2131296660.
     */
    public static final int layoutF = 2131296660;
    /**
     * The View id value of 2131296661.
     */
    public static final int layoutFloatBall = 2131296661;
    /**
     * The View id value of 2131296662.
     */
    public static final int layoutG = 2131296662;
    /**
     * The View id value of 2131296663.
     */
    public static final int layoutH = 2131296663;
    /**
     * The View id value of 2131296664.
     */
    public static final int layoutHeader = 2131296664;
    /**
     * The View id value of 2131296665.
     */
    public static final int layoutHomeWindowAppWidgets = 2131296665;
    /**
     * The View id value of 2131296666.
     */
    public static final int layoutI = 2131296666;
    /**
     * The View id value of 2131296667.
     */
    public static final int layoutIcon = 2131296667;
    /**
     * The View id value of 2131296668.
     */
    public static final int layoutIconShadowPickColor = 2131296668;
    /**
     * The View id value of 2131296669.
     */
    public static final int layoutJ = 2131296669;
    /**
     * The View id value of 2131296670.
     */
    public static final int layoutK = 2131296670;
    /**
     * The View id value of 2131296671.
     */
    public static final int layoutL = 2131296671;
    /**
     * The View id value of 2131296672.
     */
    public static final int layoutLog = 2131296672;
    /**
     * The View id value of 2131296673.
     */
    public static final int layoutM = 2131296673;
    /**
     * The View id value of 2131296674.
     */
    public static final int layoutN = 2131296674;
    /**
     * The View id value of 2131296675.
     */
    public static final int layoutNotification = 2131296675;
    /**
     * The View id value of 2131296676.
     */
    public static final int layoutO = 2131296676;
    /**
     * The View id value of 2131296677.
     */
    public static final int layoutP = 2131296677;
    /**
     * The View id value of 2131296678.
     */
    public static final int layoutPickColor = 2131296678;
    /**
     * The View id value of 2131296679.
     */
    public static final int layoutQ = 2131296679;
    /**
     * The View id value of 2131296680.
     */
    public static final int layoutR = 2131296680;
    /**
     * The View id value of 2131296681.
     */
    public static final int layoutRoot = 2131296681;
    /**
     * The View id value of 2131296682.
     */
    public static final int layoutS = 2131296682;
    /**
     * The View id value of 2131296683.
     */
    public static final int layoutSearch = 2131296683;
    /**
     * The View id value of 2131296684.
     */
    public static final int layoutSearchBar = 2131296684;
    /**
     * The View id value of 2131296685.
     */
    public static final int layoutShare = 2131296685;
    /**
     * The View id value of 2131296686.
     */
    public static final int layoutSwitch = 2131296686;
    /**
     * The View id value of 2131296687.
     */
    public static final int layoutT = 2131296687;
    /**
     * The View id value of 2131296688.
     */
    public static final int layoutText = 2131296688;
    /**
     * The View id value of 2131296689.
     */
    public static final int layoutTitle = 2131296689;
    /**
     * The View id value of 2131296690.
     */
    public static final int layoutTitleView = 2131296690;
    /**
     * The View id value of 2131296691.
     */
    public static final int layoutU = 2131296691;
    /**
     * The View id value of 2131296692.
     */
    public static final int layoutV = 2131296692;
    /**
     * The View id value of 2131296693.
     */
    public static final int layoutW = 2131296693;
    /**
     * The View id value of 2131296694.
     */
    public static final int layoutWidget = 2131296694;
    /**
     * The View id value of 2131296695.
     */
    public static final int layoutX = 2131296695;
    /**
     * The View id value of 2131296696.
     */
    public static final int layoutY = 2131296696;
    /**
     * The View id value of 2131296697.
     */
    public static final int layoutZ = 2131296697;
    /**
     * The View id value of 2131296698.
     */
    public static final int layout_aspect_ratio = 2131296698;
    /**
     * The View id value of 2131296699.
     */
    public static final int layout_options = 2131296699;
    /**
     * The View id value of 2131296700.
     */
    public static final int layout_rotate_wheel = 2131296700;
    /**
     * The View id value of 2131296701.
     */
    public static final int layout_scale_wheel = 2131296701;
    /**
     * The View id value of 2131296702.
     */
    public static final int left = 2131296702;
    /**
     * The View id value of 2131296703.
     */
    public static final int left_back = 2131296703;
    /**
     * The View id value of 2131296704.
     */
    public static final int left_guideline = 2131296704;
    /**
     * The View id value of 2131296705.
     */
    public static final int line = 2131296705;
    /**
     * The View id value of 2131296706.
     */
    public static final int line0 = 2131296706;
    /**
     * The View id value of 2131296707.
     */
    public static final int line1 = 2131296707;
    /**
     * The View id value of 2131296708.
     */
    public static final int line3 = 2131296708;
    /**
     * The View id value of 2131296709.
     */
    public static final int linear = 2131296709;
    /**
     * The View id value of 2131296710.
     */
    public static final int listMode = 2131296710;
    /**
     * The View id value of 2131296711.
     */
    public static final int list_item = 2131296711;
    /**
     * The View id value of 2131296712.
     */
    public static final int literal = 2131296712;
    /**
     * The View id value of 2131296713.
     */
    public static final int ll = 2131296713;
    /**
     * The View id value of 2131296714.
     */
    public static final int llContainer = 2131296714;
    /**
     * The View id value of 2131296715.
     */
    public static final int llSuffixAndDel = 2131296715;
    /**
     * The View id value of 2131296716.
     */
    public static final int llWithSwitchButtonTextView = 2131296716;
    /**
     * The View id value of 2131296717.
     */
    public static final int llWithTitleEditText = 2131296717;
    /**
     * The View id value of 2131296718.
     */
    public static final int load_more_load_complete_view = 2131296718;
    /**
     * The View id value of 2131296719.
     */
    public static final int load_more_load_end_view = 2131296719;
    /**
     * The View id value of 2131296720.
     */
    public static final int load_more_load_fail_view = 2131296720;
    /**
     * The View id value of 2131296721.
     */
    public static final int load_more_loading_view = 2131296721;
    /**
     * The View id value of 2131296722.
     */
    public static final int loading = 2131296722;
    /**
     * The View id value of 2131296723.
     */
    public static final int loading_progress = 2131296723;
    /**
     * The View id value of 2131296724.
     */
    public static final int loading_text = 2131296724;
    /**
     * The View id value of 2131296725.
     */
    public static final int longImg = 2131296725;
    /**
     * The View id value of 2131296726.
     */
    public static final int masked = 2131296726;
    /**
     * The View id value of 2131296727.
     */
    public static final int md_button_layout = 2131296727;
    /**
     * The View id value of 2131296728.
     */
    public static final int md_button_negative = 2131296728;
    /**
     * The View id value of 2131296729.
     */
    public static final int md_button_neutral = 2131296729;
    /**
     * The View id value of 2131296730.
     */
    public static final int md_button_positive = 2131296730;
    /**
     * The View id value of 2131296731.
     */
    public static final int md_checkbox_prompt = 2131296731;
    /**
     * The View id value of 2131296732.
     */
    public static final int md_content_layout = 2131296732;
    /**
     * The View id value of 2131296733.
     */
    public static final int md_control = 2131296733;
    /**
     * The View id value of 2131296734.
     */
    public static final int md_icon_title = 2131296734;
    /**
     * The View id value of 2131296735.
     */
    public static final int md_input_layout = 2131296735;
    /**
     * The View id value of 2131296736.
     */
    public static final int md_input_message = 2131296736;
    /**
     * The View id value of 2131296737.
     */
    public static final int md_recyclerview_content = 2131296737;
    /**
     * The View id value of 2131296738.
     */
    public static final int md_root = 2131296738;
    /**
     * The View id value of 2131296739.
     */
    public static final int md_scrollview_content = 2131296739;
    /**
     * The View id value of 2131296740.
     */
    public static final int md_scrollview_frame_content = 2131296740;
    /**
     * The View id value of 2131296741.
     */
    public static final int md_text_message = 2131296741;
    /**
     * The View id value of 2131296742.
     */
    public static final int md_text_title = 2131296742;
    /**
     * The View id value of 2131296743.
     */
    public static final int md_title = 2131296743;
    /**
     * The View id value of 2131296744.
     */
    public static final int md_title_layout = 2131296744;
    /**
     * The View id value of 2131296745.
     */
    public static final int menu = 2131296745;
    /**
     * The View id value of 2131296746.
     */
    public static final int menuCover = 2131296746;
    /**
     * The View id value of 2131296747.
     */
    public static final int menuScrollView = 2131296747;
    /**
     * The View id value of 2131296748.
     */
    public static final int menu_crop = 2131296748;
    /**
     * The View id value of 2131296749.
     */
    public static final int menu_group_delete = 2131296749;
    /**
     * The View id value of 2131296750.
     */
    public static final int menu_group_edit = 2131296750;
    /**
     * The View id value of 2131296751.
     */
    public static final int menu_group_edit_order_by_alphabet = 2131296751;
    /**
     * The View id value of 2131296752.
     */
    public static final int menu_group_edit_sort_by_usages_quantity = 2131296752;
    /**
     * The View id value of 2131296753.
     */
    public static final int menu_group_pin_to_top = 2131296753;
    /**
     * The View id value of 2131296754.
     */
    public static final int menu_group_rename = 2131296754;
    /**
     * The View id value of 2131296755.
     */
    public static final int menu_group_shortcut_add_new = 2131296755;
    /**
     * The View id value of 2131296756.
     */
    public static final int menu_loader = 2131296756;
    /**
     * The View id value of 2131296757.
     */
    public static final int menu_widget_add = 2131296757;
    /**
     * The View id value of 2131296758.
     */
    public static final int menu_widget_delete = 2131296758;
    /**
     * The View id value of 2131296759.
     */
    public static final int menu_widget_edit = 2131296759;
    /**
     * The View id value of 2131296760.
     */
    public static final int menu_widget_in_quick_app_delete = 2131296760;
    /**
     * The View id value of 2131296761.
     */
    public static final int menu_widget_in_window_delete = 2131296761;
    /**
     * The View id value of 2131296762.
     */
    public static final int menu_widget_in_window_edit = 2131296762;
    /**
     * The View id value of 2131296763.
     */
    public static final int menu_widget_sort = 2131296763;
    /**
     * The View id value of 2131296764.
     */
    public static final int message = 2131296764;
    /**
     * The View id value of 2131296765.
     */
    public static final int middle = 2131296765;
    /**
     * The View id value of 2131296766.
     */
    public static final int mini = 2131296766;
    /**
     * The View id value of 2131296767.
     */
    public static final int mirror = 2131296767;
    /**
     * The View id value of 2131296768.
     */
    public static final int mixed = 2131296768;
    /**
     * The View id value of 2131296769.
     */
    public static final int month_grid = 2131296769;
    /**
     * The View id value of 2131296770.
     */
    public static final int month_navigation_bar = 2131296770;
    /**
     * The View id value of 2131296771.
     */
    public static final int month_navigation_fragment_toggle = 2131296771;
    /**
     * The View id value of 2131296772.
     */
    public static final int month_navigation_next = 2131296772;
    /**
     * The View id value of 2131296773.
     */
    public static final int month_navigation_previous = 2131296773;
    /**
     * The View id value of 2131296774.
     */
    public static final int month_title = 2131296774;
    /**
     * The View id value of 2131296775.
     */
    public static final int motion_base = 2131296775;
    /**
     * The View id value of 2131296776.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296776;
    /**
     * The View id value of 2131296777.
     */
    public static final int mtrl_calendar_days_of_week = 2131296777;
    /**
     * The View id value of 2131296778.
     */
    public static final int mtrl_calendar_frame = 2131296778;
    /**
     * The View id value of 2131296779.
     */
    public static final int mtrl_calendar_main_pane = 2131296779;
    /**
     * The View id value of 2131296780.
     */
    public static final int mtrl_calendar_months = 2131296780;
    /**
     * The View id value of 2131296781.
     */
    public static final int mtrl_calendar_selection_frame = 2131296781;
    /**
     * The View id value of 2131296782.
     */
    public static final int mtrl_calendar_text_input_frame = 2131296782;
    /**
     * The View id value of 2131296783.
     */
    public static final int mtrl_calendar_year_selector_frame = 2131296783;
    /**
     * The View id value of 2131296784.
     */
    public static final int mtrl_card_checked_layer_id = 2131296784;
    /**
     * The View id value of 2131296785.
     */
    public static final int mtrl_child_content_container = 2131296785;
    /**
     * The View id value of 2131296786.
     */
    public static final int mtrl_internal_children_alpha_tag = 2131296786;
    /**
     * The View id value of 2131296787.
     */
    public static final int mtrl_picker_fullscreen = 2131296787;
    /**
     * The View id value of 2131296788.
     */
    public static final int mtrl_picker_header = 2131296788;
    /**
     * The View id value of 2131296789.
     */
    public static final int mtrl_picker_header_selection_text = 2131296789;
    /**
     * The View id value of 2131296790.
     */
    public static final int mtrl_picker_header_title_and_selection = 2131296790;
    /**
     * The View id value of 2131296791.
     */
    public static final int mtrl_picker_header_toggle = 2131296791;
    /**
     * The View id value of 2131296792.
     */
    public static final int mtrl_picker_text_input_date = 2131296792;
    /**
     * The View id value of 2131296793.
     */
    public static final int mtrl_picker_text_input_range_end = 2131296793;
    /**
     * The View id value of 2131296794.
     */
    public static final int mtrl_picker_text_input_range_start = 2131296794;
    /**
     * The View id value of 2131296795.
     */
    public static final int mtrl_picker_title_text = 2131296795;
    /**
     * The View id value of 2131296796.
     */
    public static final int multiply = 2131296796;
    /**
     * The View id value of 2131296797.
     */
    public static final int musicSeekBar = 2131296797;
    /**
     * The View id value of 2131296798.
     */
    public static final int name = 2131296798;
    /**
     * The View id value of 2131296799.
     */
    public static final int nameMarginBottom = 2131296799;
    /**
     * The View id value of 2131296800.
     */
    public static final int nameTextSize = 2131296800;
    /**
     * The View id value of 2131296801.
     */
    public static final int navigation_header_container = 2131296801;
    /**
     * The View id value of 2131296802.
     */
    public static final int never = 2131296802;
    /**
     * The View id value of 2131296803.
     */
    public static final int noScroll = 2131296803;
    /**
     * The View id value of 2131296804.
     */
    public static final int nomarl = 2131296804;
    /**
     * The View id value of 2131296805.
     */
    public static final int none = 2131296805;
    /**
     * The View id value of 2131296806.
     */
    public static final int normal = 2131296806;
    /**
     * The View id value of 2131296807.
     */
    public static final int notification_background = 2131296807;
    /**
     * The View id value of 2131296808.
     */
    public static final int notification_main_column = 2131296808;
    /**
     * The View id value of 2131296809.
     */
    public static final int notification_main_column_container = 2131296809;
    /**
     * The View id value of 2131296810.
     */
    public static final int number = 2131296810;
    /**
     * The View id value of 2131296811.
     */
    public static final int off = 2131296811;
    /**
     * The View id value of 2131296812.
     */
    public static final int on = 2131296812;
    /**
     * The View id value of 2131296813.
     */
    public static final int onAttachStateChangeListener = 2131296813;
    /**
     * The View id value of 2131296814.
     */
    public static final int onDateChanged = 2131296814;
    /**
     * The View id value of 2131296815.
     */
    public static final int outline = 2131296815;
    /**
     * The View id value of 2131296816.
     */
    public static final int oval = 2131296816;
    /**
     * The View id value of 2131296817.
     */
    public static final int overflow = 2131296817;
    /**
     * The View id value of 2131296818.
     */
    public static final int overflow_button_topleft = 2131296818;
    /**
     * The View id value of 2131296819.
     */
    public static final int packed = 2131296819;
    /**
     * The View id value of 2131296820.
     */
    public static final int parallax = 2131296820;
    /**
     * The View id value of 2131296821.
     */
    public static final int parent = 2131296821;
    /**
     * The View id value of 2131296822.
     */
    public static final int parentPanel = 2131296822;
    /**
     * The View id value of 2131296823.
     */
    public static final int parentRelative = 2131296823;
    /**
     * The View id value of 2131296824.
     */
    public static final int parent_matrix = 2131296824;
    /**
     * The View id value of 2131296825.
     */
    public static final int password = 2131296825;
    /**
     * The View id value of 2131296826.
     */
    public static final int password_toggle = 2131296826;
    /**
     * The View id value of 2131296827.
     */
    public static final int path = 2131296827;
    /**
     * The View id value of 2131296828.
     */
    public static final int pathRelative = 2131296828;
    /**
     * The View id value of 2131296829.
     */
    public static final int peekHeight = 2131296829;
    /**
     * The View id value of 2131296830.
     */
    public static final int percent = 2131296830;
    /**
     * The View id value of 2131296831.
     */
    public static final int phone = 2131296831;
    /**
     * The View id value of 2131296832.
     */
    public static final int pick_color = 2131296832;
    /**
     * The View id value of 2131296833.
     */
    public static final int picture = 2131296833;
    /**
     * The View id value of 2131296834.
     */
    public static final int picture_id_preview = 2131296834;
    /**
     * The View id value of 2131296835.
     */
    public static final int picture_left_back = 2131296835;
    /**
     * The View id value of 2131296836.
     */
    public static final int picture_recycler = 2131296836;
    /**
     * The View id value of 2131296837.
     */
    public static final int picture_right = 2131296837;
    /**
     * The View id value of 2131296838.
     */
    public static final int picture_send = 2131296838;
    /**
     * The View id value of 2131296839.
     */
    public static final int picture_title = 2131296839;
    /**
     * The View id value of 2131296840.
     */
    public static final int picture_tv_cancel = 2131296840;
    /**
     * The View id value of 2131296841.
     */
    public static final int picture_tv_img_num = 2131296841;
    /**
     * The View id value of 2131296842.
     */
    public static final int picture_tv_ok = 2131296842;
    /**
     * The View id value of 2131296843.
     */
    public static final int picture_tv_photo = 2131296843;
    /**
     * The View id value of 2131296844.
     */
    public static final int picture_tv_video = 2131296844;
    /**
     * The View id value of 2131296845.
     */
    public static final int pin = 2131296845;
    /**
     * The View id value of 2131296846.
     */
    public static final int placeFragmentInner = 2131296846;
    /**
     * The View id value of 2131296847.
     */
    public static final int placeFragmentTop = 2131296847;
    /**
     * The View id value of 2131296848.
     */
    public static final int pointToLineRotate = 2131296848;
    /**
     * The View id value of 2131296849.
     */
    public static final int popooGuideline = 2131296849;
    /**
     * The View id value of 2131296850.
     */
    public static final int position = 2131296850;
    /**
     * The View id value of 2131296851.
     */
    public static final int positionBack = 2131296851;
    /**
     * The View id value of 2131296852.
     */
    public static final int positionBottomRecyclerview = 2131296852;
    /**
     * The View id value of 2131296853.
     */
    public static final int postLayout = 2131296853;
    /**
     * The View id value of 2131296854.
     */
    public static final int preview_image = 2131296854;
    /**
     * The View id value of 2131296855.
     */
    public static final int preview_pager = 2131296855;
    /**
     * The View id value of 2131296856.
     */
    public static final int progressBar = 2131296856;
    /**
     * The View id value of 2131296857.
     */
    public static final int progress_circular = 2131296857;
    /**
     * The View id value of 2131296858.
     */
    public static final int progress_horizontal = 2131296858;
    /**
     * The View id value of 2131296859.
     */
    public static final int qwertLayoutView = 2131296859;
    /**
     * The View id value of 2131296860.
     */
    public static final int radio = 2131296860;
    /**
     * The View id value of 2131296861.
     */
    public static final int ratio = 2131296861;
    /**
     * The View id value of 2131296862.
     */
    public static final int realtimeBlurView = 2131296862;
    /**
     * The View id value of 2131296863.
     */
    public static final int rect = 2131296863;
    /**
     * The View id value of 2131296864.
     */
    public static final int rectangle = 2131296864;
    /**
     * The View id value of 2131296865.
     */
    public static final int rectangles = 2131296865;
    /**
     * The View id value of 2131296866.
     */
    public static final int recycler = 2131296866;
    /**
     * The View id value of 2131296867.
     */
    public static final int recyclerView = 2131296867;
    /**
     * The View id value of 2131296868.
     */
    public static final int recyclerViewInfo = 2131296868;
    /**
     * The View id value of 2131296869.
     */
    public static final int remoteViewContainer = 2131296869;
    /**
     * The View id value of 2131296870.
     */
    public static final int repeat = 2131296870;
    /**
     * The View id value of 2131296871.
     */
    public static final int replace = 2131296871;
    /**
     * The View id value of 2131296872.
     */
    public static final int replace1 = 2131296872;
    /**
     * The View id value of 2131296873.
     */
    public static final int replace2 = 2131296873;
    /**
     * The View id value of 2131296874.
     */
    public static final int replaceGroupEdit = 2131296874;
    /**
     * The View id value of 2131296875.
     */
    public static final int replaceQuickApp = 2131296875;
    /**
     * The View id value of 2131296876.
     */
    public static final int reverseSawtooth = 2131296876;
    /**
     * The View id value of 2131296877.
     */
    public static final int right = 2131296877;
    /**
     * The View id value of 2131296878.
     */
    public static final int right_guideline = 2131296878;
    /**
     * The View id value of 2131296879.
     */
    public static final int right_icon = 2131296879;
    /**
     * The View id value of 2131296880.
     */
    public static final int right_side = 2131296880;
    /**
     * The View id value of 2131296881.
     */
    public static final int ring = 2131296881;
    /**
     * The View id value of 2131296882.
     */
    public static final int rl = 2131296882;
    /**
     * The View id value of 2131296883.
     */
    public static final int rlAlbum = 2131296883;
    /**
     * The View id value of 2131296884.
     */
    public static final int rlEditText = 2131296884;
    /**
     * The View id value of 2131296885.
     */
    public static final int rlSeekBar = 2131296885;
    /**
     * The View id value of 2131296886.
     */
    public static final int rl_bottom = 2131296886;
    /**
     * The View id value of 2131296887.
     */
    public static final int rootView = 2131296887;
    /**
     * The View id value of 2131296888.
     */
    public static final int rootViewBg = 2131296888;
    /**
     * The View id value of 2131296889.
     */
    public static final int rotate_scroll_wheel = 2131296889;
    /**
     * The View id value of 2131296890.
     */
    public static final int round = 2131296890;
    /**
     * The View id value of 2131296891.
     */
    public static final int rounded = 2131296891;
    /**
     * The View id value of 2131296892.
     */
    public static final int row_index_key = 2131296892;
    /**
     * The View id value of 2131296893.
     */
    public static final int rvAppShortcuts = 2131296893;
    /**
     * The View id value of 2131296894.
     */
    public static final int rvAppWidgets = 2131296894;
    /**
     * The View id value of 2131296895.
     */
    public static final int rvCity = 2131296895;
    /**
     * The View id value of 2131296896.
     */
    public static final int rvGroup = 2131296896;
    /**
     * The View id value of 2131296897.
     */
    public static final int rvIconPacks = 2131296897;
    /**
     * The View id value of 2131296898.
     */
    public static final int rvMatched = 2131296898;
    /**
     * The View id value of 2131296899.
     */
    public static final int rvStatusNotification = 2131296899;
    /**
     * The View id value of 2131296900.
     */
    public static final int rv_gallery = 2131296900;
    /**
     * The View id value of 2131296901.
     */
    public static final int save_non_transition_alpha = 2131296901;
    /**
     * The View id value of 2131296902.
     */
    public static final int save_overlay_view = 2131296902;
    /**
     * The View id value of 2131296903.
     */
    public static final int sawtooth = 2131296903;
    /**
     * The View id value of 2131296904.
     */
    public static final int sbWindowBright = 2131296904;
    /**
     * The View id value of 2131296905.
     */
    public static final int scale = 2131296905;
    /**
     * The View id value of 2131296906.
     */
    public static final int scale_scroll_wheel = 2131296906;
    /**
     * The View id value of 2131296907.
     */
    public static final int screen = 2131296907;
    /**
     * The View id value of 2131296908.
     */
    public static final int scroll = 2131296908;
    /**
     * The View id value of 2131296909.
     */
    public static final int scrollIndicatorDown = 2131296909;
    /**
     * The View id value of 2131296910.
     */
    public static final int scrollIndicatorUp = 2131296910;
    /**
     * The View id value of 2131296911.
     */
    public static final int scrollView = 2131296911;
    /**
     * The View id value of 2131296912.
     */
    public static final int scrollable = 2131296912;
    /**
     * The View id value of 2131296913.
     */
    public static final int sdvIcon = 2131296913;
    /**
     * The View id value of 2131296914.
     */
    public static final int searchBar = 2131296914;
    /**
     * The View id value of 2131296915.
     */
    public static final int search_badge = 2131296915;
    /**
     * The View id value of 2131296916.
     */
    public static final int search_bar = 2131296916;
    /**
     * The View id value of 2131296917.
     */
    public static final int search_button = 2131296917;
    /**
     * The View id value of 2131296918.
     */
    public static final int search_close_btn = 2131296918;
    /**
     * The View id value of 2131296919.
     */
    public static final int search_edit_frame = 2131296919;
    /**
     * The View id value of 2131296920.
     */
    public static final int search_go_btn = 2131296920;
    /**
     * The View id value of 2131296921.
     */
    public static final int search_mag_icon = 2131296921;
    /**
     * The View id value of 2131296922.
     */
    public static final int search_plate = 2131296922;
    /**
     * The View id value of 2131296923.
     */
    public static final int search_src_text = 2131296923;
    /**
     * The View id value of 2131296924.
     */
    public static final int search_voice_btn = 2131296924;
    /**
     * The View id value of 2131296925.
     */
    public static final int seekBar = 2131296925;
    /**
     * The View id value of 2131296926.
     */
    public static final int seekbar = 2131296926;
    /**
     * The View id value of 2131296927.
     */
    public static final int seekbarIconContentPadding = 2131296927;
    /**
     * The View id value of 2131296928.
     */
    public static final int seekbarIconSize = 2131296928;
    /**
     * The View id value of 2131296929.
     */
    public static final int seekbarItemHeight = 2131296929;
    /**
     * The View id value of 2131296930.
     */
    public static final int seekbarMarginTop = 2131296930;
    /**
     * The View id value of 2131296931.
     */
    public static final int seekbarNameMarginBottom = 2131296931;
    /**
     * The View id value of 2131296932.
     */
    public static final int seekbarNameTextSize = 2131296932;
    /**
     * The View id value of 2131296933.
     */
    public static final int seekbarShadow = 2131296933;
    /**
     * The View id value of 2131296934.
     */
    public static final int select_bar_layout = 2131296934;
    /**
     * The View id value of 2131296935.
     */
    public static final int select_dialog_listview = 2131296935;
    /**
     * The View id value of 2131296936.
     */
    public static final int selected = 2131296936;
    /**
     * The View id value of 2131296937.
     */
    public static final int shadowSize = 2131296937;
    /**
     * The View id value of 2131296938.
     */
    public static final int sharingan = 2131296938;
    /**
     * The View id value of 2131296939.
     */
    public static final int shortcut = 2131296939;
    /**
     * The View id value of 2131296940.
     */
    public static final int showCustom = 2131296940;
    /**
     * The View id value of 2131296941.
     */
    public static final int showHome = 2131296941;
    /**
     * The View id value of 2131296942.
     */
    public static final int showTitle = 2131296942;
    /**
     * The View id value of 2131296943.
     */
    public static final int signed = 2131296943;
    /**
     * The View id value of 2131296944.
     */
    public static final int sin = 2131296944;
    /**
     * The View id value of 2131296945.
     */
    public static final int skipCollapsed = 2131296945;
    /**
     * The View id value of 2131296946.
     */
    public static final int slide = 2131296946;
    /**
     * The View id value of 2131296947.
     */
    public static final int smallIcon = 2131296947;
    /**
     * The View id value of 2131296948.
     */
    public static final int smallLabel = 2131296948;
    /**
     * The View id value of 2131296949.
     */
    public static final int snackbar_action = 2131296949;
    /**
     * The View id value of 2131296950.
     */
    public static final int snackbar_text = 2131296950;
    /**
     * The View id value of 2131296951.
     */
    public static final int snap = 2131296951;
    /**
     * The View id value of 2131296952.
     */
    public static final int snapMargins = 2131296952;
    /**
     * The View id value of 2131296953.
     */
    public static final int spacer = 2131296953;
    /**
     * The View id value of 2131296954.
     */
    public static final int spinner = 2131296954;
    /**
     * The View id value of 2131296955.
     */
    public static final int spline = 2131296955;
    /**
     * The View id value of 2131296956.
     */
    public static final int split_action_bar = 2131296956;
    /**
     * The View id value of 2131296957.
     */
    public static final int spread = 2131296957;
    /**
     * The View id value of 2131296958.
     */
    public static final int spread_inside = 2131296958;
    /**
     * The View id value of 2131296959.
     */
    public static final int square = 2131296959;
    /**
     * The View id value of 2131296960.
     */
    public static final int src_atop = 2131296960;
    /**
     * The View id value of 2131296961.
     */
    public static final int src_in = 2131296961;
    /**
     * The View id value of 2131296962.
     */
    public static final int src_over = 2131296962;
    /**
     * The View id value of 2131296963.
     */
    public static final int standard = 2131296963;
    /**
     * The View id value of 2131296964.
     */
    public static final int start = 2131296964;
    /**
     * The View id value of 2131296965.
     */
    public static final int startHorizontal = 2131296965;
    /**
     * The View id value of 2131296966.
     */
    public static final int startVertical = 2131296966;
    /**
     * The View id value of 2131296967.
     */
    public static final int state_aspect_ratio = 2131296967;
    /**
     * The View id value of 2131296968.
     */
    public static final int state_rotate = 2131296968;
    /**
     * The View id value of 2131296969.
     */
    public static final int state_scale = 2131296969;
    /**
     * The View id value of 2131296970.
     */
    public static final int staticLayout = 2131296970;
    /**
     * The View id value of 2131296971.
     */
    public static final int staticPostLayout = 2131296971;
    /**
     * The View id value of 2131296972.
     */
    public static final int statusNotificationView = 2131296972;
    /**
     * The View id value of 2131296973.
     */
    public static final int stockIndexLayout = 2131296973;
    /**
     * The View id value of 2131296974.
     */
    public static final int stockUserDefine = 2131296974;
    /**
     * The View id value of 2131296975.
     */
    public static final int stop = 2131296975;
    /**
     * The View id value of 2131296976.
     */
    public static final int stretch = 2131296976;
    /**
     * The View id value of 2131296977.
     */
    public static final int stroke = 2131296977;
    /**
     * The View id value of 2131296978.
     */
    public static final int submenuarrow = 2131296978;
    /**
     * The View id value of 2131296979.
     */
    public static final int submit_area = 2131296979;
    /**
     * The View id value of 2131296980.
     */
    public static final int surfaceView = 2131296980;
    /**
     * The View id value of 2131296981.
     */
    public static final int switchButton = 2131296981;
    /**
     * The View id value of 2131296982.
     */
    public static final int t9LayoutView = 2131296982;
    /**
     * The View id value of 2131296983.
     */
    public static final int tabMode = 2131296983;
    /**
     * The View id value of 2131296984.
     */
    public static final int tag_accessibility_actions = 2131296984;
    /**
     * The View id value of 2131296985.
     */
    public static final int tag_accessibility_clickable_spans = 2131296985;
    /**
     * The View id value of 2131296986.
     */
    public static final int tag_accessibility_heading = 2131296986;
    /**
     * The View id value of 2131296987.
     */
    public static final int tag_accessibility_pane_title = 2131296987;
    /**
     * The View id value of 2131296988.
     */
    public static final int tag_screen_reader_focusable = 2131296988;
    /**
     * The View id value of 2131296989.
     */
    public static final int tag_transition_group = 2131296989;
    /**
     * The View id value of 2131296990.
     */
    public static final int tag_unhandled_key_event_manager = 2131296990;
    /**
     * The View id value of 2131296991.
     */
    public static final int tag_unhandled_key_listeners = 2131296991;
    /**
     * The View id value of 2131296992.
     */
    public static final int tb_password_eidttext_toggle = 2131296992;
    /**
     * The View id value of 2131296993.
     */
    public static final int test_checkbox_android_button_tint = 2131296993;
    /**
     * The View id value of 2131296994.
     */
    public static final int test_checkbox_app_button_tint = 2131296994;
    /**
     * The View id value of 2131296995.
     */
    public static final int text = 2131296995;
    /**
     * The View id value of 2131296996.
     */
    public static final int text1 = 2131296996;
    /**
     * The View id value of 2131296997.
     */
    public static final int text2 = 2131296997;
    /**
     * The View id value of 2131296998.
     */
    public static final int textEnd = 2131296998;
    /**
     * The View id value of 2131296999.
     */
    public static final int textSpacerNoButtons = 2131296999;
    /**
     * The View id value of 2131297000.
     */
    public static final int textSpacerNoTitle = 2131297000;
    /**
     * The View id value of 2131297001.
     */
    public static final int textStart = 2131297001;
    /**
     * The View id value of 2131297002.
     */
    public static final int textView = 2131297002;
    /**
     * The View id value of 2131297003.
     */
    public static final int textWatcher = 2131297003;
    /**
     * The View id value of 2131297004.
     */
    public static final int text_input_end_icon = 2131297004;
    /**
     * The View id value of 2131297005.
     */
    public static final int text_input_start_icon = 2131297005;
    /**
     * The View id value of 2131297006.
     */
    public static final int text_view_crop = 2131297006;
    /**
     * The View id value of 2131297007.
     */
    public static final int text_view_rotate = 2131297007;
    /**
     * The View id value of 2131297008.
     */
    public static final int text_view_scale = 2131297008;
    /**
     * The View id value of 2131297009.
     */
    public static final int textinput_counter = 2131297009;
    /**
     * The View id value of 2131297010.
     */
    public static final int textinput_error = 2131297010;
    /**
     * The View id value of 2131297011.
     */
    public static final int textinput_helper_text = 2131297011;
    /**
     * The View id value of 2131297012.
     */
    public static final int textinput_placeholder = 2131297012;
    /**
     * The View id value of 2131297013.
     */
    public static final int textinput_prefix_text = 2131297013;
    /**
     * The View id value of 2131297014.
     */
    public static final int textinput_suffix_text = 2131297014;
    /**
     * The View id value of 2131297015.
     */
    public static final int textureView = 2131297015;
    /**
     * The View id value of 2131297016.
     */
    public static final int themeIcon = 2131297016;
    /**
     * The View id value of 2131297017.
     */
    public static final int themes_menu_delete = 2131297017;
    /**
     * The View id value of 2131297018.
     */
    public static final int themes_menu_export_theme = 2131297018;
    /**
     * The View id value of 2131297019.
     */
    public static final int themes_menu_pin_to_top = 2131297019;
    /**
     * The View id value of 2131297020.
     */
    public static final int themes_menu_rename_theme = 2131297020;
    /**
     * The View id value of 2131297021.
     */
    public static final int time = 2131297021;
    /**
     * The View id value of 2131297022.
     */
    public static final int title = 2131297022;
    /**
     * The View id value of 2131297023.
     */
    public static final int titleDividerNoCustom = 2131297023;
    /**
     * The View id value of 2131297024.
     */
    public static final int titleIconSize = 2131297024;
    /**
     * The View id value of 2131297025.
     */
    public static final int titleItemHeight = 2131297025;
    /**
     * The View id value of 2131297026.
     */
    public static final int titleMarginTop = 2131297026;
    /**
     * The View id value of 2131297027.
     */
    public static final int titleView = 2131297027;
    /**
     * The View id value of 2131297028.
     */
    public static final int titleViewBg = 2131297028;
    /**
     * The View id value of 2131297029.
     */
    public static final int title_index = 2131297029;
    /**
     * The View id value of 2131297030.
     */
    public static final int title_template = 2131297030;
    /**
     * The View id value of 2131297031.
     */
    public static final int toggle = 2131297031;
    /**
     * The View id value of 2131297032.
     */
    public static final int toolbar = 2131297032;
    /**
     * The View id value of 2131297033.
     */
    public static final int toolbar_title = 2131297033;
    /**
     * The View id value of 2131297034.
     */
    public static final int top = 2131297034;
    /**
     * The View id value of 2131297035.
     */
    public static final int topLeft = 2131297035;
    /**
     * The View id value of 2131297036.
     */
    public static final int topPanel = 2131297036;
    /**
     * The View id value of 2131297037.
     */
    public static final int topRight = 2131297037;
    /**
     * The View id value of 2131297038.
     */
    public static final int top_guideline = 2131297038;
    /**
     * The View id value of 2131297039.
     */
    public static final int top_line = 2131297039;
    /**
     * The View id value of 2131297040.
     */
    public static final int touch_outside = 2131297040;
    /**
     * The View id value of 2131297041.
     */
    public static final int transitionToEnd = 2131297041;
    /**
     * The View id value of 2131297042.
     */
    public static final int transitionToStart = 2131297042;
    /**
     * The View id value of 2131297043.
     */
    public static final int transition_current_scene = 2131297043;
    /**
     * The View id value of 2131297044.
     */
    public static final int transition_layout_save = 2131297044;
    /**
     * The View id value of 2131297045.
     */
    public static final int transition_position = 2131297045;
    /**
     * The View id value of 2131297046.
     */
    public static final int transition_scene_layoutid_cache = 2131297046;
    /**
     * The View id value of 2131297047.
     */
    public static final int transition_transform = 2131297047;
    /**
     * The View id value of 2131297048.
     */
    public static final int triangle = 2131297048;
    /**
     * The View id value of 2131297049.
     */
    public static final int tv = 2131297049;
    /**
     * The View id value of 2131297050.
     */
    public static final int tvAppName = 2131297050;
    /**
     * The View id value of 2131297051.
     */
    public static final int tvAutoBright = 2131297051;
    /**
     * The View id value of 2131297052.
     */
    public static final int tvBody = 2131297052;
    /**
     * The View id value of 2131297053.
     */
    public static final int tvCamera = 2131297053;
    /**
     * The View id value of 2131297054.
     */
    public static final int tvCheck = 2131297054;
    /**
     * The View id value of 2131297055.
     */
    public static final int tvCity = 2131297055;
    /**
     * The View id value of 2131297056.
     */
    public static final int tvClassName = 2131297056;
    /**
     * The View id value of 2131297057.
     */
    public static final int tvColor = 2131297057;
    /**
     * The View id value of 2131297058.
     */
    public static final int tvColorDesc = 2131297058;
    /**
     * The View id value of 2131297059.
     */
    public static final int tvContent = 2131297059;
    /**
     * The View id value of 2131297060.
     */
    public static final int tvDarkColor = 2131297060;
    /**
     * The View id value of 2131297061.
     */
    public static final int tvDate = 2131297061;
    /**
     * The View id value of 2131297062.
     */
    public static final int tvDay = 2131297062;
    /**
     * The View id value of 2131297063.
     */
    public static final int tvDesc = 2131297063;
    /**
     * The View id value of 2131297064.
     */
    public static final int tvDisc = 2131297064;
    /**
     * The View id value of 2131297065.
     */
    public static final int tvGroupName = 2131297065;
    /**
     * The View id value of 2131297066.
     */
    public static final int tvLightColor = 2131297066;
    /**
     * The View id value of 2131297067.
     */
    public static final int tvLine0 = 2131297067;
    /**
     * The View id value of 2131297068.
     */
    public static final int tvLine1 = 2131297068;
    /**
     * The View id value of 2131297069.
     */
    public static final int tvLine2 = 2131297069;
    /**
     * The View id value of 2131297070.
     */
    public static final int tvManage = 2131297070;
    /**
     * The View id value of 2131297071.
     */
    public static final int tvMarkdown = 2131297071;
    /**
     * The View id value of 2131297072.
     */
    public static final int tvName = 2131297072;
    /**
     * The View id value of 2131297073.
     */
    public static final int tvNum = 2131297073;
    /**
     * The View id value of 2131297074.
     */
    public static final int tvPackageName = 2131297074;
    /**
     * The View id value of 2131297075.
     */
    public static final int tvPhone = 2131297075;
    /**
     * The View id value of 2131297076.
     */
    public static final int tvPopooSay = 2131297076;
    /**
     * The View id value of 2131297077.
     */
    public static final int tvRight = 2131297077;
    public static final int tvRight1 = com.normevia.soapoo.R.id.tvRight1;
    /**
     * The View id value of 2131297078.
     */
    public static final int tvSuffix = 2131297078;
    /**
     * The View id value of 2131297079.
     */
    public static final int tvSystemBright = 2131297079;
    /**
     * The View id value of 2131297080.
     */
    public static final int tvTheme = 2131297080;
    /**
     * The View id value of 2131297081.
     */
    public static final int tvThemeColor = 2131297081;
    /**
     * The View id value of 2131297082.
     */
    public static final int tvTitle = 2131297082;
    /**
     * The View id value of 2131297083.
     */
    public static final int tvType = 2131297083;
    /**
     * The View id value of 2131297084.
     */
    public static final int tvUpdateTime = 2131297084;
    /**
     * The View id value of 2131297085.
     */
    public static final int tvUserSay = 2131297085;
    /**
     * The View id value of 2131297086.
     */
    public static final int tvWeather = 2131297086;
    /**
     * The View id value of 2131297087.
     */
    public static final int tvWeatherDesc = 2131297087;
    /**
     * The View id value of 2131297088.
     */
    public static final int tvWeatherKongqi = 2131297088;
    /**
     * The View id value of 2131297089.
     */
    public static final int tvWeatherOtherInfo = 2131297089;
    /**
     * The View id value of 2131297090.
     */
    public static final int tvWeatherTempRange = 2131297090;
    /**
     * The View id value of 2131297091.
     */
    public static final int tvWeatherWendu = 2131297091;
    /**
     * The View id value of 2131297092.
     */
    public static final int tvWeatherWendudu = 2131297092;
    /**
     * The View id value of 2131297093.
     */
    public static final int tvWho = 2131297093;
    /**
     * The View id value of 2131297094.
     */
    public static final int tvWindowBright = 2131297094;
    /**
     * The View id value of 2131297095.
     */
    public static final int tvWithTitleTextViewContent = 2131297095;
    /**
     * The View id value of 2131297096.
     */
    public static final int tvWithTitleTextViewTitle = 2131297096;
    /**
     * The View id value of 2131297097.
     */
    public static final int tv_PlayPause = 2131297097;
    /**
     * The View id value of 2131297098.
     */
    public static final int tv_Quit = 2131297098;
    /**
     * The View id value of 2131297099.
     */
    public static final int tv_Stop = 2131297099;
    /**
     * The View id value of 2131297100.
     */
    public static final int tv_confirm = 2131297100;
    /**
     * The View id value of 2131297101.
     */
    public static final int tv_content = 2131297101;
    /**
     * The View id value of 2131297102.
     */
    public static final int tv_duration = 2131297102;
    /**
     * The View id value of 2131297103.
     */
    public static final int tv_empty = 2131297103;
    /**
     * The View id value of 2131297104.
     */
    public static final int tv_folder_name = 2131297104;
    /**
     * The View id value of 2131297105.
     */
    public static final int tv_gif = 2131297105;
    /**
     * The View id value of 2131297106.
     */
    public static final int tv_img_num = 2131297106;
    /**
     * The View id value of 2131297107.
     */
    public static final int tv_isGif = 2131297107;
    /**
     * The View id value of 2131297108.
     */
    public static final int tv_long_chart = 2131297108;
    /**
     * The View id value of 2131297109.
     */
    public static final int tv_musicStatus = 2131297109;
    /**
     * The View id value of 2131297110.
     */
    public static final int tv_musicTime = 2131297110;
    /**
     * The View id value of 2131297111.
     */
    public static final int tv_musicTotal = 2131297111;
    /**
     * The View id value of 2131297112.
     */
    public static final int tv_ok = 2131297112;
    /**
     * The View id value of 2131297113.
     */
    public static final int tv_prompt = 2131297113;
    /**
     * The View id value of 2131297114.
     */
    public static final int tv_selected = 2131297114;
    /**
     * The View id value of 2131297115.
     */
    public static final int tv_sign = 2131297115;
    /**
     * The View id value of 2131297116.
     */
    public static final int tv_title = 2131297116;
    /**
     * The View id value of 2131297117.
     */
    public static final int ucrop = 2131297117;
    /**
     * The View id value of 2131297118.
     */
    public static final int ucrop_frame = 2131297118;
    /**
     * The View id value of 2131297119.
     */
    public static final int ucrop_photobox = 2131297119;
    /**
     * The View id value of 2131297120.
     */
    public static final int unchecked = 2131297120;
    /**
     * The View id value of 2131297121.
     */
    public static final int uniform = 2131297121;
    /**
     * The View id value of 2131297122.
     */
    public static final int unlabeled = 2131297122;
    /**
     * The View id value of 2131297123.
     */
    public static final int up = 2131297123;
    /**
     * The View id value of 2131297124.
     */
    public static final int upper = 2131297124;
    /**
     * The View id value of 2131297125.
     */
    public static final int useLogo = 2131297125;
    /**
     * The View id value of 2131297126.
     */
    public static final int video = 2131297126;
    /**
     * The View id value of 2131297127.
     */
    public static final int video_line = 2131297127;
    /**
     * The View id value of 2131297128.
     */
    public static final int video_play_preview = 2131297128;
    /**
     * The View id value of 2131297129.
     */
    public static final int video_view = 2131297129;
    /**
     * The View id value of 2131297130.
     */
    public static final int viewBlur = 2131297130;
    /**
     * The View id value of 2131297131.
     */
    public static final int viewBorder = 2131297131;
    /**
     * The View id value of 2131297132.
     */
    public static final int viewColorIconShow = 2131297132;
    /**
     * The View id value of 2131297133.
     */
    public static final int viewContainer = 2131297133;
    /**
     * The View id value of 2131297134.
     */
    public static final int viewIconContentPadding = 2131297134;
    /**
     * The View id value of 2131297135.
     */
    public static final int viewIconRect = 2131297135;
    /**
     * The View id value of 2131297136.
     */
    public static final int viewPager = 2131297136;
    /**
     * The View id value of 2131297137.
     */
    public static final int viewWisdom = 2131297137;
    /**
     * The View id value of 2131297138.
     */
    public static final int view_offset_helper = 2131297138;
    /**
     * The View id value of 2131297139.
     */
    public static final int view_overlay = 2131297139;
    /**
     * The View id value of 2131297140.
     */
    public static final int visible = 2131297140;
    /**
     * The View id value of 2131297141.
     */
    public static final int wendu = 2131297141;
    /**
     * The View id value of 2131297142.
     */
    public static final int widgetContainer = 2131297142;
    /**
     * The View id value of 2131297143.
     */
    public static final int withText = 2131297143;
    /**
     * The View id value of 2131297144.
     */
    public static final int withinBounds = 2131297144;
    /**
     * The View id value of 2131297145.
     */
    public static final int wrap = 2131297145;
    /**
     * The View id value of 2131297146.
     */
    public static final int wrap_content = 2131297146;
    /**
     * The View id value of 2131297147.
     */
    public static final int wrapper_controls = 2131297147;
    /**
     * The View id value of 2131297148.
     */
    public static final int wrapper_reset_rotate = 2131297148;
    /**
     * The View id value of 2131297149.
     */
    public static final int wrapper_rotate_by_angle = 2131297149;
    /**
     * The View id value of 2131297150.
     */
    public static final int wrapper_states = 2131297150;
    /**
     * The View id value of 2131297151.
     */
    public static final int wsbtv = 2131297151;
    /**
     * The View id value of 2131297152.
     */
    public static final int wsbtvAppInfo = 2131297152;
    /**
     * The View id value of 2131297153.
     */
    public static final int wsbtvAppNotifyIsBorder = 2131297153;
    /**
     * The View id value of 2131297154.
     */
    public static final int wsbtvAppOnStore = 2131297154;
    /**
     * The View id value of 2131297155.
     */
    public static final int wsbtvAppSearchable = 2131297155;
    /**
     * The View id value of 2131297156.
     */
    public static final int wsbtvCatchException = 2131297156;
    /**
     * The View id value of 2131297157.
     */
    public static final int wsbtvChatModeEnabled = 2131297157;
    /**
     * The View id value of 2131297158.
     */
    public static final int wsbtvContactSearchable = 2131297158;
    /**
     * The View id value of 2131297159.
     */
    public static final int wsbtvCreateShortcut = 2131297159;
    /**
     * The View id value of 2131297160.
     */
    public static final int wsbtvEnableBreatheBall4Gesture = 2131297160;
    /**
     * The View id value of 2131297161.
     */
    public static final int wsbtvEnableDrawOverlays = 2131297161;
    /**
     * The View id value of 2131297162.
     */
    public static final int wsbtvEnableDrawOverlaysLighting = 2131297162;
    /**
     * The View id value of 2131297163.
     */
    public static final int wsbtvEnableDrawOverlaysNotification = 2131297163;
    /**
     * The View id value of 2131297164.
     */
    public static final int wsbtvEnableIceGroup = 2131297164;
    /**
     * The View id value of 2131297165.
     */
    public static final int wsbtvEnableOverlays = 2131297165;
    /**
     * The View id value of 2131297166.
     */
    public static final int wsbtvEnableOverlaysBallView = 2131297166;
    /**
     * The View id value of 2131297167.
     */
    public static final int wsbtvEnableOverlaysKey = 2131297167;
    /**
     * The View id value of 2131297168.
     */
    public static final int wsbtvEnableOverlaysRoundCorner = 2131297168;
    /**
     * The View id value of 2131297169.
     */
    public static final int wsbtvFixGroupNames = 2131297169;
    /**
     * The View id value of 2131297170.
     */
    public static final int wsbtvFixedSlide = 2131297170;
    /**
     * The View id value of 2131297171.
     */
    public static final int wsbtvFixedSlideUpAlwaysShow = 2131297171;
    /**
     * The View id value of 2131297172.
     */
    public static final int wsbtvFixedSlideUpShowName = 2131297172;
    /**
     * The View id value of 2131297173.
     */
    public static final int wsbtvFullDisplayWindowWallpaper = 2131297173;
    /**
     * The View id value of 2131297174.
     */
    public static final int wsbtvIdeaSearchable = 2131297174;
    /**
     * The View id value of 2131297175.
     */
    public static final int wsbtvIncrementMatch = 2131297175;
    /**
     * The View id value of 2131297176.
     */
    public static final int wsbtvKeyBacklight = 2131297176;
    /**
     * The View id value of 2131297177.
     */
    public static final int wsbtvKeyEabled = 2131297177;
    /**
     * The View id value of 2131297178.
     */
    public static final int wsbtvMSMSearchable = 2131297178;
    /**
     * The View id value of 2131297179.
     */
    public static final int wsbtvNoAutoCollapseGroupNames = 2131297179;
    /**
     * The View id value of 2131297180.
     */
    public static final int wsbtvPickColor = 2131297180;
    /**
     * The View id value of 2131297181.
     */
    public static final int wsbtvPickShadowColor = 2131297181;
    /**
     * The View id value of 2131297182.
     */
    public static final int wsbtvPinToTop = 2131297182;
    /**
     * The View id value of 2131297183.
     */
    public static final int wsbtvPopooBreathEnabled = 2131297183;
    /**
     * The View id value of 2131297184.
     */
    public static final int wsbtvPopooEnabled = 2131297184;
    /**
     * The View id value of 2131297185.
     */
    public static final int wsbtvScratch = 2131297185;
    /**
     * The View id value of 2131297186.
     */
    public static final int wsbtvSetWallpaper = 2131297186;
    /**
     * The View id value of 2131297187.
     */
    public static final int wsbtvShortcutsPro = 2131297187;
    /**
     * The View id value of 2131297188.
     */
    public static final int wsbtvShowAppName = 2131297188;
    /**
     * The View id value of 2131297189.
     */
    public static final int wsbtvShowAppNotify = 2131297189;
    /**
     * The View id value of 2131297190.
     */
    public static final int wsbtvShowAppStatusNotification = 2131297190;
    /**
     * The View id value of 2131297191.
     */
    public static final int wsbtvShowSilenceIcon = 2131297191;
    /**
     * The View id value of 2131297192.
     */
    public static final int wsbtvShowWindowWallpaper = 2131297192;
    /**
     * The View id value of 2131297193.
     */
    public static final int wsbtvSwitchApplicationGroup = 2131297193;
    /**
     * The View id value of 2131297194.
     */
    public static final int wsbtvSwitchApplicationGroupTile = 2131297194;
    /**
     * The View id value of 2131297195.
     */
    public static final int wsbtvSwitchApplicationShortcut = 2131297195;
    /**
     * The View id value of 2131297196.
     */
    public static final int wsbtvSwitchBrightness = 2131297196;
    /**
     * The View id value of 2131297197.
     */
    public static final int wsbtvSwitchHomeGroup = 2131297197;
    /**
     * The View id value of 2131297198.
     */
    public static final int wsbtvSwitchStatusAssistantSuggestion = 2131297198;
    /**
     * The View id value of 2131297199.
     */
    public static final int wsbtvSwitchStatusNotification = 2131297199;
    /**
     * The View id value of 2131297200.
     */
    public static final int wsbtvSwitchStock = 2131297200;
    /**
     * The View id value of 2131297201.
     */
    public static final int wsbtvSwitchVolume = 2131297201;
    /**
     * The View id value of 2131297202.
     */
    public static final int wsbtvTransDesktopStyleTransNavigationBar = 2131297202;
    /**
     * The View id value of 2131297203.
     */
    public static final int wsbtvUninstallApp = 2131297203;
    /**
     * The View id value of 2131297204.
     */
    public static final int wsbtvUseAppNameAsIcon = 2131297204;
    /**
     * The View id value of 2131297205.
     */
    public static final int wsbtvUseDarkStatusBarIcon = 2131297205;
    /**
     * The View id value of 2131297206.
     */
    public static final int wsbtvUseLiveWallpaper = 2131297206;
    /**
     * The View id value of 2131297207.
     */
    public static final int wsbtvVibrationDisabled = 2131297207;
    /**
     * The View id value of 2131297208.
     */
    public static final int wsbtvWisdomUsePersonalMotto = 2131297208;
    /**
     * The View id value of 2131297209.
     */
    public static final int wstvAccessibilityKeyBack = 2131297209;
    /**
     * The View id value of 2131297210.
     */
    public static final int wstvAccessibilityKeyBackLongClick = 2131297210;
    /**
     * The View id value of 2131297211.
     */
    public static final int wstvAccessibilityKeyHome = 2131297211;
    /**
     * The View id value of 2131297212.
     */
    public static final int wstvAccessibilityKeyHomeLongClick = 2131297212;
    /**
     * The View id value of 2131297213.
     */
    public static final int wstvAccessibilityKeyRecent = 2131297213;
    /**
     * The View id value of 2131297214.
     */
    public static final int wstvAccessibilityKeyRecentLongClick = 2131297214;
    /**
     * The View id value of 2131297215.
     */
    public static final int wstvAlphabetSearchKeyboard = 2131297215;
    /**
     * The View id value of 2131297216.
     */
    public static final int wstvAppIconSizeLevel = 2131297216;
    /**
     * The View id value of 2131297217.
     */
    public static final int wstvBrightnessSeekBarControl = 2131297217;
    /**
     * The View id value of 2131297218.
     */
    public static final int wstvDarkMode = 2131297218;
    /**
     * The View id value of 2131297219.
     */
    public static final int wstvDesktopColumns = 2131297219;
    /**
     * The View id value of 2131297220.
     */
    public static final int wstvDesktopDoubleClick = 2131297220;
    /**
     * The View id value of 2131297221.
     */
    public static final int wstvDesktopLines = 2131297221;
    /**
     * The View id value of 2131297222.
     */
    public static final int wstvEdgeRightUpDownInHome = 2131297222;
    /**
     * The View id value of 2131297223.
     */
    public static final int wstvFingerPrint = 2131297223;
    /**
     * The View id value of 2131297224.
     */
    public static final int wstvGroupShowItemCountStyle = 2131297224;
    /**
     * The View id value of 2131297225.
     */
    public static final int wstvGroupStyle = 2131297225;
    /**
     * The View id value of 2131297226.
     */
    public static final int wstvLeftPage = 2131297226;
    /**
     * The View id value of 2131297227.
     */
    public static final int wstvLeftScratch = 2131297227;
    /**
     * The View id value of 2131297228.
     */
    public static final int wstvLockScreen = 2131297228;
    /**
     * The View id value of 2131297229.
     */
    public static final int wstvPullDown = 2131297229;
    /**
     * The View id value of 2131297230.
     */
    public static final int wstvRightPage = 2131297230;
    /**
     * The View id value of 2131297231.
     */
    public static final int wstvRightScratch = 2131297231;
    /**
     * The View id value of 2131297232.
     */
    public static final int wstvScratchSensitivity = 2131297232;
    /**
     * The View id value of 2131297233.
     */
    public static final int wstvSilenceDelayTime = 2131297233;
    /**
     * The View id value of 2131297234.
     */
    public static final int wstvWayToShowShortcuts = 2131297234;
    /**
     * The View id value of 2131297235.
     */
    public static final int wstvZoomWindowWallpaperOpen = 2131297235;
    /**
     * The View id value of 2131297236.
     */
    public static final int wtetOverlaysLightingWidth = 2131297236;
    /**
     * The View id value of 2131297237.
     */
    public static final int wtetOverlaysRoundCornerValue = 2131297237;
    /**
     * The View id value of 2131297238.
     */
    public static final int wttClearGroupWallpaper = 2131297238;
    /**
     * The View id value of 2131297239.
     */
    public static final int wttv = 2131297239;
    /**
     * The View id value of 2131297240.
     */
    public static final int wttv0 = 2131297240;
    /**
     * The View id value of 2131297241.
     */
    public static final int wttv1 = 2131297241;
    /**
     * The View id value of 2131297242.
     */
    public static final int wttvAbout = 2131297242;
    /**
     * The View id value of 2131297243.
     */
    public static final int wttvAccessibilitySettings = 2131297243;
    /**
     * The View id value of 2131297244.
     */
    public static final int wttvAddGroup = 2131297244;
    /**
     * The View id value of 2131297245.
     */
    public static final int wttvAdvancedSettings = 2131297245;
    /**
     * The View id value of 2131297246.
     */
    public static final int wttvAppCount = 2131297246;
    /**
     * The View id value of 2131297247.
     */
    public static final int wttvAppDetail = 2131297247;
    /**
     * The View id value of 2131297248.
     */
    public static final int wttvAppIconSetting = 2131297248;
    /**
     * The View id value of 2131297249.
     */
    public static final int wttvBlurSize = 2131297249;
    /**
     * The View id value of 2131297250.
     */
    public static final int wttvBlurWallPaperHeight = 2131297250;
    /**
     * The View id value of 2131297251.
     */
    public static final int wttvCardFlowSettings = 2131297251;
    /**
     * The View id value of 2131297252.
     */
    public static final int wttvChangeGroupPassword = 2131297252;
    /**
     * The View id value of 2131297253.
     */
    public static final int wttvClearAllCache = 2131297253;
    /**
     * The View id value of 2131297254.
     */
    public static final int wttvDebug = 2131297254;
    /**
     * The View id value of 2131297255.
     */
    public static final int wttvDefaultHome = 2131297255;
    /**
     * The View id value of 2131297256.
     */
    public static final int wttvDelete = 2131297256;
    /**
     * The View id value of 2131297257.
     */
    public static final int wttvDesktopSettings = 2131297257;
    /**
     * The View id value of 2131297258.
     */
    public static final int wttvDeviceId = 2131297258;
    /**
     * The View id value of 2131297259.
     */
    public static final int wttvDeviceModel = 2131297259;
    /**
     * The View id value of 2131297260.
     */
    public static final int wttvDonate = 2131297260;
    /**
     * The View id value of 2131297261.
     */
    public static final int wttvExceptionLog = 2131297261;
    /**
     * The View id value of 2131297262.
     */
    public static final int wttvFeedback = 2131297262;
    /**
     * The View id value of 2131297263.
     */
    public static final int wttvFindOutPuzzle = 2131297263;
    /**
     * The View id value of 2131297264.
     */
    public static final int wttvFixedBottomColumn = 2131297264;
    /**
     * The View id value of 2131297265.
     */
    public static final int wttvFixedBottomHeight = 2131297265;
    /**
     * The View id value of 2131297266.
     */
    public static final int wttvFixedBottomSlideUpShortcut = 2131297266;
    /**
     * The View id value of 2131297267.
     */
    public static final int wttvFroceClose = 2131297267;
    /**
     * The View id value of 2131297268.
     */
    public static final int wttvFroceRestart = 2131297268;
    /**
     * The View id value of 2131297269.
     */
    public static final int wttvGroupColumn = 2131297269;
    /**
     * The View id value of 2131297270.
     */
    public static final int wttvGroupMaxLine = 2131297270;
    /**
     * The View id value of 2131297271.
     */
    public static final int wttvHomeMenuPullHeight = 2131297271;
    /**
     * The View id value of 2131297272.
     */
    public static final int wttvHowToUse = 2131297272;
    /**
     * The View id value of 2131297273.
     */
    public static final int wttvIconPacks = 2131297273;
    /**
     * The View id value of 2131297274.
     */
    public static final int wttvIconSettings = 2131297274;
    /**
     * The View id value of 2131297275.
     */
    public static final int wttvIconSizeSettings = 2131297275;
    /**
     * The View id value of 2131297276.
     */
    public static final int wttvIconSizeSettingsDivider = 2131297276;
    /**
     * The View id value of 2131297277.
     */
    public static final int wttvIconStyleSettings = 2131297277;
    /**
     * The View id value of 2131297278.
     */
    public static final int wttvLauncherTheme = 2131297278;
    /**
     * The View id value of 2131297279.
     */
    public static final int wttvManageSlienceSpace = 2131297279;
    /**
     * The View id value of 2131297280.
     */
    public static final int wttvMarket = 2131297280;
    /**
     * The View id value of 2131297281.
     */
    public static final int wttvMotto = 2131297281;
    /**
     * The View id value of 2131297282.
     */
    public static final int wttvObsessionSettings = 2131297282;
    /**
     * The View id value of 2131297283.
     */
    public static final int wttvOtherSettings = 2131297283;
    /**
     * The View id value of 2131297284.
     */
    public static final int wttvOverlaysNotificationSettings = 2131297284;
    /**
     * The View id value of 2131297285.
     */
    public static final int wttvOverlaysWindowSettings = 2131297285;
    /**
     * The View id value of 2131297286.
     */
    public static final int wttvPermissionStore = 2131297286;
    /**
     * The View id value of 2131297287.
     */
    public static final int wttvPersonalSettings = 2131297287;
    /**
     * The View id value of 2131297288.
     */
    public static final int wttvPopooSettings = 2131297288;
    /**
     * The View id value of 2131297289.
     */
    public static final int wttvQQGroup = 2131297289;
    /**
     * The View id value of 2131297290.
     */
    public static final int wttvReGroup = 2131297290;
    /**
     * The View id value of 2131297291.
     */
    public static final int wttvScratch = 2131297291;
    /**
     * The View id value of 2131297292.
     */
    public static final int wttvScratchWidth = 2131297292;
    /**
     * The View id value of 2131297293.
     */
    public static final int wttvServiceLauncher = 2131297293;
    /**
     * The View id value of 2131297294.
     */
    public static final int wttvSetAppIcon = 2131297294;
    /**
     * The View id value of 2131297295.
     */
    public static final int wttvSetWindowWallpaper = 2131297295;
    /**
     * The View id value of 2131297296.
     */
    public static final int wttvShortcutsSettings = 2131297296;
    /**
     * The View id value of 2131297297.
     */
    public static final int wttvSlienceSpaceSettings = 2131297297;
    /**
     * The View id value of 2131297298.
     */
    public static final int wttvStopedApps = 2131297298;
    /**
     * The View id value of 2131297299.
     */
    public static final int wttvSysSettingPermission = 2131297299;
    /**
     * The View id value of 2131297300.
     */
    public static final int wttvTinyTools = 2131297300;
    /**
     * The View id value of 2131297301.
     */
    public static final int wttvUninstall = 2131297301;
    /**
     * The View id value of 2131297302.
     */
    public static final int wttvVersionCode = 2131297302;
    /**
     * The View id value of 2131297303.
     */
    public static final int wttvVersionName = 2131297303;
    /**
     * The View id value of 2131297304.
     */
    public static final int wttvWallpaperSetting = 2131297304;
    /**
     * The View id value of 2131297305.
     */
    public static final int wttvWallpaperSettings = 2131297305;
    /**
     * The View id value of 2131297306.
     */
    public static final int wttvWeibo = 2131297306;
    /**
     * The View id value of 2131297307.
     */
    public static final int wttvWhatsNew = 2131297307;
    /**
     * The View id value of 2131297308.
     */
    public static final int wttvWifiToolbox = 2131297308;
    /**
     * The View id value of 2131297309.
     */
    public static final int wttvWindowWallPaperHeight = 2131297309;
    /**
     * The View id value of 2131297310.
     */
    public static final int wttvWisdomToolbox = 2131297310;
    /**
     * The View id value of 2131297311.
     */
    public static final int wttvthanksOpenSource = 2131297311;

}
