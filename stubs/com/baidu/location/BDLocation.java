// Stands in for the vendor location SDK's com.baidu.location.BDLocation (a device-level location
// service that no registry serves): a fix with its city and address. The stand-in client never has
// a fix, so it hands out none of these.
package com.baidu.location;

public class BDLocation {
    private String city;
    private String addrStr;

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
