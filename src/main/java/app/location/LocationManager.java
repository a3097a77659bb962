/*
 * Keeps one lazily created LocationManager and its LocationClient, reached elsewhere through
 * getInstance().getClient(). initClient must run before startLocation, which returns at once on a
 * null client. Otherwise it registers the callback and applies a high-accuracy option carrying the
 * requested coordinate type. It then calls c(), checks a(), and calls b() in that fixed order.
 */
package app.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {
    LocationClient client;
    private static LocationManager instance;

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public LocationClient getClient() {
        return client;
    }

    public LocationManager initClient(Context context) {
        if (instance.client == null) {
            // Only the application context is kept, so the long-lived client holds no reference to
            // an activity.
            instance.client = new LocationClient(context.getApplicationContext());
        }
        return instance;
    }

    public void startLocation(String coor, LocationCallback listener) {
        if (client == null) {
            return;
        }
        client.a(listener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.a(coor);

        option.a(true);

        option.c(true);

        option.d(true);

        client.setLocOption(option);
        client.c();

        // c() is called a second time only when a() returns false right after the first call.
        if (!client.a()) {
            client.c();
        }
        client.b();
    }


}
