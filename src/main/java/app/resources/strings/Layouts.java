package app.resources.strings;

import com.normevia.soapoo.R;

/**
 * Layout of an idea (voice memo) card.
 */
public final class Layouts {
    public static final int layout_bene_idea_item = R.layout.layout_bene_idea_item;

    private Layouts() {
    }
}
