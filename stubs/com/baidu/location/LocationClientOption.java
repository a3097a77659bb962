// Stands in for the vendor location SDK's com.baidu.location.LocationClientOption (a device-level
// location service that no registry serves), under the SDK's shipped (shortened) method names:
// a(String) sets the coordinate type, a/c/d(boolean) the address, GPS and notify switches. The
// stand-in client has no service to pass them to.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void a(String coorType) {
    }

    public void a(boolean needAddress) {
    }

    public void c(boolean openGps) {
    }

    public void d(boolean locationNotify) {
    }
}
