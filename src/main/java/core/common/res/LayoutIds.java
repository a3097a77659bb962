package core.common.res;

import com.normevia.soapoo.R;

/**
 * Layouts of the shortcut screens.
 */
public final class LayoutIds {
   public static final int layout_add_item = R.layout.layout_add_item;

   private LayoutIds() {
   }
}
