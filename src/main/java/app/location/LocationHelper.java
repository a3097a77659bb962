/*
 * Runs one location request and hands the result to a caller's listener. The shared
 * LocationManager client is created from the app context if needed. The request is then started
 * with bd09ll coordinates and an anonymous callback. On a fix, that callback calls b(this) and d()
 * on the client before passing the BDLocation, possibly null, to the listener. Only a non-null fix
 * is logged, with its address.
 */
package app.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.evtaza.app.core.AppMaster;
import com.evtaza.app.listener.base.ResultListener;
import com.evtaza.utils.log.Logger;

/**
 * 定位相关
 */
public class LocationHelper {
    public static void requestLocation(ResultListener listener) {
        Logger.info("location start");
        Context context = AppMaster.getInstance().getContext();
        LocationCallback locationCallback = new LocationCallback() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The parent method already calls d() on the client, so d() runs twice for each
                // fix.
                super.onReceiveLocation(bdLocation);
                LocationManager.getInstance().getClient().b(this);
                /**
                 * 如果只定位一次，需要定位结束后stop
                 */
                LocationManager.getInstance().getClient().d();

                // A null listener still lets the request start and complete; the fix is then just
                // dropped.
                if (listener != null) {
                    listener.onResult(bdLocation);
                }
                if (bdLocation != null) {
                    Logger.info("locate success " + bdLocation.getAddrStr());
                }

            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                super.onConnectHotSpotMessage(s, i);
            }
        };
        // initClient builds the client only on first use, so later requests reuse it;
        // startLocation returns silently if the client is still null.
        LocationManager.getInstance().initClient(context).startLocation("bd09ll", locationCallback);

    }
}
