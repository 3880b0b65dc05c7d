// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class RankItem implements Parcelable {
    private final Bundle data;

    public RankItem() {
        this(new Bundle());
    }

    public RankItem(Bundle data) {
        this.data = data;
    }

    protected RankItem(Parcel in) {
        this(in.readBundle(RankItem.class.getClassLoader()));
    }

    public static final Creator<RankItem> CREATOR = new Creator<RankItem>() {
        @Override
        public RankItem createFromParcel(Parcel in) {
            return new RankItem(in);
        }

        @Override
        public RankItem[] newArray(int size) {
            return new RankItem[size];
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
