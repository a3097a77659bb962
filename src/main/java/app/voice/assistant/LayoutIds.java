package app.voice.assistant;

import com.normevia.soapoo.R;

/**
 * Layout of the assistant screen.
 */
public final class LayoutIds {
    public static final int activity_assistant = R.layout.activity_assistant;

    private LayoutIds() {
    }
}
