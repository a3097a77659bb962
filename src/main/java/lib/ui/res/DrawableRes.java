package lib.ui.res;

import com.normevia.soapoo.R;

/**
 * Drawables of the notification rows.
 */
public final class DrawableRes {
   public static final int ic_notification_default = R.drawable.ic_notification_default;

   private DrawableRes() {
   }
}
