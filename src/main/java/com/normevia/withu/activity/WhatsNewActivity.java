/*
 * Supplies MarkdownActivity with the whats_new title and the text of the feature_list.txt asset.
 */
package com.normevia.withu.activity;

import app.res3.StringRes;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;

public class WhatsNewActivity extends MarkdownActivity {

    @Override
    public void loadContent() {
        this.titleView.setText(ResourceUtils.getString(StringRes.whats_new));
        this.markdownText = AssetUtils.readAsset("feature_list.txt");
    }
}
