package app.assistant.core;

import com.normevia.soapoo.R;

/**
 * Dimensions of the assistant's float ball.
 */
public final class DimenIds {
   public static final int float_ball_circle_stoke_width = R.dimen.float_ball_circle_stoke_width;

   private DimenIds() {
   }
}
