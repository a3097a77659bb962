/*
 * Wraps one launcher shortcut entry, built from a legacy install-shortcut Intent, a ResolveInfo, a
 * ShortcutSource or a platform ShortcutInfo, into a record that ObjectBox stores and that can be
 * passed as a Parcelable. Each constructor fills the labels, the target package and class, the
 * owning user's serial number and an icon. The transient intent and componentName are rebuilt on
 * demand by makeIntent and getComponentName. beforeSave is meant to run before a put, so that
 * identification, extrasStr and categoriesStr are derived from the in-memory state. The Parcel
 * round trip carries only a subset of the fields, in a fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.normevia.withu.launcher.bean;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.Process;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.StringRes;

import com.evtaza.app.core.AppMaster;

import com.evtaza.utils.HashUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.SerializeUtils.JsonSerializer;
import com.evtaza.utils.ConvertUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.compat.PackageInfoProvider;
import com.normevia.withu.compat.UserHandleCompat;
import com.normevia.withu.compat.UserManagerCompat;
import com.normevia.withu.compat.shortcut.ShortcutInfoCompat;

import lib.common.shortcut.ShortcutExtra;
import lib.common.shortcut.ShortcutSource;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@Entity
public class ShortcutInfoWrapper implements Parcelable {
    /**
     * Extra key under which makeIntent puts shortcutId into the launch intent, so the started side
     * can tell which shortcut was used.
     */
    public static final String EXTRA_SHORTCUT_ID = "shortcut_id";
    /**
     * Delegates to the protected Parcel constructor; fields that writeToParcel does not write,
     * such as id, iconPath, usages, colorPrimary, extras and iconDrawable, come back with their
     * default values.
     */
    public static final Creator<ShortcutInfoWrapper> CREATOR = new Creator<ShortcutInfoWrapper>() {
        @Override
        public ShortcutInfoWrapper createFromParcel(Parcel in) {
            return new ShortcutInfoWrapper(in);
        }

        @Override
        public ShortcutInfoWrapper[] newArray(int size) {
            return new ShortcutInfoWrapper[size];
        }
    };

    /**
     * ObjectBox box key; a value of 0 marks an object that has not been stored yet, which is what
     * clone produces.
     */
    @Id
    public long id;
    public int index;
    /**
     * Path to the application icon
     */
    public String iconPath;
    /** 替换桌面图标 */
    public String replaceIconPath;
    /** 图标版本号 */
    public int iconVersion;
    /** 已经安装的软件包名称 */
    public String targetPackage;
    /**
     * When non-empty, this alone decides equals and is the basis of the identification hash.
     */
    public String shortcutId;
    /** 最后一次启动的时间（秒） */
    public long lastLaunchTime;
    /** 信息是否已被用户编辑过 */
    public boolean isUserModified;
    /** 使用次数 */
    public long usages;
    /** 快捷方式所属用户 */
    public long serialNumberForUser;
    public @SuppressWarnings("unused")
    int priority;
    /**
     * Copied from the ShortcutSource or ShortcutInfo and carried through the Parcel.
     */
    public @SuppressWarnings("unused")
    int rank;
    public String targetClass;
    public boolean isDynamic;
    public String action;
    /**
     * Set to true only by the ShortcutSource constructor and kept across the Parcel round trip.
     */
    public boolean isZShortcut;
    public @SuppressWarnings("unused")
    String groupName;
    @SuppressWarnings("unused")
    public int icon;
    public boolean enabled;
    /**
     * While true, setColorPrimary ignores new colours, so a colour the user chose is not
     * overwritten by one computed from the icon.
     */
    public boolean isUserPickedColor;
    public String type;
    public String longLabel;
    /**
     * Must be non-zero for isIconInited to report an initialised icon.
     */
    private int colorPrimary;
    /**
     * Not written to the Parcel; after unparcelling it stays null until something assigns it.
     */
    public transient Drawable iconDrawable;
    @SuppressWarnings("unused")
    public String disabledMessage;
    public boolean isRootLaunch;
    /**
     * makeIntent copies each entry into the intent's extras, and beforeSave stores them as JSON in
     * extrasStr.
     */
    public transient Set<ShortcutExtra> extras;
    @SuppressWarnings("unused")
    public String intentStr;
    public transient Intent intent;
    /**
     * JSON form of extras, written by beforeSave only while it is still empty.
     */
    public String extrasStr;
    public String shortLabel;
    /**
     * JSON form of categories, written by beforeSave only while it is still empty.
     */
    public String categoriesStr;
    public boolean isPinned;
    @SuppressWarnings("unused")
    public transient ShortcutInfo shortcutInfo;
    public Set<String> categories;
    /**
     * 根据 {@link ShortcutInfoWrapper#targetPackage} 和 {@link ShortcutInfoWrapper#targetClass}
     * 确定  Target Component Name；
     */
    public transient ComponentName componentName;
    /**
     * Unique index, so a second row with the same hash cannot be stored; it is filled by
     * getIdentification.
     */
    @Unique
    private String identification;
    /**
     * 传递给此快捷方式的数据
     */
    public String data;

    @SuppressWarnings("unused")
    public ShortcutInfoWrapper() {
    }

    /**
     * The icon is tried in this order: the bitmap extra, then the named drawable in another
     * package, then the resolved activity's icon, then the fallbacks in init4Intent.
     */
    public ShortcutInfoWrapper(@NonNull Intent rawIntent) {
        shortLabel = rawIntent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(UserHandleCompat.myUserHandle());
        enabled = true;
        intent = rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (iconDrawable == null) {
            Bitmap bitmap = rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            if (bitmap != null) {
                iconDrawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
            }
        }
        // A NameNotFoundException or a resource id of 0 leaves iconDrawable null, so the later
        // steps can still supply an icon.
        if (iconDrawable == null) {
            Intent.ShortcutIconResource resource = rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (resource != null) {
                PackageManager packageManager = AppMaster.getInstance().getContext().getPackageManager();
                if (packageManager != null) {
                    try {
                        Resources resources = packageManager.getResourcesForApplication(resource.packageName);
                        // 在图标所在的程序包中按名称查找 drawable 资源
                        int id = resources.getIdentifier(resource.resourceName, "drawable", resource.packageName);
                        if (id != 0) {
                            iconDrawable = resources.getDrawable(id);
                        }
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        iconDrawable = null;
                    }
                }
            }
        }
        // When the request carries no inner launch intent, the request intent itself becomes the
        // intent that is launched and stored.
        if (intent != null) {
            intentStr = intent.toUri(0);
        } else {
            intent = rawIntent;
            intentStr = rawIntent.toUri(0);
        }
        LauncherApps sLauncherApps = (LauncherApps) AppMaster.getInstance().getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (sLauncherApps != null) {
            // The outer request intent is resolved for the current user; on success the target
            // comes from the resolved activity and the method returns early, skipping init4Intent
            // and its default label and icon.
            LauncherActivityInfo activityInfo = sLauncherApps.resolveActivity(rawIntent, UserHandleCompat.myUserHandle().getUser());
            if (activityInfo != null) {
                componentName = activityInfo.getComponentName();
                if (componentName != null) {
                    targetPackage = componentName.getPackageName();
                    targetClass = componentName.getClassName();
                } else {
                    // Without a component name, only the package can be taken, from the request
                    // intent.
                    targetPackage = rawIntent.getPackage();
                }
                longLabel = activityInfo.getName();
                if (iconDrawable == null) {
                    iconDrawable = activityInfo.getIcon((int) DimenUtils.getDensity());
                }
                return;
            }
        }
        // Reached when LauncherApps is unavailable or nothing resolves.
        init4Intent(rawIntent);
    }

    /**
     * All fields come from initByResolveInfo; if activityInfo or the PackageManager is null, the
     * object keeps its defaults.
     */
    public ShortcutInfoWrapper(ResolveInfo info) {
        initByResolveInfo(info);
    }

    /**
     * Copies every field from the source as is; isZShortcut marks the object as built from a
     * ShortcutSource.
     */
    public ShortcutInfoWrapper(ShortcutSource source) {
        isZShortcut = true;
        setComponentName(source.getComponentName());
        shortcutId = source.getShortcutId();
        enabled = source.isEnabled();
        shortLabel = source.getShortLabel();
        longLabel = source.getLongLabel();
        disabledMessage = source.getDisabledMessage();
        icon = source.getIcon();
        action = source.getAction();
        targetPackage = source.getTargetPackage();
        targetClass = source.getTargetClass();
        categories = source.getCategories();
        extras = source.getExtras();
        data = source.getData();
        isRootLaunch = source.isRootLaunch();
        intentStr = source.getIntentStr();
        intent = source.getIntent();
        isDynamic = source.isDynamic();
        isPinned = source.isPinned();
        rank = source.getRank();
        serialNumberForUser = source.getSerialNumberForUser();
        iconDrawable = source.getIconDrawable();
    }

    /**
     * Reads a platform ShortcutInfo (API 25 and up) through ShortcutInfoCompat; the labels and
     * disabled message are turned into strings with toString, so the compat getters are expected
     * to return non-null values.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public ShortcutInfoWrapper(ShortcutInfo info) {
        shortcutInfo = info;
        ShortcutInfoCompat compat = new ShortcutInfoCompat(info);
        // ComponentName
        setComponentName(compat.getActivity());
        shortcutId = compat.getId();
        enabled = compat.isEnabled();
        shortLabel = compat.getShortLabel().toString();
        longLabel = compat.getLongLabel().toString();
        disabledMessage = compat.getDisabledMessage().toString();
        icon = 0;
        action = null;
        targetPackage = compat.getPackage2();
        targetClass = compat.getActivity() == null ? null : compat.getActivity().getClassName();
        categories = info.getCategories();
        // The PersistableBundle is turned into a set of ShortcutExtra entries; a null bundle
        // leaves extras null.
        extras = toExtras(info.getExtras());
        data = null;
        isRootLaunch = false;
        intentStr = info.getIntent() == null ? null : info.getIntent().toUri(0);
        intent = info.getIntent();
        isDynamic = compat.isDynamic();
        isPinned = compat.isPinned();
        rank = compat.getRank();
        // The user handle is reduced to a serial number so it can be stored as a long;
        // getUserHandle maps it back.
        UserHandleCompat compatHandle = UserHandleCompat.fromUser(compat.getUserHandle());
        serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(compatHandle);
        // Called last because it receives this wrapper after all the fields above have been
        // filled.
        iconDrawable = ShortcutInfoCompat.loadIcon(this);
    }

    /**
     * Reads must follow writeToParcel field for field; categories arrive as a list and are turned
     * back into a set.
     */
    protected ShortcutInfoWrapper(Parcel in) {
        intentStr = in.readString();
        isPinned = in.readByte() != 0;
        isDynamic = in.readByte() != 0;
        rank = in.readInt();
        shortcutId = in.readString();
        enabled = in.readByte() != 0;
        shortLabel = in.readString();
        longLabel = in.readString();
        disabledMessage = in.readString();
        icon = in.readInt();
        targetPackage = in.readString();
        targetClass = in.readString();
        ArrayList<String> list = new ArrayList<>();
        in.readList(list, String.class.getClassLoader());
        categories = CollectionUtils.toSet(list);
        action = in.readString();
        data = in.readString();
        isRootLaunch = in.readByte() != 0;
        serialNumberForUser = in.readLong();
        isZShortcut = in.readByte() != 0;
    }

    private void init4Intent(@NonNull Intent rawIntent) {
        if (rawIntent.getPackage() != null) {
            PackageManager packageManager = AppMaster.getInstance().getContext().getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(rawIntent, 0);
            // An empty result leaves the fields unset, so only the default label and icon below
            // are applied.
            if (!resolveInfos.isEmpty()) {
                initByResolveInfo(resolveInfos.get(0));
            }
        } else {
            String pkg;
            if (rawIntent.getData() != null) {
                pkg = rawIntent.getData().getAuthority();
            } else {
                Intent tempIntent = rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                if (intent == null) {
                    intent = tempIntent;
                }
                if (iconDrawable == null && tempIntent != null) {
                    iconDrawable = (Drawable) tempIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                }
                pkg = rawIntent.getPackage();
            }
            PackageManager manager = AppMaster.getInstance().getContext().getPackageManager();
            if (pkg != null && manager != null) {
                PackageInfoProvider provider = PackageInfoProvider.getInstance(AppMaster.getInstance().getContext());
                // A null ApplicationInfo means the package is not known for this user, and
                // targetPackage is cleared again.
                ApplicationInfo applicationInfo = provider.getApplicationInfo(pkg, 0, UserHandleCompat.myUserHandle().getUser());
                enabled = true;
                targetPackage = pkg;
                serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(UserHandleCompat.myUserHandle());
                if (applicationInfo != null) {
                    if (shortLabel == null) {
                        shortLabel = applicationInfo.loadLabel(manager).toString();
                    }
                    if (iconDrawable == null) {
                        iconDrawable = applicationInfo.loadIcon(manager);
                    }
                } else {
                    targetPackage = null;
                }
            }
        }

        // Any path that ends without a label or icon gets the launcher's generic shortcut label
        // and the system default app icon.
        if (shortLabel == null || shortLabel.isEmpty()) {
            shortLabel = ResourceUtils.getString(StringRes.launcher_shortcut);
        }
        if (iconDrawable == null) {
            iconDrawable = ResourceUtils.getDrawable(android.R.drawable.sym_def_app_icon);
        }
    }

    /**
     * targetPackage and targetClass are set before getComponentName is called, because that getter
     * builds and caches the component from these two fields.
     */
    private void initByResolveInfo(ResolveInfo resolveInfo) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        PackageManager packageManager = AppMaster.getInstance().getContext().getPackageManager();
        if (activityInfo != null && packageManager != null) {
            targetPackage = activityInfo.packageName;
            targetClass = activityInfo.name;
            shortLabel = resolveInfo.loadLabel(packageManager).toString();
            Resources resourcesForActivity = null;
            try {
                resourcesForActivity = packageManager.getResourcesForActivity(getComponentName());
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(e);
            }
            String stringBuilder = null;
            if (resourcesForActivity != null) {
                try {
                    stringBuilder = resourcesForActivity.getString(resolveInfo.describeContents());
                } catch (Resources.NotFoundException ignore) {
                    // 找不到时 longLabel 使用 shortLabel
                }
            }
            // longLabel falls back to shortLabel when the lookup throws or gives an empty string.
            longLabel = StringUtils.isEmpty(stringBuilder) ? shortLabel : stringBuilder;
            icon = resolveInfo.icon;
            // The ResolveInfo icon comes first, and the activity's own icon is used only when that
            // is null.
            iconDrawable = resolveInfo.loadIcon(packageManager);
            if (iconDrawable == null) {
                iconDrawable = activityInfo.loadIcon(packageManager);
            }
            enabled = true;
            serialNumberForUser = UserManagerCompat.getInstance().getSerialNumberForUser(UserHandleCompat.myUserHandle());
            // Marks objects built from a ResolveInfo.
            type = "to_install_shortcut";
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private Set<ShortcutExtra> toExtras(PersistableBundle extras) {
        if (extras == null) {
            return null;
        }
        Set<ShortcutExtra> s = new HashSet<>();
        Set<String> keys = extras.keySet();
        for (String k : keys) {
            ShortcutExtra extra = new ShortcutExtra();
            extra.setKey(k);
            extra.setValue(extras.get(k));
            s.add(extra);
        }
        return s;
    }

    public void addUsage() {
        usages++;
    }

    /**
     * Each step runs only while its target is empty, so repeated calls keep earlier values.
     * Identification comes first, because computing it can also fill intentStr and componentName.
     */
    public void beforeSave() {
        if (StringUtils.isEmpty(identification)) {
            identification = getIdentification();
        }

        // makeIntent returns the cached Intent when there is one and only builds or parses it
        // otherwise.
        if (StringUtils.isEmpty(intentStr)) {
            intent = makeIntent();
        }

        if (StringUtils.isEmpty(extrasStr)) {
            extrasStr = JsonSerializer.getInstance().toJson(extras);
        }

        if (StringUtils.isEmpty(categoriesStr)) {
            categoriesStr = JsonSerializer.getInstance().toJson(categories);
        }
    }

    @Override
    public ShortcutInfoWrapper clone() {
        ShortcutInfoWrapper wrapper = new ShortcutInfoWrapper();
        wrapper.setComponentName(componentName);
        wrapper.shortcutId = shortcutId;
        wrapper.enabled = enabled;
        wrapper.iconDrawable = iconDrawable;
        wrapper.shortLabel = shortLabel;
        wrapper.longLabel = longLabel;
        wrapper.disabledMessage = disabledMessage;
        wrapper.icon = icon;
        wrapper.action = action;
        wrapper.targetPackage = targetPackage;
        wrapper.targetClass = targetClass;
        wrapper.categories = categories;
        wrapper.extras = extras;
        wrapper.data = data;
        wrapper.isRootLaunch = isRootLaunch;
        wrapper.intentStr = intentStr;
        wrapper.intent = intent;
        wrapper.isDynamic = isDynamic;
        wrapper.isPinned = isPinned;
        wrapper.rank = rank;
        wrapper.serialNumberForUser = serialNumberForUser;
        return wrapper;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ShortcutInfoWrapper)) {
            return false;
        }
        if (StringUtils.isEmpty(shortcutId)) {
            return false;
        }
        ShortcutInfoWrapper s = (ShortcutInfoWrapper) obj;
        return shortcutId.equals(s.shortcutId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, identification, index, shortcutInfo, intent, intentStr, isPinned, isDynamic, rank,
                componentName, shortcutId, enabled, iconDrawable, iconPath, replaceIconPath, iconVersion,
                isUserModified, shortLabel, longLabel, disabledMessage, icon, targetPackage, targetClass, categories,
                categoriesStr, action, extras, extrasStr, data, isRootLaunch, groupName, serialNumberForUser,
                colorPrimary, lastLaunchTime, usages, priority, isZShortcut);
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    @Nullable
    public ComponentName getComponentName() {
        if (componentName == null) {
            try {
                componentName = new ComponentName(targetPackage, targetClass);
            } catch (Exception ignored) {
                // ignore
            }
        }
        if (componentName == null && targetPackage != null) {
            componentName = new ComponentName(targetPackage, "shortcut-class");
        }
        return componentName;
    }

    public String getIdentification() {
        if (StringUtils.isEmpty(identification)) {
            //  优先使用 shortcuts_id 当作唯一标识
            if (!StringUtils.isEmpty(shortcutId)) {
                identification = HashUtils.hash(shortcutId + "@" + targetPackage);
            } else {
                if (intentStr == null) {
                    makeIntent();
                }
                componentName = getComponentName();
                String key = (componentName == null ? "" : componentName.toShortString())
                        + "#"
                        + intentStr;
                identification = HashUtils.hash(key);
            }
        }
        return identification;
    }

    @NonNull
    public Intent getIntent() {
        return intent == null ? makeIntent() : intent;
    }

    public void setLastLaunchTime() {
        // Stored in seconds, not milliseconds.
        lastLaunchTime = System.currentTimeMillis() / 1000;
    }

    @NonNull
    public UserHandle getUserHandle() {
        UserHandle userHandle = UserManagerCompat.getInstance().getUserForSerialNumber(serialNumberForUser).getUser();
        if (userHandle == null) {
            userHandle = Process.myUserHandle();
        }
        return userHandle;
    }

    public void setColorPrimary(int color) {
        if (!isUserPickedColor) {
            colorPrimary = color;
        }
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(intentStr);
        parcel.writeByte((byte) (isPinned ? 1 : 0));
        parcel.writeByte((byte) (isDynamic ? 1 : 0));
        parcel.writeInt(rank);
        parcel.writeString(shortcutId);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeString(shortLabel);
        parcel.writeString(longLabel);
        parcel.writeString(disabledMessage);
        parcel.writeInt(icon);
        parcel.writeString(targetPackage);
        parcel.writeString(targetClass);
        parcel.writeList(CollectionUtils.toList(categories));
        parcel.writeString(action);
        parcel.writeString(data);
        parcel.writeByte((byte) (isRootLaunch ? 1 : 0));
        parcel.writeLong(serialNumberForUser);
        parcel.writeByte((byte) (isZShortcut ? 1 : 0));
    }

    public boolean isIconInited() {
        // True only when an icon path is set, the file exists and a primary colour has been
        // assigned.
        return !StringUtils.isEmpty(iconPath) && FileUtils.exists(iconPath) && colorPrimary != 0;
    }

    /**
     * Returns the cached intent if there is one. If intentStr is empty, it builds an intent from
     * the fields and caches both forms. Otherwise it parses intentStr and fills in anything the
     * parsed intent lacks.
     */
    public Intent makeIntent() {
        if (intent != null) {
            return intent;
        }

        if (StringUtils.isEmpty(intentStr)) {
            intent = new Intent();
            if (!StringUtils.isEmpty(targetPackage)) {
                intent.setPackage(targetPackage);
            }

            // Reads the componentName field directly rather than through getComponentName, so the
            // shortcut-class placeholder is not used when building.
            if (componentName != null) {
                intent.setComponent(componentName);
            } else if (!StringUtils.isEmpty(targetPackage) && !StringUtils.isEmpty(targetClass)) {
                ComponentName target = new ComponentName(targetPackage, targetClass);
                intent.setComponent(target);
            }

            if (!CollectionUtils.isEmpty(categories)) {
                for (String s : categories) {
                    intent.addCategory(s);
                }
            }
            // The extra type is chosen from the value's class: Integer, Boolean, Long, Double and
            // Float keep their types, any other Number is widened to long (a Short 3 becomes 3L),
            // a Parcelable is passed through, and anything else is stored as a string.
            if (!CollectionUtils.isEmpty(extras)) {
                for (ShortcutExtra extra : extras) {
                    Object value = extra.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toInt(value));
                    } else if (value instanceof Boolean) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toBoolean(value));
                    } else if (value instanceof Long) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toLong(value));
                    } else if (value instanceof Double) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toDouble(value));
                    } else if (value instanceof Float) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toFloat(value));
                    } else if (value instanceof Short
                            || value instanceof Number) {
                        intent.putExtra(extra.getKey(), ConvertUtils.toLong(value));
                    } else if (value instanceof Parcelable) {
                        intent.putExtra(extra.getKey(), (Parcelable) value);
                    } else {
                        intent.putExtra(extra.getKey(), ConvertUtils.toString(value));
                    }
                }

                // The shortcut id extra is added on this path only when there is at least one
                // extra.
                intent.putExtra(EXTRA_SHORTCUT_ID, shortcutId);
            }
            if (!StringUtils.isEmpty(data)) {
                intent.setData(Uri.parse(data));
            }
            // An explicit action wins. Otherwise a shortcut id or component gives MAIN with
            // new-task and reset-task flags, and anything else gives VIEW with new-task, clear-top
            // and exclude-from-recents flags.
            if (!StringUtils.isEmpty(action)) {
                intent.setAction(action);
            } else if (intent.getAction() == null) {
                if (!StringUtils.isBlank(shortcutId)
                        || componentName != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    );
                }
            }
            // Caching the URI form lets later calls take the parse path, and lets
            // getIdentification hash the intent.
            intentStr = intent.toUri(0);
            return intent;
        } else {
            // A parse failure is logged and replaced by an empty intent, which is then filled from
            // the fields below.
            try {
                intent = Intent.parseUri(intentStr, 0);
            } catch (Exception exception) {
                Logger.error(exception);
            }
            if (intent == null) {
                intent = new Intent();
            }
            // The package and component are filled only where the parsed intent has none;
            // getComponentName can supply the placeholder component here.
            if (targetPackage != null && StringUtils.isEmpty(intent.getPackage())) {
                intent.setPackage(targetPackage);
            }
            if (getComponentName() != null && intent.getComponent() == null) {
                intent.setComponent(getComponentName());
            }
            if (intent != null) {
                if (intent.getAction() == null) {
                    if (!StringUtils.isBlank(shortcutId)
                            || componentName != null) {
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    } else {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        );
                    }
                } else if (intent.getAction().equals(Intent.ACTION_MAIN)
                        && intent.getCategories() != null
                        && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
                // Adds the user serial number under "profile" and the shortcut id each time this
                // path runs.
                intent.putExtra("profile", serialNumberForUser);
                intent.putExtra(EXTRA_SHORTCUT_ID, shortcutId);
                intent.setSourceBounds(intent.getSourceBounds());
                return intent;
            } else {
                return null;
            }
        }
    }
}
