package lib.ui.res;

import com.normevia.soapoo.R;

/**
 * Colours of the notification rows.
 */
public final class ColorRes {
   public static final int app_bg_trans_1_select = R.color.app_bg_trans_1_select;

   private ColorRes() {
   }
}
