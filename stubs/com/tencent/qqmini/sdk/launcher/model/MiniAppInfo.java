// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import java.util.ArrayList;

/** A mini-app's full description as the SDK loads it. */
public class MiniAppInfo extends MiniAppBaseInfo {
    public AppMode appMode = new AppMode();
    public ArrayList<SubPkgInfo> subpkgs = new ArrayList<>();
    public ArrayList<ResourcePreCacheInfo> resourcePreCacheInfo = new ArrayList<>();
    public String recordVideoPath;
    public int clearAuths;
    public boolean containerInfo;

    public boolean isContainerInfo() {
        return containerInfo;
    }
}
