/*
 * Singleton that implements IAppConfig using a "launcher_config" preference store, opened on first
 * use, and the context held by AppMaster. Boolean getters read feature flags with fixed defaults,
 * and the synchronized setters write the same keys. getAccessibilityIndex returns a float-ball
 * action index for each gesture. It uses the stored value only when that value lies inside the
 * accessibility settings array and otherwise falls back to a built-in default. The two path
 * getters cache their results on the first call.
 */
package com.normevia.assistant.app;

import android.app.Application;

import app.config.AppConfig.IAppConfig;
import app.kit.prefs.PrefStore;
import app.resources.strings.ArrayValues;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ResourceUtils;

import java.io.File;

/**
 * 应用属性设置
 */
public class AppConfig  implements IAppConfig {
    private static AppConfig instance;
    PrefStore prefs;
    private String dataDir;
    private String cacheDir;
    /**
     * Loaded once when the instance is built. Its length bounds which stored indices
     * getAccessibilityIndex accepts.
     */
    String[] accessibilitySettings = ResourceUtils.getStringArray(ArrayValues.settings_accessibility);
    
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
    
    /**
     * The store is opened on first use rather than at construction, so AppMaster's context is
     * needed only when a preference is first read or written.
     */
    private PrefStore getPrefs() {
        if (prefs == null) {
            prefs = new PrefStore(AppMaster.getInstance().getContext(), "launcher_config");
        }
        return prefs;
    }
    
    public int getAccessibilityIndex(String action) {
        // The key is the gesture name plus a fixed suffix, e.g. "up" gives
        // "upFloatBallAccessibilityIndex". The default of -1 when unset always fails the range
        // check below.
        int index = getPrefs().getInt(action + "FloatBallAccessibilityIndex", -1);
        if (index >= 0 && index < accessibilitySettings.length) {
            return index;
        }
        // The fallback works in two steps: the gesture maps to a slot from 0 to 4, then the slot
        // maps to a default index. For example, "left" gives slot 1 and returns 11, "click" gives
        // slot 0 and returns 12, and "down" gives slot 4 and returns 13.
        int target;
        switch (action) {
            case "up":
                target = 3;
                break;
            case "down":
                target = 4;
                break;
            case "left":
                target = 1;
                break;
            case "right":
                target = 2;
                break;
            case "click":
                target = 0;
                break;
            default:
                target = -1;
                break;
        }
        switch (target) {
            case 1:
                return 11;
            case 3:
                return 13;
            case 0:
                return 12;
            case 2:
                return 11;
            case 4:
                return 13;
            default:
                break;
        }
        // An unknown action keeps slot -1, which no case matches, so it ends here with 0.
        return 0;
    }
    
    /**
     * When never set, chat mode and the assistant itself default to on, while exception logging
     * and breath default to off.
     */
    public boolean isExceptionLogEnabled() {
        return getPrefs().getBoolean("isCatchExceptionLog", false);
    }
    
    public boolean isChatModeEnabled() {
        return getPrefs().getBoolean("isEnableChatMode", true);
    }
    
    public boolean isPopooBreathEnabled() {
        return getPrefs().getBoolean("isEnablePopooBreath", false);
    }
    
    public boolean isPopooEnabled() {
        return getPrefs().getBoolean("isPopooEnabled", true);
    }
    
    /**
     * Synchronized on the singleton, so concurrent setters write one at a time. Each boolean is
     * boxed before put.
     */
    public synchronized void setPopooBreathEnabled(boolean enabled) {
        getPrefs().put("isEnablePopooBreath", Boolean.valueOf(enabled));
    }
    
    public synchronized void setPopooEnabled(boolean enabled) {
        getPrefs().put("isPopooEnabled", Boolean.valueOf(enabled));
    }
    
    public synchronized void setChatModeEnabled(boolean enabled) {
        getPrefs().put("isEnableChatMode", Boolean.valueOf(enabled));
    }

    public void init(Application application) {
        // Registers the singleton with app.config.AppConfig, so code using that holder reads these
        // settings.
        app.config.AppConfig.setConfig(getInstance());
    }

    @Override
    public String getChannel() {
        if (cacheDir == null) {
            // Cached after the first call as the external cache directory followed by a trailing
            // separator.
            cacheDir = AppMaster.getInstance().getContext().getExternalCacheDir() + File.separator;
        }
        return cacheDir;
    }

    @Override
    public String getDeviceId() {
        if (dataDir == null) {
            // Built from getChannel, so this is the same directory with "data/" appended.
            dataDir = getChannel() + "data/";
        }
        return dataDir;
    }

    @Override
    public String getAppName() {
        return "default";
    }

    @Override
    public boolean isDebug() {
        // Debug is on when AppMaster reports debug or when the stored exception-log flag is set.
        return AppMaster.getInstance().isDebug() || isExceptionLogEnabled();
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }
}
