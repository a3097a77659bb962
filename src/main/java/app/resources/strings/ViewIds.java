/*
 * Defines named int values as public static final fields of one class, for other code to read by
 * name. Most fields get their value in their own declaration, which makes each a compile-time
 * constant that the Java compiler copies into every class that reads it. The 38 fields declared
 * without a value are set once in the static block at the end, so their values exist only after
 * the class is initialized. Values climb as the list goes down, with gaps, and the values set in
 * the static block fill some of those gaps in the same name order. The class holds no other state
 * and no methods.
 */
package app.resources.strings;

/**
 * Declared final, so no subclass can add fields that hide these names. Every member is static, so
 * callers read a value as ViewIds.name and never need an instance.
 */
public final class ViewIds {
  /**
   * A field with an initializer like this one is a constant expression, so the compiler copies
   * 2131296257 into every class that reads BOTTOM_END. If a value here changes, every reader must
   * be recompiled or it keeps the old number. Fields of this kind can also be switch case labels
   * and annotation element values. BOTTOM_END holds the smallest value in the class; the largest,
   * wttvthanksOpenSource, is 1054 higher.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * The four BaseQuickAdapter_ fields take 2131296259 through 2131296262 with no gap, one value
   * per field in declaration order.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * FILL is a different field from the lowercase fill further down, because Java names are
   * case-sensitive: FILL holds 2131296264 and fill holds 2131296513, and picking the wrong one
   * still compiles. A value can't be found by counting positions either. FILL is five fields after
   * BOTTOM_START (2131296258), which suggests 2131296263, but FILL is one higher because
   * 2131296263 is skipped.
   */
  public static final int FILL = 2131296264;

  public static final int LEFT_RIGHT = 2131296266;

  public static final int NO_DEBUG = 2131296268;

  public static final int SHOW_ALL = 2131296270;

  public static final int SHOW_PATH = 2131296271;

  public static final int SHOW_PROGRESS = 2131296272;

  public static final int STROKE = 2131296273;

  public static final int TOP_BOTTOM = 2131296275;

  public static final int TOP_END = 2131296276;

  public static final int TOP_START = 2131296277;

  public static final int accelerate = 2131296278;

  public static final int accessibility_action_clickable_span = 2131296279;

  /**
   * The accessibility_custom_action_ run is numbered in name order, not numeric order. _0 is
   * 2131296280 and _1 is 2131296281, then _10 through _19 take 2131296282 to 2131296291, and only
   * after them does _2 get 2131296292.
   */
  public static final int accessibility_custom_action_0 = 2131296280;

  public static final int accessibility_custom_action_1 = 2131296281;

  public static final int accessibility_custom_action_10 = 2131296282;

  public static final int accessibility_custom_action_11 = 2131296283;

  public static final int accessibility_custom_action_12 = 2131296284;

  public static final int accessibility_custom_action_13 = 2131296285;

  public static final int accessibility_custom_action_14 = 2131296286;

  public static final int accessibility_custom_action_15 = 2131296287;

  public static final int accessibility_custom_action_16 = 2131296288;

  public static final int accessibility_custom_action_17 = 2131296289;

  public static final int accessibility_custom_action_18 = 2131296290;

  public static final int accessibility_custom_action_19 = 2131296291;

  public static final int accessibility_custom_action_2 = 2131296292;

  public static final int accessibility_custom_action_20 = 2131296293;

  public static final int accessibility_custom_action_21 = 2131296294;

  public static final int accessibility_custom_action_22 = 2131296295;

  public static final int accessibility_custom_action_23 = 2131296296;

  public static final int accessibility_custom_action_24 = 2131296297;

  public static final int accessibility_custom_action_25 = 2131296298;

  public static final int accessibility_custom_action_26 = 2131296299;

  public static final int accessibility_custom_action_27 = 2131296300;

  public static final int accessibility_custom_action_28 = 2131296301;

  public static final int accessibility_custom_action_29 = 2131296302;

  public static final int accessibility_custom_action_3 = 2131296303;

  /**
   * _30 and _31 sit between _3 (2131296303) and _4 (2131296306), at 2131296304 and 2131296305. A
   * rule of base plus suffix would put _3 at 2131296283, which is 20 short, so look each value up
   * by its name.
   */
  public static final int accessibility_custom_action_30 = 2131296304;

  public static final int accessibility_custom_action_31 = 2131296305;

  public static final int accessibility_custom_action_4 = 2131296306;

  public static final int accessibility_custom_action_5 = 2131296307;

  public static final int accessibility_custom_action_6 = 2131296308;

  public static final int accessibility_custom_action_7 = 2131296309;

  public static final int accessibility_custom_action_8 = 2131296310;

  /**
   * _9 closes the run at 2131296311. The 32 fields from _0 to _31 cover 2131296280 to 2131296311
   * with no gap, since 2131296311 − 2131296280 + 1 = 32.
   */
  public static final int accessibility_custom_action_9 = 2131296311;

  public static final int action_about = 2131296312;

  public static final int action_bar = 2131296313;

  public static final int action_bar_activity_content = 2131296314;

  public static final int action_bar_container = 2131296315;

  public static final int action_bar_root = 2131296316;

  public static final int action_bar_spinner = 2131296317;

  public static final int action_bar_subtitle = 2131296318;

  public static final int action_bar_title = 2131296319;

  public static final int action_container = 2131296320;

  public static final int action_context_bar = 2131296321;

  public static final int action_divider = 2131296322;

  public static final int action_image = 2131296323;

  public static final int action_manage_apps = 2131296324;

  public static final int action_menu_divider = 2131296325;

  public static final int action_menu_presenter = 2131296326;

  public static final int action_mode_bar = 2131296327;

  public static final int action_mode_bar_stub = 2131296328;

  public static final int action_mode_close_button = 2131296329;

  public static final int action_settings = 2131296330;

  public static final int action_system_settings = 2131296331;

  public static final int action_text = 2131296332;

  public static final int actions = 2131296333;

  public static final int activity_chooser_view_content = 2131296334;

  public static final int add = 2131296335;

  public static final int alertTitle = 2131296336;

  public static final int aligned = 2131296337;

  /**
   * always is 2131296339 and aligned, just above, is 2131296337. No field here holds 2131296338,
   * so two neighbouring fields are not always one apart.
   */
  public static final int always = 2131296339;

