package core.common.res;

import com.normevia.soapoo.R;

/**
 * Dimensions of the shortcut cells.
 */
public final class DimenIds {
   public static final int round_corner_radius = R.dimen.round_corner_radius;

   private DimenIds() {
   }
}
