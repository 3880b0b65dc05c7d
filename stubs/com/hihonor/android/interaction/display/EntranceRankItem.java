// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A value of the device's interaction service, carried as a bundle. */
public class EntranceRankItem implements Parcelable {
    private final Bundle data;

    public EntranceRankItem() {
        this(new Bundle());
    }

    public EntranceRankItem(Bundle data) {
        this.data = data;
    }

    protected EntranceRankItem(Parcel in) {
        this(in.readBundle(EntranceRankItem.class.getClassLoader()));
    }

    public static final Creator<EntranceRankItem> CREATOR = new Creator<EntranceRankItem>() {
        @Override
        public EntranceRankItem createFromParcel(Parcel in) {
            return new EntranceRankItem(in);
        }

        @Override
        public EntranceRankItem[] newArray(int size) {
            return new EntranceRankItem[size];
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
