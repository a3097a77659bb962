/*
 * Menu resource ids; two are blank finals set in the static block, while ucrop_menu_activity is a
 * literal constant that callers inline.
 */
package app.res3;

public final class MenuRes {
    public static final int menu_in_apps_by_alphabet_fragment;
    public static final int menu_manage_apps;
    public static final int ucrop_menu_activity = 0x7f0d000a;

    static {
        menu_in_apps_by_alphabet_fragment = 0x7f0d0000;
        menu_manage_apps = 0x7f0d0001;
    }
}
