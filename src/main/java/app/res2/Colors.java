/*
 * Holds one int constant set in a static block, so it is not inlined into callers.
 */
package app.res2;

public final class Colors {
    // 彩虹色数组的资源 id
    public static final int colors_rainbow;

    static {
        colors_rainbow = 2130903048;
    }
}
