// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

/** What identifies a mini-app and its package. */
public class MiniAppBaseInfo {
    public String appId;
    public String name;
    public String iconUrl;
    public String version;
    public int verType;
    public String downloadUrl;
    public long fileSize;
    public int engineType;
    public int reportType;
    public String customInfo;
    public String extraData;
    public String extendData;
    public String reportData;
    public FirstPageInfo firstPage;
    public LaunchParam launchParam = new LaunchParam();

    public int getReportType() {
        return reportType;
    }

    public boolean isEngineTypeMiniGame() {
        return engineType == 1;
    }

    public boolean isEngineTypeMiniApp() {
        return engineType == 0;
    }
}
