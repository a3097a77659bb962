/*
 * Supplies MarkdownActivity with the how_to_use title and the text of the how_to_use.txt asset.
 */
package com.normevia.withu.activity;

import app.res3.StringRes;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;

public class HowToUseActivity extends MarkdownActivity {

    @Override
    public void loadContent() {
        this.titleView.setText(ResourceUtils.getString(StringRes.how_to_use));
        this.markdownText = AssetUtils.readAsset("how_to_use.txt");
    }
}
