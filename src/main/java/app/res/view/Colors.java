package app.res.view;

import com.normevia.soapoo.R;

/**
 * The colours that the views in com.evtaza.widget fall back on.
 */
public final class Colors {
   public static final int black = R.color.black;
   public static final int light_gray = R.color.light_gray;
   public static final int text_color2 = R.color.text_color2;

   private Colors() {
   }
}
