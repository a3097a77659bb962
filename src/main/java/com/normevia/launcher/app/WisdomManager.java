/*
 * Keeps the wisdom configuration and the personal-motto switch in a PrefStore file and caches both
 * in memory after the first read. init must run first, since every storage access goes through the
 * PrefStore it creates.
 */
package com.normevia.launcher.app;

import android.app.Application;

import app.kit.prefs.PrefStore;

import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.model.wisdom.WisdomConfig;

public class WisdomManager {
    PrefStore storage;
    // 为 null 时表示尚未从存储中读取
    Boolean usePersonalMotto;
    WisdomConfig config;
    private static WisdomManager instance;

    public static WisdomManager getInstance() {
        if (instance == null)
            instance = new WisdomManager();
        return instance;
    }

    public WisdomConfig getConfig() {
        if (config == null) {
            String jsonText = storage.getString("wisdomConfig");
            if (!StringUtils.isEmpty(jsonText)) {
                // A missing or empty stored string leaves config null, and the next step turns
                // that into a default WisdomConfig. Once set, config is returned without reading
                // storage again.
                config = JsonUtils.fromJson(jsonText, WisdomConfig.class);
            }
        }
        if (config == null) {
            config = new WisdomConfig();
        }
        return config;
    }

    public WisdomManager() {
    }

    public void init(Application application) {
        storage = new PrefStore(application, "tiny_tools_config");
    }


    public void setUsePersonalMotto(boolean use) {
        usePersonalMotto = use;
        // Updates the cache and storage together, so later reads need not go to storage.
        storage.putBoolean("isWisdomUsePersonalMotto", Boolean.valueOf(use));
    }

    public WisdomConfig getWisdomConfig() {
        return getConfig();
    }

    public boolean getUsePersonalMotto() {
        return isUsePersonalMotto();
    }

    public boolean isUsePersonalMotto() {
        if (usePersonalMotto == null) {
            usePersonalMotto = storage.getBoolean("isWisdomUsePersonalMotto", false);
        }
        return usePersonalMotto;
    }

    public void saveConfig() {
        // Serialises the config field as currently held, which saves changes made to the object
        // that getConfig returned.
        String string = JsonUtils.toJson(config);
        storage.putString("wisdomConfig", string);
    }
}
