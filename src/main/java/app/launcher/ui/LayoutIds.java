package app.launcher.ui;

import com.normevia.soapoo.R;

/**
 * Layouts of the assistant's test screens.
 */
public final class LayoutIds {
    public static final int activity_test = R.layout.activity_test;
    public static final int fragment_test = R.layout.fragment_test;

    private LayoutIds() {
    }
}
