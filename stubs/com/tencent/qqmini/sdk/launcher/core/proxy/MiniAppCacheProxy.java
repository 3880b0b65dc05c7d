// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** The SDK's cache of app info; it is off unless the host keeps one. */
public abstract class MiniAppCacheProxy {
    public static class LinkInfo {
        public byte[] appInfo;
        public String shareTicket;
    }

    public boolean enableMiniAppCache() {
        return false;
    }

    public byte[] getIdInfo(String appId, String entryPath) {
        return null;
    }

    public LinkInfo getLinkInfo(String link, int linkType) {
        return null;
    }

    public boolean saveIdInfo(String appId, String entryPath, byte[] appInfo, long time) {
        return false;
    }

    public boolean saveLinkInfo(String link, int linkType, String shareTicket, byte[] appInfo, long time) {
        return false;
    }
}
