// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class SystemEntranceInfo implements Parcelable {
    private final Bundle data;

    public SystemEntranceInfo() {
        this(new Bundle());
    }

    public SystemEntranceInfo(Bundle data) {
        this.data = data;
    }

    protected SystemEntranceInfo(Parcel in) {
        this(in.readBundle(SystemEntranceInfo.class.getClassLoader()));
    }

    public static final Creator<SystemEntranceInfo> CREATOR = new Creator<SystemEntranceInfo>() {
        @Override
        public SystemEntranceInfo createFromParcel(Parcel in) {
            return new SystemEntranceInfo(in);
        }

        @Override
        public SystemEntranceInfo[] newArray(int size) {
            return new SystemEntranceInfo[size];
        }
    };

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
