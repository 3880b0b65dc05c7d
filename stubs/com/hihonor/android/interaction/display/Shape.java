// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class Shape implements Parcelable {
    private final Bundle data;

    public Shape() {
        this(new Bundle());
    }

    public Shape(Bundle data) {
        this.data = data;
    }

    protected Shape(Parcel in) {
        this(in.readBundle(Shape.class.getClassLoader()));
    }

    public static final Creator<Shape> CREATOR = new Creator<Shape>() {
        @Override
        public Shape createFromParcel(Parcel in) {
            return new Shape(in);
        }

        @Override
        public Shape[] newArray(int size) {
            return new Shape[size];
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