  public static final int animateToEnd = 2131296340;

  public static final int animateToStart = 2131296341;

  /**
   * A blank final: it has no initializer here, and the static block sets it once to 2131296342.
   * Because it is not a constant expression, it can't be a switch case label or an annotation
   * element value. Other classes read it at run time instead of having it copied in when they
   * compile. Its value still falls in order between animateToStart (2131296341) and appIcon
   * (2131296343).
   */
  public static final int appBarLayout;

  public static final int appIcon = 2131296343;

  public static final int appLabel = 2131296344;

  public static final int appNotify = 2131296345;

  public static final int appReplaceIcon = 2131296346;

  public static final int appTextIcon = 2131296347;

  public static final int appWidgetHostView = 2131296349;

  public static final int appmenu_clear_icon = 2131296350;

  public static final int appmenu_onplaystore = 2131296351;

  public static final int appmenu_pin_uninstall = 2131296352;

  public static final int appmenu_rename = 2131296353;

  public static final int appsContainer = 2131296354;

  public static final int asConfigured = 2131296355;

  public static final int async = 2131296356;

  public static final int auto = 2131296357;

  public static final int autoComplete = 2131296358;

  public static final int autoCompleteToEnd = 2131296359;

  public static final int autoCompleteToStart = 2131296360;

  /**
   * Another blank final, set to 2131296361 in the static block. That value lies right between
   * autoCompleteToStart (2131296360) and backArea (2131296362), so the values set in the static
   * block keep the same climbing order as the initialized ones.
   */
  public static final int back;

  public static final int backArea = 2131296362;

  public static final int background = 2131296363;

  public static final int background1 = 2131296364;

  public static final int background2 = 2131296365;

  public static final int backgroundCoverBlur = 2131296366;

  public static final int ball = 2131296368;

  public static final int baseLineTop = 2131296371;

  public static final int baseline = 2131296372;

  public static final int baselineBottom = 2131296373;

  public static final int beginning = 2131296374;

  /**
   * A blank final, set to 2131296378. beginning is 2131296374 and bgSailfishOSMenu is 2131296379,
   * so the three values 2131296375 to 2131296377 belong to no field here.
   */
  public static final int bgBottom;

  public static final int bgSailfishOSMenu = 2131296379;

  public static final int blocking = 2131296380;

  public static final int blurBackground = 2131296381;

  public static final int bottom = 2131296382;

  public static final int bottomBaseLine = 2131296383;

  public static final int bottomGuideline = 2131296384;

  public static final int bottomLayout = 2131296385;

  public static final int bottomLeft = 2131296386;

  /**
   * bottomLine (2131296387) and bottom_line (2131296392) are separate fields whose names differ
   * only by case and an underscore. Code that uses one never sees the other's value.
   */
  public static final int bottomLine = 2131296387;

  public static final int bottomPadding = 2131296388;

  public static final int bottomRecyclerView = 2131296389;

  public static final int bottomRight = 2131296390;

  public static final int bottom_line = 2131296392;

  public static final int bounce = 2131296393;

  public static final int bt_pause = 2131296394;

  public static final int bt_player = 2131296395;

  public static final int bt_stop = 2131296396;

  /**
   * btn0, btn1 and btn2 take 2131296397, 2131296398 and 2131296399. With single-digit suffixes,
   * name order and numeric order agree, so here the suffix does follow the value, unlike the
   * accessibility_custom_action_ run.
   */
  public static final int btn0 = 2131296397;

  public static final int btn1 = 2131296398;

  public static final int btn2 = 2131296399;

  public static final int btnAddWidget = 2131296400;

  public static final int btnBack = 2131296401;

  public static final int btnCard = 2131296402;

  public static final int btnFenlaLixSettings = 2131296403;

  public static final int btnCheck = 2131296404;

  public static final int btnImage = 2131296406;

  public static final int btnMore = 2131296407;

  public static final int btnPickPicture = 2131296408;

  public static final int btnSettings = 2131296409;

  public static final int btn_cancel = 2131296410;

  public static final int btn_commit = 2131296411;

  public static final int bubble_scroller = 2131296412;

  public static final int butt = 2131296413;

  public static final int buttonPanel = 2131296414;

  /**
   * cameraView (2131296415) and camera_view (2131296416) are two fields with adjacent values,
   * separated only by case and an underscore in their names.
   */
  public static final int cameraView = 2131296415;

  public static final int camera_view = 2131296416;

  public static final int cancel_button = 2131296417;

  public static final int capture_layout = 2131296418;

  /**
   * A blank final, set to 2131296419 in the static block, between capture_layout (2131296418) and
   * cb_original (2131296420).
   */
  public static final int cardViewBg;

  public static final int cb_original = 2131296420;

  public static final int center = 2131296421;

  public static final int centerBottom = 2131296422;

  public static final int centerCrop = 2131296423;

  public static final int centerHorizontal = 2131296424;

  public static final int centerInside = 2131296425;

  public static final int centerLeft = 2131296426;

  public static final int centerRight = 2131296427;

  public static final int centerTop = 2131296428;

  public static final int chain = 2131296431;

  public static final int check = 2131296433;

  public static final int checkbox = 2131296434;

  public static final int checked = 2131296435;

  public static final int chip = 2131296436;

  /**
   * chip1 to chip3 hold 2131296437 to 2131296439, directly after chip at 2131296436. The four
   * chip-prefixed values are consecutive before chip_group at 2131296440.
   */
  public static final int chip1 = 2131296437;

  public static final int chip2 = 2131296438;

  public static final int chip3 = 2131296439;

  public static final int chip_group = 2131296440;

  public static final int chronometer = 2131296441;

  public static final int clamp = 2131296442;

  public static final int clear_text = 2131296443;

  public static final int collapseActionView = 2131296446;

  public static final int colorPickerView = 2131296447;

  public static final int confirm_button = 2131296448;

  public static final int container = 2131296451;

  public static final int content = 2131296452;

  public static final int contentPanel = 2131296453;

  public static final int controls_shadow = 2131296454;

  public static final int controls_wrapper = 2131296455;

  public static final int coordinator = 2131296456;

  public static final int cos = 2131296457;

