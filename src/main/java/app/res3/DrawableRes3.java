/*
 * Holds one drawable id, set in the static block, so it is not a compile-time constant.
 */
package app.res3;

public final class DrawableRes3 {
    public static final int ic_share_icon;

    static {
        ic_share_icon = 0x7f0e0002;
    }
}
