/*
 * Holds one launcher entry as an ObjectBox entity that can also be passed through an Android
 * Parcel. An entry is built from a LauncherActivityInfo or a ResolveInfo, which fills in the
 * names, the icon, the user serial and the pinyin sort keys, and then derives a unique
 * identification string. After that the launcher reads and changes the entry through accessors.
 * Launch intents are built lazily and cached in mLaunchIntent; for shortcuts they are rebuilt from
 * a JSON extras blob that is parsed on demand. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order.
 */
package com.normevia.withu.launcher.bean;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.res3.StringRes;
import app.util.Matcher;
import app.launcher.data.IntentFactory;
import app.launcher.pinyin.PinyinUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.SerializeUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.compat.UserHandleCompat;
import com.normevia.withu.compat.UserManagerCompat;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

import java.util.Comparator;
import java.util.List;

@Entity
public class LaunchableInfo implements Cloneable, Matcher, Parcelable {
    /**
     * Sorts entries alphabetically by upper-cased pinyin, so "abc" and "ABC" compare equal. A null
     * entry sorts first, and getPinyin turns a missing pinyin into "".
     */
    public static final Comparator<LaunchableInfo> COMPARATOR = new Comparator<LaunchableInfo>() {
        @Override
        public int compare(LaunchableInfo o1, LaunchableInfo o2) {
            if (o1 == null)
                return -1;
            if (o2 == null)
                return 1;

            return o1.getPinyin().toUpperCase().compareTo(o2.getPinyin().toUpperCase());
        }
    };

