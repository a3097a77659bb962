/*
 * Carries two strings, logo and md5, that can be passed between components as a Parcelable. The
 * no-argument constructor leaves both null.
 */
package com.normevia.withu.launcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IconInfo implements Parcelable {
    private String logo;
    private String md5;

    public IconInfo() {
        /** need nothing**/
    }

    public String getLogo() {
        return logo;
    }

    public String getMd5() {
        return md5;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads logo first and then md5. Null
        // strings survive the round trip.
        dest.writeString(this.logo);
        dest.writeString(this.md5);
    }

    protected IconInfo(Parcel in) {
        this.logo = in.readString();
        this.md5 = in.readString();
    }

    public static final Parcelable.Creator<IconInfo> CREATOR = new Parcelable.Creator<IconInfo>() {
        @Override
        public IconInfo createFromParcel(Parcel source) {
            return new IconInfo(source);
        }

        @Override
        public IconInfo[] newArray(int size) {
            return new IconInfo[size];
        }
    };

}
