/*
 * Location listener whose only reaction to a fix is calling d() on the shared manager's client, so
 * LocationManager.initClient must already have run or getClient() returns null.
 */
package app.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class LocationCallback extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        LocationManager.getInstance().getClient().d();
    }
}
