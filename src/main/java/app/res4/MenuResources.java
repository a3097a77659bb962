/*
 * Holds eleven menu resource ids that rise by one from 2131558400 in declaration order.
 */
package app.res4;

/**
 * 资源
 */

public final class MenuResources {
    public static final int menu_in_apps_by_alphabet_fragment = 2131558400;
    public static final int menu_manage_apps = 2131558401;
    public static final int menu_manage_group_item = 2131558402;
    public static final int menu_manage_group_item_edit = 2131558403;
    public static final int menu_manage_group_item_shortcut = 2131558404;
    public static final int menu_manage_groups;
    public static final int menu_manage_themes;
    public static final int menu_operate_widget = 2131558407;
    public static final int menu_widget_in_quick_app = 2131558408;
    public static final int menu_widget_in_window = 2131558409;
    public static final int ucrop_menu_activity = 2131558410;

    static {
        // These two are blank finals assigned here, so unlike the other nine they are read at run
        // time instead of being inlined as constants.
        menu_manage_groups = 2131558405;
        menu_manage_themes = 2131558406;
    }
}
