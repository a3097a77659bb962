package app.launcher.data;

import android.content.Intent;

/**
 * Intents that launchables are started with besides their plain launch intent.
 */
public class IntentFactory {

    /**
     * Sends the text as plain text; the caller names the receiving component.
     */
    public static Intent createShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