  public static final int cover = 2131296458;

  public static final int custom = 2131296459;

  public static final int customPanel = 2131296460;

  public static final int cut = 2131296461;

  public static final int dataBinding = 2131296462;

  public static final int date = 2131296463;

  public static final int date_picker_actions = 2131296464;

  public static final int decelerate = 2131296466;

  public static final int decelerateAndComplete = 2131296467;

  public static final int decor_content_parent = 2131296469;

  public static final int default_activity_button = 2131296470;

  public static final int deltaRelative = 2131296471;

  public static final int design_bottom_sheet = 2131296472;

  public static final int design_menu_item_action_area = 2131296473;

  public static final int design_menu_item_action_area_stub = 2131296474;

  public static final int design_menu_item_text = 2131296475;

  public static final int design_navigation_view = 2131296476;

  public static final int dialog_button = 2131296477;

  public static final int disableHome = 2131296480;

  /**
   * A blank final, set to 2131296481 in the static block, between disableHome (2131296480) and
   * dividerSetWallpaper (2131296482).
   */
  public static final int dividerPopooEnabled;

  public static final int dividerSetWallpaper = 2131296482;

  public static final int dragDown = 2131296484;

  public static final int dragLeft = 2131296485;

  public static final int dragRight = 2131296486;

  public static final int dragUp = 2131296487;

  public static final int dropdown_menu = 2131296488;

  public static final int easeIn = 2131296489;

  public static final int easeInOut = 2131296490;

  public static final int easeOut = 2131296491;

  public static final int edgeBlurBackground = 2131296492;

  public static final int edgeLightingView = 2131296493;

  public static final int edgeMaskView = 2131296494;

  public static final int edgeTransparentView = 2131296495;

  public static final int edit_query = 2131296497;

  public static final int end = 2131296499;

  /**
   * A blank final, set to 2131296502. end is 2131296499 and etSearchbar is 2131296503, so
   * 2131296500 and 2131296501 belong to no field here.
   */
  public static final int etPopooInput;

  public static final int etSearchbar = 2131296503;

  public static final int et_password_eidttext_edittext = 2131296504;

  public static final int et_with_del_edittext = 2131296505;

  public static final int expand_activities_button = 2131296507;

  public static final int expanded_menu = 2131296508;

  public static final int fade = 2131296512;

  public static final int fill = 2131296513;

  public static final int filled = 2131296516;

  public static final int first_image = 2131296517;

  public static final int fixed = 2131296519;

  public static final int flip = 2131296520;

  /**
   * A blank final, set to 2131296521, one above flip (2131296520) and one below floating
   * (2131296522).
   */
  public static final int floatBallView;

  public static final int floating = 2131296522;

  public static final int folder_list = 2131296523;

  public static final int forever = 2131296524;

  public static final int front = 2131296525;

  public static final int ghost_view = 2131296526;

  public static final int ghost_view_holder = 2131296527;

  public static final int glide_custom_view_target_tag = 2131296528;

  public static final int gone = 2131296529;

  /**
   * groupDivider (2131296532) and group_divider (2131296533) are two fields with adjacent values,
   * differing only by case and an underscore.
   */
  public static final int groupDivider = 2131296532;

  public static final int group_divider = 2131296533;

  public static final int hint_tv = 2131296541;

  public static final int home = 2131296542;

  public static final int homeAsUp = 2131296543;

  public static final int honorRequest = 2131296544;

  /**
   * A blank final, set to 2131296546. honorRequest just above holds 2131296544, which leaves
   * 2131296545 unused here.
   */
  public static final int ibAddTo;

  /**
   * A blank final, set to 2131296549. The next field, ibIconBackground, holds 2131296551, so
   * 2131296550 is skipped.
   */
  public static final int ibDelete;

  public static final int ibIconBackground = 2131296551;

  public static final int ibIconForeground = 2131296552;

  public static final int ibIconStyle = 2131296553;

  public static final int ibInfo = 2131296554;

  public static final int ibMore = 2131296555;

  public static final int ibOK = 2131296556;

  /**
   * ibPlay and ibPlayRight are both blank finals, set to the consecutive values 2131296557 and
   * 2131296558, between ibOK (2131296556) and ibRight (2131296559).
   */
  public static final int ibPlay;

  public static final int ibPlayRight;

  public static final int ibRight = 2131296559;

  public static final int ibRight1 = 2131296560;

  /**
   * ibShare and ibType are blank finals set to 2131296562 and 2131296564, with 2131296563 unused
   * between them. ib_delete follows at 2131296565.
   */
  public static final int ibShare;

  public static final int ibType;

  public static final int ib_delete = 2131296565;

  public static final int icon = 2131296566;

  public static final int iconContent = 2131296567;

  public static final int icon_group = 2131296568;

  public static final int id_recycler = 2131296569;

  public static final int ifRoom = 2131296570;

  public static final int ignore = 2131296571;

  public static final int ignoreRequest = 2131296572;

  public static final int image = 2131296573;

  public static final int imageView = 2131296575;

  public static final int image_flash = 2131296576;

  /**
   * image_preview (2131296577) and preview_image further down (2131296854) hold the same words in
   * swapped order. They are distinct fields, far apart in value.
   */
  public static final int image_preview = 2131296577;

  public static final int image_switch = 2131296578;

  public static final int image_view_crop = 2131296579;

  public static final int image_view_logo = 2131296580;

  public static final int image_view_state_aspect_ratio = 2131296581;

  public static final int image_view_state_rotate = 2131296582;

  public static final int image_view_state_scale = 2131296583;

  /**
   * img_ball, img_bg and img_big_ball are blank finals set to the consecutive values 2131296584,
   * 2131296585 and 2131296586, in the same order as they appear in the static block.
   */
  public static final int img_ball;

  public static final int img_bg;

  public static final int img_big_ball;

  public static final int info = 2131296587;

  /**
   * A blank final, set to 2131296589, between info (2131296587) and invisible (2131296590).
   */
  public static final int interceptView;

  public static final int invisible = 2131296590;

  public static final int italic = 2131296591;

  public static final int itemContainer = 2131296592;

  public static final int item_touch_helper_previous_elevation = 2131296594;

  public static final int iv;

  public static final int ivAppInMarket = 2131296596;

  public static final int ivAppInfo = 2131296597;

