package app.assistant.core;

import com.normevia.soapoo.R;

/**
 * Layouts of the assistant's float ball.
 */
public final class LayoutIds {
   public static final int layout_ball = R.layout.layout_ball;

   private LayoutIds() {
   }
}
