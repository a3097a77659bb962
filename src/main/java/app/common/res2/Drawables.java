package app.common.res2;

import com.normevia.soapoo.R;

/**
 * The drawables SimpleActivity uses.
 */
public final class Drawables {
   public static final int ic_back_no_padding = R.drawable.ic_back_no_padding;

   private Drawables() {
   }
}
