// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class SystemEntrance implements Parcelable {
    private final Bundle data;

    public SystemEntrance() {
        this(new Bundle());
    }

    public SystemEntrance(Bundle data) {
        this.data = data;
    }

    protected SystemEntrance(Parcel in) {
        this(in.readBundle(SystemEntrance.class.getClassLoader()));
    }

    public static final Creator<SystemEntrance> CREATOR = new Creator<SystemEntrance>() {
        @Override
        public SystemEntrance createFromParcel(Parcel in) {
            return new SystemEntrance(in);
        }

        @Override
        public SystemEntrance[] newArray(int size) {
            return new SystemEntrance[size];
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
