package app.core.storage;

import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;

/**
 * App-wide persistent strings (e.g. the stored UNIT token), kept in the preferences file
 * "key_value".
 */
public class KeyValueStore {
    private static KeyValueStore instance;
    private final PrefStore prefs;

    private KeyValueStore() {
        prefs = new PrefStore(AppMaster.getInstance().getContext(), "key_value");
    }

    public static synchronized KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key);
    }

    public void putString(String key, String value) {
        prefs.putString(key, value);
    }
}
