package app.resources.strings;

import com.normevia.soapoo.R;

/**
 * Icons of the idea (voice memo) cards.
 */
public final class Drawables {
    public static final int ic_btn_play = R.drawable.ic_btn_play;
    public static final int ic_btn_stop = R.drawable.ic_btn_stop;
    public static final int ic_idea_type_0 = R.drawable.ic_idea_type_0;
    public static final int ic_idea_type_1 = R.drawable.ic_idea_type_1;
    public static final int ic_idea_type_2 = R.drawable.ic_idea_type_2;
    public static final int ic_idea_type_3 = R.drawable.ic_idea_type_3;
    public static final int ic_idea_type_4 = R.drawable.ic_idea_type_4;

    private Drawables() {
    }
}
