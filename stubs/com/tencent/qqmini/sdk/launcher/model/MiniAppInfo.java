// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import com.hihonor.quickengine.StApiAppInfo;

import org.json.JSONObject;

/** A mini-app's full description as the SDK loads it; it travels to the game process in a Bundle. */
public class MiniAppInfo extends MiniAppBaseInfo implements Parcelable {
    public AppMode appMode = new AppMode();
    public ArrayList<SubPkgInfo> subpkgs = new ArrayList<>();
    public ArrayList<ResourcePreCacheInfo> resourcePreCacheInfo = new ArrayList<>();
    public String recordVideoPath;
    public int clearAuths;
    public boolean containerInfo;

    public MiniAppInfo() {
    }

    /** The launch description of the app info that the channel gave (or the cache kept). */
    public static MiniAppInfo from(StApiAppInfo info) {
        MiniAppInfo appInfo = new MiniAppInfo();
        if (info == null) {
            return appInfo;
        }
        appInfo.appId = info.appId.get();
        appInfo.name = info.appName.get();
        appInfo.iconUrl = info.icon.get();
        appInfo.version = info.version.get();
        appInfo.downloadUrl = info.downloadUrl.get();
        appInfo.fileSize = info.fileSize.value;
        return appInfo;
    }

    /**
     * The app info message of an app info in JSON, its keys named as the message's fields; null
     * when there is no JSON or no app id in it.
     */
    public static StApiAppInfo pbFromJSON(JSONObject json) {
        if (json == null || json.optString("appId").isEmpty()) {
            return null;
        }
        StApiAppInfo info = new StApiAppInfo();
        info.appId.set(json.optString("appId"));
        info.appName.set(json.optString("appName"));
        info.icon.set(json.optString("icon"));
        info.version.set(json.optString("version"));
        info.downloadUrl.set(json.optString("downloadUrl"));
        info.fileSize.setValue(json.optLong("fileSize"));
        info.desc.set(json.optString("desc"));
        return info;
    }

    protected MiniAppInfo(Parcel in) {
        appId = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        version = in.readString();
        verType = in.readInt();
        downloadUrl = in.readString();
        fileSize = in.readLong();
        engineType = in.readInt();
        reportType = in.readInt();
        customInfo = in.readString();
        extraData = in.readString();
        extendData = in.readString();
        reportData = in.readString();
        if (in.readInt() != 0) {
            firstPage = new FirstPageInfo();
            firstPage.pagePath = in.readString();
            firstPage.subPkgName = in.readString();
        }
        launchParam = in.readParcelable(LaunchParam.class.getClassLoader());
        appMode.disableAddToMyApp = in.readInt() != 0;
        appMode.disableAddToMyFavor = in.readInt() != 0;
        appMode.isWangKa = in.readInt() != 0;
        appMode.interMode = in.readInt() != 0;
        for (int i = in.readInt(); i > 0; i--) {
            SubPkgInfo sub = new SubPkgInfo();
            sub.subPkgName = in.readString();
            sub.downloadUrl = in.readString();
            sub.independent = in.readInt();
            sub.fileSize = in.readLong();
            subpkgs.add(sub);
        }
        for (int i = in.readInt(); i > 0; i--) {
            ResourcePreCacheInfo res = new ResourcePreCacheInfo();
            res.getDataUrl = in.readString();
            res.preCacheKey = in.readString();
            resourcePreCacheInfo.add(res);
        }
        recordVideoPath = in.readString();
        clearAuths = in.readInt();
        containerInfo = in.readInt() != 0;
    }

    public static final Creator<MiniAppInfo> CREATOR = new Creator<MiniAppInfo>() {
        @Override
        public MiniAppInfo createFromParcel(Parcel in) {
            return new MiniAppInfo(in);
        }

        @Override
        public MiniAppInfo[] newArray(int size) {
            return new MiniAppInfo[size];
        }
    };

    public boolean isContainerInfo() {
        return containerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(version);
        dest.writeInt(verType);
        dest.writeString(downloadUrl);
        dest.writeLong(fileSize);
        dest.writeInt(engineType);
        dest.writeInt(reportType);
        dest.writeString(customInfo);
        dest.writeString(extraData);
        dest.writeString(extendData);
        dest.writeString(reportData);
        dest.writeInt(firstPage != null ? 1 : 0);
        if (firstPage != null) {
            dest.writeString(firstPage.pagePath);
            dest.writeString(firstPage.subPkgName);
        }
        dest.writeParcelable(launchParam, flags);
        dest.writeInt(appMode.disableAddToMyApp ? 1 : 0);
        dest.writeInt(appMode.disableAddToMyFavor ? 1 : 0);
        dest.writeInt(appMode.isWangKa ? 1 : 0);
        dest.writeInt(appMode.interMode ? 1 : 0);
        dest.writeInt(subpkgs.size());
        for (SubPkgInfo sub : subpkgs) {
            dest.writeString(sub.subPkgName);
            dest.writeString(sub.downloadUrl);
            dest.writeInt(sub.independent);
            dest.writeLong(sub.fileSize);
        }
        dest.writeInt(resourcePreCacheInfo.size());
        for (ResourcePreCacheInfo res : resourcePreCacheInfo) {
            dest.writeString(res.getDataUrl);
            dest.writeString(res.preCacheKey);
        }
        dest.writeString(recordVideoPath);
        dest.writeInt(clearAuths);
        dest.writeInt(containerInfo ? 1 : 0);
    }
}
