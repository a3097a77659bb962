package com.evtaza.utils;

import android.content.ComponentName;
import android.content.res.XmlResourceParser;

import com.evtaza.utils.log.Logger;

import lib.common.shortcut.ShortcutExtra;
import lib.common.shortcut.ShortcutSource;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads an app's "android.app.shortcuts" XML (the res/xml file that its launcher activity names in
 * meta-data) into ShortcutSource entries. Labels, disabled message and icon stay resource ids of
 * that app, for the caller to resolve in the app's resources. Of several intent elements the last
 * one is the target, as on the platform.
 */
public class XmlShortcutParser {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private XmlShortcutParser() {
    }

    /**
     * Entries without a shortcut id are skipped. A malformed file gives the entries read up to the
     * fault.
     */
    public static List<ShortcutSource> parse(ComponentName componentName, XmlResourceParser parser) {
        List<ShortcutSource> result = new ArrayList<>();
        ShortcutSource current = null;
        Set<String> categories = null;
        Set<ShortcutExtra> extras = null;
        boolean inIntent = false;
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                if (type == XmlPullParser.START_TAG) {
                    if ("shortcut".equals(tag)) {
                        current = new ShortcutSource();
                        current.setShortcutId(parser.getAttributeValue(ANDROID_NS, "shortcutId"));
                        current.setEnabled(parser.getAttributeBooleanValue(ANDROID_NS, "enabled", true));
                        current.setIconResId(parser.getAttributeResourceValue(ANDROID_NS, "icon", 0));
                        current.setShortLabelResId(parser.getAttributeResourceValue(ANDROID_NS, "shortcutShortLabel", 0));
                        current.setTitleResId(parser.getAttributeResourceValue(ANDROID_NS, "shortcutLongLabel", 0));
                        current.setDisabledMessageResId(parser.getAttributeResourceValue(ANDROID_NS, "shortcutDisabledMessage", 0));
                        categories = new HashSet<>();
                        extras = new HashSet<>();
                    } else if (current != null && "intent".equals(tag)) {
                        inIntent = true;
                        extras = new HashSet<>();
                        current.setAction(parser.getAttributeValue(ANDROID_NS, "action"));
                        current.setTargetPackage(parser.getAttributeValue(ANDROID_NS, "targetPackage"));
                        current.setTargetClass(parser.getAttributeValue(ANDROID_NS, "targetClass"));
                        current.setData(parser.getAttributeValue(ANDROID_NS, "data"));
                    } else if (current != null && inIntent && "extra".equals(tag)) {
                        ShortcutExtra extra = new ShortcutExtra();
                        extra.setKey(parser.getAttributeValue(ANDROID_NS, "name"));
                        extra.setValue(parser.getAttributeValue(ANDROID_NS, "value"));
                        extras.add(extra);
                    } else if (current != null && "categories".equals(tag)) {
                        String name = parser.getAttributeValue(ANDROID_NS, "name");
                        if (!StringUtils.isEmpty(name)) {
                            categories.add(name);
                        }
                    }
                } else if (type == XmlPullParser.END_TAG) {
                    if ("intent".equals(tag)) {
                        inIntent = false;
                    } else if (current != null && "shortcut".equals(tag)) {
                        current.setCategories(categories);
                        current.setExtras(extras);
                        if (!StringUtils.isEmpty(current.getShortcutId())) {
                            result.add(current);
                        }
                        current = null;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("shortcuts of " + componentName + ": " + e);
        }
        return result;
    }
}
