package com.normevia.launcher.model;

/**
 * One saved Wi-Fi network: its name and its password.
 */
public class WifiInfo {
    private final String wifiName;
    private final String wifiPwd;

    public WifiInfo(String wifiName, String wifiPwd) {
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }
}
