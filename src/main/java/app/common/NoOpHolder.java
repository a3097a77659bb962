/*
 * Holds one shared instance whose single method does nothing when called.
 */
package app.common;

public final class NoOpHolder {
    public static final NoOpHolder instance = new NoOpHolder();

    private NoOpHolder() {
    }

    public final void noOp() {
    }
}
