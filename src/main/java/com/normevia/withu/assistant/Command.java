package com.normevia.withu.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Something to do: doWhat names it (e.g. "SET_REPEATING_UPDATE_WISDOM"), the action and package
 * name the target, params carries its argument. Travels in bundles as a Serializable and inside
 * Punctuality as a Parcelable; targetList is filled in by the receiver that runs it.
 */
public class Command implements Serializable, Parcelable {
    public boolean enable;
    public String doWhat;
    public String actionName;
    public String actionPackageName;
    public String params;
    public ArrayList targetList;

    public Command(boolean enable, String doWhat, String actionName, String actionPackageName, String params) {
        this.enable = enable;
        this.doWhat = doWhat;
        this.actionName = actionName;
        this.actionPackageName = actionPackageName;
        this.params = params;
    }

    protected Command(Parcel in) {
        enable = in.readByte() != 0;
        doWhat = in.readString();
        actionName = in.readString();
        actionPackageName = in.readString();
        params = in.readString();
        targetList = in.readArrayList(Command.class.getClassLoader());
    }

    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(doWhat);
        dest.writeString(actionName);
        dest.writeString(actionPackageName);
        dest.writeString(params);
        dest.writeList(targetList);
    }

    @Override
    public String toString() {
        return "Command{doWhat=" + doWhat + ", actionName=" + actionName + ", actionPackageName=" + actionPackageName + ", params=" + params + "}";
    }
}
