// Stands in for the vendor location SDK's com.baidu.location.LocationClient (a device-level
// location service that no registry serves), under the SDK's shipped (shortened) method names:
// a(listener) registers, b(listener) unregisters, c() starts, a() tells if started, b() requests a
// fix, d() stops. There is no location service here: a request is answered, on the main thread,
// with no fix (a null location) to each registered listener.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final CopyOnWriteArrayList<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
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
        handler.post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(null);
            }
        });
    }

    public void d() {
        started = false;
    }
}
