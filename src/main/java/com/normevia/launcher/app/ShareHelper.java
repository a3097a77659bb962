/*
 * Opens the system share chooser with a plain-text message built from optional text and a link.
 */
package com.normevia.launcher.app;

import android.content.Context;
import android.content.Intent;

import app.res4.StringResources;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;

public class ShareHelper {

    private static final ShareHelper instance = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return instance;
    }

    public void share(Context context, String title, String text, String link) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        // A null link falls back to a default link. Non-null text is joined to the link with one
        // space; for example, text Hi and a null link give Hi followed by the default link.
        if (link == null) {
            link = "http://apps.example/apk/sample.launcher";
        }
        String url;
        if (text == null) {
            url = link;
        } else {
            url = text + " " + link;
        }
        // An empty message, possible only when link is empty and text is null, also falls back to
        // the default link. An empty title falls back to the share string resource.
        shareIntent.putExtra("android.intent.extra.TEXT", StringUtils.isEmpty(url) ? "http://apps.example/apk/sample.launcher" : url);
        context.startActivity(Intent.createChooser(shareIntent, StringUtils.isEmpty(title) ? ResourceUtils.getString(StringResources.share) : title));
    }
}
