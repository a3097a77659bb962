/*
 * Holds three icon resource ids, 2131623936 to 2131623938, and ic_share_icon is set in the static
 * block.
 */
package app.res4;

/**
 * 资源
 */

public final class IconResources {
    public static final int ic_launcher = 2131623936;
    public static final int ic_launcher_foreground = 2131623937;
    public static final int ic_share_icon;

    static {
        ic_share_icon = 2131623938;
    }
}
