package app.voice.assistant;

import com.normevia.soapoo.R;

/**
 * Drawables of the assistant screen.
 */
public final class DrawableIds {
    public static final int icon_big_ball = R.drawable.icon_big_ball;

    private DrawableIds() {
    }
}
