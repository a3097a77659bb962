package lib.common.shortcut;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import java.net.URISyntaxException;
import java.util.Set;

/**
 * A shortcut that an app declares itself instead of through the platform shortcut service: one
 * entry of its "android.app.shortcuts" XML, or of a per-app JSON list. The XML gives resource ids
 * (short label, long label, disabled message, icon) that the reader resolves in the app's
 * resources and sets here; JSON gives the texts. The target is an intent URI (intentStr), or its
 * parts: action, targetPackage, targetClass, data, categories and extras.
 */
public class ShortcutSource {

    private String shortcutId;
    private boolean enabled = true;
    /**
     * Drawable resource id in the target app.
     */
    private int icon;
    private int shortLabelResId;
    private int longLabelResId;
    private int disabledMessageResId;
    private String shortLabel;
    private String longLabel;
    private String disabledMessage;
    private String action;
    private String targetPackage;
    private String targetClass;
    private String data;
    private Set<String> categories;
    private Set<ShortcutExtra> extras;
    private boolean rootLaunch;
    private String intentStr;
    private boolean dynamic;
    private boolean pinned;
    private int rank;
    private long serialNumberForUser;
    private transient Drawable iconDrawable;
    private transient Intent intent;

    /**
     * Parses intentStr, then fills the target parts that the entry leaves empty from the intent.
     */
    public void prepare() {
        if (intent == null && !StringUtils.isEmpty(intentStr)) {
            try {
                intent = Intent.parseUri(intentStr, 0);
            } catch (URISyntaxException e) {
                Logger.error(e);
            }
        }
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        if (StringUtils.isEmpty(targetPackage)) {
            targetPackage = component != null ? component.getPackageName() : intent.getPackage();
        }
        if (StringUtils.isEmpty(targetClass) && component != null) {
            targetClass = component.getClassName();
        }
        if (StringUtils.isEmpty(action)) {
            action = intent.getAction();
        }
        if (StringUtils.isEmpty(data)) {
            data = intent.getDataString();
        }
    }

    /**
     * An entry needs an id, a label to show and a package to launch.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(shortcutId) && !StringUtils.isEmpty(shortLabel)
                && !StringUtils.isEmpty(targetPackage);
    }

    /**
     * Null unless both target package and class are known.
     */
    public ComponentName getComponentName() {
        if (StringUtils.isEmpty(targetPackage) || StringUtils.isEmpty(targetClass)) {
            return null;
        }
        return new ComponentName(targetPackage, targetClass);
    }

    public ComponentName getComponent() {
        return getComponentName();
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getId() {
        return shortcutId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconResId() {
        return icon;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIcon(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public int getShortLabelResId() {
        return shortLabelResId;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    /**
     * The title is the long label.
     */
    public int getTitleResId() {
        return longLabelResId;
    }

    public void setTitle(String title) {
        this.longLabel = title;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public int getDisabledMessageResId() {
        return disabledMessageResId;
    }

    public String getDisabledMessage() {
        return disabledMessage;
    }

    public void setDisabledMessage(String disabledMessage) {
        this.disabledMessage = disabledMessage;
    }

    public String getAction() {
        return action;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public String getData() {
        return data;
    }

    public Set<String> getCategories() {
        return categories;
    }

    public Set<ShortcutExtra> getExtras() {
        return extras;
    }

    public boolean isRootLaunch() {
        return rootLaunch;
    }

    public String getIntentStr() {
        return intentStr;
    }

    /**
     * Null until prepare() has parsed intentStr.
     */
    public Intent getIntent() {
        return intent;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getRank() {
        return rank;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIconResId(int icon) {
        this.icon = icon;
    }

    public void setShortLabelResId(int shortLabelResId) {
        this.shortLabelResId = shortLabelResId;
    }

    public void setTitleResId(int longLabelResId) {
        this.longLabelResId = longLabelResId;
    }

    public void setDisabledMessageResId(int disabledMessageResId) {
        this.disabledMessageResId = disabledMessageResId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCategories(Set<String> categories) {
        this.categories = categories;
    }

    public void setExtras(Set<ShortcutExtra> extras) {
        this.extras = extras;
    }
}
