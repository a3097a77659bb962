package app.res.view;

import com.normevia.soapoo.R;

/**
 * The layouts that the views in com.evtaza.widget inflate.
 */
public final class Layouts {
   public static final int with_title_edittext = R.layout.with_title_edittext;

   private Layouts() {
   }
}
