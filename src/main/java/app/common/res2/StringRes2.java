package app.common.res2;

import com.normevia.soapoo.R;

/**
 * The strings SimpleActivity uses.
 */
public final class StringRes2 {
   public static final int restart = R.string.restart;
   public static final int settings_changed = R.string.settings_changed;

   private StringRes2() {
   }
}
