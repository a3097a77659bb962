package app.voice.assistant;

import com.normevia.soapoo.R;

/**
 * Colours of the assistant screen's ball and texts.
 */
public final class ColorIds {
    public static final int black = R.color.black;
    public static final int white = R.color.white;

    private ColorIds() {
    }
}