  public static final int ivAppPermission = 2131296598;

  public static final int ivAppUninstall = 2131296599;

  public static final int ivArrow = 2131296600;

  public static final int ivBg = 2131296601;

  /**
   * A blank final, set to 2131296602, between ivBg (2131296601) and ivBoard (2131296603).
   */
  public static final int ivBgRecyclerview;

  public static final int ivBoard = 2131296603;

  public static final int ivFlag = 2131296608;

  public static final int ivIcon = 2131296609;

  public static final int ivImage = 2131296610;

  public static final int ivOverflow = 2131296612;

  public static final int ivPicture = 2131296614;

  public static final int ivPreview = 2131296615;

  public static final int ivRight = 2131296616;

  public static final int ivSearchBarIcon = 2131296618;

  public static final int ivSearchClear = 2131296619;

  public static final int ivWeather = 2131296620;

  public static final int iv_dot = 2131296622;

  public static final int iv_photo = 2131296623;

  public static final int iv_play = 2131296624;

  public static final int iv_video = 2131296625;

  public static final int iv_with_del_eidttext_delete = 2131296626;

  public static final int iv_with_del_eidttext_icon = 2131296627;

  public static final int jumpToEnd = 2131296628;

  public static final int jumpToStart = 2131296629;

  public static final int labeled = 2131296630;

  public static final int largeLabel = 2131296631;

  public static final int layout = 2131296632;

  /**
   * layout0 is 2131296633 and layout1 is 2131296634. Then layout10, layout11 and layout12 take
   * 2131296635 to 2131296637 before layout2 gets 2131296638, following the same name order as the
   * accessibility_custom_action_ run.
   */
  public static final int layout0 = 2131296633;

  public static final int layout1 = 2131296634;

  public static final int layout10 = 2131296635;

  public static final int layout11 = 2131296636;

  public static final int layout12 = 2131296637;

  public static final int layout2 = 2131296638;

  public static final int layout3 = 2131296639;

  public static final int layout4 = 2131296640;

  public static final int layout5 = 2131296641;

  public static final int layout6 = 2131296642;

  public static final int layout7 = 2131296643;

  public static final int layout8 = 2131296644;

  public static final int layout9 = 2131296645;

  /**
   * The single-letter layout fields mix with longer layout names in name order: layoutAppWidgets
   * (2131296647) sits between layoutA (2131296646) and layoutB (2131296648).
   */
  public static final int layoutA = 2131296646;

  public static final int layoutAppWidgets = 2131296647;

  public static final int layoutB = 2131296648;

  /**
   * A blank final, set to 2131296650. layoutB is 2131296648 and layoutBottomScroll is 2131296651,
   * which leaves 2131296649 unused.
   */
  public static final int layoutBottom;

  public static final int layoutBottomScroll = 2131296651;

  public static final int layoutC = 2131296652;

  public static final int layoutCatchException = 2131296653;

  public static final int layoutD = 2131296655;

  public static final int layoutDebug = 2131296656;

  public static final int layoutDone = 2131296657;

  public static final int layoutE = 2131296658;

  /**
   * A blank final, set to 2131296659, between layoutE (2131296658) and layoutF (2131296660).
   */
  public static final int layoutEdit;

  public static final int layoutF = 2131296660;

  public static final int layoutG = 2131296662;

  public static final int layoutH = 2131296663;

  /**
   * A blank final, set to 2131296664. layoutH is 2131296663 and layoutI is 2131296666, so
   * 2131296665 is skipped.
   */
  public static final int layoutHeader;

  public static final int layoutI = 2131296666;

  public static final int layoutIcon = 2131296667;

  public static final int layoutIconShadowPickColor = 2131296668;

  public static final int layoutJ = 2131296669;

  public static final int layoutK = 2131296670;

  public static final int layoutL = 2131296671;

  public static final int layoutLog = 2131296672;

  public static final int layoutM = 2131296673;

  public static final int layoutN = 2131296674;

  public static final int layoutNotification = 2131296675;

  public static final int layoutO = 2131296676;

  public static final int layoutP = 2131296677;

  /**
   * layoutQ is 2131296679 while layoutP is 2131296677, so the letter fields are not a fixed offset
   * from layoutA. Q is 16 letters after A, yet its value is 33 higher than layoutA's 2131296646.
   */
  public static final int layoutQ = 2131296679;

  public static final int layoutR = 2131296680;

  public static final int layoutRoot = 2131296681;

  public static final int layoutS = 2131296682;

  public static final int layoutSearch = 2131296683;

  public static final int layoutShare = 2131296685;

  public static final int layoutSwitch = 2131296686;

  public static final int layoutT = 2131296687;

  public static final int layoutText = 2131296688;

  public static final int layoutTitle = 2131296689;

  public static final int layoutTitleView = 2131296690;

  public static final int layoutU = 2131296691;

  public static final int layoutV = 2131296692;

  public static final int layoutW = 2131296693;

  public static final int layoutX = 2131296695;

  public static final int layoutY = 2131296696;

  public static final int layoutZ = 2131296697;

  public static final int layout_aspect_ratio = 2131296698;

  public static final int layout_options = 2131296699;

  public static final int layout_rotate_wheel = 2131296700;

  public static final int layout_scale_wheel = 2131296701;

  public static final int left = 2131296702;

  public static final int left_back = 2131296703;

  public static final int line = 2131296705;

  public static final int line0 = 2131296706;

  public static final int line1 = 2131296707;

  public static final int line3 = 2131296708;

  public static final int linear = 2131296709;

  public static final int listMode = 2131296710;

  public static final int list_item = 2131296711;

  public static final int literal = 2131296712;

  public static final int ll = 2131296713;

  public static final int llContainer = 2131296714;

  public static final int llSuffixAndDel = 2131296715;

  public static final int llWithSwitchButtonTextView = 2131296716;

  public static final int llWithTitleEditText = 2131296717;

  public static final int load_more_load_complete_view = 2131296718;

  public static final int load_more_load_end_view = 2131296719;

  public static final int load_more_load_fail_view = 2131296720;

  public static final int load_more_loading_view = 2131296721;

  public static final int loading = 2131296722;

  public static final int loading_progress = 2131296723;

  public static final int loading_text = 2131296724;

