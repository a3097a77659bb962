/*
 * Parcelable entry for the slide actions: a type of "app" or "action", a description, lite launch
 * info and an enabled flag. Equality depends on the type: action items match by name and app items
 * by identification. getLaunchableInfo expands the lite info into a new full LaunchableInfo.
 * toString gives a JSON form of the item.
 */
package com.normevia.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.launcher.bean.LaunchableInfo;
import com.normevia.withu.launcher.bean.LaunchableInfoLite;

public class SlideItem implements Parcelable {
    private String type;
    private String desc;
    private LaunchableInfoLite launchableInfo;
    private boolean isEnabled;

    /**
     * Reads fields in the same order that writeToParcel writes them, so the two methods must
     * change together.
     */
    protected SlideItem(Parcel in) {
        type = in.readString();
        desc = in.readString();
        launchableInfo = in.readParcelable(LaunchableInfoLite.class.getClassLoader());
        // The boolean travels as one byte, where any non-zero value means enabled.
        isEnabled = in.readByte() != 0;
    }

    public static final Creator<SlideItem> CREATOR = new Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel in) {
            return new SlideItem(in);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };

    /**
     * String values stored in the type field; equals only recognizes these two.
     */
    public class Type {
        public static final String TYPE_APP = "app";
        public static final String TYPE_ACTION = "action";
    }


    public SlideItem(String type, boolean enable, LaunchableInfoLite info) {
        this.type = type;
        isEnabled = enable;
        launchableInfo = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LaunchableInfoLite getLaunchableInfoLite() {
        return launchableInfo;
    }

    public void setLaunchableInfoLite(LaunchableInfoLite launchableInfoLite) {
        this.launchableInfo = launchableInfoLite;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        // The other item's type chooses the key. An "action" item matches by name, and an "app"
        // item matches by identification. For example, two "app" items with the same
        // identification are equal even if their names, descriptions or enabled flags differ.
        if (obj instanceof SlideItem) {
            SlideItem item = (SlideItem) obj;
            String itemType = item.getType();
            // Missing lite info on either side never matches.
            if (item.getLaunchableInfoLite() == null || launchableInfo == null) {
                return false;
            }

            switch (itemType) {
                case Type.TYPE_ACTION:
                    // An empty name on the other item never matches, even when both names are
                    // empty.
                    if (StringUtils.isEmpty(item.getLaunchableInfoLite().getName())) {
                        return false;
                    }
                    return item.getLaunchableInfoLite().getName()
                            .equals(launchableInfo.getName());
                case Type.TYPE_APP:
                    if (StringUtils.isEmpty(item.getLaunchableInfoLite().getIdentification())) {
                        return false;
                    }
                    return item.getLaunchableInfoLite().getIdentification()
                            .equals(launchableInfo.getIdentification());
            }
        }
        // Non-SlideItem arguments and unknown types end here.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here sets the wire format read back by the Parcel constructor: type, desc, launch
        // info, then the enabled byte.
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeParcelable(launchableInfo, flags);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Builds a new LaunchableInfo on each call by copying ten fields from the lite info, which
     * must be set because it is dereferenced directly.
     */
    public LaunchableInfo getLaunchableInfo() {
        LaunchableInfo info = new LaunchableInfo();
        LaunchableInfoLite infoLite = this.launchableInfo;
        info.setSerialNumberForUser(infoLite.getSerialNumberForUser());
        info.setIdentification(infoLite.getIdentification());
        info.setPackageName(infoLite.getPackageName());
        info.setLaunchClassName(infoLite.getLaunchClassName());
        info.setIconPath(infoLite.getIconPath());
        info.setIcon(infoLite.getIcon());
        info.setName(infoLite.getName());
        info.setReplaceIconPath(infoLite.getReplaceIconPath());
        info.setReplaceName(infoLite.getReplaceName());
        info.setLaunchIntent(infoLite.getLaunchIntent());
        return info;
    }
}
