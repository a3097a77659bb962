package app.common.res;

import com.normevia.soapoo.R;

/**
 * The bundled icon masks.
 */
public final class Drawables {
   public static final int ic_mask_circle = R.drawable.ic_mask_circle;

   private Drawables() {
   }
}
