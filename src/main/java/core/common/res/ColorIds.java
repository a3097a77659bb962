package core.common.res;

import com.normevia.soapoo.R;

/**
 * Colours of the shortcut cells.
 */
public final class ColorIds {
   public static final int app_bg_trans_1_select = R.color.app_bg_trans_1_select;

   private ColorIds() {
   }
}
