/*
 * Holds the quote widget's settings: the list of source URLs, the last quote shown, and bold,
 * alignment and color values for the two text parts, named who and content. Only setUrls and
 * setLastWisdom ask WisdomManager to save the config. The style setters change memory only, so
 * something else must save after them to persist those changes.
 */
package com.normevia.launcher.model.wisdom;

import com.evtaza.utils.ListUtils;
import com.normevia.launcher.app.WisdomManager;

import java.util.ArrayList;
import java.util.List;

public class WisdomConfig{
    private List<String> urls;//序列
    private String lastWisdom;//上次更新的语录:上次语录

    private boolean isWhoBold;
    private boolean isContentBold;
    private int whoAlign;
    private int contentAlign;
    private int whoColor;
    private int contentColor;

    public int getContentAlign() {
        return contentAlign;
    }

    public int getContentColor() {
        return contentColor;
    }

    public String getLastWisdom() {
        return lastWisdom;
    }

    /**
     * When ListUtils reports the list empty, this replaces it with a new list holding one default
     * URL and keeps that list in the field; filling it this way does not save it.
     */
    public List<String> getUrls() {
        if (ListUtils.isEmpty(urls)) {
            urls = new ArrayList<>();
            urls.add("http://open.iciba.com/dsapi");
        }
        return urls;
    }

    public int getWhoAlign() {
        return whoAlign;
    }

    public int getWhoColor() {
        return whoColor;
    }

    public boolean isContentBold() {
        return isContentBold;
    }

    public boolean isWhoBold() {
        return isWhoBold;
    }

    public void setContentAlign(int contentAlign) {
        this.contentAlign = contentAlign;
    }

    public void setContentBold(boolean isContentBold) {
        this.isContentBold = isContentBold;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    /**
     * Saves at once through the WisdomManager singleton, so that manager must be usable whenever
     * this is called.
     */
    public void setLastWisdom(String lastWisdom) {
        this.lastWisdom = lastWisdom;
        WisdomManager.getInstance().saveConfig();
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        WisdomManager.getInstance().saveConfig();
    }

    public void setWhoAlign(int whoAlign) {
        this.whoAlign = whoAlign;
    }

    public void setWhoBold(boolean isWhoBold) {
        this.isWhoBold = isWhoBold;
    }

    public void setWhoColor(int whoColor) {
        this.whoColor = whoColor;
    }
}
