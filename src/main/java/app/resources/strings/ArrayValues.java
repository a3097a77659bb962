/*
 * Array resource ids; most have literal values that are inlined into callers at compile time, but
 * settings_accessibility is set in the static block and read at run time. The class repeats the
 * eight names of ArrayRes2 with equal values and adds desktop_lines_values and
 * settings_accessibility.
 */
package app.resources.strings;

public final class ArrayValues {
    public static final int alphabet_search_keyboard_items_in_home = 0x7f030001;
    public static final int colors_rainbow = 0x7f030008;
    public static final int dark_mode_items = 0x7f030009;
    public static final int desktop_columns_values = 0x7f03000a;
    public static final int desktop_lines_values = 0x7f03000d;
    public static final int edge_up_down_in_home = 0x7f030010;
    public static final int menu_icon_select = 0x7f030019;
    public static final int menu_launcher_group = 0x7f03001a;
    public static final int seek_bar_control_items = 0x7f030026;
    public static final int settings_accessibility;

    static {
        settings_accessibility = 0x7f030027;
    }
}
