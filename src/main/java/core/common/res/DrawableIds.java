package core.common.res;

import com.normevia.soapoo.R;

/**
 * Drawables of the shortcut cells.
 */
public final class DrawableIds {
   public static final int trans_1px = R.drawable.trans_1px;

   private DrawableIds() {
   }
}
