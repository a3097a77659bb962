package overlay.permission.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps, which the overlay window needs. Before Marshmallow it is
 * granted at install.
 */
public final class OverlayPermissionUtils {

    private OverlayPermissionUtils() {
    }

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system screen where the user lets this app draw over other apps.
     */
    public static void requestPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
