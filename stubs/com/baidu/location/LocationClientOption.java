// Stands in for the vendor location SDK's com.baidu.location.LocationClientOption (a device-level
// location service that no registry serves), under the SDK's shipped (shortened) method names:
// a(String) sets the coordinate type, a/c/d(boolean) the address, GPS and notify switches. The
// stand-in client reads the address switch (look up the city and address, or not); the platform's
// fixes come in its own coordinates, and it always asks every enabled provider once.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void a(String coorType) {
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void c(boolean openGps) {
    }

    public void d(boolean locationNotify) {
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
