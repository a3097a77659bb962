/*
 * Carries a name and a list of PackageInfo entries between components as a Parcelable.
 */
package com.normevia.launcher.assitant.model;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenAppInfo implements Parcelable {
    String name;
    List<PackageInfo> packageInfos;

    public OpenAppInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes, the string first and then the typed list.
     * Changing one side without the other breaks unparceling, and a list written as null comes
     * back as null.
     */
    protected OpenAppInfo(Parcel in) {
        name = in.readString();
        packageInfos = in.createTypedArrayList(PackageInfo.CREATOR);
    }

    public static final Parcelable.Creator<OpenAppInfo> CREATOR = new Creator<OpenAppInfo>() {
        @Override
        public OpenAppInfo createFromParcel(Parcel in) {
            return new OpenAppInfo(in);
        }

        @Override
        public OpenAppInfo[] newArray(int size) {
            return new OpenAppInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public List<PackageInfo> getPackageInfos() {
        return packageInfos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageInfos(List<PackageInfo> packageInfos) {
        this.packageInfos = packageInfos;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.packageInfos);
    }
}
