// Stands in for the vendor location SDK's com.baidu.location.BDAbstractLocationListener (a
// device-level location service that no registry serves).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
