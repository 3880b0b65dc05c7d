// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/** The user's privacy permissions and how many seconds pass before they are asked again. */
public class UserPrivacyAgreement implements Parcelable {
    private final long interval;
    private final List<PermissionData> permissionData;

    public UserPrivacyAgreement(List<PermissionData> permissionData, long interval) {
        this.interval = interval;
        this.permissionData = permissionData != null ? permissionData : new ArrayList<>();
    }

    protected UserPrivacyAgreement(Parcel in) {
        interval = in.readLong();
        permissionData = new ArrayList<>();
        in.readTypedList(permissionData, PermissionData.CREATOR);
    }

    public static final Creator<UserPrivacyAgreement> CREATOR = new Creator<UserPrivacyAgreement>() {
        @Override
        public UserPrivacyAgreement createFromParcel(Parcel in) {
            return new UserPrivacyAgreement(in);
        }

        @Override
        public UserPrivacyAgreement[] newArray(int size) {
            return new UserPrivacyAgreement[size];
        }
    };

    public long getInterval() {
        return interval;
    }

    public List<PermissionData> getPermissionData() {
        return permissionData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(interval);
        dest.writeTypedList(permissionData);
    }
}
