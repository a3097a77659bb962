// Stands in for the vendor location SDK's com.baidu.location.BDLocation (a device-level location
// service that no registry serves): a fix with its city and address, as the stand-in client builds
// it from the platform's location and Geocoder.
package com.baidu.location;

public class BDLocation {
    private final String city;
    private final String addrStr;

    BDLocation(String city, String addrStr) {
        this.city = city;
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