    /**
     * Sorts by usage count, highest first. For example, usages 5 against 3 returns -1, so the
     * entry with 5 comes first, and equal counts return 0. A null entry sorts first.
     */
    public static final Comparator<LaunchableInfo> COMPARATOR_USAGES = new Comparator<LaunchableInfo>() {
        @Override
        public int compare(LaunchableInfo o1, LaunchableInfo o2) {
            if (o1 == null)
                return -1;
            if (o2 == null)
                return 1;

            if (o1.getUsages() > o2.getUsages()) {
                return -1;
            }
            if (o1.getUsages() < o2.getUsages()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * ObjectBox primary key, managed by the store; a freshly built or cloned entry has 0 here.
     */
    @Id
    public long id;

    int index;

    /**
     * packageName@className@serialNumberForUser
     */
    @Unique
    String identification;

    String launchClassName;
    String packageName;
    /**
     * Type 0 is what both create methods produce and the only type initIdentification builds a key
     * for. Type 1 is launched through getLaunchIntent4Shortcut, and type 2 is what isSilence
     * reports.
     */
    int launchableType;

    /**
     * LaunchableInfo name.
     */
    String name;
    String replaceName;
    /**
     * A drawable resource id, taken from the application info or the activity's icon resource; it
     * is separate from the file-based iconPath.
     */
    int icon;

    int priority;
    /**
     * seconds
     */
    long lastLaunchTime;
    /**
     * usage count.
     */
    long usages;

    boolean wasUsed;

    String pinyin;
    /**
     * Filled from PinyinUtils.getAlphabet(name) next to pinyin. Only the create methods and the
     * setter refresh it, so a later setName leaves both pinyin keys stale.
     */
    String alphabet4Pinyin;

    int status;

    boolean shareable;
    boolean isUserModified;
    boolean isShowNotify = false;
    /**
     * When true, setColorPrimary ignores new values, so a colour the user chose is not
     * overwritten.
     */
    public boolean isUserPickedColor;
    boolean isShowOverlaysNotify = false;

    long serialNumberForUser;

    /**
     * app & shortcut icon path
     */
    String iconPath;
    String replaceIconPath;

    int colorPrimary;
    int colorDark;
    int colorLight;
    int notifyCount;
    int iconVersion;

    /**
     * "Default", like "home", counts as not being in a group for isInGroup.
     */
    String groupName = "Default";
    int groupIndex;
    boolean isGroup;
    int isIce;
    boolean isVisible;
    boolean isLock = false;
    String password;
    int groupType;
    String groupWallpaper;
    String action;
    String shortcutId;
    String categories;
    String extraData;
    String intent2String;
    @Expose(serialize = false)
    boolean isGrouping;
    boolean isShowAll = false;
    /**
     * 是否可编辑
     */
    boolean isEditable = true;
    @Expose(serialize = false)
    ExtrasHolder appExtraData = null;
    @Expose(serialize = false)
    Intent mLaunchIntent;
    @Expose(serialize = false)
    List<ShortcutInfoWrapper> shortcutInfoList; //该 app 下的快捷方式
    @Expose(serialize = false)
    ResolveInfo resolveInfo;
    @Expose(serialize = false)
    LauncherActivityInfo activityInfo;

    /**
     * Used by the Parcel path, clone and, through reflection, by ObjectBox; every field keeps its
     * declared default.
     */
    public LaunchableInfo() {
    }

    /**
     * A null info returns at once, leaving an entry with default fields and no identification.
     */
    public LaunchableInfo(LauncherActivityInfo activityInfo) {
        if (activityInfo == null)
            return;

        create(activityInfo);

        initIdentification(this);
    }

    /**
     * Unlike the LauncherActivityInfo constructor, this one does not check for null; a null
     * ResolveInfo fails inside create.
     */
    public LaunchableInfo(ResolveInfo resolveInfo) {
        create(resolveInfo);

        initIdentification(this);
    }

    /**
     * The user serial comes from the activity's own user, so the same component under a work
     * profile gets a different serial and so a different identification. Status is set to 2 and
     * the group to "Default".
     */
    private void create(LauncherActivityInfo info) {
        this.activityInfo = info;
        this.launchClassName = info.getComponentName().getClassName();
        this.packageName = info.getComponentName().getPackageName();
        this.launchableType = 0;

        this.name = info.getLabel().toString();
        this.icon = info.getApplicationInfo().icon;
        this.status = 2;
        this.shareable = false;

        this.groupName = "Default";

        UserHandleCompat user = UserHandleCompat.fromUser(info.getUser());
        this.serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(user);

        this.pinyin = PinyinUtils.getPinyin(name);
        this.alphabet4Pinyin = PinyinUtils.getAlphabet(name);
    }

    /**
     * Resolves the label through the application context's PackageManager. The serial is the
     * calling process's own user, because a ResolveInfo does not carry one. launchableType stays
     * 0, so initIdentification still builds a key.
     */
    private void create(ResolveInfo resolveInfo) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;

        this.resolveInfo = resolveInfo;

        this.launchClassName = activityInfo.name;
        this.packageName = activityInfo.packageName;

        this.name = activityInfo.loadLabel(AppMaster.getInstance().getContext().getPackageManager()).toString();
        this.icon = activityInfo.getIconResource();

        this.status = 2;

        this.shareable = false;

        this.groupName = "Default";

        UserHandleCompat user = UserHandleCompat.myUserHandle();
        this.serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(user);

        this.pinyin = PinyinUtils.getPinyin(name);
        this.alphabet4Pinyin = PinyinUtils.getAlphabet(name);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to one side must
     * be mirrored in the other, or every later field is misread. Booleans come back from single
     * bytes, where any non-zero byte is true.
     */
    protected LaunchableInfo(Parcel in) {
        id = in.readLong();
        index = in.readInt();
        identification = in.readString();
        launchClassName = in.readString();
        packageName = in.readString();
        launchableType = in.readInt();
        name = in.readString();
        replaceName = in.readString();
        icon = in.readInt();
        priority = in.readInt();
        lastLaunchTime = in.readLong();
        usages = in.readLong();
        wasUsed = in.readByte() != 0;
        pinyin = in.readString();
        alphabet4Pinyin = in.readString();
        status = in.readInt();
        shareable = in.readByte() != 0;
        isShowNotify = in.readByte() != 0;
        isShowOverlaysNotify = in.readByte() != 0;
        serialNumberForUser = in.readLong();
        iconPath = in.readString();
        replaceIconPath = in.readString();
        colorPrimary = in.readInt();
        colorDark = in.readInt();
        colorLight = in.readInt();
        notifyCount = in.readInt();
        iconVersion = in.readInt();
        groupName = in.readString();
        groupIndex = in.readInt();
        isGroup = in.readByte() != 0;
        isIce = in.readInt();
        isVisible = in.readByte() != 0;
        isLock = in.readByte() != 0;
        password = in.readString();
        groupType = in.readInt();
        groupWallpaper = in.readString();
        action = in.readString();
        shortcutId = in.readString();
        categories = in.readString();
        extraData = in.readString();
        intent2String = in.readString();
        isGrouping = in.readByte() != 0;
        mLaunchIntent = in.readParcelable(Intent.class.getClassLoader());
        // Fields that are never written to the parcel, such as activityInfo, appExtraData,
        // isUserModified and isUserPickedColor, come back at their defaults.
        shortcutInfoList = in.createTypedArrayList(ShortcutInfoWrapper.CREATOR);
        resolveInfo = in.readParcelable(ResolveInfo.class.getClassLoader());
        isShowAll = in.readByte() != 0;
        isEditable = in.readByte() != 0;
    }

    /**
     * Does nothing if a key is already present, so a key loaded from storage is never replaced. It
     * builds a key only for type 0 entries that have both a package and a class name.
     */
    private void initIdentification(LaunchableInfo item) {
        if (!StringUtils.isEmpty(item.identification))
            return;

        if (item.launchableType == 0) {
            if (StringUtils.isEmpty(item.packageName) || StringUtils.isEmpty(item.launchClassName))
                return;

            item.identification = item.packageName + "@" + item.launchClassName+ "@" + item.serialNumberForUser;
        }
    }

    public void addUsage() {
        usages += 1;
    }

    /**
     * Returns a new entry built field by field; the result of super.clone() is discarded. Only the
     * fields set below are copied. The rest keep the no-arg defaults, so the copy has id 0, usages
     * 0, launchableType 0, zero colours and no cached launch intent.
     */
    @Override
    public LaunchableInfo clone() {
        try {
            super.clone();
        } catch (Exception ignore) {
        }
        LaunchableInfo other = new LaunchableInfo();
        other.setSerialNumberForUser(this.serialNumberForUser);
        other.setPackageName(this.packageName);
        other.setLaunchClassName(this.launchClassName);
        other.setIdentification(this.identification);
        other.setName(this.name);
        other.setIconPath(this.iconPath);
        other.setIcon(this.icon);
        other.setStatus(this.status);
        other.setPriority(this.priority);
        other.setGroupName(this.groupName);
        other.setExtraData(this.extraData);
        other.setShowNotify(this.isShowNotify);
        other.setShowOverlaysNotify(this.isShowOverlaysNotify);
        other.setReplaceName(this.replaceName);

        return other;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equal(Object other) {
        if (other != null && (other instanceof LaunchableInfo)) {
            LaunchableInfo item = (LaunchableInfo) other;
            if (item.getIdentification() != null) {
                return item.getIdentification().equals(identification);
            }
        }
        return false;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Object identity, unlike equal() above, which compares identifications.
        return super.equals(obj);
    }

    public String getAction() {
        return action;
    }

    public LauncherActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public String getAlphabet4Pinyin() {
        return alphabet4Pinyin;
    }

    /**
     * Reparses extraData into an ExtrasHolder on each call while it is non-empty. If parsing
     * throws, the error is logged and the previous cached holder is kept. It never returns null:
     * an empty ExtrasHolder is created when nothing else is available.
     */
    public ExtrasHolder getAppExtraData() {
        try {
            if (!StringUtils.isEmpty(extraData)) {
                appExtraData = JsonUtils.fromJson(extraData, ExtrasHolder.class);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        if (appExtraData == null) {
            appExtraData = new ExtrasHolder();
        }

        return appExtraData;
    }

    public String getCategories() {
        return categories;
    }

    /**
     * Works on a shared SerializeUtils instance, calling reset, setJson and parse in that order,
     * and reads categories as a JSON array of strings.
     */
    public List<String> getCategoryList() {
        SerializeUtils gson = SerializeUtils.Companion.getInstance();
        gson.reset();
        gson.setJson(categories);
        return (List<String>) gson.parse(new TypeToken<List<String>>(){}.getType());
    }

    public int getColorDark() {
        return colorDark;
    }

    public int getColorLight() {
        return colorLight;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public ComponentName getComponent() {
        return getComponentName();
    }

    /**
     * Returns null unless both the package and the class name are non-empty, so callers such as
     * the intent builders must handle a missing component.
     */
    public ComponentName getComponentName() {
        if (StringUtils.isEmpty(packageName) || StringUtils.isEmpty(launchClassName))
            return null;

        return new ComponentName(packageName, launchClassName);
    }

    public String getExtraData() {
        return extraData;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getGroupWallpaper() {
        return groupWallpaper;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getIconVersion() {
        return iconVersion;
    }

    public String getIdentification() {
        return identification;
    }

    public int getIndex() {
        return index;
    }

    public String getIntent2String() {
        return intent2String;
    }

    public int getIsIce() {
        return isIce;
    }

    public long getLastLaunchTime() {
        return lastLaunchTime;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    /**
     * Only type 1 goes through the shortcut builder; every other type builds a MAIN/LAUNCHER
     * intent with an empty share id.
     */
    public Intent getLaunchIntent() {
        if (this.launchableType != 1) {
            return getLaunchIntent("");
        }

        return getLaunchIntent4Shortcut();
    }

    /**
     * The cache is checked first, so once a plain intent exists, later calls return it whatever
     * gid is passed. A shareable entry gets a new share intent on each call, which is never
     * cached. Otherwise it builds a launcher intent that carries the user serial under "profile"
     * and stores it in mLaunchIntent.
     */
    public Intent getLaunchIntent(String gid) {
        if (mLaunchIntent != null) {
            return mLaunchIntent;
        }

        if (isShareable()) {
            Intent intent = IntentFactory.createShareIntent(gid);
            intent.setComponent(getComponent());
            return intent;
        }

        mLaunchIntent = new Intent(Intent.ACTION_MAIN);
        mLaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mLaunchIntent.putExtra("profile", serialNumberForUser);

        mLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mLaunchIntent.setComponent(getComponentName());

        return mLaunchIntent;
    }

    /**
     * Takes the "intent" string from the extras and parses it with Intent.parseUri using no flags;
     * a parse failure is logged and replaced by an empty Intent. The package and component are
     * filled in only where the parsed intent leaves them unset.
     */
    public Intent getLaunchIntent4Shortcut() {
        if (mLaunchIntent != null) {
            return mLaunchIntent;
        }

        String intentStr = getShortcutInnerData("intent");
        if (!StringUtils.isEmpty(intentStr)) {
            try {
                mLaunchIntent = Intent.parseUri(intentStr, 0);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        if (mLaunchIntent == null) {
            mLaunchIntent = new Intent();
        }

        if (getPackageName() != null && StringUtils.isEmpty(mLaunchIntent.getPackage())) {
            mLaunchIntent.setPackage(getPackageName());
        }
        if (getComponentName() != null && mLaunchIntent.getComponent() == null) {
            mLaunchIntent.setComponent(getComponentName());
        }

        if (mLaunchIntent != null) {
            // An intent with no action becomes ACTION_VIEW, opened as a new task that clears the
            // top and stays out of recents. A MAIN intent in the LAUNCHER category instead gets
            // the same new-task and reset flags as a plain app launch.
            if (mLaunchIntent.getAction() == null) {
                mLaunchIntent.setAction(Intent.ACTION_VIEW);
                mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            } else if (mLaunchIntent.getAction().equals(Intent.ACTION_MAIN)
                    && mLaunchIntent.getCategories() != null
                    && mLaunchIntent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

            // The user serial is attached whichever branch ran, matching the plain launch intent.
            mLaunchIntent.putExtra("profile", serialNumberForUser);
        }
        return mLaunchIntent;
    }

    public int getLaunchableType() {
        return launchableType;
    }

    public String getName() {
        return name;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPassword() {
        return password;
    }

    public String getPinyin() {
        // Never null, so the comparator can call toUpperCase on it directly.
        return pinyin == null ? "" : pinyin;
    }

    public int getPriority() {
        return priority;
    }

    public String getReplaceIconPath() {
        return replaceIconPath;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public List<ShortcutInfoWrapper> getShortcutInfoList() {
        return shortcutInfoList;
    }

    /**
     * Returns null when there are no extras or the key is absent. The cast is unchecked, so a
     * caller asking for the wrong type gets a ClassCastException where the value is used, not
     * here.
     */
    public <T> T getShortcutInnerData(String key) {
        ExtrasHolder extrasHolder = getAppExtraData();
        if (extrasHolder == null || MapUtils.isEmpty(extrasHolder.getExtras())) {
            return null;
        }

        if (extrasHolder.getExtras().get(key) == null) {
            return null;
        }

        return (T) extrasHolder.getExtras().get(key);
    }

    /**
     * Prefers the replacement icon only when its path is non-empty and the file still exists on
     * disk; otherwise it falls back to iconPath, which may be null.
     */
    public String getShowIconPath() {
        if (StringUtils.isEmpty(replaceIconPath) || !FileUtils.isExists(replaceIconPath)) {
            return iconPath;
        }
        return replaceIconPath;
    }

    public int getStatus() {
        return status;
    }

    public long getUsages() {
        return usages;
    }

    /**
     * Always the calling process's own user handle; serialNumberForUser is not consulted.
     */
    public UserHandle getUserHandle() {
        return UserHandleCompat.myUserHandle().getUser();
    }

    public Intent getmLaunchIntent() {
        return mLaunchIntent;
    }

    /**
     * Hashes by class name when one is set, so two entries with the same class under different
     * users share a bucket. Without a class name it falls back to the identity hash.
     */
    @Override
    public int hashCode() {
        if (launchClassName != null) {
            return launchClassName.hashCode();
        }
        return super.hashCode();
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isGrouping() {
        return isGrouping;
    }

    /**
     * Both conditions must hold: the icon file exists on disk and a primary colour has been set,
     * where 0 means not yet set.
     */
    public boolean isIconInited() {
        return !StringUtils.isEmpty(iconPath) && FileUtils.isExists(iconPath) && this.colorPrimary != 0;
    }

    /**
     * A null group, "home" and "Default" all count as ungrouped.
     */
    public boolean isInGroup() {
        return groupName != null && !groupName.equals("home") && !groupName.equals("Default");
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isShareable() {
        return shareable;
    }

    /**
     * True for type 1 entries, or for entries whose group name matches the localized
     * launcher_shortcut string, ignoring case.
     */
    public boolean isShortcut() {
        return this.launchableType == 1 ||
                groupName.equalsIgnoreCase(ResourceUtils.getString(StringRes.launcher_shortcut));
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isShowNotify() {
        return isShowNotify;
    }

    public boolean isShowOverlaysNotify() {
        return isShowOverlaysNotify;
    }

    public boolean isSilence() {
        return this.launchableType == 2;
    }

    public boolean isUserModified() {
        return isUserModified;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isWasUsed() {
        return wasUsed;
    }

    public void setAction(String actionName) {
        this.action = actionName;
    }

    public void setActivityInfo(LauncherActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAlphabet4Pinyin(String alphabet4Pinyin) {
        this.alphabet4Pinyin = alphabet4Pinyin;
    }

    public void setAppExtraData(ExtrasHolder appExtraData) {
        this.appExtraData = appExtraData;
    }

    public void setCategories(String categoryName) {
        this.categories = categoryName;
    }

    public void setColorDark(int colorDark) {
        this.colorDark = colorDark;
    }

    public void setColorLight(int colorLight) {
        this.colorLight = colorLight;
    }

    /**
     * Silently ignored once isUserPickedColor is true.
     */
    public void setColorPrimary(int colorPrimary) {
        if (!isUserPickedColor) {
            this.colorPrimary = colorPrimary;
        }
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setExtraData(String shortcutData) {
        extraData = shortcutData;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setGroupWallpaper(String groupWallpaper) {
        this.groupWallpaper = groupWallpaper;
    }

    public void setGrouping(boolean grouping) {
        isGrouping = grouping;
    }

    public void setIcon(@DrawableRes int iconPath) {
        this.icon = iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconVersion(int iconVersion) {
        this.iconVersion = iconVersion;
    }

    /**
     * Empty or null keys are dropped, so this setter can never clear an identification, only
     * replace it.
     */
    public void setIdentification(String identification) {
        if (StringUtils.isEmpty(identification))
            return;

        this.identification = identification;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntent2String(String intent2String) {
        this.intent2String = intent2String;
    }

    public void setIsGroup(boolean group) {
        isGroup = group;
    }

    public void setIsIce(int isIce) {
        this.isIce = isIce;
    }

    /**
     * Stores seconds: for example, 12,345,678 ms becomes 12,345.
     */
    public void setLastLaunchTime() {
        long now = System.currentTimeMillis() / 1000;
        setLastLaunchTime(now);
    }

    public void setLastLaunchTime(long lastLaunchTime) {
        this.lastLaunchTime = lastLaunchTime;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public void setLaunchIntent(Intent launchIntent) {
        mLaunchIntent = launchIntent;
    }

    public void setLaunchableType(int launchableType) {
        this.launchableType = launchableType;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReplaceIconPath(String replaceIconPath) {
        this.replaceIconPath = replaceIconPath;
    }

    public void setReplaceName(String replaceName) {
        this.replaceName = replaceName;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setShortcutInfoList(List<ShortcutInfoWrapper> shortcutInfoList) {
        this.shortcutInfoList = shortcutInfoList;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public void setShowNotify(boolean showNotify) {
        isShowNotify = showNotify;
    }

    public void setShowOverlaysNotify(boolean showOverlaysNotify) {
        isShowOverlaysNotify = showOverlaysNotify;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsages(long usages) {
        this.usages = usages;
    }

    public void setUserModified(boolean userModified) {
        isUserModified = userModified;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setWasUsed(boolean wasUsed) {
        this.wasUsed = wasUsed;
    }

    public void setmLaunchIntent(Intent mLaunchIntent) {
        this.mLaunchIntent = mLaunchIntent;
    }

    @Override
    public String toString() {
        return identification;
    }

    /**
     * Write order is the contract the Parcel constructor depends on. Booleans go out as a 1 or 0
     * byte, and the flags are passed on to the nested Intent and ResolveInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(index);
        dest.writeString(identification);
        dest.writeString(launchClassName);
        dest.writeString(packageName);
        dest.writeInt(launchableType);
        dest.writeString(name);
        dest.writeString(replaceName);
        dest.writeInt(icon);
        dest.writeInt(priority);
        dest.writeLong(lastLaunchTime);
        dest.writeLong(usages);
        dest.writeByte((byte) (wasUsed ? 1 : 0));
        dest.writeString(pinyin);
        dest.writeString(alphabet4Pinyin);
        dest.writeInt(status);
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeByte((byte) (isShowNotify ? 1 : 0));
        dest.writeByte((byte) (isShowOverlaysNotify ? 1 : 0));
        dest.writeLong(serialNumberForUser);
        dest.writeString(iconPath);
        dest.writeString(replaceIconPath);
        dest.writeInt(colorPrimary);
        dest.writeInt(colorDark);
        dest.writeInt(colorLight);
        dest.writeInt(notifyCount);
        dest.writeInt(iconVersion);
        dest.writeString(groupName);
        dest.writeInt(groupIndex);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeInt(isIce);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeString(password);
        dest.writeInt(groupType);
        dest.writeString(groupWallpaper);
        dest.writeString(action);
        dest.writeString(shortcutId);
        dest.writeString(categories);
        dest.writeString(extraData);
        dest.writeString(intent2String);
        dest.writeByte((byte) (isGrouping ? 1 : 0));
        dest.writeParcelable(mLaunchIntent, flags);
        dest.writeTypedList(shortcutInfoList);
        dest.writeParcelable(resolveInfo, flags);
        dest.writeByte((byte) (isShowAll ? 1 : 0));
        dest.writeByte((byte) (isEditable ? 1 : 0));
    }

    /**
     * Rebuilds entries through the protected Parcel constructor. newArray only allocates an array
     * of nulls for the framework to fill.
     */
    public static final Creator<LaunchableInfo> CREATOR = new Creator<LaunchableInfo>() {
        @Override
        public LaunchableInfo createFromParcel(Parcel in) {
            return new LaunchableInfo(in);
        }

        @Override
        public LaunchableInfo[] newArray(int size) {
            return new LaunchableInfo[size];
        }
    };
}
