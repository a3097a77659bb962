package app.resources.strings;

import com.normevia.soapoo.R;

/**
 * Colours of the idea (voice memo) cards, one per idea type.
 */
public final class Colors {
    public static final int idea_color_0 = R.color.idea_color_0;
    public static final int idea_color_1 = R.color.idea_color_1;
    public static final int idea_color_2 = R.color.idea_color_2;
    public static final int idea_color_3 = R.color.idea_color_3;
    public static final int idea_color_4 = R.color.idea_color_4;

    private Colors() {
    }
}
