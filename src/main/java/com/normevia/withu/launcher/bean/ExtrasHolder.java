/*
 * Exposes a string-keyed extras map that the class itself never assigns.
 */
package com.normevia.withu.launcher.bean;

import java.util.Map;

public class ExtrasHolder {
    private Map<String, Object> extras;

    public Map<String, Object> getExtras() {
        return extras;
    }
}
