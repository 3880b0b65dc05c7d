// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** The text of the dialog that asks for a permission. */
public class SettingPop implements Parcelable {
    private final String title;
    private final String text;

    public SettingPop(String title, String text) {
        this.title = title;
        this.text = text;
    }

    protected SettingPop(Parcel in) {
        this(in.readString(), in.readString());
    }

    public static final Creator<SettingPop> CREATOR = new Creator<SettingPop>() {
        @Override
        public SettingPop createFromParcel(Parcel in) {
            return new SettingPop(in);
        }

        @Override
        public SettingPop[] newArray(int size) {
            return new SettingPop[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /** A dialog needs both a title and a text. */
    public boolean valid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }
}