  public static final int longImg = 2131296725;

  public static final int masked = 2131296726;

  /**
   * The md_ fields from md_button_layout (2131296727) to md_title_layout (2131296744) are 18
   * fields with no gap in their values.
   */
  public static final int md_button_layout = 2131296727;

  public static final int md_button_negative = 2131296728;

  public static final int md_button_neutral = 2131296729;

  public static final int md_button_positive = 2131296730;

  public static final int md_checkbox_prompt = 2131296731;

  public static final int md_content_layout = 2131296732;

  public static final int md_control = 2131296733;

  public static final int md_icon_title = 2131296734;

  public static final int md_input_layout = 2131296735;

  public static final int md_input_message = 2131296736;

  public static final int md_recyclerview_content = 2131296737;

  public static final int md_root = 2131296738;

  public static final int md_scrollview_content = 2131296739;

  public static final int md_scrollview_frame_content = 2131296740;

  public static final int md_text_message = 2131296741;

  public static final int md_text_title = 2131296742;

  public static final int md_title = 2131296743;

  public static final int md_title_layout = 2131296744;

  public static final int menu = 2131296745;

  public static final int menuCover = 2131296746;

  public static final int menuScrollView = 2131296747;

  public static final int menu_crop = 2131296748;

  public static final int menu_loader = 2131296756;

  public static final int message = 2131296764;

  public static final int middle = 2131296765;

  public static final int mini = 2131296766;

  public static final int mirror = 2131296767;

  public static final int mixed = 2131296768;

  public static final int month_grid = 2131296769;

  public static final int month_navigation_bar = 2131296770;

  public static final int month_navigation_fragment_toggle = 2131296771;

  public static final int month_navigation_next = 2131296772;

  public static final int month_navigation_previous = 2131296773;

  public static final int month_title = 2131296774;

  public static final int motion_base = 2131296775;

  public static final int mtrl_calendar_day_selector_frame = 2131296776;

  public static final int mtrl_calendar_days_of_week = 2131296777;

  public static final int mtrl_calendar_frame = 2131296778;

  public static final int mtrl_calendar_main_pane = 2131296779;

  public static final int mtrl_calendar_months = 2131296780;

  public static final int mtrl_calendar_selection_frame = 2131296781;

  public static final int mtrl_calendar_text_input_frame = 2131296782;

  public static final int mtrl_calendar_year_selector_frame = 2131296783;

  public static final int mtrl_card_checked_layer_id = 2131296784;

  public static final int mtrl_child_content_container = 2131296785;

  public static final int mtrl_internal_children_alpha_tag = 2131296786;

  public static final int mtrl_picker_fullscreen = 2131296787;

  public static final int mtrl_picker_header = 2131296788;

  public static final int mtrl_picker_header_selection_text = 2131296789;

  public static final int mtrl_picker_header_title_and_selection = 2131296790;

  public static final int mtrl_picker_header_toggle = 2131296791;

  public static final int mtrl_picker_text_input_date = 2131296792;

  public static final int mtrl_picker_text_input_range_end = 2131296793;

  public static final int mtrl_picker_text_input_range_start = 2131296794;

  public static final int mtrl_picker_title_text = 2131296795;

  public static final int multiply = 2131296796;

  public static final int musicSeekBar = 2131296797;

  public static final int name = 2131296798;

  public static final int navigation_header_container = 2131296801;

  public static final int never = 2131296802;

  public static final int none = 2131296805;

  public static final int normal = 2131296806;

  public static final int notification_background = 2131296807;

  public static final int notification_main_column = 2131296808;

  public static final int notification_main_column_container = 2131296809;

  public static final int off = 2131296811;

  public static final int on = 2131296812;

  public static final int onAttachStateChangeListener = 2131296813;

  public static final int onDateChanged = 2131296814;

  public static final int outline = 2131296815;

  public static final int oval = 2131296816;

  public static final int overflow = 2131296817;

  public static final int packed = 2131296819;

  public static final int parallax = 2131296820;

  public static final int parent = 2131296821;

  public static final int parentPanel = 2131296822;

  public static final int parentRelative = 2131296823;

  public static final int parent_matrix = 2131296824;

  public static final int password_toggle = 2131296826;

  public static final int path = 2131296827;

  public static final int pathRelative = 2131296828;

  public static final int percent = 2131296830;

  public static final int pick_color = 2131296832;

  public static final int picture = 2131296833;

  public static final int picture_id_preview = 2131296834;

  public static final int picture_left_back = 2131296835;

  public static final int picture_recycler = 2131296836;

  public static final int picture_right = 2131296837;

  public static final int picture_send = 2131296838;

  public static final int picture_title = 2131296839;

  public static final int picture_tv_cancel = 2131296840;

  public static final int picture_tv_img_num = 2131296841;

  public static final int picture_tv_ok = 2131296842;

  public static final int picture_tv_photo = 2131296843;

  public static final int picture_tv_video = 2131296844;

  public static final int pin = 2131296845;

  public static final int placeFragmentInner = 2131296846;

  public static final int placeFragmentTop = 2131296847;

  /**
   * pointToLineRotate and popooGuideline are blank finals set to 2131296848 and 2131296849,
   * between placeFragmentTop (2131296847) and position (2131296850).
   */
  public static final int pointToLineRotate;

  public static final int popooGuideline;

  public static final int position = 2131296850;

  public static final int postLayout = 2131296853;

  public static final int preview_image = 2131296854;

  public static final int preview_pager = 2131296855;

  public static final int progress_circular = 2131296857;

  public static final int progress_horizontal = 2131296858;

  public static final int qwertLayoutView = 2131296859;

  public static final int radio = 2131296860;

  public static final int realtimeBlurView = 2131296862;

  public static final int rectangle = 2131296864;

  public static final int rectangles = 2131296865;

  public static final int recycler = 2131296866;

  /**
   * A blank final, set to 2131296867, between recycler (2131296866) and recyclerViewInfo
   * (2131296868). These three names differ only by suffix, and each holds its own value.
   */
  public static final int recyclerView;

  public static final int recyclerViewInfo = 2131296868;

  public static final int remoteViewContainer = 2131296869;

  public static final int repeat = 2131296870;

