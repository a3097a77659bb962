package app.res3;

import com.normevia.soapoo.R;

/**
 * Layout ids, as aapt numbers them in R.
 */
public final class LayoutRes {
    public static final int activity_icon_settings = R.layout.activity_icon_settings;
    public static final int activity_wallpaper_settings = R.layout.activity_wallpaper_settings;
    public static final int activity_manage_apps = R.layout.activity_manage_apps;
    public static final int app_item_height_60 = R.layout.app_item_height_60;
    public static final int fragment_app_icon_selector_from_icon_pack = R.layout.fragment_app_icon_selector_from_icon_pack;
    public static final int icon_packs_item = R.layout.icon_packs_item;
    public static final int item_icons_in_pack = R.layout.item_icons_in_pack;
    public static final int manage_apps_item = R.layout.manage_apps_item;
    public static final int app_item = R.layout.app_item;
    public static final int app_item_edit_bottom = R.layout.app_item_edit_bottom;
    public static final int settings_activity_cards_flow_application_group = R.layout.settings_activity_cards_flow_application_group;
    public static final int application_group_view = R.layout.application_group_view;
    public static final int activity_brightness = R.layout.activity_brightness;
    public static final int activity_debug = R.layout.activity_debug;
    public static final int activity_donate = R.layout.activity_donate;
    public static final int activity_markdown = R.layout.activity_markdown;
    public static final int bene_mind_view = R.layout.bene_mind_view;
    public static final int emptyview_one_text = R.layout.emptyview_one_text;
    public static final int errorview_appwidget = R.layout.errorview_appwidget;
    public static final int fragment_apps_by_alphabet = R.layout.fragment_apps_by_alphabet;
    public static final int fragment_widget_resize = R.layout.fragment_widget_resize;
    public static final int item_app_widget_select = R.layout.item_app_widget_select;
    public static final int item_status_notification = R.layout.item_status_notification;
    public static final int item_status_notification_remote_views = R.layout.item_status_notification_remote_views;
    public static final int item_quickapp_shortcuts = R.layout.item_quickapp_shortcuts;
    public static final int item_quickapp_widgets = R.layout.item_quickapp_widgets;
    public static final int layout_dial_qwert = R.layout.layout_dial_qwert;
    public static final int layout_dial_t9 = R.layout.layout_dial_t9;
    public static final int layout_info_show_dialog = R.layout.layout_info_show_dialog;
    public static final int layout_item_t9 = R.layout.layout_item_t9;
    public static final int layout_progress_dialog = R.layout.layout_progress_dialog;
    public static final int layout_status_notification = R.layout.layout_status_notification;
    public static final int tiny_tools_view_brightness = R.layout.tiny_tools_view_brightness;
    public static final int tiny_tools_view_volume = R.layout.tiny_tools_view_volume;
    public static final int settings_activity_cards_flow_brightness = R.layout.settings_activity_cards_flow_brightness;
    public static final int settings_activity_cards_flow_volume = R.layout.settings_activity_cards_flow_volume;
    public static final int weather_item_day = R.layout.weather_item_day;
    public static final int weather_item_info = R.layout.weather_item_info;
    public static final int activity_popoo_settings = R.layout.activity_popoo_settings;
    public static final int activity_pcm_main = R.layout.activity_pcm_main;
    public static final int activity_launcher_lite = R.layout.activity_launcher_lite;
}
