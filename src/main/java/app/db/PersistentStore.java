/*
 * Holds one process-wide BoxStore behind a lazily created singleton; init and setBoxStore install
 * the store, and get and getBoxStore read it, using the ObjectBox default store until init has
 * run.
 */
package app.db;

import io.objectbox.BoxStore;

public class PersistentStore {

    private volatile static PersistentStore instance;
    private BoxStore boxStore;

    private PersistentStore() {}

    public static PersistentStore init(BoxStore boxStore) {
        if (instance == null) {
            synchronized (PersistentStore.class) {
                if (instance == null) {
                    instance = new PersistentStore();
                }
            }
        }
        // Runs on every call, outside the lock, so a later init or setBoxStore replaces the store
        // held by the existing instance.
        instance.boxStore = boxStore;
        return instance;
    }

    public static void setBoxStore(BoxStore boxStore) {
        init(boxStore);
    }

    public static BoxStore get() {
        return getBoxStore();
    }

    /** Returns the initialised store, or the default ObjectBox store before {@link #init}. */
    public static BoxStore getBoxStore() {
        return instance == null ? BoxStore.getDefault() : instance.boxStore;
    }

}
