// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A permission with the dialog that asks for it. */
public class PermissionData implements Parcelable {
    private final Permission permission;
    private final SettingPop pop;

    public PermissionData(Permission permission, SettingPop pop) {
        this.permission = permission;
        this.pop = pop;
    }

    protected PermissionData(Parcel in) {
        this(in.readParcelable(Permission.class.getClassLoader()), in.readParcelable(SettingPop.class.getClassLoader()));
    }

    public static final Creator<PermissionData> CREATOR = new Creator<PermissionData>() {
        @Override
        public PermissionData createFromParcel(Parcel in) {
            return new PermissionData(in);
        }

        @Override
        public PermissionData[] newArray(int size) {
            return new PermissionData[size];
        }
    };

    public Permission getPermission() {
        return permission;
    }

    public SettingPop getPop() {
        return pop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permission, flags);
        dest.writeParcelable(pop, flags);
    }
}
