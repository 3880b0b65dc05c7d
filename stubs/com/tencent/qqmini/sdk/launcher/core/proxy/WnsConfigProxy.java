// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Remote configuration of the SDK. */
public abstract class WnsConfigProxy {
    /** The value under group and name, or null when there is none. */
    public abstract String getConfig(String group, String name);
}
