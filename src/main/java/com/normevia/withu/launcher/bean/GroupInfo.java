/*
 * Holds one launcher group as an ObjectBox entity that can also be sent through a Parcel. Name,
 * index, lock and visibility flags, password, primary color, icon path and icon version travel
 * through both the Parcel and clone. Wallpaper, background color, icon background path, type and
 * the user-picked flag are kept only by the database. The primary color is guarded so that an
 * automatic update cannot overwrite a color the user chose.
 */
package com.normevia.withu.launcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.ConvertUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Closeable;

@Entity
public class GroupInfo implements Parcelable, Closeable {

    public static final int GROUP_TYPE_APP = 0;
    public static final int GROUP_TYPE_SHORTCUT = 1;
    public static final int GROUP_TYPE_SILENCE = 2;

    /**
     * Values for specialGroupType, which is not stored.
     */
    public static final int SPECIAL_GROUP_NO_HISTORY = 1;

    public String password;
    public String groupName;
    public int groupIndex;
    public boolean isLock = false;
    public boolean isVisible = true;
    public boolean isUserPickedColor;

    public boolean isShowAll = false;
    public boolean isEditable = true;

    public String groupWallpaper;
    private int colorPrimary;
    public int groupBackgroundColor;
    public String iconPath;
    public int iconVersion;
    public String iconBackgroundPath;
    public int groupType;
    public int notifyCount;
    public int specialGroupType;
    /**
     * ObjectBox assigns this on put, and 0 marks a group that has not been stored yet.
     */
    @Id
    public long id;

    public GroupInfo() {
        // The default name is built from the application context instead of being left null.
        groupName = ConvertUtils.toText(ContextUtils.getContext());
    }

    public GroupInfo(final String groupName) {
        this.groupName = groupName;
    }

    public GroupInfo(int groupIndex, String groupName) {
        this.groupIndex = groupIndex;
        this.groupName = groupName;
    }

    @Override
    public Object clone() {
        // Fields not listed keep their defaults in the copy; for example, id stays 0 and
        // isUserPickedColor stays false. colorPrimary is set directly here, so the setter guard
        // does not apply.
        final GroupInfo cloned = new GroupInfo(this.groupName);
        cloned.groupIndex = this.groupIndex;
        cloned.isLock = this.isLock;
        cloned.isVisible = this.isVisible;
        cloned.password = this.password;
        cloned.colorPrimary = this.colorPrimary;
        cloned.iconPath = this.iconPath;
        cloned.iconVersion = this.iconVersion;
        return cloned;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        // Once isUserPickedColor is true, calls are ignored; for example, a theme pass setting
        // 0xFF2196F3 leaves the user's color unchanged.
        if (!isUserPickedColor) {
            this.colorPrimary = colorPrimary;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality stays reference identity, so two groups with identical fields are still
        // unequal.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be written in the same order the Parcel constructor reads them, so adding a
        // field means changing both places.
        dest.writeString(this.groupName);
        dest.writeInt(this.groupIndex);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        dest.writeInt(this.colorPrimary);
        dest.writeString(this.iconPath);
        dest.writeInt(this.iconVersion);
    }

    protected GroupInfo(Parcel in) {
        this.groupName = in.readString();
        this.groupIndex = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        this.isLock = in.readByte() != 0;
        this.isVisible = in.readByte() != 0;
        this.password = in.readString();
        this.colorPrimary = in.readInt();
        this.iconPath = in.readString();
        this.iconVersion = in.readInt();
    }

    @Override
    public void close() {
        /** need nothing**/
    }

    public static final Parcelable.Creator<GroupInfo> CREATOR = new Parcelable.Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

}
