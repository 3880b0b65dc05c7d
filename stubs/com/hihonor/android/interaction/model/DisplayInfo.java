// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** How one instance of a display is shown. */
public class DisplayInfo implements Parcelable {
    private final Bundle data;

    public DisplayInfo() {
        this(new Bundle());
    }

    public DisplayInfo(Bundle data) {
        this.data = data;
    }

    protected DisplayInfo(Parcel in) {
        this(in.readBundle(DisplayInfo.class.getClassLoader()));
    }

    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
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
