// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class InteractionResult implements Parcelable {
    private final Bundle data;

    public InteractionResult() {
        this(new Bundle());
    }

    public InteractionResult(Bundle data) {
        this.data = data;
    }

    protected InteractionResult(Parcel in) {
        this(in.readBundle(InteractionResult.class.getClassLoader()));
    }

    public static final Creator<InteractionResult> CREATOR = new Creator<InteractionResult>() {
        @Override
        public InteractionResult createFromParcel(Parcel in) {
            return new InteractionResult(in);
        }

        @Override
        public InteractionResult[] newArray(int size) {
            return new InteractionResult[size];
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
