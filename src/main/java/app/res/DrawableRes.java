package app.res;

import com.normevia.soapoo.R;

/**
 * The drawables that the icon builder falls back on.
 */
public final class DrawableRes {
   public static final int trans_1px_no_9_patch = R.drawable.trans_1px_no_9_patch;

   private DrawableRes() {
   }
}
