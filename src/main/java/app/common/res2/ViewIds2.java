package app.common.res2;

import com.normevia.soapoo.R;

/**
 * The app bar ids SimpleActivity looks up.
 */
public final class ViewIds2 {
   public static final int appBarLayout = R.id.appBarLayout;
   public static final int back = R.id.back;
   public static final int ball = R.id.ball;
   public static final int ibRight = R.id.ibRight;
   public static final int ibRight1 = R.id.ibRight1;
   public static final int titleView = R.id.titleView;

   private ViewIds2() {
   }
}
