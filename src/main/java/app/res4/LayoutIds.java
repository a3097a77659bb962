package app.res4;

import com.normevia.soapoo.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public final class LayoutIds {
    public static final int app_icon_item_net_icons = R.layout.app_icon_item_net_icons;
    public static final int app_item_height_60 = R.layout.app_item_height_60;
    public static final int net_match_none = R.layout.net_match_none;
    public static final int activity_find_out_puzzle = R.layout.activity_find_out_puzzle;
    public static final int activity_advanced_settings = R.layout.activity_advanced_settings;
    public static final int activity_obsession_settings = R.layout.activity_obsession_settings;
    public static final int activity_other_settings = R.layout.activity_other_settings;
    public static final int activity_scratch_settings = R.layout.activity_scratch_settings;
    public static final int activity_tiny_tools = R.layout.activity_tiny_tools;
    public static final int activity_tiny_toolbox = R.layout.activity_tiny_toolbox;
    public static final int tiny_tools_item_wifi = R.layout.tiny_tools_item_wifi;
    public static final int activity_stoped_apps = R.layout.activity_stoped_apps;
    public static final int manage_stoped_app_item = R.layout.manage_stoped_app_item;
    public static final int manage_app_notify_item = R.layout.manage_app_notify_item;
    public static final int manage_themes_item = R.layout.manage_themes_item;
    public static final int activity_overlays_window_notify_settings = R.layout.activity_overlays_window_notify_settings;
    public static final int activity_manage_silence = R.layout.activity_manage_silence;
    public static final int layout_appinfo_dialog = R.layout.layout_appinfo_dialog;
    public static final int activity_wisdom_toolbox = R.layout.activity_wisdom_toolbox;
    public static final int tiny_tools_wisdom_header = R.layout.tiny_tools_wisdom_header;
    public static final int activity_groups_settings = R.layout.activity_groups_settings;
    public static final int activity_icon_size_settings = R.layout.activity_icon_size_settings;
    public static final int layout_imageview = R.layout.layout_imageview;
    public static final int activity_manage_app_notify = R.layout.activity_manage_app_notify;
    public static final int activity_silence_settings = R.layout.activity_silence_settings;
    public static final int activity_shortcuts_settings = R.layout.activity_shortcuts_settings;
    public static final int layout_wisdom = R.layout.layout_wisdom;
    public static final int fixed_slide_up_item = R.layout.fixed_slide_up_item;

    public static final int activity_launcher_lite = R.layout.activity_launcher_lite;
    public static final int launcher_fragment_home = R.layout.launcher_fragment_home;
    public static final int layout_launcher_header = R.layout.layout_launcher_header;
    public static final int activity_wallpaper_and_window_settings = R.layout.activity_wallpaper_and_window_settings;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int item_sailfish_os_menu_of_launcher = R.layout.item_sailfish_os_menu_of_launcher;
    public static final int errorview_appwidget = R.layout.errorview_appwidget;
    public static final int app_item_fake = R.layout.app_item_fake;
    private LayoutIds() {
    }
}
