// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONException;
import org.json.JSONObject;

/** One privacy permission of the user and whether it was granted. */
public class Permission implements Parcelable {
    private final int type;
    private final boolean granted;
    private final long updateTime;
    private final String purpose;

    public Permission(int type, boolean granted, long updateTime, String purpose) {
        this.type = type;
        this.granted = granted;
        this.updateTime = updateTime;
        this.purpose = purpose;
    }

    protected Permission(Parcel in) {
        this(in.readInt(), in.readInt() != 0, in.readLong(), in.readString());
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    public int getType() {
        return type;
    }

    public boolean isGranted() {
        return granted;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("isGranted", granted);
            json.put("updateTime", updateTime);
            json.put("purpose", purpose);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(granted ? 1 : 0);
        dest.writeLong(updateTime);
        dest.writeString(purpose);
    }
}
