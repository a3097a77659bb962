/*
 * Text screen that fills a title view and a body view from an asset. initWidget finds both views,
 * calls the loadContent hook, then shows markdownText only if it is non-empty. Subclasses override
 * loadContent to choose the title and the asset.
 */
package com.normevia.withu.activity;

import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StringRes;
import app.res3.ViewIds;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.app.ui.SimpleActivity;

public class MarkdownActivity extends SimpleActivity {
    String markdownText;
    TextView markdownView;
    TextView titleView;

    /**
     * Runs after titleView is found and before markdownText is read, so overrides may set both.
     */
    public void loadContent() {
        this.titleView.setText(ResourceUtils.getString(StringRes.how_to_use));
        this.markdownText = AssetUtils.readAsset("how_to_use.txt");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.titleView = findViewById(ViewIds.titleView);
        this.markdownView = findViewById(ViewIds.tvMarkdown);
        loadContent();
        if (this.markdownText != null && !StringUtils.isEmpty(this.markdownText)) {
            this.markdownView.setText(this.markdownText);
        }
    }

    @Override
    public int layoutResID() {
        return LayoutRes.activity_markdown;
    }
}
