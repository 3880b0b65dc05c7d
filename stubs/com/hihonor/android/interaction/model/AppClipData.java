// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class AppClipData implements Parcelable {
    private final Bundle data;

    public AppClipData() {
        this(new Bundle());
    }

    public AppClipData(Bundle data) {
        this.data = data;
    }

    protected AppClipData(Parcel in) {
        this(in.readBundle(AppClipData.class.getClassLoader()));
    }

    public static final Creator<AppClipData> CREATOR = new Creator<AppClipData>() {
        @Override
        public AppClipData createFromParcel(Parcel in) {
            return new AppClipData(in);
        }

        @Override
        public AppClipData[] newArray(int size) {
            return new AppClipData[size];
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
