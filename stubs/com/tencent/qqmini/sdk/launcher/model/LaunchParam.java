// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

/** How a mini-app is started. */
public class LaunchParam implements Parcelable {
    public int scene;
    public String entryPath;
    public String taskAppId;
    public boolean isCloseGameBox;
    public String extraKey;
    public String shareTicket;
    public String navigateExtData;
    public String reportData;
    public String extendData;
    public boolean isFlutterMode;
    public boolean isFakeAppInfo;
    public String miniAppId;
    public int forceReload;

    public LaunchParam() {
    }

    protected LaunchParam(Parcel in) {
        scene = in.readInt();
        entryPath = in.readString();
        taskAppId = in.readString();
        isCloseGameBox = in.readInt() != 0;
        extraKey = in.readString();
        shareTicket = in.readString();
        navigateExtData = in.readString();
        reportData = in.readString();
        extendData = in.readString();
        isFlutterMode = in.readInt() != 0;
        isFakeAppInfo = in.readInt() != 0;
        miniAppId = in.readString();
        forceReload = in.readInt();
    }

    public static final Creator<LaunchParam> CREATOR = new Creator<LaunchParam>() {
        @Override
        public LaunchParam createFromParcel(Parcel in) {
            return new LaunchParam(in);
        }

        @Override
        public LaunchParam[] newArray(int size) {
            return new LaunchParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scene);
        dest.writeString(entryPath);
        dest.writeString(taskAppId);
        dest.writeInt(isCloseGameBox ? 1 : 0);
        dest.writeString(extraKey);
        dest.writeString(shareTicket);
        dest.writeString(navigateExtData);
        dest.writeString(reportData);
        dest.writeString(extendData);
        dest.writeInt(isFlutterMode ? 1 : 0);
        dest.writeInt(isFakeAppInfo ? 1 : 0);
        dest.writeString(miniAppId);
        dest.writeInt(forceReload);
    }
}