  /**
   * A blank final, set to 2131296871, while replace1 and replace2 hold 2131296872 and 2131296873
   * from their initializers. As a result, replace is the only one of the three that can't be a
   * switch case label.
   */
  public static final int replace;

  public static final int replace1 = 2131296872;

  public static final int replace2 = 2131296873;

  public static final int replaceGroupEdit = 2131296874;

  public static final int replaceQuickApp = 2131296875;

  public static final int reverseSawtooth = 2131296876;

  public static final int right = 2131296877;

  public static final int right_icon = 2131296879;

  public static final int right_side = 2131296880;

  public static final int ring = 2131296881;

  public static final int rl = 2131296882;

  public static final int rlAlbum = 2131296883;

  public static final int rlEditText = 2131296884;

  public static final int rlSeekBar = 2131296885;

  public static final int rl_bottom = 2131296886;

  public static final int rootView = 2131296887;

  public static final int rootViewBg = 2131296888;

  public static final int rotate_scroll_wheel = 2131296889;

  public static final int round = 2131296890;

  public static final int rounded = 2131296891;

  public static final int row_index_key = 2131296892;

  public static final int rvAppShortcuts = 2131296893;

  public static final int rvAppWidgets = 2131296894;

  public static final int rvCity = 2131296895;

  public static final int rvGroup = 2131296896;

  public static final int rvIconPacks = 2131296897;

  public static final int rvMatched = 2131296898;

  public static final int rvStatusNotification = 2131296899;

  public static final int rv_gallery = 2131296900;

  public static final int save_non_transition_alpha = 2131296901;

  public static final int save_overlay_view = 2131296902;

  public static final int sawtooth = 2131296903;

  public static final int sbWindowBright = 2131296904;

  public static final int scale = 2131296905;

  public static final int scale_scroll_wheel = 2131296906;

  public static final int screen = 2131296907;

  public static final int scrollIndicatorDown = 2131296909;

  public static final int scrollIndicatorUp = 2131296910;

  public static final int scrollView = 2131296911;

  public static final int scrollable = 2131296912;

  public static final int sdvIcon = 2131296913;

  public static final int search_badge = 2131296915;

  public static final int search_bar = 2131296916;

  public static final int search_button = 2131296917;

  public static final int search_close_btn = 2131296918;

  public static final int search_edit_frame = 2131296919;

  public static final int search_go_btn = 2131296920;

  public static final int search_mag_icon = 2131296921;

  public static final int search_plate = 2131296922;

  public static final int search_src_text = 2131296923;

  public static final int search_voice_btn = 2131296924;

  /**
   * seekBar (2131296925) and seekbar (2131296926) differ only in the case of one letter, and they
   * hold different values.
   */
  public static final int seekBar = 2131296925;

  public static final int seekbar = 2131296926;

  public static final int seekbarIconContentPadding = 2131296927;

  public static final int seekbarShadow = 2131296933;

  public static final int select_bar_layout = 2131296934;

  public static final int select_dialog_listview = 2131296935;

  public static final int selected = 2131296936;

  public static final int shadowSize = 2131296937;

  /**
   * A blank final, set to 2131296938, between shadowSize (2131296937) and shortcut (2131296939).
   */
  public static final int sharingan;

  public static final int shortcut = 2131296939;

  public static final int showCustom = 2131296940;

  public static final int showHome = 2131296941;

  public static final int showTitle = 2131296942;

  public static final int sin = 2131296944;

  public static final int slide = 2131296946;

  public static final int smallIcon = 2131296947;

  public static final int smallLabel = 2131296948;

  public static final int snackbar_action = 2131296949;

  public static final int snackbar_text = 2131296950;

  public static final int spacer = 2131296953;

  public static final int spinner = 2131296954;

  public static final int spline = 2131296955;

  public static final int split_action_bar = 2131296956;

  public static final int spread = 2131296957;

  public static final int spread_inside = 2131296958;

  public static final int square = 2131296959;

  public static final int src_atop = 2131296960;

  public static final int src_in = 2131296961;

  public static final int src_over = 2131296962;

  public static final int standard = 2131296963;

  public static final int start = 2131296964;

  public static final int startHorizontal = 2131296965;

  public static final int startVertical = 2131296966;

  public static final int state_aspect_ratio = 2131296967;

  public static final int state_rotate = 2131296968;

  public static final int state_scale = 2131296969;

  public static final int staticLayout = 2131296970;

  public static final int staticPostLayout = 2131296971;

  public static final int statusNotificationView = 2131296972;

  public static final int stockIndexLayout = 2131296973;

  public static final int stockUserDefine = 2131296974;

  public static final int stop = 2131296975;

  public static final int stretch = 2131296976;

  public static final int submenuarrow = 2131296978;

  public static final int submit_area = 2131296979;

  public static final int surfaceView = 2131296980;

  public static final int switchButton = 2131296981;

  public static final int t9LayoutView = 2131296982;

  public static final int tabMode = 2131296983;

  public static final int tag_accessibility_actions = 2131296984;

  public static final int tag_accessibility_clickable_spans = 2131296985;

  public static final int tag_accessibility_heading = 2131296986;

  public static final int tag_accessibility_pane_title = 2131296987;

  public static final int tag_screen_reader_focusable = 2131296988;

  public static final int tag_transition_group = 2131296989;

  public static final int tag_unhandled_key_event_manager = 2131296990;

  public static final int tag_unhandled_key_listeners = 2131296991;

  public static final int tb_password_eidttext_toggle = 2131296992;

  public static final int test_checkbox_android_button_tint = 2131296993;

  public static final int test_checkbox_app_button_tint = 2131296994;

  public static final int text = 2131296995;

  public static final int text1 = 2131296996;

  public static final int text2 = 2131296997;

  public static final int textSpacerNoButtons = 2131296999;

  public static final int textSpacerNoTitle = 2131297000;

  public static final int textView = 2131297002;

  public static final int textWatcher = 2131297003;

  public static final int text_input_end_icon = 2131297004;

  public static final int text_input_start_icon = 2131297005;

  public static final int text_view_crop = 2131297006;

  public static final int text_view_rotate = 2131297007;

  public static final int text_view_scale = 2131297008;

  public static final int textinput_counter = 2131297009;

  public static final int textinput_error = 2131297010;

  public static final int textinput_helper_text = 2131297011;

