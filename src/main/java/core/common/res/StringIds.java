package core.common.res;

import com.normevia.soapoo.R;

/**
 * Texts of the shortcut screens.
 */
public final class StringIds {
   public static final int create_shortcut_success = R.string.create_shortcut_success;

   private StringIds() {
   }
}
