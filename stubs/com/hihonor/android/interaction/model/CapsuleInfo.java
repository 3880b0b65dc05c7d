// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class CapsuleInfo implements Parcelable {
    private final Bundle data;

    public CapsuleInfo() {
        this(new Bundle());
    }

    public CapsuleInfo(Bundle data) {
        this.data = data;
    }

    protected CapsuleInfo(Parcel in) {
        this(in.readBundle(CapsuleInfo.class.getClassLoader()));
    }

    public static final Creator<CapsuleInfo> CREATOR = new Creator<CapsuleInfo>() {
        @Override
        public CapsuleInfo createFromParcel(Parcel in) {
            return new CapsuleInfo(in);
        }

        @Override
        public CapsuleInfo[] newArray(int size) {
            return new CapsuleInfo[size];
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