  public static final int textinput_placeholder = 2131297012;

  public static final int textinput_prefix_text = 2131297013;

  public static final int textinput_suffix_text = 2131297014;

  public static final int textureView = 2131297015;

  public static final int themeIcon = 2131297016;

  public static final int time = 2131297021;

  public static final int title = 2131297022;

  public static final int titleDividerNoCustom = 2131297023;

  public static final int titleItemHeight = 2131297025;

  public static final int titleMarginTop = 2131297026;

  /**
   * A blank final, set to 2131297027, between titleMarginTop (2131297026) and titleViewBg
   * (2131297028).
   */
  public static final int titleView;

  public static final int titleViewBg = 2131297028;

  public static final int title_index = 2131297029;

  public static final int title_template = 2131297030;

  public static final int toolbar = 2131297032;

  public static final int toolbar_title = 2131297033;

  /**
   * A blank final, set to 2131297034. It is unrelated to the uppercase TOP_START (2131296277) and
   * TOP_END (2131296276), and it sits one below topLeft (2131297035).
   */
  public static final int top;

  public static final int topLeft = 2131297035;

  public static final int topPanel = 2131297036;

  public static final int topRight = 2131297037;

  public static final int top_line = 2131297039;

  public static final int touch_outside = 2131297040;

  public static final int transition_current_scene = 2131297043;

  public static final int transition_layout_save = 2131297044;

  public static final int transition_position = 2131297045;

  public static final int transition_scene_layoutid_cache = 2131297046;

  public static final int transition_transform = 2131297047;

  public static final int triangle = 2131297048;

  public static final int tv = 2131297049;

  public static final int tvAppName = 2131297050;

  public static final int tvAutoBright = 2131297051;

  public static final int tvCamera = 2131297053;

  public static final int tvCheck = 2131297054;

  public static final int tvCity = 2131297055;

  public static final int tvClassName = 2131297056;

  public static final int tvColor = 2131297057;

  public static final int tvColorDesc = 2131297058;

  /**
   * tvContent and tvDate are blank finals set to 2131297059 and 2131297061. tvContent is a
   * separate field from tv_content, which holds 2131297101.
   */
  public static final int tvContent;

  public static final int tvDate;

  public static final int tvDay = 2131297062;

  public static final int tvDesc = 2131297063;

  public static final int tvGroupName = 2131297065;

  public static final int tvLightColor = 2131297066;

  public static final int tvLine0 = 2131297067;

  public static final int tvLine1 = 2131297068;

  public static final int tvLine2 = 2131297069;

  public static final int tvManage = 2131297070;

  public static final int tvMarkdown = 2131297071;

  public static final int tvName = 2131297072;

  public static final int tvNum = 2131297073;

  public static final int tvPackageName = 2131297074;

  /**
   * A blank final, set to 2131297076. tvPackageName just above holds 2131297074, so 2131297075 is
   * unused here.
   */
  public static final int tvPopooSay;

  public static final int tvRight = 2131297077;

  public static final int tvSuffix = 2131297078;

  public static final int tvSystemBright = 2131297079;

  public static final int tvTitle = 2131297082;

  public static final int tvType = 2131297083;

  public static final int tvUpdateTime = 2131297084;

  /**
   * A blank final, set to 2131297085, between tvUpdateTime (2131297084) and tvWeather
   * (2131297086).
   */
  public static final int tvUserSay;

  public static final int tvWeather = 2131297086;

  public static final int tvWeatherDesc = 2131297087;

  public static final int tvWeatherKongqi = 2131297088;

  public static final int tvWeatherOtherInfo = 2131297089;

  public static final int tvWeatherTempRange = 2131297090;

  public static final int tvWeatherWendu = 2131297091;

  public static final int tvWeatherWendudu = 2131297092;

  public static final int tvWindowBright = 2131297094;

  public static final int tvWithTitleTextViewContent = 2131297095;

  public static final int tvWithTitleTextViewTitle = 2131297096;

  public static final int tv_PlayPause = 2131297097;

  public static final int tv_Quit = 2131297098;

  public static final int tv_Stop = 2131297099;

  public static final int tv_confirm = 2131297100;

  public static final int tv_content = 2131297101;

  public static final int tv_duration = 2131297102;

  public static final int tv_empty = 2131297103;

  public static final int tv_folder_name = 2131297104;

  public static final int tv_gif = 2131297105;

  public static final int tv_img_num = 2131297106;

  public static final int tv_isGif = 2131297107;

  public static final int tv_long_chart = 2131297108;

  public static final int tv_musicStatus = 2131297109;

  public static final int tv_musicTime = 2131297110;

  public static final int tv_musicTotal = 2131297111;

  public static final int tv_ok = 2131297112;

  public static final int tv_prompt = 2131297113;

  public static final int tv_selected = 2131297114;

  public static final int tv_sign = 2131297115;

  public static final int tv_title = 2131297116;

  public static final int ucrop = 2131297117;

  public static final int ucrop_frame = 2131297118;

  public static final int ucrop_photobox = 2131297119;

  public static final int unchecked = 2131297120;

  public static final int uniform = 2131297121;

  public static final int unlabeled = 2131297122;

  public static final int up = 2131297123;

  public static final int upper = 2131297124;

  public static final int useLogo = 2131297125;

  public static final int video = 2131297126;

  public static final int video_line = 2131297127;

  public static final int video_play_preview = 2131297128;

  public static final int video_view = 2131297129;

  public static final int viewBorder = 2131297131;

  public static final int viewColorIconShow = 2131297132;

  public static final int viewContainer = 2131297133;

  public static final int viewIconContentPadding = 2131297134;

  public static final int viewIconRect = 2131297135;

  public static final int viewPager = 2131297136;

  public static final int view_offset_helper = 2131297138;

  public static final int view_overlay = 2131297139;

  public static final int visible = 2131297140;

  public static final int wendu = 2131297141;

  public static final int widgetContainer = 2131297142;

  public static final int withText = 2131297143;

  public static final int withinBounds = 2131297144;

  public static final int wrap = 2131297145;

  public static final int wrap_content = 2131297146;

  public static final int wrapper_controls = 2131297147;

  public static final int wrapper_reset_rotate = 2131297148;

  public static final int wrapper_rotate_by_angle = 2131297149;

