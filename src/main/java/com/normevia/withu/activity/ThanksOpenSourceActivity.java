/*
 * Supplies MarkdownActivity with the thanks_open_source title and the text of the
 * thanks_open_source.txt asset.
 */
package com.normevia.withu.activity;

import app.res3.StringRes;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;

public class ThanksOpenSourceActivity extends MarkdownActivity {

    @Override
    public void loadContent() {
        this.titleView.setText(ResourceUtils.getString(StringRes.thanks_open_source));
        this.markdownText = AssetUtils.readAsset("thanks_open_source.txt");
    }
}
