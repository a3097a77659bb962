// Stands in for the vendor location SDK's com.baidu.location.LocationClient (a device-level
// location service that no registry serves), under the SDK's shipped (shortened) method names:
// a(listener) registers, b(listener) unregisters, c() starts, a() tells if started, b() requests a
// fix, d() stops. It hands on to the platform: the newest last known fix of the enabled providers of
// android.location.LocationManager, and, when the options ask for the address, the platform's
// Geocoder for its city and address. The fix is looked up off the main thread and handed, on the
// main thread, to each registered listener; with no fix (or no location permission) listeners get
// none (a null location).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final CopyOnWriteArrayList<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void a(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void b(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void c() {
        started = true;
    }

    public boolean a() {
        return started;
    }

    public void b() {
        if (!started) {
            return;
        }
        boolean needAddress = option.isNeedAddress();
        new Thread(() -> {
            BDLocation location = locate(needAddress);
            handler.post(() -> {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            });
        }, "location").start();
    }

    public void d() {
        started = false;
    }

    private BDLocation locate(boolean needAddress) {
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (newest == null) {
            return null;
        }
        String city = null;
        String address = null;
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getAdminArea();
                    address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return new BDLocation(city, address);
    }
}
