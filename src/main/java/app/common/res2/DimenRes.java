package app.common.res2;

import com.normevia.soapoo.R;

/**
 * The dimensions SimpleActivity uses.
 */
public final class DimenRes {
   public static final int float_ball_circle_stoke_width = R.dimen.float_ball_circle_stoke_width;

   private DimenRes() {
   }
}
