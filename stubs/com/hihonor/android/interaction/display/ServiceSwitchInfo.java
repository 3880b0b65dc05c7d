// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class ServiceSwitchInfo implements Parcelable {
    private final Bundle data;

    public ServiceSwitchInfo() {
        this(new Bundle());
    }

    public ServiceSwitchInfo(Bundle data) {
        this.data = data;
    }

    protected ServiceSwitchInfo(Parcel in) {
        this(in.readBundle(ServiceSwitchInfo.class.getClassLoader()));
    }

    public static final Creator<ServiceSwitchInfo> CREATOR = new Creator<ServiceSwitchInfo>() {
        @Override
        public ServiceSwitchInfo createFromParcel(Parcel in) {
            return new ServiceSwitchInfo(in);
        }

        @Override
        public ServiceSwitchInfo[] newArray(int size) {
            return new ServiceSwitchInfo[size];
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
