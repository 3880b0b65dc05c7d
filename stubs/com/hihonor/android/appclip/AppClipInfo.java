// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.appclip;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class AppClipInfo implements Parcelable {
    private final Bundle data;

    public AppClipInfo() {
        this(new Bundle());
    }

    public AppClipInfo(Bundle data) {
        this.data = data;
    }

    protected AppClipInfo(Parcel in) {
        this(in.readBundle(AppClipInfo.class.getClassLoader()));
    }

    public static final Creator<AppClipInfo> CREATOR = new Creator<AppClipInfo>() {
        @Override
        public AppClipInfo createFromParcel(Parcel in) {
            return new AppClipInfo(in);
        }

        @Override
        public AppClipInfo[] newArray(int size) {
            return new AppClipInfo[size];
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
