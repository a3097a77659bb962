/*
 * Gives one shared instance whose getter reports a static version number, starting at 1.
 */
package app.animation;

public final class AnimationConfig {

    private AnimationConfig() {
    }

    private static int version = 1;

    public final int getVersion() {
        return version;
    }

    public static final AnimationConfig instance = new AnimationConfig();
}
