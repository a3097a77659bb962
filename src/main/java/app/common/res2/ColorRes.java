package app.common.res2;

import com.normevia.soapoo.R;

/**
 * The colours SimpleActivity uses.
 */
public final class ColorRes {
   public static final int app_bg1 = R.color.app_bg1;
   public static final int app_bg3 = R.color.app_bg3;
   public static final int material_green = R.color.material_green;

   private ColorRes() {
   }
}
