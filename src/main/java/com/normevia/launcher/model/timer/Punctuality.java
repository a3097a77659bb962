/*
 * Parcelable timer entry that pairs a time and an interval with a Command to run, along with
 * separate hour, minute, second and millisecond fields. The fields are public and mutable. Only
 * the Parcel constructor fills the clock parts, so the other constructors leave them at zero.
 */
package com.normevia.launcher.model.timer;

import android.os.Parcel;
import android.os.Parcelable;

import com.normevia.withu.assistant.Command;

public class Punctuality implements Parcelable {

    public long time;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
    public long interval;
    public Command command;


    public Punctuality(long time, Command command) {
        this.time = time;
        this.command = command;
        this.time = time;
    }

    /**
     * Builds the Command from its parts instead of taking one ready-made.
     */
    public Punctuality(long time, boolean enable, String desc, String actionName, String actionPackageName, String params) {
        this.time = time;
        command = new Command(enable, desc, actionName, actionPackageName, params);
    }


    /**
     * Leaves every number at zero and command null for callers to fill in.
     */
    public Punctuality() {
    }

    /**
     * Must read in the same order that writeToParcel writes: time, hour, minute, second,
     * millisecond, interval, then command.
     */
    protected Punctuality(Parcel in) {
        time = in.readLong();
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
        millisecond = in.readInt();
        interval = in.readLong();
        command = in.readParcelable(Command.class.getClassLoader());
    }

    public static final Creator<Punctuality> CREATOR = new Creator<Punctuality>() {
        @Override
        public Punctuality createFromParcel(Parcel in) {
            return new Punctuality(in);
        }

        @Override
        public Punctuality[] newArray(int size) {
            return new Punctuality[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Parts are not zero-padded: hour 8, minute 5, second 0 and millisecond 0 print as
        // "8:5:0:0".
        return hour + ":" + minute + ":" + second + ":" + millisecond + " time:" + time + " interval:" + interval + " commond:" + command;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
        dest.writeInt(millisecond);
        dest.writeLong(interval);
        dest.writeParcelable(command, flags);
    }
}
