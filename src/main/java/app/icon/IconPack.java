package app.icon;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.evtaza.utils.log.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * An installed third-party icon pack (the ADW / Nova format): its appfilter.xml, in res/xml or in
 * assets, maps activity components ("ComponentInfo{package/class}") to drawable names of the
 * pack; drawable.xml, when present, lists every icon it offers. Both are read on first use.
 */
public final class IconPack {

    private static final String COMPONENT_PREFIX = "ComponentInfo{";

    private final Context context;
    private final String packageName;
    private final String label;

    private Resources resources;
    /**
     * "package/class" to drawable name; null until the appfilter is read.
     */
    private Map<String, String> componentIcons;
    /**
     * Package name to the drawable of the first component of that package in the appfilter.
     */
    private Map<String, String> packageIcons;
    private List<String> iconNames;

    public IconPack(Context context, String packageName, String label) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The names of the icons the pack offers: drawable.xml's list, or else the appfilter's
     * drawables. Null when the pack cannot be read.
     */
    public synchronized List<String> getIconNames() {
        if (iconNames == null) {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            readXml("drawable", (tag, parser) -> {
                String drawable = parser.getAttributeValue(null, "drawable");
                if ("item".equals(tag) && drawable != null && !drawable.isEmpty()) {
                    names.add(drawable);
                }
            });
            if (names.isEmpty()) {
                loadAppFilter();
                names.addAll(componentIcons.values());
            }
            if (names.isEmpty() && getResources() == null) {
                return null;
            }
            iconNames = new ArrayList<>(names);
        }
        return iconNames;
    }

    /**
     * The pack's drawable of that name, or null when it has none.
     */
    public Drawable getIcon(String name) {
        Resources res = getResources();
        if (res == null || name == null) {
            return null;
        }
        int id = res.getIdentifier(name, "drawable", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return res.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The icon the appfilter gives this activity, or else the one it gives another activity of the
     * same app; null when the pack does not cover the app.
     */
    public synchronized Drawable getIcon(ComponentName component) {
        if (component == null) {
            return null;
        }
        loadAppFilter();
        String name = componentIcons.get(component.getPackageName() + "/" + component.getClassName());
        if (name == null) {
            name = packageIcons.get(component.getPackageName());
        }
        return getIcon(name);
    }

    private Resources getResources() {
        if (resources == null) {
            try {
                resources = context.getPackageManager().getResourcesForApplication(packageName);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return resources;
    }

    private void loadAppFilter() {
        if (componentIcons != null) {
            return;
        }
        componentIcons = new HashMap<>();
        packageIcons = new HashMap<>();
        readXml("appfilter", (tag, parser) -> {
            String component = parser.getAttributeValue(null, "component");
            String drawable = parser.getAttributeValue(null, "drawable");
            if (!"item".equals(tag) || component == null || drawable == null || drawable.isEmpty()
                    || !component.startsWith(COMPONENT_PREFIX) || !component.endsWith("}")) {
                return;
            }
            String key = component.substring(COMPONENT_PREFIX.length(), component.length() - 1);
            int slash = key.indexOf('/');
            if (slash <= 0) {
                return;
            }
            String pkg = key.substring(0, slash);
            String cls = key.substring(slash + 1);
            // A class written relative to the package (".Main") stands for the full name.
            if (cls.startsWith(".")) {
                cls = pkg + cls;
            }
            componentIcons.put(pkg + "/" + cls, drawable);
            if (!packageIcons.containsKey(pkg)) {
                packageIcons.put(pkg, drawable);
            }
        });
    }

    private interface TagReader {
        void read(String tag, XmlPullParser parser);
    }

    /**
     * Walks the start tags of res/xml/NAME.xml, or else of assets/NAME.xml, of the pack.
     */
    private void readXml(String name, TagReader reader) {
        Resources res = getResources();
        if (res == null) {
            return;
        }
        InputStream in = null;
        XmlResourceParser xml = null;
        try {
            XmlPullParser parser;
            int id = res.getIdentifier(name, "xml", packageName);
            if (id != 0) {
                parser = xml = res.getXml(id);
            } else {
                in = res.getAssets().open(name + ".xml");
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    reader.read(parser.getName(), parser);
                }
            }
        } catch (Exception e) {
            // A pack without this file lists nothing from it.
        } finally {
            if (xml != null) {
                xml.close();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