  public static final int wrapper_states = 2131297150;

  /**
   * A blank final, set to 2131297157. wrapper_states just above holds 2131297150, so the six
   * values 2131297151 to 2131297156 belong to no field here.
   */
  public static final int wsbtvChatModeEnabled;

  public static final int wsbtvEnableBreatheBall4Gesture = 2131297160;

  public static final int wsbtvIncrementMatch = 2131297175;

  public static final int wsbtvKeyBacklight = 2131297176;

  public static final int wsbtvKeyEabled = 2131297177;

  public static final int wsbtvPickShadowColor = 2131297181;

  /**
   * wsbtvPopooBreathEnabled and wsbtvPopooEnabled are blank finals set to 2131297183 and
   * 2131297184. wsbtvPickShadowColor holds 2131297181, which leaves 2131297182 unused.
   */
  public static final int wsbtvPopooBreathEnabled;

  public static final int wsbtvPopooEnabled;

  public static final int wsbtvSetWallpaper = 2131297186;

  public static final int wsbtvSwitchApplicationGroup = 2131297193;

  public static final int wsbtvSwitchApplicationGroupTile = 2131297194;

  public static final int wsbtvSwitchApplicationShortcut = 2131297195;

  public static final int wsbtvSwitchBrightness = 2131297196;

  public static final int wsbtvSwitchHomeGroup = 2131297197;

  public static final int wsbtvSwitchStatusAssistantSuggestion = 2131297198;

  public static final int wsbtvSwitchStatusNotification = 2131297199;

  public static final int wsbtvSwitchStock = 2131297200;

  public static final int wsbtvSwitchVolume = 2131297201;

  public static final int wstvAccessibilityKeyBack = 2131297209;

  public static final int wstvAccessibilityKeyBackLongClick = 2131297210;

  public static final int wstvAccessibilityKeyHome = 2131297211;

  public static final int wstvAccessibilityKeyHomeLongClick = 2131297212;

  public static final int wstvAccessibilityKeyRecent = 2131297213;

  public static final int wstvAccessibilityKeyRecentLongClick = 2131297214;

  public static final int wstvBrightnessSeekBarControl = 2131297217;

  public static final int wstvDesktopColumns = 2131297219;

  public static final int wstvFingerPrint = 2131297223;

  /**
   * wttv0 and wttv1 are blank finals set to 2131297240 and 2131297241. wstvFingerPrint before them
   * is 2131297223 and wttvAddGroup after them is 2131297244.
   */
  public static final int wttv0;

  public static final int wttv1;

  public static final int wttvAddGroup = 2131297244;

  public static final int wttvAppDetail = 2131297247;

  public static final int wttvBlurSize = 2131297249;

  public static final int wttvClearAllCache = 2131297253;

  public static final int wttvDebug = 2131297254;

  public static final int wttvDelete = 2131297256;

  public static final int wttvFindOutPuzzle = 2131297263;

  public static final int wttvFroceClose = 2131297267;

  public static final int wttvFroceRestart = 2131297268;

  public static final int wttvIconPacks = 2131297273;

  public static final int wttvIconSizeSettings = 2131297275;

  public static final int wttvIconSizeSettingsDivider = 2131297276;

  public static final int wttvIconStyleSettings = 2131297277;

  public static final int wttvLauncherTheme = 2131297278;

  public static final int wttvMarket = 2131297280;

  public static final int wttvQQGroup = 2131297289;

  public static final int wttvSetAppIcon = 2131297294;

  public static final int wttvSetWindowWallpaper = 2131297295;

  public static final int wttvSysSettingPermission = 2131297299;

  public static final int wttvUninstall = 2131297301;

  public static final int wttvVersionCode = 2131297302;

  public static final int wttvVersionName = 2131297303;

  public static final int wttvWeibo = 2131297306;

  public static final int wttvWhatsNew = 2131297307;

  /**
   * Holds the largest value in the class. Integer.MAX_VALUE is 2147483647, so adding more than
   * 16186336 to 2131297311 in int arithmetic overflows to a negative number.
   */
  public static final int wttvthanksOpenSource = 2131297311;

  static {
    // The static block runs once, when the class is initialized. A read from another class of any
    // of the 38 blank finals triggers that initialization. A read of an initialized field does
    // not, since its value was copied in at compile time. Each blank final must be assigned
    // exactly once in this block, or the class does not compile.
    appBarLayout = 2131296342;
    back = 2131296361;
    bgBottom = 2131296378;
    cardViewBg = 2131296419;
    dividerPopooEnabled = 2131296481;
    etPopooInput = 2131296502;
    floatBallView = 2131296521;
    ibAddTo = 2131296546;
    ibDelete = 2131296549;
    ibPlay = 2131296557;
    ibPlayRight = 2131296558;
    ibShare = 2131296562;
    ibType = 2131296564;
    // None of these assignments reads another field, so their order inside the block changes no
    // value. They are listed in the same name order as the declarations, which makes a missing or
    // extra entry easy to spot.
    img_ball = 2131296584;
    img_bg = 2131296585;
    img_big_ball = 2131296586;
    interceptView = 2131296589;
    iv = 2131296595;
    ivBgRecyclerview = 2131296602;
    layoutBottom = 2131296650;
    layoutEdit = 2131296659;
    layoutHeader = 2131296664;
    pointToLineRotate = 2131296848;
    popooGuideline = 2131296849;
    // The value set here still falls in the climbing order: recyclerView's 2131296867 is above
    // recycler's 2131296866 and below recyclerViewInfo's 2131296868, both set by initializers.
    recyclerView = 2131296867;
    replace = 2131296871;
    sharingan = 2131296938;
    titleView = 2131297027;
    top = 2131297034;
    tvContent = 2131297059;
    tvDate = 2131297061;
    tvPopooSay = 2131297076;
    tvUserSay = 2131297085;
    wsbtvChatModeEnabled = 2131297157;
    wsbtvPopooBreathEnabled = 2131297183;
    wsbtvPopooEnabled = 2131297184;
    // wttv0 and wttv1 receive the two largest values set in this block. The largest value in the
    // whole class, 2131297311, comes from an initializer rather than from here.
    wttv0 = 2131297240;
    wttv1 = 2131297241;
  }
}
