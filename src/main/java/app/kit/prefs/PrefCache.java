package app.kit.prefs;

/**
 * Base of the caches that keep their values in a PrefStore of their own.
 */
public abstract class PrefCache {
}
