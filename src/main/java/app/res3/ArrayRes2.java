/*
 * Array resource ids; seven of the eight are blank finals set from literals in the static block,
 * so readers load them at run time. Each value equals the same-named field in ArrayValues.
 */
package app.res3;

public final class ArrayRes2 {
    public static final int alphabet_search_keyboard_items_in_home;
    public static final int colors_rainbow;
    public static final int dark_mode_items = 0x7f030009;
    public static final int desktop_columns_values;
    public static final int edge_up_down_in_home;
    public static final int menu_icon_select;
    public static final int menu_launcher_group;
    public static final int seek_bar_control_items;

    static {
        alphabet_search_keyboard_items_in_home = 0x7f030001;
        colors_rainbow = 0x7f030008;
        desktop_columns_values = 0x7f03000a;
        edge_up_down_in_home = 0x7f030010;
        menu_icon_select = 0x7f030019;
        menu_launcher_group = 0x7f03001a;
        seek_bar_control_items = 0x7f030026;
    }
}
