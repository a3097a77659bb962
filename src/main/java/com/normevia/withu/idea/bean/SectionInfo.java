/*
 * One line of an idea, stored as an ObjectBox entity with a generated id, a lineId and the line
 * text. The Parcelable form carries only lineId and lineText, so an object read back from a parcel
 * has id 0. equals compares lineId only, while hashCode also mixes in lineText and id.
 */
package com.normevia.withu.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class SectionInfo implements Parcelable {

    public static final Companion Companion = new Companion();
    public static final Creator<SectionInfo> CREATOR = new Creator<SectionInfo>() {
        @Override
        public SectionInfo createFromParcel(Parcel in) {
            return new SectionInfo(in);
        }

        @Override
        public SectionInfo[] newArray(int size) {
            return new SectionInfo[size];
        }
    };

    @Id
    private long id;

    private long lineId;

    @Nullable
    private String lineText;

    public SectionInfo(long lineId, @Nullable String lineText) {
        this.lineId = lineId;
        this.lineText = lineText;
    }

    /**
     * Defaults to lineId 0, null text and id 0.
     */
    public SectionInfo() {
        this(0, null);
    }

    public final long getId() {
        return id;
    }

    public final long getLineId() {
        return lineId;
    }

    @Nullable
    public final String getLineText() {
        return lineText;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLineId(long id) {
        this.lineId = id;
    }

    public final void setLineText(@Nullable String lineText) {
        this.lineText = lineText;
    }

    public SectionInfo(@NotNull Parcel parcel) {
        this();
        // Reads a long and then a string, the same order that writeToParcel writes them. Changing
        // one side alone would misread the parcel.
        lineId = parcel.readLong();
        lineText = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeLong(lineId);
        dest.writeString(lineText);
    }

    @Override
    public int hashCode() {
        // lineId 1 with null text and id 0 gives 1, then 31*1+0 = 31, then 31*31+0 = 961.
        int result = Long.valueOf(lineId).hashCode();
        result = 31 * result + (lineText != null ? lineText.hashCode() : 0);
        result = 31 * result + Long.valueOf(id).hashCode();
        return result;
    }


    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null) return false;
        return this.lineId == ((SectionInfo) other).lineId;
    }

    /**
     * Has no members, and the private constructor limits it to the single static instance.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
