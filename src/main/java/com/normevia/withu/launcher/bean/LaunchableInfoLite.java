/*
 * Holds a lightweight, parcelable copy of a LaunchableInfo's launch and display fields so it can
 * be passed between Android components. cast builds one from a LaunchableInfo. The launch intent
 * travels as its URI string, and getLaunchIntent turns that string back into an Intent on first
 * use and caches it. writeToParcel and the Parcel constructor must handle the same eleven fields
 * in the same order.
 */
package com.normevia.withu.launcher.bean;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

public class LaunchableInfoLite implements Parcelable {

    String identification;
    String launchClassName;
    String packageName;
    /**
     * URI form of launchIntent. This string, not the Intent, is what gets parceled, and an empty
     * value means there is no intent.
     */
    String launchIntentStr;

    @com.google.gson.annotations.Expose(serialize = false)
    transient ComponentName componentName;

    @com.google.gson.annotations.Expose(serialize = false)
    transient Intent launchIntent;

    int launchableType; // LaunchableType

    String name; // 图标的真实名称



    String iconPath;
    String replaceName; // 用户修改过的名称

    String replaceIconPath;
    int icon;
    long serialNumberForUser;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one side must be
     * made to the other, or every later field is read from the wrong position.
     */
    protected LaunchableInfoLite(Parcel in) {
        identification = in.readString();
        launchClassName = in.readString();
        packageName = in.readString();
        launchableType = in.readInt();
        name = in.readString();
        replaceName = in.readString();
        iconPath = in.readString();
        replaceIconPath = in.readString();
        icon = in.readInt();
        serialNumberForUser = in.readLong();
        launchIntentStr = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and typed arrays when
     * unparceling.
     */
    public static final Creator<LaunchableInfoLite> CREATOR = new Creator<LaunchableInfoLite>() {
        @Override
        public LaunchableInfoLite createFromParcel(Parcel in) {
            return new LaunchableInfoLite(in);
        }

        @Override
        public LaunchableInfoLite[] newArray(int size) {
            return new LaunchableInfoLite[size];
        }
    };

    /**
     * Leaves every other field at its default, so launchIntentStr is null and getLaunchIntent
     * returns null.
     */
    public LaunchableInfoLite(String identification, String name) {
        this.identification = identification;
        this.name = name;
    }

    public LaunchableInfoLite(String identification, String launchClassName, String packageName, int launchType, String name, String replaceName, int icon, String iconPath, String replaceIconPath, long serialNumberForUser, Intent launchIntent) {
        this.identification = identification;
        this.launchClassName = launchClassName;
        this.packageName = packageName;
        this.launchableType = launchType;
        this.name = name;
        this.replaceName = replaceName;
        this.replaceIconPath = replaceIconPath;
        this.icon = icon;
        this.iconPath = iconPath;
        this.serialNumberForUser = serialNumberForUser;
        this.launchIntent = launchIntent;
        // A null intent is stored as an empty string, which getLaunchIntent later treats as having
        // no intent.
        this.launchIntentStr = launchIntent == null ? "" : launchIntent.toUri(0);
        // ComponentName throws when the package or class name is null. The exception is swallowed
        // so the object is still built, with componentName left null.
        try {
            componentName = new ComponentName(packageName, launchClassName);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null for a null source. Otherwise it copies the fields and takes the intent from
     * legacy.getLaunchIntent(), from which launchIntentStr is then derived.
     */
    public static LaunchableInfoLite cast(LaunchableInfo legacy) {
        return legacy == null ? null : new LaunchableInfoLite(
                legacy.identification,
                legacy.launchClassName,
                legacy.packageName,
                legacy.launchableType,
                legacy.name,
                legacy.replaceName,
                legacy.icon,
                legacy.iconPath,
                legacy.replaceIconPath,
                legacy.serialNumberForUser,
                legacy.getLaunchIntent()
        );
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIdentification() {
        if (StringUtils.isEmpty(identification)) {
            identification = packageName + "@" + launchClassName + "@" + this.serialNumberForUser + "@" + name;
        }
        return identification;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    /**
     * Returns the cached Intent if present; otherwise it parses launchIntentStr. On a parse error
     * the error is logged and null is returned, so the next call tries parsing again.
     */
    public Intent getLaunchIntent() {
        if (launchIntent != null) {
            return launchIntent;
        }

        if (StringUtils.isEmpty(launchIntentStr)) {
            return null;
        }

        try {
            launchIntent = Intent.parseUri(launchIntentStr, 0);
        } catch (Exception e) {
            Logger.error(e);
        }

        return launchIntent;
    }

    public int getLaunchableType() {
        return launchableType;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReplaceIconPath() {
        return replaceIconPath;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public long getSerialNumberForUser() {
        return serialNumberForUser;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    /**
     * Replaces only the cached Intent. launchIntentStr keeps its old value, and that string is
     * what writeToParcel sends.
     */
    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public void setLaunchableType(int launchType) {
        this.launchableType = launchType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReplaceIconPath(String replaceIconPath) {
        this.replaceIconPath = replaceIconPath;
    }

    public void setReplaceName(String replaceName) {
        this.replaceName = replaceName;
    }

 

    public void setSerialNumberForUser(long serialNumberForUser) {
        this.serialNumberForUser = serialNumberForUser;
    }

  /**
   * Returns 0 because none of the parceled fields is a file descriptor.
   */
  @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identification);
        parcel.writeString(launchClassName);
        parcel.writeString(packageName);
        parcel.writeInt(launchableType);
        parcel.writeString(name);
        parcel.writeString(replaceName);
        parcel.writeString(iconPath);
        parcel.writeString(replaceIconPath);
        parcel.writeInt(icon);
        parcel.writeLong(serialNumberForUser);
        parcel.writeString(launchIntentStr);
    }
}
